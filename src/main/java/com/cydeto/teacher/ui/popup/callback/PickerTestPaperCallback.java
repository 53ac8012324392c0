/*
 * SimpleCallback with an empty onSelectTestPaper hook that receives the chosen ExamTestPaper;
 * subclasses override it as needed.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;
import com.cydeto.teacher.http.entity.resp.ExamTestPaper;

/**
 * 选择试卷
 */
public class PickerTestPaperCallback extends SimpleCallback {

    public void onSelectTestPaper(ExamTestPaper examTestPaper) {

    }
}
