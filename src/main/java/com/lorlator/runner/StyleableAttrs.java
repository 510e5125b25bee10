package com.lorlator.runner;

/**
 * The name under which CustomerEditText and SettingItemView read their attribute arrays; they are
 * the R.styleable arrays of res/values/adapters_attrs.xml.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final class Styleable {

        /**
         * Both fields share their arrays with R.styleable; assignment copies references, not the
         * contents.
         */
        public static final int[] CustomerEditText = R.styleable.CustomerEditText;
        public static final int[] SettingItemView = R.styleable.SettingItemView;

        private Styleable() {
        }
    }
}
