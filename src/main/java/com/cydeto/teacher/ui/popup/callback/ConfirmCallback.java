/*
 * SimpleCallback with empty left and right click hooks; subclasses override only the buttons they
 * handle.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 通用的弹出确认框回调
 */
public class ConfirmCallback extends SimpleCallback {

    public void onClickLeft() {

    }

    public void onClickRight() {

    }
}
