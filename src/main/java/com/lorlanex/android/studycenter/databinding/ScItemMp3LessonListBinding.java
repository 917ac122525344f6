/*
 * Wraps one sc_item_mp3_lesson_list row, a ConstraintLayout root holding nine children. These are
 * seven text views, two plain dividers and a LinearLayout status container. The children's ids
 * share an item_course_record_detail prefix that does not follow the layout's name, so field names
 * come from those ids, not from the class name. Both inflate overloads end in bind, which resolves
 * the nine children by id in field order and builds the binding only when none is missing. The
 * first missing id makes bind throw NullPointerException with that field's name.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScItemMp3LessonListBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot returns it, and callers attach this view, not a
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCourseRecordDetailDownloadStatusView;

  /**
   * Typed as plain View, so any widget carrying item_course_record_detail_first_divide_view is
   * accepted and only the View API is available through this field.
   */
  @NonNull
  public final View itemCourseRecordDetailFirstDivideView;

  @NonNull
  public final TextView itemCourseRecordDetailHomeworkView;

  @NonNull
  public final TextView itemCourseRecordDetailIndexTitleView;

  @NonNull
  public final TextView itemCourseRecordDetailLearnStatusView;

  @NonNull
  public final TextView itemCourseRecordDetailLessonTimeLength;

  @NonNull
  public final TextView itemCourseRecordDetailLessonTitle;

  /**
   * Also typed as plain View, with the same loose check as the first divider.
   */
  @NonNull
  public final View itemCourseRecordDetailSecondDivideView;

  /**
   * The only child typed as a ViewGroup; bind requires the id to resolve to a LinearLayout.
   */
  @NonNull
  public final LinearLayout itemCourseRecordDetailStatusLayout;

  /**
   * Private: every argument has already passed bind's null check, so the fields never hold null.
   */
  private ScItemMp3LessonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCourseRecordDetailDownloadStatusView,
      @NonNull View itemCourseRecordDetailFirstDivideView,
      @NonNull TextView itemCourseRecordDetailHomeworkView,
      @NonNull TextView itemCourseRecordDetailIndexTitleView,
      @NonNull TextView itemCourseRecordDetailLearnStatusView,
      @NonNull TextView itemCourseRecordDetailLessonTimeLength,
      @NonNull TextView itemCourseRecordDetailLessonTitle,
      @NonNull View itemCourseRecordDetailSecondDivideView,
      @NonNull LinearLayout itemCourseRecordDetailStatusLayout) {
    this.rootView = rootView;
    this.itemCourseRecordDetailDownloadStatusView = itemCourseRecordDetailDownloadStatusView;
    this.itemCourseRecordDetailFirstDivideView = itemCourseRecordDetailFirstDivideView;
    this.itemCourseRecordDetailHomeworkView = itemCourseRecordDetailHomeworkView;
    this.itemCourseRecordDetailIndexTitleView = itemCourseRecordDetailIndexTitleView;
    this.itemCourseRecordDetailLearnStatusView = itemCourseRecordDetailLearnStatusView;
    this.itemCourseRecordDetailLessonTimeLength = itemCourseRecordDetailLessonTimeLength;
    this.itemCourseRecordDetailLessonTitle = itemCourseRecordDetailLessonTitle;
    this.itemCourseRecordDetailSecondDivideView = itemCourseRecordDetailSecondDivideView;
    this.itemCourseRecordDetailStatusLayout = itemCourseRecordDetailStatusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemMp3LessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes produce no LayoutParams; a container assigns
    // its own when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemMp3LessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attachToRoot false keeps the inflated root as
    // the return value, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.sc_item_mp3_lesson_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemMp3LessonListBinding bind(@NonNull View rootView) {
    // missingId is overwritten before every lookup and the labelled block is left on the first
    // null, so afterwards it names exactly one absent view. If
    // item_course_record_detail_learn_status_view is missing, the download status, first divider,
    // homework and index title lookups succeed. bind then breaks on the fifth lookup and throws
    // with itemCourseRecordDetailLearnStatusView.
    String missingId;
    missingId: {
      missingId = "itemCourseRecordDetailDownloadStatusView";
      TextView itemCourseRecordDetailDownloadStatusView = rootView.findViewById(R.id.item_course_record_detail_download_status_view);
      if (itemCourseRecordDetailDownloadStatusView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailFirstDivideView";
      // Found as a plain View, so this lookup fails only when the id is absent, never because of
      // the widget type.
      View itemCourseRecordDetailFirstDivideView = rootView.findViewById(R.id.item_course_record_detail_first_divide_view);
      if (itemCourseRecordDetailFirstDivideView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailHomeworkView";
      TextView itemCourseRecordDetailHomeworkView = rootView.findViewById(R.id.item_course_record_detail_homework_view);
      if (itemCourseRecordDetailHomeworkView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailIndexTitleView";
      TextView itemCourseRecordDetailIndexTitleView = rootView.findViewById(R.id.item_course_record_detail_index_title_view);
      if (itemCourseRecordDetailIndexTitleView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLearnStatusView";
      TextView itemCourseRecordDetailLearnStatusView = rootView.findViewById(R.id.item_course_record_detail_learn_status_view);
      if (itemCourseRecordDetailLearnStatusView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLessonTimeLength";
      TextView itemCourseRecordDetailLessonTimeLength = rootView.findViewById(R.id.item_course_record_detail_lesson_time_length);
      if (itemCourseRecordDetailLessonTimeLength == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailLessonTitle";
      TextView itemCourseRecordDetailLessonTitle = rootView.findViewById(R.id.item_course_record_detail_lesson_title);
      if (itemCourseRecordDetailLessonTitle == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailSecondDivideView";
      View itemCourseRecordDetailSecondDivideView = rootView.findViewById(R.id.item_course_record_detail_second_divide_view);
      if (itemCourseRecordDetailSecondDivideView == null) {
        break missingId;
      }

      missingId = "itemCourseRecordDetailStatusLayout";
      // The last check; passing it means all nine children were found.
      LinearLayout itemCourseRecordDetailStatusLayout = rootView.findViewById(R.id.item_course_record_detail_status_layout);
      if (itemCourseRecordDetailStatusLayout == null) {
        break missingId;
      }

      // Requires the bound tree's root to be a ConstraintLayout; any other root type makes the
      // cast throw ClassCastException.
      return new ScItemMp3LessonListBinding((ConstraintLayout) rootView,
          itemCourseRecordDetailDownloadStatusView, itemCourseRecordDetailFirstDivideView,
          itemCourseRecordDetailHomeworkView, itemCourseRecordDetailIndexTitleView,
          itemCourseRecordDetailLearnStatusView, itemCourseRecordDetailLessonTimeLength,
          itemCourseRecordDetailLessonTitle, itemCourseRecordDetailSecondDivideView,
          itemCourseRecordDetailStatusLayout);
    }
    // Reached only through a break, never after the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
