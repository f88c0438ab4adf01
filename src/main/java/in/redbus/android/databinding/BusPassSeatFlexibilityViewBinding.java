/*
 * Binds the bus_pass_seat_flexibility_view tree, a ConstraintLayout holding plain views and five
 * included sections. inflate hands the inflated root to bind, which looks up each required child
 * by id in a fixed order. For an included section, bind first finds the included view and then
 * passes it to that section's own binding class. The field then stores that nested binding instead
 * of the raw view. Lookups stop at the first missing id, which is reported through one shared
 * exception.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BusPassSeatFlexibilityViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding built from the included additional_msg view, not the view itself.
   */
  @NonNull
  public final AdditionalMsgInfunnelPassBinding additionalMsg;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView btnPassContinue;

  @NonNull
  public final TextView btnPassExpand;

  @NonNull
  public final NestedScrollView busPassScroll;

  @NonNull
  public final ConstraintLayout busPassView;

  @NonNull
  public final View extraSpace;

  /**
   * A nested binding created from the header_view child during bind.
   */
  @NonNull
  public final SeatSelectionBuspassHeaderViewBinding headerView;

  /**
   * A nested binding for the how_it_works_section child.
   */
  @NonNull
  public final NewBusPassHowItWorksSectionBinding howItWorksSection;

  /**
   * A nested binding for the normalBooking child.
   */
  @NonNull
  public final SeatSelectorNormalBusPassViewBinding normalBooking;

  @NonNull
  public final RecyclerView passList;

  @NonNull
  public final TextView passListText;

  /**
   * A nested binding for the pass_offer_callout_banner child.
   */
  @NonNull
  public final IncludeOfferCalloutBannerBinding passOfferCalloutBanner;

  @NonNull
  public final View viewDivider;

  /**
   * Receives already-built nested bindings and stores them as given; it binds nothing itself.
   */
  public BusPassSeatFlexibilityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalMsgInfunnelPassBinding additionalMsg, @NonNull View bottomSpace,
      @NonNull TextView btnPassContinue, @NonNull TextView btnPassExpand,
      @NonNull NestedScrollView busPassScroll, @NonNull ConstraintLayout busPassView,
      @NonNull View extraSpace, @NonNull SeatSelectionBuspassHeaderViewBinding headerView,
      @NonNull NewBusPassHowItWorksSectionBinding howItWorksSection,
      @NonNull SeatSelectorNormalBusPassViewBinding normalBooking, @NonNull RecyclerView passList,
      @NonNull TextView passListText,
      @NonNull IncludeOfferCalloutBannerBinding passOfferCalloutBanner, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.additionalMsg = additionalMsg;
    this.bottomSpace = bottomSpace;
    this.btnPassContinue = btnPassContinue;
    this.btnPassExpand = btnPassExpand;
    this.busPassScroll = busPassScroll;
    this.busPassView = busPassView;
    this.extraSpace = extraSpace;
    this.headerView = headerView;
    this.howItWorksSection = howItWorksSection;
    this.normalBooking = normalBooking;
    this.passList = passList;
    this.passListText = passListText;
    this.passOfferCalloutBanner = passOfferCalloutBanner;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPassSeatFlexibilityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPassSeatFlexibilityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the view is not attached during inflation. When
    // attachToParent is true, parent must be non-null, and bind runs only after the root has been
    // added.
    View root = inflater.inflate(R.layout.bus_pass_seat_flexibility_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPassSeatFlexibilityViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Because id is overwritten before each lookup, a break always reports the lookup that just
    // failed; every lookup before it succeeded.
    missingId: {
      id = R.id.additional_msg;
      View additionalMsg = ViewBindings.findChildViewById(rootView, id);
      if (additionalMsg == null) {
        break missingId;
      }
      // The nested bind runs before bottom_space is checked. Anything it throws leaves this method
      // at once, and later ids are never examined.
      AdditionalMsgInfunnelPassBinding binding_additionalMsg = AdditionalMsgInfunnelPassBinding.bind(additionalMsg);

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_pass_continue;
      TextView btnPassContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnPassContinue == null) {
        break missingId;
      }

      id = R.id.btn_pass_expand;
      TextView btnPassExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnPassExpand == null) {
        break missingId;
      }

      id = R.id.bus_pass_scroll;
      NestedScrollView busPassScroll = ViewBindings.findChildViewById(rootView, id);
      if (busPassScroll == null) {
        break missingId;
      }

      id = R.id.bus_pass_view;
      // Found among the root's descendants, so this is never the root itself and differs from
      // rootView.
      ConstraintLayout busPassView = ViewBindings.findChildViewById(rootView, id);
      if (busPassView == null) {
        break missingId;
      }

      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Kept as a plain View because the nested binding class, not this one, resolves what is
      // inside it.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built right away, before how_it_works_section is looked up, so sections are bound in the
      // same order they are checked.
      SeatSelectionBuspassHeaderViewBinding binding_headerView = SeatSelectionBuspassHeaderViewBinding.bind(headerView);

      id = R.id.how_it_works_section;
      View howItWorksSection = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksSection == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates at once, so normalBooking and later ids are
      // not checked.
      NewBusPassHowItWorksSectionBinding binding_howItWorksSection = NewBusPassHowItWorksSectionBinding.bind(howItWorksSection);

      id = R.id.normalBooking;
      View normalBooking = ViewBindings.findChildViewById(rootView, id);
      if (normalBooking == null) {
        break missingId;
      }
      // Same pattern: the nested binding is created before pass_list is looked up.
      SeatSelectorNormalBusPassViewBinding binding_normalBooking = SeatSelectorNormalBusPassViewBinding.bind(normalBooking);

      id = R.id.pass_list;
      RecyclerView passList = ViewBindings.findChildViewById(rootView, id);
      if (passList == null) {
        break missingId;
      }

      id = R.id.pass_list_text;
      TextView passListText = ViewBindings.findChildViewById(rootView, id);
      if (passListText == null) {
        break missingId;
      }

      id = R.id.pass_offer_callout_banner;
      View passOfferCalloutBanner = ViewBindings.findChildViewById(rootView, id);
      if (passOfferCalloutBanner == null) {
        break missingId;
      }
      // The last nested binding; only view_divider is checked after it.
      IncludeOfferCalloutBannerBinding binding_passOfferCalloutBanner = IncludeOfferCalloutBannerBinding.bind(passOfferCalloutBanner);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup. A root of the wrong
      // class is therefore detected last, with ClassCastException.
      return new BusPassSeatFlexibilityViewBinding((ConstraintLayout) rootView,
          binding_additionalMsg, bottomSpace, btnPassContinue, btnPassExpand, busPassScroll,
          busPassView, extraSpace, binding_headerView, binding_howItWorksSection,
          binding_normalBooking, passList, passListText, binding_passOfferCalloutBanner,
          viewDivider);
    }
    // Example: if header_view is absent, the additional_msg binding has already been built and id
    // equals R.id.header_view. The message then ends with a name of the form
    // package:id/header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
