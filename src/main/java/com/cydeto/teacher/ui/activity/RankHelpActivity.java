/*
 * Shows the ranking help layout, which has no data to load, with a status bar fitted to the
 * toolbar and a back button that closes the screen.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

/**
 * Function: 排名帮助说明
 */
public class RankHelpActivity extends BaseActivity implements RxView.Action<View> {

    /**
     * Set by RankHelpActivity_ViewBinding and cleared on unbind.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayout() {
        return R.layout.activity_rank_help;
    }

    @Override
    protected void initView() {

        // Dark status-bar text where supported and a gray status bar otherwise, with the toolbar
        // padded in both cases.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        // The back button is the only registered view, so every other id is ignored.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
