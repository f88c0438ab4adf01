/*
 * Gives typed access to the views of the seat_selection_bottom_bar_new layout, a LinearLayout
 * bottom bar. Its views include fare and strike-through price text, seat counts, done and pay
 * buttons, a fare pager with its progress holder, and an included hot-deals nudge. inflate
 * produces the root and always delegates to bind. bind resolves each child by id in field order
 * and wraps the nudge include in its own binding. The first id that cannot be found is reported in
 * a NullPointerException, so a returned binding always has every field filled. The instance holds
 * no state beyond these final view references.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class SeatSelectionBottomBarNewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarSeatSelection;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView fare;

  /**
   * Not a separate child: bind passes the root view cast to LinearLayout, so this and rootView are
   * the same object.
   */
  @NonNull
  public final LinearLayout fareBreakupLayout;

  @NonNull
  public final LinearLayout fareBreakupTab;

  @NonNull
  public final TextView fareBreakupTabText;

  @NonNull
  public final ViewPager farePager;

  @NonNull
  public final ProgressBar fareProgress;

  @NonNull
  public final LinearLayout fareProgressHolder;

  /**
   * A nested binding for the included booking-nudge layout, not a plain view; reach its children
   * through its fields.
   */
  @NonNull
  public final ItemHotdealsBookingNudgeBinding hotDealFareLayout;

  @NonNull
  public final TextView offerTabText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView refundableTag;

  @NonNull
  public final TextView seatsSelected;

  @NonNull
  public final TextView seatsText;

  @NonNull
  public final ImageView showFareBreakupImg;

  @NonNull
  public final TextView strikePrice;

  @NonNull
  public final LinearLayout summaryContainer;

  /**
   * Assigns the references as given. Nothing here checks for null or for the shared root, so
   * values built outside bind are taken on trust.
   */
  public SeatSelectionBottomBarNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomBarSeatSelection, @NonNull Button doneButton,
      @NonNull TextView fare, @NonNull LinearLayout fareBreakupLayout,
      @NonNull LinearLayout fareBreakupTab, @NonNull TextView fareBreakupTabText,
      @NonNull ViewPager farePager, @NonNull ProgressBar fareProgress,
      @NonNull LinearLayout fareProgressHolder,
      @NonNull ItemHotdealsBookingNudgeBinding hotDealFareLayout,
      @NonNull TextView offerTabText, @NonNull Button payButton, @NonNull TextView refundableTag,
      @NonNull TextView seatsSelected, @NonNull TextView seatsText,
      @NonNull ImageView showFareBreakupImg, @NonNull TextView strikePrice,
      @NonNull LinearLayout summaryContainer) {
    this.rootView = rootView;
    this.bottomBarSeatSelection = bottomBarSeatSelection;
    this.doneButton = doneButton;
    this.fare = fare;
    this.fareBreakupLayout = fareBreakupLayout;
    this.fareBreakupTab = fareBreakupTab;
    this.fareBreakupTabText = fareBreakupTabText;
    this.farePager = farePager;
    this.fareProgress = fareProgress;
    this.fareProgressHolder = fareProgressHolder;
    this.hotDealFareLayout = hotDealFareLayout;
    this.offerTabText = offerTabText;
    this.payButton = payButton;
    this.refundableTag = refundableTag;
    this.seatsSelected = seatsSelected;
    this.seatsText = seatsText;
    this.showFareBreakupImg = showFareBreakupImg;
    this.strikePrice = strikePrice;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionBottomBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionBottomBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_selection_bottom_bar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionBottomBarNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming exactly the view that was
      // not found.
      id = R.id.bottomBarSeatSelection;
      RelativeLayout bottomBarSeatSelection = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSeatSelection == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      // fare_breakup_layout is the root's own id, and findChildViewById looks only at descendants,
      // so the root is used directly.
      LinearLayout fareBreakupLayout = (LinearLayout) rootView;

      id = R.id.fare_breakup_tab;
      LinearLayout fareBreakupTab = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupTab == null) {
        break missingId;
      }

      id = R.id.fare_breakup_tab_text;
      TextView fareBreakupTabText = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakupTabText == null) {
        break missingId;
      }

      id = R.id.farePager;
      ViewPager farePager = ViewBindings.findChildViewById(rootView, id);
      if (farePager == null) {
        break missingId;
      }

      id = R.id.fare_progress;
      ProgressBar fareProgress = ViewBindings.findChildViewById(rootView, id);
      if (fareProgress == null) {
        break missingId;
      }

      id = R.id.fare_progress_holder;
      LinearLayout fareProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (fareProgressHolder == null) {
        break missingId;
      }

      id = R.id.hotDealFareLayout;
      View hotDealFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotDealFareLayout == null) {
        break missingId;
      }
      // Binding the include runs its own lookups on that layout's children. A failure there
      // propagates out of this method, and no bottom-bar binding is returned.
      ItemHotdealsBookingNudgeBinding binding_hotDealFareLayout = ItemHotdealsBookingNudgeBinding.bind(hotDealFareLayout);

      id = R.id.offer_tab_text;
      TextView offerTabText = ViewBindings.findChildViewById(rootView, id);
      if (offerTabText == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.refundableTag;
      TextView refundableTag = ViewBindings.findChildViewById(rootView, id);
      if (refundableTag == null) {
        break missingId;
      }

      id = R.id.seatsSelected;
      TextView seatsSelected = ViewBindings.findChildViewById(rootView, id);
      if (seatsSelected == null) {
        break missingId;
      }

      id = R.id.seats_text;
      TextView seatsText = ViewBindings.findChildViewById(rootView, id);
      if (seatsText == null) {
        break missingId;
      }

      id = R.id.show_fare_breakup_img;
      ImageView showFareBreakupImg = ViewBindings.findChildViewById(rootView, id);
      if (showFareBreakupImg == null) {
        break missingId;
      }

      id = R.id.strike_price;
      TextView strikePrice = ViewBindings.findChildViewById(rootView, id);
      if (strikePrice == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all required children were found.
      id = R.id.summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several are the same view
      // type, so a swap would still compile but wire fields to the wrong views.
      return new SeatSelectionBottomBarNewBinding((LinearLayout) rootView,
          bottomBarSeatSelection, doneButton, fare, fareBreakupLayout, fareBreakupTab,
          fareBreakupTabText, farePager, fareProgress, fareProgressHolder, binding_hotDealFareLayout,
          offerTabText, payButton, refundableTag, seatsSelected, seatsText, showFareBreakupImg,
          strikePrice, summaryContainer);
    }
    // Example: with refundableTag absent, the earlier lookups pass and the break happens with id
    // equal to R.id.refundableTag. The message then ends in a name of the form
    // package:id/refundableTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
