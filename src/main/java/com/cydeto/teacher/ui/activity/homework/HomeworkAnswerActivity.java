/*
 * Shows one student's submitted homework answer (avatar, name, time, text, an optional voice clip
 * and a horizontal strip of images) and lets the teacher play the voice or open the comment
 * screen. The submitId from the launch intent drives a single detail request in getData. Its
 * success callback fills the views, stores the voice URL in audioSource and the comment target in
 * homeworkId, and refills the images list that both the adapter and the full-screen viewer read.
 * Voice playback goes through a lazily created AudioPlayer whose listener callbacks on this
 * activity swap the play/pause icon and run or stop the wave animation, and onPause stops playback
 * and resets both.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.glide.PopupImageLoader;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.HomeworkSubmitDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.nimex.AudioPlayer;
import com.cydeto.teacher.nimex.OnPlayListener;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ReadHomeworkImageAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with the router under answer_detail and declares submitId as an int
 * parameter, matching the extra read in initView.
 */
@Router(value = "answer_detail", intParams = "submitId")
public class HomeworkAnswerActivity extends BaseActivity implements RxView.Action<View>, OnPlayListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_answer_time)
    TextView tv_answer_time;

    @BindView(R.id.tv_content)
    CollapsibleTextView tv_content;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.tv_voice_length)
    TextView tv_voice_length;

    @BindView(R.id.rv_images)
    RecyclerView rv_images;

    @BindView(R.id.iv_anim_content_voice)
    ImageView iv_anim_content_voice;
    @BindView(R.id.iv_play_icon)
    ImageView iv_play_icon;

    private ReadHomeworkImageAdapter imageAdapter;
    /**
     * The adapter and the image viewer both hold this same list; getData clears and refills it in
     * place rather than replacing it, so both keep seeing current data.
     */
    private List<Object> images = new ArrayList<>();
    /**
     * Stays null when the answer has no voice, and playVoice then only shows an error message.
     */
    private String audioSource;
    /**
     * Created on the first voice tap and reused after that.
     */
    private AudioPlayer audioPlayer;

    private int submitId;
    /**
     * Set from the loaded detail; it stays 0 until a request succeeds, so tapping comment before
     * then sends homeworkId=0.
     */
    private int homeworkId;

    @Override
    protected int getLayout() {
        return R.layout.activity_homework_answer;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the extra is missing, and the detail request then goes out with
        // submitId 0.
        submitId = getIntent().getIntExtra("submitId", 0);

        // Dark status bar icons are used where the device supports them; otherwise the bar is
        // tinted gray instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // All three views are handled by the switch in onClick.
        RxView.setOnClickListeners(this, iv_back, tv_comment, rl_voice);

        imageAdapter = new ReadHomeworkImageAdapter(images);
        // A thumbnail tap passes the tapped view and its adapter position on to viewImage.
        imageAdapter.setClickListener((view, position) -> {
            viewImage((ImageView) view, position);
        });
        rv_images.setHasFixedSize(true);
        rv_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_images.setAdapter(imageAdapter);
    }

    private void viewImage(ImageView view, int position) {
        // The viewer gets the same images list the adapter shows. Its callback maps each page back
        // to the RecyclerView item at the same adapter position, so the viewer's transition uses
        // that thumbnail.
        new XPopup.Builder(this)
                .asImageViewer(view,
                        position,
                        images,
                        (popupView, position1) -> popupView.updateSrcView((ImageView) rv_images.getLayoutManager().findViewByPosition(position1)),
                        new PopupImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getHomeworkSubmitDetail(UserManager.getInstance().getLoginToken(), submitId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult<HomeworkSubmitDetailBean> result) -> {
                    // Only code 200 fills the screen; any other code shows the server's msg, and a
                    // 200 without studentSubmit shows a fixed error message.
                    if (result.code == 200) {
                        if (result.data.studentSubmit != null) {
                            HomeworkSubmitDetailBean.HomeworkStudentSubmit studentSubmit = result.data.studentSubmit;
                            // The comment route later sends this value as homeworkId.
                            homeworkId = result.data.homeworkContent.workVoiceClassId;
                            RequestOptions options = new RequestOptions();
                            // The placeholder shows in civ_head until the avatar image has loaded.
                            options.placeholder(R.drawable.img_login_profile);
                            Glide.with(HomeworkAnswerActivity.this)
                                    .load(studentSubmit.headImg)
                                    .apply(options)
                                    .into(civ_head);
                            tv_name.setText(studentSubmit.userName);
                            tv_answer_time.setText(studentSubmit.submitTime);

                            tv_content.setFullString(studentSubmit.answerContent);
                            // The voice bar is shown only for a non-empty URL; when it is GONE it
                            // can't be tapped, so playVoice is not reached.
                            if (!TextUtils.isEmpty(studentSubmit.answerVoiceUrl)) {
                                audioSource = studentSubmit.answerVoiceUrl;
                                rl_voice.setVisibility(View.VISIBLE);
                                // Integer division truncates, so a size of 15300 gives 15 and
                                // shows "15S".
                                tv_voice_length.setText(studentSubmit.answerVoiceSize / 1000L + "S");
                            } else {
                                rl_voice.setVisibility(View.GONE);
                            }

                            // Clearing first keeps a repeated load from adding the same images
                            // twice.
                            images.clear();
                            images.addAll(studentSubmit.answerImgList);
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            showMessage("服务器数据异常");
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, (Throwable t) -> showMessage(HttpExceptionHandle.handleException(t).message));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment:
                // Both ids go to the comment screen as query parameters of the comment_homework
                // route.
                Routers.open(this, "cydeto_teacher://comment_homework?submitId=" + submitId + "&homeworkId=" + homeworkId);
                break;
            case R.id.rl_voice:
                playVoice();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player exists only after the voice has been tapped at least once.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        // The icon and animation are reset even when nothing was playing; this cast, like the same
        // cast elsewhere, requires the view's drawable to be an AnimationDrawable.
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
        ((AnimationDrawable) iv_anim_content_voice.getDrawable()).stop();
    }

    private void playVoice() {
        if (TextUtils.isEmpty(audioSource)) {
            showMessage("语音资源错误");
        } else {
            // The listener is attached once, when the player is created, so the callbacks below
            // receive its events.
            if (audioPlayer == null) {
                audioPlayer = new AudioPlayer(this);
                audioPlayer.setOnPlayListener(this);
            }
            // A tap while playing stops the clip and resets the UI at once; a tap while idle only
            // starts playback, and the pause icon and animation appear later in onPrepared.
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
                iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
                ((AnimationDrawable) iv_anim_content_voice.getDrawable()).stop();
            } else {
                // The data source is set again on every start.
                audioPlayer.setDataSource(audioSource);
                audioPlayer.start(AudioManager.STREAM_MUSIC);
            }
        }

    }

    @Override
    public void onPrepared() {
        // Switches to the pause icon and starts the wave animation once the clip is prepared.
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_pause);
        ((AnimationDrawable) iv_anim_content_voice.getDrawable()).start();
    }

    @Override
    public void onCompletion() {
        // A clip that plays to the end resets the bar to its idle look.
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
        ((AnimationDrawable) iv_anim_content_voice.getDrawable()).stop();
    }

    /**
     * Interrupt, error and progress events leave the icon and the animation as they are.
     */
    @Override
    public void onInterrupt() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onPlaying(long curPosition) {
    }

    @Override
    public void onPlayPause() {
        // A pause resets the bar in the same way as a stop.
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
        ((AnimationDrawable) iv_anim_content_voice.getDrawable()).stop();
    }
}
