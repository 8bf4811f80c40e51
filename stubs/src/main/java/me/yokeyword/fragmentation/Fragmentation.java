// Replacement for Fragmentation (me.yokeyword.fragmentation): the global settings builder.
package me.yokeyword.fragmentation;

/**
 * Keeps only the builder's exception handler; BUBBLE is the sole stack view mode constant, where
 * the library also has NONE and SHAKE.
 */
public class Fragmentation {
    public static final int BUBBLE = 2;

    private static volatile Fragmentation instance;

    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (instance == null) {
            synchronized (Fragmentation.class) {
                if (instance == null) instance = new Fragmentation(new FragmentationBuilder());
            }
        }
        return instance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public ExceptionHandler getHandler() {
        return handler;
    }

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    public static class FragmentationBuilder {
        ExceptionHandler handler;

        /** No debug stack view here: the debug flag and its view mode change nothing. */
        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                instance = new Fragmentation(this);
                return instance;
            }
        }
    }
}
