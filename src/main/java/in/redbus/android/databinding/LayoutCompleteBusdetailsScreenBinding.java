/*
 * Binds the layout_complete_busdetails_screen layout to typed, non-null references to its views
 * under a CoordinatorLayout root. Both inflate overloads inflate the layout and hand the root to
 * bind, which looks up twenty-two children by ID in a fixed sequence and builds the binding only
 * when all of them are found, otherwise throwing NullPointerException naming the first missing ID.
 * parentView is the one field that is not looked up: bind fills it with the root view itself, so
 * parentView and rootView refer to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Instances come from bind, directly or through inflate, so every field refers to a view that was
 * present in the inflated tree.
 */
public final class LayoutCompleteBusdetailsScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object in as parentView.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout amenitiesPhotoContainer;

  @NonNull
  public final View amenitiesRatingsDivider;

  @NonNull
  public final View bpdpAmenitiesDivider;

  @NonNull
  public final FrameLayout busBpDpContainer;

  @NonNull
  public final FrameLayout busFeaturesContainer;

  @NonNull
  public final FrameLayout busRestStopContainer;

  @NonNull
  public final FrameLayout busSafetyContainer;

  @NonNull
  public final View busSafetyDivider;

  @NonNull
  public final FrameLayout containerRatingsAndReviews;

  @NonNull
  public final View featuresBpdpDivider;

  @NonNull
  public final LinearLayout llBusDetailsFrgamentContainer;

  /**
   * Found by ID among the root's descendants, so it is a separate scroll view nested inside the
   * layout, never the CoordinatorLayout root.
   */
  @NonNull
  public final NestedScrollView nestedScrollBusDetails;

  /**
   * Not looked up by ID: bind assigns it by casting the root, so it is always identical to
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final FrameLayout policyContainer;

  @NonNull
  public final View ratingsPolicyDivider;

  @NonNull
  public final View restStopDivider;

  @NonNull
  public final View routeInfoRestStopsDivider;

  /**
   * A ComposeView lets this View-based layout host Compose content; bind only locates it and sets
   * no content.
   */
  @NonNull
  public final ComposeView routeInfoView;

  @NonNull
  public final TextView tvBookingPolicy;

  @NonNull
  public final TextView tvBusOperatorPolicy;

  @NonNull
  public final TextView tvPolicyError;

  @NonNull
  public final TextView tvRatingReviewsTitle;

  @NonNull
  public final TextView tvRestStopsTitle;

  /**
   * Stores each reference without checks; bind passes the same root object as both rootView and
   * parentView, so the two fields alias each other.
   */
  public LayoutCompleteBusdetailsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout amenitiesPhotoContainer, @NonNull View amenitiesRatingsDivider,
      @NonNull View bpdpAmenitiesDivider, @NonNull FrameLayout busBpDpContainer,
      @NonNull FrameLayout busFeaturesContainer, @NonNull FrameLayout busRestStopContainer,
      @NonNull FrameLayout busSafetyContainer, @NonNull View busSafetyDivider,
      @NonNull FrameLayout containerRatingsAndReviews, @NonNull View featuresBpdpDivider,
      @NonNull LinearLayout llBusDetailsFrgamentContainer,
      @NonNull NestedScrollView nestedScrollBusDetails, @NonNull CoordinatorLayout parentView,
      @NonNull FrameLayout policyContainer, @NonNull View ratingsPolicyDivider,
      @NonNull View restStopDivider, @NonNull View routeInfoRestStopsDivider,
      @NonNull ComposeView routeInfoView, @NonNull TextView tvBookingPolicy,
      @NonNull TextView tvBusOperatorPolicy, @NonNull TextView tvPolicyError,
      @NonNull TextView tvRatingReviewsTitle, @NonNull TextView tvRestStopsTitle) {
    this.rootView = rootView;
    this.amenitiesPhotoContainer = amenitiesPhotoContainer;
    this.amenitiesRatingsDivider = amenitiesRatingsDivider;
    this.bpdpAmenitiesDivider = bpdpAmenitiesDivider;
    this.busBpDpContainer = busBpDpContainer;
    this.busFeaturesContainer = busFeaturesContainer;
    this.busRestStopContainer = busRestStopContainer;
    this.busSafetyContainer = busSafetyContainer;
    this.busSafetyDivider = busSafetyDivider;
    this.containerRatingsAndReviews = containerRatingsAndReviews;
    this.featuresBpdpDivider = featuresBpdpDivider;
    this.llBusDetailsFrgamentContainer = llBusDetailsFrgamentContainer;
    this.nestedScrollBusDetails = nestedScrollBusDetails;
    this.parentView = parentView;
    this.policyContainer = policyContainer;
    this.ratingsPolicyDivider = ratingsPolicyDivider;
    this.restStopDivider = restStopDivider;
    this.routeInfoRestStopsDivider = routeInfoRestStopsDivider;
    this.routeInfoView = routeInfoView;
    this.tvBookingPolicy = tvBookingPolicy;
    this.tvBusOperatorPolicy = tvBusOperatorPolicy;
    this.tvPolicyError = tvPolicyError;
    this.tvRatingReviewsTitle = tvRatingReviewsTitle;
    this.tvRestStopsTitle = tvRestStopsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the ViewBinding return type to CoordinatorLayout, so callers get the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static LayoutCompleteBusdetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no LayoutParams from a container and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteBusdetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but still passes parent, so LayoutParams are built for that
    // parent type while the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.layout_complete_busdetails_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The view is attached before bind checks its children, so a missing child throws with the
    // layout already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteBusdetailsScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call; control
    // falls to the throw below with id still holding the missing ID.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the sequence is reported.
      id = R.id.amenities_photo_container;
      FrameLayout amenitiesPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesPhotoContainer == null) {
        break missingId;
      }

      id = R.id.amenities_ratings_divider;
      View amenitiesRatingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesRatingsDivider == null) {
        break missingId;
      }

      id = R.id.bpdp_amenities_divider;
      View bpdpAmenitiesDivider = ViewBindings.findChildViewById(rootView, id);
      if (bpdpAmenitiesDivider == null) {
        break missingId;
      }

      id = R.id.bus_bp_dp_container;
      FrameLayout busBpDpContainer = ViewBindings.findChildViewById(rootView, id);
      if (busBpDpContainer == null) {
        break missingId;
      }

      id = R.id.bus_features_container;
      FrameLayout busFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (busFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.bus_rest_stop_container;
      FrameLayout busRestStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (busRestStopContainer == null) {
        break missingId;
      }

      id = R.id.bus_safety_container;
      FrameLayout busSafetyContainer = ViewBindings.findChildViewById(rootView, id);
      if (busSafetyContainer == null) {
        break missingId;
      }

      id = R.id.bus_safety_divider;
      View busSafetyDivider = ViewBindings.findChildViewById(rootView, id);
      if (busSafetyDivider == null) {
        break missingId;
      }

      id = R.id.container_ratings_and_reviews;
      FrameLayout containerRatingsAndReviews = ViewBindings.findChildViewById(rootView, id);
      if (containerRatingsAndReviews == null) {
        break missingId;
      }

      id = R.id.features_bpdp_divider;
      View featuresBpdpDivider = ViewBindings.findChildViewById(rootView, id);
      if (featuresBpdpDivider == null) {
        break missingId;
      }

      id = R.id.ll_bus_details_frgament_container;
      LinearLayout llBusDetailsFrgamentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBusDetailsFrgamentContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_bus_details;
      NestedScrollView nestedScrollBusDetails = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollBusDetails == null) {
        break missingId;
      }

      // The root is cast partway through the sequence: if the first twelve lookups succeed but the
      // root is not a CoordinatorLayout, ClassCastException is thrown before the remaining ten
      // lookups run, while a view missing among the first twelve still produces the missing-ID
      // error.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.policy_container;
      FrameLayout policyContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      id = R.id.ratings_policy_divider;
      View ratingsPolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingsPolicyDivider == null) {
        break missingId;
      }

      id = R.id.rest_stop_divider;
      View restStopDivider = ViewBindings.findChildViewById(rootView, id);
      if (restStopDivider == null) {
        break missingId;
      }

      id = R.id.route_info_rest_stops_divider;
      View routeInfoRestStopsDivider = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoRestStopsDivider == null) {
        break missingId;
      }

      id = R.id.route_info_view;
      // The generic result is cast to ComposeView on assignment, so a view with this ID but of
      // another class throws ClassCastException rather than the missing-view error.
      ComposeView routeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoView == null) {
        break missingId;
      }

      id = R.id.tv_booking_policy;
      TextView tvBookingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingPolicy == null) {
        break missingId;
      }

      // The ID is in camel case, unlike the snake_case IDs around it, so the layout must declare
      // exactly tvBusOperatorPolicy for this lookup to succeed.
      id = R.id.tvBusOperatorPolicy;
      TextView tvBusOperatorPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvBusOperatorPolicy == null) {
        break missingId;
      }

      // Example: if tv_policy_error is absent, the nineteen lookups before it and the root cast
      // succeed, id ends up as R.id.tv_policy_error, and the message names id/tv_policy_error.
      id = R.id.tv_policy_error;
      TextView tvPolicyError = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyError == null) {
        break missingId;
      }

      id = R.id.tv_rating_reviews_title;
      TextView tvRatingReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingReviewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_rest_stops_title;
      TextView tvRestStopsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestStopsTitle == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded when
      // parentView was assigned.
      return new LayoutCompleteBusdetailsScreenBinding((CoordinatorLayout) rootView,
          amenitiesPhotoContainer, amenitiesRatingsDivider, bpdpAmenitiesDivider, busBpDpContainer,
          busFeaturesContainer, busRestStopContainer, busSafetyContainer, busSafetyDivider,
          containerRatingsAndReviews, featuresBpdpDivider, llBusDetailsFrgamentContainer,
          nestedScrollBusDetails, parentView, policyContainer, ratingsPolicyDivider, restStopDivider,
          routeInfoRestStopsDivider, routeInfoView, tvBookingPolicy, tvBusOperatorPolicy,
          tvPolicyError, tvRatingReviewsTitle, tvRestStopsTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the view
    // exactly as it appears in the resource files.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null ensures that callers of bind and inflate never receive a
    // binding with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
