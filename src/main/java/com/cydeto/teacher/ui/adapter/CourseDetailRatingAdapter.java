/*
 * Lists course ratings: each row shows an initial avatar, the nickname, either stars with a time
 * or the tv_un_rating label, tag chips, review text and an image grid that opens a full-screen
 * viewer on tap. One grid adapter and one date format are built in the constructor and shared by
 * all rows. onBindViewHolder resets every part of the recycled row from a CourseDetailRating,
 * because a holder may still carry an earlier item's state.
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
import com.cydeto.teacher.http.entity.resp.CourseDetailRating;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CourseDetailRatingAdapter extends RecyclerView.Adapter<CourseDetailRatingAdapter.RatingViewHolder> {

    private List<CourseDetailRating> ratings;
    private NineGridImageViewAdapter nineGridImageViewAdapter;
    private SimpleDateFormat sdfDateTime;

    public CourseDetailRatingAdapter(List<CourseDetailRating> ratings) {
        this.ratings = ratings;

        // Grid cells receive entries of imgList as Object; each is cast to a String path and
        // loaded by Glide at the image's original size rather than scaled to the cell.
        nineGridImageViewAdapter = new NineGridImageViewAdapter() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, Object imageInfo) {
                String path = (String) imageInfo;
                Glide.with(context).load(path)
                        .override(Target.SIZE_ORIGINAL)
                        .into(imageView);
            }
        };

        // Two-digit month, day and year, two spaces, then 24-hour hour and minute.
        sdfDateTime = new SimpleDateFormat("MM/dd/yy  HH:mm");
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_detail_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        CourseDetailRating rating = ratings.get(position);

        // The avatar shows the first character of the nickname, and the pinyin of that character
        // is handed to StringUtils to pick the background resource.
        char c = rating.nick.substring(0, 1).toCharArray()[0];
        String pinyin = String.valueOf(PinYin.getPinYin(c));
        holder.tv_head.setBackgroundResource(StringUtils.getBackgroundColorByPinyin(pinyin));
        holder.tv_head.setText(String.valueOf(c));

        holder.tv_name.setText(rating.nick);

        // reviewStatus 2 hides the stars and time and shows tv_un_rating; any other value shows
        // the stars at level and scoreTime, read as epoch milliseconds, through sdfDateTime. Both
        // branches set all three views, so no earlier visibility survives.
        if (rating.reviewStatus == 2) {
            holder.ratingBar.setVisibility(View.GONE);
            holder.tv_date_time.setVisibility(View.GONE);

            holder.tv_un_rating.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.tv_un_rating.setVisibility(View.GONE);
            holder.ratingBar.setRating(rating.level);

            holder.tv_date_time.setVisibility(View.VISIBLE);
            holder.tv_date_time.setText(TimeUtils.millis2String(rating.scoreTime, sdfDateTime));
        }

        if (rating.discussTagList.isEmpty()) {
            holder.fl_shortcut.setVisibility(View.GONE);
        } else {
            holder.fl_shortcut.setVisibility(View.VISIBLE);
            // Old chips are removed first; without this a recycled row would append the new tags
            // after the previous item's tags.
            holder.fl_shortcut.removeAllViews();

            for (int i = 0; i < rating.discussTagList.size(); i++) {

                TextView mTv = new TextView(holder.fl_shortcut.getContext());
                mTv.setBackgroundResource(R.drawable.shape_rating_shortcut_label_bg);
                mTv.setTextSize(12);
                mTv.setTextColor(ContextCompat.getColor(holder.fl_shortcut.getContext(), R.color.c4e4e4e));
                mTv.setGravity(Gravity.CENTER);
                // Each chip is 22dp high with 8dp side padding, so on a screen with density 3 it
                // is 66px high with 24px padding on each side; the width follows the text.
                mTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(22)));
                mTv.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                mTv.setText(rating.discussTagList.get(i));
                holder.fl_shortcut.addView(mTv);

            }
        }

        holder.tv_rating_content.setVisibility(TextUtils.isEmpty(rating.review) ? View.GONE : View.VISIBLE);
        holder.tv_rating_content.setText(rating.review);

        holder.nine_image.setVisibility(rating.imgList.isEmpty() ? View.GONE : View.VISIBLE);
        // Adapter and data are set on every bind because the grid belongs to the recycled holder;
        // visibility depends only on whether imgList has entries.
        holder.nine_image.setAdapter(nineGridImageViewAdapter);
        holder.nine_image.setImagesData(rating.imgList);

        // Tapping an image opens a viewer on the tapped index; as the user swipes, the listener
        // points the viewer at the grid cell for the new position so its closing animation lands
        // on the matching thumbnail. The save button is turned off.
        holder.nine_image.setItemImageClickListener((context, imageView, index, list) -> new XPopup.Builder(context)
                .asImageViewer(imageView, index, list, (popupImageView, position1) -> popupImageView.updateSrcView(((ImageView) holder.nine_image.getChildAt(position1))), new PopupImageLoader())
                .isShowSaveButton(false)
                .show()
        );
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    static class RatingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_head)
        TextView tv_head;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_un_rating)
        TextView tv_un_rating;

        @BindView(R.id.tv_date_time)
        TextView tv_date_time;

        @BindView(R.id.ratingBar)
        MaterialRatingBar ratingBar;

        @BindView(R.id.fl_shortcut)
        FlowLayout fl_shortcut;

        @BindView(R.id.tv_rating_content)
        TextView tv_rating_content;

        @BindView(R.id.nine_image)
        NineGridImageView nine_image;

        public RatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
