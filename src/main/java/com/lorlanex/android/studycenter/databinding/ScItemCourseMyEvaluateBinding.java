/*
 * Wraps one inflated sc_item_course_my_evaluate layout and exposes its root LinearLayout and eight
 * child views as final fields, so callers avoid repeated id lookups. Callers either inflate the
 * layout through an inflate overload or pass an existing view tree to bind. Both paths end in
 * bind, which resolves every child by id and only then calls the private constructor. A binding
 * therefore exists only with all fields non-null, and a missing child stops construction with an
 * exception naming the field.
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

import com.zaltenex.newclass.widget.StudyCenterEvaluateStarsCountView;
import com.lorlanex.android.studycenter.R;

public final class ScItemCourseMyEvaluateBinding implements ViewBinding {
  /**
   * The view handed to bind, kept with the LinearLayout type it was cast to; getRoot returns it,
   * and it is the view a caller adds to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseMyEvaluateCommentView;

  @NonNull
  public final ImageView courseMyEvaluateHeaderView;

  @NonNull
  public final LinearLayout courseMyEvaluateInfoLayout;

  @NonNull
  public final TextView courseMyEvaluateReplyView;

  /**
   * Looked up by id like the other children and kept apart from rootView, though findViewById also
   * tests the root itself, so both fields hold the same view when the root carries this id.
   */
  @NonNull
  public final LinearLayout courseMyEvaluateRootView;

  @NonNull
  public final StudyCenterEvaluateStarsCountView courseMyEvaluateStarsView;

  @NonNull
  public final TextView courseMyEvaluateTimeView;

  @NonNull
  public final TextView courseMyEvaluateUserNameView;

  private ScItemCourseMyEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView courseMyEvaluateCommentView, @NonNull ImageView courseMyEvaluateHeaderView,
      @NonNull LinearLayout courseMyEvaluateInfoLayout,
      @NonNull TextView courseMyEvaluateReplyView, @NonNull LinearLayout courseMyEvaluateRootView,
      @NonNull StudyCenterEvaluateStarsCountView courseMyEvaluateStarsView,
      @NonNull TextView courseMyEvaluateTimeView, @NonNull TextView courseMyEvaluateUserNameView) {
    this.rootView = rootView;
    this.courseMyEvaluateCommentView = courseMyEvaluateCommentView;
    this.courseMyEvaluateHeaderView = courseMyEvaluateHeaderView;
    this.courseMyEvaluateInfoLayout = courseMyEvaluateInfoLayout;
    this.courseMyEvaluateReplyView = courseMyEvaluateReplyView;
    this.courseMyEvaluateRootView = courseMyEvaluateRootView;
    this.courseMyEvaluateStarsView = courseMyEvaluateStarsView;
    this.courseMyEvaluateTimeView = courseMyEvaluateTimeView;
    this.courseMyEvaluateUserNameView = courseMyEvaluateUserNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the layout's root get no parent LayoutParams, so
   * the caller must set or supply them when it later adds the view.
   */
  @NonNull
  public static ScItemCourseMyEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemCourseMyEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of that
    // parent's type; attachToRoot stays false so the returned view is the layout's own root, not
    // the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.sc_item_course_my_evaluate, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemCourseMyEvaluateBinding bind(@NonNull View rootView) {
    // Each step stores the field name before its lookup and breaks out of the labelled block on
    // null, so after the block missingId names the first absent view; if only
    // course_my_evaluate_reply_view is missing, the first three lookups pass and the message ends
    // in courseMyEvaluateReplyView.
    String missingId;
    missingId: {
      missingId = "courseMyEvaluateCommentView";
      TextView courseMyEvaluateCommentView = rootView.findViewById(R.id.course_my_evaluate_comment_view);
      if (courseMyEvaluateCommentView == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateHeaderView";
      ImageView courseMyEvaluateHeaderView = rootView.findViewById(R.id.course_my_evaluate_header_view);
      if (courseMyEvaluateHeaderView == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateInfoLayout";
      LinearLayout courseMyEvaluateInfoLayout = rootView.findViewById(R.id.course_my_evaluate_info_layout);
      if (courseMyEvaluateInfoLayout == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateReplyView";
      TextView courseMyEvaluateReplyView = rootView.findViewById(R.id.course_my_evaluate_reply_view);
      if (courseMyEvaluateReplyView == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateRootView";
      LinearLayout courseMyEvaluateRootView = rootView.findViewById(R.id.course_my_evaluate_root_view);
      if (courseMyEvaluateRootView == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateStarsView";
      StudyCenterEvaluateStarsCountView courseMyEvaluateStarsView = rootView.findViewById(R.id.course_my_evaluate_stars_view);
      if (courseMyEvaluateStarsView == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateTimeView";
      TextView courseMyEvaluateTimeView = rootView.findViewById(R.id.course_my_evaluate_time_view);
      if (courseMyEvaluateTimeView == null) {
        break missingId;
      }

      missingId = "courseMyEvaluateUserNameView";
      TextView courseMyEvaluateUserNameView = rootView.findViewById(R.id.course_my_evaluate_user_name_view);
      if (courseMyEvaluateUserNameView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new ScItemCourseMyEvaluateBinding((LinearLayout) rootView, courseMyEvaluateCommentView,
          courseMyEvaluateHeaderView, courseMyEvaluateInfoLayout, courseMyEvaluateReplyView,
          courseMyEvaluateRootView, courseMyEvaluateStarsView, courseMyEvaluateTimeView,
          courseMyEvaluateUserNameView);
    }
    // Reached only through a break, so missingId always holds the name of a field whose view was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
