/*
 * Binds the ticket_details_fragment layout, whose root is a NestedScrollView, to one public final
 * field per required view. Four of those fields are nested binding objects for included layouts
 * rather than views. Both inflate overloads build the tree and hand its root to bind. bind looks
 * up every required id beneath the root in a fixed order, and the first id it cannot find ends the
 * search with an exception naming it. When every lookup succeeds, the views and nested bindings go
 * to the constructor. The constructor only stores them, so the fields never change after that.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;

public final class TicketDetailsFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind fills it by casting the view it is given
   * to NestedScrollView.
   */
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout boardingPassLayout;

  @NonNull
  public final TextView bookingStatusText;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout detailHolder;

  @NonNull
  public final TextView discountedFareText;

  @NonNull
  public final LinearLayout evoucherlayout;

  @NonNull
  public final ImageView imageExpandCollapse;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView imgGif;

  @NonNull
  public final ConstraintLayout insuranceLayout;

  @NonNull
  public final TextView insurancePoweredBy;

  @NonNull
  public final TextView insuranceSubTitle;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final LinearLayout layoutTicketSummary;

  @NonNull
  public final ImageView mTicketImageView;

  @NonNull
  public final RelativeLayout mTicketView;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and passes it
   * to MealPreferenceLayoutBinding.bind, so that layout's inner views are reached through this
   * object.
   */
  @NonNull
  public final MealPreferenceLayoutBinding mealPrefLayout;

  @NonNull
  public final CardView mimCard;

  @NonNull
  public final CardView notesCard;

  @NonNull
  public final TextView offerConfirmationMessageView;

  @NonNull
  public final CardView otgBanner;

  @NonNull
  public final LinearLayout parentPassengerContainer;

  @NonNull
  public final LinearLayout parentPassengerHeader;

  /**
   * Typed as plain View, so callers get only View methods and must cast themselves for anything
   * more specific.
   */
  @NonNull
  public final View pnrHolder;

  @NonNull
  public final TextView pnrText;

  /**
   * Nested binding for the included layout under refer_earn_card_holder, built the same way as
   * mealPrefLayout.
   */
  @NonNull
  public final FragmentThankYouReferEarnBinding referEarnCardHolder;

  @NonNull
  public final RelativeLayout rellayShortRoutesBusDetails;

  @NonNull
  public final RelativeLayout rellayShortRoutesConfirmation;

  @NonNull
  public final CardView rescheduleBanner;

  @NonNull
  public final TextView rescheduleBannerText;

  /**
   * Nested binding for the included layout under scratch_card_holder, built from that id's view in
   * bind.
   */
  @NonNull
  public final LayoutScratchCardDetailsBinding scratchCardHolder;

  @NonNull
  public final SeatAssuranceView seatAssuranceView;

  /**
   * Plain View like pnrHolder: any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View seperatorView;

  @NonNull
  public final TextView subTitleBoardingPass;

  @NonNull
  public final TextView surveyLinkTv;

  @NonNull
  public final TextView textBookingStatus;

  @NonNull
  public final TextView textPnr;

  @NonNull
  public final TextView textVehicalNo;

  /**
   * Nested binding for the included layout under ticket_no_layout, built from that id's view in
   * bind.
   */
  @NonNull
  public final TicketNoLayoutBinding ticketNoLayout;

  @NonNull
  public final LinearLayout ticketNoteHolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView travelName;

  @NonNull
  public final TextView tripIdTv;

  /**
   * Stores each argument unchanged in its field. bind is the usual caller and passes only views it
   * has already checked are non-null. Arguments must follow this parameter order, which bind's
   * final call mirrors one for one.
   */
  public TicketDetailsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout boardingPassLayout, @NonNull TextView bookingStatusText,
      @NonNull RelativeLayout bottomBar, @NonNull LinearLayout detailHolder,
      @NonNull TextView discountedFareText, @NonNull LinearLayout evoucherlayout,
      @NonNull ImageView imageExpandCollapse, @NonNull ImageView imageView,
      @NonNull LottieAnimationView imgGif, @NonNull ConstraintLayout insuranceLayout,
      @NonNull TextView insurancePoweredBy, @NonNull TextView insuranceSubTitle,
      @NonNull TextView insuranceTitle, @NonNull LinearLayout layoutTicketSummary,
      @NonNull ImageView mTicketImageView, @NonNull RelativeLayout mTicketView,
      @NonNull MealPreferenceLayoutBinding mealPrefLayout, @NonNull CardView mimCard,
      @NonNull CardView notesCard, @NonNull TextView offerConfirmationMessageView,
      @NonNull CardView otgBanner, @NonNull LinearLayout parentPassengerContainer,
      @NonNull LinearLayout parentPassengerHeader, @NonNull View pnrHolder,
      @NonNull TextView pnrText, @NonNull FragmentThankYouReferEarnBinding referEarnCardHolder,
      @NonNull RelativeLayout rellayShortRoutesBusDetails,
      @NonNull RelativeLayout rellayShortRoutesConfirmation, @NonNull CardView rescheduleBanner,
      @NonNull TextView rescheduleBannerText, @NonNull LayoutScratchCardDetailsBinding scratchCardHolder,
      @NonNull SeatAssuranceView seatAssuranceView, @NonNull View seperatorView,
      @NonNull TextView subTitleBoardingPass, @NonNull TextView surveyLinkTv,
      @NonNull TextView textBookingStatus, @NonNull TextView textPnr,
      @NonNull TextView textVehicalNo, @NonNull TicketNoLayoutBinding ticketNoLayout,
      @NonNull LinearLayout ticketNoteHolder, @NonNull TextView title,
      @NonNull TextView travelName, @NonNull TextView tripIdTv) {
    this.rootView = rootView;
    this.boardingPassLayout = boardingPassLayout;
    this.bookingStatusText = bookingStatusText;
    this.bottomBar = bottomBar;
    this.detailHolder = detailHolder;
    this.discountedFareText = discountedFareText;
    this.evoucherlayout = evoucherlayout;
    this.imageExpandCollapse = imageExpandCollapse;
    this.imageView = imageView;
    this.imgGif = imgGif;
    this.insuranceLayout = insuranceLayout;
    this.insurancePoweredBy = insurancePoweredBy;
    this.insuranceSubTitle = insuranceSubTitle;
    this.insuranceTitle = insuranceTitle;
    this.layoutTicketSummary = layoutTicketSummary;
    this.mTicketImageView = mTicketImageView;
    this.mTicketView = mTicketView;
    this.mealPrefLayout = mealPrefLayout;
    this.mimCard = mimCard;
    this.notesCard = notesCard;
    this.offerConfirmationMessageView = offerConfirmationMessageView;
    this.otgBanner = otgBanner;
    this.parentPassengerContainer = parentPassengerContainer;
    this.parentPassengerHeader = parentPassengerHeader;
    this.pnrHolder = pnrHolder;
    this.pnrText = pnrText;
    this.referEarnCardHolder = referEarnCardHolder;
    this.rellayShortRoutesBusDetails = rellayShortRoutesBusDetails;
    this.rellayShortRoutesConfirmation = rellayShortRoutesConfirmation;
    this.rescheduleBanner = rescheduleBanner;
    this.rescheduleBannerText = rescheduleBannerText;
    this.scratchCardHolder = scratchCardHolder;
    this.seatAssuranceView = seatAssuranceView;
    this.seperatorView = seperatorView;
    this.subTitleBoardingPass = subTitleBoardingPass;
    this.surveyLinkTv = surveyLinkTv;
    this.textBookingStatus = textBookingStatus;
    this.textPnr = textPnr;
    this.textVehicalNo = textVehicalNo;
    this.ticketNoLayout = ticketNoLayout;
    this.ticketNoteHolder = ticketNoteHolder;
    this.title = title;
    this.travelName = travelName;
    this.tripIdTv = tripIdTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, not the parent; with true, inflate
    // would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.ticket_details_fragment, parent, false);
    // Attaching happens only after inflation, and with true the parent must be non-null for
    // addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Each required id is searched for beneath rootView in the order written below. The first
   * missing one stops the search, so the exception names only that id even if several are absent.
   * For example, if both img_gif and tripIdTv were missing, the message would name img_gif.
   */
  @NonNull
  public static TicketDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed check a break to the shared error path. id is
    // reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.boardingPassLayout;
      // findChildViewById searches only inside the root's children and yields null when rootView
      // is not a ViewGroup. Its generic return type lets the result be assigned to
      // ConstraintLayout with no visible cast. A view of another class under this id fails with
      // ClassCastException at the assignment, not at the null check.
      ConstraintLayout boardingPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassLayout == null) {
        break missingId;
      }

      id = R.id.booking_status_text;
      TextView bookingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bookingStatusText == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.detail_holder;
      LinearLayout detailHolder = ViewBindings.findChildViewById(rootView, id);
      if (detailHolder == null) {
        break missingId;
      }

      id = R.id.discounted_fare_text;
      TextView discountedFareText = ViewBindings.findChildViewById(rootView, id);
      if (discountedFareText == null) {
        break missingId;
      }

      id = R.id.evoucherlayout;
      LinearLayout evoucherlayout = ViewBindings.findChildViewById(rootView, id);
      if (evoucherlayout == null) {
        break missingId;
      }

      id = R.id.image_expand_collapse;
      ImageView imageExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandCollapse == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // LottieAnimationView comes from the Lottie library; the lookup and its null check work
      // exactly as for the framework views above.
      id = R.id.img_gif;
      LottieAnimationView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.insuranceLayout;
      ConstraintLayout insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }

      id = R.id.insurancePoweredBy;
      TextView insurancePoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (insurancePoweredBy == null) {
        break missingId;
      }

      id = R.id.insuranceSubTitle;
      TextView insuranceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceSubTitle == null) {
        break missingId;
      }

      id = R.id.insuranceTitle;
      TextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      id = R.id.layout_ticket_summary;
      LinearLayout layoutTicketSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketSummary == null) {
        break missingId;
      }

      // The id spelling mTicket_imageView differs from the field name mTicketImageView; the field
      // is filled only from this id.
      id = R.id.mTicket_imageView;
      ImageView mTicketImageView = ViewBindings.findChildViewById(rootView, id);
      if (mTicketImageView == null) {
        break missingId;
      }

      id = R.id.mTicketView;
      RelativeLayout mTicketView = ViewBindings.findChildViewById(rootView, id);
      if (mTicketView == null) {
        break missingId;
      }

      id = R.id.meal_pref_layout;
      // Looked up as plain View first, so the null check can run before the nested binding is
      // built from it.
      View meal_pref_layout = ViewBindings.findChildViewById(rootView, id);
      if (meal_pref_layout == null) {
        break missingId;
      }
      // MealPreferenceLayoutBinding.bind receives the included layout's root, so its own lookups
      // search only that subtree, not the whole fragment.
      MealPreferenceLayoutBinding mealPrefLayout = MealPreferenceLayoutBinding.bind(meal_pref_layout);

      id = R.id.mim_card;
      CardView mimCard = ViewBindings.findChildViewById(rootView, id);
      if (mimCard == null) {
        break missingId;
      }

      id = R.id.notes_card;
      CardView notesCard = ViewBindings.findChildViewById(rootView, id);
      if (notesCard == null) {
        break missingId;
      }

      id = R.id.offer_confirmation_message_view;
      TextView offerConfirmationMessageView = ViewBindings.findChildViewById(rootView, id);
      if (offerConfirmationMessageView == null) {
        break missingId;
      }

      id = R.id.otg_banner;
      CardView otgBanner = ViewBindings.findChildViewById(rootView, id);
      if (otgBanner == null) {
        break missingId;
      }

      id = R.id.parent_passenger_container;
      LinearLayout parentPassengerContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentPassengerContainer == null) {
        break missingId;
      }

      id = R.id.parent_passenger_header;
      LinearLayout parentPassengerHeader = ViewBindings.findChildViewById(rootView, id);
      if (parentPassengerHeader == null) {
        break missingId;
      }

      id = R.id.pnr_holder;
      // Kept as a plain View and passed unchanged to the pnrHolder field; no narrower cast is
      // applied.
      View pnr_holder = ViewBindings.findChildViewById(rootView, id);
      if (pnr_holder == null) {
        break missingId;
      }

      id = R.id.pnr_text;
      TextView pnrText = ViewBindings.findChildViewById(rootView, id);
      if (pnrText == null) {
        break missingId;
      }

      id = R.id.refer_earn_card_holder;
      // The included layout's root is checked for null here, before
      // FragmentThankYouReferEarnBinding.bind is given it on the next line.
      View refer_earn_card_holder = ViewBindings.findChildViewById(rootView, id);
      if (refer_earn_card_holder == null) {
        break missingId;
      }
      // As with mealPrefLayout, the nested bind works on this subtree alone, so it reads only
      // views inside refer_earn_card_holder.
      FragmentThankYouReferEarnBinding referEarnCardHolder = FragmentThankYouReferEarnBinding.bind(refer_earn_card_holder);

      id = R.id.rellay_short_routes_bus_details;
      RelativeLayout rellayShortRoutesBusDetails = ViewBindings.findChildViewById(rootView, id);
      if (rellayShortRoutesBusDetails == null) {
        break missingId;
      }

      id = R.id.rellay_short_routes_confirmation;
      RelativeLayout rellayShortRoutesConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (rellayShortRoutesConfirmation == null) {
        break missingId;
      }

      id = R.id.reschedule_banner;
      CardView rescheduleBanner = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleBanner == null) {
        break missingId;
      }

      id = R.id.reschedule_banner_text;
      TextView rescheduleBannerText = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleBannerText == null) {
        break missingId;
      }

      id = R.id.scratch_card_holder;
      View scratch_card_holder = ViewBindings.findChildViewById(rootView, id);
      if (scratch_card_holder == null) {
        break missingId;
      }
      // The nested bind for the scratch card layout runs only after scratch_card_holder was found,
      // so it never receives null.
      LayoutScratchCardDetailsBinding scratchCardHolder = LayoutScratchCardDetailsBinding.bind(scratch_card_holder);

      id = R.id.seatAssuranceView;
      // SeatAssuranceView is an app view class; the implicit cast at assignment requires the view
      // under this id to be one.
      SeatAssuranceView seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceView == null) {
        break missingId;
      }

      id = R.id.seperator_view;
      // Assigned to View, so no cast beyond View is applied and only presence is checked.
      View seperatorView = ViewBindings.findChildViewById(rootView, id);
      if (seperatorView == null) {
        break missingId;
      }

      id = R.id.subTitleBoardingPass;
      TextView subTitleBoardingPass = ViewBindings.findChildViewById(rootView, id);
      if (subTitleBoardingPass == null) {
        break missingId;
      }

      id = R.id.survey_link_tv;
      TextView surveyLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (surveyLinkTv == null) {
        break missingId;
      }

      id = R.id.text_booking_status;
      TextView textBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textBookingStatus == null) {
        break missingId;
      }

      id = R.id.text_pnr;
      TextView textPnr = ViewBindings.findChildViewById(rootView, id);
      if (textPnr == null) {
        break missingId;
      }

      id = R.id.text_vehical_no;
      TextView textVehicalNo = ViewBindings.findChildViewById(rootView, id);
      if (textVehicalNo == null) {
        break missingId;
      }

      id = R.id.ticket_no_layout;
      View ticket_no_layout = ViewBindings.findChildViewById(rootView, id);
      if (ticket_no_layout == null) {
        break missingId;
      }
      // The last nested binding; TicketNoLayoutBinding.bind receives the included layout's root
      // found just above.
      TicketNoLayoutBinding ticketNoLayout = TicketNoLayoutBinding.bind(ticket_no_layout);

      id = R.id.ticket_note_holder;
      LinearLayout ticketNoteHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoteHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.travel_name;
      TextView travelName = ViewBindings.findChildViewById(rootView, id);
      if (travelName == null) {
        break missingId;
      }

      id = R.id.tripIdTv;
      // The final lookup: reaching past this check means every required id was found and the
      // binding can be built.
      TextView tripIdTv = ViewBindings.findChildViewById(rootView, id);
      if (tripIdTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with pnr_holder passed as the raw
      // View. The root cast to NestedScrollView throws ClassCastException if bind was handed a
      // view of another type.
      return new TicketDetailsFragmentBinding((NestedScrollView) rootView, boardingPassLayout,
          bookingStatusText, bottomBar, detailHolder, discountedFareText, evoucherlayout,
          imageExpandCollapse, imageView, imgGif, insuranceLayout, insurancePoweredBy,
          insuranceSubTitle, insuranceTitle, layoutTicketSummary, mTicketImageView, mTicketView,
          mealPrefLayout, mimCard, notesCard, offerConfirmationMessageView, otgBanner,
          parentPassengerContainer, parentPassengerHeader, pnr_holder, pnrText, referEarnCardHolder,
          rellayShortRoutesBusDetails, rellayShortRoutesConfirmation, rescheduleBanner,
          rescheduleBannerText, scratchCardHolder, seatAssuranceView, seperatorView,
          subTitleBoardingPass, surveyLinkTv, textBookingStatus, textPnr, textVehicalNo,
          ticketNoLayout, ticketNoteHolder, title, travelName, tripIdTv);
    }
    // Reached only by a break. getResourceName turns the int id into "package:id/entry" form; a
    // missing tripIdTv, for example, yields "Missing required view with ID: " followed by that
    // name ending in id/tripIdTv.
    String missingId = rootView.getResources().getResourceName(id);
    // bind does not catch this NullPointerException, so callers of either inflate overload receive
    // it as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
