/*
 * Keeps typed references to the loading status view, PDF view and image view of the course
 * resource layout. Inflate builds the layout and hands its root to bind, which returns a holder
 * only when all three views are found. Otherwise bind throws, naming the first missing view.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class ScCourseDetailResourceFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView courseEvaluateListActLoadingStatus;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView upView;

  private ScCourseDetailResourceFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView courseEvaluateListActLoadingStatus,
      @NonNull PDFView pdfView, @NonNull ImageView upView) {
    this.rootView = rootView;
    this.courseEvaluateListActLoadingStatus = courseEvaluateListActLoadingStatus;
    this.pdfView = pdfView;
    this.upView = upView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScCourseDetailResourceFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScCourseDetailResourceFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so the returned view is the layout root, not the parent. A true
    // attachToParent then needs a non-null parent for the explicit addView.
    View root = inflater.inflate(R.layout.sc_course_detail_resource_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScCourseDetailResourceFrgBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, and missingId is updated before each one. The first failed
    // lookup breaks out with that name, and later lookups are skipped.
    missingId: {
      missingId = "courseEvaluateListActLoadingStatus";
      LoadingDataStatusView courseEvaluateListActLoadingStatus = rootView.findViewById(R.id.course_evaluate_list_act_loading_status);
      if (courseEvaluateListActLoadingStatus == null) {
        break missingId;
      }

      missingId = "pdfView";
      PDFView pdfView = rootView.findViewById(R.id.pdfView);
      if (pdfView == null) {
        break missingId;
      }

      missingId = "upView";
      ImageView upView = rootView.findViewById(R.id.up_view);
      if (upView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ScCourseDetailResourceFrgBinding((RelativeLayout) rootView,
          courseEvaluateListActLoadingStatus, pdfView, upView);
    }
    // For example, if only R.id.up_view is absent, the message ends with upView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
