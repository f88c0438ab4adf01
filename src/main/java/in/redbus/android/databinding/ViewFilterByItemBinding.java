/*
 * Holds typed references to the views of the view_filter_by_item layout: a LinearLayout root with
 * a TagView and a title TextView. Both inflate overloads end in bind. bind looks up each child by
 * id and builds the holder only when every lookup succeeds.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.TagView;

public final class ViewFilterByItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TagView filterTagView;

  @NonNull
  public final TextView filterTitle;

  public ViewFilterByItemBinding(LinearLayout rootView, TagView filterTagView,
      TextView filterTitle) {
    this.rootView = rootView;
    this.filterTagView = filterTagView;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterByItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterByItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_filter_by_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterByItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id still set to
    // the missing view. When both children are absent, filterTagView is the one reported.
    missingId: {
      id = R.id.filterTagView;
      TagView filterTagView = ViewBindings.findChildViewById(rootView, id);
      if (filterTagView == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      return new ViewFilterByItemBinding((LinearLayout) rootView, filterTagView, filterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
