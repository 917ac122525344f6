/*
 * Keeps typed references to the thirteen required views of the evaluation submission dialog layout
 * under a ConstraintLayout root. Among them are the two rating bars with their score and
 * description texts, the length-limited input with its counter text, the commit and close
 * controls, and a status view. Inflate builds the layout and passes its root to bind. Bind
 * resolves each view in a fixed order and returns a holder only if none is missing. A missing view
 * makes bind throw, naming the first one it could not find.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.studycenter.R;

/**
 * All fields are final and set once by the private constructor, whose only caller is bind, so a
 * holder is never created with a view missing.
 */
public final class ScEvaluateCommitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final MaxCountLimitEditText etEvaluateContent;

  /**
   * Declared as a plain View, so the layout may use any view type for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AndRatingBar rbCourseEvaluate;

  @NonNull
  public final AndRatingBar rbTeacherEvaluate;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCourseEvaluateDesc;

  @NonNull
  public final TextView tvCourseEvaluateScore;

  @NonNull
  public final TextView tvEvaluateContentLimit;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTeacherEvaluateDesc;

  @NonNull
  public final TextView tvTeacherEvaluateScore;

  /**
   * Parameter order must match the order of the call in bind. Several parameters share the type
   * TextView or AndRatingBar, so swapped arguments would still compile and bind the wrong views.
   */
  private ScEvaluateCommitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull MaxCountLimitEditText etEvaluateContent,
      @NonNull View lineView, @NonNull AndRatingBar rbCourseEvaluate,
      @NonNull AndRatingBar rbTeacherEvaluate, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView tvCommit, @NonNull TextView tvCourseEvaluateDesc,
      @NonNull TextView tvCourseEvaluateScore, @NonNull TextView tvEvaluateContentLimit,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvTeacherEvaluateDesc,
      @NonNull TextView tvTeacherEvaluateScore) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.etEvaluateContent = etEvaluateContent;
    this.lineView = lineView;
    this.rbCourseEvaluate = rbCourseEvaluate;
    this.rbTeacherEvaluate = rbTeacherEvaluate;
    this.statusView = statusView;
    this.tvCommit = tvCommit;
    this.tvCourseEvaluateDesc = tvCourseEvaluateDesc;
    this.tvCourseEvaluateScore = tvCourseEvaluateScore;
    this.tvEvaluateContentLimit = tvEvaluateContentLimit;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTeacherEvaluateDesc = tvTeacherEvaluateDesc;
    this.tvTeacherEvaluateScore = tvTeacherEvaluateScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScEvaluateCommitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own layout params are not applied through a parent, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScEvaluateCommitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for building layout params, and attaching is deferred. This way
    // bind receives the inflated root; with attachToRoot true, inflate would return the parent,
    // and the cast in bind would apply to it.
    View root = inflater.inflate(R.layout.sc_evaluate_commit_dialog, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScEvaluateCommitDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the lookup in progress, so a break carries exactly one
    // field name to the throw below. Lookups stop at the first absence, so with several views
    // missing only the earliest in this order is reported.
    missingId: {
      missingId = "closeView";
      // findViewById searches the root and its descendants. If the same id occurs more than once,
      // the first match found is bound.
      ImageView closeView = rootView.findViewById(R.id.close_view);
      if (closeView == null) {
        break missingId;
      }

      missingId = "etEvaluateContent";
      MaxCountLimitEditText etEvaluateContent = rootView.findViewById(R.id.et_evaluate_content);
      if (etEvaluateContent == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "rbCourseEvaluate";
      AndRatingBar rbCourseEvaluate = rootView.findViewById(R.id.rb_course_evaluate);
      if (rbCourseEvaluate == null) {
        break missingId;
      }

      missingId = "rbTeacherEvaluate";
      AndRatingBar rbTeacherEvaluate = rootView.findViewById(R.id.rb_teacher_evaluate);
      if (rbTeacherEvaluate == null) {
        break missingId;
      }

      missingId = "statusView";
      // This status view is a LoadingDataStatusView, unlike the rating bars and text views around
      // it; a view of another class under this id would fail the assignment with a
      // ClassCastException.
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tvCommit";
      TextView tvCommit = rootView.findViewById(R.id.tv_commit);
      if (tvCommit == null) {
        break missingId;
      }

      missingId = "tvCourseEvaluateDesc";
      TextView tvCourseEvaluateDesc = rootView.findViewById(R.id.tv_course_evaluate_desc);
      if (tvCourseEvaluateDesc == null) {
        break missingId;
      }

      missingId = "tvCourseEvaluateScore";
      TextView tvCourseEvaluateScore = rootView.findViewById(R.id.tv_course_evaluate_score);
      if (tvCourseEvaluateScore == null) {
        break missingId;
      }

      missingId = "tvEvaluateContentLimit";
      TextView tvEvaluateContentLimit = rootView.findViewById(R.id.tv_evaluate_content_limit);
      if (tvEvaluateContentLimit == null) {
        break missingId;
      }

      missingId = "tvHeaderTitle";
      TextView tvHeaderTitle = rootView.findViewById(R.id.tv_header_title);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      missingId = "tvTeacherEvaluateDesc";
      TextView tvTeacherEvaluateDesc = rootView.findViewById(R.id.tv_teacher_evaluate_desc);
      if (tvTeacherEvaluateDesc == null) {
        break missingId;
      }

      missingId = "tvTeacherEvaluateScore";
      TextView tvTeacherEvaluateScore = rootView.findViewById(R.id.tv_teacher_evaluate_score);
      if (tvTeacherEvaluateScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException after every child lookup has already succeeded.
      return new ScEvaluateCommitDialogBinding((ConstraintLayout) rootView, closeView,
          etEvaluateContent, lineView, rbCourseEvaluate, rbTeacherEvaluate, statusView, tvCommit,
          tvCourseEvaluateDesc, tvCourseEvaluateScore, tvEvaluateContentLimit, tvHeaderTitle,
          tvTeacherEvaluateDesc, tvTeacherEvaluateScore);
    }
    // For example, a tree lacking both R.id.tv_commit and R.id.tv_header_title reports tvCommit,
    // because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
