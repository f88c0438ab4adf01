/*
 * Inflates the recycler_view_more resource, whose root is a single TextView, and exposes it; bind
 * does no child lookup, only a null check and a cast.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class RecyclerViewMoreBinding implements ViewBinding {
  public final TextView rootView;

  @NonNull
  public final TextView viewMoreTitle;

  public RecyclerViewMoreBinding(@NonNull TextView rootView, @NonNull TextView viewMoreTitle) {
    this.rootView = rootView;
    this.viewMoreTitle = viewMoreTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewMoreTitle and rootView are the same TextView; a root of any other type throws
    // ClassCastException here.
    TextView viewMoreTitle = (TextView) rootView;

    return new RecyclerViewMoreBinding((TextView) rootView, viewMoreTitle);
  }
}
