/*
 * Gives typed access to the views of the activity_addons layout, rooted at a CoordinatorLayout.
 * The inflate overloads inflate the layout detached, add it to a parent on request, and call bind.
 * bind resolves eleven ids in order. Two of them, busSummaryView and errorLayout, are handed to
 * another binding class's bind, and the field keeps that nested binding. The first id that
 * resolves to no view stops the process with an exception naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.redbus.android.R;
import in.redbus.android.addons.ui.views.AddonsProceedButtonView;
import in.redbus.android.view.RBQuoteLoader;

public final class ActivityAddonsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * Holds the binding made from the view with id busSummaryView rather than that view.
   */
  @NonNull
  public final ItemBusOrderSummaryBinding busSummaryView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same arrangement as busSummaryView: the binding built from the view with id errorLayout.
   */
  @NonNull
  public final LayoutAddonsErrorBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RBQuoteLoader fullScreenLoader;

  @NonNull
  public final AddonsProceedButtonView proceedBtnLayout;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAddonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageButton backButton,
      @NonNull ItemBusOrderSummaryBinding busSummaryView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutAddonsErrorBinding errorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull RBQuoteLoader fullScreenLoader, @NonNull AddonsProceedButtonView proceedBtnLayout,
      @NonNull TextView skipBtn, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backButton = backButton;
    this.busSummaryView = busSummaryView;
    this.collapsingToolbar = collapsingToolbar;
    this.errorLayout = errorLayout;
    this.fragmentContainer = fragmentContainer;
    this.fullScreenLoader = fullScreenLoader;
    this.proceedBtnLayout = proceedBtnLayout;
    this.skipBtn = skipBtn;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; with attachToParent true,
    // parent must be non-null because it is dereferenced just below.
    View root = inflater.inflate(R.layout.activity_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.busSummaryView;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View busSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (busSummaryView == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so any failure it raises
      // surfaces ahead of an absent collapsingToolbar or later view.
      ItemBusOrderSummaryBinding binding_busSummaryView = ItemBusOrderSummaryBinding.bind(busSummaryView);

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built the same way as the order-summary binding, and likewise before fragmentContainer and
      // the views after it are looked up.
      LayoutAddonsErrorBinding binding_errorLayout = LayoutAddonsErrorBinding.bind(errorLayout);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullScreenLoader;
      RBQuoteLoader fullScreenLoader = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLoader == null) {
        break missingId;
      }

      id = R.id.proceedBtnLayout;
      AddonsProceedButtonView proceedBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtnLayout == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the two nested bindings, not their views, and casts the root to CoordinatorLayout
      // only after all eleven lookups succeeded.
      return new ActivityAddonsBinding((CoordinatorLayout) rootView, appbarLayout, backButton,
          binding_busSummaryView, collapsingToolbar, binding_errorLayout, fragmentContainer,
          fullScreenLoader, proceedBtnLayout, skipBtn, titleText, toolbar);
    }
    // For example, with appbarLayout and backButton present but no busSummaryView, id is
    // R.id.busSummaryView when the block is left, so the message names that id and errorLayout's
    // nested binding is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
