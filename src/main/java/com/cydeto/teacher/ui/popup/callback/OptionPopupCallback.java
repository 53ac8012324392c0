package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 通用的选项
 */
public class OptionPopupCallback extends SimpleCallback {

    /**
     * 点击了是
     */
    public void onClickYes() {

    }
}
