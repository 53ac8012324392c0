package com.cydeto.teacher.nimex;

/**
 * What an AudioPlayer reports while it plays; positions in milliseconds.
 */
public interface OnPlayListener {

    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);

    void onPlayPause();
}
