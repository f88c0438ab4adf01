/*
 * Binds layout include_last_used_payment, a LinearLayout root holding an image, a text and a radio
 * button, to typed fields. Both inflate overloads load the layout and hand its root to bind. bind
 * finds each child by ID and builds the instance, or throws naming the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeLastUsedPaymentBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final LinearLayout lastUsedPaymentLayout;

  @NonNull
  public final RadioButton radio;

  /**
   * Arguments are not in field order: the icon comes first and the root second.
   */
  public IncludeLastUsedPaymentBinding(@NonNull ImageView bankIcon, @NonNull LinearLayout rootView,
      @NonNull LinearLayout lastUsedPaymentLayout, @NonNull RadioButton radio,
      @NonNull TextView bankName) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.lastUsedPaymentLayout = lastUsedPaymentLayout;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLastUsedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLastUsedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view. When attachToParent is true, parent must be non-null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.include_last_used_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLastUsedPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bank_icon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      // This field is the root itself rather than a child lookup, so it can never be missing. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout lastUsedPaymentLayout = (LinearLayout) rootView;

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      return new IncludeLastUsedPaymentBinding(bankIcon, (LinearLayout) rootView,
          lastUsedPaymentLayout, radio, bankName);
    }
    // id still holds the ID of the failed lookup. With the icon and name found but the radio
    // absent, the message names the radio ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
