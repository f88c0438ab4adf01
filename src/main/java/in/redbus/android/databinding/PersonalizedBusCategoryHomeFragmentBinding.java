/*
 * Binds the personalized_bus_category_home_fragment layout to typed, final view references, so
 * callers reach each child view through a field instead of repeated id lookups. Either inflate
 * overload builds a view tree from the layout and hands its root to bind. bind resolves every
 * required child id beneath that root in a fixed order. Only when all lookups succeed is the
 * constructor called, so a binding never holds a null field; otherwise the first missing id ends
 * bind with a NullPointerException that names it. getRoot exposes the CoordinatorLayout that bind
 * received as rootView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Holds the root and the children of one inflated tree. Every field is final and set once in the
 * constructor, so a fresh inflation needs a new binding and an old binding keeps pointing at its
 * old views.
 */
public final class PersonalizedBusCategoryHomeFragmentBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to CoordinatorLayout, so binding a tree whose
   * root is any other type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar baseToolBar;

  /**
   * Typed as plain View, like the divider and space fields, so only View-level calls such as
   * visibility or layout params are available without a cast.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout categoryHolder;

  /**
   * Both the closed and open category views are bound at the same time; the binding sets no
   * visibility on either.
   */
  @NonNull
  public final LinearLayout categoryViewClosed;

  @NonNull
  public final LinearLayout categoryViewOpen;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout coordinateLayout;

  /**
   * The date, destination, source and return date groups each bind a container, a divider View, a
   * hint text, an image and a value text. Every one of these is looked up on its own, so each must
   * be present in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final ConstraintLayout destinationContainer;

  @NonNull
  public final View destinationDivider;

  @NonNull
  public final AppBarLayout homeAppBarLayout;

  @NonNull
  public final NestedScrollView homeNestedScroll;

  /**
   * The binding attaches no listeners to these images or to any other view; any behaviour must be
   * wired by the caller after bind returns.
   */
  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ImageView imgSeats;

  @NonNull
  public final ImageView interchangeIcon;

  @NonNull
  public final ConstraintLayout interchangeIconContainer;

  @NonNull
  public final LinearLayout linearPersonalizedContainer;

  @NonNull
  public final LinearLayout linearWebContentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout returnDateContainer;

  @NonNull
  public final View returnDateDivider;

  @NonNull
  public final TextView returnSearchDateHintText;

  @NonNull
  public final ImageView returnSearchDateImage;

  @NonNull
  public final TextView returnSearchDateText;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView searchDateHintText;

  @NonNull
  public final ImageView searchDateImage;

  @NonNull
  public final TextView searchDateText;

  @NonNull
  public final TextView searchDestinationHintText;

  @NonNull
  public final ImageView searchDestinationImage;

  @NonNull
  public final TextView searchDestinationText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchSourceHintText;

  @NonNull
  public final ImageView searchSourceImage;

  /**
   * The source group also binds a FrameLayout and a second ImageView beside searchSourceImage; all
   * three must exist under their ids.
   */
  @NonNull
  public final FrameLayout searchSourceImageContainer;

  @NonNull
  public final ImageView searchSourceImageGroup;

  @NonNull
  public final TextView searchSourceText;

  @NonNull
  public final TextView searchTodayText;

  @NonNull
  public final TextView searchTomorrowText;

  @NonNull
  public final RelativeLayout seatContainer;

  @NonNull
  public final ConstraintLayout sourceContainer;

  @NonNull
  public final View sourceDivider;

  @NonNull
  public final TextView textSeatQuantity;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FrameLayout videoContainer;

  public PersonalizedBusCategoryHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar baseToolBar, @NonNull View bottomSpace,
      @NonNull ConstraintLayout categoryHolder, @NonNull LinearLayout categoryViewClosed,
      @NonNull LinearLayout categoryViewOpen, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayout coordinateLayout, @NonNull ConstraintLayout dateContainer,
      @NonNull View dateDivider, @NonNull ConstraintLayout destinationContainer,
      @NonNull View destinationDivider, @NonNull AppBarLayout homeAppBarLayout,
      @NonNull NestedScrollView homeNestedScroll, @NonNull ImageView imgMinus,
      @NonNull ImageView imgPlus, @NonNull ImageView imgSeats, @NonNull ImageView interchangeIcon,
      @NonNull ConstraintLayout interchangeIconContainer,
      @NonNull LinearLayout linearPersonalizedContainer,
      @NonNull LinearLayout linearWebContentContainer, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout returnDateContainer, @NonNull View returnDateDivider,
      @NonNull TextView returnSearchDateHintText, @NonNull ImageView returnSearchDateImage,
      @NonNull TextView returnSearchDateText, @NonNull TextView searchButton,
      @NonNull CardView searchCard, @NonNull TextView searchDateHintText,
      @NonNull ImageView searchDateImage, @NonNull TextView searchDateText,
      @NonNull TextView searchDestinationHintText, @NonNull ImageView searchDestinationImage,
      @NonNull TextView searchDestinationText, @NonNull ImageView searchIcon,
      @NonNull TextView searchSourceHintText, @NonNull ImageView searchSourceImage,
      @NonNull FrameLayout searchSourceImageContainer, @NonNull ImageView searchSourceImageGroup,
      @NonNull TextView searchSourceText, @NonNull TextView searchTodayText,
      @NonNull TextView searchTomorrowText, @NonNull RelativeLayout seatContainer,
      @NonNull ConstraintLayout sourceContainer, @NonNull View sourceDivider,
      @NonNull TextView textSeatQuantity, @NonNull View topSpace,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.bottomSpace = bottomSpace;
    this.categoryHolder = categoryHolder;
    this.categoryViewClosed = categoryViewClosed;
    this.categoryViewOpen = categoryViewOpen;
    this.closeIcon = closeIcon;
    this.coordinateLayout = coordinateLayout;
    this.dateContainer = dateContainer;
    this.dateDivider = dateDivider;
    this.destinationContainer = destinationContainer;
    this.destinationDivider = destinationDivider;
    this.homeAppBarLayout = homeAppBarLayout;
    this.homeNestedScroll = homeNestedScroll;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.imgSeats = imgSeats;
    this.interchangeIcon = interchangeIcon;
    this.interchangeIconContainer = interchangeIconContainer;
    this.linearPersonalizedContainer = linearPersonalizedContainer;
    this.linearWebContentContainer = linearWebContentContainer;
    this.progressBar = progressBar;
    this.returnDateContainer = returnDateContainer;
    this.returnDateDivider = returnDateDivider;
    this.returnSearchDateHintText = returnSearchDateHintText;
    this.returnSearchDateImage = returnSearchDateImage;
    this.returnSearchDateText = returnSearchDateText;
    this.searchButton = searchButton;
    this.searchCard = searchCard;
    this.searchDateHintText = searchDateHintText;
    this.searchDateImage = searchDateImage;
    this.searchDateText = searchDateText;
    this.searchDestinationHintText = searchDestinationHintText;
    this.searchDestinationImage = searchDestinationImage;
    this.searchDestinationText = searchDestinationText;
    this.searchIcon = searchIcon;
    this.searchSourceHintText = searchSourceHintText;
    this.searchSourceImage = searchSourceImage;
    this.searchSourceImageContainer = searchSourceImageContainer;
    this.searchSourceImageGroup = searchSourceImageGroup;
    this.searchSourceText = searchSourceText;
    this.searchTodayText = searchTodayText;
    this.searchTomorrowText = searchTomorrowText;
    this.seatContainer = seatContainer;
    this.sourceContainer = sourceContainer;
    this.sourceDivider = sourceDivider;
    this.textSeatQuantity = textSeatQuantity;
    this.topSpace = topSpace;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the same CoordinatorLayout that bind was given. The narrower return type is allowed as
   * a covariant override of ViewBinding's View-returning method.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root gets no layout params from a parent and is
   * left detached for the caller to place.
   */
  @NonNull
  public static PersonalizedBusCategoryHomeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to LayoutInflater only so the root's layout params are built for
   * that parent type; attaching is done separately below.
   */
  @NonNull
  public static PersonalizedBusCategoryHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps LayoutInflater from attaching. With true it would return the parent instead
    // of the layout root, and bind's cast and lookups need the layout root itself.
    View root = inflater.inflate(R.layout.personalized_bus_category_home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the root is already added to parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and builds the binding only when all of them are
   * found.
   */
  @NonNull
  public static PersonalizedBusCategoryHomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id. The
    // success path returns inside the block, so code after it runs only after such a break.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if close_icon and search_card are both absent, close_icon is checked first, so
      // only it is named.
      id = R.id.baseToolBar;
      // findChildViewById searches beneath rootView and yields null when no view has the id. The
      // assignment then casts to the declared type, so a view of a different class under the same
      // id fails with ClassCastException rather than a null.
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.category_holder;
      ConstraintLayout categoryHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoryHolder == null) {
        break missingId;
      }

      id = R.id.category_view_closed;
      LinearLayout categoryViewClosed = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewClosed == null) {
        break missingId;
      }

      id = R.id.category_view_open;
      LinearLayout categoryViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewOpen == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Typed as LinearLayout here, so the view declared under this id must be one, or the
      // assignment throws ClassCastException.
      id = R.id.coordinateLayout;
      LinearLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.date_container;
      ConstraintLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_divider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.destination_container;
      ConstraintLayout destinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationContainer == null) {
        break missingId;
      }

      id = R.id.destination_divider;
      View destinationDivider = ViewBindings.findChildViewById(rootView, id);
      if (destinationDivider == null) {
        break missingId;
      }

      id = R.id.home_app_bar_layout;
      AppBarLayout homeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppBarLayout == null) {
        break missingId;
      }

      // The scroll view and app bar are bound like any other child. The binding only reads them
      // and sets up no scrolling link between them.
      id = R.id.home_nested_scroll;
      NestedScrollView homeNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeNestedScroll == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.imgSeats;
      ImageView imgSeats = ViewBindings.findChildViewById(rootView, id);
      if (imgSeats == null) {
        break missingId;
      }

      id = R.id.interchange_icon;
      ImageView interchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (interchangeIcon == null) {
        break missingId;
      }

      id = R.id.interchange_icon_container;
      ConstraintLayout interchangeIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (interchangeIconContainer == null) {
        break missingId;
      }

      // Field names are built from ids by dropping underscores and capitalising the next letter.
      // linear_personalizedContainer becomes linearPersonalizedContainer and
      // linear_WebContentContainer becomes linearWebContentContainer.
      id = R.id.linear_personalizedContainer;
      LinearLayout linearPersonalizedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearPersonalizedContainer == null) {
        break missingId;
      }

      id = R.id.linear_WebContentContainer;
      LinearLayout linearWebContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearWebContentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.return_date_container;
      ConstraintLayout returnDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnDateContainer == null) {
        break missingId;
      }

      id = R.id.return_date_divider;
      View returnDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (returnDateDivider == null) {
        break missingId;
      }

      id = R.id.return_search_date_hint_text;
      TextView returnSearchDateHintText = ViewBindings.findChildViewById(rootView, id);
      if (returnSearchDateHintText == null) {
        break missingId;
      }

      id = R.id.return_search_date_image;
      ImageView returnSearchDateImage = ViewBindings.findChildViewById(rootView, id);
      if (returnSearchDateImage == null) {
        break missingId;
      }

      id = R.id.return_search_date_text;
      TextView returnSearchDateText = ViewBindings.findChildViewById(rootView, id);
      if (returnSearchDateText == null) {
        break missingId;
      }

      // Typed as TextView even though its id suggests a button, so only TextView methods are
      // available on it without a cast.
      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_date_hint_text;
      TextView searchDateHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchDateHintText == null) {
        break missingId;
      }

      id = R.id.search_date_image;
      ImageView searchDateImage = ViewBindings.findChildViewById(rootView, id);
      if (searchDateImage == null) {
        break missingId;
      }

      id = R.id.search_date_text;
      TextView searchDateText = ViewBindings.findChildViewById(rootView, id);
      if (searchDateText == null) {
        break missingId;
      }

      id = R.id.search_destination_hint_text;
      TextView searchDestinationHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchDestinationHintText == null) {
        break missingId;
      }

      id = R.id.search_destination_image;
      ImageView searchDestinationImage = ViewBindings.findChildViewById(rootView, id);
      if (searchDestinationImage == null) {
        break missingId;
      }

      id = R.id.search_destination_text;
      TextView searchDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (searchDestinationText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_source_hint_text;
      TextView searchSourceHintText = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceHintText == null) {
        break missingId;
      }

      id = R.id.search_source_image;
      ImageView searchSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceImage == null) {
        break missingId;
      }

      id = R.id.search_source_image_container;
      FrameLayout searchSourceImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceImageContainer == null) {
        break missingId;
      }

      id = R.id.search_source_image_group;
      ImageView searchSourceImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceImageGroup == null) {
        break missingId;
      }

      id = R.id.search_source_text;
      TextView searchSourceText = ViewBindings.findChildViewById(rootView, id);
      if (searchSourceText == null) {
        break missingId;
      }

      id = R.id.search_today_text;
      TextView searchTodayText = ViewBindings.findChildViewById(rootView, id);
      if (searchTodayText == null) {
        break missingId;
      }

      id = R.id.search_tomorrow_text;
      TextView searchTomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (searchTomorrowText == null) {
        break missingId;
      }

      id = R.id.seat_container;
      RelativeLayout seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.source_container;
      ConstraintLayout sourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.source_divider;
      View sourceDivider = ViewBindings.findChildViewById(rootView, id);
      if (sourceDivider == null) {
        break missingId;
      }

      // An id that already has no underscores, such as textSeatQuantity, keeps the same spelling
      // as the field.
      id = R.id.textSeatQuantity;
      TextView textSeatQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textSeatQuantity == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // This is the last check. If it passes, every local above is non-null and the constructor
      // call below can go ahead.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes rootView is this layout's
      // CoordinatorLayout root and throws ClassCastException otherwise.
      return new PersonalizedBusCategoryHomeFragmentBinding((CoordinatorLayout) rootView,
          baseToolBar, bottomSpace, categoryHolder, categoryViewClosed, categoryViewOpen, closeIcon,
          coordinateLayout, dateContainer, dateDivider, destinationContainer, destinationDivider,
          homeAppBarLayout, homeNestedScroll, imgMinus, imgPlus, imgSeats, interchangeIcon,
          interchangeIconContainer, linearPersonalizedContainer, linearWebContentContainer,
          progressBar, returnDateContainer, returnDateDivider, returnSearchDateHintText,
          returnSearchDateImage, returnSearchDateText, searchButton, searchCard, searchDateHintText,
          searchDateImage, searchDateText, searchDestinationHintText, searchDestinationImage,
          searchDestinationText, searchIcon, searchSourceHintText, searchSourceImage,
          searchSourceImageContainer, searchSourceImageGroup, searchSourceText, searchTodayText,
          searchTomorrowText, seatContainer, sourceContainer, sourceDivider, textSeatQuantity,
          topSpace, videoContainer);
    }
    // Only the break path gets here. getResourceName turns the recorded int id into its full
    // package:type/entry name; for example, a missing R.id.top_space gives a name ending in
    // id/top_space.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers cannot
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
