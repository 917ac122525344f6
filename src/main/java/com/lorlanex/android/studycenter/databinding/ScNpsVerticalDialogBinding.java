/*
 * Binds the vertical dialog layout: a ConstraintLayout root holding an inner ConstraintLayout, a
 * LinearLayout, a RecyclerView and two text views. inflate creates the tree and hands it to bind,
 * and bind can also be called directly on an existing view. bind checks the five ids in field
 * order and stops at the first absent one, so the exception names only that field even when later
 * ones are also missing. The holder keeps final references, so views swapped into the tree later
 * are not picked up.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScNpsVerticalDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNpsRootView;

  @NonNull
  public final LinearLayout llScNpsDelete;

  @NonNull
  public final RecyclerView rvNpsContent;

  @NonNull
  public final TextView tvNpsNotRecommended;

  @NonNull
  public final TextView tvScNpsTitle;

  private ScNpsVerticalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNpsRootView, @NonNull LinearLayout llScNpsDelete,
      @NonNull RecyclerView rvNpsContent, @NonNull TextView tvNpsNotRecommended,
      @NonNull TextView tvScNpsTitle) {
    this.rootView = rootView;
    this.clNpsRootView = clNpsRootView;
    this.llScNpsDelete = llScNpsDelete;
    this.rvNpsContent = rvNpsContent;
    this.tvNpsNotRecommended = tvNpsNotRecommended;
    this.tvScNpsTitle = tvScNpsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, which may differ from clNpsRootView unless the root
    // itself carries that id.
    return rootView;
  }

  @NonNull
  public static ScNpsVerticalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScNpsVerticalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation so that bind always gets the layout root;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_nps_vertical_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScNpsVerticalDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup leaves the block through break with missingId set; success leaves it only
    // through the return.
    missingId: {
      id = R.id.cl_nps_root_view;
      ConstraintLayout clNpsRootView = rootView.findViewById(id);
      if (clNpsRootView == null) {
        missingId = "clNpsRootView";
        break missingId;
      }

      id = R.id.ll_sc_nps_delete;
      LinearLayout llScNpsDelete = rootView.findViewById(id);
      if (llScNpsDelete == null) {
        missingId = "llScNpsDelete";
        break missingId;
      }

      id = R.id.rv_nps_content;
      RecyclerView rvNpsContent = rootView.findViewById(id);
      if (rvNpsContent == null) {
        missingId = "rvNpsContent";
        break missingId;
      }

      id = R.id.tv_nps_not_recommended;
      TextView tvNpsNotRecommended = rootView.findViewById(id);
      if (tvNpsNotRecommended == null) {
        missingId = "tvNpsNotRecommended";
        break missingId;
      }

      id = R.id.tv_sc_nps_title;
      TextView tvScNpsTitle = rootView.findViewById(id);
      if (tvScNpsTitle == null) {
        missingId = "tvScNpsTitle";
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new ScNpsVerticalDialogBinding((ConstraintLayout) rootView, clNpsRootView,
          llScNpsDelete, rvNpsContent, tvNpsNotRecommended, tvScNpsTitle);
    }
    // For example, a layout lacking both rv_nps_content and tv_sc_nps_title reports only
    // "rvNpsContent", because the lookups stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
