/*
 * Popup callback receiving the chosen class as an index into a list.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * 选择班级的回调
 */
public interface SelectRatingClassCallback extends XPopupCallback {

    void onSelect(int classIndex);
}
