/*
 * Holds a direct, typed reference to each view of the search_latam layout, whose root is a
 * CardView, so callers can reach them without repeated id lookups. The inflate methods build the
 * layout from R.layout.search_latam and hand its root to bind. bind looks up every required child
 * by id, stops at the first one that is absent, and otherwise passes all of them to the
 * constructor. Every field is final and set once in the constructor, so a binding never changes
 * after it is built. A layout missing any required id makes bind throw instead of returning a
 * partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Implements ViewBinding, whose only requirement is getRoot. Instances are normally obtained
 * through inflate or bind rather than the constructor, because those methods guarantee every
 * argument is a real view from the same layout.
 */
public final class SearchLatamBinding implements ViewBinding {
  /**
   * The CardView that bind casts its rootView argument to. getRoot returns this same object, and
   * it is the view a caller attaches to the screen.
   */
  @NonNull
  public final CardView root;

  /**
   * Barrier, Guideline and Group fields are ConstraintLayout helpers that shape the layout of
   * other views; they draw no content of their own.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * ComposeView fields host Jetpack Compose content inside this view-based layout, and show
   * nothing until content is set on them.
   */
  @NonNull
  public final ComposeView bestPriceLogo;

  @NonNull
  public final ComposeView bestPriceOffer;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout busFeaturesLayout;

  @NonNull
  public final TextView cfFareView;

  @NonNull
  public final ComposeView composeViewLayover;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgForward;

  /**
   * Declared as a TextView despite its name, so it takes text and text styling rather than
   * ImageView calls.
   */
  @NonNull
  public final TextView imgNeuvo;

  @NonNull
  public final AppCompatImageView imgPersuasion0;

  @NonNull
  public final AppCompatImageView imgPersuasion1;

  @NonNull
  public final AppCompatImageView imgRbProgram;

  @NonNull
  public final ImageView imgRestStopSeparator;

  @NonNull
  public final LinearLayoutCompat inTransistLinearLayout;

  @NonNull
  public final AppCompatImageView ivInTransist;

  @NonNull
  public final TextView lastMinReadDealAlert;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final LinearLayoutCompat linearLayoutAmenities;

  @NonNull
  public final TextView payAtBusTag;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so hiding it
   * hides that whole set at once rather than each view one by one.
   */
  @NonNull
  public final Group persuasionGroup0;

  @NonNull
  public final Group persuasionGroup1;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final TextView ratingGiven;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final Barrier redDealBarrier;

  @NonNull
  public final Barrier restStopBarrier;

  @NonNull
  public final ImageView returntick;

  @NonNull
  public final Guideline rightMarginGuideline;

  /**
   * A ConstraintLayout found among the children of root, not root itself; bind looks it up by id
   * like every other child.
   */
  @NonNull
  public final ConstraintLayout rootLayoutSearchLatam;

  @NonNull
  public final TextView roundTripRedDealOfferText;

  @NonNull
  public final TextView rtoOffer;

  @NonNull
  public final TextView rtoOfferLabel;

  @NonNull
  public final TextView tvLayoverCityInfo;

  @NonNull
  public final TextView tvPreviouslyBooked;

  @NonNull
  public final AppCompatTextView tvTimeSeparator;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtBoName;

  @NonNull
  public final TextView txtBusSeaterType;

  @NonNull
  public final TextView txtBusType;

  @NonNull
  public final TextView txtDepartureTime;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFromStrikePrice;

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
  public final TextView txtViaRoute;

  public SearchLatamBinding(@NonNull CardView root, @NonNull Barrier barrier,
      @NonNull ComposeView bestPriceLogo, @NonNull ComposeView bestPriceOffer,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout busFeaturesLayout,
      @NonNull TextView cfFareView, @NonNull ComposeView composeViewLayover,
      @NonNull ImageView imgDot, @NonNull ImageView imgForward, @NonNull TextView imgNeuvo,
      @NonNull AppCompatImageView imgPersuasion0, @NonNull AppCompatImageView imgPersuasion1,
      @NonNull AppCompatImageView imgRbProgram, @NonNull ImageView imgRestStopSeparator,
      @NonNull LinearLayoutCompat inTransistLinearLayout, @NonNull AppCompatImageView ivInTransist,
      @NonNull TextView lastMinReadDealAlert, @NonNull Guideline leftMarginGuideline,
      @NonNull LinearLayoutCompat linearLayoutAmenities, @NonNull TextView payAtBusTag,
      @NonNull Group persuasionGroup0, @NonNull Group persuasionGroup1,
      @NonNull Barrier priceBarrier, @NonNull TextView ratingGiven, @NonNull TextView ratingText,
      @NonNull Barrier redDealBarrier, @NonNull Barrier restStopBarrier,
      @NonNull ImageView returntick, @NonNull Guideline rightMarginGuideline,
      @NonNull ConstraintLayout rootLayoutSearchLatam, @NonNull TextView roundTripRedDealOfferText,
      @NonNull TextView rtoOffer, @NonNull TextView rtoOfferLabel,
      @NonNull TextView tvLayoverCityInfo, @NonNull TextView tvPreviouslyBooked,
      @NonNull AppCompatTextView tvTimeSeparator, @NonNull TextView txtArrivalTime,
      @NonNull TextView txtBoName, @NonNull TextView txtBusSeaterType,
      @NonNull TextView txtBusType, @NonNull TextView txtDepartureTime,
      @NonNull TextView txtDuration, @NonNull TextView txtFromStrikePrice,
      @NonNull TextView txtPersuasion0, @NonNull TextView txtPersuasion1,
      @NonNull TextView txtPlaceHolder, @NonNull TextView txtPrice,
      @NonNull TextView txtRBFeature0, @NonNull TextView txtRBFeature1,
      @NonNull TextView txtRatingAverage, @NonNull TextView txtRatingCount,
      @NonNull TextView txtRedDeal, @NonNull TextView txtRestStop, @NonNull TextView txtSeatCount,
      @NonNull TextView txtViaRoute) {
    // root is assigned first and then each child field from the argument of the same name, one to
    // one.
    this.root = root;
    this.barrier = barrier;
    this.bestPriceLogo = bestPriceLogo;
    this.bestPriceOffer = bestPriceOffer;
    this.bottomBarrier = bottomBarrier;
    this.busFeaturesLayout = busFeaturesLayout;
    this.cfFareView = cfFareView;
    this.composeViewLayover = composeViewLayover;
    this.imgDot = imgDot;
    this.imgForward = imgForward;
    this.imgNeuvo = imgNeuvo;
    this.imgPersuasion0 = imgPersuasion0;
    this.imgPersuasion1 = imgPersuasion1;
    this.imgRbProgram = imgRbProgram;
    this.imgRestStopSeparator = imgRestStopSeparator;
    this.inTransistLinearLayout = inTransistLinearLayout;
    this.ivInTransist = ivInTransist;
    this.lastMinReadDealAlert = lastMinReadDealAlert;
    this.leftMarginGuideline = leftMarginGuideline;
    this.linearLayoutAmenities = linearLayoutAmenities;
    this.payAtBusTag = payAtBusTag;
    this.persuasionGroup0 = persuasionGroup0;
    this.persuasionGroup1 = persuasionGroup1;
    this.priceBarrier = priceBarrier;
    this.ratingGiven = ratingGiven;
    this.ratingText = ratingText;
    this.redDealBarrier = redDealBarrier;
    this.restStopBarrier = restStopBarrier;
    this.returntick = returntick;
    this.rightMarginGuideline = rightMarginGuideline;
    this.rootLayoutSearchLatam = rootLayoutSearchLatam;
    this.roundTripRedDealOfferText = roundTripRedDealOfferText;
    this.rtoOffer = rtoOffer;
    this.rtoOfferLabel = rtoOfferLabel;
    this.tvLayoverCityInfo = tvLayoverCityInfo;
    this.tvPreviouslyBooked = tvPreviouslyBooked;
    this.tvTimeSeparator = tvTimeSeparator;
    this.txtArrivalTime = txtArrivalTime;
    this.txtBoName = txtBoName;
    this.txtBusSeaterType = txtBusSeaterType;
    this.txtBusType = txtBusType;
    this.txtDepartureTime = txtDepartureTime;
    this.txtDuration = txtDuration;
    this.txtFromStrikePrice = txtFromStrikePrice;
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
    this.txtViaRoute = txtViaRoute;
  }

  /**
   * Returns the CardView rather than a plain View, which the ViewBinding interface allows as a
   * narrower return type, so callers get CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater does not build
   * layout params for the root from its layout_ attributes, so the caller must supply them when it
   * adds the root to a container.
   */
  @NonNull
  public static SearchLatamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used by LayoutInflater to build the root's layout params. It must be
   * non-null whenever attachToParent is true, because addView is then called on it directly.
   */
  @NonNull
  public static SearchLatamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater even when attaching is requested. With true, inflate
    // would return the parent instead of the inflated root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.search_latam, parent, false);
    // Attaching here, after inflation, keeps root pointing at the inflated CardView whether or not
    // it is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups apply to a freshly inflated tree as to one a caller already holds, so both
    // entry points share one path.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView for each id. If any required id is
   * absent the method throws; otherwise it returns a binding whose every field is set. rootView
   * must be a CardView, since it is cast to one before the constructor call.
   */
  @NonNull
  public static SearchLatamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. Leaving by the break is the only way to reach that throw.
    missingId: {
      // id is assigned before each lookup so that at any break it holds exactly the id that
      // failed. For example, if barrier through rating_given are all found but rating_text is not,
      // id still holds R.id.rating_text when control reaches the throw.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, which fixes which missing id is reported
      // when several are absent: only the first one in this order appears in the error.
      id = R.id.bestPriceLogo;
      ComposeView bestPriceLogo = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceLogo == null) {
        break missingId;
      }

      id = R.id.bestPriceOffer;
      ComposeView bestPriceOffer = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceOffer == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.busFeaturesLayout;
      ConstraintLayout busFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (busFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.cfFareView;
      TextView cfFareView = ViewBindings.findChildViewById(rootView, id);
      if (cfFareView == null) {
        break missingId;
      }

      id = R.id.composeViewLayover;
      ComposeView composeViewLayover = ViewBindings.findChildViewById(rootView, id);
      if (composeViewLayover == null) {
        break missingId;
      }

      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgForward;
      ImageView imgForward = ViewBindings.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.imgNeuvo;
      TextView imgNeuvo = ViewBindings.findChildViewById(rootView, id);
      if (imgNeuvo == null) {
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

      id = R.id.imgRestStopSeparator;
      ImageView imgRestStopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imgRestStopSeparator == null) {
        break missingId;
      }

      // The id name is used exactly as spelled in the layout, so renaming it there without
      // changing it here makes bind throw for that view.
      id = R.id.inTransistLinearLayout;
      LinearLayoutCompat inTransistLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inTransistLinearLayout == null) {
        break missingId;
      }

      id = R.id.ivInTransist;
      AppCompatImageView ivInTransist = ViewBindings.findChildViewById(rootView, id);
      if (ivInTransist == null) {
        break missingId;
      }

      id = R.id.lastMinReadDealAlert;
      TextView lastMinReadDealAlert = ViewBindings.findChildViewById(rootView, id);
      if (lastMinReadDealAlert == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.linearLayoutAmenities;
      LinearLayoutCompat linearLayoutAmenities = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAmenities == null) {
        break missingId;
      }

      id = R.id.payAtBusTag;
      TextView payAtBusTag = ViewBindings.findChildViewById(rootView, id);
      if (payAtBusTag == null) {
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

      id = R.id.priceBarrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      // Ids written with underscores in the layout, such as rating_given, are bound to camel-case
      // fields such as ratingGiven; the R.id name must still match the layout exactly.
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

      // Looked up as a descendant of rootView, so this lookup and root refer to two different
      // views.
      id = R.id.rootLayoutSearchLatam;
      ConstraintLayout rootLayoutSearchLatam = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutSearchLatam == null) {
        break missingId;
      }

      id = R.id.roundTripRedDealOfferText;
      TextView roundTripRedDealOfferText = ViewBindings.findChildViewById(rootView, id);
      if (roundTripRedDealOfferText == null) {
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

      id = R.id.tvLayoverCityInfo;
      TextView tvLayoverCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoverCityInfo == null) {
        break missingId;
      }

      id = R.id.tvPreviouslyBooked;
      TextView tvPreviouslyBooked = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviouslyBooked == null) {
        break missingId;
      }

      // Declared as an AppCompatTextView, so the view with this id in the layout must be of that
      // type or a subclass for the assignment to hold.
      id = R.id.tvTimeSeparator;
      AppCompatTextView tvTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSeparator == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime;
      TextView txtArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtBoName;
      TextView txtBoName = ViewBindings.findChildViewById(rootView, id);
      if (txtBoName == null) {
        break missingId;
      }

      id = R.id.txtBusSeaterType;
      TextView txtBusSeaterType = ViewBindings.findChildViewById(rootView, id);
      if (txtBusSeaterType == null) {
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

      id = R.id.txtFromStrikePrice;
      TextView txtFromStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFromStrikePrice == null) {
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

      // The last required lookup; once it succeeds, every field has a non-null view and the block
      // can return.
      id = R.id.txtViaRoute;
      TextView txtViaRoute = ViewBindings.findChildViewById(rootView, id);
      if (txtViaRoute == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when every child id
      // was found. The argument order mirrors the constructor parameters one for one.
      return new SearchLatamBinding((CardView) rootView, barrier, bestPriceLogo, bestPriceOffer,
          bottomBarrier, busFeaturesLayout, cfFareView, composeViewLayover, imgDot, imgForward,
          imgNeuvo, imgPersuasion0, imgPersuasion1, imgRbProgram, imgRestStopSeparator,
          inTransistLinearLayout, ivInTransist, lastMinReadDealAlert, leftMarginGuideline,
          linearLayoutAmenities, payAtBusTag, persuasionGroup0, persuasionGroup1, priceBarrier,
          ratingGiven, ratingText, redDealBarrier, restStopBarrier, returntick, rightMarginGuideline,
          rootLayoutSearchLatam, roundTripRedDealOfferText, rtoOffer, rtoOfferLabel,
          tvLayoverCityInfo, tvPreviouslyBooked, tvTimeSeparator, txtArrivalTime, txtBoName,
          txtBusSeaterType, txtBusType, txtDepartureTime, txtDuration, txtFromStrikePrice,
          txtPersuasion0, txtPersuasion1, txtPlaceHolder, txtPrice, txtRBFeature0, txtRBFeature1,
          txtRatingAverage, txtRatingCount, txtRedDeal, txtRestStop, txtSeatCount, txtViaRoute);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so the message names the missing view in readable form rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null return contract of bind and means no caller ever receives a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
