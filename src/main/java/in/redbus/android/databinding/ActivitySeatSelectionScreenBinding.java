/*
 * Holds typed, final references to the views of the activity_seat_selection_screen layout, so
 * callers reach them without repeated id lookups. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind; bind can also be called directly on a view
 * tree inflated elsewhere. bind resolves every required id under the root in a fixed order and
 * wraps each included sub-layout in its own binding. Only after all lookups succeed does it call
 * the constructor, which just stores the results. A missing id aborts binding with a
 * NullPointerException naming the resource, so a partly filled instance is never returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.redbus.android.R;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.util.SlidingUpPanelLayout;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.SelectedSeatFareBreakUpView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is public
 * and final, set once by the constructor and never reassigned afterwards.
 */
public final class ActivitySeatSelectionScreenBinding implements ViewBinding {
  /**
   * The layout's outermost view, the same object that was passed to bind and cast there. It is
   * distinct from parentView, which is found by id beneath it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Fields typed as a ...Binding class are not views but child bindings for included layouts. Each
   * wraps the view found under that id and exposes that sub-layout's own children.
   */
  @NonNull
  public final ErrorMsgLayoutBinding ErrorMsgLayout;

  @NonNull
  public final AppBarLayout appbarContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout busDeckSelectionLayout;

  /**
   * Fields typed as plain View accept any view class under their id, since no cast narrows them
   * during bind.
   */
  @NonNull
  public final View busDeckSelectionMargin;

  @NonNull
  public final BusPassBannerLayoutBinding busPassBanner;

  @NonNull
  public final ChildFareConcessionLayoutBinding childFareConcessionView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar collaspedToolbar;

  @NonNull
  public final View dummyview;

  @NonNull
  public final LinearLayout expandedToolbarWrapper;

  @NonNull
  public final GftRebookBannerBinding gftRebookBanner;

  @NonNull
  public final RelativeLayout headerBottomView;

  @NonNull
  public final FrameLayout imageWrapper;

  @NonNull
  public final TextView imagesCount;

  @NonNull
  public final ImageButton infoWindow;

  @NonNull
  public final Switch ladiesToggle;

  @NonNull
  public final SelectedSeatFareBreakUpView layoutSeatImagesFarebreakup;

  @NonNull
  public final ViewSlLegendBinding legendView;

  @NonNull
  public final ImageView limousinePlusButton;

  @NonNull
  public final RadioButton lowerDeck;

  @NonNull
  public final TextView moreAbtBus;

  @NonNull
  public final Button noSlDoneButton;

  /**
   * ComposeView fields are only located by this class; it sets no content on them.
   */
  @NonNull
  public final ComposeView noSlLimbousineSelectionView;

  @NonNull
  public final ComposeView noSlSelectionView;

  @NonNull
  public final ComposeView noSmokingRestRoomView;

  @NonNull
  public final TextView nonRefundTag;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageButton panorama;

  /**
   * A second CoordinatorLayout nested inside the root. Lookups search only below the root, so this
   * can never be the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final SlidingUpPanelLayout paymentSlidingLayout;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final LinearLayout priceBreakupComponent;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout priceTextContainer;

  @NonNull
  public final ConstraintLayout rebookMsgContainer;

  @NonNull
  public final LayoutSlLegendViewBinding recyclerLegendView;

  @NonNull
  public final RelativeLayout relativeParentWrapper;

  @NonNull
  public final SeatAssuranceView seatAssuranceView;

  @NonNull
  public final LinearLayout seatInfoLayout;

  @NonNull
  public final RelativeLayout seatLayout;

  @NonNull
  public final Space seatLayoutBottomSpace;

  @NonNull
  public final RelativeLayout seatLayoutLower;

  @NonNull
  public final NestedScrollView seatLayoutNestedScroll;

  @NonNull
  public final ScrollView seatLayoutScrollView;

  @NonNull
  public final RelativeLayout seatLayoutUpper;

  @NonNull
  public final TextView seatNumbers;

  @NonNull
  public final RelativeLayout seatSelectionHeader;

  @NonNull
  public final View seatSelectionHeaderMargin;

  @NonNull
  public final SeatSelectionInfoBinding selectedseatFareinfoLayout;

  @NonNull
  public final AppCompatImageView slInfoIcon;

  @NonNull
  public final ConstraintLayout slLegendContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textBookOpenTicket;

  @NonNull
  public final TextView toolTitle;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final RBQuoteLoader travelQuotesLoader;

  @NonNull
  public final TextView upcomingBp;

  @NonNull
  public final RadioButton upperDeck;

  public ActivitySeatSelectionScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorMsgLayoutBinding ErrorMsgLayout, @NonNull AppBarLayout appbarContainer,
      @NonNull ImageButton backButton, @NonNull LinearLayout busDeckSelectionLayout,
      @NonNull View busDeckSelectionMargin, @NonNull BusPassBannerLayoutBinding busPassBanner,
      @NonNull ChildFareConcessionLayoutBinding childFareConcessionView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar collaspedToolbar,
      @NonNull View dummyview, @NonNull LinearLayout expandedToolbarWrapper,
      @NonNull GftRebookBannerBinding gftRebookBanner, @NonNull RelativeLayout headerBottomView,
      @NonNull FrameLayout imageWrapper, @NonNull TextView imagesCount,
      @NonNull ImageButton infoWindow, @NonNull Switch ladiesToggle,
      @NonNull SelectedSeatFareBreakUpView layoutSeatImagesFarebreakup,
      @NonNull ViewSlLegendBinding legendView, @NonNull ImageView limousinePlusButton,
      @NonNull RadioButton lowerDeck, @NonNull TextView moreAbtBus,
      @NonNull Button noSlDoneButton, @NonNull ComposeView noSlLimbousineSelectionView,
      @NonNull ComposeView noSlSelectionView, @NonNull ComposeView noSmokingRestRoomView,
      @NonNull TextView nonRefundTag, @NonNull FrameLayout overlay,
      @NonNull ImageButton panorama, @NonNull CoordinatorLayout parentView,
      @NonNull SlidingUpPanelLayout paymentSlidingLayout, @NonNull TextView placeHolder,
      @NonNull LinearLayout priceBreakupComponent, @NonNull ConstraintLayout priceContainer,
      @NonNull TextView priceText, @NonNull ConstraintLayout priceTextContainer,
      @NonNull ConstraintLayout rebookMsgContainer, @NonNull LayoutSlLegendViewBinding recyclerLegendView,
      @NonNull RelativeLayout relativeParentWrapper, @NonNull SeatAssuranceView seatAssuranceView,
      @NonNull LinearLayout seatInfoLayout, @NonNull RelativeLayout seatLayout,
      @NonNull Space seatLayoutBottomSpace, @NonNull RelativeLayout seatLayoutLower,
      @NonNull NestedScrollView seatLayoutNestedScroll, @NonNull ScrollView seatLayoutScrollView,
      @NonNull RelativeLayout seatLayoutUpper, @NonNull TextView seatNumbers,
      @NonNull RelativeLayout seatSelectionHeader, @NonNull View seatSelectionHeaderMargin,
      @NonNull SeatSelectionInfoBinding selectedseatFareinfoLayout,
      @NonNull AppCompatImageView slInfoIcon, @NonNull ConstraintLayout slLegendContainer,
      @NonNull TextView subtitle, @NonNull TextView textBookOpenTicket, @NonNull TextView toolTitle,
      @NonNull ImageView toolbarBackground, @NonNull RBQuoteLoader travelQuotesLoader,
      @NonNull TextView upcomingBp, @NonNull RadioButton upperDeck) {
    this.rootView = rootView;
    this.ErrorMsgLayout = ErrorMsgLayout;
    this.appbarContainer = appbarContainer;
    this.backButton = backButton;
    this.busDeckSelectionLayout = busDeckSelectionLayout;
    this.busDeckSelectionMargin = busDeckSelectionMargin;
    this.busPassBanner = busPassBanner;
    this.childFareConcessionView = childFareConcessionView;
    this.collapsingToolbar = collapsingToolbar;
    this.collaspedToolbar = collaspedToolbar;
    this.dummyview = dummyview;
    this.expandedToolbarWrapper = expandedToolbarWrapper;
    this.gftRebookBanner = gftRebookBanner;
    this.headerBottomView = headerBottomView;
    this.imageWrapper = imageWrapper;
    this.imagesCount = imagesCount;
    this.infoWindow = infoWindow;
    this.ladiesToggle = ladiesToggle;
    this.layoutSeatImagesFarebreakup = layoutSeatImagesFarebreakup;
    this.legendView = legendView;
    this.limousinePlusButton = limousinePlusButton;
    this.lowerDeck = lowerDeck;
    this.moreAbtBus = moreAbtBus;
    this.noSlDoneButton = noSlDoneButton;
    this.noSlLimbousineSelectionView = noSlLimbousineSelectionView;
    this.noSlSelectionView = noSlSelectionView;
    this.noSmokingRestRoomView = noSmokingRestRoomView;
    this.nonRefundTag = nonRefundTag;
    this.overlay = overlay;
    this.panorama = panorama;
    this.parentView = parentView;
    this.paymentSlidingLayout = paymentSlidingLayout;
    this.placeHolder = placeHolder;
    this.priceBreakupComponent = priceBreakupComponent;
    this.priceContainer = priceContainer;
    this.priceText = priceText;
    this.priceTextContainer = priceTextContainer;
    this.rebookMsgContainer = rebookMsgContainer;
    this.recyclerLegendView = recyclerLegendView;
    this.relativeParentWrapper = relativeParentWrapper;
    this.seatAssuranceView = seatAssuranceView;
    this.seatInfoLayout = seatInfoLayout;
    this.seatLayout = seatLayout;
    this.seatLayoutBottomSpace = seatLayoutBottomSpace;
    this.seatLayoutLower = seatLayoutLower;
    this.seatLayoutNestedScroll = seatLayoutNestedScroll;
    this.seatLayoutScrollView = seatLayoutScrollView;
    this.seatLayoutUpper = seatLayoutUpper;
    this.seatNumbers = seatNumbers;
    this.seatSelectionHeader = seatSelectionHeader;
    this.seatSelectionHeaderMargin = seatSelectionHeaderMargin;
    this.selectedseatFareinfoLayout = selectedseatFareinfoLayout;
    this.slInfoIcon = slInfoIcon;
    this.slLegendContainer = slLegendContainer;
    this.subtitle = subtitle;
    this.textBookOpenTicket = textBookOpenTicket;
    this.toolTitle = toolTitle;
    this.toolbarBackground = toolbarBackground;
    this.travelQuotesLoader = travelQuotesLoader;
    this.upcomingBp = upcomingBp;
    this.upperDeck = upperDeck;
  }

  /**
   * Returns the stored root rather than looking it up. It narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and, per LayoutInflater, no layout params
   * are generated from a parent for it.
   */
  @NonNull
  public static ActivitySeatSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to generate layout params for the root;
   * attachment is done separately below. If attachToParent is true, parent must be non-null,
   * otherwise parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySeatSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated root, when it attaches. Passing false keeps root pointing at this layout's own root
    // view, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_seat_selection_screen, parent, false);
    // Attaching after inflation gives the same end state as letting the inflater attach, while
    // keeping the returned view usable. The root is still detached at this point, so addView does
    // not meet a view that already has a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if it throws for a missing id, the inflated view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Can be called on any view tree whose root holds the expected children, for example one
   * inflated outside inflate. Each lookup searches only below rootView. If rootView is not a
   * ViewGroup, the very first lookup returns null and binding fails on ErrorMsgLayout.
   */
  @NonNull
  public static ActivitySeatSelectionScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being attempted, so that after a break it still names
    // the view that was not found.
    int id;
    // The labelled block stands in for a deep chain of nested ifs: any failed lookup breaks out to
    // the error code after the block. Execution can never fall off the end of the block normally,
    // because the block ends in a return.
    missingId: {
      id = R.id.ErrorMsgLayout;
      // ViewBindings.findChildViewById walks the root's children in order and returns the first
      // descendant carrying this id. With duplicate ids, the earliest match in the tree wins.
      View ErrorMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ErrorMsgLayout == null) {
        break missingId;
      }
      // The included layout's binding is built at once. Its own bind can throw the same kind of
      // exception for a view missing inside the include, and that message names the inner id
      // rather than this one.
      ErrorMsgLayoutBinding binding_ErrorMsgLayout = ErrorMsgLayoutBinding.bind(ErrorMsgLayout);

      id = R.id.appbar_container;
      // The result is cast to the declared type on assignment. A view with this id of a different
      // class throws a ClassCastException here instead of failing the null check.
      AppBarLayout appbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appbarContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.busDeckSelectionLayout;
      LinearLayout busDeckSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (busDeckSelectionLayout == null) {
        break missingId;
      }

      id = R.id.busDeckSelectionMargin;
      View busDeckSelectionMargin = ViewBindings.findChildViewById(rootView, id);
      if (busDeckSelectionMargin == null) {
        break missingId;
      }

      // For includes, the lookup is typed as plain View because it is only passed on to the child
      // binding's bind, so no view type is required of it here.
      id = R.id.bus_pass_banner;
      View busPassBanner = ViewBindings.findChildViewById(rootView, id);
      if (busPassBanner == null) {
        break missingId;
      }
      BusPassBannerLayoutBinding binding_busPassBanner = BusPassBannerLayoutBinding.bind(busPassBanner);

      id = R.id.child_fare_concession_view;
      View childFareConcessionView = ViewBindings.findChildViewById(rootView, id);
      if (childFareConcessionView == null) {
        break missingId;
      }
      ChildFareConcessionLayoutBinding binding_childFareConcessionView = ChildFareConcessionLayoutBinding.bind(childFareConcessionView);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collasped_toolbar;
      Toolbar collaspedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collaspedToolbar == null) {
        break missingId;
      }

      id = R.id.dummyview;
      View dummyview = ViewBindings.findChildViewById(rootView, id);
      if (dummyview == null) {
        break missingId;
      }

      id = R.id.expanded_toolbar_wrapper;
      LinearLayout expandedToolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (expandedToolbarWrapper == null) {
        break missingId;
      }

      id = R.id.gft_rebook_banner;
      View gftRebookBanner = ViewBindings.findChildViewById(rootView, id);
      if (gftRebookBanner == null) {
        break missingId;
      }
      GftRebookBannerBinding binding_gftRebookBanner = GftRebookBannerBinding.bind(gftRebookBanner);

      id = R.id.header_bottom_view;
      RelativeLayout headerBottomView = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomView == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      FrameLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.images_count;
      TextView imagesCount = ViewBindings.findChildViewById(rootView, id);
      if (imagesCount == null) {
        break missingId;
      }

      id = R.id.info_window;
      ImageButton infoWindow = ViewBindings.findChildViewById(rootView, id);
      if (infoWindow == null) {
        break missingId;
      }

      // The view under this id must be an android.widget.Switch or a subclass of it. The AppCompat
      // SwitchCompat does not extend that class and would fail the cast.
      id = R.id.ladies_toggle;
      Switch ladiesToggle = ViewBindings.findChildViewById(rootView, id);
      if (ladiesToggle == null) {
        break missingId;
      }

      // Custom view types are matched the same way as platform ones. The layout must place this
      // exact class or a subclass under the id.
      id = R.id.layout_seat_images_farebreakup;
      SelectedSeatFareBreakUpView layoutSeatImagesFarebreakup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeatImagesFarebreakup == null) {
        break missingId;
      }

      id = R.id.legendView;
      View legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }
      ViewSlLegendBinding binding_legendView = ViewSlLegendBinding.bind(legendView);

      id = R.id.limousinePlusButton;
      ImageView limousinePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (limousinePlusButton == null) {
        break missingId;
      }

      id = R.id.lowerDeck;
      RadioButton lowerDeck = ViewBindings.findChildViewById(rootView, id);
      if (lowerDeck == null) {
        break missingId;
      }

      id = R.id.more_abt_bus;
      TextView moreAbtBus = ViewBindings.findChildViewById(rootView, id);
      if (moreAbtBus == null) {
        break missingId;
      }

      id = R.id.noSlDoneButton;
      Button noSlDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (noSlDoneButton == null) {
        break missingId;
      }

      id = R.id.noSlLimbousineSelectionView;
      ComposeView noSlLimbousineSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (noSlLimbousineSelectionView == null) {
        break missingId;
      }

      id = R.id.noSlSelectionView;
      ComposeView noSlSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (noSlSelectionView == null) {
        break missingId;
      }

      id = R.id.noSmokingRestRoomView;
      ComposeView noSmokingRestRoomView = ViewBindings.findChildViewById(rootView, id);
      if (noSmokingRestRoomView == null) {
        break missingId;
      }

      id = R.id.non_refund_tag;
      TextView nonRefundTag = ViewBindings.findChildViewById(rootView, id);
      if (nonRefundTag == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.panorama;
      ImageButton panorama = ViewBindings.findChildViewById(rootView, id);
      if (panorama == null) {
        break missingId;
      }

      // Must be a descendant distinct from the root. If the root's own id were parent_view, it
      // would not match here, because the search never tests the root itself.
      id = R.id.parent_view;
      CoordinatorLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.payment_sliding_layout;
      SlidingUpPanelLayout paymentSlidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentSlidingLayout == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.priceBreakupComponent;
      LinearLayout priceBreakupComponent = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakupComponent == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.priceTextContainer;
      ConstraintLayout priceTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceTextContainer == null) {
        break missingId;
      }

      id = R.id.rebook_msg_container;
      ConstraintLayout rebookMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rebookMsgContainer == null) {
        break missingId;
      }

      // LayoutSlLegendViewBinding and ViewSlLegendBinding are separate binding types for two
      // different includes. Each is bound from the view under its own id.
      id = R.id.recycler_legend_view;
      View recyclerLegendView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLegendView == null) {
        break missingId;
      }
      LayoutSlLegendViewBinding binding_recyclerLegendView = LayoutSlLegendViewBinding.bind(recyclerLegendView);

      id = R.id.relative_parent_wrapper;
      RelativeLayout relativeParentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (relativeParentWrapper == null) {
        break missingId;
      }

      id = R.id.seatAssuranceView;
      SeatAssuranceView seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceView == null) {
        break missingId;
      }

      id = R.id.seatInfoLayout;
      LinearLayout seatInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatInfoLayout == null) {
        break missingId;
      }

      id = R.id.seatLayout;
      RelativeLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatLayout == null) {
        break missingId;
      }

      id = R.id.seatLayoutBottomSpace;
      Space seatLayoutBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutBottomSpace == null) {
        break missingId;
      }

      id = R.id.seatLayoutLower;
      RelativeLayout seatLayoutLower = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutLower == null) {
        break missingId;
      }

      // The two scroll containers are different classes: the androidx NestedScrollView here and
      // the platform ScrollView below. Each id must hold a view of its own class or a subclass.
      id = R.id.seat_layout_nested_scroll;
      NestedScrollView seatLayoutNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutNestedScroll == null) {
        break missingId;
      }

      id = R.id.seatLayoutScrollView;
      ScrollView seatLayoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutScrollView == null) {
        break missingId;
      }

      id = R.id.seatLayoutUpper;
      RelativeLayout seatLayoutUpper = ViewBindings.findChildViewById(rootView, id);
      if (seatLayoutUpper == null) {
        break missingId;
      }

      id = R.id.seatNumbers;
      TextView seatNumbers = ViewBindings.findChildViewById(rootView, id);
      if (seatNumbers == null) {
        break missingId;
      }

      id = R.id.seatSelectionHeader;
      RelativeLayout seatSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectionHeader == null) {
        break missingId;
      }

      id = R.id.seatSelectionHeaderMargin;
      View seatSelectionHeaderMargin = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectionHeaderMargin == null) {
        break missingId;
      }

      id = R.id.selectedseat_fareinfo_layout;
      View selectedseatFareinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedseatFareinfoLayout == null) {
        break missingId;
      }
      SeatSelectionInfoBinding binding_selectedseatFareinfoLayout = SeatSelectionInfoBinding.bind(selectedseatFareinfoLayout);

      id = R.id.sl_info_icon;
      AppCompatImageView slInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (slInfoIcon == null) {
        break missingId;
      }

      id = R.id.sl_legend_container;
      ConstraintLayout slLegendContainer = ViewBindings.findChildViewById(rootView, id);
      if (slLegendContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textBookOpenTicket;
      TextView textBookOpenTicket = ViewBindings.findChildViewById(rootView, id);
      if (textBookOpenTicket == null) {
        break missingId;
      }

      id = R.id.tool_title;
      TextView toolTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.travel_quotes_loader;
      RBQuoteLoader travelQuotesLoader = ViewBindings.findChildViewById(rootView, id);
      if (travelQuotesLoader == null) {
        break missingId;
      }

      id = R.id.upcomingBp;
      TextView upcomingBp = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBp == null) {
        break missingId;
      }

      // The last required lookup. Reaching the line after it means every id in the sequence was
      // found.
      id = R.id.upperDeck;
      RadioButton upperDeck = ViewBindings.findChildViewById(rootView, id);
      if (upperDeck == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and included layouts are
      // passed as their binding_ objects rather than as raw views. The cast of rootView happens
      // only here. A root of another type therefore passes every lookup and then throws a
      // ClassCastException.
      return new ActivitySeatSelectionScreenBinding((CoordinatorLayout) rootView, binding_ErrorMsgLayout,
          appbarContainer, backButton, busDeckSelectionLayout, busDeckSelectionMargin,
          binding_busPassBanner, binding_childFareConcessionView, collapsingToolbar,
          collaspedToolbar, dummyview, expandedToolbarWrapper, binding_gftRebookBanner,
          headerBottomView, imageWrapper, imagesCount, infoWindow, ladiesToggle,
          layoutSeatImagesFarebreakup, binding_legendView, limousinePlusButton, lowerDeck,
          moreAbtBus, noSlDoneButton, noSlLimbousineSelectionView, noSlSelectionView,
          noSmokingRestRoomView, nonRefundTag, overlay, panorama, parentView, paymentSlidingLayout,
          placeHolder, priceBreakupComponent, priceContainer, priceText, priceTextContainer,
          rebookMsgContainer, binding_recyclerLegendView, relativeParentWrapper, seatAssuranceView,
          seatInfoLayout, seatLayout, seatLayoutBottomSpace, seatLayoutLower,
          seatLayoutNestedScroll, seatLayoutScrollView, seatLayoutUpper, seatNumbers,
          seatSelectionHeader, seatSelectionHeaderMargin, binding_selectedseatFareinfoLayout,
          slInfoIcon, slLegendContainer, subtitle, textBookOpenTicket, toolTitle, toolbarBackground,
          travelQuotesLoader, upcomingBp, upperDeck);
    }
    // Reached only through a break, so id still holds the failed lookup. getResourceName returns
    // the full package:type/entry name. For example, if the first two lookups succeed and
    // backButton is absent, id is R.id.backButton and the message ends in a name of the form
    // package:id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so callers that catch or report it must expect
    // that class. Only the first missing id in lookup order is reported. Once that view is
    // supplied, a later missing id can still surface on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
