/*
 * Lists the audio lessons of a course schedule and lets only trial-listening lessons be tapped.
 * onBindViewHolder compares each bean's prelisten flag with SUPPORT_PRE_LISTEN. On a match it
 * shows the trial label, enables the row and wires a click that hands the bean to the listener set
 * through setOnCourseScheduleLessonItemClickListener. Any other value hides the label and disables
 * the row. The listener can be set or changed at any time, because the click reads the field when
 * it fires.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu24.data.server.response.TabScheduleMP3DetailListRes;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class SCCourseScheduleMP3Adapter extends AbstractBaseRecycleViewAdapter<TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean> {
    /**
     * Flag value meaning a lesson allows trial listening; any other is_prelisten value, such as 0,
     * leaves the row disabled.
     */
    public static int SUPPORT_PRE_LISTEN = 1;

    public interface OnCourseScheduleMP3ItemClickListener{
        void onCourseScheduleMp3ItemClick(TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean lessonBean);
    }
    /**
     * Null until a caller registers one; until then, clicks on trial rows are ignored.
     */
    private OnCourseScheduleMP3ItemClickListener mOnCourseScheduleLessonItemClickListener;

    public void setOnCourseScheduleLessonItemClickListener(OnCourseScheduleMP3ItemClickListener onCourseScheduleLessonItemClickListener) {
        mOnCourseScheduleLessonItemClickListener = onCourseScheduleLessonItemClickListener;
    }

    public SCCourseScheduleMP3Adapter(Context ctx) {
        super(ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseScheduleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sc_item_course_schedule_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CourseScheduleViewHolder courseScheduleViewHolder = (CourseScheduleViewHolder) holder;
        final TabScheduleMP3DetailListRes.TabScheduleMP3DetailBean lessonBean = getItem(position);
        courseScheduleViewHolder.lessonNameView.setText(lessonBean.getTitle());
        if (lessonBean.getIs_prelisten() == SUPPORT_PRE_LISTEN) {// 支持试听
          courseScheduleViewHolder.lessonSupportPreListenerView.setVisibility(View.VISIBLE);
          courseScheduleViewHolder.lessonLayoutView.setEnabled(true);
          // A new listener is attached on each bind, so the click captures this position's bean
          // and not one from an earlier use of the recycled holder.
          courseScheduleViewHolder.lessonLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnCourseScheduleLessonItemClickListener != null) {
                mOnCourseScheduleLessonItemClickListener.onCourseScheduleMp3ItemClick(lessonBean);
              }
            }
          });
        } else {
          // INVISIBLE rather than GONE keeps the label's space, so the row layout stays the same
          // whether or not a trial is offered.
          courseScheduleViewHolder.lessonSupportPreListenerView.setVisibility(View.INVISIBLE);
          // A click listener set on an earlier bind stays attached, but a disabled view does not
          // deliver clicks, so tapping a non-trial row does nothing.
          courseScheduleViewHolder.lessonLayoutView.setEnabled(false);
        }
    }

    public class CourseScheduleViewHolder extends RecyclerView.ViewHolder {
        public View lessonLayoutView;
        public TextView lessonNameView;
        public TextView lessonSupportPreListenerView;
        public View lessonSupportArrowView;

        public CourseScheduleViewHolder(final View itemView) {
            super(itemView);
            lessonLayoutView = itemView.findViewById(R.id.course_schedule_lesson_layout);
            lessonNameView = itemView.findViewById(R.id.course_schedule_lesson_name);
            lessonSupportPreListenerView = itemView.findViewById(R.id.course_schedule_lesson_is_support_listen_view);
            lessonSupportArrowView = itemView.findViewById(R.id.course_schedule_lesson_is_support_arrow_view);
        }
    }
}
