package androidx.databinding;

/**
 * The app's binding component, which the binding compiler generates with a getter per binding
 * adapter class: the app's layouts use no instance binding adapters, so it has none.
 */
public interface DataBindingComponent {
}
