/*
 * Holds typed references to the views of the activity_seat_select_v2 layout so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind looks up each required view by id beneath the root, hands the
 * three included sub-layouts to their own binding classes' bind methods, and builds the holder
 * through the constructor. If a required view is absent, bind throws NullPointerException naming
 * the first missing id, so no returned instance carries a view that failed its lookup. The
 * layout's root must be a CoordinatorLayout, since bind casts it to one.
 */
package com.lorralin.seatselect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorralin.seat.SeatSelectLayout;
import com.lorralin.seatselect.R;

/**
 * Fields are public and final and are assigned only in the constructor, so an instance describes
 * the view tree as it was when bound; views added or replaced later are not reflected in it.
 */
public final class ActivitySeatSelectV2Binding implements ViewBinding {
  /**
   * The outermost view of the layout; bind stores the same object in
   * coordinatorLayoutSeatSelectRoot as well.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutSeatSelect;

  @NonNull
  public final Barrier barrierSeatSelect0;

  @NonNull
  public final BottomAppBar bottomAppBarSeatSelect;

  @NonNull
  public final AppCompatImageButton buttonShowPopUp;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicatorSeatSelect;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayoutSeatSelect;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelect;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectDateTime;

  @NonNull
  public final ConstraintLayout constrainLayoutSeatSelectHeader;

  @NonNull
  public final ConstraintLayout constraintLayoutInlineMessage;

  @NonNull
  public final FrameLayout coordinatorLayoutBottomSeatSelect;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutSeatSelect;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutSeatSelectRoot;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView iconArrowRight;

  /**
   * A binding rather than a view: its getRoot returns the view found under id include_new_offer,
   * and its own fields reach the views inside that include.
   */
  @NonNull
  public final IncludeNewOfferHeaderBinding includeNewOffer;

  @NonNull
  public final IncludeSeatSelectFooterBinding includeSeatSelectFooter;

  /**
   * Filled from the view with id include_seatSelect_header, so the field name does not match the
   * id; search by the id when editing the layout.
   */
  @NonNull
  public final IncludeSeatSelectHeaderNitroDealBinding includeSeatSelectHeaderNitroDeal;

  @NonNull
  public final NestedScrollView nestedScrollViewSeatSelect;

  @NonNull
  public final RecyclerView recyclerViewPricePloySeatSelect;

  @NonNull
  public final SeatSelectLayout seatSelectLayout;

  @NonNull
  public final TextView textAverageRating;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textHeaderBanner;

  @NonNull
  public final TextView textInlineMessageBody;

  @NonNull
  public final TextView textInlineMessageTitle;

  @NonNull
  public final TextView textSeatSelectTitle;

  @NonNull
  public final TextView textSourceDestinationSeatSelect;

  @NonNull
  public final TextView textStartDate;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final MaterialToolbar toolbarSeatSelect;

  @NonNull
  public final View viewBorder;

  /**
   * Stores each argument without checking it. Many parameters share a type, such as the several
   * TextView and ConstraintLayout ones, so an argument swapped at the call site still compiles;
   * keep this order in step with the call at the end of bind.
   */
  public ActivitySeatSelectV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutSeatSelect, @NonNull Barrier barrierSeatSelect0,
      @NonNull BottomAppBar bottomAppBarSeatSelect, @NonNull AppCompatImageButton buttonShowPopUp,
      @NonNull CircularProgressIndicator circularProgressIndicatorSeatSelect,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayoutSeatSelect,
      @NonNull ConstraintLayout constrainLayoutSeatSelect,
      @NonNull ConstraintLayout constrainLayoutSeatSelectDateTime,
      @NonNull ConstraintLayout constrainLayoutSeatSelectHeader,
      @NonNull ConstraintLayout constraintLayoutInlineMessage,
      @NonNull FrameLayout coordinatorLayoutBottomSeatSelect,
      @NonNull CoordinatorLayout coordinatorLayoutSeatSelect,
      @NonNull CoordinatorLayout coordinatorLayoutSeatSelectRoot,
      @NonNull FloatingActionButton fab, @NonNull ImageView iconArrowRight,
      @NonNull IncludeNewOfferHeaderBinding includeNewOffer,
      @NonNull IncludeSeatSelectFooterBinding includeSeatSelectFooter,
      @NonNull IncludeSeatSelectHeaderNitroDealBinding includeSeatSelectHeaderNitroDeal,
      @NonNull NestedScrollView nestedScrollViewSeatSelect,
      @NonNull RecyclerView recyclerViewPricePloySeatSelect,
      @NonNull SeatSelectLayout seatSelectLayout, @NonNull TextView textAverageRating,
      @NonNull TextView textEndTime, @NonNull TextView textHeaderBanner,
      @NonNull TextView textInlineMessageBody, @NonNull TextView textInlineMessageTitle,
      @NonNull TextView textSeatSelectTitle, @NonNull TextView textSourceDestinationSeatSelect,
      @NonNull TextView textStartDate, @NonNull TextView textStartTime,
      @NonNull MaterialToolbar toolbarSeatSelect, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.appBarLayoutSeatSelect = appBarLayoutSeatSelect;
    this.barrierSeatSelect0 = barrierSeatSelect0;
    this.bottomAppBarSeatSelect = bottomAppBarSeatSelect;
    this.buttonShowPopUp = buttonShowPopUp;
    this.circularProgressIndicatorSeatSelect = circularProgressIndicatorSeatSelect;
    this.collapsingToolbarLayoutSeatSelect = collapsingToolbarLayoutSeatSelect;
    this.constrainLayoutSeatSelect = constrainLayoutSeatSelect;
    this.constrainLayoutSeatSelectDateTime = constrainLayoutSeatSelectDateTime;
    this.constrainLayoutSeatSelectHeader = constrainLayoutSeatSelectHeader;
    this.constraintLayoutInlineMessage = constraintLayoutInlineMessage;
    this.coordinatorLayoutBottomSeatSelect = coordinatorLayoutBottomSeatSelect;
    this.coordinatorLayoutSeatSelect = coordinatorLayoutSeatSelect;
    this.coordinatorLayoutSeatSelectRoot = coordinatorLayoutSeatSelectRoot;
    this.fab = fab;
    this.iconArrowRight = iconArrowRight;
    this.includeNewOffer = includeNewOffer;
    this.includeSeatSelectFooter = includeSeatSelectFooter;
    this.includeSeatSelectHeaderNitroDeal = includeSeatSelectHeaderNitroDeal;
    this.nestedScrollViewSeatSelect = nestedScrollViewSeatSelect;
    this.recyclerViewPricePloySeatSelect = recyclerViewPricePloySeatSelect;
    this.seatSelectLayout = seatSelectLayout;
    this.textAverageRating = textAverageRating;
    this.textEndTime = textEndTime;
    this.textHeaderBanner = textHeaderBanner;
    this.textInlineMessageBody = textInlineMessageBody;
    this.textInlineMessageTitle = textInlineMessageTitle;
    this.textSeatSelectTitle = textSeatSelectTitle;
    this.textSourceDestinationSeatSelect = textSourceDestinationSeatSelect;
    this.textStartDate = textStartDate;
    this.textStartTime = textStartTime;
    this.toolbarSeatSelect = toolbarSeatSelect;
    this.viewBorder = viewBorder;
  }

  /**
   * Returns the same CoordinatorLayout that inflate created or that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no ViewGroup from which to create LayoutParams
   * for the root, and the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivitySeatSelectV2Binding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent must stay false here, because with a null parent the addView call in the
    // other overload would fail.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater create the root's LayoutParams from its layout_ attributes.
   * Setting attachToParent to true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivitySeatSelectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; with true it would return
    // parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_seat_select_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one at a time in a fixed order and stops at the first that is not
   * found, so if both fab and viewBorder were missing the exception would name only fab. A view
   * that is found but has a different class from its variable fails with ClassCastException at the
   * assignment, because the generic lookup's result is cast to the declared type.
   */
  @NonNull
  public static ActivitySeatSelectV2Binding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The successful path
    // returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.appBarLayout_seatSelect;
      AppBarLayout appBarLayoutSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutSeatSelect == null) {
        break missingId;
      }

      id = R.id.barrier_seatSelect0;
      Barrier barrierSeatSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeatSelect0 == null) {
        break missingId;
      }

      id = R.id.bottomAppBar_seatSelect;
      BottomAppBar bottomAppBarSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBarSeatSelect == null) {
        break missingId;
      }

      id = R.id.buttonShowPopUp;
      AppCompatImageButton buttonShowPopUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowPopUp == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator_seatSelect;
      CircularProgressIndicator circularProgressIndicatorSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicatorSeatSelect == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout_seatSelect;
      CollapsingToolbarLayout collapsingToolbarLayoutSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayoutSeatSelect == null) {
        break missingId;
      }

      id = R.id.constrainLayout_seatSelect;
      ConstraintLayout constrainLayoutSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSeatSelect == null) {
        break missingId;
      }

      id = R.id.constrainLayout_seatSelect_dateTime;
      ConstraintLayout constrainLayoutSeatSelectDateTime = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSeatSelectDateTime == null) {
        break missingId;
      }

      id = R.id.constrainLayout_seatSelect_header;
      ConstraintLayout constrainLayoutSeatSelectHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSeatSelectHeader == null) {
        break missingId;
      }

      id = R.id.constraintLayout_inline_message;
      ConstraintLayout constraintLayoutInlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutInlineMessage == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout_bottom_seatSelect;
      FrameLayout coordinatorLayoutBottomSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutBottomSeatSelect == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout_seatSelect;
      CoordinatorLayout coordinatorLayoutSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutSeatSelect == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so no null check is needed. The cast throws
      // ClassCastException if the layout's root is any other type.
      CoordinatorLayout coordinatorLayoutSeatSelectRoot = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.icon_arrow_right;
      ImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.include_new_offer;
      // An include is found as a plain View and passed to the included layout's bind. That bind
      // checks its own children and may throw its own missing-view exception naming an id inside
      // the include.
      View includeNewOffer = ViewBindings.findChildViewById(rootView, id);
      if (includeNewOffer == null) {
        break missingId;
      }
      IncludeNewOfferHeaderBinding binding_includeNewOffer = IncludeNewOfferHeaderBinding.bind(includeNewOffer);

      id = R.id.include_seatSelect_footer;
      View includeSeatSelectFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatSelectFooter == null) {
        break missingId;
      }
      IncludeSeatSelectFooterBinding binding_includeSeatSelectFooter = IncludeSeatSelectFooterBinding.bind(includeSeatSelectFooter);

      id = R.id.include_seatSelect_header;
      // The view with id include_seatSelect_header is bound with
      // IncludeSeatSelectHeaderNitroDealBinding, which is why the field and this id differ in
      // name.
      View includeSeatSelectHeaderNitroDeal = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatSelectHeaderNitroDeal == null) {
        break missingId;
      }
      IncludeSeatSelectHeaderNitroDealBinding binding_includeSeatSelectHeaderNitroDeal = IncludeSeatSelectHeaderNitroDealBinding.bind(includeSeatSelectHeaderNitroDeal);

      id = R.id.nestedScrollView_seatSelect;
      NestedScrollView nestedScrollViewSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewSeatSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView_price_ploy_seatSelect;
      RecyclerView recyclerViewPricePloySeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPricePloySeatSelect == null) {
        break missingId;
      }

      id = R.id.seatSelectLayout;
      SeatSelectLayout seatSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectLayout == null) {
        break missingId;
      }

      id = R.id.text_average_rating;
      TextView textAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (textAverageRating == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.textHeader_banner;
      TextView textHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderBanner == null) {
        break missingId;
      }

      id = R.id.text_inline_message_body;
      TextView textInlineMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (textInlineMessageBody == null) {
        break missingId;
      }

      id = R.id.text_inline_message_title;
      TextView textInlineMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInlineMessageTitle == null) {
        break missingId;
      }

      id = R.id.text_seatSelect_title;
      TextView textSeatSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSeatSelectTitle == null) {
        break missingId;
      }

      id = R.id.text_source_destination_seatSelect;
      TextView textSourceDestinationSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDestinationSeatSelect == null) {
        break missingId;
      }

      id = R.id.text_start_date;
      TextView textStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textStartDate == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.toolbar_seatSelect;
      MaterialToolbar toolbarSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeatSelect == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      // Typed as plain View, so any view class carrying this id is accepted without a cast
      // failure.
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as
      // coordinatorLayoutSeatSelectRoot; both arguments are the same object.
      return new ActivitySeatSelectV2Binding((CoordinatorLayout) rootView, appBarLayoutSeatSelect,
          barrierSeatSelect0, bottomAppBarSeatSelect, buttonShowPopUp,
          circularProgressIndicatorSeatSelect, collapsingToolbarLayoutSeatSelect,
          constrainLayoutSeatSelect, constrainLayoutSeatSelectDateTime,
          constrainLayoutSeatSelectHeader, constraintLayoutInlineMessage,
          coordinatorLayoutBottomSeatSelect, coordinatorLayoutSeatSelect,
          coordinatorLayoutSeatSelectRoot, fab, iconArrowRight, binding_includeNewOffer,
          binding_includeSeatSelectFooter, binding_includeSeatSelectHeaderNitroDeal,
          nestedScrollViewSeatSelect, recyclerViewPricePloySeatSelect, seatSelectLayout,
          textAverageRating, textEndTime, textHeaderBanner, textInlineMessageBody,
          textInlineMessageTitle, textSeatSelectTitle, textSourceDestinationSeatSelect,
          textStartDate, textStartTime, toolbarSeatSelect, viewBorder);
    }
    // Reached only after a break. id still holds the value set just before the failed lookup, and
    // getResourceName turns that number into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name, for example the full name of
    // R.id.fab when the fab is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
