package com.lorlator.runner;

/**
 * The name under which KeyValueLayout reads its attribute array: R.styleable.KeyValueLayout.
 */
public final class KeyValueStyleable {

    /**
     * Holds the same array object as R.styleable.KeyValueLayout; assignment copies only the
     * reference.
     */
    public static final int[] KeyValueLayout = R.styleable.KeyValueLayout;

    private KeyValueStyleable() {
    }
}
