/*
 * Popup callback that receives an OpenCourseLocationModel when the popup triggers clickOpenCourse.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;
import com.cydeto.teacher.model.OpenCourseLocationModel;

public interface OpenCoursePopupCallback extends XPopupCallback {

    void clickOpenCourse(OpenCourseLocationModel location);
}
