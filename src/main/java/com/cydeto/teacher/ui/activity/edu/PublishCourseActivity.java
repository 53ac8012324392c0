/*
 * Hosts one publishing form fragment in frameContent, chosen by the enterType int that the router
 * passes as an intent extra. initView sets the status bar style, then adds the fragment unless the
 * fragment manager has already restored one into that container.
 */
package com.cydeto.teacher.ui.activity.edu;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.ui.fragment.ApplyPreachFragment;
import com.cydeto.teacher.ui.fragment.ApplyPublicFragment;
import com.cydeto.teacher.ui.fragment.CyclePublishFragment;
import com.cydeto.teacher.ui.fragment.PublicBenefitFragment;
import com.cydeto.teacher.ui.fragment.SinglePublishFragment;

@Router(value = "publish_course", intParams = {"enterType"})
public class PublishCourseActivity extends BaseActivity {

    private int enterType;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {

        //状态栏处理
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }else {
            ImmersionBar.with(this).statusBarColor(android.R.color.darker_gray).init();
        }

        // A missing extra gives 0, which matches none of the branches below.
        enterType=getIntent().getIntExtra("enterType", 0);
        fragmentManager=getSupportFragmentManager();
        // A fragment restored by the fragment manager is kept as it is.
        if (fragmentManager.findFragmentById(R.id.frameContent) != null) {
            return;
        }
        transaction=fragmentManager.beginTransaction();

        // Types 1 to 5 pick CyclePublishFragment, SinglePublishFragment, ApplyPublicFragment,
        // ApplyPreachFragment and PublicBenefitFragment in that order, each from its getInstance
        // factory; any other value adds nothing and the container stays empty.
        if (enterType==1){
            transaction.add(R.id.frameContent, CyclePublishFragment.getInstance());
        }else if (enterType==2){
            transaction.add(R.id.frameContent, SinglePublishFragment.getInstance());
        }else if (enterType==3){
            transaction.add(R.id.frameContent, ApplyPublicFragment.getInstance());
        }else if (enterType==4){
            transaction.add(R.id.frameContent, ApplyPreachFragment.getInstance());
        }else if (enterType==5){
            transaction.add(R.id.frameContent, PublicBenefitFragment.getInstance());
        }

        // commit schedules the transaction instead of running it at once, so the fragment appears
        // after initView returns.
        transaction.commit();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_course;
    }
}
