/*
 * Gives typed access to the views of the layout_addon_detail layout. inflate builds the view tree
 * and hands its root to bind; callers holding an already inflated root call bind directly. bind
 * looks up each required child by id and wraps the sticky child in its own nested binding. The
 * first id it cannot find is reported in a single exception. The constructor only stores what bind
 * resolved.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutAddonDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding created from the child found under addons_details_sticky_view_added, so that
   * child's own views are reached through this object rather than through this class.
   */
  @NonNull
  public final AddonsDetailsStickyViewBinding addonsDetailsStickyViewAdded;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views without lookups or checks, so a caller that skips bind must pass views
   * from one tree.
   */
  public LayoutAddonDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddonsDetailsStickyViewBinding addonsDetailsStickyViewAdded,
      @NonNull FrameLayout bottomView, @NonNull AppCompatImageButton buttonClose,
      @NonNull TextView description, @NonNull LinearLayout detailsContainer,
      @NonNull NestedScrollView nestedView, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.addonsDetailsStickyViewAdded = addonsDetailsStickyViewAdded;
    this.bottomView = bottomView;
    this.buttonClose = buttonClose;
    this.description = description;
    this.detailsContainer = detailsContainer;
    this.nestedView = nestedView;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while keeping the root detached. The root is added below only on request, and bind
    // runs in both cases.
    View root = inflater.inflate(R.layout.layout_addon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddonDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break skips the return and falls to the throw, with id still holding the id just
    // looked up. Lookups run in this order, so if both price and title are absent, price is the
    // one reported.
    missingId: {
      id = R.id.addons_details_sticky_view_added;
      View addonsDetailsStickyViewAdded = ViewBindings.findChildViewById(rootView, id);
      if (addonsDetailsStickyViewAdded == null) {
        break missingId;
      }
      // The nested bind runs at once and throws on its own if the included layout lacks one of its
      // children.
      AddonsDetailsStickyViewBinding binding_addonsDetailsStickyViewAdded = AddonsDetailsStickyViewBinding.bind(addonsDetailsStickyViewAdded);

      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.nested_view;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new LayoutAddonDetailBinding((ConstraintLayout) rootView, binding_addonsDetailsStickyViewAdded,
          bottomView, buttonClose, description, detailsContainer, nestedView, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
