/*
 * Holds typed references to the views of the bus_payment_fragment layout, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up each required child by ID in a fixed order
 * and, if all are found, hands them to the constructor. The first absent ID ends the search with a
 * NullPointerException naming that ID. The object only keeps references, so its views live and
 * change with the view tree they were found in.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.otb.OfferCodeListView;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;

public final class BusPaymentFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included banner layout rather than a plain view, so the banner's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutBannerBinding bannerLayout;

  @NonNull
  public final CardView boardingDetailsContainer;

  @NonNull
  public final CardView cardViewOfferCodeListView;

  @NonNull
  public final HorizontalScrollView layoutOperatorOfferInfo;

  @NonNull
  public final OfferCodeListView offerCodeListView;

  /**
   * Same object as rootView, exposed under the layout's own ID name; bind takes it from the root
   * instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeatAssuranceView seatAssuranceView;

  @NonNull
  public final TextView textOfferAmount;

  @NonNull
  public final TextView textOperator;

  @NonNull
  public final TextView textReceived;

  public BusPaymentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerBinding bannerLayout, @NonNull CardView boardingDetailsContainer,
      @NonNull CardView cardViewOfferCodeListView,
      @NonNull HorizontalScrollView layoutOperatorOfferInfo,
      @NonNull OfferCodeListView offerCodeListView, @NonNull RelativeLayout rootLayout,
      @NonNull SeatAssuranceView seatAssuranceView, @NonNull TextView textOfferAmount,
      @NonNull TextView textOperator, @NonNull TextView textReceived) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.boardingDetailsContainer = boardingDetailsContainer;
    this.cardViewOfferCodeListView = cardViewOfferCodeListView;
    this.layoutOperatorOfferInfo = layoutOperatorOfferInfo;
    this.offerCodeListView = offerCodeListView;
    this.rootLayout = rootLayout;
    this.seatAssuranceView = seatAssuranceView;
    this.textOfferAmount = textOfferAmount;
    this.textOperator = textOperator;
    this.textReceived = textReceived;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // left to addView below, which keeps root pointing at the inflated view rather than at the
    // parent. When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bus_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with one break. id is set
    // before each lookup, so it still names the failing view once control leaves the block.
    missingId: {
      id = R.id.banner_layout;
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped only after its null check, so
      // LayoutBannerBinding.bind never receives null.
      LayoutBannerBinding binding_bannerLayout = LayoutBannerBinding.bind(bannerLayout);

      id = R.id.boarding_details_container;
      CardView boardingDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardingDetailsContainer == null) {
        break missingId;
      }

      id = R.id.cardView_offerCodeListView;
      CardView cardViewOfferCodeListView = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOfferCodeListView == null) {
        break missingId;
      }

      id = R.id.layout_operator_offer_info;
      HorizontalScrollView layoutOperatorOfferInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperatorOfferInfo == null) {
        break missingId;
      }

      id = R.id.offer_code_list_view;
      OfferCodeListView offerCodeListView = ViewBindings.findChildViewById(rootView, id);
      if (offerCodeListView == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so this needs no search and can never be the missing
      // view. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.seatAssuranceView;
      SeatAssuranceView seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceView == null) {
        break missingId;
      }

      id = R.id.textOfferAmount;
      TextView textOfferAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferAmount == null) {
        break missingId;
      }

      id = R.id.textOperator;
      TextView textOperator = ViewBindings.findChildViewById(rootView, id);
      if (textOperator == null) {
        break missingId;
      }

      id = R.id.textReceived;
      TextView textReceived = ViewBindings.findChildViewById(rootView, id);
      if (textReceived == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Three arguments are TextViews and two are
      // CardViews, so the order must match the constructor exactly; a swap would still compile.
      return new BusPaymentFragmentBinding((RelativeLayout) rootView, binding_bannerLayout,
          boardingDetailsContainer, cardViewOfferCodeListView, layoutOperatorOfferInfo,
          offerCodeListView, rootLayout, seatAssuranceView, textOfferAmount, textOperator,
          textReceived);
    }
    // Worked case: if textOperator is absent, the seven lookups before it pass and id holds
    // R.id.textOperator. The message then ends with that ID's full resource name, of the form
    // package:id/textOperator. Only the first missing ID in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
