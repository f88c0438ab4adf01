/*
 * Binds the payment_custom_action_bar layout, a RelativeLayout holding three TextViews: sub_title,
 * timer and title. inflate hands the root to bind, which requires all three ids and throws naming
 * the first absent one. Fields are final, so each instance stays tied to the single view tree it
 * was built from.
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

public final class PaymentCustomActionBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views without checks; a caller using the constructor directly takes on the
   * non-null contract that bind otherwise enforces.
   */
  public PaymentCustomActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subTitle, @NonNull TextView timer, @NonNull TextView title) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_custom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCustomActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order sub_title, timer, title; for example, a layout lacking only title
    // passes the first two steps and then fails with title in the message.
    missingId: {
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, for instance when a
      // different layout's root is passed to bind.
      return new PaymentCustomActionBarBinding((RelativeLayout) rootView, subTitle, timer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
