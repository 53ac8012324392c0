/*
 * Hosts a two-page contacts screen with ContactStudentFragment on page 0 and ContactClassFragment
 * on page 1, switched by taps on tv_student and tv_class. A page-change listener keeps the two tab
 * labels' selected state and the search bar's visibility in step with the current page. Tapping
 * the search bar opens ContactSearchPopup from the bottom, and iv_back closes the activity.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.ui.adapter.ContactPagerAdapter;
import com.cydeto.teacher.ui.fragment.ContactClassFragment;
import com.cydeto.teacher.ui.fragment.ContactStudentFragment;
import com.cydeto.teacher.ui.popup.ContactSearchPopup;
import com.cydeto.teacher.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Router("contacts")
public class ContactsActivity extends BaseActivity {

    @BindView(R.id.tv_student)
    TextView tv_student;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.vp_contacts)
    NoScrollViewPager vp_contacts;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Order matters here: index 0 must be the student fragment and index 1 the class fragment,
     * because onPageSelected and onClick both rely on these positions.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ContactPagerAdapter contactPagerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initView() {
        // Where dark status-bar text is supported, the bar uses dark font over the toolbar.
        // Otherwise it gets the darker gray color instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        fragmentList.add(ContactStudentFragment.getInstance());
        fragmentList.add(ContactClassFragment.getInstance());
        contactPagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp_contacts.setAdapter(contactPagerAdapter);
        vp_contacts.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 (students) selects tv_student and shows the search bar. Position 1
                // (classes) selects tv_class and hides the bar with GONE, so it takes no space. No
                // other position exists, since fragmentList has only two entries.
                if (position == 0) {
                    tv_student.setSelected(true);
                    tv_class.setSelected(false);
                    rl_search.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    tv_student.setSelected(false);
                    tv_class.setSelected(true);
                    rl_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is not called for the page shown at start, so page 0's tab state is set
        // here by hand. Without this, neither label would appear selected until the first page
        // change.
        tv_student.setSelected(true);
        tv_class.setSelected(false);
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_student, R.id.tv_class, R.id.rl_search})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_student:
                // Moving the pager fires onPageSelected, which updates the tabs and the search
                // bar. There is no need to set them here as well.
                vp_contacts.setCurrentItem(0);
                break;
            case R.id.tv_class:
                vp_contacts.setCurrentItem(1);
                break;
            case R.id.rl_search:
                new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                        .asCustom(new ContactSearchPopup(this)).show();
                break;
        }
    }
}
