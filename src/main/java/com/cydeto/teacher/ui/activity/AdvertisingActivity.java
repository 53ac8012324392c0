/*
 * Shows a full-screen ad image that shrinks from 1.13x to normal size over the ad's duration and
 * closes itself when that animation ends. Launch parameters come from intent extras, and the route
 * declares adId and duration as int parameters. Tapping the skip view ends the animation early,
 * which runs the same end listener and closes the screen. Tapping the image opens the forward URL
 * in the web route and sends a click report. Resume and pause are passed to the analytics agent.
 */
package com.cydeto.teacher.ui.activity;

import com.github.mzule.activityrouter.annotation.Router;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqReportAdversing;
import com.cydeto.teacher.view.CircleProgressBar;

import io.reactivex.functions.Consumer;

@Router(value = "advertising", intParams = {"adId", "duration"})
public class AdvertisingActivity extends AppCompatActivity {

    private ImageView iv_activity;
    private CircleProgressBar cpb_skip;

    private String imageUrl;
    // Overwritten in onCreate; when the intent has no duration extra, the value used is 5, not
    // this 3.
    private int duration = 3;
    private String forwardUrl;
    private int adId;
    private String title;

    private static final float SCALE_IN = 1.13f;
    private static final float SCALE_END = 1.0f;

    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        adId = getIntent().getIntExtra("adId", 0);
        // Counted in seconds and multiplied by 1000 for the animation length, so 5 gives a 5000 ms
        // animation.
        duration = getIntent().getIntExtra("duration", 5);
        imageUrl = getIntent().getStringExtra("imageUrl");
        forwardUrl = getIntent().getStringExtra("forwardUrl");
        title = getIntent().getStringExtra("title");

        ImmersionBar.with(this).transparentStatusBar().init();
        iv_activity = findViewById(R.id.iv_activity);
        cpb_skip = findViewById(R.id.cpb_skip);
        Glide.with(this)
                .load(imageUrl)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_activity);
        cpb_skip.setOnClickListener(v -> {
            cpb_skip.stop();
            // end() jumps the set to its final values and fires onAnimationEnd, which finishes the
            // activity; the isStarted check skips this when the set has not started.
            if (animatorSet.isStarted()) {
                animatorSet.end();
            }
        });
        iv_activity.setOnClickListener(v -> {
            // The forward URL is URL-encoded so its own query characters stay inside the url
            // parameter of the web route.
            Routers.open(AdvertisingActivity.this, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(forwardUrl));
            report();
        });
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(iv_activity, "scaleX", SCALE_IN, SCALE_END);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(iv_activity, "scaleY", SCALE_IN, SCALE_END);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AdvertisingActivity.this.finish();
                // Called right after finish so the screen closes with the fade animations instead
                // of the default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Both scale animators run together for the whole duration, so the image shrinks evenly in
        // both directions.
        animatorSet.setDuration(duration * 1000).play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

    private void report() {
        ReqReportAdversing reqReportAdversing = new ReqReportAdversing(adId, title, 1);
        // The report runs on the schedulers from the shared transformer. Both the result and any
        // error are ignored, so a failed report does not affect navigation.
        HttpRetrofit.getInstance().httpService.reportAdvertisingClick(reqReportAdversing)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
