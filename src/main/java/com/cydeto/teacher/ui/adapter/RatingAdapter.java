/*
 * Shows a list of course ratings, one row per Rating. Each row shows the course name, a coloured
 * initial, the nickname, stars, the time, optional tag labels, optional review text and an
 * optional image grid. Tapping a grid image opens a full-screen viewer. The list is held by
 * reference and read on every bind, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.lxj.xpopup.XPopup;
import com.nex3z.flowlayout.FlowLayout;
import com.cydeto.imlib.business.contact.core.query.PinYin;
import com.cydeto.teacher.R;
import com.cydeto.teacher.glide.PopupImageLoader;
import com.cydeto.teacher.http.entity.resp.Rating;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {

    /**
     * Backing list, stored exactly as passed to the constructor. Its size gives the row count.
     */
    private List<Rating> ratings;

    /**
     * One formatter is shared by every row. It prints year, month and day separated by slashes,
     * then two spaces, then hours and minutes.
     */
    private SimpleDateFormat sdfDateTime;

    /**
     * One image loader is shared by all image grids. It treats each grid item as a String URL and
     * loads it with Glide at the image's original size.
     */
    private NineGridImageViewAdapter nineGridImageViewAdapter = new NineGridImageViewAdapter() {

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, Object o) {
            String url = (String) o;
            Glide.with(context).load(url).override(Target.SIZE_ORIGINAL).into(imageView);
        }
    };

    public RatingAdapter(List<Rating> ratings) {
        this.ratings = ratings;
        sdfDateTime = new SimpleDateFormat("yy/MM/dd  HH:mm");
    }

    @NonNull
    @Override
    public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatingViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RatingViewHolder holder, int position) {

        // The position must be within ratings, since it is read without a bounds check.
        Rating rating = ratings.get(position);

        // 课程名
        holder.tv_class_name.setText(rating.courseInfo);
        // 用户头像
        char nickChar = rating.nick.substring(0, 1).toCharArray()[0];
        // The nick must have at least one character. Its first character is converted to pinyin,
        // and that pinyin selects the avatar background, so nicks with the same first character
        // get the same colour. The character itself is shown as the avatar text.
        String pinyin = String.valueOf(PinYin.getPinYin(nickChar));
        holder.tv_head.setBackgroundResource(StringUtils.getBackgroundColorByPinyin(pinyin));
        holder.tv_head.setText(String.valueOf(nickChar));
        // 用户昵称
        holder.tv_nickname.setText(rating.nick);
        // 打分星级
        holder.ratingBar.setRating(rating.level);
        // 时间
        holder.tv_date_time.setText(TimeUtils.millis2String(rating.scoreTime, sdfDateTime));
        // 快捷词
        if (rating.discussTagList.isEmpty()) {
            // With no tags, the whole label area is hidden.
            holder.fl_shortcut.setVisibility(View.GONE);
        } else {
            holder.fl_shortcut.setVisibility(View.VISIBLE);
            // Holders are reused for other rows, so the old labels are removed first. Without
            // this, a reused row would add its tags after the previous rating's labels.
            holder.fl_shortcut.removeAllViews();
            for (int i = 0; i < rating.discussTagList.size(); i++) {
                // One label is built per tag: 12-size text, 22dp high, 8dp padding on the left and
                // right, centred, over the shortcut label background.
                TextView textView = new TextView(holder.fl_shortcut.getContext());
                textView.setBackgroundResource(R.drawable.shape_rating_shortcut_label_bg);
                textView.setTextSize(12);
                textView.setTextColor(ContextCompat.getColor(holder.fl_shortcut.getContext(), R.color.c4e4e4e));
                textView.setGravity(Gravity.CENTER);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(22)
                );
                textView.setLayoutParams(params);
                textView.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                textView.setText(rating.discussTagList.get(i));
                holder.fl_shortcut.addView(textView);
            }
        }
        // 评论
        holder.tv_content.setVisibility(TextUtils.isEmpty(rating.review) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so a reused row never keeps an older
        // review.
        holder.tv_content.setText(rating.review);
        // 图片九宫格
        holder.nine_image.setVisibility(rating.imgsList.isEmpty() ? View.GONE : View.VISIBLE);
        // The shared loader is attached on every bind before the URLs, so the grid can load the
        // images as soon as it receives them.
        holder.nine_image.setAdapter(nineGridImageViewAdapter);
        holder.nine_image.setImagesData(rating.imgsList);
        // A tap opens an XPopup image viewer over the whole list, starting at the tapped index.
        // The save button is hidden.
        holder.nine_image.setItemImageClickListener((context, imageView, index, list) ->
                new XPopup.Builder(context)
                        .asImageViewer(imageView, index, list, (po, pos) -> {
                            // As the viewer changes page, it is pointed at the grid cell with the
                            // same index, so closing it returns to that thumbnail.
                            po.updateSrcView((ImageView) holder.nine_image.getChildAt(pos));
                        }, new PopupImageLoader())
                        .isShowSaveButton(false)
                        .show()
        );
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the backing list.
        return ratings.size();
    }

    /**
     * Holds the row's views. ButterKnife fills the annotated fields when the holder is created.
     */
    static class RatingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        @BindView(R.id.tv_head)
        TextView tv_head;

        @BindView(R.id.ratingBar)
        MaterialRatingBar ratingBar;

        @BindView(R.id.tv_nickname)
        TextView tv_nickname;

        @BindView(R.id.tv_date_time)
        TextView tv_date_time;

        @BindView(R.id.fl_shortcut)
        FlowLayout fl_shortcut;

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.nine_image)
        NineGridImageView nine_image;

        public RatingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the fields through RatingAdapter$RatingViewHolder_ViewBinding. It must run
            // before onBindViewHolder uses any field.
            ButterKnife.bind(this, itemView);
        }
    }
}
