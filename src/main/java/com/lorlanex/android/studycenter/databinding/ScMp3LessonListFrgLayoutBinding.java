/*
 * Binds the sc_mp3_lesson_list_frg_layout layout, whose RelativeLayout root holds a RecyclerView.
 * Both inflate overloads lead to bind, which looks up that single ID. If it is absent, bind throws
 * a NullPointerException naming mp3LessonListRecyclerView.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScMp3LessonListFrgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mp3LessonListRecyclerView;

  private ScMp3LessonListFrgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mp3LessonListRecyclerView) {
    this.rootView = rootView;
    this.mp3LessonListRecyclerView = mp3LessonListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMp3LessonListFrgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMp3LessonListFrgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, is the addView below,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_mp3_lesson_list_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMp3LessonListFrgLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "mp3LessonListRecyclerView";
      // Assigning to RecyclerView casts the lookup result; a different widget under this ID throws
      // ClassCastException.
      RecyclerView mp3LessonListRecyclerView = rootView.findViewById(R.id.mp3_lesson_list_recycler_view);
      if (mp3LessonListRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ScMp3LessonListFrgLayoutBinding((RelativeLayout) rootView,
          mp3LessonListRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
