/*
 * Binds one row of the search bottom sheet list: a ConstraintLayout root holding two text views,
 * detail1_imgView and details. inflate creates the row, and bind fetches both children, throwing a
 * NullPointerException with the missing resource name if either is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AtSearchBottomsheetRvItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detail1ImgView;

  @NonNull
  public final TextView details;

  public AtSearchBottomsheetRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detail1ImgView, @NonNull TextView details) {
    this.rootView = rootView;
    this.detail1ImgView = detail1ImgView;
    this.details = details;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtSearchBottomsheetRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtSearchBottomsheetRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row's root because attach is false; adding it to parent happens
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.at_search_bottomsheet_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtSearchBottomsheetRvItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // detail1_imgView is checked first, so if both children are absent the message names it
      // rather than details.
      id = R.id.detail1_imgView;
      TextView detail1ImgView = ViewBindings.findChildViewById(rootView, id);
      if (detail1ImgView == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; a different root
      // type throws ClassCastException here.
      return new AtSearchBottomsheetRvItemBinding((ConstraintLayout) rootView, detail1ImgView,
          details);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
