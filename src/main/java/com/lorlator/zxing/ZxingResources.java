package com.lorlator.zxing;

import com.lorlator.runner.R;

/**
 * Resource id placeholder of the scan screens (like applib/ResourceIds): the names the zxing code
 * uses, mapped to the app's resources and the ids of zxing-android-embedded's views.
 */
public final class ZxingResources {

    public static final class Layout {
        public static final int continuous_scan = R.layout.continuous_scan;
        /** A TextView toast; the app's own toast layout is that view. */
        public static final int yes_toast_layout = R.layout.applib_custom_toast_layout;
        public static final int item_spiner_layout = R.layout.item_spiner_layout;
        public static final int zxing_dlg_login = R.layout.zxing_dlg_login;
        public static final int zxing_dialog_alert = R.layout.zxing_dialog_alert;
        public static final int act_pick_exp_cmp_st = R.layout.act_pick_exp_cmp_st;
    }

    public static final class Style {
        /**
         * zxing code asks for BaseDialog; the app's style is named ZxingBaseDialog.
         */
        public static final int BaseDialog = R.style.ZxingBaseDialog;
    }

    public static final class Id {
        /**
         * These ids come from the library's own R, since the views are in its layouts, not the
         * app's.
         */
        public static final int zxing_barcode_surface = com.google.zxing.client.android.R.id.zxing_barcode_surface;
        public static final int zxing_status_view = com.google.zxing.client.android.R.id.zxing_status_view;
    }
}
