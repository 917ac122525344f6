/*
 * Wraps the manuscript layout so callers reach its empty-state view, text view and web view as
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also
 * be called on a view that already exists. bind resolves each child by id once, in field order,
 * and builds a holder whose fields are final. A layout lacking any of the three ids fails in bind,
 * not later when a field is used.
 */
package com.lorlanex.android.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class ScMp3LessonManuscriptFrgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView ldManuscriptNoData;

  @NonNull
  public final TextView tvMp3Manuscript;

  @NonNull
  public final HqWebView wbMp3Manuscript;

  private ScMp3LessonManuscriptFrgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView ldManuscriptNoData, @NonNull TextView tvMp3Manuscript,
      @NonNull HqWebView wbMp3Manuscript) {
    this.rootView = rootView;
    this.ldManuscriptNoData = ldManuscriptNoData;
    this.tvMp3Manuscript = tvMp3Manuscript;
    this.wbMp3Manuscript = wbMp3Manuscript;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given; callers add this view to a container or
    // return it as the content view.
    return rootView;
  }

  @NonNull
  public static ScMp3LessonManuscriptFrgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the new tree stays detached and its
    // root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMp3LessonManuscriptFrgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view afterwards so that bind always receives the layout root
    // itself; a non-null parent still supplies layout params. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sc_mp3_lesson_manuscript_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMp3LessonManuscriptFrgLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every failed lookup jumps to the single throw below; the only normal way out of the block is
    // the return, so missingId is always set when the throw runs.
    missingId: {
      id = R.id.ld_manuscript_no_data;
      LoadingDataStatusView ldManuscriptNoData = rootView.findViewById(id);
      if (ldManuscriptNoData == null) {
        missingId = "ldManuscriptNoData";
        break missingId;
      }

      id = R.id.tv_mp3_manuscript;
      TextView tvMp3Manuscript = rootView.findViewById(id);
      if (tvMp3Manuscript == null) {
        missingId = "tvMp3Manuscript";
        break missingId;
      }

      id = R.id.wb_mp3_manuscript;
      HqWebView wbMp3Manuscript = rootView.findViewById(id);
      if (wbMp3Manuscript == null) {
        missingId = "wbMp3Manuscript";
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type gives a
      // ClassCastException instead of the missing-view error.
      return new ScMp3LessonManuscriptFrgLayoutBinding((RelativeLayout) rootView, ldManuscriptNoData,
          tvMp3Manuscript, wbMp3Manuscript);
    }
    // Reports the field name, not the resource id, of the first child not found; if only the web
    // view is absent, the message ends with "wbMp3Manuscript".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
