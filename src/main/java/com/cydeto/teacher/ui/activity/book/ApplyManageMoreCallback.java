/*
 * XPopup callback with empty edit and recall hooks for subclasses to override.
 */
package com.cydeto.teacher.ui.activity.book;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class ApplyManageMoreCallback extends SimpleCallback {
    public void onClickEdit(){}
    public void onClickReCall(){}
}
