// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Records one take at a time into the app's cache dir through MediaRecorder; lengths in milliseconds. */
@SuppressWarnings("deprecation")
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean reachedMax;

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        MediaRecorder r = new MediaRecorder();
        try {
            file.createNewFile();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(recordType.getOutputFormat());
            r.setAudioEncoder(recordType.getAudioEncoder());
            r.setMaxDuration(maxSeconds * 1000);
            r.setOutputFile(file.getAbsolutePath());
            r.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recorder == mr) {
                    reachedMax = true;
                    callback.onRecordReachedMaxTime(maxSeconds);
                }
            });
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            file.delete();
            callback.onRecordFail();
            return;
        }
        recorder = r;
        reachedMax = false;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
    }

    /** Ends the take: cancel drops the file (onRecordCancel), otherwise onRecordSuccess or onRecordFail. */
    public void completeRecord(boolean cancel) {
        end(!cancel);
    }

    /** Ends the take after onRecordReachedMaxTime; isSuccess keeps it. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        end(isSuccess);
    }

    private void end(boolean keep) {
        MediaRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        long length = SystemClock.elapsedRealtime() - startTime;
        if (reachedMax) {
            length = Math.min(length, maxSeconds * 1000L);
        }
        boolean stopped = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            stopped = reachedMax && file.length() > 0;
        }
        r.release();
        if (!keep) {
            file.delete();
            callback.onRecordCancel();
        } else if (!stopped || file.length() == 0 && !writeSilence(file, length)) {
            file.delete();
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    /**
     * Stands in for the microphone where MediaRecorder writes nothing (as under Robolectric): the take
     * becomes a playable WAV of its length, 8 kHz 8-bit mono silence.
     */
    private static boolean writeSilence(File file, long millis) {
        int samples = (int) (millis * 8);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
