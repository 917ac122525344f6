/*
 * Binds the sc_mp3_dialog_select_speed layout under a ConstraintLayout root. It holds five
 * TextViews in the speed family, six plain Views in the line family, a sure TextView and a tips
 * TextView. bind resolves all thirteen IDs in declaration order and builds the binding only when
 * every one is present. Otherwise it throws a NullPointerException carrying the field name of the
 * first miss. Both inflate overloads end in bind, so a layout lacking any of these IDs fails at
 * inflation, not when a field is first used.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScMp3DialogSelectSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMp3Speed1;

  @NonNull
  public final TextView tvMp3Speed2;

  @NonNull
  public final TextView tvMp3Speed3;

  @NonNull
  public final TextView tvMp3Speed4;

  @NonNull
  public final TextView tvMp3Speed5;

  /**
   * The six line fields are held as plain Views, so only View-level properties reach them without
   * a cast.
   */
  @NonNull
  public final View tvMp3SpeedLine;

  @NonNull
  public final View tvMp3SpeedLine1;

  @NonNull
  public final View tvMp3SpeedLine2;

  @NonNull
  public final View tvMp3SpeedLine3;

  @NonNull
  public final View tvMp3SpeedLine4;

  @NonNull
  public final View tvMp3SpeedLineEnd;

  @NonNull
  public final TextView tvMp3Sure;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ScMp3DialogSelectSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMp3Speed1, @NonNull TextView tvMp3Speed2, @NonNull TextView tvMp3Speed3,
      @NonNull TextView tvMp3Speed4, @NonNull TextView tvMp3Speed5, @NonNull View tvMp3SpeedLine,
      @NonNull View tvMp3SpeedLine1, @NonNull View tvMp3SpeedLine2, @NonNull View tvMp3SpeedLine3,
      @NonNull View tvMp3SpeedLine4, @NonNull View tvMp3SpeedLineEnd, @NonNull TextView tvMp3Sure,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvMp3Speed1 = tvMp3Speed1;
    this.tvMp3Speed2 = tvMp3Speed2;
    this.tvMp3Speed3 = tvMp3Speed3;
    this.tvMp3Speed4 = tvMp3Speed4;
    this.tvMp3Speed5 = tvMp3Speed5;
    this.tvMp3SpeedLine = tvMp3SpeedLine;
    this.tvMp3SpeedLine1 = tvMp3SpeedLine1;
    this.tvMp3SpeedLine2 = tvMp3SpeedLine2;
    this.tvMp3SpeedLine3 = tvMp3SpeedLine3;
    this.tvMp3SpeedLine4 = tvMp3SpeedLine4;
    this.tvMp3SpeedLineEnd = tvMp3SpeedLineEnd;
    this.tvMp3Sure = tvMp3Sure;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMp3DialogSelectSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMp3DialogSelectSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflation and attachment separate: the parent only shapes layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.sc_mp3_dialog_select_speed, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMp3DialogSelectSpeedBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name before searching, so a break reports exactly which view was
    // missing. For example, a layout with tv_mp3_speed_1 to tv_mp3_speed_4 but no tv_mp3_speed_5
    // passes four checks, breaks at the fifth, and the message names tvMp3Speed5.
    missingId: {
      missingId = "tvMp3Speed1";
      // Assigning to TextView casts the generic result, so a different widget type under this ID
      // throws ClassCastException rather than reaching the null check.
      TextView tvMp3Speed1 = rootView.findViewById(R.id.tv_mp3_speed_1);
      if (tvMp3Speed1 == null) {
        break missingId;
      }

      missingId = "tvMp3Speed2";
      TextView tvMp3Speed2 = rootView.findViewById(R.id.tv_mp3_speed_2);
      if (tvMp3Speed2 == null) {
        break missingId;
      }

      missingId = "tvMp3Speed3";
      TextView tvMp3Speed3 = rootView.findViewById(R.id.tv_mp3_speed_3);
      if (tvMp3Speed3 == null) {
        break missingId;
      }

      missingId = "tvMp3Speed4";
      TextView tvMp3Speed4 = rootView.findViewById(R.id.tv_mp3_speed_4);
      if (tvMp3Speed4 == null) {
        break missingId;
      }

      missingId = "tvMp3Speed5";
      TextView tvMp3Speed5 = rootView.findViewById(R.id.tv_mp3_speed_5);
      if (tvMp3Speed5 == null) {
        break missingId;
      }

      missingId = "tvMp3SpeedLine";
      // Looked up as View, so any widget type under this ID is accepted; only its absence fails.
      View tvMp3SpeedLine = rootView.findViewById(R.id.tv_mp3_speed_line);
      if (tvMp3SpeedLine == null) {
        break missingId;
      }

      missingId = "tvMp3SpeedLine1";
      View tvMp3SpeedLine1 = rootView.findViewById(R.id.tv_mp3_speed_line_1);
      if (tvMp3SpeedLine1 == null) {
        break missingId;
      }

      missingId = "tvMp3SpeedLine2";
      View tvMp3SpeedLine2 = rootView.findViewById(R.id.tv_mp3_speed_line_2);
      if (tvMp3SpeedLine2 == null) {
        break missingId;
      }

      missingId = "tvMp3SpeedLine3";
      View tvMp3SpeedLine3 = rootView.findViewById(R.id.tv_mp3_speed_line_3);
      if (tvMp3SpeedLine3 == null) {
        break missingId;
      }

      missingId = "tvMp3SpeedLine4";
      View tvMp3SpeedLine4 = rootView.findViewById(R.id.tv_mp3_speed_line_4);
      if (tvMp3SpeedLine4 == null) {
        break missingId;
      }

      missingId = "tvMp3SpeedLineEnd";
      View tvMp3SpeedLineEnd = rootView.findViewById(R.id.tv_mp3_speed_line_end);
      if (tvMp3SpeedLineEnd == null) {
        break missingId;
      }

      missingId = "tvMp3Sure";
      TextView tvMp3Sure = rootView.findViewById(R.id.tv_mp3_sure);
      if (tvMp3Sure == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ScMp3DialogSelectSpeedBinding((ConstraintLayout) rootView, tvMp3Speed1,
          tvMp3Speed2, tvMp3Speed3, tvMp3Speed4, tvMp3Speed5, tvMp3SpeedLine, tvMp3SpeedLine1,
          tvMp3SpeedLine2, tvMp3SpeedLine3, tvMp3SpeedLine4, tvMp3SpeedLineEnd, tvMp3Sure, tvTips);
    }
    // Reached only by a break, with missingId holding the last name assigned before the failing
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
