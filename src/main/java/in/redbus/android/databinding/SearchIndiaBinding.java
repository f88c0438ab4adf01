/*
 * Holds typed, final references to the views of the search_india layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the inflated root to bind, or hands an already inflated view straight to
 * bind. bind searches the root's descendants for every listed id, and only when all are found does
 * it build the object through the constructor; otherwise it throws, naming the first id it could
 * not find. The object keeps no state besides these view references, and getRoot returns the
 * layout's top-level ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

/**
 * Implementing ViewBinding means any code that handles bindings generically can ask this object
 * for its root view through getRoot without knowing the concrete layout.
 */
public final class SearchIndiaBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, as returned by getRoot; bind casts the view it receives
   * to ConstraintLayout, so a layout with a different root type fails with a ClassCastException
   * before any id is checked.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier, Guideline and Group fields hold ConstraintLayout helper objects rather than drawn
   * content: a Barrier sits at the outermost edge of the views it references, a Guideline is a
   * fixed line for constraints, and a Group applies visibility changes to all of its referenced
   * views at once.
   */
  @NonNull
  public final Barrier adBarrier;

  @NonNull
  public final TextView additionalPayment;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Refers to the very same object as rootView, because bind assigns it by casting the root rather
   * than by an id lookup; changing one of these two fields' views changes the other.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutItemSearchIndia;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dscHotDeals;

  /**
   * Found under the id image_title; the field name and the layout id differ only in spelling
   * style, so searching the layout for this field means looking for image_title.
   */
  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDotVehicle;

  @NonNull
  public final AppCompatImageView imgLiveTracking;

  @NonNull
  public final AppCompatImageView imgPersuasion0;

  @NonNull
  public final AppCompatImageView imgPersuasion1;

  /**
   * Declared as a TextView even though its name begins with img, so code that binds to it must use
   * text methods, not image methods.
   */
  @NonNull
  public final TextView imgRbPrevouslyBooked;

  @NonNull
  public final AppCompatImageView imgRbProgram;

  @NonNull
  public final SVGImageView imgRedDeal;

  @NonNull
  public final AppCompatImageView imgRightRbProgram;

  @NonNull
  public final LinearLayout layoutOtProgram;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Barrier lmbEnRouteBarrier;

  @NonNull
  public final LinearLayout newBOView;

  /**
   * An image view, not a text view, despite the plain name; bind looks it up under the id nextday.
   */
  @NonNull
  public final AppCompatImageView nextday;

  /**
   * Toggling this Group's visibility shows or hides every view it references in the layout
   * together, so hiding one member separately may be undone the next time the Group's visibility
   * is set.
   */
  @NonNull
  public final Group persuasionGroup0;

  @NonNull
  public final Group persuasionGroup1;

  @NonNull
  public final TextView perzRecommendationFilter;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final TextView ratingGiven;

  @NonNull
  public final TextView ratingText;

  /**
   * Looked up under the id redDealBarrier, while redDealBarrier1 below comes from the separate id
   * red_deal_barrier; the two are distinct barriers and must not be swapped.
   */
  @NonNull
  public final Barrier redDealBarrier;

  /**
   * Bound to the id red_deal_barrier, a different view from redDealBarrier, even though both names
   * describe the same kind of barrier.
   */
  @NonNull
  public final Barrier redDealBarrier1;

  @NonNull
  public final Barrier restStopBarrier;

  @NonNull
  public final ImageView returntick;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView rtoOffer;

  @NonNull
  public final TextView rtoOfferLabel;

  @NonNull
  public final AppCompatImageView sponsorAd;

  @NonNull
  public final AppCompatImageView star;

  @NonNull
  public final TextView textEnr;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVehicleNo;

  @NonNull
  public final TextView tvSingleSeat;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtBusType;

  @NonNull
  public final TextView txtDepartureTime;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtFromStrikePrice;

  @NonNull
  public final TextView txtMoreFeature;

  @NonNull
  public final TextView txtPersuasion0;

  @NonNull
  public final TextView txtPersuasion1;

  @NonNull
  public final TextView txtPlaceHolder;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRBFeature0;

  @NonNull
  public final TextView txtRBFeature1;

  @NonNull
  public final TextView txtRatingAverage;

  @NonNull
  public final TextView txtRatingCount;

  @NonNull
  public final TextView txtRedDeal;

  @NonNull
  public final TextView txtRestStop;

  @NonNull
  public final TextView txtSeatCount;

  @NonNull
  public final TextView txtStrikePrice;

  @NonNull
  public final TextView txtTravelsName;

  @NonNull
  public final TextView txtViaBp1;

  @NonNull
  public final TextView txtViaBp2;

  @NonNull
  public final TextView txtViaBp3;

  @NonNull
  public final TextView txtViaRoute;

  /**
   * Last of the required views; like every field here it is only set once bind has found all of
   * the ids, so none of these references can be null in a built object.
   */
  @NonNull
  public final LinearLayout viaBpContainer;

  /**
   * Stores every reference as given, with no checks: the NonNull annotations are hints for tools
   * and are not enforced at runtime, so callers other than bind must supply real views themselves.
   */
  public SearchIndiaBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier adBarrier,
      @NonNull TextView additionalPayment, @NonNull Barrier bottomBarrier,
      @NonNull ConstraintLayout constrainLayoutItemSearchIndia, @NonNull View divider,
      @NonNull TextView dscHotDeals, @NonNull TextView imageTitle, @NonNull ImageView imgDot,
      @NonNull ImageView imgDot1, @NonNull ImageView imgDotVehicle,
      @NonNull AppCompatImageView imgLiveTracking, @NonNull AppCompatImageView imgPersuasion0,
      @NonNull AppCompatImageView imgPersuasion1, @NonNull TextView imgRbPrevouslyBooked,
      @NonNull AppCompatImageView imgRbProgram, @NonNull SVGImageView imgRedDeal,
      @NonNull AppCompatImageView imgRightRbProgram, @NonNull LinearLayout layoutOtProgram,
      @NonNull Guideline leftMarginGuideline, @NonNull Barrier lmbEnRouteBarrier,
      @NonNull LinearLayout newBOView, @NonNull AppCompatImageView nextday,
      @NonNull Group persuasionGroup0, @NonNull Group persuasionGroup1,
      @NonNull TextView perzRecommendationFilter, @NonNull Barrier priceBarrier,
      @NonNull TextView ratingGiven, @NonNull TextView ratingText, @NonNull Barrier redDealBarrier,
      @NonNull Barrier redDealBarrier1, @NonNull Barrier restStopBarrier,
      @NonNull ImageView returntick, @NonNull Guideline rightMarginGuideline,
      @NonNull TextView rtoOffer, @NonNull TextView rtoOfferLabel,
      @NonNull AppCompatImageView sponsorAd, @NonNull AppCompatImageView star,
      @NonNull TextView textEnr, @NonNull TextView textTitle, @NonNull TextView textVehicleNo,
      @NonNull TextView tvSingleSeat, @NonNull TextView txtArrivalTime,
      @NonNull TextView txtBusType, @NonNull TextView txtDepartureTime,
      @NonNull TextView txtDuration, @NonNull TextView txtFrom,
      @NonNull TextView txtFromStrikePrice, @NonNull TextView txtMoreFeature,
      @NonNull TextView txtPersuasion0, @NonNull TextView txtPersuasion1,
      @NonNull TextView txtPlaceHolder, @NonNull TextView txtPrice,
      @NonNull TextView txtRBFeature0, @NonNull TextView txtRBFeature1,
      @NonNull TextView txtRatingAverage, @NonNull TextView txtRatingCount,
      @NonNull TextView txtRedDeal, @NonNull TextView txtRestStop, @NonNull TextView txtSeatCount,
      @NonNull TextView txtStrikePrice, @NonNull TextView txtTravelsName,
      @NonNull TextView txtViaBp1, @NonNull TextView txtViaBp2, @NonNull TextView txtViaBp3,
      @NonNull TextView txtViaRoute, @NonNull LinearLayout viaBpContainer) {
    // Plain field assignments in declaration order; the order has no effect, since no assignment
    // reads another field.
    this.rootView = rootView;
    this.adBarrier = adBarrier;
    this.additionalPayment = additionalPayment;
    this.bottomBarrier = bottomBarrier;
    this.constrainLayoutItemSearchIndia = constrainLayoutItemSearchIndia;
    this.divider = divider;
    this.dscHotDeals = dscHotDeals;
    this.imageTitle = imageTitle;
    this.imgDot = imgDot;
    this.imgDot1 = imgDot1;
    this.imgDotVehicle = imgDotVehicle;
    this.imgLiveTracking = imgLiveTracking;
    this.imgPersuasion0 = imgPersuasion0;
    this.imgPersuasion1 = imgPersuasion1;
    this.imgRbPrevouslyBooked = imgRbPrevouslyBooked;
    this.imgRbProgram = imgRbProgram;
    this.imgRedDeal = imgRedDeal;
    this.imgRightRbProgram = imgRightRbProgram;
    this.layoutOtProgram = layoutOtProgram;
    this.leftMarginGuideline = leftMarginGuideline;
    this.lmbEnRouteBarrier = lmbEnRouteBarrier;
    this.newBOView = newBOView;
    this.nextday = nextday;
    this.persuasionGroup0 = persuasionGroup0;
    this.persuasionGroup1 = persuasionGroup1;
    this.perzRecommendationFilter = perzRecommendationFilter;
    this.priceBarrier = priceBarrier;
    this.ratingGiven = ratingGiven;
    this.ratingText = ratingText;
    this.redDealBarrier = redDealBarrier;
    this.redDealBarrier1 = redDealBarrier1;
    this.restStopBarrier = restStopBarrier;
    this.returntick = returntick;
    this.rightMarginGuideline = rightMarginGuideline;
    this.rtoOffer = rtoOffer;
    this.rtoOfferLabel = rtoOfferLabel;
    this.sponsorAd = sponsorAd;
    this.star = star;
    this.textEnr = textEnr;
    this.textTitle = textTitle;
    this.textVehicleNo = textVehicleNo;
    this.tvSingleSeat = tvSingleSeat;
    this.txtArrivalTime = txtArrivalTime;
    this.txtBusType = txtBusType;
    this.txtDepartureTime = txtDepartureTime;
    this.txtDuration = txtDuration;
    this.txtFrom = txtFrom;
    this.txtFromStrikePrice = txtFromStrikePrice;
    this.txtMoreFeature = txtMoreFeature;
    this.txtPersuasion0 = txtPersuasion0;
    this.txtPersuasion1 = txtPersuasion1;
    this.txtPlaceHolder = txtPlaceHolder;
    this.txtPrice = txtPrice;
    this.txtRBFeature0 = txtRBFeature0;
    this.txtRBFeature1 = txtRBFeature1;
    this.txtRatingAverage = txtRatingAverage;
    this.txtRatingCount = txtRatingCount;
    this.txtRedDeal = txtRedDeal;
    this.txtRestStop = txtRestStop;
    this.txtSeatCount = txtSeatCount;
    this.txtStrikePrice = txtStrikePrice;
    this.txtTravelsName = txtTravelsName;
    this.txtViaBp1 = txtViaBp1;
    this.txtViaBp2 = txtViaBp2;
    this.txtViaBp3 = txtViaBp3;
    this.txtViaRoute = txtViaRoute;
    this.viaBpContainer = viaBpContainer;
  }

  /**
   * Returns the layout's root so a caller can hand it to whatever displays it, for example as the
   * content of a list row.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from any container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static SearchIndiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with a null parent and false, which skips the
    // addView step there.
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply a parent so the inflated root receives layout parameters suited to it,
   * and optionally attaches the root to that parent.
   */
  @NonNull
  public static SearchIndiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value equal to the layout's own root; with true,
    // LayoutInflater would return the parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.search_india, parent, false);
    // Attaching is done by hand after inflation, so that the root, and not the parent, is what
    // reaches bind below.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the failure for a missing id happen in bind, so both inflate overloads
    // fail the same way when the layout lacks a required view.
    return bind(root);
  }

  /**
   * Works on a view already inflated from search_india or a layout with the same ids, and either
   * returns a fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static SearchIndiaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed lookup jumps past the return
    // straight to the throw below, carrying the failing id in the shared variable id.
    missingId: {
      // id is set before each lookup so that, if this lookup is the one that fails, the error
      // message names exactly this view; for example a missing priceBarrier leaves id equal to
      // R.id.priceBarrier.
      id = R.id.adBarrier;
      // findChildViewById returns null when no descendant of rootView carries the id, and the
      // result is assigned to the declared type without a check, so a view of the wrong class
      // under a right id would fail later with a ClassCastException.
      Barrier adBarrier = ViewBindings.findChildViewById(rootView, id);
      if (adBarrier == null) {
        break missingId;
      }

      id = R.id.additionalPayment;
      TextView additionalPayment = ViewBindings.findChildViewById(rootView, id);
      if (additionalPayment == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // No lookup and no null check here, because this field is the root itself; the cast is the
      // only step that can fail, and it fails with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout constrainLayoutItemSearchIndia = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dscHotDeals;
      TextView dscHotDeals = ViewBindings.findChildViewById(rootView, id);
      if (dscHotDeals == null) {
        break missingId;
      }

      // The id uses underscores while the local name does not; the lookup always goes by the id,
      // so renaming the local changes nothing in the search.
      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgDot1;
      ImageView imgDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot1 == null) {
        break missingId;
      }

      // Another id with an underscore, imgDot_vehicle, mapped to imgDotVehicle; a layout that
      // renames the id must update this lookup too, or bind throws for it.
      id = R.id.imgDot_vehicle;
      ImageView imgDotVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgDotVehicle == null) {
        break missingId;
      }

      id = R.id.imgLiveTracking;
      AppCompatImageView imgLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveTracking == null) {
        break missingId;
      }

      id = R.id.imgPersuasion0;
      AppCompatImageView imgPersuasion0 = ViewBindings.findChildViewById(rootView, id);
      if (imgPersuasion0 == null) {
        break missingId;
      }

      id = R.id.imgPersuasion1;
      AppCompatImageView imgPersuasion1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPersuasion1 == null) {
        break missingId;
      }

      id = R.id.imgRbPrevouslyBooked;
      TextView imgRbPrevouslyBooked = ViewBindings.findChildViewById(rootView, id);
      if (imgRbPrevouslyBooked == null) {
        break missingId;
      }

      id = R.id.imgRbProgram;
      AppCompatImageView imgRbProgram = ViewBindings.findChildViewById(rootView, id);
      if (imgRbProgram == null) {
        break missingId;
      }

      id = R.id.imgRedDeal;
      SVGImageView imgRedDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgRedDeal == null) {
        break missingId;
      }

      id = R.id.imgRightRbProgram;
      AppCompatImageView imgRightRbProgram = ViewBindings.findChildViewById(rootView, id);
      if (imgRightRbProgram == null) {
        break missingId;
      }

      id = R.id.layout_ot_program;
      LinearLayout layoutOtProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtProgram == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.lmb_en_route_barrier;
      Barrier lmbEnRouteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lmbEnRouteBarrier == null) {
        break missingId;
      }

      id = R.id.newBOView;
      LinearLayout newBOView = ViewBindings.findChildViewById(rootView, id);
      if (newBOView == null) {
        break missingId;
      }

      id = R.id.nextday;
      AppCompatImageView nextday = ViewBindings.findChildViewById(rootView, id);
      if (nextday == null) {
        break missingId;
      }

      id = R.id.persuasionGroup0;
      Group persuasionGroup0 = ViewBindings.findChildViewById(rootView, id);
      if (persuasionGroup0 == null) {
        break missingId;
      }

      id = R.id.persuasionGroup1;
      Group persuasionGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (persuasionGroup1 == null) {
        break missingId;
      }

      id = R.id.perzRecommendationFilter;
      TextView perzRecommendationFilter = ViewBindings.findChildViewById(rootView, id);
      if (perzRecommendationFilter == null) {
        break missingId;
      }

      id = R.id.priceBarrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.rating_given;
      TextView ratingGiven = ViewBindings.findChildViewById(rootView, id);
      if (ratingGiven == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.redDealBarrier;
      Barrier redDealBarrier = ViewBindings.findChildViewById(rootView, id);
      if (redDealBarrier == null) {
        break missingId;
      }

      // The id red_deal_barrier is distinct from redDealBarrier checked just above, so both must
      // exist in the layout; removing either one makes bind throw with that id.
      id = R.id.red_deal_barrier;
      Barrier redDealBarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (redDealBarrier1 == null) {
        break missingId;
      }

      id = R.id.restStopBarrier;
      Barrier restStopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (restStopBarrier == null) {
        break missingId;
      }

      id = R.id.returntick;
      ImageView returntick = ViewBindings.findChildViewById(rootView, id);
      if (returntick == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rtoOffer;
      TextView rtoOffer = ViewBindings.findChildViewById(rootView, id);
      if (rtoOffer == null) {
        break missingId;
      }

      id = R.id.rtoOfferLabel;
      TextView rtoOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtoOfferLabel == null) {
        break missingId;
      }

      id = R.id.sponsorAd;
      AppCompatImageView sponsorAd = ViewBindings.findChildViewById(rootView, id);
      if (sponsorAd == null) {
        break missingId;
      }

      id = R.id.star;
      AppCompatImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.text_enr;
      TextView textEnr = ViewBindings.findChildViewById(rootView, id);
      if (textEnr == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_vehicle_no;
      TextView textVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvSingleSeat;
      TextView tvSingleSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSeat == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime;
      TextView txtArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtBusType;
      TextView txtBusType = ViewBindings.findChildViewById(rootView, id);
      if (txtBusType == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime;
      TextView txtDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtFromStrikePrice;
      TextView txtFromStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFromStrikePrice == null) {
        break missingId;
      }

      id = R.id.txtMoreFeature;
      TextView txtMoreFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreFeature == null) {
        break missingId;
      }

      id = R.id.txtPersuasion0;
      TextView txtPersuasion0 = ViewBindings.findChildViewById(rootView, id);
      if (txtPersuasion0 == null) {
        break missingId;
      }

      id = R.id.txtPersuasion1;
      TextView txtPersuasion1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPersuasion1 == null) {
        break missingId;
      }

      id = R.id.txtPlaceHolder;
      TextView txtPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceHolder == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRBFeature0;
      TextView txtRBFeature0 = ViewBindings.findChildViewById(rootView, id);
      if (txtRBFeature0 == null) {
        break missingId;
      }

      id = R.id.txtRBFeature1;
      TextView txtRBFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRBFeature1 == null) {
        break missingId;
      }

      id = R.id.txtRatingAverage;
      TextView txtRatingAverage = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingAverage == null) {
        break missingId;
      }

      id = R.id.txtRatingCount;
      TextView txtRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingCount == null) {
        break missingId;
      }

      id = R.id.txtRedDeal;
      TextView txtRedDeal = ViewBindings.findChildViewById(rootView, id);
      if (txtRedDeal == null) {
        break missingId;
      }

      id = R.id.txtRestStop;
      TextView txtRestStop = ViewBindings.findChildViewById(rootView, id);
      if (txtRestStop == null) {
        break missingId;
      }

      id = R.id.txtSeatCount;
      TextView txtSeatCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatCount == null) {
        break missingId;
      }

      id = R.id.txtStrikePrice;
      TextView txtStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtStrikePrice == null) {
        break missingId;
      }

      id = R.id.txtTravelsName;
      TextView txtTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (txtTravelsName == null) {
        break missingId;
      }

      id = R.id.txtViaBp1;
      TextView txtViaBp1 = ViewBindings.findChildViewById(rootView, id);
      if (txtViaBp1 == null) {
        break missingId;
      }

      id = R.id.txtViaBp2;
      TextView txtViaBp2 = ViewBindings.findChildViewById(rootView, id);
      if (txtViaBp2 == null) {
        break missingId;
      }

      id = R.id.txtViaBp3;
      TextView txtViaBp3 = ViewBindings.findChildViewById(rootView, id);
      if (txtViaBp3 == null) {
        break missingId;
      }

      id = R.id.txtViaRoute;
      TextView txtViaRoute = ViewBindings.findChildViewById(rootView, id);
      if (txtViaRoute == null) {
        break missingId;
      }

      // The final lookup; once this check passes, every required view has been found and the block
      // continues to the constructor call.
      id = R.id.viaBpContainer;
      LinearLayout viaBpContainer = ViewBindings.findChildViewById(rootView, id);
      if (viaBpContainer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the argument order must match the
      // constructor's parameter order exactly, since many parameters share a type and a swap would
      // still compile.
      return new SearchIndiaBinding((ConstraintLayout) rootView, adBarrier, additionalPayment,
          bottomBarrier, constrainLayoutItemSearchIndia, divider, dscHotDeals, imageTitle, imgDot,
          imgDot1, imgDotVehicle, imgLiveTracking, imgPersuasion0, imgPersuasion1,
          imgRbPrevouslyBooked, imgRbProgram, imgRedDeal, imgRightRbProgram, layoutOtProgram,
          leftMarginGuideline, lmbEnRouteBarrier, newBOView, nextday, persuasionGroup0,
          persuasionGroup1, perzRecommendationFilter, priceBarrier, ratingGiven, ratingText,
          redDealBarrier, redDealBarrier1, restStopBarrier, returntick, rightMarginGuideline,
          rtoOffer, rtoOfferLabel, sponsorAd, star, textEnr, textTitle, textVehicleNo, tvSingleSeat,
          txtArrivalTime, txtBusType, txtDepartureTime, txtDuration, txtFrom, txtFromStrikePrice,
          txtMoreFeature, txtPersuasion0, txtPersuasion1, txtPlaceHolder, txtPrice, txtRBFeature0,
          txtRBFeature1, txtRatingAverage, txtRatingCount, txtRedDeal, txtRestStop, txtSeatCount,
          txtStrikePrice, txtTravelsName, txtViaBp1, txtViaBp2, txtViaBp3, txtViaRoute,
          viaBpContainer);
    }
    // Only reached through a break, so id holds the first missing view's id; getResourceName turns
    // it into a name of the form package:id/entry, such as one ending in id/txtPrice, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the missing view, so a layout that drifts from these
    // ids fails at bind time with a clear id instead of failing later on use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
