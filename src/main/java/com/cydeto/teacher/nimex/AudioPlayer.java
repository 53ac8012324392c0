/*
 * Plays one source at a time. start releases any previous MediaPlayer, makes a new one and
 * prepares it asynchronously. Callbacks are compared with the player field, so ones from a
 * replaced player do nothing. While playing, the playing runnable reports the position every 500
 * ms on the main looper. Completion, stop and errors all go through release, which clears the
 * player before the listener hears about it.
 */
package com.cydeto.teacher.nimex;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio file or URL through Android's MediaPlayer and reports to its OnPlayListener:
 * prepared, the position every half second while playing, pause, completion, interruption by
 * stop(), errors.
 */
public class AudioPlayer {

    private static final long PLAYING_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String mAudioFile;
    private OnPlayListener listener;
    private boolean pause;

    /**
     * The runnable reposts itself only while a player exists and is not paused, so pausing or
     * releasing stops the reports. removeCallbacks in pause and release also drops a run that is
     * already waiting.
     */
    private final Runnable playing = new Runnable() {
        @Override
        public void run() {
            if (player != null && !pause) {
                if (listener != null) {
                    listener.onPlaying(player.getCurrentPosition());
                }
                handler.postDelayed(this, PLAYING_INTERVAL);
            }
        }
    };

    /** context: the screen that plays (the player needs nothing from it). */
    public AudioPlayer(Context context) {
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String audioFile) {
        this.mAudioFile = audioFile;
    }

    public String getmAudioFile() {
        return mAudioFile;
    }

    /** Plays the data source from its start on the given stream (AudioManager.STREAM_...). */
    public void start(int audioStreamType) {
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setAudioStreamType(audioStreamType);
        mediaPlayer.setOnPreparedListener(mp -> {
            // Ignores the callbacks of a player that is no longer the current one.
            if (mp != player) {
                return;
            }
            // A pause requested while the player was still preparing sets only the flag, so here
            // the player stays unstarted until continuePlay.
            if (!pause) {
                mp.start();
            }
            if (listener != null) {
                listener.onPrepared();
            }
            // The reports are posted even when paused, but the runnable does nothing until
            // continuePlay posts it again.
            handler.post(playing);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mp != player) {
                return;
            }
            // The player is released before onCompletion, so the listener already sees isPlaying
            // false and may call start again.
            release();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                fail("播放出错(" + what + ")");
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(mAudioFile);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be set or prepared ends here. fail releases the player first
            // and then reports the error.
            fail("无法播放: " + e.getMessage());
        }
    }

    /** True from start() until it ends, is stopped or paused. */
    public boolean isPlaying() {
        return player != null && !pause;
    }

    public boolean isPause() {
        return player != null && pause;
    }

    public void pause() {
        if (isPlaying()) {
            pause = true;
            handler.removeCallbacks(playing);
            // While the player is still preparing it is not playing, and pausing it would be
            // invalid, so only the flag and the listener are updated.
            if (player.isPlaying()) {
                player.pause();
            }
            if (listener != null) {
                listener.onPlayPause();
            }
        }
    }

    public void continuePlay() {
        if (isPause()) {
            pause = false;
            player.start();
            handler.post(playing);
        }
    }

    /** Ends playback; a player that was playing or paused reports onInterrupt. */
    public void stop() {
        // With no player, stop does nothing and reports nothing.
        if (player != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    private void fail(String error) {
        release();
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void release() {
        handler.removeCallbacks(playing);
        pause = false;
        if (player != null) {
            MediaPlayer mp = player;
            // The field is cleared before release, so isPlaying and isPause read false at once and
            // the callbacks treat mp as stale.
            player = null;
            mp.release();
        }
    }
}
