/*
 * Binds the views of the addon_view_details layout, whose root is an AdditionalServicesDetailView,
 * to typed final fields so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which searches the root's descendants by id in a fixed order and builds the binding
 * only when every required view is found. The first absent view aborts the call with a
 * NullPointerException naming its resource. The included sticky bar is wrapped by
 * AddonsDetailsStickyViewBinding.bind, so its own required views are checked in the same call.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.AdditionalServicesDetailView;

public final class AddonViewDetailsBinding implements ViewBinding {
  @NonNull
  public final AdditionalServicesDetailView rootView;

  @NonNull
  public final TextView addonDetail;

  /**
   * Refers to the same object as rootView, because bind takes it from the root cast rather than
   * from a child lookup.
   */
  @NonNull
  public final AdditionalServicesDetailView addonDetailsView;

  @NonNull
  public final LinearLayout addonOutsideView;

  @NonNull
  public final TextView addonPrice;

  @NonNull
  public final LinearLayout addonSubView;

  /**
   * Holds the nested binding for the included sticky bar rather than a raw View; that binding's
   * root is the view found under addons_details_sticky_view_added.
   */
  @NonNull
  public final AddonsDetailsStickyViewBinding addonsDetailsStickyViewAdded;

  @NonNull
  public final ScrollView addonsScroll;

  @NonNull
  public final ImageView dismissAddonDetails;

  @NonNull
  public final ImageView fakeDismissAddonDetails;

  @NonNull
  public final View outsideOfColAddon;

  @NonNull
  public final View outsideOfRowAddon;

  @NonNull
  public final TextView textTitle;

  public AddonViewDetailsBinding(@NonNull AdditionalServicesDetailView rootView,
      @NonNull TextView addonDetail, @NonNull AdditionalServicesDetailView addonDetailsView,
      @NonNull LinearLayout addonOutsideView, @NonNull TextView addonPrice,
      @NonNull LinearLayout addonSubView,
      @NonNull AddonsDetailsStickyViewBinding addonsDetailsStickyViewAdded,
      @NonNull ScrollView addonsScroll, @NonNull ImageView dismissAddonDetails,
      @NonNull ImageView fakeDismissAddonDetails, @NonNull View outsideOfColAddon,
      @NonNull View outsideOfRowAddon, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.addonDetail = addonDetail;
    this.addonDetailsView = addonDetailsView;
    this.addonOutsideView = addonOutsideView;
    this.addonPrice = addonPrice;
    this.addonSubView = addonSubView;
    this.addonsDetailsStickyViewAdded = addonsDetailsStickyViewAdded;
    this.addonsScroll = addonsScroll;
    this.dismissAddonDetails = dismissAddonDetails;
    this.fakeDismissAddonDetails = fakeDismissAddonDetails;
    this.outsideOfColAddon = outsideOfColAddon;
    this.outsideOfRowAddon = outsideOfRowAddon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public AdditionalServicesDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // while leaving the root detached; the addView below does the attaching. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.addon_view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonViewDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in the order below, and the first null breaks out of the block, so if
    // addon_price and text_title are both absent the message names addon_price.
    missingId: {
      id = R.id.addon_detail;
      TextView addonDetail = ViewBindings.findChildViewById(rootView, id);
      if (addonDetail == null) {
        break missingId;
      }

      // The root itself serves as addonDetailsView, so no lookup or null check applies; the cast
      // throws ClassCastException before any later id is checked if the root is another type.
      AdditionalServicesDetailView addonDetailsView = (AdditionalServicesDetailView) rootView;

      id = R.id.addon_outside_view;
      LinearLayout addonOutsideView = ViewBindings.findChildViewById(rootView, id);
      if (addonOutsideView == null) {
        break missingId;
      }

      id = R.id.addon_price;
      TextView addonPrice = ViewBindings.findChildViewById(rootView, id);
      if (addonPrice == null) {
        break missingId;
      }

      id = R.id.addon_sub_view;
      LinearLayout addonSubView = ViewBindings.findChildViewById(rootView, id);
      if (addonSubView == null) {
        break missingId;
      }

      id = R.id.addons_details_sticky_view_added;
      View addonsDetailsStickyViewAdded = ViewBindings.findChildViewById(rootView, id);
      if (addonsDetailsStickyViewAdded == null) {
        break missingId;
      }
      // Binding the included layout here means a view missing inside it throws from
      // AddonsDetailsStickyViewBinding.bind with that inner id, before addons_scroll and later ids
      // are looked up.
      AddonsDetailsStickyViewBinding binding_addonsDetailsStickyViewAdded = AddonsDetailsStickyViewBinding.bind(addonsDetailsStickyViewAdded);

      id = R.id.addons_scroll;
      ScrollView addonsScroll = ViewBindings.findChildViewById(rootView, id);
      if (addonsScroll == null) {
        break missingId;
      }

      id = R.id.dismiss_addon_details;
      ImageView dismissAddonDetails = ViewBindings.findChildViewById(rootView, id);
      if (dismissAddonDetails == null) {
        break missingId;
      }

      id = R.id.fake_dismiss_addon_details;
      ImageView fakeDismissAddonDetails = ViewBindings.findChildViewById(rootView, id);
      if (fakeDismissAddonDetails == null) {
        break missingId;
      }

      id = R.id.outside_of_col_addon;
      // outsideOfColAddon and outsideOfRowAddon are typed as plain View, so any view class under
      // these ids satisfies the binding.
      View outsideOfColAddon = ViewBindings.findChildViewById(rootView, id);
      if (outsideOfColAddon == null) {
        break missingId;
      }

      id = R.id.outside_of_row_addon;
      View outsideOfRowAddon = ViewBindings.findChildViewById(rootView, id);
      if (outsideOfRowAddon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new AddonViewDetailsBinding((AdditionalServicesDetailView) rootView, addonDetail,
          addonDetailsView, addonOutsideView, addonPrice, addonSubView,
          binding_addonsDetailsStickyViewAdded, addonsScroll, dismissAddonDetails,
          fakeDismissAddonDetails, outsideOfColAddon, outsideOfRowAddon, textTitle);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
