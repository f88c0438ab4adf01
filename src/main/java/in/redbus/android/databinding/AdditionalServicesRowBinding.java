/*
 * Holds typed references to the views of the additional_services_row layout, built either by
 * inflating that layout or by binding a view tree that already exists. Both inflate overloads end
 * in bind. bind looks up each required child by id and wraps the title container in its own
 * AdditonalServicesTitleRowBinding before it constructs the object. The first missing child stops
 * the lookups and raises a NullPointerException naming that id. Every field is final, so the
 * references stay fixed to the views found at bind time.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.AdditionalServicesView;

public final class AdditionalServicesRowBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it by casting the view it receives, so
   * that view must be an AdditionalServicesView.
   */
  public final AdditionalServicesView rootView;

  /**
   * Nested binding for the title row, created by AdditonalServicesTitleRowBinding.bind on the
   * child whose id is additional_services_title_container.
   */
  @NonNull
  public final AdditonalServicesTitleRowBinding additionalServicesTitleContainer;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final AdditionalServicesView addonId;

  @NonNull
  public final TextView addonProgressText;

  @NonNull
  public final ProgressBar addonsProgress;

  @NonNull
  public final RecyclerView addonsRecyclerView;

  @NonNull
  public final RecyclerView addonsRecyclerViewCategory;

  @NonNull
  public final LinearLayout layoutAddOnVerticalCard;

  public AdditionalServicesRowBinding(@NonNull AdditionalServicesView rootView,
      @NonNull AdditonalServicesTitleRowBinding additionalServicesTitleContainer,
      @NonNull AdditionalServicesView addonId, @NonNull TextView addonProgressText,
      @NonNull ProgressBar addonsProgress, @NonNull RecyclerView addonsRecyclerView,
      @NonNull RecyclerView addonsRecyclerViewCategory,
      @NonNull LinearLayout layoutAddOnVerticalCard) {
    this.rootView = rootView;
    this.additionalServicesTitleContainer = additionalServicesTitleContainer;
    this.addonId = addonId;
    this.addonProgressText = addonProgressText;
    this.addonsProgress = addonsProgress;
    this.addonsRecyclerView = addonsRecyclerView;
    this.addonsRecyclerViewCategory = addonsRecyclerViewCategory;
    this.layoutAddOnVerticalCard = layoutAddOnVerticalCard;
  }

  @Override
  @NonNull
  public AdditionalServicesView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalServicesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalServicesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params and the explicit
    // addView below does the attaching. As a result, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.additional_services_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalServicesRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried.
    // Reaching the return means all six lookups found their view.
    missingId: {
      id = R.id.additional_services_title_container;
      View additionalServicesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesTitleContainer == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. A child missing inside the title row is
      // therefore reported by that binding's own exception first, even if a view further down is
      // missing too.
      AdditonalServicesTitleRowBinding binding_additionalServicesTitleContainer = AdditonalServicesTitleRowBinding.bind(additionalServicesTitleContainer);

      // This view comes from a cast, not a search, so no missing-view check applies to it. A root
      // of any other type fails here with ClassCastException, and the remaining lookups never run.
      AdditionalServicesView addonId = (AdditionalServicesView) rootView;

      id = R.id.addon_progress_text;
      TextView addonProgressText = ViewBindings.findChildViewById(rootView, id);
      if (addonProgressText == null) {
        break missingId;
      }

      id = R.id.addons_progress;
      ProgressBar addonsProgress = ViewBindings.findChildViewById(rootView, id);
      if (addonsProgress == null) {
        break missingId;
      }

      id = R.id.addons_recycler_view;
      RecyclerView addonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addons_recycler_view_category;
      RecyclerView addonsRecyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.layoutAddOnVerticalCard;
      LinearLayout layoutAddOnVerticalCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddOnVerticalCard == null) {
        break missingId;
      }

      return new AdditionalServicesRowBinding((AdditionalServicesView) rootView,
          binding_additionalServicesTitleContainer, addonId, addonProgressText, addonsProgress,
          addonsRecyclerView, addonsRecyclerViewCategory, layoutAddOnVerticalCard);
    }
    // Example: with no addons_progress child, id still holds R.id.addons_progress, so the message
    // ends with that entry's full resource name in the form package:id/addons_progress. The two
    // recycler views and the card layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
