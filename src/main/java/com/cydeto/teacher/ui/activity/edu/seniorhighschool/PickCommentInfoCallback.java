/*
 * A popup callback that adds onPick to report a chosen id and name.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PickCommentInfoCallback extends SimpleCallback {

    public void onPick(int id, String text){}
}
