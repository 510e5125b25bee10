package com.lorlator.runner.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.binding.ActivityLorlatorMainBinding;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.service.CityDataService;
import com.lorlator.runner.state.TabDataBean;
import com.lorlator.runner.state.TabObserver;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.user.UserInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen (launcher): four tabs in a MyFragmentTabHost, each fragment drawing its own
 * title bar: 0 grab orders, 1 reserved orders, 2 my orders, 3 "Me". The tab shown is picked by
 * the "TAB_INDEX" extra (0 new-order push, 2 booking push, 3 weex pages) and by the
 * IndexNavAction broadcast (2 from BidOrderAdapter once an order is taken). It also fetches the user for the tabs that ask for it.
 */
public class LorlatorMainActivity extends DataBindActivity<ActivityLorlatorMainBinding> implements TabObserver {

    public static final String KEY_TAB_INDEX = "TAB_INDEX";
    public static final int TAB_GRAB_ORDER = 0;
    public static final int TAB_RESERVED_ORDER = 1;
    public static final int TAB_MY_ORDER = 2;
    public static final int TAB_USER = 3;

    /**
     * TAB_FRAGMENTS, TAB_TEXTS and TAB_ICONS pair by position and must stay the same length. That
     * position is the tab index used by TAB_* and both extras.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {
            BidOrderFragment.class, ReservedOrderFragment.class, OrderManagerFragment.class, UserInfoFragment.class
    };
    private static final int[] TAB_TEXTS = {
            R.string.main_tab_grab_order, R.string.main_tab_reserved_order, R.string.main_tab_my_order, R.string.main_tab_user
    };
    private static final int[] TAB_ICONS = {
            R.drawable.main_tab_grab_order, R.drawable.main_tab_reserved_order, R.drawable.main_tab_my_order, R.drawable.main_tab_user
    };

    private final List<UserInfoListener> userInfoListeners = new ArrayList<>();

    /**
     * "com.lorlator.runner.IndexNavAction" with int "index": switch to that tab (BidOrderAdapter
     * after an order is taken).
     */
    private final BroadcastReceiver indexNavReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCurrentTab(intent.getIntExtra("index", TAB_GRAB_ORDER));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lorlator_main;
    }

    @Override
    protected void initData() {
        actBinding.getTitleBar().titleViewVisible.set(View.GONE);
        contentBind.tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        contentBind.tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            TabDataBean tab = new TabDataBean();
            tab.setTabText(getString(TAB_TEXTS[i]));
            tab.setIconResId(TAB_ICONS[i]);
            // The tab's text is its tag, so the texts must differ. onNewIntent finds the shown
            // fragment by this tag.
            contentBind.tabHost.addTab(contentBind.tabHost.newTabSpec(tab.getTabText())
                    .setIndicator(getTabItemView(tab)), TAB_FRAGMENTS[i], null);
        }
        setCurrentTab(getIntent().getIntExtra(KEY_TAB_INDEX, TAB_GRAB_ORDER));
        // Registered after the tabs exist, since the receiver switches tabs.
        registerLocalBroadcastReceiver(indexNavReceiver, new IntentFilter("com.lorlator.runner.IndexNavAction"));

        // the address dictionary (province/city/district) is refreshed once per start
        CityDataService.startSync(getApplicationContext());
        if (isLogin()) {
            MsgService.tryStart(getApplicationContext());
        }
    }

    private View getTabItemView(TabDataBean tab) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
        ((ImageView) view.findViewById(R.id.main_tab_icon)).setImageResource(tab.getIconResId());
        ((TextView) view.findViewById(R.id.main_tab_text)).setText(tab.getTabText());
        return view;
    }

    /**
     * Opened again (singleTask) by a push, a weex page or the login screen: shows the tab asked
     * for and rebuilds the tab on screen, so it shows the current login state and data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see this intent's extras rather than those of the first
        // launch.
        setIntent(intent);
        // Without the extra, the current tab stays.
        if (intent.hasExtra(KEY_TAB_INDEX)) {
            setCurrentTab(intent.getIntExtra(KEY_TAB_INDEX, TAB_GRAB_ORDER));
        }
        Fragment current = getSupportFragmentManager().findFragmentByTag(contentBind.tabHost.getCurrentTabTag());
        if (current != null) {
            // Detach then attach rebuilds the fragment's view on the same instance. onNewIntent
            // can run after the state was saved, when commit() would throw;
            // commitAllowingStateLoss does not.
            getSupportFragmentManager().beginTransaction().detach(current).attach(current).commitAllowingStateLoss();
        }
        // When logged out, only the rebuilt tab changes; no user fetch is made.
        if (isLogin()) {
            refreshAfterLogin();
        }
    }

    private void setCurrentTab(int index) {
        // An index outside 0 to 3 is ignored and the tab shown stays.
        if (index >= 0 && index < TAB_FRAGMENTS.length) {
            contentBind.tabHost.setCurrentTab(index);
        }
    }

    /**
     * After a login or an accepted certificate: fetch the user again (the tabs listening get it)
     * and start the push channel. The other tabs rebuild their views when shown again.
     */
    public void refreshAfterLogin() {
        requestUserInfo();
        MsgService.tryStart(getApplicationContext());
    }

    /**
     * The end of a member-info fetch (requestUserInfo): saves the user and tells the listeners;
     * null when the fetch failed.
     */
    @Override
    protected void refreshUserInfo(UserBean userBean) {
        super.refreshUserInfo(userBean);
        // listeners may remove themselves while being told
        for (UserInfoListener listener : new ArrayList<>(userInfoListeners)) {
            listener.onGetUserInfo(userBean);
        }
    }

    public void addUserInfoListener(UserInfoListener listener) {
        // Null and a listener already added are ignored, so each listener is told once per fetch.
        if (listener != null && !userInfoListeners.contains(listener)) {
            userInfoListeners.add(listener);
        }
    }

    public void removeUserInfoListener(UserInfoListener listener) {
        userInfoListeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        unRegisterLocalBroadcastReceiver(indexNavReceiver);
        super.onDestroy();
    }

    /**
     * Told when a member-info fetch ends: the user, or null on failure.
     */
    public interface UserInfoListener {
        void onGetUserInfo(UserBean userBean);
    }
}
