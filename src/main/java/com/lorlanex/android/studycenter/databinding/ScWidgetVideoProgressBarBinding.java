/*
 * Binds the views of the sc_widget_video_progress_bar layout. Both inflate overloads inflate the
 * layout and hand the view tree to bind. bind looks up the centre text view and the progress bar
 * by ID and stores them in final fields beside the root ConstraintLayout.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScWidgetVideoProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProgressCenter;

  @NonNull
  public final ProgressBar videoPb;

  private ScWidgetVideoProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProgressCenter, @NonNull ProgressBar videoPb) {
    this.rootView = rootView;
    this.tvProgressCenter = tvProgressCenter;
    this.videoPb = videoPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScWidgetVideoProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScWidgetVideoProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout's own root; attaching is done by
    // hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_widget_video_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScWidgetVideoProgressBarBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labelled block to the single throw, carrying the field
    // name of the first missing view.
    missingId: {
      TextView tvProgressCenter = (TextView) rootView.findViewById(R.id.tv_progress_center);
      if (tvProgressCenter == null) {
        missingId = "tvProgressCenter";
        break missingId;
      }

      ProgressBar videoPb = (ProgressBar) rootView.findViewById(R.id.video_pb);
      if (videoPb == null) {
        missingId = "videoPb";
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException.
      return new ScWidgetVideoProgressBarBinding((ConstraintLayout) rootView, tvProgressCenter,
          videoPb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
