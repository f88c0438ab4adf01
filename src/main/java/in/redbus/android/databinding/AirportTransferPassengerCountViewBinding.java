/*
 * Binds the passenger count layout, whose root is the custom ATPassengerCountView, so getRoot
 * returns that type rather than a generic view. inflate builds
 * R.layout.airport_transfer_passenger_count_view, and bind finds a LinearLayout and a text view
 * inside it by id. Callers get both children through final fields set once in the constructor.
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
import in.redbus.android.airporttransfers.views.ATPassengerCountView;

public final class AirportTransferPassengerCountViewBinding implements ViewBinding {
  /**
   * Typed as the custom root class. bind casts to it, so the layout's top element must be an
   * ATPassengerCountView.
   */
  @NonNull
  public final ATPassengerCountView rootView;

  @NonNull
  public final LinearLayout passengerCountLayout;

  @NonNull
  public final TextView paxCountTV;

  public AirportTransferPassengerCountViewBinding(@NonNull ATPassengerCountView rootView,
      @NonNull LinearLayout passengerCountLayout, @NonNull TextView paxCountTV) {
    this.rootView = rootView;
    this.passengerCountLayout = passengerCountLayout;
    this.paxCountTV = paxCountTV;
  }

  @Override
  @NonNull
  public ATPassengerCountView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportTransferPassengerCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportTransferPassengerCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the custom root itself rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.airport_transfer_passenger_count_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportTransferPassengerCountViewBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so a failed lookup reports the missing view.
    int id;
    // passengerCountLayout is looked up before paxCountTV. A null at either step breaks out with
    // id naming that child.
    missingId: {
      id = R.id.passengerCountLayout;
      LinearLayout passengerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerCountLayout == null) {
        break missingId;
      }

      id = R.id.paxCountTV;
      TextView paxCountTV = ViewBindings.findChildViewById(rootView, id);
      if (paxCountTV == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated top view is not an
      // ATPassengerCountView.
      return new AirportTransferPassengerCountViewBinding((ATPassengerCountView) rootView,
          passengerCountLayout, paxCountTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
