/*
 * Renders an advertising card with a title, an abstract and a remote image from an
 * AdvertisingAttachment, hides avatarLeft, and opens the attachment's link through the in-app web
 * route on tap. inflateContentView caches the three views, so it must run before bindContentView,
 * or the fields are still null.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.AdvertisingAttachment;

public class MsgViewHolderAdvertising extends MsgViewHolderBase {

    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_image;

    public MsgViewHolderAdvertising(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_image = findViewById(R.id.iv_image);
    }

    @Override
    protected void bindContentView() {
        avatarLeft.setVisibility(View.GONE);

        AdvertisingAttachment attachment = (AdvertisingAttachment) message.getAttachment();
        tv_title.setText(attachment.getMsgTitle());
        tv_content.setText(attachment.getMsgAbstract());
        // Glide loads the image asynchronously and ties the request to the lifecycle of view, so
        // the ImageView fills in after binding has returned.
        Glide.with(view).load(attachment.getImgUrl()).into(iv_image);
    }

    @Override
    protected void onItemClick() {
        AdvertisingAttachment attachment = (AdvertisingAttachment) message.getAttachment();
        // The link is percent-encoded so that characters such as ? or & inside it stay part of the
        // single url parameter and do not split the outer query string.
        Routers.open(context, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(attachment.getLink()));
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_advertising;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.shape_item_white_bg;
    }
}
