/*
 * Hosts a class screen made of a toolbar with two tab labels above a NoScrollViewPager with two
 * pages: opened classes and classes waiting to open. initView pads the toolbar for the status bar,
 * sends clicks on both labels to onClick, selects the first label and fills the pager. onClick
 * keeps just one label selected and moves the pager to page 0 or 1. Those indexes match the order
 * in which fragmentList is filled.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ClassViewPagerAdapter;
import com.cydeto.teacher.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment implements RxView.Action<View> {
    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.tv_opened_class)
    TextView tv_opened_class;
    @BindView(R.id.tv_wait_open_class)
    TextView tv_wait_open_class;
    @BindView(R.id.vp_class)
    NoScrollViewPager vp_class;
    /**
     * Order matters: index 0 is the opened-class page and index 1 the waiting page, and the
     * setCurrentItem calls in onClick rely on those indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public static ClassFragment getInstance() {
        return new ClassFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // ImmersionBar's titleBar adjusts rl_toolBar so its content sits below the status bar
        // instead of under it.
        ImmersionBar.with(this).titleBar(rl_toolBar).init();
        RxView.setOnClickListeners(this, tv_opened_class, tv_wait_open_class);
        tv_opened_class.setSelected(true);
        tv_wait_open_class.setSelected(false);

        fragmentList.add(OpenedClassFragment.getInstance());
        fragmentList.add(WaitOpenClassFragment.getInstance());
        ClassViewPagerAdapter adapter = new ClassViewPagerAdapter(getChildFragmentManager(),fragmentList);
        vp_class.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two labels match no case and are ignored.
        switch (view.getId()) {
            case R.id.tv_opened_class:
                view.setSelected(true);
                tv_wait_open_class.setSelected(false);
                vp_class.setCurrentItem(0);
                break;
            case R.id.tv_wait_open_class:
                view.setSelected(true);
                tv_opened_class.setSelected(false);
                vp_class.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_class;
    }
}
