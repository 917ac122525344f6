/*
 * Binds the sc_widget_evaluate_starts_count_view layout to its LinearLayout root and one required
 * child, evaluateCountRootView. Inflate never attaches during inflation, adds the root to the
 * parent only on request, then calls bind, which finds the child, casts the root and builds the
 * instance.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScWidgetEvaluateStartsCountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout evaluateCountRootView;

  private ScWidgetEvaluateStartsCountViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evaluateCountRootView) {
    this.rootView = rootView;
    this.evaluateCountRootView = evaluateCountRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScWidgetEvaluateStartsCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScWidgetEvaluateStartsCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_widget_evaluate_starts_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScWidgetEvaluateStartsCountViewBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup the labeled block has one exit to the throw, taken only when
    // evaluate_count_root_view is absent, so the message always names evaluateCountRootView.
    missingId: {
      missingId = "evaluateCountRootView";
      LinearLayout evaluateCountRootView = rootView.findViewById(R.id.evaluate_count_root_view);
      if (evaluateCountRootView == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException after the child was
      // found.
      return new ScWidgetEvaluateStartsCountViewBinding((LinearLayout) rootView,
          evaluateCountRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
