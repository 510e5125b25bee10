/*
 * Binds a user summary screen: an avatar and name from a UserBean, today and total order counts
 * from a StaticBean, and a title passed down to an included title layout. An ObservableBoolean
 * decides whether the checkbox or the header text is shown. Each setter stores its value, raises a
 * dirty bit and requests a rebind; the observable and the included layout also raise bits through
 * onFieldChange. executeBindings snapshots the bits, recomputes only the values whose mask
 * matches, writes them to views, and then runs the title layout's own bindings. invalidateAll sets
 * 0x40, which each of the four masks contains.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.bean.OrderCountBean;
import com.lorlator.runner.bean.StaticBean;
import com.lorlator.runner.ui.user.UserInfoFragment;
import com.lorlator.runner.utils.GlideUtils;

public class UserSurveyLayoutBinding extends ViewDataBinding {
    /**
     * 18 is the bindings array size: slot 0 is the root, slots 1 to 6 are data-bound views, slot 7
     * is the included title, and slots 8 to 17 are the id-mapped views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"comm_layout_title"},
                new int[]{7},
                new int[]{R.layout.comm_layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewUserInfo, 8);
        sViewsWithIds.put(R.id.dv_view_static, 9);
        sViewsWithIds.put(R.id.user_today_lay, 10);
        sViewsWithIds.put(R.id.user_total_lay, 11);
        sViewsWithIds.put(R.id.userOrderHistoryItem, 12);
        sViewsWithIds.put(R.id.userWalletItem, 13);
        sViewsWithIds.put(R.id.teamCommunityItem, 14);
        sViewsWithIds.put(R.id.projectCommunityItem, 15);
        sViewsWithIds.put(R.id.skillCommunityItems, 16);
        sViewsWithIds.put(R.id.userScan, 17);
    }

    public final CheckBox checkBox;
    public final CardView cardView;
    public final CommLayoutTitleBinding titleLayout;
    public final LinearLayout projectCommunityItem;
    public final LinearLayout skillCommunityItems;
    public final LinearLayout teamCommunityItem;
    public final TextView userNameText;
    public final LinearLayout orderHistoryItem;
    public final ImageView avatarImage;
    public final LinearLayout userScanItem;
    public final TextView todayCountText;
    public final LinearLayout todayLayout;
    public final TextView totalCountText;
    public final LinearLayout totalLayout;
    public final LinearLayout walletItem;
    public final LinearLayout viewUserInfo;
    private final LinearLayout rootLayout;
    private final TextView headerText;
    // dirty bits: 0x1 title include, 0x2 surveyVisible, 0x4 staticBean, 0x10 titleBean, 0x20 userBean, 0x40 all
    private long mDirtyFlags = -1;
    private ObservableBoolean surveyVisible;
    private TitleBean titleBean;
    private UserBean userBean;
    private StaticBean staticBean;
    private UserInfoFragment.UserHeaderClicker headerClicker;

    public UserSurveyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two local observable slots: 0 is the title layout binding registered by
        // setContainedBinding, and 1 is the observable registered in setSurveyVisible.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[3];
        // The lookup tags are cleared only on views that data is written to; views found by id,
        // such as the card, are left as they are.
        this.checkBox.setTag(null);
        this.cardView = (CardView) bindings[9];
        this.titleLayout = (CommLayoutTitleBinding) bindings[7];
        setContainedBinding(titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[4];
        this.headerText.setTag(null);
        this.projectCommunityItem = (LinearLayout) bindings[15];
        this.skillCommunityItems = (LinearLayout) bindings[16];
        this.teamCommunityItem = (LinearLayout) bindings[14];
        this.userNameText = (TextView) bindings[2];
        this.userNameText.setTag(null);
        this.orderHistoryItem = (LinearLayout) bindings[12];
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.userScanItem = (LinearLayout) bindings[17];
        this.todayCountText = (TextView) bindings[5];
        this.todayCountText.setTag(null);
        this.todayLayout = (LinearLayout) bindings[10];
        this.totalCountText = (TextView) bindings[6];
        this.totalCountText.setTag(null);
        this.totalLayout = (LinearLayout) bindings[11];
        this.walletItem = (LinearLayout) bindings[13];
        this.viewUserInfo = (LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static UserSurveyLayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        if (!"layout/user_survey_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserSurveyLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in all four masks tested in executeBindings (0x44, 0x42, 0x60, 0x50), so the
            // next pass refreshes every bound view.
            mDirtyFlags = 0x40L;
        }
        // The title layout is invalidated too, because its views are refreshed only by its own
        // bindings.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here, since executeBindings runs
        // it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id equals the one the matching setter passes to notifyPropertyChanged; an unknown
        // id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 40:
                setSurveyVisible((ObservableBoolean) variable);
                break;
            case 73:
                setTitleBean((TitleBean) variable);
                break;
            case 76:
                setUserBean((UserBean) variable);
                break;
            case 62:
                setStaticBean((StaticBean) variable);
                break;
            case 30:
                setHeaderClicker((UserInfoFragment.UserHeaderClicker) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the included title binding; only fieldId 0 raises 0x1, and other field
                // ids return false.
                return onTitleLayoutChanged((CommLayoutTitleBinding) object, fieldId);
            case 1:
                return onObservableBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onTitleLayoutChanged(CommLayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onObservableBooleanChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    // Raised when the observed boolean changes, so the next pass re-reads it and
                    // updates both visibilities.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public ObservableBoolean getSurveyVisible() {
        return surveyVisible;
    }

    public void setSurveyVisible(ObservableBoolean surveyVisible) {
        // Moves the change listener into slot 1 for the new observable; without this, later set()
        // calls on it would never reach onFieldChange.
        updateRegistration(1, surveyVisible);
        this.surveyVisible = surveyVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        // requestRebind schedules executeBindings instead of running it now, so several setters
        // called in a row end in a single pass.
        super.requestRebind();
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public void setStaticBean(StaticBean staticBean) {
        this.staticBean = staticBean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setHeaderClicker(UserInfoFragment.UserHeaderClicker headerClicker) {
        // Stores the value without raising a dirty bit or requesting a rebind.
        this.headerClicker = headerClicker;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a setter that runs during this pass sets new bits
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        int CheckBoxVisibility = 0;
        boolean surveyVisibleGet = false;
        // Fields are copied into locals so the whole pass works from one set of values, even if a
        // setter runs meanwhile.
        com.lorlator.runner.bean.StaticBean staticBean = this.staticBean;
        java.lang.String todayCountTextAndroidStringComLorlatorRunnerBeanOrderCountBeanGetOrderCountToString = null;
        ObservableBoolean surveyVisible = this.surveyVisible;
        TitleBean titleBean = this.titleBean;
        com.lorlator.runner.applib.bean.UserBean userBean = this.userBean;
        int HeaderTextVisibility = 0;
        java.lang.String staticBeanGetTotalGetOrderCountToString = null;
        java.lang.String userBeanAvatar = null;
        java.lang.String userBeanName = null;
        java.lang.String avatarUrl = null;
        // Example: after only setStaticBean, the flags are 0x4; 0x4 & 0x44 is nonzero, so the
        // counts are recomputed, while the 0x42, 0x60 and 0x50 blocks are skipped.
        if ((dirtyFlags & 0x44) != 0) {
            long staticBeanGetTotalGetOrderCount = 0;
            long staticBeanGetTotal1GetOrderCount = 0;
            OrderCountBean staticBeanGetTotal = null;
            OrderCountBean staticBeanGetTotal1 = null;
            // A null bean, or a null today or total entry, leaves that count at 0, which is still
            // formatted and shown.
            if (staticBean != null) {
                staticBeanGetTotal = staticBean.getTotal();
                staticBeanGetTotal1 = staticBean.getToday();
            }
            if (staticBeanGetTotal != null) {
                staticBeanGetTotalGetOrderCount = staticBeanGetTotal.getOrderCount();
            }
            if (staticBeanGetTotal1 != null) {
                staticBeanGetTotal1GetOrderCount = staticBeanGetTotal1.getOrderCount();
            }
            // Both counts are formatted with the comm_number_format string taken from the target
            // view's resources.
            staticBeanGetTotalGetOrderCountToString = String.format(totalCountText.getResources().getString(R.string.comm_number_format), staticBeanGetTotalGetOrderCount);
            todayCountTextAndroidStringComLorlatorRunnerBeanOrderCountBeanGetOrderCountToString = String.format(todayCountText.getResources().getString(R.string.comm_number_format), staticBeanGetTotal1GetOrderCount);
        }
        if ((dirtyFlags & 0x42) != 0) {
            // A null observable counts as false, which gives checkbox GONE and header VISIBLE.
            if (surveyVisible != null) {
                surveyVisibleGet = surveyVisible.get();
            }
            if ((dirtyFlags & 0x42) != 0) {
                if (surveyVisibleGet) {
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x400;
                } else {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x200;
                }
            }
            // The two visibilities are always opposites: true gives checkbox VISIBLE and header
            // GONE.
            CheckBoxVisibility = surveyVisibleGet ? View.VISIBLE : View.GONE;
            HeaderTextVisibility = surveyVisibleGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x60) != 0) {
            if (userBean != null) {
                userBeanName = userBean.getName();
                userBeanAvatar = userBean.getAvatar();
            }
            // The avatar value is appended to a fixed base address to form the image URL.
            avatarUrl = "http://static.courier.example" + userBeanAvatar;
        }
        if ((dirtyFlags & 0x42) != 0) {
            this.checkBox.setVisibility(CheckBoxVisibility);
            this.headerText.setVisibility(HeaderTextVisibility);
            // The name text takes the checkbox's visibility, not the header's.
            this.userNameText.setVisibility(CheckBoxVisibility);
        }
        if ((dirtyFlags & 0x50) != 0) {
            // 0x50 matches a new title (0x10) or a full invalidation (0x40).
            titleLayout.setTitle(titleBean);
        }
        if ((dirtyFlags & 0x60) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, userBeanName);
            // The image is loaded through GlideUtils with a circle-clip flag read from a boolean
            // resource.
            GlideUtils.loadImage(avatarImage, avatarUrl, avatarImage.getResources().getBoolean(R.bool.Circle_Clip));
        }
        if ((dirtyFlags & 0x44) != 0) {
            TextViewBindingAdapter.setText(this.todayCountText, todayCountTextAndroidStringComLorlatorRunnerBeanOrderCountBeanGetOrderCountToString);
            TextViewBindingAdapter.setText(this.totalCountText, staticBeanGetTotalGetOrderCountToString);
        }
        // Loading includes
        executeBindingsOn(titleLayout);
    }
}
