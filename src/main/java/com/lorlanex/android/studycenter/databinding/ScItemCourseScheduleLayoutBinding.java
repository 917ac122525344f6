/*
 * Holds the views of one sc_item_course_schedule_layout row, a LinearLayout root with four
 * children. Both inflate overloads feed the inflated tree into bind, which finds each child by id
 * in field order and builds the binding only when none is missing. Otherwise it throws
 * NullPointerException naming the first field it could not fill.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScItemCourseScheduleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to attach or hand to a container, not any of the child
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseScheduleLessonIsSupportArrowView;

  @NonNull
  public final TextView courseScheduleLessonIsSupportListenView;

  @NonNull
  public final LinearLayout courseScheduleLessonLayout;

  @NonNull
  public final TextView courseScheduleLessonName;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null.
   */
  private ScItemCourseScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView courseScheduleLessonIsSupportArrowView,
      @NonNull TextView courseScheduleLessonIsSupportListenView,
      @NonNull LinearLayout courseScheduleLessonLayout, @NonNull TextView courseScheduleLessonName) {
    this.rootView = rootView;
    this.courseScheduleLessonIsSupportArrowView = courseScheduleLessonIsSupportArrowView;
    this.courseScheduleLessonIsSupportListenView = courseScheduleLessonIsSupportListenView;
    this.courseScheduleLessonLayout = courseScheduleLessonLayout;
    this.courseScheduleLessonName = courseScheduleLessonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemCourseScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemCourseScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, is what bind receives; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.sc_item_course_schedule_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemCourseScheduleLayoutBinding bind(@NonNull View rootView) {
    // The name is set before each lookup, so a break leaves it naming the view that failed; a
    // layout lacking course_schedule_lesson_layout passes the arrow and listen lookups and reports
    // courseScheduleLessonLayout.
    String missingId;
    missingId: {
      missingId = "courseScheduleLessonIsSupportArrowView";
      ImageView courseScheduleLessonIsSupportArrowView = rootView.findViewById(R.id.course_schedule_lesson_is_support_arrow_view);
      if (courseScheduleLessonIsSupportArrowView == null) {
        break missingId;
      }

      missingId = "courseScheduleLessonIsSupportListenView";
      TextView courseScheduleLessonIsSupportListenView = rootView.findViewById(R.id.course_schedule_lesson_is_support_listen_view);
      if (courseScheduleLessonIsSupportListenView == null) {
        break missingId;
      }

      missingId = "courseScheduleLessonLayout";
      LinearLayout courseScheduleLessonLayout = rootView.findViewById(R.id.course_schedule_lesson_layout);
      if (courseScheduleLessonLayout == null) {
        break missingId;
      }

      missingId = "courseScheduleLessonName";
      TextView courseScheduleLessonName = rootView.findViewById(R.id.course_schedule_lesson_name);
      if (courseScheduleLessonName == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout, else
      // ClassCastException.
      return new ScItemCourseScheduleLayoutBinding((LinearLayout) rootView,
          courseScheduleLessonIsSupportArrowView, courseScheduleLessonIsSupportListenView,
          courseScheduleLessonLayout, courseScheduleLessonName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
