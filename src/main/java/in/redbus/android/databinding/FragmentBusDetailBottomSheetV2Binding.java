/*
 * Wraps one inflated bottom-sheet layout and holds a typed reference to each of its required child
 * views in public final fields. The two inflate methods create the view tree and then pass it to
 * bind. bind looks up every required view in a fixed order and stops at the first one that is
 * missing. Two included sub-layouts are exposed as their own nested binding objects rather than as
 * raw views. The layout's root view is stored twice: once as rootView and once as parentBusDetail.
 * Once construction succeeds, the fields never change, so a binding stays tied to the one view
 * tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.redbus.android.R;

public final class FragmentBusDetailBottomSheetV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the very same object for parentBusDetail, so both fields
   * refer to one ConstraintLayout and changes made through either one show in both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout childFragmentContainer;

  @NonNull
  public final ComposeView composeBp;

  @NonNull
  public final ComposeView composeDp;

  @NonNull
  public final ComposeView composeFacility;

  @NonNull
  public final ComposeView composeRatingReview;

  @NonNull
  public final ComposeView composeRestStop;

  @NonNull
  public final ComposeView composeRouteInfo;

  @NonNull
  public final ComposeView composeVideoImageContent;

  @NonNull
  public final ImageView dummyImgBackArrow;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final ImageButton imgArrowLeft;

  @NonNull
  public final ImageButton imgArrowRight;

  /**
   * Holds a nested binding built over an included layout, not a plain View. Callers reach the
   * views inside that layout through this object's own fields.
   */
  @NonNull
  public final LayoutBusDetailTupleBinding layoutBusTupleDetail;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPolicyContainer;

  @NonNull
  public final ConstraintLayout layoutPolicyParent;

  @NonNull
  public final ConstraintLayout layoutScrollContent;

  /**
   * Like layoutBusTupleDetail, this is a nested binding over an included layout. bind creates it
   * from the found child view before it goes on to the remaining lookups.
   */
  @NonNull
  public final LayoutBusSlInfoBinding layoutSeatsInfo;

  @NonNull
  public final ShimmerFrameLayout loadingLayerParent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This is not a separate child. It is the root view itself, cast to ConstraintLayout, so it is
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout parentBusDetail;

  @NonNull
  public final RelativeLayout shimmerViewActionBarContainer;

  @NonNull
  public final AppCompatTextView textOperatorName;

  @NonNull
  public final AppCompatTextView textPolicy;

  @NonNull
  public final AppCompatTextView textSeaterType;

  @NonNull
  public final TextView tvRatingAverage;

  /**
   * This field and the other fields declared as plain View accept any view class the layout uses
   * at that id. A caller that needs a narrower type must cast it.
   */
  @NonNull
  public final View view101;

  @NonNull
  public final View view11;

  @NonNull
  public final View view16;

  @NonNull
  public final View view1o;

  @NonNull
  public final View view1q;

  @NonNull
  public final View view1qwe;

  @NonNull
  public final View view1x;

  @NonNull
  public final View view201;

  @NonNull
  public final View view21;

  @NonNull
  public final View view301;

  @NonNull
  public final View view32;

  @NonNull
  public final View view33;

  @NonNull
  public final View view3o;

  @NonNull
  public final View view3q;

  @NonNull
  public final View view3qwe;

  @NonNull
  public final View view3x;

  @NonNull
  public final View view4qwe;

  @NonNull
  public final View view5qwe;

  @NonNull
  public final View view6qw;

  public FragmentBusDetailBottomSheetV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout childFragmentContainer, @NonNull ComposeView composeBp,
      @NonNull ComposeView composeDp, @NonNull ComposeView composeFacility,
      @NonNull ComposeView composeRatingReview, @NonNull ComposeView composeRestStop,
      @NonNull ComposeView composeRouteInfo, @NonNull ComposeView composeVideoImageContent,
      @NonNull ImageView dummyImgBackArrow, @NonNull AppCompatImageView imageBack,
      @NonNull ImageButton imgArrowLeft, @NonNull ImageButton imgArrowRight,
      @NonNull LayoutBusDetailTupleBinding layoutBusTupleDetail,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutPolicyContainer,
      @NonNull ConstraintLayout layoutPolicyParent, @NonNull ConstraintLayout layoutScrollContent,
      @NonNull LayoutBusSlInfoBinding layoutSeatsInfo, @NonNull ShimmerFrameLayout loadingLayerParent,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout parentBusDetail,
      @NonNull RelativeLayout shimmerViewActionBarContainer,
      @NonNull AppCompatTextView textOperatorName, @NonNull AppCompatTextView textPolicy,
      @NonNull AppCompatTextView textSeaterType, @NonNull TextView tvRatingAverage,
      @NonNull View view101, @NonNull View view11, @NonNull View view16, @NonNull View view1o,
      @NonNull View view1q, @NonNull View view1qwe, @NonNull View view1x, @NonNull View view201,
      @NonNull View view21, @NonNull View view301, @NonNull View view32, @NonNull View view33,
      @NonNull View view3o, @NonNull View view3q, @NonNull View view3qwe, @NonNull View view3x,
      @NonNull View view4qwe, @NonNull View view5qwe, @NonNull View view6qw) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.composeBp = composeBp;
    this.composeDp = composeDp;
    this.composeFacility = composeFacility;
    this.composeRatingReview = composeRatingReview;
    this.composeRestStop = composeRestStop;
    this.composeRouteInfo = composeRouteInfo;
    this.composeVideoImageContent = composeVideoImageContent;
    this.dummyImgBackArrow = dummyImgBackArrow;
    this.imageBack = imageBack;
    this.imgArrowLeft = imgArrowLeft;
    this.imgArrowRight = imgArrowRight;
    this.layoutBusTupleDetail = layoutBusTupleDetail;
    this.layoutHeader = layoutHeader;
    this.layoutPolicyContainer = layoutPolicyContainer;
    this.layoutPolicyParent = layoutPolicyParent;
    this.layoutScrollContent = layoutScrollContent;
    this.layoutSeatsInfo = layoutSeatsInfo;
    this.loadingLayerParent = loadingLayerParent;
    this.nestedScrollView = nestedScrollView;
    this.parentBusDetail = parentBusDetail;
    this.shimmerViewActionBarContainer = shimmerViewActionBarContainer;
    this.textOperatorName = textOperatorName;
    this.textPolicy = textPolicy;
    this.textSeaterType = textSeaterType;
    this.tvRatingAverage = tvRatingAverage;
    this.view101 = view101;
    this.view11 = view11;
    this.view16 = view16;
    this.view1o = view1o;
    this.view1q = view1q;
    this.view1qwe = view1qwe;
    this.view1x = view1x;
    this.view201 = view201;
    this.view21 = view21;
    this.view301 = view301;
    this.view32 = view32;
    this.view33 = view33;
    this.view3o = view3o;
    this.view3q = view3q;
    this.view3qwe = view3qwe;
    this.view3x = view3x;
    this.view4qwe = view4qwe;
    this.view5qwe = view5qwe;
    this.view6qw = view6qw;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The new tree is therefore not attached anywhere, and
   * LayoutInflater has no parent from which to build LayoutParams for the root.
   */
  @NonNull
  public static FragmentBusDetailBottomSheetV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusDetailBottomSheetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build fitting LayoutParams for the root.
    // attachToRoot is always false here, so any attaching is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_bus_detail_bottom_sheet_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a required view is missing, the exception is thrown
    // while the root already sits inside the parent.
    return bind(root);
  }

  /**
   * Either returns a binding in which every field is set, or throws. It never returns a partly
   * filled binding. The lookups run in the same order as the fields, so that order decides which
   * id a failure reports.
   */
  @NonNull
  public static FragmentBusDetailBottomSheetV2Binding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id still in "id".
    int id;
    // Every break jumps past this labeled block to the error path below it. The block itself ends
    // in a return, so the error path is reached only through a break.
    missingId: {
      // The id is assigned before each lookup, so the failing id is the one left in it. For
      // example, if both composeDp and textPolicy are absent, composeDp is checked first, and the
      // exception names composeDp.
      id = R.id.childFragmentContainer;
      ConstraintLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.composeBp;
      ComposeView composeBp = ViewBindings.findChildViewById(rootView, id);
      if (composeBp == null) {
        break missingId;
      }

      id = R.id.composeDp;
      ComposeView composeDp = ViewBindings.findChildViewById(rootView, id);
      if (composeDp == null) {
        break missingId;
      }

      id = R.id.composeFacility;
      ComposeView composeFacility = ViewBindings.findChildViewById(rootView, id);
      if (composeFacility == null) {
        break missingId;
      }

      id = R.id.composeRatingReview;
      ComposeView composeRatingReview = ViewBindings.findChildViewById(rootView, id);
      if (composeRatingReview == null) {
        break missingId;
      }

      id = R.id.composeRestStop;
      ComposeView composeRestStop = ViewBindings.findChildViewById(rootView, id);
      if (composeRestStop == null) {
        break missingId;
      }

      id = R.id.composeRouteInfo;
      ComposeView composeRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (composeRouteInfo == null) {
        break missingId;
      }

      id = R.id.composeVideoImageContent;
      ComposeView composeVideoImageContent = ViewBindings.findChildViewById(rootView, id);
      if (composeVideoImageContent == null) {
        break missingId;
      }

      id = R.id.dummy_img_back_arrow;
      ImageView dummyImgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (dummyImgBackArrow == null) {
        break missingId;
      }

      id = R.id.imageBack;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.img_arrow_left;
      ImageButton imgArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageButton imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.layoutBusTupleDetail;
      // The included layout's root is fetched as a plain View, because its concrete type belongs
      // to that layout. It is only null-checked here before being wrapped.
      View layoutBusTupleDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusTupleDetail == null) {
        break missingId;
      }
      // The constructor receives this wrapper, not the raw View found above.
      LayoutBusDetailTupleBinding binding_layoutBusTupleDetail = LayoutBusDetailTupleBinding.bind(layoutBusTupleDetail);

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPolicyContainer;
      ConstraintLayout layoutPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyContainer == null) {
        break missingId;
      }

      id = R.id.layoutPolicyParent;
      ConstraintLayout layoutPolicyParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyParent == null) {
        break missingId;
      }

      id = R.id.layoutScrollContent;
      ConstraintLayout layoutScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollContent == null) {
        break missingId;
      }

      id = R.id.layoutSeatsInfo;
      View layoutSeatsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatsInfo == null) {
        break missingId;
      }
      // Wrapped right after its null check, in the same way as layoutBusTupleDetail.
      LayoutBusSlInfoBinding binding_layoutSeatsInfo = LayoutBusSlInfoBinding.bind(layoutSeatsInfo);

      id = R.id.loadingLayerParent;
      ShimmerFrameLayout loadingLayerParent = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayerParent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This view is not searched for. It is taken from rootView itself, which is why
      // parentBusDetail and rootView end up the same object. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, but only once every earlier lookup has passed.
      ConstraintLayout parentBusDetail = (ConstraintLayout) rootView;

      id = R.id.shimmerViewActionBarContainer;
      RelativeLayout shimmerViewActionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewActionBarContainer == null) {
        break missingId;
      }

      id = R.id.textOperatorName;
      AppCompatTextView textOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (textOperatorName == null) {
        break missingId;
      }

      id = R.id.textPolicy;
      AppCompatTextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.textSeaterType;
      AppCompatTextView textSeaterType = ViewBindings.findChildViewById(rootView, id);
      if (textSeaterType == null) {
        break missingId;
      }

      id = R.id.tvRatingAverage;
      TextView tvRatingAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingAverage == null) {
        break missingId;
      }

      // The plain View lookups from here on only check for null. Any view class at these ids is
      // accepted.
      id = R.id.view101;
      View view101 = ViewBindings.findChildViewById(rootView, id);
      if (view101 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view1o;
      View view1o = ViewBindings.findChildViewById(rootView, id);
      if (view1o == null) {
        break missingId;
      }

      id = R.id.view1q;
      View view1q = ViewBindings.findChildViewById(rootView, id);
      if (view1q == null) {
        break missingId;
      }

      id = R.id.view1qwe;
      View view1qwe = ViewBindings.findChildViewById(rootView, id);
      if (view1qwe == null) {
        break missingId;
      }

      id = R.id.view1x;
      View view1x = ViewBindings.findChildViewById(rootView, id);
      if (view1x == null) {
        break missingId;
      }

      id = R.id.view201;
      View view201 = ViewBindings.findChildViewById(rootView, id);
      if (view201 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view301;
      View view301 = ViewBindings.findChildViewById(rootView, id);
      if (view301 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = ViewBindings.findChildViewById(rootView, id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view3o;
      View view3o = ViewBindings.findChildViewById(rootView, id);
      if (view3o == null) {
        break missingId;
      }

      id = R.id.view3q;
      View view3q = ViewBindings.findChildViewById(rootView, id);
      if (view3q == null) {
        break missingId;
      }

      id = R.id.view3qwe;
      View view3qwe = ViewBindings.findChildViewById(rootView, id);
      if (view3qwe == null) {
        break missingId;
      }

      id = R.id.view3x;
      View view3x = ViewBindings.findChildViewById(rootView, id);
      if (view3x == null) {
        break missingId;
      }

      id = R.id.view4qwe;
      View view4qwe = ViewBindings.findChildViewById(rootView, id);
      if (view4qwe == null) {
        break missingId;
      }

      id = R.id.view5qwe;
      View view5qwe = ViewBindings.findChildViewById(rootView, id);
      if (view5qwe == null) {
        break missingId;
      }

      id = R.id.view6qw;
      View view6qw = ViewBindings.findChildViewById(rootView, id);
      if (view6qw == null) {
        break missingId;
      }

      // This is reached only when every lookup above has found its view. rootView is cast again
      // here, to the same object as parentBusDetail.
      return new FragmentBusDetailBottomSheetV2Binding((ConstraintLayout) rootView,
          childFragmentContainer, composeBp, composeDp, composeFacility, composeRatingReview,
          composeRestStop, composeRouteInfo, composeVideoImageContent, dummyImgBackArrow, imageBack,
          imgArrowLeft, imgArrowRight, binding_layoutBusTupleDetail, layoutHeader,
          layoutPolicyContainer, layoutPolicyParent, layoutScrollContent, binding_layoutSeatsInfo,
          loadingLayerParent, nestedScrollView, parentBusDetail, shimmerViewActionBarContainer,
          textOperatorName, textPolicy, textSeaterType, tvRatingAverage, view101, view11, view16,
          view1o, view1q, view1qwe, view1x, view201, view21, view301, view32, view33, view3o, view3q,
          view3qwe, view3x, view4qwe, view5qwe, view6qw);
    }
    // Turns the numeric id left in id into its resource name, of the form package:type/entry, so
    // the message shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing layout view is reported as a NullPointerException that carries the resource
    // name. A caller catching it can read from the message which view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
