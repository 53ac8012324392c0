/*
 * Hosts one publish form in frameContent, chosen by the enterType extra: 1 cyclic, 2 single, 3
 * ApplyPublicFragment, 4 ApplyPreachFragment. Any other value, including a missing extra (0),
 * commits a transaction with nothing added and leaves the container empty. If the fragment manager
 * has restored a fragment, no new one is added.
 */
package com.cydeto.teacher.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.ui.fragment.ApplyPreachFragment;
import com.cydeto.teacher.ui.fragment.ApplyPublicFragment;
import com.cydeto.teacher.ui.fragment.CyclePublishFragment;
import com.cydeto.teacher.ui.fragment.SinglePublishFragment;

/**
 * Function: 发布课程
 */
public class PublishCourseActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    /**
     * Used only inside initView for the single add and commit.
     */
    private FragmentTransaction transaction;
    /**
     * Read from the intent and defaults to 0, which maps to no fragment.
     */
    private int enterType;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_course;
    }

    @Override
    protected void initView() {

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(android.R.color.darker_gray).init();
        }
        enterType = getIntent().getIntExtra("enterType", 0);
        fragmentManager = getSupportFragmentManager();
        // A fragment restored by the fragment manager is kept as it is.
        if (fragmentManager.findFragmentById(R.id.frameContent) != null) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        // Only one branch can match, so at most one fragment is added.
        if (enterType == 1) {
            transaction.add(R.id.frameContent, CyclePublishFragment.getInstance());
        } else if (enterType == 2) {
            transaction.add(R.id.frameContent, SinglePublishFragment.getInstance());
        } else if (enterType == 3) {
            transaction.add(R.id.frameContent, ApplyPublicFragment.getInstance());
        } else if (enterType == 4) {
            transaction.add(R.id.frameContent, ApplyPreachFragment.getInstance());
        }
        transaction.commit();
    }

    @Override
    protected void getData() {

    }


}
