/*
 * Popup callback for the exit prompt: one method saves changes and exits, the other discards the
 * changes.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * 询问退出发布作业
 */
public interface AskExitPublishHomeworkCallback extends XPopupCallback {

    void saveChangeAndExit();

    void giveUpChange();
}
