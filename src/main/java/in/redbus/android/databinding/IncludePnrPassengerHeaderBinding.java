/*
 * Binds the include_pnr_passenger_header layout to a holder with typed fields. inflate expands the
 * layout and passes its root to bind, which looks up the pnr_number TextView and wraps it together
 * with the root LinearLayout. bind either returns a complete holder or throws, so no caller ever
 * gets a holder with a missing view.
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

public final class IncludePnrPassengerHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView pnrNumber;

  public IncludePnrPassengerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pnrNumber) {
    this.rootView = rootView;
    this.pnrNumber = pnrNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePnrPassengerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePnrPassengerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the parent supplies layout parameters but does
    // not adopt the view; attaching is done separately so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.include_pnr_passenger_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePnrPassengerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pnr_number;
      TextView pnrNumber = ViewBindings.findChildViewById(rootView, id);
      if (pnrNumber == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view message.
      return new IncludePnrPassengerHeaderBinding((LinearLayout) rootView, pnrNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
