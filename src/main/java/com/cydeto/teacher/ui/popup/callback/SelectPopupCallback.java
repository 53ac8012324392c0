/*
 * SimpleCallback with an empty onDismissWithParameter hook that receives a SelectCourseElement. It
 * also defines six int constants, 1 to 6, labelled class, teacher, address, classroom, book and
 * chapter.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;
import com.cydeto.teacher.model.SelectCourseElement;

public class SelectPopupCallback extends SimpleCallback {

    public static final int CLASS = 1;

    public static final int TEACHER = 2;

    public static final int ADDRESS = 3;

    public static final int CLASSROOM = 4;

    public static final int BOOK = 5;

    public static final int CHAPTER = 6;

    public void onDismissWithParameter(SelectCourseElement element) {

    }

}
