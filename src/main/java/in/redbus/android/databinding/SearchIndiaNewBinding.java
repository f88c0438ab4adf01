/*
 * Keeps typed references to the views of one list-item layout whose root is a CardView, so callers
 * can reach child views without repeating lookups. Instances come from inflate, which inflates
 * R.layout.search_india_new and hands the root to bind, or from bind called directly on an already
 * inflated view. bind looks up each required id under the root in a fixed order, then passes the
 * found views to the constructor, whose parameter order must match. If any id is absent, bind
 * stops at the first miss and throws a NullPointerException naming that resource. Every field is
 * final and set once, so a binding never points at a different view later.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

@SuppressWarnings("NullableProblems")
public final class SearchIndiaNewBinding implements ViewBinding {
  @NonNull
  public final TextView additionalPayment;

  /**
   * A Barrier is a layout helper rather than a drawn view, but it is still required: a layout
   * without this id makes bind throw even though nothing visible is missing.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout constrainLayoutItemSearchIndia;

  /**
   * Typed as plain View, so whatever widget class carries R.id.divider in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dscHotDeals;

  /**
   * Despite the word image in its name, this is a TextView, bound from R.id.image_title.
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

  @NonNull
  public final AppCompatImageView imgRbProgram;

  @NonNull
  public final ConstraintLayout imgRbProgramContainer;

  /**
   * SVGImageView comes from the AndroidSVG library. The view with R.id.imgRedDeal must be of this
   * class, or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SVGImageView imgRedDeal;

  @NonNull
  public final AppCompatImageView imgRightRbProgram;

  @NonNull
  public final LinearLayout layoutOtProgram;

  /**
   * Guideline, like the barriers and groups, is a ConstraintLayout helper that is found by id the
   * same way as ordinary children.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Barrier lmbEnRouteBarrier;

  @NonNull
  public final LinearLayout newBOView;

  @NonNull
  public final AppCompatImageView nextday;

  @NonNull
  public final LinearLayout operatorLayout;

  /**
   * persuasionContainer0, persuasionGroup0, imgPersuasion0 and txtPersuasion0 each have a
   * counterpart ending in 1. Each field is bound from its own id, so changes to one set need the
   * matching change under the other suffix.
   */
  @NonNull
  public final LinearLayout persuasionContainer0;

  @NonNull
  public final LinearLayout persuasionContainer1;

  /**
   * A Group changes the visibility of all the views it references together, so toggling it affects
   * several children at once rather than one view.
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
  public final LinearLayout ratingAverageLayout;

  @NonNull
  public final TextView ratingGiven;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final AppCompatImageView ratingStar;

  /**
   * Bound from R.id.redDealBarrier, while redDealBarrier1 comes from the separate id
   * R.id.red_deal_barrier. The two fields point at different barriers.
   */
  @NonNull
  public final Barrier redDealBarrier;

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

  /**
   * txtViaBp1 to txtViaBp3 and viaBpContainer are each bound from their own id. The number of
   * these text fields is fixed at three here and is not a list.
   */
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

  public final CardView rootCardView;

  /**
   * Stores views that bind has already found and performs no lookups or checks itself. Many
   * parameters share the type TextView, so a swapped pair in a call would compile and silently
   * bind the wrong views. The argument list at the end of bind follows this exact order.
   */
  public SearchIndiaNewBinding(@NonNull CardView rootCardView, @NonNull TextView additionalPayment,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout constrainLayoutItemSearchIndia,
      @NonNull View divider, @NonNull TextView dscHotDeals, @NonNull TextView imageTitle,
      @NonNull ImageView imgDot, @NonNull ImageView imgDot1, @NonNull ImageView imgDotVehicle,
      @NonNull AppCompatImageView imgLiveTracking, @NonNull AppCompatImageView imgPersuasion0,
      @NonNull AppCompatImageView imgPersuasion1, @NonNull AppCompatImageView imgRbProgram,
      @NonNull ConstraintLayout imgRbProgramContainer, @NonNull SVGImageView imgRedDeal,
      @NonNull AppCompatImageView imgRightRbProgram, @NonNull LinearLayout layoutOtProgram,
      @NonNull Guideline leftMarginGuideline, @NonNull Barrier lmbEnRouteBarrier,
      @NonNull LinearLayout newBOView, @NonNull AppCompatImageView nextday,
      @NonNull LinearLayout operatorLayout, @NonNull LinearLayout persuasionContainer0,
      @NonNull LinearLayout persuasionContainer1, @NonNull Group persuasionGroup0,
      @NonNull Group persuasionGroup1, @NonNull TextView perzRecommendationFilter,
      @NonNull Barrier priceBarrier, @NonNull LinearLayout ratingAverageLayout,
      @NonNull TextView ratingGiven, @NonNull LinearLayout ratingLayout,
      @NonNull AppCompatImageView ratingStar, @NonNull Barrier redDealBarrier,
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
      @NonNull TextView txtPlaceHolder, @NonNull TextView txtPrice, @NonNull TextView txtRBFeature0,
      @NonNull TextView txtRBFeature1, @NonNull TextView txtRatingAverage,
      @NonNull TextView txtRatingCount, @NonNull TextView txtRedDeal, @NonNull TextView txtRestStop,
      @NonNull TextView txtSeatCount, @NonNull TextView txtStrikePrice,
      @NonNull TextView txtTravelsName, @NonNull TextView txtViaBp1, @NonNull TextView txtViaBp2,
      @NonNull TextView txtViaBp3, @NonNull TextView txtViaRoute,
      @NonNull LinearLayout viaBpContainer) {
    // Assignment order has no effect, because each field is independent and written once.
    this.rootCardView = rootCardView;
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
    this.imgRbProgram = imgRbProgram;
    this.imgRbProgramContainer = imgRbProgramContainer;
    this.imgRedDeal = imgRedDeal;
    this.imgRightRbProgram = imgRightRbProgram;
    this.layoutOtProgram = layoutOtProgram;
    this.leftMarginGuideline = leftMarginGuideline;
    this.lmbEnRouteBarrier = lmbEnRouteBarrier;
    this.newBOView = newBOView;
    this.nextday = nextday;
    this.operatorLayout = operatorLayout;
    this.persuasionContainer0 = persuasionContainer0;
    this.persuasionContainer1 = persuasionContainer1;
    this.persuasionGroup0 = persuasionGroup0;
    this.persuasionGroup1 = persuasionGroup1;
    this.perzRecommendationFilter = perzRecommendationFilter;
    this.priceBarrier = priceBarrier;
    this.ratingAverageLayout = ratingAverageLayout;
    this.ratingGiven = ratingGiven;
    this.ratingLayout = ratingLayout;
    this.ratingStar = ratingStar;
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
   * Narrows the View return type of ViewBinding to CardView, so callers get the card without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes are not applied until the view is
   * added somewhere.
   */
  @NonNull
  public static SearchIndiaNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create layout params suited to that container, while false
   * keeps it from attaching, so adding happens only in the step below and only when requested.
   * Precondition: attachToParent set to true needs a non-null parent, because addView is called on
   * it directly.
   */
  @NonNull
  public static SearchIndiaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_india_new, parent, false);
    // Attaching here rather than inside the inflater means the inflated view is always the card
    // itself, never the parent container, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, but they search only beneath root, so the result is the same
    // whether or not the card was added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding. rootView must be the
   * layout's root, because lookups search only its descendants. Example: if the layout lacked
   * R.id.divider, the first three lookups succeed and the fourth sets id to R.id.divider and
   * returns null. The break then skips the rest, and the exception reads "Missing required view
   * with ID:" followed by the resource name in package:id/divider form.
   */
  @NonNull
  public static SearchIndiaNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and names the
    // failing id.
    int id;
    // A labeled block used as a forward jump: any null lookup breaks out to the error path after
    // it, and only a complete set of views reaches the return inside. The label and the later
    // local String share the name missingId without clashing, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      // id is assigned before each lookup, never after, so at any break it holds exactly the id
      // that was not found.
      id = R.id.additionalPayment;
      // findChildViewById is generic, and its result is cast to the declared variable type at
      // assignment. A view of the wrong class under this id therefore throws ClassCastException
      // instead of yielding null.
      TextView additionalPayment = ViewBindings.findChildViewById(rootView, id);
      if (additionalPayment == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // The resource id uses underscores, while the variable and field use the camel-case form of
      // the same words.
      id = R.id.constrainLayout_item_search_india;
      ConstraintLayout constrainLayoutItemSearchIndia = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutItemSearchIndia == null) {
        break missingId;
      }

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

      id = R.id.imgRbProgram;
      AppCompatImageView imgRbProgram = ViewBindings.findChildViewById(rootView, id);
      if (imgRbProgram == null) {
        break missingId;
      }

      id = R.id.imgRbProgramContainer;
      ConstraintLayout imgRbProgramContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgRbProgramContainer == null) {
        break missingId;
      }

      // Same pattern as the other lookups, but the declared type is the library's SVGImageView, so
      // only a view of that class in the layout passes.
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

      id = R.id.operatorLayout;
      LinearLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.persuasionContainer0;
      LinearLayout persuasionContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (persuasionContainer0 == null) {
        break missingId;
      }

      id = R.id.persuasionContainer1;
      LinearLayout persuasionContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (persuasionContainer1 == null) {
        break missingId;
      }

      // Group extends View through ConstraintHelper, so it is found by id like ordinary children
      // even though it draws nothing.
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

      id = R.id.ratingAverageLayout;
      LinearLayout ratingAverageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingAverageLayout == null) {
        break missingId;
      }

      id = R.id.rating_given;
      TextView ratingGiven = ViewBindings.findChildViewById(rootView, id);
      if (ratingGiven == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.ratingStar;
      AppCompatImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.redDealBarrier;
      Barrier redDealBarrier = ViewBindings.findChildViewById(rootView, id);
      if (redDealBarrier == null) {
        break missingId;
      }

      // This is a separate id from the R.id.redDealBarrier found just above. Swapping the two ids
      // would make each field reference the other barrier.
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

      // The last lookup. Only after it succeeds does control reach the constructor call.
      id = R.id.viaBpContainer;
      LinearLayout viaBpContainer = ViewBindings.findChildViewById(rootView, id);
      if (viaBpContainer == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all children were found. A root of another
      // class with every child present therefore throws ClassCastException at this point, while a
      // missing child is reported first. The arguments follow the constructor's parameter order
      // one for one.
      return new SearchIndiaNewBinding((CardView) rootView, additionalPayment, bottomBarrier,
          constrainLayoutItemSearchIndia, divider, dscHotDeals, imageTitle, imgDot, imgDot1,
          imgDotVehicle, imgLiveTracking, imgPersuasion0, imgPersuasion1, imgRbProgram,
          imgRbProgramContainer, imgRedDeal, imgRightRbProgram, layoutOtProgram,
          leftMarginGuideline, lmbEnRouteBarrier, newBOView, nextday, operatorLayout,
          persuasionContainer0, persuasionContainer1, persuasionGroup0, persuasionGroup1,
          perzRecommendationFilter, priceBarrier, ratingAverageLayout, ratingGiven, ratingLayout,
          ratingStar, redDealBarrier, redDealBarrier1, restStopBarrier, returntick,
          rightMarginGuideline, rtoOffer, rtoOfferLabel, sponsorAd, star, textEnr, textTitle,
          textVehicleNo, tvSingleSeat, txtArrivalTime, txtBusType, txtDepartureTime, txtDuration,
          txtFrom, txtFromStrikePrice, txtMoreFeature, txtPersuasion0, txtPersuasion1,
          txtPlaceHolder, txtPrice, txtRBFeature0, txtRBFeature1, txtRatingAverage, txtRatingCount,
          txtRedDeal, txtRestStop, txtSeatCount, txtStrikePrice, txtTravelsName, txtViaBp1,
          txtViaBp2, txtViaBp3, txtViaRoute, viaBpContainer);
    }
    // Reached only through a break, with id holding the first id that failed. getResourceName
    // turns that id into a readable name for the message. Lookups stop at the first miss, so when
    // several ids are absent only the earliest in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned, so the problem surfaces at
    // bind time instead of at a later use of a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
