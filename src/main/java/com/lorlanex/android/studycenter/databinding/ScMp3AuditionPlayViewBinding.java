/*
 * Wraps the sc_mp3_audition_play_view layout under a ConstraintLayout root: two images, a progress
 * bar, a name label and a LinearLayout. Callers either inflate through one of the two overloads or
 * bind a view they already have. Both paths end in bind, which resolves the five IDs in order. If
 * one is missing, it throws a NullPointerException naming the first ID it cannot find.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScMp3AuditionPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMp3AuditionImage;

  @NonNull
  public final ImageView ivMp3AuditionPlay;

  @NonNull
  public final LinearLayout llRightDelete;

  @NonNull
  public final ProgressBar pbAudition;

  @NonNull
  public final TextView tvMp3AuditionName;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ScMp3AuditionPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMp3AuditionImage, @NonNull ImageView ivMp3AuditionPlay,
      @NonNull LinearLayout llRightDelete, @NonNull ProgressBar pbAudition,
      @NonNull TextView tvMp3AuditionName) {
    this.rootView = rootView;
    this.ivMp3AuditionImage = ivMp3AuditionImage;
    this.ivMp3AuditionPlay = ivMp3AuditionPlay;
    this.llRightDelete = llRightDelete;
    this.pbAudition = pbAudition;
    this.tvMp3AuditionName = tvMp3AuditionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMp3AuditionPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMp3AuditionPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; any attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.sc_mp3_audition_play_view, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMp3AuditionPlayViewBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each search, so a failed lookup breaks out carrying that field's
    // name. For example, if ll_right_delete is absent, the throw below reports llRightDelete.
    missingId: {
      missingId = "ivMp3AuditionImage";
      // Assigning to ImageView casts the lookup result; a different widget under this ID throws
      // ClassCastException.
      ImageView ivMp3AuditionImage = rootView.findViewById(R.id.iv_mp3_audition_image);
      if (ivMp3AuditionImage == null) {
        break missingId;
      }

      missingId = "ivMp3AuditionPlay";
      ImageView ivMp3AuditionPlay = rootView.findViewById(R.id.iv_mp3_audition_play);
      if (ivMp3AuditionPlay == null) {
        break missingId;
      }

      missingId = "llRightDelete";
      LinearLayout llRightDelete = rootView.findViewById(R.id.ll_right_delete);
      if (llRightDelete == null) {
        break missingId;
      }

      missingId = "pbAudition";
      ProgressBar pbAudition = rootView.findViewById(R.id.pb_audition);
      if (pbAudition == null) {
        break missingId;
      }

      missingId = "tvMp3AuditionName";
      TextView tvMp3AuditionName = rootView.findViewById(R.id.tv_mp3_audition_name);
      if (tvMp3AuditionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ScMp3AuditionPlayViewBinding((ConstraintLayout) rootView, ivMp3AuditionImage,
          ivMp3AuditionPlay, llRightDelete, pbAudition, tvMp3AuditionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
