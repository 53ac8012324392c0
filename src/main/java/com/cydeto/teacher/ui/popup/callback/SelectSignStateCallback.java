/*
 * Popup callback reporting a chosen sign-in state, with constants STATE_ATTENDANCE = 1 and
 * STATE_ABSENT = 2.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * 选择签到状态
 */
public interface SelectSignStateCallback extends XPopupCallback {

    int STATE_ATTENDANCE = 1;

    int STATE_ABSENT = 2;

    void onSelect(int selectState);

}
