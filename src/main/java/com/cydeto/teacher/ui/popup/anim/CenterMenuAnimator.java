/*
 * Custom XPopup animator for a menu popup. On show, a circle grows from the bottom centre to
 * reveal the popup, the close icon spins, and each bottom-menu item slides up in turn. On dismiss,
 * the circle shrinks back near the bottom and the icon turns the other way. initAnimator must run
 * first, because both animations use the views it looks up.
 */
package com.cydeto.teacher.ui.popup.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.cydeto.teacher.R;
import com.cydeto.teacher.manager.ThreadManager;

public class CenterMenuAnimator extends PopupAnimator {

    private ImageView iv_close;
    private LinearLayout ll_menu;

    @Override
    public void initAnimator() {
        iv_close = targetView.findViewById(R.id.iv_close);
        ll_menu = targetView.findViewById(R.id.ll_menu);
    }

    @Override
    public void animateShow() {
        // The reveal is centred at the screen's horizontal middle and the popup's bottom edge, so
        // a 1080px-wide screen gives cX 540. The radius grows from 0 to the screen height, which
        // is large enough to cover the whole view.
        int cX = ScreenUtils.getScreenWidth() / 2;
        int cy = targetView.getHeight();
        Animator anim = ViewAnimationUtils.createCircularReveal(targetView, cX, cy, 0, ScreenUtils.getScreenHeight());
        anim.setDuration(400);
        anim.start();
        // 顺时针旋转
        iv_close.animate()
                .rotation(180)
                .setDuration(400);
        // 对底部菜单执行动画
        for (int i = 0; i < ll_menu.getChildCount(); i++) {
            // Each item is hidden first so it does not appear in its resting place before its
            // delayed slide starts.
            View child = ll_menu.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            // Items start 50ms apart after a 100ms lead, so the third item (i = 2) starts at
            // 200ms.
            ThreadManager.getInstance()
                    .postOnUIHandlerDelayed(() -> {
                        child.setVisibility(View.VISIBLE);
                        // Slides up from 170dp below the resting position; the KickBack evaluator
                        // makes it pass zero briefly before settling.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(child, "translationY", SizeUtils.dp2px(170), 0);
                        objectAnimator.setDuration(200);
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(150);
                        objectAnimator.setEvaluator(kickBackAnimator);
                        objectAnimator.start();
                    }, 100 + (i * 50));
        }
    }

    @Override
    public void animateDismiss() {
        int cX = ScreenUtils.getScreenWidth() / 2;
        // The dismiss circle is centred 30dp above the screen bottom and shrinks from the screen
        // height to 0.
        int cY = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(30);
        Animator anim2 = ViewAnimationUtils.createCircularReveal(targetView, cX, cY, ScreenUtils.getScreenHeight(), 0);
        anim2.setDuration(400);
        anim2.start();
        iv_close.animate()
                .rotation(-90)
                .setDuration(400);
    }

}
