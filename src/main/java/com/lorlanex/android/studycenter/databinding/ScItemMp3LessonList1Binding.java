/*
 * Holds the views of one sc_item_mp3_lesson_list_1 row: a ConstraintLayout root, a DonutProgress,
 * an icon, three text views and a plain view. Inflating goes through bind, which finds each child
 * by id in field order and calls the private constructor only after all six are found. A missing
 * id ends in NullPointerException naming the field.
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

import com.lorlanex.android.platform.widgets.DonutProgress;
import com.lorlanex.android.studycenter.R;

public final class ScItemMp3LessonList1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * DonutProgress comes from the platform widgets package; bind only checks that a view with this
   * id exists.
   */
  @NonNull
  public final DonutProgress dpMp3StudyProgress;

  @NonNull
  public final ImageView itemMp3LessonIcon;

  @NonNull
  public final TextView tvMp3LessonFinish;

  @NonNull
  public final TextView tvMp3LessonTitle;

  @NonNull
  public final TextView tvMp3PbCenter;

  /**
   * Typed as plain View, so whatever widget class carries v_mp3_line in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View vMp3Line;

  private ScItemMp3LessonList1Binding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress dpMp3StudyProgress, @NonNull ImageView itemMp3LessonIcon,
      @NonNull TextView tvMp3LessonFinish, @NonNull TextView tvMp3LessonTitle,
      @NonNull TextView tvMp3PbCenter, @NonNull View vMp3Line) {
    this.rootView = rootView;
    this.dpMp3StudyProgress = dpMp3StudyProgress;
    this.itemMp3LessonIcon = itemMp3LessonIcon;
    this.tvMp3LessonFinish = tvMp3LessonFinish;
    this.tvMp3LessonTitle = tvMp3LessonTitle;
    this.tvMp3PbCenter = tvMp3PbCenter;
    this.vMp3Line = vMp3Line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemMp3LessonList1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes give no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemMp3LessonList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields LayoutParams for that parent while still
    // returning the inflated root itself.
    View root = inflater.inflate(R.layout.sc_item_mp3_lesson_list_1, parent, false);
    // parent must not be null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemMp3LessonList1Binding bind(@NonNull View rootView) {
    // Each name is stored before its lookup; on the first null the break leaves it naming that
    // view, so a missing tv_mp3_lesson_title reports tvMp3LessonTitle after the first three
    // lookups pass.
    String missingId;
    missingId: {
      missingId = "dpMp3StudyProgress";
      DonutProgress dpMp3StudyProgress = rootView.findViewById(R.id.dp_mp3_study_progress);
      if (dpMp3StudyProgress == null) {
        break missingId;
      }

      missingId = "itemMp3LessonIcon";
      ImageView itemMp3LessonIcon = rootView.findViewById(R.id.item_mp3_lesson_icon);
      if (itemMp3LessonIcon == null) {
        break missingId;
      }

      missingId = "tvMp3LessonFinish";
      TextView tvMp3LessonFinish = rootView.findViewById(R.id.tv_mp3_lesson_finish);
      if (tvMp3LessonFinish == null) {
        break missingId;
      }

      missingId = "tvMp3LessonTitle";
      TextView tvMp3LessonTitle = rootView.findViewById(R.id.tv_mp3_lesson_title);
      if (tvMp3LessonTitle == null) {
        break missingId;
      }

      missingId = "tvMp3PbCenter";
      TextView tvMp3PbCenter = rootView.findViewById(R.id.tv_mp3_pb_center);
      if (tvMp3PbCenter == null) {
        break missingId;
      }

      missingId = "vMp3Line";
      View vMp3Line = rootView.findViewById(R.id.v_mp3_line);
      if (vMp3Line == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type; any other root type
      // throws ClassCastException.
      return new ScItemMp3LessonList1Binding((ConstraintLayout) rootView, dpMp3StudyProgress,
          itemMp3LessonIcon, tvMp3LessonFinish, tvMp3LessonTitle, tvMp3PbCenter, vMp3Line);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
