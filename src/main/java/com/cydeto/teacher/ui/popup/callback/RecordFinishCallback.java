/*
 * Popup callback receiving the finished recording's file path and its duration.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

public interface RecordFinishCallback extends XPopupCallback {

    /**
     * 录音完成了
     */
    void onRecordFinished(String path, long duration);

}
