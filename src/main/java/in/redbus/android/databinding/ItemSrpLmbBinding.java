/*
 * Holds the views of the item_srp_lmb layout: a title, a Lottie loader, a horizontal scroller and
 * two linear layouts, all under a ConstraintLayout root. Both inflate methods inflate the layout
 * and hand the root to bind. bind resolves each child by id and throws, naming the first one it
 * cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class ItemSrpLmbBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final TextView lmbTitle;

  @NonNull
  public final LottieAnimationView loaderView;

  @NonNull
  public final HorizontalScrollView scrollFirst;

  public ItemSrpLmbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayoutFirst,
      @NonNull LinearLayout linearLayoutSecond, @NonNull TextView lmbTitle,
      @NonNull LottieAnimationView loaderView, @NonNull HorizontalScrollView scrollFirst) {
    this.rootView = rootView;
    this.container = container;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.lmbTitle = lmbTitle;
    this.loaderView = loaderView;
    this.scrollFirst = scrollFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpLmbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpLmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The view is attached below only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_srp_lmb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpLmbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs no id and runs before any lookup. A root of another type throws
      // ClassCastException here and never reaches the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order: first layout, second layout, title, loader, scroller. The first
      // null breaks out with id set to that view's id. For example, a missing loader_view is the
      // one reported even if scroll_first is also absent.
      id = R.id.linear_layout_first;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = R.id.linear_layout_second;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = R.id.lmbTitle;
      TextView lmbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lmbTitle == null) {
        break missingId;
      }

      id = R.id.loader_view;
      LottieAnimationView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.scroll_first;
      HorizontalScrollView scrollFirst = ViewBindings.findChildViewById(rootView, id);
      if (scrollFirst == null) {
        break missingId;
      }

      return new ItemSrpLmbBinding((ConstraintLayout) rootView, container, linearLayoutFirst,
          linearLayoutSecond, lmbTitle, loaderView, scrollFirst);
    }
    // Turns the numeric id of the absent view back into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
