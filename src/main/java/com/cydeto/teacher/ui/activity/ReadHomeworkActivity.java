/*
 * Shows one homework's detail to a teacher, loaded from getHomeworkReadDetail for the workId
 * passed in the intent. The screen holds the title, collapsible text, attached images, a voice
 * clip and the list of student submissions. initView wires the views and builds the two adapters
 * on the images and submitStudentList lists, so getData refreshes the screen by clearing and
 * refilling those same lists and then notifying. The voice URL travels from the response into
 * rl_voice's tag, and a tap hands it to playVoice. The AudioPlayer reports back through the
 * OnPlayListener callbacks that drive the animation and the play/pause icon, and a
 * HomeworkCommentSuccessful event reloads the data.
 */
package com.cydeto.teacher.ui.activity;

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

import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.glide.PopupImageLoader;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.HomeworkReadDetail;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.nimex.AudioPlayer;
import com.cydeto.teacher.nimex.OnPlayListener;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.HomeworkSubmitAdapter;
import com.cydeto.teacher.ui.adapter.ReadHomeworkImageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>描述：作业详情
 */
public class ReadHomeworkActivity extends BaseActivity implements RxView.Action<View>, OnPlayListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_homework_title)
    TextView tv_homework_title;
    @BindView(R.id.tv_content)
    CollapsibleTextView tv_content;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.tv_voice_length)
    TextView tv_voice_length;
    @BindView(R.id.tv_publish_time)
    TextView tv_publish_time;
    @BindView(R.id.rv_images)
    RecyclerView rv_images;
    @BindView(R.id.rv_submit_list)
    RecyclerView rv_submit_list;
    @BindView(R.id.iv_anim_content_voice)
    ImageView iv_anim_content_voice;
    @BindView(R.id.iv_play_icon)
    ImageView iv_play_icon;

    /**
     * Homework id from the intent; defaults to 0 when the extra is absent, and it is sent
     * unchanged in every getData request.
     */
    private int workId;
    private ReadHomeworkImageAdapter imageAdapter;
    /**
     * Backing list of the image adapter and also the list handed to the full-screen viewer, so
     * both always show the same entries.
     */
    private List<Object> images = new ArrayList<>();
    private HomeworkSubmitAdapter submitAdapter;
    /**
     * Backing list of the submission adapter; click handlers index into it with the adapter
     * position.
     */
    private List<HomeworkReadDetail.SubmitStudent> submitStudentList = new ArrayList<>();
    /**
     * Created lazily on the first tap of a playable voice clip and reused afterwards, so isPlaying
     * and getmAudioFile reflect the last clip started.
     */
    private AudioPlayer audioPlayer;

    @Override
    protected int getLayout() {
        return R.layout.activity_read_homework;
    }

    @Override
    protected void initView() {
        // workId must be set here before getData runs, since the request reads this field.
        workId = getIntent().getIntExtra("workId", 0);

        // The isRegistered check keeps a second initView call from registering the same subscriber
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Devices that can draw dark status-bar text get it; others get a gray status bar so the
        // bar content stays readable.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }

        // Both clicks go to onClick, which switches on the view id.
        RxView.setOnClickListeners(this, iv_back, rl_voice);
        imageAdapter = new ReadHomeworkImageAdapter(images);
        // The first callback argument is the clicked image view itself, which the viewer uses as
        // its source view.
        imageAdapter.setClickListener((adapter, position) -> {
            ImageView imageView = (ImageView) adapter;
            viewImage(imageView, position);
        });
        rv_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_images.setHasFixedSize(true);
        rv_images.setAdapter(imageAdapter);

        submitAdapter = new HomeworkSubmitAdapter(submitStudentList);
        submitAdapter.setOnClickListener((adapter, position) -> {
            // submitState 1 only shows a message; any other value falls through to the routing
            // below.
            if (submitStudentList.get(position).submitState == 1) {
                showMessage("该学生还未提交作业，请耐心等待");
            } else {

                int checkState = submitStudentList.get(position).readOverState;
                int submitId = submitStudentList.get(position).workVoiceSubmitId;

                // readOverState 1 and 2 open different routes with the same submitId; any other
                // value does nothing on tap.
                if (checkState == 1) {
                    Routers.open(ReadHomeworkActivity.this, "cydeto_teacher://answer_detail?submitId=" + submitId);
                } else if (checkState == 2) {
                    Routers.open(ReadHomeworkActivity.this, "cydeto_teacher://homework_submit_detail?submitId=" + submitId);
                }
            }
        });
        rv_submit_list.setLayoutManager(new LinearLayoutManager(this));
        rv_submit_list.setHasFixedSize(true);
        rv_submit_list.setAdapter(submitAdapter);
    }

    @Override
    protected void getData() {
        // The result handler runs only after schedulersTransformer applies its threading, and
        // errors are turned into a message by HttpExceptionHandle.
        HttpRetrofit.getInstance().httpService.getHomeworkReadDetail(UserManager.getInstance().getLoginToken(), workId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        tv_homework_title.setText(result.data.title);
                        tv_content.setFullString(result.data.workContent);
                        // The URL is stored on the view so onClick can read it back without
                        // another field; until a response arrives the tag is null and playVoice
                        // refuses to play.
                        rl_voice.setTag(result.data.voiceUrl);
                        // Integer division drops the remainder: a voiceSize of 4500 shows as "4S",
                        // and anything under 1000 shows "0S".
                        tv_voice_length.setText((result.data.voiceSize / 1000) + "S");
                        tv_publish_time.setText("发布时间" + result.data.pushTime);
                        // Clearing before adding makes a reload (such as the one from refreshData)
                        // replace the list instead of appending duplicates.
                        images.clear();
                        images.addAll(result.data.imgList);
                        imageAdapter.notifyDataSetChanged();

                        // The image row is hidden when the response has no images, so no empty
                        // horizontal list takes space.
                        rv_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);

                        submitStudentList.clear();
                        submitStudentList.addAll(result.data.submitStudents);
                        submitAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
    }

    /**
     * Opens a full-screen pager over images starting at position, with saving turned off; the
     * callback keeps the animated source view matched to the page shown.
     */
    private void viewImage(ImageView imageView, int position) {
        new XPopup.Builder(this)
                .asImageViewer(imageView, position, images, (popupView, p) -> {
                    // As the viewer pages, its source view is moved to the rv_images item view at
                    // adapter position p.
                    popupView.updateSrcView((ImageView) rv_images.getLayoutManager().findViewByPosition(p));
                }, new PopupImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_voice:
                // The tag holds the voice URL set in getData; the cast assumes it was stored as a
                // String.
                playVoice((String) view.getTag());
                break;
        }
    }

    /**
     * Null or empty URLs stop here with a message, so the player is never started without a
     * source.
     */
    private void playVoice(String url) {
        if (TextUtils.isEmpty(url)) {
            showMessage("声音资源异常，无法播放");
            return;
        }

        // The listener is attached once at creation, so every later start reports to this
        // activity.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setOnPlayListener(this);
        }

        // Tapping the clip that is already playing stops it; tapping while another URL plays
        // switches to the new one; otherwise playback starts.
        if (audioPlayer.isPlaying()) {
            // On a same-clip stop the animation and icon are reset here directly rather than left
            // to a player callback.
            if (audioPlayer.getmAudioFile().equals(url)) {
                audioPlayer.stop();
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim_content_voice.getDrawable();
                animationDrawable.stop();
                iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
            } else {
                // Stopping before setDataSource keeps only one clip playing; onPrepared then
                // restarts the animation for the new clip.
                audioPlayer.stop();
                audioPlayer.setDataSource(url);
                audioPlayer.start(AudioManager.STREAM_MUSIC);
            }
        } else {
            // Playback goes to the music stream; onPrepared flips the icon to pause once the
            // player is ready.
            audioPlayer.setDataSource(url);
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing clip and restores the idle animation and play icon
        // so the UI matches the stopped player.
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim_content_voice.getDrawable();
                animationDrawable.stop();
                iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the guarded register in initView so the subscriber is removed before the
        // activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reloads the whole detail after a comment succeeds, so submission states shown in the list
     * are refreshed.
     */
    @Subscribe
    public void refreshData(EventProtocol.HomeworkCommentSuccessful event) {
        getData();
    }

    /**
     * The animation starts only once the player is prepared, not at the tap, so the icon does not
     * show pause before sound can begin.
     */
    @Override
    public void onPrepared() {
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim_content_voice.getDrawable();
        animationDrawable.start();
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_pause);
    }

    /**
     * At the natural end of a clip the animation and icon return to the idle play state.
     */
    @Override
    public void onCompletion() {
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim_content_voice.getDrawable();
        animationDrawable.stop();
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
    }

    @Override
    public void onPlaying(long curPosition) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Resets to the same idle state as onCompletion when the player reports a pause.
     */
    @Override
    public void onPlayPause() {
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim_content_voice.getDrawable();
        animationDrawable.stop();
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
    }
}
