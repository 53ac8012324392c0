package com.cydeto.teacher.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cydeto.teacher.R;

/**
 * Asks whether to delete the timetabled lesson: the same yes/cancel popup as AskFinishCoursePopup
 * with its own question.
 */
public class DeletePublishClassTimetablePopup extends AskFinishCoursePopup {

    public DeletePublishClassTimetablePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_delete_publish_class_timetable;
    }
}
