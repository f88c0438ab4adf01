/*
 * Holds typed references to the views of the bpdp_seat_summary_screen layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates that layout and hands the root to bind. bind
 * looks up each required child by its resource ID, binds the nested toolbar through
 * BpdpSeatSummaryToolbarBinding.bind, and passes everything to the constructor. Lookups run in a
 * fixed order, and the first absent view stops bind with a NullPointerException naming its ID, so
 * an instance returned by bind has every field set. Callers reach the top-level view through
 * getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class BpdpSeatSummaryScreenBinding implements ViewBinding {

  /**
   * Root of the inflated hierarchy, returned by getRoot. bind fills it by casting the view it was
   * given, and the cast runs only after every child is found, so a root that is not a
   * ConstraintLayout throws ClassCastException at that last step.
   */
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout bpLayout;
  @NonNull
  public final CardView cardBp;
  @NonNull
  public final CardView cardDp;
  @NonNull
  public final CardView cardSeat;
  @NonNull
  public final ConstraintLayout dpLayout;
  @NonNull
  public final TextView labelTaxes;
  @NonNull
  public final ConstraintLayout layoutFareDetail;
  /**
   * Holds the binding of the included toolbar rather than a plain view, so its children are
   * reached as layoutToolbar.backArrow and so on.
   */
  @NonNull
  public final BpdpSeatSummaryToolbarBinding layoutToolbar;
  @NonNull
  public final RBQuoteLoader quotesLoader;
  @NonNull
  public final TextView strikeThroughPrice;
  @NonNull
  public final TextView textChangeSeat;
  @NonNull
  public final TextView textFare;
  @NonNull
  public final TextView textFillPaxDetail;
  @NonNull
  public final TextView textSeats;
  @NonNull
  public final Toolbar toolBar;

  /**
   * Stores the references as given without checking them. Only bind confirms that none is null, so
   * code that calls this constructor directly must do that itself.
   */
  public BpdpSeatSummaryScreenBinding(ConstraintLayout rootView, ConstraintLayout bpLayout, CardView cardBp,
      CardView cardDp, CardView cardSeat, ConstraintLayout dpLayout, TextView labelTaxes,
      ConstraintLayout layoutFareDetail, BpdpSeatSummaryToolbarBinding layoutToolbar, RBQuoteLoader quotesLoader,
      TextView strikeThroughPrice, TextView textChangeSeat, TextView textFare, TextView textFillPaxDetail,
      TextView textSeats, Toolbar toolBar) {
    this.rootView = rootView;
    this.bpLayout = bpLayout;
    this.cardBp = cardBp;
    this.cardDp = cardDp;
    this.cardSeat = cardSeat;
    this.dpLayout = dpLayout;
    this.labelTaxes = labelTaxes;
    this.layoutFareDetail = layoutFareDetail;
    this.layoutToolbar = layoutToolbar;
    this.quotesLoader = quotesLoader;
    this.strikeThroughPrice = strikeThroughPrice;
    this.textChangeSeat = textChangeSeat;
    this.textFare = textFare;
    this.textFillPaxDetail = textFillPaxDetail;
    this.textSeats = textSeats;
    this.toolBar = toolBar;
  }

  /**
   * Converts an inflated view into a binding object
   */
  @NonNull
  public static BpdpSeatSummaryScreenBinding bind(@NonNull View rootView) {

    // Declared outside the labeled block and set just before each lookup. When a lookup fails it
    // still holds that view's ID, so the code after the block can name it.
    int xmlId;

    // Any failed lookup breaks out of this block and skips the return. Only falling through every
    // check reaches the constructor call.
    rootMissing: {
    xmlId = R.id.bpLayout;
    ConstraintLayout bpLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (bpLayout == null) {
      break rootMissing;
    }

    xmlId = R.id.cardBp;
    CardView cardBp = (CardView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (cardBp == null) {
      break rootMissing;
    }

    xmlId = R.id.cardDp;
    CardView cardDp = (CardView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (cardDp == null) {
      break rootMissing;
    }

    xmlId = R.id.cardSeat;
    CardView cardSeat = (CardView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (cardSeat == null) {
      break rootMissing;
    }

    xmlId = R.id.dpLayout;
    ConstraintLayout dpLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (dpLayout == null) {
      break rootMissing;
    }

    xmlId = R.id.labelTaxes;
    TextView labelTaxes = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (labelTaxes == null) {
      break rootMissing;
    }

    xmlId = R.id.layoutFareDetail;
    ConstraintLayout layoutFareDetail = (ConstraintLayout)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (layoutFareDetail == null) {
      break rootMissing;
    }

    xmlId = R.id.layoutToolbar;
    // Fetched as a plain View, not cast to a widget type, because the toolbar binding below binds
    // it.
    View _layoutToolbarView = ViewBindings.findChildViewById(rootView, xmlId);
    if (_layoutToolbarView == null) {
      break rootMissing;
    }
    // The nested bind runs the same checks on the toolbar's children and throws its own
    // NullPointerException if one is absent. A failure there names a toolbar child, not
    // layoutToolbar.
    BpdpSeatSummaryToolbarBinding layoutToolbar = BpdpSeatSummaryToolbarBinding.bind(_layoutToolbarView);

    xmlId = R.id.quotesLoader;
    RBQuoteLoader quotesLoader = (RBQuoteLoader)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (quotesLoader == null) {
      break rootMissing;
    }

    xmlId = R.id.strike_through_price;
    TextView strikeThroughPrice = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (strikeThroughPrice == null) {
      break rootMissing;
    }

    xmlId = R.id.textChangeSeat;
    TextView textChangeSeat = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (textChangeSeat == null) {
      break rootMissing;
    }

    xmlId = R.id.textFare;
    TextView textFare = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (textFare == null) {
      break rootMissing;
    }

    xmlId = R.id.textFillPaxDetail;
    TextView textFillPaxDetail = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (textFillPaxDetail == null) {
      break rootMissing;
    }

    xmlId = R.id.textSeats;
    TextView textSeats = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (textSeats == null) {
      break rootMissing;
    }

    xmlId = R.id.toolBar;
    Toolbar toolBar = (Toolbar)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (toolBar == null) {
      break rootMissing;
    }

      return new BpdpSeatSummaryScreenBinding((ConstraintLayout) rootView, bpLayout, cardBp, cardDp, cardSeat,
          dpLayout, labelTaxes, layoutFareDetail, layoutToolbar, quotesLoader, strikeThroughPrice, textChangeSeat,
          textFare, textFillPaxDetail, textSeats, toolBar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example,
    // when textFare is absent the message ends with a name whose type/entry part is id/textFare.
    String missingId = rootView.getResources().getResourceName(xmlId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds a new instance of BpdpSeatSummaryScreenBinding.
   */
  @NonNull
  public static BpdpSeatSummaryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds a new instance of BpdpSeatSummaryScreenBinding.
   */
  @NonNull
  public static BpdpSeatSummaryScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the inflated root that bind needs. The parent, when given, is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.bpdp_seat_summary_screen, parent, false);
    // addView is called on parent directly, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot()
  {
    return rootView;
  }
}
