/*
 * Holds a typed, final reference to each required view of the pilgrimage_home_fragment layout, so
 * callers can reach widgets without searching the view tree themselves. Either inflate overload
 * inflates that layout, optionally attaches it to a parent, and then hands the root to bind. bind
 * looks up each required id in a fixed order and builds the instance only if every lookup
 * succeeds. Two of the ids, busOffersLayout and packageTrendingSearchLayout, are wrapped in their
 * own binding classes rather than stored as plain views. A missing id ends the lookup at once with
 * a NullPointerException that names the resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

/**
 * Instances carry no state beyond the public final fields set once in the constructor, and nothing
 * changes them afterwards. getRoot exposes the top view as the ViewBinding contract requires, so
 * code written against ViewBinding can attach or inspect the layout without knowing this class.
 */
public final class PilgrimageHomeFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, so it must be the layout's top-level
   * CoordinatorLayout. The cast when the instance is built fails with a ClassCastException for any
   * other view type.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final View bottomSpace;

  /**
   * A nested binding, not a View: bind finds the view with id busOffersLayout and passes it to
   * PersonalizedBusOffersLayoutBinding.bind. The views inside that block are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final PersonalizedBusOffersLayoutBinding busOffersLayout;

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
  public final ImageView interchangeIcon;

  @NonNull
  public final ConstraintLayout interchangeIconContainer;

  @NonNull
  public final TextView packageAdvantages;

  @NonNull
  public final ViewPager packageAdvantagesPager;

  @NonNull
  public final NestedScrollView packageNestedScroll;

  /**
   * Built the same way as busOffersLayout, from the view with id packageTrendingSearchLayout. The
   * views inside that block are reached through this nested binding.
   */
  @NonNull
  public final PersonalizedPackageTrendingSearchLayoutBinding packageTrendingSearchLayout;

  @NonNull
  public final LinearLayout pagerDots;

  @NonNull
  public final LinearLayout pilgrimageCardsContainer;

  @NonNull
  public final ProgressBar progressBar;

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
  public final ConstraintLayout sourceContainer;

  @NonNull
  public final View sourceDivider;

  @NonNull
  public final View topSpace;

  public PilgrimageHomeFragmentBinding(CoordinatorLayout rootView,
      Toolbar baseToolBar, View bottomSpace,
      PersonalizedBusOffersLayoutBinding busOffersLayout,
      ConstraintLayout dateContainer, View dateDivider,
      ConstraintLayout destinationContainer, View destinationDivider,
      AppBarLayout homeAppBarLayout, ImageView interchangeIcon,
      ConstraintLayout interchangeIconContainer, TextView packageAdvantages,
      ViewPager packageAdvantagesPager, NestedScrollView packageNestedScroll,
      PersonalizedPackageTrendingSearchLayoutBinding packageTrendingSearchLayout,
      LinearLayout pagerDots, LinearLayout pilgrimageCardsContainer,
      ProgressBar progressBar, TextView searchButton,
      CardView searchCard, TextView searchDateHintText,
      ImageView searchDateImage, TextView searchDateText,
      TextView searchDestinationHintText, ImageView searchDestinationImage,
      TextView searchDestinationText, ImageView searchIcon,
      TextView searchSourceHintText, ImageView searchSourceImage,
      FrameLayout searchSourceImageContainer, ImageView searchSourceImageGroup,
      TextView searchSourceText, TextView searchTodayText,
      TextView searchTomorrowText, ConstraintLayout sourceContainer,
      View sourceDivider, View topSpace) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.bottomSpace = bottomSpace;
    this.busOffersLayout = busOffersLayout;
    this.dateContainer = dateContainer;
    this.dateDivider = dateDivider;
    this.destinationContainer = destinationContainer;
    this.destinationDivider = destinationDivider;
    this.homeAppBarLayout = homeAppBarLayout;
    this.interchangeIcon = interchangeIcon;
    this.interchangeIconContainer = interchangeIconContainer;
    this.packageAdvantages = packageAdvantages;
    this.packageAdvantagesPager = packageAdvantagesPager;
    this.packageNestedScroll = packageNestedScroll;
    this.packageTrendingSearchLayout = packageTrendingSearchLayout;
    this.pagerDots = pagerDots;
    this.pilgrimageCardsContainer = pilgrimageCardsContainer;
    this.progressBar = progressBar;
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
    this.sourceContainer = sourceContainer;
    this.sourceDivider = sourceDivider;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind, not a copy or a fresh lookup. It is therefore the same view
    // the inflate overloads inflated, or the view a caller bound directly.
    return rootView;
  }

  @NonNull
  public static PilgrimageHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied. The caller has to attach the view
    // with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching and adds the view by hand below. The parent still
    // serves to build correct LayoutParams for the root, and the view is added only once. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    // When it is false, parent may be null.
    View root = inflater.inflate(R.layout.pilgrimage_home_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. Lookups search only below the root, so they succeed
      // whether or not the root has a parent.
      parent.addView(root);
    }
    // bind runs on the root in both paths, so a layout missing a required id fails here with the
    // same error as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static PilgrimageHomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // A labeled block: every break jumps past the return to the error code after the block. That
    // code runs only when some lookup returned null, and it is the only way to reach it.
    missingId: {
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.busOffersLayout;
      // Looked up as a plain View because only its presence is checked here. Its inner views are
      // resolved by the nested binding on the next line.
      View busOffersLayout = ViewBindings.findChildViewById(rootView, id);
      if (busOffersLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for ids inside that block. The
      // exception then propagates from here with the nested id in its message, and id is not used.
      PersonalizedBusOffersLayoutBinding busOffersLayoutBinding = PersonalizedBusOffersLayoutBinding.bind(busOffersLayout);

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

      id = R.id.package_advantages;
      TextView packageAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (packageAdvantages == null) {
        break missingId;
      }

      id = R.id.package_advantages_pager;
      ViewPager packageAdvantagesPager = ViewBindings.findChildViewById(rootView, id);
      if (packageAdvantagesPager == null) {
        break missingId;
      }

      id = R.id.package_nested_scroll;
      NestedScrollView packageNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (packageNestedScroll == null) {
        break missingId;
      }

      id = R.id.packageTrendingSearchLayout;
      View packageTrendingSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageTrendingSearchLayout == null) {
        break missingId;
      }
      // Like busOffersLayout above, this nested bind can fail on an id inside its own block before
      // any later lookup here runs.
      PersonalizedPackageTrendingSearchLayoutBinding packageTrendingSearchLayoutBinding = PersonalizedPackageTrendingSearchLayoutBinding.bind(packageTrendingSearchLayout);

      id = R.id.pager_dots;
      LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.pilgrimage_cards_container;
      LinearLayout pilgrimageCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pilgrimageCardsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all lookups found their views. The cast of rootView to CoordinatorLayout
      // happens last, so a layout that lacks an id and has the wrong root type reports the missing
      // id rather than a ClassCastException.
      return new PilgrimageHomeFragmentBinding((CoordinatorLayout) rootView, baseToolBar,
          bottomSpace, busOffersLayoutBinding, dateContainer, dateDivider, destinationContainer,
          destinationDivider, homeAppBarLayout, interchangeIcon, interchangeIconContainer,
          packageAdvantages, packageAdvantagesPager, packageNestedScroll,
          packageTrendingSearchLayoutBinding, pagerDots, pilgrimageCardsContainer, progressBar,
          searchButton, searchCard, searchDateHintText, searchDateImage, searchDateText,
          searchDestinationHintText, searchDestinationImage, searchDestinationText, searchIcon,
          searchSourceHintText, searchSourceImage, searchSourceImageContainer, searchSourceImageGroup,
          searchSourceText, searchTodayText, searchTomorrowText, sourceContainer, sourceDivider,
          topSpace);
    }
    // Turns the int id left by the last lookup into its full resource name, such as
    // in.redbus.android:id/search_card, so the message can be read without looking up numbers.
    // getResourceName throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException, not a checked exception. A caller that
    // wants to recover from a layout without a required view has to catch that type around inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
