/*
 * Binds the filter_checkbox_review_tag layout: a LinearLayout root holding a single
 * CheckBoxWithFont with id chkBoxTag. Either inflate overload inflates the layout and passes its
 * root to bind, which looks up that one child and wraps it together with the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.CheckBoxWithFont;

public final class FilterCheckboxReviewTagBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxWithFont chkBoxTag;

  public FilterCheckboxReviewTagBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxWithFont chkBoxTag) {
    this.rootView = rootView;
    this.chkBoxTag = chkBoxTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCheckboxReviewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCheckboxReviewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_checkbox_review_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCheckboxReviewTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chkBoxTag;
      // Searched beneath the root. If the layout lacks chkBoxTag, the block breaks and bind throws
      // a NullPointerException naming that id.
      CheckBoxWithFont chkBoxTag = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FilterCheckboxReviewTagBinding((LinearLayout) rootView, chkBoxTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
