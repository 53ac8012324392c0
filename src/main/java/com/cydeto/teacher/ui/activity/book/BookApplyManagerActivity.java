/*
 * Hosts four tabs of book applications, each a BookApplyManagerFragment given its tab index 0 to
 * 3, in a ViewPager whose tab strip is a MagicIndicator CommonNavigator built from pagerTitles.
 * ViewPagerHelper.bind makes the indicator follow page changes, and each title's click listener
 * moves the pager, so tabs and pages stay in step both ways. The add button opens the apply_book
 * route without an applyId, which ApplyBookActivity treats as create mode.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.CommentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Description 申领管理
 */
@Router("book_apply_manager")
public class BookApplyManagerActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add_apply)
    ImageView iv_add_apply;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_apply_manage)
    ViewPager vp_apply_manage;

    private CommonNavigator navigator;
    /**
     * The title order must match the index given to each fragment in initView; getCount uses this
     * length, so the strip shows four tabs.
     */
    private String[] pagerTitles = {"全部", "待发书", "已发书", "已驳回"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initView() {
        if(ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else{
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, iv_add_apply);

        CommentPagerAdapter pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), fragmentList);

        // The constructor argument is the tab index, matching the title at the same position in
        // pagerTitles.
        fragmentList.add(new BookApplyManagerFragment(0));
        fragmentList.add(new BookApplyManagerFragment(1));
        fragmentList.add(new BookApplyManagerFragment(2));
        fragmentList.add(new BookApplyManagerFragment(3));

        navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(pagerTitles[index]);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c0080ff));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_grey_999999));
                // Each title keeps its own index, so tapping it jumps the pager to that page.
                colorTransitionPagerTitleView.setOnClickListener(v -> vp_apply_manage.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 17dp width set below, whatever the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(SizeUtils.dp2px(1));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(17));
                // An accelerating start and a decelerating end make the line stretch and then
                // shrink while the user swipes between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.c0080ff));
                return indicator;
            }
        });

        indicator.setNavigator(navigator);

        vp_apply_manage.setAdapter(pagerAdapter);

        // Bound last, after the navigator is attached and the pager has its adapter, so scroll and
        // selection events drive the tabs built above.
        ViewPagerHelper.bind(indicator, vp_apply_manage);
    }

    /**
     * Nothing to load at this level; the activity only sets up the tabs.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_apply_manager;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_apply:
                // No applyId is passed, so ApplyBookActivity reads 0 and opens an empty form for a
                // new application.
                Routers.open(this, "cydeto_teacher://apply_book");
                break;
        }
    }

}
