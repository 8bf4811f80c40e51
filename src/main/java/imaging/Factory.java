package imaging;

/**
 * Creates new instances of {@code T}.
 */
public interface Factory<T> {

    T create() throws IllegalAccessException, InstantiationException;

}
