/*
 * Shows one homework submission in three stacked sections: the assignment, the student's answer
 * and the teacher's comment. Each section has text, a voice clip and a horizontal image strip.
 * initView reads submitId from the intent and wires the three image lists to adapters. getData
 * fetches the detail for that id, and applyData fills every section, storing each clip URL as the
 * tag of its voice row. Tapping a voice row hands that tag to playVoice, which drives one shared
 * AudioPlayer along with the row's icon and wave animation; onPause stops both.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.glide.PopupImageLoader;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.HomeworkSubmitDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.nimex.AudioPlayer;
import com.cydeto.teacher.nimex.OnPlayListener;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ReadHomeworkImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 作业提交详情
 */
@Router(value = "homework_submit_detail", intParams = "submitId")
public class HomeworkSubmitDetailActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_homework_title)
    TextView tv_homework_title;
    @BindView(R.id.tv_homework_content)
    CollapsibleTextView tv_homework_content;
    @BindView(R.id.rl_homework_voice)
    RelativeLayout rl_homework_voice;
    @BindView(R.id.tv_homework_voice_length)
    TextView tv_homework_voice_length;
    @BindView(R.id.rv_homework_images)
    RecyclerView rv_homework_images;
    @BindView(R.id.tv_publish_time)
    TextView tv_publish_time;
    @BindView(R.id.iv_anim_content_voice)
    ImageView iv_anim_content_voice;
    @BindView(R.id.iv_homework_play_icon)
    ImageView iv_homework_play_icon;

    @BindView(R.id.tv_answer_title)
    TextView tv_answer_title;
    @BindView(R.id.tv_answer_content)
    CollapsibleTextView tv_answer_content;
    @BindView(R.id.rl_answer_voice)
    RelativeLayout rl_answer_voice;
    @BindView(R.id.tv_answer_voice_length)
    TextView tv_answer_voice_length;
    @BindView(R.id.rv_answer_images)
    RecyclerView rv_answer_images;
    @BindView(R.id.tv_answer_time)
    TextView tv_answer_time;
    @BindView(R.id.iv_anim_answer_voice)
    ImageView iv_anim_answer_voice;
    @BindView(R.id.iv_answer_play_icon)
    ImageView iv_answer_play_icon;

    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;
    @BindView(R.id.tv_comment_content)
    CollapsibleTextView tv_comment_content;
    @BindView(R.id.rl_comment_voice)
    RelativeLayout rl_comment_voice;
    @BindView(R.id.tv_comment_voice_length)
    TextView tv_comment_voice_length;
    @BindView(R.id.rv_comment_images)
    RecyclerView rv_comment_images;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.iv_anim_comment_voice)
    ImageView iv_anim_comment_voice;
    @BindView(R.id.iv_comment_play_icon)
    ImageView iv_comment_play_icon;
    /**
     * One adapter per section, each built over the matching list below and given a click listener
     * that opens the full-screen viewer for that section's images.
     */
    private ReadHomeworkImageAdapter homeworkImageAdapter, answerImageAdapter, commentImageAdapter;
    /**
     * These lists are handed to the adapters once in initView and to the image viewer on each tap,
     * so applyData refills them in place instead of assigning new lists.
     */
    private List<Object> homeworkImages = new ArrayList<>();
    private List<Object> answerImages = new ArrayList<>();
    private List<Object> commentImages = new ArrayList<>();
    /**
     * Id of the submission to show, read from the intent extra declared on the router; it stays 0
     * when the extra is absent.
     */
    private int submitId;
    /**
     * Created on the first voice tap and then reused for all three clips, so starting one clip
     * first stops whichever clip is playing.
     */
    private AudioPlayer audioPlayer;

    @Override
    protected int getLayout() {
        return R.layout.activity_homework_submit_detail;
    }

    @Override
    protected void initView() {
        submitId = getIntent().getIntExtra("submitId", 0);
        // Where dark status bar text is supported it is turned on; otherwise the status bar is
        // tinted gray so light icons stay readable. Either way the toolbar is registered as the
        // title bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // One listener serves the back button and the three voice rows; onClick tells them apart
        // by view id.
        RxView.setOnClickListeners(this, iv_back, rl_homework_voice, rl_comment_voice, rl_answer_voice);

        homeworkImageAdapter = new ReadHomeworkImageAdapter(homeworkImages);
        // The listener passes the tapped thumbnail view and its index, so the viewer can open at
        // that image and animate from that thumbnail.
        homeworkImageAdapter.setClickListener((view, position) -> {
            viewImage((ImageView) view, position, homeworkImages, rv_homework_images);
        });
        // The strip's own size does not depend on its contents, and the layout manager places
        // thumbnails in a single horizontal row.
        rv_homework_images.setHasFixedSize(true);
        rv_homework_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_homework_images.setAdapter(homeworkImageAdapter);

        answerImageAdapter = new ReadHomeworkImageAdapter(answerImages);
        answerImageAdapter.setClickListener((view, position) -> {
            viewImage((ImageView) view, position, answerImages, rv_answer_images);
        });
        rv_answer_images.setHasFixedSize(true);
        rv_answer_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_answer_images.setAdapter(answerImageAdapter);

        commentImageAdapter = new ReadHomeworkImageAdapter(commentImages);
        commentImageAdapter.setClickListener((view, position) -> {
            viewImage((ImageView) view, position, commentImages, rv_comment_images);
        });
        rv_comment_images.setHasFixedSize(true);
        rv_comment_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_comment_images.setAdapter(commentImageAdapter);
    }

    @Override
    protected void getData() {
        // Relies on submitId already being set by initView. A code of 200 means success and
        // carries the detail in data; any other code shows the server's msg, and a failed request
        // shows the message HttpExceptionHandle derives from the throwable.
        HttpRetrofit.getInstance().httpService.getHomeworkSubmitDetail(UserManager.getInstance().getLoginToken(), submitId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        applyData(result.data);
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    /**
     * Fills all three sections from one response. It reads homeworkContent, studentSubmit and
     * teacherComment and their image lists without null checks, so the response must carry all of
     * them.
     */
    private void applyData(HomeworkSubmitDetailBean data) {
        tv_homework_title.setText(data.homeworkContent.title);
        tv_homework_content.setFullString(data.homeworkContent.workContent);
        // Divides the clip size by 1000 before appending S; with an integral field, 65400 shows as
        // 65S.
        tv_homework_voice_length.setText(data.homeworkContent.videoSize / 1000 + "S");
        // The URL rides on the row's tag so onClick can pass it to playVoice without a separate
        // field; a tap before this runs finds no tag.
        rl_homework_voice.setTag(data.homeworkContent.voiceUrl);
        homeworkImages.clear();
        homeworkImages.addAll(data.homeworkContent.workImgList);
        // An empty image list hides the strip entirely rather than leaving a blank row.
        rv_homework_images.setVisibility(homeworkImages.isEmpty() ? View.GONE : View.VISIBLE);
        homeworkImageAdapter.notifyDataSetChanged();
        tv_publish_time.setText("发布时间：" + data.homeworkContent.pushTime);

        // The answer section title is built from the student's name plus a fixed suffix.
        tv_answer_title.setText(data.studentSubmit.userName + "的作答");
        tv_answer_content.setFullString(data.studentSubmit.answerContent);
        tv_answer_voice_length.setText(data.studentSubmit.answerVoiceSize / 1000 + "S");
        rl_answer_voice.setTag(data.studentSubmit.answerVoiceUrl);
        answerImages.clear();
        answerImages.addAll(data.studentSubmit.answerImgList);
        rv_answer_images.setVisibility(answerImages.isEmpty() ? View.GONE : View.VISIBLE);
        answerImageAdapter.notifyDataSetChanged();
        tv_answer_time.setText("作答时间：" + data.studentSubmit.submitTime);

        // The comment section's title view is not set here, so it keeps the text it has from the
        // layout.
        tv_comment_content.setFullString(data.teacherComment.teacherComment);
        tv_comment_voice_length.setText(data.teacherComment.teacherCommentVoiceSize / 1000 + "S");
        rl_comment_voice.setTag(data.teacherComment.teacherCommentVoiceUrl);
        commentImages.clear();
        commentImages.addAll(data.teacherComment.teacherCommentImgList);
        commentImageAdapter.notifyDataSetChanged();
        rv_comment_images.setVisibility(commentImages.isEmpty() ? View.GONE : View.VISIBLE);
        tv_comment_time.setText("点评时间：" + data.teacherComment.teacherCommentTime);
    }

    /**
     * Opens a full-screen viewer at position, over the same list that backs the strip. When the
     * user swipes to another image, the callback looks up that thumbnail in the strip so the
     * viewer can animate back to it. The layout manager returns null for a thumbnail that is not
     * currently laid out. The save button is turned off.
     */
    private void viewImage(ImageView imageView, int position, List<Object> images, RecyclerView recyclerView) {
        new XPopup.Builder(this)
                .asImageViewer(imageView, position, images, (popupView, position1) -> {
                    popupView.updateSrcView((ImageView) recyclerView.getLayoutManager().findViewByPosition(position1));
                }, new PopupImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Each voice row passes its own play icon and wave animation view, along with the URL that
        // applyData stored in its tag.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_homework_voice:
                playVoice(iv_homework_play_icon, iv_anim_content_voice, (String) v.getTag());
                break;
            case R.id.rl_answer_voice:
                playVoice(iv_answer_play_icon, iv_anim_answer_voice, (String) v.getTag());
                break;
            case R.id.rl_comment_voice:
                playVoice(iv_comment_play_icon, iv_anim_comment_voice, (String) v.getTag());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the wave animations and icons before stopping audio, so leaving the screen leaves
        // no row looking like it is playing and no sound running.
        stopAllAnim();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Resets all three rows at once, because only one clip can be playing on the shared player and
     * the caller does not track which one. Each animation view must hold an AnimationDrawable, or
     * the cast fails.
     */
    private void stopAllAnim() {
        ((AnimationDrawable) iv_anim_content_voice.getDrawable()).stop();
        ((AnimationDrawable) iv_anim_answer_voice.getDrawable()).stop();
        ((AnimationDrawable) iv_anim_comment_voice.getDrawable()).stop();
        iv_homework_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
        iv_answer_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
        iv_comment_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
    }

    /**
     * Works as a toggle over the shared player. If a clip is playing, it is stopped and every row
     * is reset. If the tapped URL is the one already loaded, the method returns there, so a second
     * tap on a playing row just stops it. Otherwise the new URL is loaded and started. For
     * example, tapping the answer row while the assignment clip plays stops that clip and starts
     * the answer clip.
     */
    private void playVoice(ImageView iconView, ImageView animView, String url) {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(HomeworkSubmitDetailActivity.this);
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            stopAllAnim();
            if (url.equals(audioPlayer.getmAudioFile())) {
                return;
            }
        }
        audioPlayer.setDataSource(url);
        // A new listener is set on every start, so its callbacks always update the row that was
        // tapped last.
        audioPlayer.setOnPlayListener(new OnPlayListener() {
            @Override
            public void onPrepared() {
                // The pause icon and animation change only once playback is prepared, not at the
                // tap, so a slow load keeps the row looking idle until sound begins.
                iconView.setImageResource(R.drawable.icon_voicehomework_voicebar_pause);
                ((AnimationDrawable) animView.getDrawable()).start();
            }

            @Override
            public void onCompletion() {
                // When a clip ends on its own, the row returns to its idle look; stops caused by a
                // tap or by onPause go through stopAllAnim instead.
                iconView.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
                ((AnimationDrawable) animView.getDrawable()).stop();
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onInterrupt() {

            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onPlaying(long curPosition) {

            }
        });
        // Plays on the music stream, so the media volume controls it.
        audioPlayer.start(AudioManager.STREAM_MUSIC);
    }
}
