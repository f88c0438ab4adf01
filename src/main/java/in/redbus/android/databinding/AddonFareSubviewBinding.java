/*
 * Binds the addon_fare_subview layout to typed fields. There are five text views under a
 * constraint-layout root. inflate builds the tree and defers to bind, which looks each text view
 * up by ID in field order and returns them together, or throws naming the first one missing.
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

public final class AddonFareSubviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addonFare;

  @NonNull
  public final TextView addonFareOrignal;

  @NonNull
  public final TextView addonName;

  @NonNull
  public final TextView addonRemove;

  @NonNull
  public final TextView addonUnits;

  public AddonFareSubviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addonFare,
      @NonNull TextView addonFareOrignal, @NonNull TextView addonName,
      @NonNull TextView addonRemove, @NonNull TextView addonUnits) {
    this.rootView = rootView;
    this.addonFare = addonFare;
    this.addonFareOrignal = addonFareOrignal;
    this.addonName = addonName;
    this.addonRemove = addonRemove;
    this.addonUnits = addonUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonFareSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonFareSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself; when attachToParent is true it is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.addon_fare_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonFareSubviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so whichever break fires, the code after
    // this block knows which child was missing.
    missingId: {
      id = R.id.addon_fare;
      TextView addonFare = ViewBindings.findChildViewById(rootView, R.id.addon_fare);
      if (addonFare == null) {
        break missingId;
      }

      id = R.id.addon_fare_orignal;
      // The field and ID keep the spelling addon_fare_orignal, so a layout using any other
      // spelling fails this lookup.
      TextView addonFareOrignal = ViewBindings.findChildViewById(rootView, R.id.addon_fare_orignal);
      if (addonFareOrignal == null) {
        break missingId;
      }

      id = R.id.addon_name;
      TextView addonName = ViewBindings.findChildViewById(rootView, R.id.addon_name);
      if (addonName == null) {
        break missingId;
      }

      id = R.id.addon_remove;
      TextView addonRemove = ViewBindings.findChildViewById(rootView, R.id.addon_remove);
      if (addonRemove == null) {
        break missingId;
      }

      id = R.id.addon_units;
      TextView addonUnits = ViewBindings.findChildViewById(rootView, R.id.addon_units);
      if (addonUnits == null) {
        break missingId;
      }

      // All five children have been found at this point; the root must also be a ConstraintLayout
      // or the cast throws.
      return new AddonFareSubviewBinding((ConstraintLayout) rootView, addonFare, addonFareOrignal,
          addonName, addonRemove, addonUnits);
    }
    // Example: a layout lacking addon_remove passes the first three lookups, breaks at the fourth,
    // and the message names addon_remove's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
