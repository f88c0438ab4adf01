/*
 * Binds the payment_dynamic_dialog layout, a LinearLayout root with four TextViews: message,
 * offercode, offerdescription and title. Callers get an instance only from bind, directly or
 * through inflate, after all four ids have been found. A missing view produces a
 * NullPointerException that carries the id's resource name instead of a failure later on.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PaymentDynamicDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView offercode;

  @NonNull
  public final TextView offerdescription;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes the views in the same order as the fields, and callers must keep that
   * order because all four children share the TextView type.
   */
  public PaymentDynamicDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView offercode, @NonNull TextView offerdescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.offercode = offercode;
    this.offerdescription = offerdescription;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDynamicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDynamicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_dynamic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDynamicDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the first missing one; for
    // example, a layout with message but no offercode reports offercode.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.offercode;
      TextView offercode = ViewBindings.findChildViewById(rootView, id);
      if (offercode == null) {
        break missingId;
      }

      id = R.id.offerdescription;
      TextView offerdescription = ViewBindings.findChildViewById(rootView, id);
      if (offerdescription == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when the three earlier views were all found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast on the root fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new PaymentDynamicDialogBinding((LinearLayout) rootView, message, offercode,
          offerdescription, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
