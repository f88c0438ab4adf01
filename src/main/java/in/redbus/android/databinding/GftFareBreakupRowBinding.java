/*
 * Binds one gft_fare_breakup_row layout, a ConstraintLayout holding two TextViews for a label and
 * an amount. inflate creates the row and passes it to bind, which finds both children by id and
 * builds the object. Each inflated row gets its own instance.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unused")
public final class GftFareBreakupRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fareAmount;

  @NonNull
  public final TextView fareLabel;

  public GftFareBreakupRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fareAmount, @NonNull TextView fareLabel) {
    this.rootView = rootView;
    this.fareAmount = fareAmount;
    this.fareLabel = fareLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GftFareBreakupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not turned into layout
    // params. Use the three-argument form with the target container to get params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GftFareBreakupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gft_fare_breakup_row, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GftFareBreakupRowBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // fareAmount is looked up first, so if both children are missing the message names
      // fareAmount.
      id = R.id.fareAmount;
      TextView fareAmount = ViewBindings.findChildViewById(rootView, id);
      if (fareAmount == null) {
        break missingId;
      }

      id = R.id.fareLabel;
      TextView fareLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareLabel == null) {
        break missingId;
      }

      return new GftFareBreakupRowBinding((ConstraintLayout) rootView, fareAmount, fareLabel);
    }
    // Converts the failed id to its resource name so the NullPointerException message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
