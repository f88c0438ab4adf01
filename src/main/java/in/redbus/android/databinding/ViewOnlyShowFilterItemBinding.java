/*
 * Binds the view_only_show_filter_item layout: a LinearLayout root with a divider View and a
 * CheckedTextView title. bind finds both children by id before building the holder, and both
 * inflate overloads route through it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewOnlyShowFilterItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Bound from the id text_title, so the field name is the camel-case form of that id.
   */
  @NonNull
  public final CheckedTextView textTitle;

  public ViewOnlyShowFilterItemBinding(LinearLayout rootView, View divider,
      CheckedTextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlyShowFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnlyShowFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_only_show_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlyShowFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be named in the error.
    int id;
    // The divider is checked first, then text_title. The first null breaks to the throw below,
    // with id naming that view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_title;
      // findChildViewById returns the found view typed to the assigned variable. A view with this
      // id that is not a CheckedTextView would fail here with ClassCastException.
      CheckedTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ViewOnlyShowFilterItemBinding((LinearLayout) rootView, divider, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
