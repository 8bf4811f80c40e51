package com.lorsalin.hdx;

/**
 * Variable ids of the hdx bindings, as DataBinderMapperImpl's table lists them.
 */
public class BR {
    public static final int _all = 0;
    public static final int vm = 1;
}
