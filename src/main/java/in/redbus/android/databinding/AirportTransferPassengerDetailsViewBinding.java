/*
 * Binds the passenger details layout, whose root is the custom ATPassengerDetailsView, so getRoot
 * returns that type rather than a generic view. inflate builds
 * R.layout.airport_transfer_passenger_details_view, and bind finds a LinearLayout and a text view
 * inside it by id. Both are exposed as final fields set once in the constructor, and a missing one
 * raises a NullPointerException naming its resource.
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
import in.redbus.android.airporttransfers.views.ATPassengerDetailsView;

public final class AirportTransferPassengerDetailsViewBinding implements ViewBinding {
  /**
   * Typed as the custom root class. bind casts to it, so the layout's top element must be an
   * ATPassengerDetailsView.
   */
  @NonNull
  public final ATPassengerDetailsView rootView;

  @NonNull
  public final LinearLayout passengerDetailsLayout;

  @NonNull
  public final TextView paxDetailsTV;

  public AirportTransferPassengerDetailsViewBinding(@NonNull ATPassengerDetailsView rootView,
      @NonNull LinearLayout passengerDetailsLayout, @NonNull TextView paxDetailsTV) {
    this.rootView = rootView;
    this.passengerDetailsLayout = passengerDetailsLayout;
    this.paxDetailsTV = paxDetailsTV;
  }

  @Override
  @NonNull
  public ATPassengerDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportTransferPassengerDetailsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportTransferPassengerDetailsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the custom root itself. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.airport_transfer_passenger_details_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportTransferPassengerDetailsViewBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so a failed lookup reports the missing view.
    int id;
    // passengerDetailsLayout is looked up before paxDetailsTV. A null at either step breaks out
    // with id naming that child.
    missingId: {
      id = R.id.passengerDetailsLayout;
      LinearLayout passengerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetailsLayout == null) {
        break missingId;
      }

      id = R.id.paxDetailsTV;
      TextView paxDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (paxDetailsTV == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated top view is not an
      // ATPassengerDetailsView.
      return new AirportTransferPassengerDetailsViewBinding((ATPassengerDetailsView) rootView,
          passengerDetailsLayout, paxDetailsTV);
    }
    // Reached only through a break. The message ends with the resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
