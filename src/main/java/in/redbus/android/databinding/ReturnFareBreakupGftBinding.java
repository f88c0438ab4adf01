/*
 * Gives typed access to a return-fare breakup block: a ConstraintLayout root with a RecyclerView
 * and three TextViews. inflate creates the view tree and passes the root to bind, which checks
 * each child by id and throws on the first one absent. returnFareBreakup is the root itself and is
 * not looked up as a child. The constructor takes its arguments in a different order from the
 * fields, so bind and any other caller must follow the constructor's order.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ReturnFareBreakupGftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView when the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout returnFareBreakup;

  @NonNull
  public final TextView rtBaseFareLabel;

  @NonNull
  public final RecyclerView rtGftFareBreakup;

  @NonNull
  public final TextView rtTotalChargeLabel;

  @NonNull
  public final TextView rtTotalGftAmount;

  /**
   * The three TextViews come first and the RecyclerView comes last, unlike the field order. The
   * three TextView parameters share one type, so passing two of them in swapped order still
   * compiles and only shows up as the wrong view being updated.
   */
  public ReturnFareBreakupGftBinding(@NonNull TextView rtBaseFareLabel,
      @NonNull TextView rtTotalChargeLabel, @NonNull TextView rtTotalGftAmount,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout returnFareBreakup,
      @NonNull RecyclerView rtGftFareBreakup) {
    this.rootView = rootView;
    this.returnFareBreakup = returnFareBreakup;
    this.rtBaseFareLabel = rtBaseFareLabel;
    this.rtGftFareBreakup = rtGftFareBreakup;
    this.rtTotalChargeLabel = rtTotalChargeLabel;
    this.rtTotalGftAmount = rtTotalGftAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnFareBreakupGftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnFareBreakupGftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, and attaching happens only below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.return_fare_breakup_gft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnFareBreakupGftBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root by a cast, before the child lookups, so a non-ConstraintLayout root
      // fails here first.
      ConstraintLayout returnFareBreakup = (ConstraintLayout) rootView;

      id = R.id.rtBaseFareLabel;
      TextView rtBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtBaseFareLabel == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case names. Each must match the layout's id exactly,
      // or this lookup comes back null and the exception names the id.
      id = R.id.rt_gft_fare_breakup;
      RecyclerView rtGftFareBreakup = ViewBindings.findChildViewById(rootView, id);
      if (rtGftFareBreakup == null) {
        break missingId;
      }

      id = R.id.rtTotalChargeLabel;
      TextView rtTotalChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtTotalChargeLabel == null) {
        break missingId;
      }

      id = R.id.rtTotalGftAmount;
      TextView rtTotalGftAmount = ViewBindings.findChildViewById(rootView, id);
      if (rtTotalGftAmount == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which puts the TextViews ahead of
      // the two roots and the list.
      return new ReturnFareBreakupGftBinding(rtBaseFareLabel, rtTotalChargeLabel,
          rtTotalGftAmount, (ConstraintLayout) rootView, returnFareBreakup, rtGftFareBreakup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
