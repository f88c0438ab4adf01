/*
 * Holds typed references to the views of the search_sea layout, so callers can reach each one
 * without doing their own lookups. The static inflate methods build the view tree from
 * R.layout.search_sea, optionally add it to a parent, and pass the root to bind. bind finds each
 * required child by id and stops with an exception at the first one that is absent; otherwise it
 * hands all of them to the constructor in a fixed order. The constructor only stores the
 * references in final fields, and getRoot returns the top ConstraintLayout. An instance never
 * changes after construction, and every field points into the one view tree it was bound from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

/**
 * Implements ViewBinding, whose only contract is getRoot; every other member is a public final
 * field naming one view, so a holder keeps one instance per inflated tree and reads fields
 * directly instead of calling findViewById repeatedly.
 */
public final class SearchSeaBinding implements ViewBinding {
  /**
   * The top of the tree; bind casts its argument to ConstraintLayout, so the layout's outermost
   * element must be a ConstraintLayout or bind fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier, like Guideline further down, is a ConstraintLayout helper used for positioning rather
   * than for drawing content; it is still a View found by id, and bind requires it just as
   * strictly as the visible views.
   */
  @NonNull
  public final Barrier cheaperThanCounterBarrier;

  @NonNull
  public final Barrier cheaperThanCounterStartBarrier;

  @NonNull
  public final Barrier cheaperThanCounterTopBarrier;

  @NonNull
  public final View divider;

  /**
   * Typed as TextView, not ImageView, whatever its name suggests; the element with id
   * image_icon_cheaper must be a TextView or a subclass, because the lookup result in bind is cast
   * to this declared type.
   */
  @NonNull
  public final TextView imageIconCheaper;

  @NonNull
  public final ImageView imagePbTag;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgPromoLogo;

  @NonNull
  public final ImageView imgRestStopSeparator;

  @NonNull
  public final ImageView imgSoldOut;

  /**
   * AppCompatImageView rather than plain ImageView, so the element with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivFeature0;

  @NonNull
  public final AppCompatImageView ivFeature1;

  @NonNull
  public final AppCompatImageView ivRbProgram;

  @NonNull
  public final ImageView ivRecentlyViewed;

  @NonNull
  public final LinearLayout layoutBusPassProgram;

  @NonNull
  public final LinearLayout layoutCheaperTerminal;

  @NonNull
  public final ConstraintLayout layoutCheaperThanCounter;

  /**
   * Unlike the other fields, this holds a nested LayoutHorizontalImagesBinding built from the view
   * with id layoutImages, so that view's own children are reached through this object rather than
   * by searching rootView.
   */
  @NonNull
  public final LayoutHorizontalImagesBinding layoutImages;

  @NonNull
  public final LinearLayout layoutPreviouslyBookedTag;

  @NonNull
  public final LinearLayout layoutRbFeatures;

  @NonNull
  public final ConstraintLayout layoutRedDeal;

  @NonNull
  public final RelativeLayout layoutSoldOut;

  @NonNull
  public final ConstraintLayout layoutViewBpDpTitle;

  /**
   * Guidelines are invisible anchors inside a ConstraintLayout; bind still insists they exist, so
   * removing one from the layout makes binding of the whole layout fail.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final LinearLayout llRecentlyViewed;

  @NonNull
  public final LinearLayout newBOView;

  /**
   * FlowLayout comes from this app's util package, not the Android SDK, so the layout must use
   * that exact class, or a subclass, for this id.
   */
  @NonNull
  public final FlowLayout persuasionTaglayout;

  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final Barrier redDealBarrier;

  @NonNull
  public final Barrier restStopBarrier;

  @NonNull
  public final Barrier restStopBottomBarrier;

  @NonNull
  public final ImageView returntick;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView rtoOffer;

  @NonNull
  public final TextView rtoOfferLabel;

  @NonNull
  public final TextView startFromViaRouteTxt;

  @NonNull
  public final TextView textBpDpPoints;

  @NonNull
  public final TextView textBusPassTitle;

  @NonNull
  public final TextView textCheaperTitle;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvBoName;

  @NonNull
  public final TextView tvBusType;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationDay;

  @NonNull
  public final TextView tvFeature0;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFromStrikePrice;

  @NonNull
  public final TextView tvMoreFeature;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromoHeader;

  @NonNull
  public final TextView tvPromoText;

  @NonNull
  public final TextView tvRatingAverage;

  @NonNull
  public final TextView tvRatingAverageExp;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRecentlyViewed;

  @NonNull
  public final TextView tvRedDeal;

  @NonNull
  public final TextView tvRestStop;

  @NonNull
  public final TextView tvSeatCount;

  @NonNull
  public final TextView tvSingleSeat;

  @NonNull
  public final TextView tvStartsAt;

  @NonNull
  public final TextView tvStrikePrice;

  @NonNull
  public final TextView tvTravelsName;

  @NonNull
  public final TextView tvViaRoute;

  @NonNull
  public final TextView txtPlaceHolder;

  public SearchSeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier cheaperThanCounterBarrier, @NonNull Barrier cheaperThanCounterStartBarrier,
      @NonNull Barrier cheaperThanCounterTopBarrier, @NonNull View divider,
      @NonNull TextView imageIconCheaper, @NonNull ImageView imagePbTag,
      @NonNull TextView imageTitle, @NonNull ImageView imgDot, @NonNull ImageView imgDot1,
      @NonNull ImageView imgPromoLogo, @NonNull ImageView imgRestStopSeparator,
      @NonNull ImageView imgSoldOut, @NonNull AppCompatImageView ivFeature0,
      @NonNull AppCompatImageView ivFeature1, @NonNull AppCompatImageView ivRbProgram,
      @NonNull ImageView ivRecentlyViewed, @NonNull LinearLayout layoutBusPassProgram,
      @NonNull LinearLayout layoutCheaperTerminal,
      @NonNull ConstraintLayout layoutCheaperThanCounter,
      @NonNull LayoutHorizontalImagesBinding layoutImages,
      @NonNull LinearLayout layoutPreviouslyBookedTag, @NonNull LinearLayout layoutRbFeatures,
      @NonNull ConstraintLayout layoutRedDeal, @NonNull RelativeLayout layoutSoldOut,
      @NonNull ConstraintLayout layoutViewBpDpTitle, @NonNull Guideline leftMarginGuideline,
      @NonNull LinearLayout llRecentlyViewed, @NonNull LinearLayout newBOView,
      @NonNull FlowLayout persuasionTaglayout, @NonNull Barrier priceBarrier,
      @NonNull Barrier redDealBarrier, @NonNull Barrier restStopBarrier,
      @NonNull Barrier restStopBottomBarrier, @NonNull ImageView returntick,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView rtoOffer,
      @NonNull TextView rtoOfferLabel, @NonNull TextView startFromViaRouteTxt,
      @NonNull TextView textBpDpPoints, @NonNull TextView textBusPassTitle,
      @NonNull TextView textCheaperTitle, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvBoName, @NonNull TextView tvBusType, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationDay, @NonNull TextView tvFeature0,
      @NonNull TextView tvFeature1, @NonNull TextView tvFromStrikePrice,
      @NonNull TextView tvMoreFeature, @NonNull TextView tvNewUser, @NonNull TextView tvPrice,
      @NonNull TextView tvPromoHeader, @NonNull TextView tvPromoText,
      @NonNull TextView tvRatingAverage, @NonNull TextView tvRatingAverageExp,
      @NonNull TextView tvRatingCount, @NonNull TextView tvRecentlyViewed,
      @NonNull TextView tvRedDeal, @NonNull TextView tvRestStop, @NonNull TextView tvSeatCount,
      @NonNull TextView tvSingleSeat, @NonNull TextView tvStartsAt,
      @NonNull TextView tvStrikePrice, @NonNull TextView tvTravelsName,
      @NonNull TextView tvViaRoute, @NonNull TextView txtPlaceHolder) {
    // Java requires every final field to be set exactly once before the constructor returns, so
    // adding a field means adding both a parameter and an assignment here.
    this.rootView = rootView;
    this.cheaperThanCounterBarrier = cheaperThanCounterBarrier;
    this.cheaperThanCounterStartBarrier = cheaperThanCounterStartBarrier;
    this.cheaperThanCounterTopBarrier = cheaperThanCounterTopBarrier;
    this.divider = divider;
    this.imageIconCheaper = imageIconCheaper;
    this.imagePbTag = imagePbTag;
    this.imageTitle = imageTitle;
    this.imgDot = imgDot;
    this.imgDot1 = imgDot1;
    this.imgPromoLogo = imgPromoLogo;
    this.imgRestStopSeparator = imgRestStopSeparator;
    this.imgSoldOut = imgSoldOut;
    this.ivFeature0 = ivFeature0;
    this.ivFeature1 = ivFeature1;
    this.ivRbProgram = ivRbProgram;
    this.ivRecentlyViewed = ivRecentlyViewed;
    this.layoutBusPassProgram = layoutBusPassProgram;
    this.layoutCheaperTerminal = layoutCheaperTerminal;
    this.layoutCheaperThanCounter = layoutCheaperThanCounter;
    this.layoutImages = layoutImages;
    this.layoutPreviouslyBookedTag = layoutPreviouslyBookedTag;
    this.layoutRbFeatures = layoutRbFeatures;
    this.layoutRedDeal = layoutRedDeal;
    this.layoutSoldOut = layoutSoldOut;
    this.layoutViewBpDpTitle = layoutViewBpDpTitle;
    this.leftMarginGuideline = leftMarginGuideline;
    this.llRecentlyViewed = llRecentlyViewed;
    this.newBOView = newBOView;
    this.persuasionTaglayout = persuasionTaglayout;
    this.priceBarrier = priceBarrier;
    this.redDealBarrier = redDealBarrier;
    this.restStopBarrier = restStopBarrier;
    this.restStopBottomBarrier = restStopBottomBarrier;
    this.returntick = returntick;
    this.rightMarginGuideline = rightMarginGuideline;
    this.rtoOffer = rtoOffer;
    this.rtoOfferLabel = rtoOfferLabel;
    this.startFromViaRouteTxt = startFromViaRouteTxt;
    this.textBpDpPoints = textBpDpPoints;
    this.textBusPassTitle = textBusPassTitle;
    this.textCheaperTitle = textCheaperTitle;
    this.tvArrivalTime = tvArrivalTime;
    this.tvBoName = tvBoName;
    this.tvBusType = tvBusType;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDuration = tvDuration;
    this.tvDurationDay = tvDurationDay;
    this.tvFeature0 = tvFeature0;
    this.tvFeature1 = tvFeature1;
    this.tvFromStrikePrice = tvFromStrikePrice;
    this.tvMoreFeature = tvMoreFeature;
    this.tvNewUser = tvNewUser;
    this.tvPrice = tvPrice;
    this.tvPromoHeader = tvPromoHeader;
    this.tvPromoText = tvPromoText;
    this.tvRatingAverage = tvRatingAverage;
    this.tvRatingAverageExp = tvRatingAverageExp;
    this.tvRatingCount = tvRatingCount;
    this.tvRecentlyViewed = tvRecentlyViewed;
    this.tvRedDeal = tvRedDeal;
    this.tvRestStop = tvRestStop;
    this.tvSeatCount = tvSeatCount;
    this.tvSingleSeat = tvSingleSeat;
    this.tvStartsAt = tvStartsAt;
    this.tvStrikePrice = tvStrikePrice;
    this.tvTravelsName = tvTravelsName;
    this.tvViaRoute = tvViaRoute;
    this.txtPlaceHolder = txtPlaceHolder;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, narrowing ViewBinding's View
   * return type so callers can use it as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent LayoutInflater ignores the root
   * element's layout_ attributes, so the container the view is later added to decides its
   * LayoutParams.
   */
  @NonNull
  public static SearchSeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is requested:
    // LayoutInflater.inflate returns the parent instead of the new view when it attaches, and bind
    // needs the new view itself. Passing the parent still lets the inflater build LayoutParams
    // from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.search_sea, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; when false, the parent serves only for LayoutParams and the caller is responsible
    // for adding the view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception arrives after the
    // new root has already been added to parent.
    return bind(root);
  }

  /**
   * Collects every required child of rootView in the order of the blocks below, then builds the
   * binding; it never returns null and throws instead when any required view is absent.
   */
  @NonNull
  public static SearchSeaBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; each block sets it before searching, so when a block
    // breaks out of missingId this variable still names the view that was not found.
    int id;
    // Labeled block used as a forward jump: any break missingId skips the remaining lookups and
    // the return, landing at the exception code after the block, while completing every lookup
    // leaves the method through the return inside.
    missingId: {
      id = R.id.cheaperThanCounterBarrier;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no child has the id or rootView is not a ViewGroup; its generic result
      // is cast to the variable's type, so an element of the wrong class throws ClassCastException
      // here rather than the missing-id exception.
      Barrier cheaperThanCounterBarrier = ViewBindings.findChildViewById(rootView, id);
      // The first absent id ends the search; if both divider and tvPrice were missing, id would
      // hold R.id.divider at the break and only that name would reach the message, because tvPrice
      // is never looked up.
      if (cheaperThanCounterBarrier == null) {
        break missingId;
      }

      id = R.id.cheaperThanCounterStartBarrier;
      Barrier cheaperThanCounterStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cheaperThanCounterStartBarrier == null) {
        break missingId;
      }

      id = R.id.cheaperThanCounterTopBarrier;
      Barrier cheaperThanCounterTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cheaperThanCounterTopBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as plain View, so any element class is accepted for this id; only its presence is
      // checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Ids written with underscores in the layout, such as image_icon_cheaper, are kept in
      // camelCase locals and fields; renaming an id in the layout requires changing the R.id
      // reference here, or the build fails on the unknown constant.
      id = R.id.image_icon_cheaper;
      TextView imageIconCheaper = ViewBindings.findChildViewById(rootView, id);
      if (imageIconCheaper == null) {
        break missingId;
      }

      id = R.id.image_pb_tag;
      ImageView imagePbTag = ViewBindings.findChildViewById(rootView, id);
      if (imagePbTag == null) {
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

      id = R.id.imgPromoLogo;
      ImageView imgPromoLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoLogo == null) {
        break missingId;
      }

      id = R.id.imgRestStopSeparator;
      ImageView imgRestStopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imgRestStopSeparator == null) {
        break missingId;
      }

      id = R.id.imgSoldOut;
      ImageView imgSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (imgSoldOut == null) {
        break missingId;
      }

      id = R.id.ivFeature0;
      AppCompatImageView ivFeature0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature0 == null) {
        break missingId;
      }

      id = R.id.ivFeature1;
      AppCompatImageView ivFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature1 == null) {
        break missingId;
      }

      id = R.id.ivRbProgram;
      AppCompatImageView ivRbProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivRbProgram == null) {
        break missingId;
      }

      id = R.id.ivRecentlyViewed;
      ImageView ivRecentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentlyViewed == null) {
        break missingId;
      }

      id = R.id.layout_bus_pass_program;
      LinearLayout layoutBusPassProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusPassProgram == null) {
        break missingId;
      }

      id = R.id.layout_cheaper_terminal;
      LinearLayout layoutCheaperTerminal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheaperTerminal == null) {
        break missingId;
      }

      id = R.id.layout_cheaper_than_counter;
      ConstraintLayout layoutCheaperThanCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheaperThanCounter == null) {
        break missingId;
      }

      id = R.id.layoutImages;
      // Found as a plain View because the included layout has its own binding class; the null
      // check runs first, so the nested bind is only reached with a view that is present.
      View layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here unchanged, before the remaining
      // lookups in this method run.
      LayoutHorizontalImagesBinding binding_layoutImages = LayoutHorizontalImagesBinding.bind(layoutImages);

      id = R.id.layout_previously_booked_tag;
      LinearLayout layoutPreviouslyBookedTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviouslyBookedTag == null) {
        break missingId;
      }

      id = R.id.layout_rb_features;
      LinearLayout layoutRbFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutRbFeatures == null) {
        break missingId;
      }

      id = R.id.layoutRedDeal;
      ConstraintLayout layoutRedDeal = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedDeal == null) {
        break missingId;
      }

      id = R.id.layoutSoldOut;
      RelativeLayout layoutSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoldOut == null) {
        break missingId;
      }

      id = R.id.layoutViewBpDpTitle;
      ConstraintLayout layoutViewBpDpTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewBpDpTitle == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.llRecentlyViewed;
      LinearLayout llRecentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (llRecentlyViewed == null) {
        break missingId;
      }

      id = R.id.newBOView;
      LinearLayout newBOView = ViewBindings.findChildViewById(rootView, id);
      if (newBOView == null) {
        break missingId;
      }

      id = R.id.persuasionTaglayout;
      // The result is cast to the app's FlowLayout, so a layout that declares a different class
      // for this id fails at this assignment.
      FlowLayout persuasionTaglayout = ViewBindings.findChildViewById(rootView, id);
      if (persuasionTaglayout == null) {
        break missingId;
      }

      id = R.id.priceBarrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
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

      id = R.id.restStopBottomBarrier;
      Barrier restStopBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (restStopBottomBarrier == null) {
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

      // This id mixes camelCase and underscores; the local and field name drop the underscores and
      // capitalise the following letter, giving startFromViaRouteTxt.
      id = R.id.startFrom_viaRoute_txt;
      TextView startFromViaRouteTxt = ViewBindings.findChildViewById(rootView, id);
      if (startFromViaRouteTxt == null) {
        break missingId;
      }

      id = R.id.textBpDpPoints;
      TextView textBpDpPoints = ViewBindings.findChildViewById(rootView, id);
      if (textBpDpPoints == null) {
        break missingId;
      }

      id = R.id.text_bus_pass_title;
      TextView textBusPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBusPassTitle == null) {
        break missingId;
      }

      id = R.id.text_cheaper_title;
      TextView textCheaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCheaperTitle == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvBoName;
      TextView tvBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoName == null) {
        break missingId;
      }

      id = R.id.tvBusType;
      TextView tvBusType = ViewBindings.findChildViewById(rootView, id);
      if (tvBusType == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationDay;
      TextView tvDurationDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDay == null) {
        break missingId;
      }

      id = R.id.tvFeature0;
      TextView tvFeature0 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature0 == null) {
        break missingId;
      }

      id = R.id.tvFeature1;
      TextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tvFromStrikePrice;
      TextView tvFromStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFromStrikePrice == null) {
        break missingId;
      }

      id = R.id.tvMoreFeature;
      TextView tvMoreFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFeature == null) {
        break missingId;
      }

      id = R.id.tvNewUser;
      TextView tvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPromoHeader;
      TextView tvPromoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoHeader == null) {
        break missingId;
      }

      id = R.id.tvPromoText;
      TextView tvPromoText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoText == null) {
        break missingId;
      }

      id = R.id.tvRatingAverage;
      TextView tvRatingAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingAverage == null) {
        break missingId;
      }

      id = R.id.tvRatingAverageExp;
      TextView tvRatingAverageExp = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingAverageExp == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvRecentlyViewed;
      TextView tvRecentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyViewed == null) {
        break missingId;
      }

      id = R.id.tvRedDeal;
      TextView tvRedDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDeal == null) {
        break missingId;
      }

      id = R.id.tvRestStop;
      TextView tvRestStop = ViewBindings.findChildViewById(rootView, id);
      if (tvRestStop == null) {
        break missingId;
      }

      id = R.id.tvSeatCount;
      TextView tvSeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCount == null) {
        break missingId;
      }

      id = R.id.tvSingleSeat;
      TextView tvSingleSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSeat == null) {
        break missingId;
      }

      id = R.id.tvStartsAt;
      TextView tvStartsAt = ViewBindings.findChildViewById(rootView, id);
      if (tvStartsAt == null) {
        break missingId;
      }

      id = R.id.tvStrikePrice;
      TextView tvStrikePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikePrice == null) {
        break missingId;
      }

      id = R.id.tvTravelsName;
      TextView tvTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelsName == null) {
        break missingId;
      }

      id = R.id.tvViaRoute;
      TextView tvViaRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvViaRoute == null) {
        break missingId;
      }

      id = R.id.txtPlaceHolder;
      // Last of the 68 child lookups; getting past this check means every required view was found
      // and all locals passed to the constructor are non-null.
      TextView txtPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceHolder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; binding_layoutImages is
      // the nested binding, not the raw view, matching the LayoutHorizontalImagesBinding
      // parameter. The cast assumes the layout's outermost element is a ConstraintLayout.
      return new SearchSeaBinding((ConstraintLayout) rootView, cheaperThanCounterBarrier,
          cheaperThanCounterStartBarrier, cheaperThanCounterTopBarrier, divider,
          imageIconCheaper, imagePbTag, imageTitle, imgDot, imgDot1,
          imgPromoLogo, imgRestStopSeparator, imgSoldOut, ivFeature0, ivFeature1,
          ivRbProgram, ivRecentlyViewed, layoutBusPassProgram, layoutCheaperTerminal,
          layoutCheaperThanCounter, binding_layoutImages, layoutPreviouslyBookedTag, layoutRbFeatures,
          layoutRedDeal, layoutSoldOut, layoutViewBpDpTitle, leftMarginGuideline,
          llRecentlyViewed, newBOView, persuasionTaglayout, priceBarrier,
          redDealBarrier, restStopBarrier, restStopBottomBarrier, returntick,
          rightMarginGuideline, rtoOffer, rtoOfferLabel, startFromViaRouteTxt,
          textBpDpPoints, textBusPassTitle, textCheaperTitle, tvArrivalTime,
          tvBoName, tvBusType, tvDepartureTime, tvDuration,
          tvDurationDay, tvFeature0, tvFeature1, tvFromStrikePrice,
          tvMoreFeature, tvNewUser, tvPrice, tvPromoHeader,
          tvPromoText, tvRatingAverage, tvRatingAverageExp, tvRatingCount,
          tvRecentlyViewed, tvRedDeal, tvRestStop, tvSeatCount,
          tvSingleSeat, tvStartsAt, tvStrikePrice, tvTravelsName,
          tvViaRoute, txtPlaceHolder);
    }
    // Reached only through a break; getResourceName turns the saved integer id into its full
    // package:type/entry resource name, so the message names the layout id rather than a bare
    // number. getResourceName itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding; a
    // missing tvPrice, for example, gives a message ending in id/tvPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
