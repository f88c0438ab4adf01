/*
 * Binds one row of the cancelation_policy_row layout, a LinearLayout holding two required
 * TextViews. The inflate overloads inflate the row and give its root to bind. bind looks up
 * amenity_canc_name and then canc_charges, and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException naming the first id that is missing.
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

public final class CancelationPolicyRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView amenityCancName;

  @NonNull
  public final TextView cancCharges;

  /**
   * Stores the two TextViews unchecked; bind makes sure both came from the row's view tree.
   */
  public CancelationPolicyRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amenityCancName, @NonNull TextView cancCharges) {
    this.root = rootView;
    this.amenityCancName = amenityCancName;
    this.cancCharges = cancCharges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CancelationPolicyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelationPolicyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach set to false, the row gets layout params for that parent but is
    // attached only by the explicit addView.
    View root = inflater.inflate(R.layout.cancelation_policy_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelationPolicyRowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup jump straight to the shared error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.amenity_canc_name;
      TextView amenityCancName = ViewBindings.findChildViewById(rootView, id);
      if (amenityCancName == null) {
        break missingId;
      }

      id = R.id.canc_charges;
      TextView cancCharges = ViewBindings.findChildViewById(rootView, id);
      if (cancCharges == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new CancelationPolicyRowBinding((LinearLayout) rootView, amenityCancName, cancCharges);
    }
    // Reached only through a break; if amenity_canc_name is missing, its name is reported and
    // canc_charges is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
