/*
 * Callback receiving the chosen class ids; VoiceHomeworkSelectClassPopup calls it only with a
 * non-empty list.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.List;

/**
 * 选择布置作业的班级
 */
public interface SelectPublishHomeworkClassCallback extends XPopupCallback {

    void onSelectFinish(List<Integer> classIds);
}
