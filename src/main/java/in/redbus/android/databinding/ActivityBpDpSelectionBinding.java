/*
 * Resolves the views of the boarding- and dropping-point selection screen layout into typed, final
 * references, so callers can use them without repeated id lookups. The two inflate methods inflate
 * R.layout.activity_bp_dp_selection and both end in bind. bind finds each required child by id, in
 * a fixed order, and wraps each included sub-layout in its own binding object. It either builds a
 * fully populated instance or throws on the first id it cannot find. The object keeps no mutable
 * state, so one instance stays valid for as long as its view tree does.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.LMBNudgeView;
import in.redbus.android.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the top-level view
 * through getRoot. Each field is filled once by the constructor and never changes afterwards.
 */
public final class ActivityBpDpSelectionBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout. bind passes the same cast root object in as parentView,
   * so both fields refer to one view.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ComposeView bpDpPromoView;

  @NonNull
  public final BpDpRedDealsLayoutBinding bpDpRedDealsLayout;

  @NonNull
  public final ComposeView composeViewConnectingRoutes;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final LinearLayout layoutBoardingPoint;

  @NonNull
  public final LinearLayout layoutBpDpHeader;

  /**
   * layoutBpIndicator, layoutDpIndicator and layoutOnlyDpIndicator share one binding class over
   * separate included copies of the same layout. Each wraps a different subtree, found under its
   * own id, so updating one leaves the other two unchanged.
   */
  @NonNull
  public final CalendarTabIndicatorBinding layoutBpIndicator;

  @NonNull
  public final CalendarTabIndicatorBinding layoutDpIndicator;

  @NonNull
  public final LinearLayout layoutDroppingPoint;

  /**
   * A nested binding for the included in-transit route layout, built from the view found under
   * R.id.layoutInTransist.
   */
  @NonNull
  public final LayoutInTransistRouteBinding layoutInTransist;

  @NonNull
  public final LinearLayout layoutOnlyBpHeader;

  @NonNull
  public final CalendarTabIndicatorBinding layoutOnlyDpIndicator;

  @NonNull
  public final ConstraintLayout layoutRedDealsPrice;

  @NonNull
  public final LMBNudgeView lmbNextBpContainer;

  /**
   * A nested binding over the included view found under R.id.otg_banner, not the raw view itself.
   */
  @NonNull
  public final IncludeOtgBpdpBinding otgBanner;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same instance
   * as rootView.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorHeaderContent;

  @NonNull
  public final View separatorPromoContent;

  @NonNull
  public final TextView textBoardingPoint;

  @NonNull
  public final TextView textBoardingTitle;

  @NonNull
  public final TextView textDroppingPoint;

  @NonNull
  public final TextView textDroppingTitle;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final TextView textOnlyBoardingPoint;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBasePrice;

  @NonNull
  public final TextView txtCountSeat;

  @NonNull
  public final TextView txtFinalPrice;

  @NonNull
  public final TextView txtSeatNo;

  @NonNull
  public final ViewPager viewPagerBpDpPoint;

  /**
   * Only stores references and does no lookups or null checks of its own. The non-null guarantee
   * therefore comes from bind, which reaches this call only after every lookup has succeeded.
   */
  public ActivityBpDpSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ComposeView bpDpPromoView,
      @NonNull BpDpRedDealsLayoutBinding bpDpRedDealsLayout,
      @NonNull ComposeView composeViewConnectingRoutes,
      @NonNull AppBarLayout customAppBarLayout, @NonNull View divider,
      @NonNull LinearLayout group, @NonNull ImageButton imgBack,
      @NonNull LinearLayout layoutBoardingPoint, @NonNull LinearLayout layoutBpDpHeader,
      @NonNull CalendarTabIndicatorBinding layoutBpIndicator,
      @NonNull CalendarTabIndicatorBinding layoutDpIndicator,
      @NonNull LinearLayout layoutDroppingPoint, @NonNull LayoutInTransistRouteBinding layoutInTransist,
      @NonNull LinearLayout layoutOnlyBpHeader,
      @NonNull CalendarTabIndicatorBinding layoutOnlyDpIndicator,
      @NonNull ConstraintLayout layoutRedDealsPrice, @NonNull LMBNudgeView lmbNextBpContainer,
      @NonNull IncludeOtgBpdpBinding otgBanner, @NonNull RelativeLayout parentView,
      @NonNull Button proceedButton, @NonNull View separator,
      @NonNull View separatorHeaderContent, @NonNull View separatorPromoContent,
      @NonNull TextView textBoardingPoint, @NonNull TextView textBoardingTitle,
      @NonNull TextView textDroppingPoint, @NonNull TextView textDroppingTitle,
      @NonNull TextView textNext, @NonNull TextView textOnlyBoardingPoint,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar, @NonNull TextView txtBasePrice,
      @NonNull TextView txtCountSeat, @NonNull TextView txtFinalPrice,
      @NonNull TextView txtSeatNo, @NonNull ViewPager viewPagerBpDpPoint) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bpDpPromoView = bpDpPromoView;
    this.bpDpRedDealsLayout = bpDpRedDealsLayout;
    this.composeViewConnectingRoutes = composeViewConnectingRoutes;
    this.customAppBarLayout = customAppBarLayout;
    this.divider = divider;
    this.group = group;
    this.imgBack = imgBack;
    this.layoutBoardingPoint = layoutBoardingPoint;
    this.layoutBpDpHeader = layoutBpDpHeader;
    this.layoutBpIndicator = layoutBpIndicator;
    this.layoutDpIndicator = layoutDpIndicator;
    this.layoutDroppingPoint = layoutDroppingPoint;
    this.layoutInTransist = layoutInTransist;
    this.layoutOnlyBpHeader = layoutOnlyBpHeader;
    this.layoutOnlyDpIndicator = layoutOnlyDpIndicator;
    this.layoutRedDealsPrice = layoutRedDealsPrice;
    this.lmbNextBpContainer = lmbNextBpContainer;
    this.otgBanner = otgBanner;
    this.parentView = parentView;
    this.proceedButton = proceedButton;
    this.separator = separator;
    this.separatorHeaderContent = separatorHeaderContent;
    this.separatorPromoContent = separatorPromoContent;
    this.textBoardingPoint = textBoardingPoint;
    this.textBoardingTitle = textBoardingTitle;
    this.textDroppingPoint = textDroppingPoint;
    this.textDroppingTitle = textDroppingTitle;
    this.textNext = textNext;
    this.textOnlyBoardingPoint = textOnlyBoardingPoint;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.txtBasePrice = txtBasePrice;
    this.txtCountSeat = txtCountSeat;
    this.txtFinalPrice = txtFinalPrice;
    this.txtSeatNo = txtSeatNo;
    this.viewPagerBpDpPoint = viewPagerBpDpPoint;
  }

  /**
   * Returns the stored root. This is the view to attach to a window or parent after
   * inflate(inflater) has been used.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. With no parent, LayoutInflater cannot apply the root
   * element's layout_* attributes, so the caller must give the root suitable layout params when
   * attaching it.
   */
  @NonNull
  public static ActivityBpDpSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent. With a null parent, the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityBpDpSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so parent is used only to build the root's layout
    // params. Attaching is done separately by addView, which means bind sees the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_bp_dp_selection, parent, false);
    if (attachToParent) {
      // Adds the root at the end of parent's children, after inflation has completed.
      parent.addView(root);
    }
    // Both the attached and unattached paths resolve the same root, so the returned binding is the
    // same either way.
    return bind(root);
  }

  /**
   * Throws if any required view is absent, so a caller never gets a partially filled binding.
   * Lookups run in the order written, and the first missing id stops the search.
   */
  @NonNull
  public static ActivityBpDpSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Every failure leaves this labelled block by break and falls through to the exception after
    // it. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.bottomLayout;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // matches. The generic return type is assigned straight to ConstraintLayout here, so a view
      // of another class under this id would fail with a ClassCastException, not a missing-id
      // error.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bp_dp_promo_view;
      ComposeView bpDpPromoView = ViewBindings.findChildViewById(rootView, id);
      if (bpDpPromoView == null) {
        break missingId;
      }

      id = R.id.bpDpRedDealsLayout;
      View bpDpRedDealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpDpRedDealsLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so the included layout's own required views are checked
      // here, before any of the lookups that follow. A failure inside it propagates out of this
      // method unchanged.
      BpDpRedDealsLayoutBinding binding_bpDpRedDealsLayout = BpDpRedDealsLayoutBinding.bind(bpDpRedDealsLayout);

      id = R.id.composeViewConnectingRoutes;
      ComposeView composeViewConnectingRoutes = ViewBindings.findChildViewById(rootView, id);
      if (composeViewConnectingRoutes == null) {
        break missingId;
      }

      id = R.id.customAppBarLayout;
      AppBarLayout customAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAppBarLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_boarding_point;
      LinearLayout layoutBoardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardingPoint == null) {
        break missingId;
      }

      id = R.id.layout_bp_dp_header;
      LinearLayout layoutBpDpHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpDpHeader == null) {
        break missingId;
      }

      id = R.id.layout_bp_indicator;
      View layoutBpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpIndicator == null) {
        break missingId;
      }
      // The three indicator includes are wrapped in separate bind calls. Each of their ids must be
      // present on its own, even though all three use the same layout.
      CalendarTabIndicatorBinding binding_layoutBpIndicator = CalendarTabIndicatorBinding.bind(layoutBpIndicator);

      id = R.id.layout_dp_indicator;
      View layoutDpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutDpIndicator == null) {
        break missingId;
      }
      CalendarTabIndicatorBinding binding_layoutDpIndicator = CalendarTabIndicatorBinding.bind(layoutDpIndicator);

      id = R.id.layout_dropping_point;
      LinearLayout layoutDroppingPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutDroppingPoint == null) {
        break missingId;
      }

      id = R.id.layoutInTransist;
      View layoutInTransist = ViewBindings.findChildViewById(rootView, id);
      if (layoutInTransist == null) {
        break missingId;
      }
      // Wraps the in-transit include as soon as it is found, following the same pattern as the
      // other nested bindings.
      LayoutInTransistRouteBinding binding_layoutInTransist = LayoutInTransistRouteBinding.bind(layoutInTransist);

      id = R.id.layout_only_bp_header;
      LinearLayout layoutOnlyBpHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyBpHeader == null) {
        break missingId;
      }

      id = R.id.layout_only_dp_indicator;
      View layoutOnlyDpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyDpIndicator == null) {
        break missingId;
      }
      CalendarTabIndicatorBinding binding_layoutOnlyDpIndicator = CalendarTabIndicatorBinding.bind(layoutOnlyDpIndicator);

      id = R.id.layoutRedDealsPrice;
      ConstraintLayout layoutRedDealsPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedDealsPrice == null) {
        break missingId;
      }

      id = R.id.lmbNextBpContainer;
      LMBNudgeView lmbNextBpContainer = ViewBindings.findChildViewById(rootView, id);
      if (lmbNextBpContainer == null) {
        break missingId;
      }

      id = R.id.otg_banner;
      View otgBanner = ViewBindings.findChildViewById(rootView, id);
      if (otgBanner == null) {
        break missingId;
      }
      // The last nested binding. Every later lookup returns a plain view.
      IncludeOtgBpdpBinding binding_otgBanner = IncludeOtgBpdpBinding.bind(otgBanner);

      // A direct cast with no lookup. If the layout's root were ever a different type, for example
      // a FrameLayout, bind would throw a ClassCastException here, before the remaining ids are
      // checked, and not the missing-view exception.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // The lookups from here to the end resume the per-id pattern. A failure at any of them
      // reports that id even when earlier views were all found.
      id = R.id.proceedButton;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_header_content;
      View separatorHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (separatorHeaderContent == null) {
        break missingId;
      }

      id = R.id.separator_promo_content;
      View separatorPromoContent = ViewBindings.findChildViewById(rootView, id);
      if (separatorPromoContent == null) {
        break missingId;
      }

      // The boarding and dropping text views are all required. A layout variant that leaves one of
      // them out would make bind fail, not leave the field null.
      id = R.id.text_boarding_point;
      TextView textBoardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (textBoardingPoint == null) {
        break missingId;
      }

      id = R.id.text_boarding_title;
      TextView textBoardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBoardingTitle == null) {
        break missingId;
      }

      id = R.id.text_dropping_point;
      TextView textDroppingPoint = ViewBindings.findChildViewById(rootView, id);
      if (textDroppingPoint == null) {
        break missingId;
      }

      id = R.id.text_dropping_title;
      TextView textDroppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDroppingTitle == null) {
        break missingId;
      }

      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.text_only_boarding_point;
      TextView textOnlyBoardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (textOnlyBoardingPoint == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // txtBasePrice, txtCountSeat, txtFinalPrice and txtSeatNo are checked one after another. For
      // example, if only txtCountSeat is absent, the base price lookup succeeds and the id
      // reported is the count one.
      id = R.id.txtBasePrice;
      TextView txtBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBasePrice == null) {
        break missingId;
      }

      id = R.id.txtCountSeat;
      TextView txtCountSeat = ViewBindings.findChildViewById(rootView, id);
      if (txtCountSeat == null) {
        break missingId;
      }

      id = R.id.txtFinalPrice;
      TextView txtFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalPrice == null) {
        break missingId;
      }

      id = R.id.txtSeatNo;
      TextView txtSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatNo == null) {
        break missingId;
      }

      // The final required lookup. Reaching the return below means all of the ids resolved.
      id = R.id.view_pager_bp_dp_point;
      ViewPager viewPagerBpDpPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBpDpPoint == null) {
        break missingId;
      }

      // Passes the nested binding objects, not their raw views, to the include fields. The cast
      // root is passed as rootView and again, through parentView, so both fields hold the same
      // instance.
      return new ActivityBpDpSelectionBinding((RelativeLayout) rootView, bottomLayout,
          bpDpPromoView, binding_bpDpRedDealsLayout, composeViewConnectingRoutes,
          customAppBarLayout, divider, group, imgBack, layoutBoardingPoint, layoutBpDpHeader,
          binding_layoutBpIndicator, binding_layoutDpIndicator, layoutDroppingPoint,
          binding_layoutInTransist, layoutOnlyBpHeader, binding_layoutOnlyDpIndicator,
          layoutRedDealsPrice, lmbNextBpContainer, binding_otgBanner, parentView, proceedButton,
          separator, separatorHeaderContent, separatorPromoContent, textBoardingPoint,
          textBoardingTitle, textDroppingPoint, textDroppingTitle, textNext, textOnlyBoardingPoint,
          textTitle, toolbar, txtBasePrice, txtCountSeat, txtFinalPrice, txtSeatNo,
          viewPagerBpDpPoint);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into the "package:type/entry" form, so a missing toolbar gives a name ending in
    // ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, because lookups stop at the first break. Other absent
    // ids stay unreported until this one is resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
