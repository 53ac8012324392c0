/*
 * Bottom sheet that either records a new AAC clip or plays back an existing one. The mode is
 * chosen by whether dataSource is null. Taps on the main button drive the AudioRecorder or the
 * AudioPlayer. Recorder callbacks move the UI from the start prompt to recording and then to a
 * finished clip. Player callbacks update the time label and the progress ring. Finish and delete
 * report the path and length to the RecordFinishCallback as the sheet closes, and onDismiss stops
 * recording, timer and playback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.AudioPlayer;
import com.cydeto.teacher.nimex.OnPlayListener;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.callback.RecordFinishCallback;
import com.cydeto.teacher.utils.Log;
import com.cydeto.teacher.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class RecordPopup extends BottomPopupView implements IAudioRecordCallback, OnPlayListener, RxView.Action<View> {
    private TextView tv_cancel;
    private TextView tv_voice_length;
    private DonutProgress progress_bar;
    private ImageView iv_button;
    private RelativeLayout rl_bottom;
    private TextView tv_delete;
    private TextView tv_finish;
    private TextView tv_tip;
    /**
     * Interval observable built once in onCreate. Each subscribe in onRecordStart starts its own
     * count from 0.
     */
    private Observable time;
    /**
     * Handle for the running elapsed-time display. It is disposed when a recording succeeds, fails
     * or is cancelled, and on dismiss.
     */
    private Disposable disposable;

    private AudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;
    /**
     * Null means record mode and non-null means playback mode. It is set by the constructor or
     * onRecordSuccess and cleared by deleteVoice.
     */
    private String dataSource;
    /**
     * Clip length taken from the constructor or onRecordSuccess. It feeds the length label and the
     * progress ring maximum.
     */
    private long audioLength;

    public RecordPopup(Context context, String dataSource, long audioLength) {
        super(context);
        this.dataSource = dataSource;
        this.audioLength = audioLength;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

        // Emits 0, 1, 2, … once a second on the main thread. The tick with value 2 is shown as
        // formatTime(2000).
        time = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread());

        // AAC recorder with a limit of 5 * 60 = 300. Reaching that limit arrives in
        // onRecordReachedMaxTime.
        audioRecorder = new AudioRecorder(getContext(), RecordType.AAC, 5 * 60, this);
        audioPlayer = new AudioPlayer(getContext());
        audioPlayer.setOnPlayListener(this);
        // An existing clip opens straight in playback mode with the delete and finish row visible.
        // Otherwise the sheet starts in record mode with that row hidden, so there is nothing to
        // delete or finish.
        if (dataSource != null) {
            iv_button.setImageResource(R.drawable.icon_voicehomework_play);
            audioPlayer.setDataSource(dataSource);
            tv_voice_length.setText(StringUtils.formatTime(audioLength));
            tv_tip.setText(null);
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            iv_button.setImageResource(R.drawable.icon_voicehomework_start);
            tv_voice_length.setText(null);
            rl_bottom.setVisibility(View.INVISIBLE);
            tv_tip.setText("点击开始录音");
        }

    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_voice_length = findViewById(R.id.tv_voice_length);
        progress_bar = findViewById(R.id.progress_bar);
        iv_button = findViewById(R.id.iv_button);
        tv_tip = findViewById(R.id.tv_tip);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_delete = findViewById(R.id.tv_delete);
        tv_finish = findViewById(R.id.tv_finish);
        RxView.setOnClickListeners(this, tv_cancel, iv_button, tv_delete, tv_finish);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_record;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.iv_button:
                clickPlay();
                break;
            case R.id.tv_delete:
                deleteVoice();
                break;
            case R.id.tv_finish:
                finishRecord();
                break;
        }
    }

    /**
     * One button serves both modes. With a clip it pauses, resumes or starts playback depending on
     * the player's state. Without a clip it starts recording, or ends the current recording with
     * completeRecord(false).
     */
    private void clickPlay() {
        if (dataSource != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else if (audioPlayer.isPause()) {
                audioPlayer.continuePlay();
            } else {
                audioPlayer.start(AudioManager.STREAM_MUSIC);
            }
        } else {
            if (audioRecorder.isRecording()) {
                audioRecorder.completeRecord(false);
            } else {
                audioRecorder.startRecord();
            }
        }
    }

    /**
     * Reports the current path and length to the RecordFinishCallback as the sheet closes.
     */
    private void finishRecord() {
        if (FileUtils.isFileExists(dataSource)|| !TextUtils.isEmpty(dataSource)) {
            RecordFinishCallback callback = (RecordFinishCallback) popupInfo.xPopupCallback;
            dismissWith(()->callback.onRecordFinished(dataSource,audioLength));
        }
    }

    /**
     * Stops any playback, deletes the file if it exists, and resets every view to record mode. It
     * then closes the sheet and reports null and 0 to the callback.
     */
    private void deleteVoice() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }

        if (FileUtils.isFileExists(dataSource)) {
            FileUtils.delete(dataSource);
        }
        // The lambda below reads these fields when it runs, so the callback receives the cleared
        // values and not the deleted path.
        dataSource = null;
        audioLength = 0;
        tv_voice_length.setText(null);
        progress_bar.setProgress(0);
        tv_tip.setText("点击开始录音");
        iv_button.setImageResource(R.drawable.icon_voicehomework_start);
        rl_bottom.setVisibility(View.INVISIBLE);
        RecordFinishCallback callback = (RecordFinishCallback) popupInfo.xPopupCallback;
        dismissWith(()->callback.onRecordFinished(dataSource,audioLength));
    }

    @Override
    protected void onDismiss() {
        // Runs on every dismiss, including after finish or delete. Afterwards audioPlayer is null,
        // and onInterrupt null-checks it.
        audioRecorder.completeRecord(true);
        if (disposable != null) {
            disposable.dispose();
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
        audioPlayer = null;
        super.onDismiss();
    }

    @Override
    public void onRecordReady() {
        Log.e("onRecordReady");
    }

    @Override
    public void onRecordStart(File file, RecordType recordType) {
        // Starts a fresh count at 0 and shows each tick as milliseconds. For example, 65 ticks
        // become formatTime(65000).
        disposable = time.subscribe((Consumer<Long>) aLong -> tv_voice_length.setText(StringUtils.formatTime(aLong * 1000L)));
        Log.e("onRecordStart...RecordType" + recordType.getOutputFormat());
        tv_tip.setText("点击结束录音");
        iv_button.setImageResource(R.drawable.icon_voicehomework_finish);
    }

    @Override
    public void onRecordSuccess(File file, long l, RecordType recordType) {
        Log.e("onRecordSuccess...File=" + file.getPath() + "length = " + l);
        // l becomes the stored length, which onPrepared later uses as the progress ring maximum.
        audioLength = l;
        disposable.dispose();
        // Setting dataSource to the new file path switches clickPlay into playback mode.
        dataSource = file.getPath();
        audioPlayer.setDataSource(dataSource);
        rl_bottom.setVisibility(View.VISIBLE);
        tv_tip.setText(null);
        iv_button.setImageResource(R.drawable.icon_voicehomework_play);
    }

    @Override
    public void onRecordFail() {
        Log.e("onRecordFail");
        if (disposable != null) {
            disposable.dispose();
        }
        // Returns to the record prompt. dataSource is still null, because recording only starts in
        // record mode, so the next tap starts a new recording.
        tv_voice_length.setText(null);
        tv_tip.setText("点击开始录音");
        iv_button.setImageResource(R.drawable.icon_voicehomework_start);
    }

    @Override
    public void onRecordCancel() {
        Log.e("onRecordCancel");
        if (disposable != null) {
            disposable.dispose();
        }
        // Same reset as a failed recording: the timer stops and the next tap records again.
        tv_voice_length.setText(null);
        tv_tip.setText("点击开始录音");
        iv_button.setImageResource(R.drawable.icon_voicehomework_start);
    }

    @Override
    public void onRecordReachedMaxTime(int i) {
        audioRecorder.handleEndRecord(true, i);
        Log.e("onRecordReachedMaxTime..." + i);
    }

    @Override
    public void onPrepared() {
        tv_voice_length.setText(StringUtils.formatTime(0L));
        // The ring maximum is the clip length cast to int, and onPlaying casts positions the same
        // way for setProgress.
        progress_bar.setMax((int)audioLength);
    }

    @Override
    public void onCompletion() {
        iv_button.setImageResource(R.drawable.icon_voicehomework_play);
        // Fills the ring completely, so it does not stop at the last position onPlaying reported.
        progress_bar.setProgress(progress_bar.getMax());
    }

    @Override
    public void onInterrupt() {
        // audioPlayer is null after dismiss, so the null check comes first.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onPlaying(long l) {
        // Each position update sets the pause icon, so the button offers pause while audio is
        // playing.
        iv_button.setImageResource(R.drawable.icon_voicehomework_pause);
        tv_voice_length.setText(StringUtils.formatTime(l));
        Log.e("onPlaying..." + l);
        progress_bar.setProgress((int) l);
    }

    @Override
    public void onPlayPause() {
        Log.e("onPlayPause...");
        iv_button.setImageResource(R.drawable.icon_voicehomework_play);
    }
}
