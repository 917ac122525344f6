/*
 * Binds the sc_mp3_lesson_detail_menu_popwindow layout, exposing two LinearLayout entries and a
 * plain View under a ConstraintLayout root. Both inflate overloads end in bind, which checks the
 * three IDs in order and throws a NullPointerException naming the first missing field.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScMp3LessonDetailMenuPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMp3DetailComment;

  @NonNull
  public final LinearLayout llMp3DetailShare;

  /**
   * Held as a plain View, so only View-level properties reach it without a cast.
   */
  @NonNull
  public final View viewTriangle;

  private ScMp3LessonDetailMenuPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMp3DetailComment, @NonNull LinearLayout llMp3DetailShare,
      @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.llMp3DetailComment = llMp3DetailComment;
    this.llMp3DetailShare = llMp3DetailShare;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMp3LessonDetailMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMp3LessonDetailMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, is the addView below.
    View root = inflater.inflate(R.layout.sc_mp3_lesson_detail_menu_popwindow, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMp3LessonDetailMenuPopwindowBinding bind(@NonNull View rootView) {
    String missingId;
    // The field name is stored before each lookup so a break reports it. For example, if only
    // view_triangle is absent, the first two lookups pass and the message names viewTriangle.
    missingId: {
      missingId = "llMp3DetailComment";
      LinearLayout llMp3DetailComment = rootView.findViewById(R.id.ll_mp3_detail_comment);
      if (llMp3DetailComment == null) {
        break missingId;
      }

      missingId = "llMp3DetailShare";
      LinearLayout llMp3DetailShare = rootView.findViewById(R.id.ll_mp3_detail_share);
      if (llMp3DetailShare == null) {
        break missingId;
      }

      missingId = "viewTriangle";
      View viewTriangle = rootView.findViewById(R.id.view_triangle);
      if (viewTriangle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ScMp3LessonDetailMenuPopwindowBinding((ConstraintLayout) rootView,
          llMp3DetailComment, llMp3DetailShare, viewTriangle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
