/*
 * Binds the item_bus_buddy_rest_stop_child layout, whose root is a ConstraintLayout, to ten typed
 * view fields. Both inflate methods inflate that layout and hand the result to bind, and bind can
 * also be called on a view inflated elsewhere. bind tries each ID in turn and stops at the first
 * one not found, throwing with its resource name; only when all ten exist is the constructor
 * called. The IDs button_give_feedback and label_rest_stop_experience also occur in the rest stop
 * card layout, but each binding searches only the tree it is given, so the two never mix.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVelreNiaRestStopChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton here, while the card layout's view with the same ID is cast to
   * MaterialButton; the cast in bind must match whatever this layout really holds.
   */
  @NonNull
  public final AppCompatButton buttonGiveFeedback;

  /**
   * A separate ConstraintLayout found by ID inside the tree, not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintRestStop;

  @NonNull
  public final TextView labelQuickStop;

  @NonNull
  public final TextView labelRestStopArrival;

  @NonNull
  public final TextView labelRestStopDeparture;

  @NonNull
  public final TextView labelRestStopExperience;

  @NonNull
  public final TextView textRestStopAddress;

  @NonNull
  public final TextView textRestStopArrivalTime;

  @NonNull
  public final TextView textRestStopDepartureTime;

  @NonNull
  public final TextView textRestStopName;

  /**
   * Takes all ten views already resolved; nothing here checks that they come from the same tree.
   */
  public ItemVelreNiaRestStopChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonGiveFeedback,
      @NonNull ConstraintLayout constraintRestStop, @NonNull TextView labelQuickStop,
      @NonNull TextView labelRestStopArrival, @NonNull TextView labelRestStopDeparture,
      @NonNull TextView labelRestStopExperience, @NonNull TextView textRestStopAddress,
      @NonNull TextView textRestStopArrivalTime, @NonNull TextView textRestStopDepartureTime,
      @NonNull TextView textRestStopName) {
    this.rootView = rootView;
    this.buttonGiveFeedback = buttonGiveFeedback;
    this.constraintRestStop = constraintRestStop;
    this.labelQuickStop = labelQuickStop;
    this.labelRestStopArrival = labelRestStopArrival;
    this.labelRestStopDeparture = labelRestStopDeparture;
    this.labelRestStopExperience = labelRestStopExperience;
    this.textRestStopAddress = textRestStopAddress;
    this.textRestStopArrivalTime = textRestStopArrivalTime;
    this.textRestStopDepartureTime = textRestStopDepartureTime;
    this.textRestStopName = textRestStopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaRestStopChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaRestStopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_rest_stop_child, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaRestStopChildBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any of the ten checks jump straight to the error path with id still set
    // to the failing ID.
    missingId: {
      id = R.id.button_give_feedback;
      AppCompatButton buttonGiveFeedback = ((AppCompatButton) ViewBindings.findChildViewById(rootView, id));
      if (buttonGiveFeedback == null) {
        break missingId;
      }

      id = R.id.constraint_restStop;
      ConstraintLayout constraintRestStop = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
      if (constraintRestStop == null) {
        break missingId;
      }

      // Example: if label_quick_stop is missing, the first two lookups succeed, id becomes
      // R.id.label_quick_stop, the check breaks, and the exception names that ID; the remaining
      // seven IDs are never looked up.
      id = R.id.label_quick_stop;
      TextView labelQuickStop = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelQuickStop == null) {
        break missingId;
      }

      id = R.id.label_rest_stop_arrival;
      TextView labelRestStopArrival = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelRestStopArrival == null) {
        break missingId;
      }

      id = R.id.label_rest_stop_departure;
      TextView labelRestStopDeparture = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelRestStopDeparture == null) {
        break missingId;
      }

      id = R.id.label_rest_stop_experience;
      TextView labelRestStopExperience = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (labelRestStopExperience == null) {
        break missingId;
      }

      id = R.id.text_rest_stop_address;
      TextView textRestStopAddress = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textRestStopAddress == null) {
        break missingId;
      }

      id = R.id.text_rest_stop_arrival_time;
      TextView textRestStopArrivalTime = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textRestStopArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_rest_stop_departure_time;
      TextView textRestStopDepartureTime = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textRestStopDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_rest_stop_name;
      TextView textRestStopName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textRestStopName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException instead of the
      // missing-ID error.
      return new ItemVelreNiaRestStopChildBinding((ConstraintLayout) rootView, buttonGiveFeedback,
          constraintRestStop, labelQuickStop, labelRestStopArrival, labelRestStopDeparture,
          labelRestStopExperience, textRestStopAddress, textRestStopArrivalTime,
          textRestStopDepartureTime, textRestStopName);
    }
    // Reached only through a break, so id here is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
