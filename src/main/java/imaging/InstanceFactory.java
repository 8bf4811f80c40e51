package imaging;

import androidx.annotation.NonNull;

/**
 * A simple factory for objects that have a default constructor.
 */
public class InstanceFactory<T> implements Factory<T> {

    private Class<? extends T> type;

    public InstanceFactory(@NonNull Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        return type.newInstance();
    }
}
