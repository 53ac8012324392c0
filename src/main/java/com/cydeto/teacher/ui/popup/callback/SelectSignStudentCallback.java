/*
 * Popup callback receiving the selected students as Integer values once selection finishes.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.List;

/**
 * 选择签到学生
 */
public interface SelectSignStudentCallback extends XPopupCallback {

    void onSelectFinish(List<Integer> selectStudents);

}
