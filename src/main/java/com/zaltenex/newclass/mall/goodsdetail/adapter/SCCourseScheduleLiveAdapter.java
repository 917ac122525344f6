/*
 * Shows a list of live schedule entries as rows, each displaying only the entry's title. Rows use
 * the shared course schedule item layout, and the holder caches the name view, so binding is a
 * single text update with no click handling.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu24.data.server.entity.TabScheduleLiveDetailBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

public class SCCourseScheduleLiveAdapter extends AbstractBaseRecycleViewAdapter<TabScheduleLiveDetailBean> {
    public SCCourseScheduleLiveAdapter(Context ctx) {
        super(ctx);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params, but with attachToRoot false,
        // because RecyclerView adds the row view itself.
        return new CourseScheduleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sc_item_course_schedule_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CourseScheduleViewHolder courseScheduleViewHolder = (CourseScheduleViewHolder) holder;
        final TabScheduleLiveDetailBean lessonBean = getItem(position);
        courseScheduleViewHolder.lessonNameView.setText(lessonBean.title);
    }

    public class CourseScheduleViewHolder extends RecyclerView.ViewHolder {
        public TextView lessonNameView;

        public CourseScheduleViewHolder(final View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row skips the view search.
            lessonNameView = itemView.findViewById(R.id.course_schedule_lesson_name);
        }
    }
}
