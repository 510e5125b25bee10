/*
 * Maps layouts to hand-written binding classes through one name table, LAYOUTS, which is read only
 * through bindingOf. Going forward, getDataBinder turns a layout resource id into its entry name,
 * checks the root view's tag against that name and builds the binding by reflection. Going back,
 * getLayoutId takes such a tag, keeps only names that are in the table and reads the int constant
 * of that name from the app's R$layout class by reflection. Both directions use the bare entry
 * name and the fixed tag form "layout/<name>_0", so a row's name must match the layout file's name
 * exactly. Nothing is cached: each call scans the table and reflects again.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Stands where the data binding compiler writes its mapper: layout to binding class. The binding
 * classes are hand-written, so the table names them by class name and each binding is built
 * through its (DataBindingComponent, View) constructor once the root's tag names the layout.
 * A layout it does not know gives null, as the generated mapper does.
 */
class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding reads it to keep its binding in a view tag id. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Binary name of the generated layout id class; Class.forName needs the $ form to load a
     * nested class. getLayoutId reads static int fields from it by layout name.
     */
    private static final String R_LAYOUT = "com.lorlator.runner.R$layout";

    /**
     * Rows of {layout entry name, binding class name}. Lookup is a linear scan in which the first
     * matching row wins, so a duplicated name would shadow any later row. Each class named here
     * must be a ViewDataBinding with a public (DataBindingComponent, View) constructor, or
     * getDataBinder fails for that layout.
     */
    private static final String[][] LAYOUTS = {
            {"account_edit_layout", "com.lorlator.runner.binding.AccountEditLayoutBinding"},
            {"account_item_layout", "com.lorlator.runner.binding.AccountItemLayoutBinding"},
            {"account_layout", "com.lorlator.runner.binding.AccountLayoutBinding"},
            {"account_page_1_layout", "com.lorlator.runner.binding.AccountPage1LayoutBinding"},
            {"account_page_2_layout", "com.lorlator.runner.binding.AccountPage2LayoutBinding"},
            {"act_addr_edit", "com.lorlator.runner.binding.ActAddrEditBinding"},
            {"act_insurance", "com.lorlator.runner.binding.ActInsuranceBinding"},
            {"act_laundry_static", "com.lorlator.runner.binding.ActLaundryStaticBinding"},
            {"act_order_comment", "com.lorlator.runner.binding.ActOrderCommentBinding"},
            {"act_order_error_report", "com.lorlator.runner.binding.ActOrderErrorReportBinding"},
            {"act_pick_exp_cmp_st", "com.lorlator.zxing.binding.PickExpressCompanyStoreBinding"},
            {"activity_city_choose", "com.lorlator.runner.binding.ActivityCityChooseBinding"},
            {"activity_lorlator_main", "com.lorlator.runner.binding.ActivityLorlatorMainBinding"},
            {"activity_my_address_list", "com.lorlator.runner.ui.user.AddrListBind"},
            {"activity_static_project_container", "com.lorlator.runner.binding.StaticProjectContainerBinding"},
            {"activity_task_detail", "com.lorlator.runner.binding.TaskDetailBinding"},
            {"activity_user_info_edit", "com.lorlator.runner.ui.user.UserInfoEditBinding"},
            {"area_layout", "com.lorlator.runner.binding.AreaLayoutBinding"},
            {"audit_tips", "com.lorlator.runner.binding.AuditTipsBinding"},
            {"bid_item_layout", "com.lorlator.runner.binding.BidItemBinding"},
            {"bill_activity", "com.lorlator.runner.binding.BillActivityBinding"},
            {"cert_no_auth_layout", "com.lorlator.runner.binding.CertNoAuthLayoutBinding"},
            {"bind_list_layout", "com.lorlator.runner.binding.BidOrderFragmentBinding"},
            {"cancel_order_layout", "com.lorlator.runner.binding.CancelOrderActivityBinding"},
            {"comm_data_ing_no_fail_layout", "com.lorlator.runner.binding.CommDataIngNoFailLayoutBinding"},
            {"city_choose_item", "com.lorlator.runner.binding.CityItemBinding"},
            {"comm_layout_title", "com.lorlator.runner.binding.CommLayoutTitleBinding"},
            {"common_list_layout", "com.lorlator.runner.binding.CommonListLayoutBinding"},
            {"community_item_layout", "com.lorlator.runner.binding.CommunityItemBinding"},
            {"comon_dlg_action", "com.lorlator.runner.binding.ActionDialogBinding"},
            {"continuous_scan", "com.lorlator.zxing.binding.CaptureActivityBinding"},
            {"distance_view", "com.lorlator.runner.binding.DistanceViewBinding"},
            {"feed_back_layout", "com.lorlator.runner.binding.FeedbackBinding"},
            {"find_passwd_layout", "com.lorlator.runner.binding.FindPasswordBinding"},
            {"fragment_community_items", "com.lorlator.runner.binding.FragmentCommunityItemsBinding"},
            {"frg_base", "com.lorlator.runner.binding.FrgBaseBinding"},
            {"frg_community_my_skill", "com.lorlator.runner.binding.FrgCommunityMySkillBinding"},
            {"frg_insurance_desc", "com.lorlator.runner.binding.FrgInsuranceDescBinding"},
            {"frg_insurance_record", "com.lorlator.runner.binding.FrgInsuranceRecordBinding"},
            {"frg_iron_layout", "com.lorlator.runner.binding.FrgIronLayoutBinding"},
            {"frg_layout_task_stack", "com.lorlator.runner.binding.FrgLayoutTaskStackBinding"},
            {"frg_order_detail_web", "com.lorlator.runner.binding.FrgOrderDetailWebBinding"},
            {"frg_order_manager", "com.lorlator.runner.binding.FrgOrderManagerBinding"},
            {"frg_order_status", "com.lorlator.runner.binding.FrgOrderStatusBinding"},
            {"frg_skill_desc", "com.lorlator.runner.binding.SkillDescBinding"},
            {"frg_static_laundry", "com.lorlator.runner.binding.StaticLaundryBinding"},
            {"gl_modify_avatar", "com.lorlator.runner.binding.ModifyAvatarBinding"},
            {"guide_layout", "com.lorlator.runner.binding.GuideBinding"},
            {"health_auth_layout", "com.lorlator.runner.binding.HealthAuthBinding"},
            {"history_act_layout", "com.lorlator.runner.binding.HistoryActLayoutBinding"},
            {"history_order_item_layout", "com.lorlator.runner.binding.HistoryOrderItemBinding"},
            {"img_view_loading", "com.lorlator.runner.binding.ImgViewLoadingBinding"},
            {"item_branch_district_layout", "com.lorlator.runner.binding.ItemBranchDistrictLayoutBinding"},
            {"item_count_layout", "com.lorlator.runner.binding.ItemCountLayoutBinding"},
            {"item_dispatch_layout", "com.lorlator.runner.binding.ItemDispatchLayoutBinding"},
            {"item_iron_layout", "com.lorlator.runner.binding.ItemIronLayoutBinding"},
            {"item_layout_img_cert", "com.lorlator.runner.binding.ItemLayoutImgCertBinding"},
            {"item_record_insure", "com.lorlator.runner.binding.ItemRecordInsureBinding"},
            {"item_scan_receive_record", "com.lorlator.zxing.binding.RecordItemBinding"},
            {"item_skill", "com.lorlator.runner.binding.ItemSkillBinding"},
            {"item_spiner_layout", "com.lorlator.zxing.binding.ItemSpinerLayoutBinding"},
            {"item_static_by_month", "com.lorlator.runner.binding.ItemStaticByMonthBinding"},
            {"label_layout", "com.lorlator.runner.binding.LabelLayoutBinding"},
            {"layout_offline", "com.lorlator.runner.binding.LayoutOfflineBinding"},
            {"layout_only_checkbox", "com.lorlator.runner.binding.LayoutOnlyCheckboxBinding"},
            {"layout_static_my_task", "com.lorlator.runner.binding.LayoutStaticMyTaskBinding"},
            {"layout_tab_frg", "com.lorlator.runner.binding.LayoutTabFragmentBinding"},
            {"layout_tab_view_pager", "com.lorlator.runner.binding.LayoutTabViewPagerBinding"},
            {"layout_task_detail", "com.lorlator.runner.binding.LayoutTaskDetailBinding"},
            {"layout_task_intro", "com.lorlator.runner.binding.LayoutTaskIntroBinding"},
            {"layout_task_quote", "com.lorlator.runner.binding.LayoutTaskQuoteBinding"},
            {"login_layout", "com.lorlator.runner.binding.LoginLayoutBinding"},
            {"map_activity_layout", "com.lorlator.runner.binding.MapActivityLayoutBinding"},
            {"message_center_item_layout", "com.lorlator.runner.binding.MessageCenterItemLayoutBinding"},
            {"message_center_layout", "com.lorlator.runner.binding.MessageCenterLayoutBinding"},
            {"order_detail_layout", "com.lorlator.runner.binding.OrderDetailLayoutBinding"},
            {"order_item_error_note", "com.lorlator.runner.binding.OrderItemErrorNoteBinding"},
            {"order_rceive_item_layout", "com.lorlator.runner.binding.OrderReceiveItemLayoutBinding"},
            {"ping_pay_layout", "com.lorlator.runner.binding.PingPayLayoutBinding"},
            {"platform_rule_layout", "com.lorlator.runner.binding.PlatformRuleLayoutBinding"},
            {"project_header_layout_4static", "com.lorlator.runner.binding.ProjectHeaderLayoutBinding"},
            {"property_browse_layout", "com.lorlator.runner.binding.PropertyBrowseLayoutBinding"},
            {"qr_code_layout", "com.lorlator.runner.binding.QrCodeLayoutBinding"},
            {"register_layout", "com.lorlator.runner.binding.RegisterLayoutBinding"},
            {"reserved_order_item_layout", "com.lorlator.runner.binding.ReservedOrderItemBinding"},
            {"scan_record_receive", "com.lorlator.zxing.binding.ReceiveRecordBinding"},
            {"select_branch_district", "com.lorlator.runner.binding.SelectBranchDistrictBinding"},
            {"setting_layout", "com.lorlator.runner.binding.SettingLayoutBinding"},
            {"static_branch_district", "com.lorlator.runner.binding.StaticBranchDistrictBinding"},
            {"user_name_edit_layout", "com.lorlator.runner.binding.UserNameEditLayoutBinding"},
            {"user_survey_layout", "com.lorlator.runner.binding.UserSurveyLayoutBinding"},
            {"web_layout", "com.lorlator.runner.binding.WebLayoutBinding"},
            {"welcome_layout", "com.lorlator.runner.binding.WelcomeLayoutBinding"},
            {"window_addr_prefix_pickup", "com.lorlator.runner.widget.popup.AddrPickupBinding"},
            {"zxing_dialog_alert", "com.lorlator.zxing.binding.ZxingDialogAlertBinding"},
            {"zxing_dlg_login", "com.lorlator.zxing.binding.ZxingDlgLoginBinding"},
            {"applib_bind_act", "com.lorlator.runner.binding.ApplibBindActBinding"},
    };

    /**
     * Builds the binding for a single-root layout inflated from layoutId. It returns null when the
     * layout has no row or its binding class cannot be loaded, and it throws when the tag does not
     * match or the constructor cannot be run.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Gives the entry name only, without package or type: the id of
        // res/layout/login_layout.xml gives "login_layout". An id that is not a resource makes
        // getResourceEntryName throw Resources.NotFoundException.
        String layout = view.getResources().getResourceEntryName(layoutId);
        String binding = bindingOf(layout);
        // The table check comes before the tag check, so a layout outside the table yields null
        // whatever its root's tag holds.
        if (binding == null) {
            return null;
        }
        Object tag = view.getTag();
        // For "login_layout" the tag must be exactly "layout/login_layout_0". A null tag or any
        // other string fails, because equals is called on the built string and not on the tag.
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
        try {
            // getConstructor finds public constructors only; a missing one raises
            // NoSuchMethodException, which the second catch handles.
            Constructor<?> constructor = Class.forName(binding)
                    .getConstructor(DataBindingComponent.class, View.class);
            // The cast sits outside both catch blocks, so a named class that is not a
            // ViewDataBinding throws ClassCastException to the caller.
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
        } catch (ClassNotFoundException e) {
            // A row whose class cannot be loaded is treated like an unknown layout.
            return null;
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException carries the constructor's own exception as its cause, and
            // unwrapping it lets that exception surface unchanged. When there is no cause, the
            // reflective exception itself is used.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            // Runtime exceptions are rethrown as they are; checked ones are wrapped in a
            // RuntimeException, so the method needs no throws clause.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    /**
     * Layouts with several roots get no binding from this mapper: the result is null for every
     * input.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Inverse of the tag check in getDataBinder: "layout/login_layout_0" gives the int of
     * R.layout.login_layout. A tag that is null, malformed, outside the table or absent from
     * R$layout gives 0.
     */
    public int getLayoutId(String tag) {
        // A tag that passes both tests has at least 9 characters, because "layout/" cannot itself
        // end in "_0". The substring below therefore never gets a start index past its end index.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character prefix and the 2-character suffix: "layout/login_layout_0" (21
        // characters) becomes characters 7 to 19, which is "login_layout".
        String layout = tag.substring("layout/".length(), tag.length() - 2);
        // Only names that have a row resolve, even when R$layout has a field of that name. The tag
        // "layout/_0" leaves an empty name and stops here.
        if (bindingOf(layout) == null) {
            return 0;
        }
        try {
            // getField finds public fields, and getInt(null) works because the R layout constants
            // are static.
            Field field = Class.forName(R_LAYOUT).getField(layout);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing R$layout class or field also maps to 0, the same value an unknown tag
            // gets.
            return 0;
        }
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    /**
     * Scans LAYOUTS row by row. A null or unknown name matches no row, because equals is called on
     * the row's name, so the result is null.
     */
    private static String bindingOf(String layout) {
        for (String[] row : LAYOUTS) {
            if (row[0].equals(layout)) {
                return row[1];
            }
        }
        return null;
    }
}
