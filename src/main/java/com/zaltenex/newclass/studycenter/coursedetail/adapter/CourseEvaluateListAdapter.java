/*
 * Shows a course's evaluations in a RecyclerView, with an optional "own evaluation" row placed
 * before the shared list of evaluations. getItemCount and getItemViewType both depend on whether
 * mEvaluate is set, so that one field decides whether position 0 is the own row or the first list
 * row. onBindViewHolder then shifts positions back by one to index mDatas when the own row is
 * present. Both row kinds fill the user name, formatted time, star count, content, avatar and an
 * optional reply line in the same way.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu24.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.widget.StudyCenterEvaluateStarsCountView;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseEvaluateListAdapter extends AbstractBaseRecycleViewAdapter<EvaluateBean> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so both
     * methods must use the same values.
     */
    public static final int TYPE_OWN_EVALUATE = 1;
    public static final int TYPE_ALL_EVALUATE = 2;

    /**
     * When non-null, this evaluation takes position 0 and pushes every mDatas entry down one
     * position.
     */
    private EvaluateBean mEvaluate;

    /**
     * Only stores the value and does not refresh the list, so the item count and view types change
     * only after the adapter is notified.
     */
    public void setmEvaluate(EvaluateBean evaluate) {
        this.mEvaluate = evaluate;
    }

    public CourseEvaluateListAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the returned item view
     * itself, while the parent still supplies the layout params.
     */
    private View initItemLayoutInflater(ViewGroup parent, int resource) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return layoutInflater.inflate(resource, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_OWN_EVALUATE:
                return new CourseOwnEvaluateViewHolder(initItemLayoutInflater(parent, R.layout.sc_item_course_my_evaluate));
            case TYPE_ALL_EVALUATE:
                return new CourseItemEvaluateViewHolder(initItemLayoutInflater(parent, R.layout.sc_item_course_evaluate));
        }
        return null;
    }

    /**
     * Holds the views of the own-evaluation row, which is bound from mEvaluate rather than from
     * mDatas.
     */
    public class CourseOwnEvaluateViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mHeadRootLayout;
        public ImageView mHeadUserHeaderView;
        public TextView mHeadUserNameView;
        public TextView mHeadTimeView;
        public StudyCenterEvaluateStarsCountView mHeadStarsView;
        public TextView mHeadContentView;
        public TextView mItemReplyContentView;

        public CourseOwnEvaluateViewHolder(View itemView) {
            super(itemView);

            mHeadRootLayout = itemView.findViewById(R.id.course_my_evaluate_root_view);
            mHeadUserHeaderView = itemView.findViewById(R.id.course_my_evaluate_header_view);
            mHeadUserNameView = itemView.findViewById(R.id.course_my_evaluate_user_name_view);
            mHeadTimeView = itemView.findViewById(R.id.course_my_evaluate_time_view);
            mHeadStarsView = itemView.findViewById(R.id.course_my_evaluate_stars_view);
            mHeadContentView = itemView.findViewById(R.id.course_my_evaluate_comment_view);
            mItemReplyContentView = itemView.findViewById(R.id.course_my_evaluate_reply_view);
        }
    }

    /**
     * Holds the views of a list row; its header layout is shown only on the first list row.
     */
    public class CourseItemEvaluateViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mItemHeaderLayout;
        public ImageView mItemUserHeaderImage;
        public TextView mItemUserNameView;
        public TextView mItemTimeView;
        public StudyCenterEvaluateStarsCountView mItemStarsView;
        public TextView mItemContentView;
        public TextView mItemReplyContentView;

        public CourseItemEvaluateViewHolder(View itemView) {
            super(itemView);

            mItemHeaderLayout = itemView.findViewById(R.id.item_course_evaluate_header);
            mItemUserHeaderImage = itemView.findViewById(R.id.item_course_evaluate_header_view);
            mItemUserNameView = itemView.findViewById(R.id.item_course_evaluate_user_name_view);
            mItemTimeView = itemView.findViewById(R.id.item_course_evaluate_time_view);
            mItemStarsView = itemView.findViewById(R.id.item_course_evaluate_stars_view);
            mItemContentView = itemView.findViewById(R.id.item_course_evaluate_content_view);
            mItemReplyContentView = itemView.findViewById(R.id.item_course_evaluate_reply_view);
        }
    }

    /**
     * Formats createDate, passed to Date as epoch milliseconds, into minute precision, for example
     * "2020-01-05 14:30".
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseOwnEvaluateViewHolder) {
            CourseOwnEvaluateViewHolder headHolder = (CourseOwnEvaluateViewHolder) holder;

            // If there is no own evaluation, the whole row is hidden instead of being left with
            // stale content.
            if (mEvaluate != null) {
                EvaluateBean headBean = mEvaluate;
                headHolder.mHeadUserNameView.setText(headBean.userName);
                headHolder.mHeadTimeView.setText(mSimpleDateFormat.format(new Date(headBean.createDate)));
                headHolder.mHeadStarsView.setStarsCount(headBean.star);
                headHolder.mHeadContentView.setText(headBean.content);
                // 加载评论用户图像
                Glide.with(mContext)
                        .load(headBean.faceUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.sc_course_evaluate_default_header_icon)
                        .centerCrop())
                        .into(headHolder.mHeadUserHeaderView);

                // Visibility is set in both branches because recycled rows may keep the state of
                // an earlier binding.
                if (TextUtils.isEmpty(headBean.replyContent)) {
                    headHolder.mItemReplyContentView.setVisibility(View.GONE);
                } else {
                    // The reply text is put into a string resource first and then parsed as HTML,
                    // so markup in the resource or in the reply is rendered.
                    headHolder.mItemReplyContentView.setText(Html.fromHtml(mContext.getString(R.string.mall_evaluate_reply_text, headBean.replyContent)));
                    headHolder.mItemReplyContentView.setVisibility(View.VISIBLE);
                }
            } else {
                headHolder.mHeadRootLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof CourseItemEvaluateViewHolder) {
            CourseItemEvaluateViewHolder itemHolder = (CourseItemEvaluateViewHolder) holder;
            // Turns the adapter position into an mDatas index. For example, with an own row
            // present, position 1 becomes index 0.
            int newPos = position;
            if (mEvaluate != null) {
                /*
                 * 头部是否有评价会影响
                 * */
                newPos--;
            }
            // Only the first entry of mDatas shows the header, whether or not an own row comes
            // before it.
            if (newPos == 0) {
                itemHolder.mItemHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mItemHeaderLayout.setVisibility(View.GONE);
            }

            EvaluateBean evaluateBean = mDatas.get(newPos);
            itemHolder.mItemUserNameView.setText(evaluateBean.userName);
            itemHolder.mItemTimeView.setText(mSimpleDateFormat.format(new Date(evaluateBean.createDate)));
            itemHolder.mItemStarsView.setStarsCount(evaluateBean.star);
            itemHolder.mItemContentView.setText(evaluateBean.content);
            // 加载评论用户图像
            Glide.with(mContext)
                    .load(evaluateBean.faceUrl)
                    .apply(RequestOptions.placeholderOf(R.mipmap.sc_course_evaluate_default_header_icon)
                    .centerCrop())
                    .into(itemHolder.mItemUserHeaderImage);

            if (TextUtils.isEmpty(evaluateBean.replyContent)) {
                itemHolder.mItemReplyContentView.setVisibility(View.GONE);
            } else {
                itemHolder.mItemReplyContentView.setText(Html.fromHtml(mContext.getString(R.string.mall_evaluate_reply_text, evaluateBean.replyContent)));
                itemHolder.mItemReplyContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Position 0 is the own row only when mEvaluate is set; every other position is a list row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            if (mEvaluate != null) {
                return TYPE_OWN_EVALUATE;
            } else {
                return TYPE_ALL_EVALUATE;
            }
        } else {
            return TYPE_ALL_EVALUATE;
        }
    }

    @Override
    public int getItemCount() {
        // For example, mEvaluate set and 3 list items gives 4 rows. With no own evaluation and a
        // null list, the count is 0.
        return (mEvaluate != null ? 1 : 0) + (mDatas == null ? 0 : mDatas.size());
    }
}
