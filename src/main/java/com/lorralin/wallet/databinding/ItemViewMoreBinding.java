/*
 * Binds the item_view_more layout: a FrameLayout root holding a MaterialButton and a
 * CircularProgressIndicator. inflate creates the tree and passes its root to bind, which resolves
 * both children by id and returns a binding with them in public final fields. If either child is
 * absent, bind throws a NullPointerException naming the first id not found.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorralin.wallet.R;

public final class ItemViewMoreBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonBookNow;

  @NonNull
  public final CircularProgressIndicator progressIndicatorViewMore;

  /**
   * Stores the views unchecked; only bind guarantees that they are non-null.
   */
  public ItemViewMoreBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonBookNow,
      @NonNull CircularProgressIndicator progressIndicatorViewMore) {
    this.rootView = rootView;
    this.buttonBookNow = buttonBookNow;
    this.progressIndicatorViewMore = progressIndicatorViewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root that bind expects;
    // the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_view_more, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block to the shared error path.
    int id;
    missingId: {
      // The button is checked first; if both children are missing, the error names
      // button_book_now, not the progress indicator.
      id = R.id.button_book_now;
      MaterialButton buttonBookNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookNow == null) {
        break missingId;
      }

      id = R.id.progressIndicator_view_more;
      CircularProgressIndicator progressIndicatorViewMore = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorViewMore == null) {
        break missingId;
      }

      return new ItemViewMoreBinding((FrameLayout) rootView, buttonBookNow,
          progressIndicatorViewMore);
    }
    // id still holds the id that failed; getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
