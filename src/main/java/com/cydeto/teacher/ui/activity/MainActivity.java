/*
 * Runs the teacher's main screen: initView registers on the EventBus, maps each bottom-bar tab
 * view to its page fragment, shows the home page and sends every clickable view to onClick. Every
 * tab change goes through showTab, which hides the page of currentTab and shows or adds the new
 * page in fl_content, so tabs and currentTab are the state all tab code shares. Bus events open
 * the drawer, set the message badge, bring up the timetable and refresh the drawer's avatar and
 * name from the user info UserManager holds.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.UserInfoModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.fragment.ClassFragment;
import com.cydeto.teacher.ui.fragment.HomeFragment;
import com.cydeto.teacher.ui.fragment.MessageFragment;
import com.cydeto.teacher.ui.fragment.TimeTableFragment;
import com.cydeto.teacher.ui.popup.CenterMenuPopup;
import com.cydeto.teacher.ui.popup.anim.CenterMenuAnimator;
import com.cydeto.teacher.view.CircleImageView;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * The main screen: the tab pages in the content frame, the bottom bar with the centre button that
 * shows the publish menu, and the drawer with the teacher's data and the account entries.
 */
@Router("main")
public class MainActivity extends BaseActivity implements RxView.Action<View> {

    /**
     * Each of these fields is set by MainActivity_ViewBinding from the ids of activity_main, and
     * each is null again after its unbind.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_tab_home)
    TextView tv_tab_home;
    @BindView(R.id.tv_tab_timetable)
    TextView tv_tab_timetable;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_tab_class)
    TextView tv_tab_class;
    @BindView(R.id.rl_tab_message)
    RelativeLayout rl_tab_message;
    @BindView(R.id.tv_unread)
    TextView tv_unread;
    @BindView(R.id.iv_drawer_head)
    CircleImageView iv_drawer_head;
    @BindView(R.id.tv_drawer_name)
    TextView tv_drawer_name;
    @BindView(R.id.tv_personal_data)
    TextView tv_personal_data;
    @BindView(R.id.tv_security)
    TextView tv_security;
    @BindView(R.id.tv_setting)
    TextView tv_setting;

    /** Each tab of the bottom bar with the page it shows. */
    private final Map<View, Fragment> tabs = new LinkedHashMap<>();
    /**
     * The tab whose page is on screen, null only before the first showTab; showTab hides its page
     * before showing another.
     */
    private View currentTab;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registered first so the @Subscribe methods below receive events from here on.
        EventBus.getDefault().register(this);
        // One line per tab page; a tab without a page stays hidden.
        addTab(tv_tab_home, HomeFragment.getInstance());
        addTab(tv_tab_timetable, TimeTableFragment.getInstance());
        addTab(tv_tab_class, ClassFragment.getInstance());
        addTab(rl_tab_message, MessageFragment.getInstance());
        // Adds the home page to fl_content and marks its tab selected; currentTab is still null,
        // so nothing is hidden.
        showTab(tv_tab_home);
        // The message page runs from the start, hidden: its unread count is the message tab's badge.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabs.get(rl_tab_message))
                .hide(tabs.get(rl_tab_message)).commitAllowingStateLoss();

        // One listener serves the four tabs, the centre button and the three drawer entries; every
        // click arrives in onClick.
        RxView.setOnClickListeners(this,
                tv_tab_home,
                tv_tab_timetable,
                tv_tab_class,
                rl_tab_message,
                tv_center,
                tv_personal_data,
                tv_security,
                tv_setting);
        // Fills the drawer from whatever user info is already cached; onUserInfoUpdate does not
        // read its event, so null is fine.
        onUserInfoUpdate(null);
    }

    @Override
    protected void getData() {
        // Requests fresh user info; the drawer shows it only when an UpdateUserInfo event reaches
        // onUserInfoUpdate.
        UserManager.getInstance().getUserInfoByNet();
    }

    /**
     * The LinkedHashMap keeps tabs in call order; a second call with the same tab replaces its
     * page.
     */
    private void addTab(View tab, Fragment page) {
        tabs.put(tab, page);
        tab.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once for a view with no page, such as tv_center, or for the tab already shown, so
     * tapping the current tab again commits nothing.
     */
    private void showTab(View tab) {
        Fragment page = tabs.get(tab);
        if (page == null || tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab != null) {
            // Pages are hidden rather than removed, so each keeps its views and state while
            // another tab is up.
            transaction.hide(tabs.get(currentTab));
            currentTab.setSelected(false);
        }
        // A page is added on its first showing and only shown after that; the message page was
        // added hidden in initView, so it always takes the show branch.
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_content, page);
        }
        // Unlike commit, commitAllowingStateLoss does not throw once the activity's state is
        // saved, but such a switch may be lost on restore.
        transaction.commitAllowingStateLoss();
        tab.setSelected(true);
        currentTab = tab;
    }

    @Override
    public void onClick(View view) {
        // The centre button and the drawer entries are matched by id; any other clicked view is
        // taken as a tab and passed to showTab.
        switch (view.getId()) {
            case R.id.tv_center:
                new XPopup.Builder(this)
                        .customAnimator(new CenterMenuAnimator())
                        .asCustom(new CenterMenuPopup(this))
                        .show();
                break;
            case R.id.tv_personal_data:
                Routers.open(this, "cydeto_teacher://personal_data");
                // Each drawer entry opens its screen by router URL and then closes the drawer.
                drawer_layout.closeDrawers();
                break;
            case R.id.tv_security:
                Routers.open(this, "cydeto_teacher://security");
                drawer_layout.closeDrawers();
                break;
            case R.id.tv_setting:
                Routers.open(this, "cydeto_teacher://setting");
                drawer_layout.closeDrawers();
                break;
            default:
                showTab(view);
                break;
        }
    }

    @Subscribe
    public void onOpenDrawerLayout(EventProtocol.OpenDrawerLayout event) {
        drawer_layout.openDrawer(GravityCompat.START);
    }

    @Subscribe
    public void onUnReadCountChange(EventProtocol.UnReadCountChange event) {
        // The count is shown as given and the badge is hidden at 0 or below: 3 shows "3", 0 hides
        // it.
        tv_unread.setText(String.valueOf(event.unreadNum));
        tv_unread.setVisibility(event.unreadNum > 0 ? View.VISIBLE : View.GONE);
    }

    /** A course card that opens no screen of its own brings the timetable to the front. */
    @Subscribe
    public void onClickCourseMessage(EventProtocol.ClickCourseMessage event) {
        showTab(tv_tab_timetable);
    }

    @Subscribe
    public void onUserInfoUpdate(EventProtocol.UpdateUserInfo event) {
        // With no cached user info the drawer keeps the layout's defaults.
        UserInfoModel model = UserManager.getInstance().getUserInfoModel();
        if (model == null) {
            return;
        }
        // The placeholder stays until the avatar has loaded.
        Glide.with(this).load(model.headImg)
                .apply(new RequestOptions().placeholder(R.drawable.img_login_profile))
                .into(iv_drawer_head);
        tv_drawer_name.setText(model.nickName);
    }
}
