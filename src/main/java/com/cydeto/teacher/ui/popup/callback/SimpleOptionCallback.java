/*
 * SimpleCallback with empty left and right click hooks for subclasses to override.
 */
package com.cydeto.teacher.ui.popup.callback;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class SimpleOptionCallback extends SimpleCallback {

    public void onLeftClick() {

    }

    public void onRightClick() {

    }

}
