package com.lorlator.runner;

/**
 * The attribute arrays the custom widgets read by index (widget/SettingItemView), as
 * R.styleable lists them from res/values/main_attrs.xml.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final class Styleable {

        /** Indexes 0-14 in the order SettingItemView.applyAttributes reads them. */
        public static final int[] SettingItemView = R.styleable.SettingItemView;

        private Styleable() {
        }
    }
}
