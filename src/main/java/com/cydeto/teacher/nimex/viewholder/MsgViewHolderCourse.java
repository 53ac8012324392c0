/*
 * Displays a course notification card with a title and an abstract from a CourseAttachment and
 * hides avatarLeft. On tap, it dispatches on the attachment's educType to either a route or an
 * event. The two TextView fields are set by inflateContentView and must exist before
 * bindContentView writes into them.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.nimex.attachment.CourseAttachment;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderCourse extends MsgViewHolderBase {

    private TextView tv_title;
    private TextView tv_content;

    public MsgViewHolderCourse(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        avatarLeft.setVisibility(View.GONE);

        CourseAttachment attachment = (CourseAttachment) message.getAttachment();
        tv_title.setText(attachment.getMsgTitle());
        tv_content.setText(attachment.getMsgAbstract());
    }

    @Override
    protected void onItemClick() {
        CourseAttachment attachment = (CourseAttachment) message.getAttachment();
        if (attachment.getEducType() == 1 || attachment.getEducType() == 2) {
            Routers.open(context, "cydeto_teacher://course_detail?courseId=" + attachment.getBisId());
        } else if (attachment.getEducType() == 4) {
            Routers.open(context, "cydeto_teacher://class_transaction_detail?applyId=" + attachment.getBisId());
        } else if (attachment.getEducType() == 3) {
            // Type 3 opens no page: it posts ClickCourseMessage on the default EventBus for its
            // subscribers, then closes P2PMessageActivity only when one is present in the activity
            // stack.
            EventBus.getDefault().post(new EventProtocol.ClickCourseMessage());

            if (ActivityUtils.isActivityExistsInStack(P2PMessageActivity.class)) {
                ActivityUtils.finishActivity(P2PMessageActivity.class);
            }
        } else if (attachment.getEducType() == 5) {
            Routers.open(context, "cydeto_teacher://exam_detail?examId=" + attachment.getBisId());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_course;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.shape_item_white_bg;
    }
}
