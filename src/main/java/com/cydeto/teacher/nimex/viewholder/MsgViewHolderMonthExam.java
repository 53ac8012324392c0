/*
 * Displays a monthly exam notice on the invite-student selector background, and opens the exam
 * route when tapped. The exam name comes from the title of a MonthExamAttachment.
 * inflateContentView caches tv_exam_name, which bindContentView then fills.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.MonthExamAttachment;

public class MsgViewHolderMonthExam extends MsgViewHolderBase {

    private TextView tv_exam_name;

    public MsgViewHolderMonthExam(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_exam_name = findViewById(R.id.tv_exam_name);
    }

    @Override
    protected void bindContentView() {
        MonthExamAttachment attachment = (MonthExamAttachment) message.getAttachment();
        tv_exam_name.setText(attachment.getMsgTitle());
    }

    @Override
    protected void onItemClick() {
        Routers.open(context, "cydeto_teacher://exam");
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_month_exam;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.selector_message_invite_student_bg;
    }
}
