package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 修改头像的回调
 */
public class AlterHeadCallback extends SimpleCallback {

    /**
     * 点击了相机
     */
    public void onClickCamera() {

    }

    /**
     * 点击了相册
     */
    public void onClickAlbum() {

    }
}
