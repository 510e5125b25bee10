/*
 * Holds fixed integer ids for layouts, grouped in the nested LayoutIds class. Each entry is a
 * static final int: most get their value inline as constant expressions, while two are blank
 * finals assigned in the static initializer. Values rise in declaration order and leave gaps
 * between some groups.
 */
package com.lorlator.runner.applib;

/**
 * Resource Id Placeholder
 */
public final class ResourceIds {

    /**
     *  layout id Placeholder
     */
    public final static class LayoutIds {
        /**
         * Ids 2130903040 through 2130903066 run consecutively, one per field, in declaration
         * order.
         */
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_alert_dialog_button_bar_material = 2130903049;
        public static final int abc_alert_dialog_material = 2130903050;
        public static final int abc_alert_dialog_title_material = 2130903051;
        public static final int abc_dialog_title_material = 2130903052;
        public static final int abc_expanded_menu_layout = 2130903053;
        public static final int abc_list_menu_item_checkbox = 2130903054;
        public static final int abc_list_menu_item_icon = 2130903055;
        public static final int abc_list_menu_item_layout = 2130903056;
        public static final int abc_list_menu_item_radio = 2130903057;
        public static final int abc_popup_menu_header_item_layout = 2130903058;
        public static final int abc_popup_menu_item_layout = 2130903059;
        public static final int abc_screen_content_include = 2130903060;
        public static final int abc_screen_simple = 2130903061;
        public static final int abc_screen_simple_overlay_action_mode = 2130903062;
        public static final int abc_screen_toolbar = 2130903063;
        public static final int abc_search_dropdown_item_icons_2line = 2130903064;
        public static final int abc_search_view = 2130903065;
        public static final int abc_select_dialog_material = 2130903066;
        /**
         * Declared without a value; the static block below assigns 2130903098, which fills the gap
         * before applib_bind_title_bar.
         */
        public static final int applib_bind_act;
        /**
         * Because this field has an inline constant value, the compiler may copy the value into
         * classes that read it, so changing it requires recompiling those readers.
         */
        public static final int applib_bind_title_bar = 2130903099;
        /**
         * Assigned 2130903100 in the static block, which places it between applib_bind_title_bar
         * and applib_img_view_loading.
         */
        public static final int applib_custom_toast_layout;
        public static final int applib_img_view_loading = 2130903101;
        /**
         * The ids jump from 2130903101 to 2130903236 here, and 2130903238 and 2130903239 are
         * skipped between the tombstone and media action entries.
         */
        public static final int notification_action = 2130903236;
        public static final int notification_action_tombstone = 2130903237;
        public static final int notification_media_action = 2130903240;
        public static final int notification_media_cancel_action = 2130903241;
        public static final int notification_template_big_media = 2130903242;
        public static final int notification_template_big_media_custom = 2130903243;
        public static final int notification_template_big_media_narrow = 2130903244;
        public static final int notification_template_big_media_narrow_custom = 2130903245;
        public static final int notification_template_custom_big = 2130903246;
        public static final int notification_template_icon_group = 2130903247;
        public static final int notification_template_lines_media = 2130903248;
        public static final int notification_template_media = 2130903249;
        public static final int notification_template_media_custom = 2130903250;
        public static final int notification_template_part_chronometer = 2130903251;
        public static final int notification_template_part_time = 2130903252;
        public static final int select_dialog_item_material = 2130903271;
        public static final int select_dialog_multichoice_material = 2130903272;
        public static final int select_dialog_singlechoice_material = 2130903273;
        public static final int support_simple_spinner_dropdown_item = 2130903280;

        static {
            // Fields set here are not compile-time constants, so they cannot serve as switch case
            // labels or annotation values, and they are read from this class at run time rather
            // than copied into callers.
            applib_bind_act = 2130903098;
            applib_custom_toast_layout = 2130903100;
        }
    }

}
