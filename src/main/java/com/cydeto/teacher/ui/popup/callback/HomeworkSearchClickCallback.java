/*
 * Popup callback reporting a tapped search result's homework id and list position.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

public interface HomeworkSearchClickCallback extends XPopupCallback {

    void onClickHomework(int homeworkId, int position);

}
