/*
 * Holds a typed reference to each view with an id in the item_srp_pvb_new layout, so callers can
 * reach them without repeated lookups. A binding is made either by inflate, which builds the view
 * tree from the layout resource and then binds it, or by bind, when the tree already exists. bind
 * looks up each child by id in a fixed order and passes all results to the constructor, which only
 * stores them in final fields. When an instance comes from bind, each field holds a non-null view,
 * and no field changes afterwards. getRoot returns the top ConstraintLayout, which is also stored
 * in constrainLayoutItemSearchIndia.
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
 * A view binding class for the view 'item_srp_pvb_new.xml'
 */
public final  class ItemSrpPvbNewBinding implements ViewBinding {

	/**
	 * Like every view field here, this is assigned once in the constructor. When the instance
	 * comes from bind, it points to a view that is already under the root. The class never changes
	 * what any field refers to.
	 */
	@NonNull
	public final TextView additionalPayment;

	@NonNull
	public final Barrier bottomBarrier;

	/**
	 * This is the same object as root. bind casts the root view itself into this field instead of
	 * searching for a child, so changes made through either field affect one view.
	 */
	@NonNull
	public final ConstraintLayout constrainLayoutItemSearchIndia;

	/**
	 * Declared as plain View, so bind accepts a view of any class under this id. Callers who need
	 * a subclass must cast it themselves.
	 */
	@NonNull
	public final View divider;

	/**
	 * The top view of the layout and the value getRoot returns. bind fills it from its rootView
	 * argument, cast to ConstraintLayout.
	 */
	public final ConstraintLayout root;

	@NonNull
	public final TextView dscHotDeals;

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

	/**
	 * Typed as SVGImageView from the AndroidSVG library. The layout must declare that class, or a
	 * subclass, under this id, otherwise the assignment in bind fails with a ClassCastException.
	 */
	@NonNull
	public final SVGImageView imgRedDeal;

	@NonNull
	public final AppCompatImageView imgRightRbProgram;

	@NonNull
	public final LinearLayout layoutOtProgram;

	/**
	 * Guideline and Barrier fields are ConstraintLayout helpers that position other views rather
	 * than draw anything. They are bound so code can read or adjust them, and bind treats a
	 * missing one as an error like any other view.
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

	@NonNull
	public final LinearLayout persuasionContainer0;

	@NonNull
	public final LinearLayout persuasionContainer1;

	/**
	 * A ConstraintLayout Group helper. It is looked up and stored like a view, and setting its
	 * visibility applies to the views it references in the layout.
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
	public final LinearLayout ratingLayout;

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

	@NonNull
	public final LinearLayout viaBpContainer;

	/**
	 * Stores each argument unchanged, with no checks; bind is the path that ensures none is null.
	 * The argument order must match the call in bind exactly, because many parameters share a type
	 * and a swapped pair would still compile.
	 */
	public ItemSrpPvbNewBinding(@NonNull ConstraintLayout root, @NonNull TextView additionalPayment, @NonNull Barrier bottomBarrier,
			@NonNull ConstraintLayout constrainLayoutItemSearchIndia, @NonNull View divider, @NonNull TextView dscHotDeals,
			@NonNull TextView imageTitle, @NonNull ImageView imgDot, @NonNull ImageView imgDot1, @NonNull ImageView imgDotVehicle,
			@NonNull AppCompatImageView imgLiveTracking, @NonNull AppCompatImageView imgPersuasion0,
			@NonNull AppCompatImageView imgPersuasion1, @NonNull AppCompatImageView imgRbProgram,
			@NonNull SVGImageView imgRedDeal, @NonNull AppCompatImageView imgRightRbProgram,
			@NonNull LinearLayout layoutOtProgram, @NonNull Guideline leftMarginGuideline, @NonNull Barrier lmbEnRouteBarrier,
			@NonNull LinearLayout newBOView, @NonNull AppCompatImageView nextday, @NonNull LinearLayout operatorLayout,
			@NonNull LinearLayout persuasionContainer0, @NonNull LinearLayout persuasionContainer1,
			@NonNull Group persuasionGroup0, @NonNull Group persuasionGroup1, @NonNull TextView perzRecommendationFilter,
			@NonNull Barrier priceBarrier, @NonNull TextView ratingGiven, @NonNull LinearLayout ratingLayout,
			@NonNull Barrier redDealBarrier, @NonNull Barrier redDealBarrier1, @NonNull Barrier restStopBarrier,
			@NonNull ImageView returntick, @NonNull Guideline rightMarginGuideline, @NonNull TextView rtoOffer,
			@NonNull TextView rtoOfferLabel, @NonNull AppCompatImageView star, @NonNull TextView textEnr,
			@NonNull TextView textTitle, @NonNull TextView textVehicleNo, @NonNull TextView tvSingleSeat,
			@NonNull TextView txtArrivalTime, @NonNull TextView txtBusType, @NonNull TextView txtDepartureTime,
			@NonNull TextView txtDuration, @NonNull TextView txtFrom, @NonNull TextView txtFromStrikePrice,
			@NonNull TextView txtMoreFeature, @NonNull TextView txtPersuasion0, @NonNull TextView txtPersuasion1,
			@NonNull TextView txtPlaceHolder, @NonNull TextView txtPrice, @NonNull TextView txtRBFeature0,
			@NonNull TextView txtRBFeature1, @NonNull TextView txtRatingAverage, @NonNull TextView txtRatingCount,
			@NonNull TextView txtRedDeal, @NonNull TextView txtRestStop, @NonNull TextView txtSeatCount,
			@NonNull TextView txtStrikePrice, @NonNull TextView txtTravelsName, @NonNull TextView txtViaBp1,
			@NonNull TextView txtViaBp2, @NonNull TextView txtViaBp3, @NonNull TextView txtViaRoute,
			@NonNull LinearLayout viaBpContainer) {
		this.root = root;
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
		this.ratingGiven = ratingGiven;
		this.ratingLayout = ratingLayout;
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

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		// Returns the same instance on every call. This is the view to place in a hierarchy.
		return root;
	}

	/**
	 * Resolves every id in a fixed order and builds the binding only when all of them are found.
	 * Each lookup uses ViewBindings.findChildViewById, which returns null rather than throwing
	 * when nothing matches. The result type is inferred from the local variable, so a view of the
	 * wrong class under an id throws ClassCastException at that assignment instead of being
	 * reported as a missing id.
	 */
	@NonNull
	public static ItemSrpPvbNewBinding bind(@NonNull View rootView) {
		// Holds the id of the lookup in progress. After a break it still names the id that failed,
		// and the error message below reports that id.
		int id;
		// A labeled block used as the single exit for failures. Any null lookup breaks out past
		// the return to the code that throws, so a binding is never built with a missing view.
		// Example: if additionalPayment and divider are both absent, the first check breaks and
		// only additionalPayment is named in the error.
		missingId: {
			id = R.id.additionalPayment;
			// The lookup searches the children of rootView, so these ids must belong to views
			// inside the item, not to the root itself.
			TextView additionalPayment = ViewBindings.findChildViewById(rootView, id);
			if (additionalPayment == null) {
				break missingId;
			}

			id = R.id.bottomBarrier;
			Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
			if (bottomBarrier == null) {
				break missingId;
			}

			// The root itself is used here rather than a view found by id. If rootView is not a
			// ConstraintLayout, this cast throws ClassCastException at this point, after the two
			// lookups above.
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

			// Group helpers carry ids like ordinary views, so the same lookup finds them.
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

			id = R.id.ratingLayout;
			LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
			if (ratingLayout == null) {
				break missingId;
			}

			id = R.id.redDealBarrier;
			Barrier redDealBarrier = ViewBindings.findChildViewById(rootView, id);
			if (redDealBarrier == null) {
				break missingId;
			}

			// The id here is red_deal_barrier, and it fills redDealBarrier1. The lookup just
			// above, for redDealBarrier, fills the other field. These are two distinct views
			// despite their similar names.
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

			id = R.id.viaBpContainer;
			LinearLayout viaBpContainer = ViewBindings.findChildViewById(rootView, id);
			if (viaBpContainer == null) {
				break missingId;
			}

			// Reaching this line means every lookup succeeded. The root is passed twice, once as
			// root and once as constrainLayoutItemSearchIndia, in the constructor's parameter
			// order.
			return new ItemSrpPvbNewBinding((ConstraintLayout) rootView, additionalPayment,
					bottomBarrier, constrainLayoutItemSearchIndia, divider, dscHotDeals, imageTitle,
					imgDot, imgDot1, imgDotVehicle, imgLiveTracking, imgPersuasion0, imgPersuasion1,
					imgRbProgram, imgRedDeal, imgRightRbProgram, layoutOtProgram,
					leftMarginGuideline, lmbEnRouteBarrier, newBOView, nextday, operatorLayout,
					persuasionContainer0, persuasionContainer1, persuasionGroup0, persuasionGroup1,
					perzRecommendationFilter, priceBarrier, ratingGiven, ratingLayout,
					redDealBarrier, redDealBarrier1, restStopBarrier, returntick, rightMarginGuideline,
					rtoOffer, rtoOfferLabel, star, textEnr, textTitle, textVehicleNo, tvSingleSeat,
					txtArrivalTime, txtBusType, txtDepartureTime, txtDuration, txtFrom, txtFromStrikePrice,
					txtMoreFeature, txtPersuasion0, txtPersuasion1, txtPlaceHolder, txtPrice,
					txtRBFeature0, txtRBFeature1, txtRatingAverage, txtRatingCount, txtRedDeal,
					txtRestStop, txtSeatCount, txtStrikePrice, txtTravelsName, txtViaBp1, txtViaBp2,
					txtViaBp3, txtViaRoute, viaBpContainer);
		}
		// Reached only through a break. id still holds the failing lookup's id, and
		// getResourceName turns it into its package:type/entry form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown as an unchecked NullPointerException. No partial binding is returned, so callers
		// have nothing to recover from a missing view.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates without a parent, so the root's layout_ attributes are not turned into layout
	 * params until the view is added somewhere. Use the three-argument form when a parent is
	 * known.
	 */
	@NonNull
	public static ItemSrpPvbNewBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes false for attaching, since there is no parent to attach to.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates item_srp_pvb_new, optionally adds the result to parent, and then binds it with the
	 * same lookups as bind.
	 */
	@NonNull
	public static ItemSrpPvbNewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false, so inflate returns the layout's own root view
		// rather than the parent, which is what bind needs. A non-null parent is still used to
		// create matching layout params.
		View root = inflater.inflate(R.layout.item_srp_pvb_new, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after any attach. If an id is missing, the exception is thrown after the
		// view has already been added to the parent.
		return bind(root);
	}
}
