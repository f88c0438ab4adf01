/*
 * Holds typed references to the children of the bpdp_seat_summary_toolbar layout, a
 * ConstraintLayout that BpdpSeatSummaryScreenBinding reaches through its layoutToolbar field. bind
 * can be called directly on an inflated view or by the screen binding on the included view. Either
 * way it checks twelve child IDs in declaration order and throws a NullPointerException naming the
 * first one missing. The inflate overloads only produce the root view and delegate to bind, and
 * getRoot returns the root that bind cast.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BpdpSeatSummaryToolbarBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView backArrow;
  /**
   * A Barrier is a ConstraintLayout helper that positions against a group of views and draws
   * nothing itself. bind still requires it to be present, like the visible children.
   */
  @NonNull
  public final Barrier backBarrier;
  @NonNull
  public final TextView boardingTime;
  @NonNull
  public final TextView date;
  @NonNull
  public final TextView destiantion;
  @NonNull
  public final TextView droppingTime;
  @NonNull
  public final TextView operatorName;
  @NonNull
  public final TextView seatType;
  @NonNull
  public final TextView source;
  @NonNull
  public final TextView tvRatingAverage;
  @NonNull
  public final TextView tvRatingCount;
  @NonNull
  public final TextView viewBusDetail;

  /**
   * Parameters follow the same order as the fields and the lookups in bind. Swapping two of the
   * same type, such as two TextViews, would still compile and bind the wrong views.
   */
  public BpdpSeatSummaryToolbarBinding(ConstraintLayout rootView, ImageView backArrow, Barrier backBarrier,
      TextView boardingTime, TextView date, TextView destiantion, TextView droppingTime, TextView operatorName,
      TextView seatType, TextView source, TextView tvRatingAverage, TextView tvRatingCount,
      TextView viewBusDetail) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backBarrier = backBarrier;
    this.boardingTime = boardingTime;
    this.date = date;
    this.destiantion = destiantion;
    this.droppingTime = droppingTime;
    this.operatorName = operatorName;
    this.seatType = seatType;
    this.source = source;
    this.tvRatingAverage = tvRatingAverage;
    this.tvRatingCount = tvRatingCount;
    this.viewBusDetail = viewBusDetail;
  }
  
  /**
   * Converts an inflated view into a binding object
   */
  @NonNull
  public static BpdpSeatSummaryToolbarBinding bind(@NonNull View rootView) {

    // Set before every lookup and read only after a failed one, so the error names exactly the ID
    // whose lookup returned null.
    int xmlId;

    // A null from any lookup breaks out of this block straight to the error path. The return
    // inside is reached only when all twelve lookups succeed.
    rootMissing: {
    xmlId = R.id.backArrow;
    ImageView backArrow = (ImageView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (backArrow == null) {
      break rootMissing;
    }

    xmlId = R.id.backBarrier;
    Barrier backBarrier = (Barrier)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (backBarrier == null) {
      break rootMissing;
    }

    xmlId = R.id.boardingTime;
    TextView boardingTime = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (boardingTime == null) {
      break rootMissing;
    }

    xmlId = R.id.date;
    TextView date = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (date == null) {
      break rootMissing;
    }

    xmlId = R.id.destiantion;
    TextView destiantion = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (destiantion == null) {
      break rootMissing;
    }

    xmlId = R.id.droppingTime;
    TextView droppingTime = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (droppingTime == null) {
      break rootMissing;
    }

    xmlId = R.id.operatorName;
    TextView operatorName = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (operatorName == null) {
      break rootMissing;
    }

    xmlId = R.id.seatType;
    TextView seatType = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (seatType == null) {
      break rootMissing;
    }

    xmlId = R.id.source;
    TextView source = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (source == null) {
      break rootMissing;
    }

    xmlId = R.id.tvRatingAverage;
    TextView tvRatingAverage = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (tvRatingAverage == null) {
      break rootMissing;
    }

    xmlId = R.id.tvRatingCount;
    TextView tvRatingCount = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (tvRatingCount == null) {
      break rootMissing;
    }

    xmlId = R.id.viewBusDetail;
    TextView viewBusDetail = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (viewBusDetail == null) {
      break rootMissing;
    }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child has been found.
      return new BpdpSeatSummaryToolbarBinding((ConstraintLayout) rootView, backArrow, backBarrier, boardingTime, date,
          destiantion, droppingTime, operatorName, seatType, source, tvRatingAverage, tvRatingCount, viewBusDetail);
    }
    // Turns the numeric ID back into its resource name so the message identifies the view, for
    // example one whose entry is date.
    String missingId = rootView.getResources().getResourceName(xmlId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds a new instance of BpdpSeatSummaryToolbarBinding.
   */
  @NonNull
  public static BpdpSeatSummaryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds a new instance of BpdpSeatSummaryToolbarBinding.
   */
  @NonNull
  public static BpdpSeatSummaryToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root, which bind needs. The
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.bpdp_seat_summary_toolbar, parent, false);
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
