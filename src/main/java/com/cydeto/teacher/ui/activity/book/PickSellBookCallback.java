/*
 * Popup callback whose onClickYes receives the books ticked in PickSellBookPopup; its default does
 * nothing.
 */
package com.cydeto.teacher.ui.activity.book;

import com.lxj.xpopup.interfaces.SimpleCallback;
import com.cydeto.teacher.model.PickBook;

import java.util.List;

public class PickSellBookCallback extends SimpleCallback {

    public void onClickYes(List<PickBook> books) {
    }
}
