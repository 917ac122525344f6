/*
 * Keeps typed references to the eight required views of a single course evaluation item layout
 * under a LinearLayout root. Among them are the header group with its image, the user name, time
 * and star views, the content text, and the reply text. Each inflate call creates a fresh view
 * tree and passes its root to bind. Bind resolves the views in a fixed order and builds a holder
 * only when every lookup succeeds. Otherwise it throws, naming the first view it could not find.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.StudyCenterEvaluateStarsCountView;
import com.lorlanex.android.studycenter.R;

/**
 * A holder is tied to exactly one view tree. Binding the same tree again with bind yields a new
 * holder that refers to the same view objects.
 */
public final class ScItemCourseEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCourseEvaluateContentView;

  /**
   * This is a different id from the header image view below. Both are looked up separately, and
   * both must be present.
   */
  @NonNull
  public final LinearLayout itemCourseEvaluateHeader;

  @NonNull
  public final ImageView itemCourseEvaluateHeaderView;

  @NonNull
  public final LinearLayout itemCourseEvaluateInfoLayout;

  @NonNull
  public final TextView itemCourseEvaluateReplyView;

  /**
   * Its class comes from a different package than the rest of the layout, so the layout must
   * declare this exact class under its id for the lookup to succeed.
   */
  @NonNull
  public final StudyCenterEvaluateStarsCountView itemCourseEvaluateStarsView;

  @NonNull
  public final TextView itemCourseEvaluateTimeView;

  @NonNull
  public final TextView itemCourseEvaluateUserNameView;

  /**
   * bind passes the views in this parameter order. Because several parameters are TextView or
   * LinearLayout, a reordered argument would still compile and bind the wrong view.
   */
  private ScItemCourseEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCourseEvaluateContentView,
      @NonNull LinearLayout itemCourseEvaluateHeader,
      @NonNull ImageView itemCourseEvaluateHeaderView,
      @NonNull LinearLayout itemCourseEvaluateInfoLayout,
      @NonNull TextView itemCourseEvaluateReplyView,
      @NonNull StudyCenterEvaluateStarsCountView itemCourseEvaluateStarsView,
      @NonNull TextView itemCourseEvaluateTimeView,
      @NonNull TextView itemCourseEvaluateUserNameView) {
    this.rootView = rootView;
    this.itemCourseEvaluateContentView = itemCourseEvaluateContentView;
    this.itemCourseEvaluateHeader = itemCourseEvaluateHeader;
    this.itemCourseEvaluateHeaderView = itemCourseEvaluateHeaderView;
    this.itemCourseEvaluateInfoLayout = itemCourseEvaluateInfoLayout;
    this.itemCourseEvaluateReplyView = itemCourseEvaluateReplyView;
    this.itemCourseEvaluateStarsView = itemCourseEvaluateStarsView;
    this.itemCourseEvaluateTimeView = itemCourseEvaluateTimeView;
    this.itemCourseEvaluateUserNameView = itemCourseEvaluateUserNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind gets the layout root itself rather than the parent. The parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.sc_item_course_evaluate, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must be
    // supplied together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemCourseEvaluateBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before each findViewById. A break exits with the name of the view
    // whose lookup returned null. Later lookups are skipped, so only the first absence in this
    // order is ever reported.
    missingId: {
      missingId = "itemCourseEvaluateContentView";
      // findViewById checks the root and all its descendants, so nested views are found too. For a
      // repeated id, the first match found is used.
      TextView itemCourseEvaluateContentView = rootView.findViewById(R.id.item_course_evaluate_content_view);
      if (itemCourseEvaluateContentView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateHeader";
      LinearLayout itemCourseEvaluateHeader = rootView.findViewById(R.id.item_course_evaluate_header);
      if (itemCourseEvaluateHeader == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateHeaderView";
      ImageView itemCourseEvaluateHeaderView = rootView.findViewById(R.id.item_course_evaluate_header_view);
      if (itemCourseEvaluateHeaderView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateInfoLayout";
      LinearLayout itemCourseEvaluateInfoLayout = rootView.findViewById(R.id.item_course_evaluate_info_layout);
      if (itemCourseEvaluateInfoLayout == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateReplyView";
      TextView itemCourseEvaluateReplyView = rootView.findViewById(R.id.item_course_evaluate_reply_view);
      if (itemCourseEvaluateReplyView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateStarsView";
      StudyCenterEvaluateStarsCountView itemCourseEvaluateStarsView = rootView.findViewById(R.id.item_course_evaluate_stars_view);
      if (itemCourseEvaluateStarsView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateTimeView";
      TextView itemCourseEvaluateTimeView = rootView.findViewById(R.id.item_course_evaluate_time_view);
      if (itemCourseEvaluateTimeView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateUserNameView";
      TextView itemCourseEvaluateUserNameView = rootView.findViewById(R.id.item_course_evaluate_user_name_view);
      if (itemCourseEvaluateUserNameView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ScItemCourseEvaluateBinding((LinearLayout) rootView, itemCourseEvaluateContentView,
          itemCourseEvaluateHeader, itemCourseEvaluateHeaderView, itemCourseEvaluateInfoLayout,
          itemCourseEvaluateReplyView, itemCourseEvaluateStarsView, itemCourseEvaluateTimeView,
          itemCourseEvaluateUserNameView);
    }
    // For example, if R.id.item_course_evaluate_reply_view is missing, the message ends with
    // itemCourseEvaluateReplyView, and the stars, time and user name lookups are never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
