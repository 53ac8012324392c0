/*
 * Popup callback reporting a tapped draft by its id and list position.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * 点击草稿的回调
 */
public interface DraftClickCallback extends XPopupCallback {

    void onClickDraft(int draftId, int position);

}
