/*
 * Shows one homework assignment, chosen by the "workId" intent extra, and the students'
 * submissions for it. initView registers on EventBus and sets up the toolbar, the click targets
 * and two adapters. getData fetches the detail with the login token and refills the header, the
 * voice bar, the image strip and the submission list. The voice bar plays audio through a lazily
 * created AudioPlayer, whose callbacks drive the waveform animation and the play/pause icon. A
 * HomeworkCommentSuccessful event triggers getData again, and onDestroy removes the EventBus
 * registration that initView made.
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
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.glide.PopupImageLoader;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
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
 *
 *       查看作业详情
 */
@Router(value = "read_homework", intParams = "workId")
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

    /**
     * Read from the intent in initView, defaulting to 0 when the extra is absent; the request is
     * still sent with that value.
     */
    private int workId;

    private ReadHomeworkImageAdapter imageAdapter;
    /**
     * The same list object is handed to the image adapter and to the full-screen viewer, so
     * getData changes it in place instead of replacing it.
     */
    private List<Object> images = new ArrayList<>();

    private HomeworkSubmitAdapter submitAdapter;
    /**
     * Handed to the submission adapter at construction; the click handler indexes it with the
     * adapter position.
     */
    private  List<HomeworkReadDetail.SubmitStudent> submitStudentList = new ArrayList<>();

    @BindView(R.id.iv_anim_content_voice)
    ImageView iv_anim_content_voice;
    @BindView(R.id.iv_play_icon)
    ImageView iv_play_icon;
    /**
     * Stays null until the voice bar is first tapped, then is reused for later taps.
     */
    private AudioPlayer audioPlayer;

    @Override
    protected int getLayout() {
        return R.layout.activity_read_homework;
    }

    @Override
    protected void initView() {
        workId = getIntent().getIntExtra("workId",0);
        // EventBus rejects a second registration of the same subscriber, so registering only when
        // not already registered keeps a repeated initView from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Uses dark status-bar text where the device supports it, otherwise a gray status-bar
        // background instead.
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

        RxView.setOnClickListeners(this,iv_back,rl_voice);

        imageAdapter = new ReadHomeworkImageAdapter(images);
        // The tapped thumbnail and its index become the viewer's source view and start position in
        // images.
        imageAdapter.setClickListener((view,position)->viewImage((ImageView) view,position));
        rv_images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        rv_images.setHasFixedSize(true);
        rv_images.setAdapter(imageAdapter);

        submitAdapter = new HomeworkSubmitAdapter(submitStudentList);
        submitAdapter.setOnClickListener((view, position)->{
            // submitState 1 means the student has not submitted, so only a notice is shown and
            // nothing opens.
            if(submitStudentList.get(position).submitState == 1){
                showMessage("该学生还未提交作业，请耐心等待");
            }else{
                int readOverState = submitStudentList.get(position).readOverState;
                int workVoiceSubmitId = submitStudentList.get(position).workVoiceSubmitId;
                // readOverState 1 opens answer_detail and 2 opens homework_submit_detail, both
                // with workVoiceSubmitId as submitId; any other value does nothing.
                if(readOverState == 1){
                    Routers.open(this,"cydeto_teacher://answer_detail?submitId=" + workVoiceSubmitId);
                }else if(readOverState ==2){
                    //查看学生的提交作业详情
                    Routers.open(this,"cydeto_teacher://homework_submit_detail?submitId=" + workVoiceSubmitId);
                }
            }
        });
        rv_submit_list.setLayoutManager(new LinearLayoutManager(this));
        rv_submit_list.setHasFixedSize(true);
        rv_submit_list.setAdapter(submitAdapter);
    }

    @Override
    protected void getData() {
        // Also called from refreshData, so each call must fully overwrite the views and lists
        // rather than append.
        HttpRetrofit.getInstance().httpService.getHomeworkReadDetail(UserManager.getInstance().getLoginToken(),workId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result ->{
                    if(result.code == 200){
                        tv_homework_title.setText(result.data.title);
                        tv_content.setFullString(result.data.workContent);
                        // The voice URL is kept as the view's tag for onClick to read back; before
                        // a successful response it is absent and playVoice reports it.
                        rl_voice.setTag(result.data.voiceUrl);
                        // voiceSize is treated as milliseconds and shown in seconds with an "S"
                        // suffix.
                        tv_voice_length.setText(result.data.voiceSize/1000+"S");
                        tv_publish_time.setText("发布时间" + result.data.pushTime);

                        images.clear();
                        images.addAll(result.data.imgList);
                        imageAdapter.notifyDataSetChanged();
                        // An empty image list hides the horizontal strip entirely.
                        rv_images.setVisibility(images.isEmpty()?View.GONE:View.VISIBLE);

                        submitStudentList.clear();
                        submitStudentList.addAll(result.data.submitStudents);
                        submitAdapter.notifyDataSetChanged();

                    }else{
                        // A response with any code other than 200 shows the server's msg, and a
                        // thrown error shows the message mapped by HttpExceptionHandle.
                        showMessage(result.msg);
                    }
                },t->{
                    showMessage(HttpExceptionHandle.handleException(t).message);
                });
    }

    private void viewImage(ImageView imageView,int position){
        new XPopup.Builder(this)
                .asImageViewer(imageView, position, images, (popupView, position2) -> {
                    // While paging in the viewer, the source view is switched to the strip item at
                    // the new position so the popup tracks the matching thumbnail.
                    popupView.updateSrcView((ImageView) rv_images.getLayoutManager().findViewByPosition(position2));
                },new PopupImageLoader())
                .isShowSaveButton(false)
                .show();
    }

    /**
     * Toggles playback: the same URL while playing stops it, a different URL replaces it, and
     * otherwise playback starts. The playing animation is not started here but in onPrepared.
     */
    private void playVoice(String url){
        if(TextUtils.isEmpty(url)){
            showMessage("声音资源异常，无法播放");
            return;
        }
        if(audioPlayer == null){
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setOnPlayListener(this);
        }

        if(audioPlayer.isPlaying()){
            if(audioPlayer.getmAudioFile().equals(url)){
                audioPlayer.stop();
                ((AnimationDrawable)iv_anim_content_voice.getDrawable()).stop();
                // Stopping here resets the animation and icon directly, matching what onCompletion
                // and onPlayPause do.
                iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
            }else{
                audioPlayer.stop();
                audioPlayer.setDataSource(url);
                audioPlayer.start(AudioManager.STREAM_MUSIC);
            }
        }else{
            audioPlayer.setDataSource(url);
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_voice:
                // The tag is the voice URL stored by getData.
                playVoice((String) v.getTag());
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the screen leaves the foreground, and the bar is reset to
        // its idle look.
        if(audioPlayer != null && audioPlayer.isPlaying()){
            audioPlayer.stop();
            ((AnimationDrawable)iv_anim_content_voice.getDrawable()).stop();
            iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in initView.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void  refreshData(EventProtocol.HomeworkCommentSuccessful event){
        getData();
    }
    /**
     * Progress, errors and interruptions are left unhandled.
     */
    @Override
    public void onPlaying(long curPosition) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onInterrupt() {

    }

    /**
     * The ImageView's drawable must be an AnimationDrawable, since every callback here casts it.
     */
    @Override
    public void onPrepared() {
        ((AnimationDrawable)iv_anim_content_voice.getDrawable()).start();
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_pause);
    }

    @Override
    public void onCompletion() {
        ((AnimationDrawable)iv_anim_content_voice.getDrawable()).stop();
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
    }

    @Override
    public void onPlayPause() {
        ((AnimationDrawable)iv_anim_content_voice.getDrawable()).stop();
        iv_play_icon.setImageResource(R.drawable.icon_voicehomework_voicebar_play);
    }
}
