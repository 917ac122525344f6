/*
 * Keeps typed references to the four required views of the course evaluation list layout, so
 * callers reach them without repeated lookups. Either inflate overload builds the layout and
 * passes its root to bind. Bind looks up each view under that root and builds the holder only when
 * all of them are found. Otherwise it throws an exception that names the first view it could not
 * find.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

/**
 * Every field is final and assigned once in the private constructor, so a holder stays tied to the
 * single view tree it was bound from.
 */
public final class ScCourseDetailEvaluateListFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LoadingDataStatusView courseEvaluateListActLoadingStatus;

  @NonNull
  public final PullLoadMoreRecyclerView courseEvaluateListRecyclerView;

  @NonNull
  public final TextView evaluateView;

  private ScCourseDetailEvaluateListFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull LoadingDataStatusView courseEvaluateListActLoadingStatus,
      @NonNull PullLoadMoreRecyclerView courseEvaluateListRecyclerView,
      @NonNull TextView evaluateView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.courseEvaluateListActLoadingStatus = courseEvaluateListActLoadingStatus;
    this.courseEvaluateListRecyclerView = courseEvaluateListRecyclerView;
    this.evaluateView = evaluateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScCourseDetailEvaluateListFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScCourseDetailEvaluateListFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept false here and done below, so bind always gets the layout's own root; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.sc_course_detail_evaluate_list_frg, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScCourseDetailEvaluateListFrgBinding bind(@NonNull View rootView) {
    String missingId;
    // Before each lookup, missingId is set to the next field name. A break therefore leaves it
    // naming the first view not found, and the remaining lookups are skipped.
    missingId: {
      missingId = "bottomView";
      LinearLayout bottomView = rootView.findViewById(R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "courseEvaluateListActLoadingStatus";
      LoadingDataStatusView courseEvaluateListActLoadingStatus = rootView.findViewById(R.id.course_evaluate_list_act_loading_status);
      if (courseEvaluateListActLoadingStatus == null) {
        break missingId;
      }

      missingId = "courseEvaluateListRecyclerView";
      PullLoadMoreRecyclerView courseEvaluateListRecyclerView = rootView.findViewById(R.id.course_evaluate_list_recycler_view);
      if (courseEvaluateListRecyclerView == null) {
        break missingId;
      }

      missingId = "evaluateView";
      TextView evaluateView = rootView.findViewById(R.id.evaluate_view);
      if (evaluateView == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new ScCourseDetailEvaluateListFrgBinding((RelativeLayout) rootView, bottomView,
          courseEvaluateListActLoadingStatus, courseEvaluateListRecyclerView, evaluateView);
    }
    // For example, a tree without R.id.evaluate_view but with the other three views yields the
    // message ending in evaluateView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
