/*
 * Gives typed access to a card item layout made of a number text and an inner RelativeLayout, both
 * found once from the root. Both inflate overloads pass the new tree to bind, which looks up the
 * two ids in order and throws naming the first one absent.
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

import com.lorlanex.android.studycenter.R;

public final class ScNpsContentCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final RelativeLayout windowRootView;

  private ScNpsContentCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardNumber, @NonNull RelativeLayout windowRootView) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.windowRootView = windowRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is fixed when bind builds the holder, so repeated calls return the same view.
    return rootView;
  }

  @NonNull
  public static ScNpsContentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScNpsContentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflation keeps the returned view the layout root, which bind
    // expects; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_nps_content_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScNpsContentCardItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        missingId = "cardNumber";
        break missingId;
      }

      id = R.id.window_root_view;
      // findViewById also matches the view it is called on, so if the root itself carried this id,
      // this field would be the root.
      RelativeLayout windowRootView = rootView.findViewById(id);
      if (windowRootView == null) {
        missingId = "windowRootView";
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout with another root type fails here with a
      // ClassCastException.
      return new ScNpsContentCardItemBinding((RelativeLayout) rootView, cardNumber,
          windowRootView);
    }
    // If card_number is missing, the message names "cardNumber" and window_root_view is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
