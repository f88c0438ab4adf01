/*
 * Holds typed references to the views of the seat_layout_header_view_v4 layout, so callers reach
 * them without repeating id lookups. Both inflate overloads inflate the layout and pass the
 * resulting root to bind. bind looks up each required child by id, wraps the two included
 * sub-layouts in their own binding classes, and builds the instance. A missing child makes bind
 * throw a NullPointerException that names its id, so an instance exists only when every listed
 * view was found. All fields are final and point into the live view tree, so changes made through
 * them show on screen.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatLayoutHeaderViewV4Binding implements ViewBinding {
  /**
   * The same object as headerV4View, because bind passes the root for both; getRoot returns it.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bpImageView;

  @NonNull
  public final LinearLayout bpOfferLinearLayout;

  @NonNull
  public final ComposeView bpOfferView;

  @NonNull
  public final RelativeLayout headerV4View;

  @NonNull
  public final ImageView imgDeals;

  @NonNull
  public final RelativeLayout innerContainer;

  /**
   * A binding wrapper around the included hot-deals layout rather than a view, so that layout's
   * children are reached through its own fields.
   */
  @NonNull
  public final ItemHotdealsLayoutBinding itemHotdealsLayout;

  @NonNull
  public final ComposeView lastMinPromoView;

  @NonNull
  public final TextView lastMinReadDealAlertBP;

  /**
   * Also a nested binding, built in bind from the include with id layout_referral_reward_amount.
   */
  @NonNull
  public final LayoutReferralRewardViewBinding layoutReferralRewardAmount;

  @NonNull
  public final TextView textArrivalTime;

  @NonNull
  public final TextView textAvergRating;

  @NonNull
  public final TextView textBusName;

  @NonNull
  public final TextView textCityName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDeptTime;

  @NonNull
  public final TextView textRatingCount;

  /**
   * Stores the views exactly as given, with no checks. bind is the caller here and passes only
   * values it has already null-checked.
   */
  public SeatLayoutHeaderViewV4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bpImageView, @NonNull LinearLayout bpOfferLinearLayout,
      @NonNull ComposeView bpOfferView, @NonNull RelativeLayout headerV4View,
      @NonNull ImageView imgDeals, @NonNull RelativeLayout innerContainer,
      @NonNull ItemHotdealsLayoutBinding itemHotdealsLayout, @NonNull ComposeView lastMinPromoView,
      @NonNull TextView lastMinReadDealAlertBP,
      @NonNull LayoutReferralRewardViewBinding layoutReferralRewardAmount,
      @NonNull TextView textArrivalTime, @NonNull TextView textAvergRating,
      @NonNull TextView textBusName, @NonNull TextView textCityName, @NonNull TextView textDate,
      @NonNull TextView textDeptTime, @NonNull TextView textRatingCount) {
    this.rootView = rootView;
    this.bpImageView = bpImageView;
    this.bpOfferLinearLayout = bpOfferLinearLayout;
    this.bpOfferView = bpOfferView;
    this.headerV4View = headerV4View;
    this.imgDeals = imgDeals;
    this.innerContainer = innerContainer;
    this.itemHotdealsLayout = itemHotdealsLayout;
    this.lastMinPromoView = lastMinPromoView;
    this.lastMinReadDealAlertBP = lastMinReadDealAlertBP;
    this.layoutReferralRewardAmount = layoutReferralRewardAmount;
    this.textArrivalTime = textArrivalTime;
    this.textAvergRating = textAvergRating;
    this.textBusName = textBusName;
    this.textCityName = textCityName;
    this.textDate = textDate;
    this.textDeptTime = textDeptTime;
    this.textRatingCount = textRatingCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatLayoutHeaderViewV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatLayoutHeaderViewV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_layout_header_view_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatLayoutHeaderViewV4Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // lookup that failed.
      id = R.id.bpImageView;
      ImageView bpImageView = ViewBindings.findChildViewById(rootView, id);
      if (bpImageView == null) {
        break missingId;
      }

      id = R.id.bpOfferLinearLayout;
      LinearLayout bpOfferLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpOfferLinearLayout == null) {
        break missingId;
      }

      id = R.id.bpOfferView;
      ComposeView bpOfferView = ViewBindings.findChildViewById(rootView, id);
      if (bpOfferView == null) {
        break missingId;
      }

      // The root itself carries this view's id, and findChildViewById searches only beneath the
      // root. The root is therefore taken directly here instead of being looked up.
      RelativeLayout headerV4View = (RelativeLayout) rootView;

      id = R.id.img_deals;
      ImageView imgDeals = ViewBindings.findChildViewById(rootView, id);
      if (imgDeals == null) {
        break missingId;
      }

      id = R.id.inner_container;
      RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.item_hotdeals_layout;
      View itemHotdealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHotdealsLayout == null) {
        break missingId;
      }
      // Binding the include checks that layout's own children. Any exception thrown there leaves
      // this method without returning a binding.
      ItemHotdealsLayoutBinding binditemHotdealsLayout = ItemHotdealsLayoutBinding.bind(itemHotdealsLayout);

      id = R.id.lastMinPromoView;
      ComposeView lastMinPromoView = ViewBindings.findChildViewById(rootView, id);
      if (lastMinPromoView == null) {
        break missingId;
      }

      id = R.id.lastMinReadDealAlertBP;
      TextView lastMinReadDealAlertBP = ViewBindings.findChildViewById(rootView, id);
      if (lastMinReadDealAlertBP == null) {
        break missingId;
      }

      id = R.id.layout_referral_reward_amount;
      View layoutReferralRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralRewardAmount == null) {
        break missingId;
      }
      // Built the same way as the hot-deals include: first the include's root is found, then it is
      // handed to its binding's bind.
      LayoutReferralRewardViewBinding binding_layoutReferralRewardAmount = LayoutReferralRewardViewBinding.bind(layoutReferralRewardAmount);

      // Lookups run in field order, so when several views are missing the error names the earliest
      // of them.
      id = R.id.text_arrival_time;
      TextView textArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_averg_rating;
      TextView textAvergRating = ViewBindings.findChildViewById(rootView, id);
      if (textAvergRating == null) {
        break missingId;
      }

      id = R.id.text_bus_name;
      TextView textBusName = ViewBindings.findChildViewById(rootView, id);
      if (textBusName == null) {
        break missingId;
      }

      id = R.id.text_city_name;
      TextView textCityName = ViewBindings.findChildViewById(rootView, id);
      if (textCityName == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_dept_time;
      TextView textDeptTime = ViewBindings.findChildViewById(rootView, id);
      if (textDeptTime == null) {
        break missingId;
      }

      id = R.id.text_rating_count;
      TextView textRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textRatingCount == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new SeatLayoutHeaderViewV4Binding((RelativeLayout) rootView, bpImageView,
          bpOfferLinearLayout, bpOfferView, headerV4View, imgDeals, innerContainer,
          binditemHotdealsLayout, lastMinPromoView, lastMinReadDealAlertBP,
          binding_layoutReferralRewardAmount, textArrivalTime, textAvergRating, textBusName,
          textCityName, textDate, textDeptTime, textRatingCount);
    }
    // Example: if text_date is absent, id still equals R.id.text_date here. getResourceName turns
    // it into a name of the form package:id/text_date, and the message becomes "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
