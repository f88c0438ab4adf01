/*
 * Binds the ATM PIN layout, a LinearLayout root with one required TextView, bankname. inflate
 * creates the layout, and bind pulls out that text view so callers reach it through a field.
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

public final class AtmPinLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bankname;

  public AtmPinLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bankname) {
    this.rootView = rootView;
    this.bankname = bankname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtmPinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtmPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets its root. A given parent only supplies layout
    // params, unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.atm_pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtmPinLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports bankname; a layout lacking it never yields
      // a binding.
      id = R.id.bankname;
      TextView bankname = ViewBindings.findChildViewById(rootView, id);
      if (bankname == null) {
        break missingId;
      }

      // Casting to LinearLayout ties the binding to that root type; another root type throws
      // ClassCastException.
      return new AtmPinLayoutBinding((LinearLayout) rootView, bankname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
