package bindings;

/**
 * Variable ids of the hdx bindings (the BR class), as DataBinderMapperImpl's table lists them.
 */
public class DataBindingIds {
    public static final int _all = 0;
    public static final int vm = 1;
}
