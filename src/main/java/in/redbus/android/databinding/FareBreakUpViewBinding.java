/*
 * Gives typed access to the four required children of the fare_break_up_view layout, whose root is
 * itself a FareBreakUpView. inflate builds the tree from the layout and passes its root to bind.
 * bind checks pay_now, pay_text, payable_amount_container and payable_amount_text in that order
 * and stops at the first one that is missing. The root fills both rootView and fareBreakUpView, so
 * the two fields always refer to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.FareBreakUpView;

public final class FareBreakUpViewBinding implements ViewBinding {
  @NonNull
  public final FareBreakUpView rootView;

  @NonNull
  public final FareBreakUpView fareBreakUpView;

  /**
   * payNow is a TextView while payText is a Button; the field types must match the layout's
   * widgets, or the lookups below fail with ClassCastException.
   */
  @NonNull
  public final TextView payNow;

  @NonNull
  public final Button payText;

  @NonNull
  public final LinearLayout payableAmountContainer;

  @NonNull
  public final TextView payableAmountText;

  public FareBreakUpViewBinding(@NonNull FareBreakUpView rootView,
      @NonNull FareBreakUpView fareBreakUpView, @NonNull TextView payNow, @NonNull Button payText,
      @NonNull LinearLayout payableAmountContainer, @NonNull TextView payableAmountText) {
    this.rootView = rootView;
    this.fareBreakUpView = fareBreakUpView;
    this.payNow = payNow;
    this.payText = payText;
    this.payableAmountContainer = payableAmountContainer;
    this.payableAmountText = payableAmountText;
  }

  @Override
  @NonNull
  public FareBreakUpView getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root take its layout params from parent
    // while inflate still returns the root itself.
    View root = inflater.inflate(R.layout.fare_break_up_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with inflate(inflater) the flag is false,
      // so null is never dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakUpViewBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    FareBreakUpView fareBreakUpView = (FareBreakUpView) rootView;

    // The cast to FareBreakUpView above runs before any lookup, so a root of another type fails
    // with ClassCastException, not with the missing-view error.
    int id;
    // Because lookups run in a fixed order, a layout missing several children reports only the
    // first, e.g. pay_now before pay_text.
    missingId: {
      id = R.id.pay_now;
      TextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.pay_text;
      Button payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.payable_amount_container;
      LinearLayout payableAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (payableAmountContainer == null) {
        break missingId;
      }

      id = R.id.payable_amount_text;
      TextView payableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payableAmountText == null) {
        break missingId;
      }

      return new FareBreakUpViewBinding((FareBreakUpView) rootView, fareBreakUpView, payNow,
          payText, payableAmountContainer, payableAmountText);
    }
    // The exception carries the resource name of the id that failed, for example
    // in.redbus.android:id/pay_text when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
