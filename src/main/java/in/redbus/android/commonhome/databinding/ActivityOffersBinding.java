/*
 * Holds typed references to the views of the activity_offers layout: an app bar, a toolbar and an
 * included offer container wrapped in its own VerticalOffersViewBinding. inflate builds the view
 * tree and hands it to bind, which looks up each required child by ID and fails on the first one
 * absent. The resulting object exposes the found views and returns the ConstraintLayout root from
 * getRoot.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.commonhome.R;

public final class ActivityOffersBinding implements ViewBinding {
  @NonNull

  public final ConstraintLayout rootView;
  @NonNull
  public final AppBarLayout appbarContainer;

  @NonNull
  public final VerticalOffersViewBinding offerContainer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityOffersBinding(@NonNull ConstraintLayout rootView,
                @NonNull AppBarLayout appbarContainer, @NonNull VerticalOffersViewBinding offerContainer, @NonNull Toolbar toolbar) {
    this.rootView =  rootView;
    this.appbarContainer =  appbarContainer;
    this.offerContainer =  offerContainer;
    this.toolbar =  toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, but attaching is left to the next
    // step so that it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id naming
    // the first view not found, which the code after the block reports.
    missingId: {
      id = R.id.appbar_container;
      AppBarLayout appbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appbarContainer == null) {
        break missingId;
      }

      id = R.id.offer_container;
      View offerContainer = ViewBindings.findChildViewById(rootView, id);
      // If offer_container is absent, this if is skipped and control falls off the end of the
      // block, so the throw below reports that ID.
      if (offerContainer != null) {
        VerticalOffersViewBinding binding_offerContainer = VerticalOffersViewBinding.bind(offerContainer);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        return new ActivityOffersBinding((ConstraintLayout) rootView, appbarContainer,
            binding_offerContainer, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
