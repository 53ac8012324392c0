// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.media.record;

import android.media.MediaRecorder;

public enum RecordType {
    AMR(MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB, ".amr"),
    AAC(MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC, ".aac");

    private final int outputFormat;
    private final int audioEncoder;
    private final String fileSuffix;

    RecordType(int outputFormat, int audioEncoder, String fileSuffix) {
        this.outputFormat = outputFormat;
        this.audioEncoder = audioEncoder;
        this.fileSuffix = fileSuffix;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    int getAudioEncoder() {
        return audioEncoder;
    }

    String getFileSuffix() {
        return fileSuffix;
    }
}
