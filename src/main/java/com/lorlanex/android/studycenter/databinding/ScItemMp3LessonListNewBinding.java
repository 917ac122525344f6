/*
 * Holds typed references to the views of the sc_item_mp3_lesson_list_new layout, so callers can
 * reach them without repeated lookups. Both inflate overloads lead to bind, which finds eight
 * child views by ID under a ConstraintLayout root. If any view is absent, bind fails at once with
 * a NullPointerException naming the first missing one. An instance cannot change after
 * construction. Its fields point into the same view tree that getRoot returns, so changing a
 * field's view changes what that tree shows.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScItemMp3LessonListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCourseRecordDetailLearnStatusView;

  @NonNull
  public final TextView itemCourseRecordDetailLessonTimeLength;

  @NonNull
  public final LinearLayout itemCourseRecordDetailStatusLayout;

  /**
   * Held as a plain View, so only View-level properties such as visibility or background can be
   * set through it without a cast.
   */
  @NonNull
  public final View itemCourseRecordDetailZeroDivideView;

  /**
   * Held as a TextView, not an ImageView, so code that updates it must use TextView methods.
   */
  @NonNull
  public final TextView ivCourseRecordPlayStatus;

  @NonNull
  public final ImageView ivMp3Playing;

  @NonNull
  public final TextView tvMp3LessonTitle;

  @NonNull
  public final TextView tvMp3LessonTitleIndexTitleView;

  private ScItemMp3LessonListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCourseRecordDetailLearnStatusView,
      @NonNull TextView itemCourseRecordDetailLessonTimeLength,
      @NonNull LinearLayout itemCourseRecordDetailStatusLayout,
      @NonNull View itemCourseRecordDetailZeroDivideView, @NonNull TextView ivCourseRecordPlayStatus,
      @NonNull ImageView ivMp3Playing, @NonNull TextView tvMp3LessonTitle,
      @NonNull TextView tvMp3LessonTitleIndexTitleView) {
    this.rootView = rootView;
    this.itemCourseRecordDetailLearnStatusView = itemCourseRecordDetailLearnStatusView;
    this.itemCourseRecordDetailLessonTimeLength = itemCourseRecordDetailLessonTimeLength;
    this.itemCourseRecordDetailStatusLayout = itemCourseRecordDetailStatusLayout;
    this.itemCourseRecordDetailZeroDivideView = itemCourseRecordDetailZeroDivideView;
    this.ivCourseRecordPlayStatus = ivCourseRecordPlayStatus;
    this.ivMp3Playing = ivMp3Playing;
    this.tvMp3LessonTitle = tvMp3LessonTitle;
    this.tvMp3LessonTitleIndexTitleView = tvMp3LessonTitleIndexTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemMp3LessonListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container, and the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemMp3LessonListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build the root's layout
    // params. Attaching is done by addView below, so both paths go through the same bind call.
    View root = inflater.inflate(R.layout.sc_item_mp3_lesson_list_new, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemMp3LessonListNewBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each step stores its field name in missingId before searching, so a break
    // leaves the name of the view that failed. When every lookup succeeds, the method returns from
    // inside the block and never reaches the throw.
    missingId: {
      missingId = "itemCourseRecordDetailLearnStatusView";
      // Assigning to TextView casts findViewById's generic result. A different widget type under
      // this ID throws ClassCastException instead of reaching the null check. A null result means
      // nothing under rootView has this ID.
      TextView itemCourseRecordDetailLearnStatusView = rootView.findViewById(R.id.item_course_record_detail_learn_status_view);
      if (itemCourseRecordDetailLearnStatusView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLessonTimeLength";
      TextView itemCourseRecordDetailLessonTimeLength = rootView.findViewById(R.id.item_course_record_detail_lesson_time_length);
      if (itemCourseRecordDetailLessonTimeLength == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailStatusLayout";
      LinearLayout itemCourseRecordDetailStatusLayout = rootView.findViewById(R.id.item_course_record_detail_status_layout);
      if (itemCourseRecordDetailStatusLayout == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailZeroDivideView";
      View itemCourseRecordDetailZeroDivideView = rootView.findViewById(R.id.item_course_record_detail_zero_divide_view);
      if (itemCourseRecordDetailZeroDivideView == null) {
        break missingId;
      }

      missingId = "ivCourseRecordPlayStatus";
      TextView ivCourseRecordPlayStatus = rootView.findViewById(R.id.iv_course_record_play_status);
      if (ivCourseRecordPlayStatus == null) {
        break missingId;
      }

      missingId = "ivMp3Playing";
      ImageView ivMp3Playing = rootView.findViewById(R.id.iv_mp3_playing);
      if (ivMp3Playing == null) {
        break missingId;
      }

      missingId = "tvMp3LessonTitle";
      TextView tvMp3LessonTitle = rootView.findViewById(R.id.tv_mp3_lesson_title);
      if (tvMp3LessonTitle == null) {
        break missingId;
      }

      missingId = "tvMp3LessonTitleIndexTitleView";
      TextView tvMp3LessonTitleIndexTitleView = rootView.findViewById(R.id.tv_mp3_lesson_title_index_title_view);
      if (tvMp3LessonTitleIndexTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ScItemMp3LessonListNewBinding((ConstraintLayout) rootView,
          itemCourseRecordDetailLearnStatusView, itemCourseRecordDetailLessonTimeLength,
          itemCourseRecordDetailStatusLayout, itemCourseRecordDetailZeroDivideView,
          ivCourseRecordPlayStatus, ivMp3Playing, tvMp3LessonTitle, tvMp3LessonTitleIndexTitleView);
    }
    // Reached only through a break. Lookups run in field order, so if several views are missing
    // the message names the first. For example, a null first lookup gives "Missing required view
    // with ID: itemCourseRecordDetailLearnStatusView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
