package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 选择班级的回调
 */
public class PickerExamClassCallback extends SimpleCallback {

    /**
     * 选择了班级
     *
     * @param classId 班级id
     */
    public void onSelectClass(int classId, String className) {

    }
}
