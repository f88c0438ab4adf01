/*
 * Wraps the fare_break_up_dialog layout so callers reach its views as typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind; bind
 * can also be called directly on a tree inflated elsewhere. bind resolves the two required
 * children by id and builds the instance only when both are found, so no field is ever null. The
 * RelativeLayout root fills both rootView and container, so those two fields are the same object
 * and need no lookup.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.customerDetails.LinearListView;

public final class FareBreakUpDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearListView fareBreakUpList;

  @NonNull
  public final TextView payableAmountText;

  public FareBreakUpDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearListView fareBreakUpList,
      @NonNull TextView payableAmountText) {
    this.rootView = rootView;
    this.container = container;
    this.fareBreakUpList = fareBreakUpList;
    this.payableAmountText = payableAmountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to create layout params from, so the root's
    // layout_ attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fare_break_up_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakUpDialogBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path; reaching the
    // return inside means every lookup succeeded.
    missingId: {
      id = in.redbus.android.R.id.fare_break_up_list;
      LinearListView fareBreakUpList = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUpList == null) {
        break missingId;
      }

      id = in.redbus.android.R.id.payable_amount_text;
      TextView payableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payableAmountText == null) {
        break missingId;
      }

      return new FareBreakUpDialogBinding((RelativeLayout) rootView, container, fareBreakUpList,
          payableAmountText);
    }
    // getResourceName turns the numeric id into a full name such as
    // in.redbus.android:id/payable_amount_text, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
