/*
 * Binds the views of the item_srp_pvb layout to typed fields so callers can reach each child
 * without their own findViewById calls. The inflate overloads inflate the layout and hand the root
 * to bind, which looks up every required child by ID and passes them all to the constructor in one
 * call. A binding is built only when every listed child is present. If any child is missing, bind
 * throws a NullPointerException naming the first missing ID, so no partly filled binding ever
 * exists.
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
 * Each instance holds final references into one inflated view tree; it keeps no other state, so a
 * caller that reuses a row view must also reuse the binding made for that view rather than call
 * bind again.
 */
public final class ItemSrpPvbBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; bind fills it with the very view it was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalPayment;

  /**
   * Barriers, guidelines and groups are ConstraintLayout helper views that draw nothing, yet bind
   * still requires each of them, so removing one from the layout XML makes bind throw even though
   * nothing visible changed.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Refers to the same object as rootView, because bind passes the root view for both parameters;
   * a change made through either field shows on the other.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutItemSearchIndia;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dscHotDeals;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final AppCompatImageView imgLiveTracking;

  @NonNull
  public final AppCompatImageView imgPersuasion0;

  @NonNull
  public final AppCompatImageView imgPersuasion1;

  /**
   * Declared as a TextView despite its prefix, so bind fails with a ClassCastException if the
   * layout puts another view class under this ID.
   */
  @NonNull
  public final TextView imgRbPrevouslyBooked;

  @NonNull
  public final AppCompatImageView imgRbProgram;

  /**
   * SVGImageView comes from the AndroidSVG library, so that library has to be on the classpath for
   * this class to load.
   */
  @NonNull
  public final SVGImageView imgRedDeal;

  @NonNull
  public final AppCompatImageView imgRightRbProgram;

  @NonNull
  public final LinearLayout layoutOtProgram;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final LinearLayout newBOView;

  @NonNull
  public final AppCompatImageView nextday;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so hiding
   * this group also hides its member views, even those that code here reaches through their own
   * fields.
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

  @NonNull
  public final Barrier redDealBarrier;

  /**
   * Bound from R.id.red_deal_barrier, a separate ID from the R.id.redDealBarrier behind
   * redDealBarrier; both must exist in the layout, and the two must not be swapped when editing.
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
  public final AppCompatImageView star;

  @NonNull
  public final TextView textEnr;

  @NonNull
  public final TextView textTitle;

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

  @NonNull
  public final LinearLayout viaBpContainer;

  public ItemSrpPvbBinding(@NonNull ConstraintLayout rootView, @NonNull TextView additionalPayment,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout constrainLayoutItemSearchIndia,
      @NonNull View divider, @NonNull TextView dscHotDeals, @NonNull TextView imageTitle,
      @NonNull ImageView imgDot, @NonNull ImageView imgDot1,
      @NonNull AppCompatImageView imgLiveTracking, @NonNull AppCompatImageView imgPersuasion0,
      @NonNull AppCompatImageView imgPersuasion1, @NonNull TextView imgRbPrevouslyBooked,
      @NonNull AppCompatImageView imgRbProgram, @NonNull SVGImageView imgRedDeal,
      @NonNull AppCompatImageView imgRightRbProgram, @NonNull LinearLayout layoutOtProgram,
      @NonNull Guideline leftMarginGuideline, @NonNull LinearLayout newBOView,
      @NonNull AppCompatImageView nextday, @NonNull Group persuasionGroup0,
      @NonNull Group persuasionGroup1, @NonNull TextView perzRecommendationFilter,
      @NonNull Barrier priceBarrier, @NonNull TextView ratingGiven, @NonNull TextView ratingText,
      @NonNull Barrier redDealBarrier, @NonNull Barrier redDealBarrier1,
      @NonNull Barrier restStopBarrier, @NonNull ImageView returntick,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView rtoOffer,
      @NonNull TextView rtoOfferLabel, @NonNull AppCompatImageView star, @NonNull TextView textEnr,
      @NonNull TextView textTitle, @NonNull TextView tvSingleSeat, @NonNull TextView txtArrivalTime,
      @NonNull TextView txtBusType, @NonNull TextView txtDepartureTime,
      @NonNull TextView txtDuration, @NonNull TextView txtFrom,
      @NonNull TextView txtFromStrikePrice, @NonNull TextView txtMoreFeature,
      @NonNull TextView txtPersuasion0, @NonNull TextView txtPersuasion1,
      @NonNull TextView txtPlaceHolder, @NonNull TextView txtPrice, @NonNull TextView txtRBFeature0,
      @NonNull TextView txtRBFeature1, @NonNull TextView txtRatingAverage,
      @NonNull TextView txtRatingCount, @NonNull TextView txtRedDeal,
      @NonNull TextView txtRestStop, @NonNull TextView txtSeatCount,
      @NonNull TextView txtStrikePrice, @NonNull TextView txtTravelsName,
      @NonNull TextView txtViaBp1, @NonNull TextView txtViaBp2, @NonNull TextView txtViaBp3,
      @NonNull TextView txtViaRoute, @NonNull LinearLayout viaBpContainer) {
    this.rootView = rootView;
    this.additionalPayment = additionalPayment;
    this.bottomBarrier = bottomBarrier;
    this.constrainLayoutItemSearchIndia = constrainLayoutItemSearchIndia;
    this.divider = divider;
    this.dscHotDeals = dscHotDeals;
    this.imageTitle = imageTitle;
    this.imgDot = imgDot;
    this.imgDot1 = imgDot1;
    this.imgLiveTracking = imgLiveTracking;
    this.imgPersuasion0 = imgPersuasion0;
    this.imgPersuasion1 = imgPersuasion1;
    this.imgRbPrevouslyBooked = imgRbPrevouslyBooked;
    this.imgRbProgram = imgRbProgram;
    this.imgRedDeal = imgRedDeal;
    this.imgRightRbProgram = imgRightRbProgram;
    this.layoutOtProgram = layoutOtProgram;
    this.leftMarginGuideline = leftMarginGuideline;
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
    this.star = star;
    this.textEnr = textEnr;
    this.textTitle = textTitle;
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
   * Returns the ConstraintLayout root that the binding was built from, which is also the object
   * held in constrainLayoutItemSearchIndia.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the layout_* attributes on the
   * root element cannot be turned into LayoutParams, so a caller that will add the view to a
   * container should prefer the three-argument overload.
   */
  @NonNull
  public static ItemSrpPvbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent as true must also pass a non-null parent, because
   * parent.addView is then called on it directly and a null parent throws NullPointerException
   * before bind runs.
   */
  @NonNull
  public static ItemSrpPvbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater.inflate
    // returns the parent instead of the new view, and bind would then search the wrong tree. A
    // non-null parent is still passed so the root gets LayoutParams built for that parent type
    // before the optional addView.
    View root = inflater.inflate(R.layout.item_srp_pvb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already in the parent when a missing-ID
    // exception is thrown.
    return bind(root);
  }

  /**
   * Every lookup assigns id before searching, and on a null result the code breaks out of the
   * labeled block, so after the block id holds the first ID that was not found. The checks run in
   * the order written, so only the first missing child is reported. For example, if both txtPrice
   * and txtViaBp1 are missing, txtPrice comes first, so its name is the one in the error. Only the
   * return inside the block skips the throw below.
   */
  @NonNull
  public static ItemSrpPvbBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes the first null result jump straight to building the error message,
    // with no flag variable or nested ifs.
    missingId: {
      id = R.id.additionalPayment;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view
      // carries the ID. The assignment to a TextView local is unchecked, so a view of another
      // class under this ID fails with a ClassCastException, not the missing-view error.
      TextView additionalPayment = ViewBindings.findChildViewById(rootView, id);
      if (additionalPayment == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // The root is cast directly, without a lookup or a null check. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, and that escapes the missing-ID
      // handling.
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

      // The resource ID is snake_case while the field is camelCase; renaming either one in the
      // layout changes which R.id constant this line needs.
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

      // Group views are looked up like any other child, so a layout variant that leaves one out
      // fails here with the group's ID.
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

      // This lookup and the one before it use two different IDs whose names differ only in case
      // style; a child missing under either one is reported under its own resource name.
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

      id = R.id.tvSingleSeat;
      TextView tvSingleSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSeat == null) {
        break missingId;
      }

      // The time, type, duration and price text views that follow are each required; none is
      // optional, and all get the same null check.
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

      id = R.id.viaBpContainer;
      // This is the last lookup. Once it passes, every required child has been found, so all
      // constructor arguments are non-null.
      LinearLayout viaBpContainer = ViewBindings.findChildViewById(rootView, id);
      if (viaBpContainer == null) {
        break missingId;
      }

      // rootView is passed twice, cast to ConstraintLayout both times, filling both the rootView
      // and the constrainLayoutItemSearchIndia fields with the same object.
      return new ItemSrpPvbBinding((ConstraintLayout) rootView, additionalPayment, bottomBarrier,
          constrainLayoutItemSearchIndia, divider, dscHotDeals, imageTitle, imgDot, imgDot1,
          imgLiveTracking, imgPersuasion0, imgPersuasion1, imgRbPrevouslyBooked, imgRbProgram,
          imgRedDeal, imgRightRbProgram, layoutOtProgram, leftMarginGuideline, newBOView, nextday,
          persuasionGroup0, persuasionGroup1, perzRecommendationFilter, priceBarrier, ratingGiven,
          ratingText, redDealBarrier, redDealBarrier1, restStopBarrier, returntick,
          rightMarginGuideline, rtoOffer, rtoOfferLabel, star, textEnr, textTitle, tvSingleSeat,
          txtArrivalTime, txtBusType, txtDepartureTime, txtDuration, txtFrom, txtFromStrikePrice,
          txtMoreFeature, txtPersuasion0, txtPersuasion1, txtPlaceHolder, txtPrice, txtRBFeature0,
          txtRBFeature1, txtRatingAverage, txtRatingCount, txtRedDeal, txtRestStop, txtSeatCount,
          txtStrikePrice, txtTravelsName, txtViaBp1, txtViaBp2, txtViaBp3, txtViaRoute,
          viaBpContainer);
    }
    // This is reached only after a break, so id holds the first missing ID. getResourceName
    // returns a name of the form package:id/entry, for example ending in id/txtPrice. If the ID
    // cannot be resolved, getResources throws Resources.NotFoundException instead, and the
    // NullPointerException below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose, with the resource name in the message, so a
    // layout that lacks a required child fails right here at bind time and not later when code
    // uses a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
