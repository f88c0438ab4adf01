/*
 * Wraps the inflated passenger_mpax_collection_view layout so callers reach its thirteen child
 * views through typed final fields instead of repeated id lookups. Both inflate overloads inflate
 * the layout and pass the root to bind. bind resolves every child by id and calls the constructor
 * only after all of them are found, so an instance built that way never holds a null view. getRoot
 * returns the root typed as PassengerMpaxCollectionView, and the layout's top element must be that
 * class for the cast in bind to succeed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.PassengerMpaxCollectionView;

public final class PassengerMpaxCollectionViewBinding implements ViewBinding {
  @NonNull
  public final PassengerMpaxCollectionView rootView;

  @NonNull
  public final ImageView autoFillPassenger;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView choosePassenger;

  @NonNull
  public final TextView clear;

  @NonNull
  public final RelativeLayout horizontalContainer;

  @NonNull
  public final LinearLayout mpaxContainer;

  @NonNull
  public final TextView mpaxReservedFemaleLabel;

  @NonNull
  public final FrameLayout nameCalloutLayout;

  @NonNull
  public final TextView nameCalloutText;

  @NonNull
  public final LinearLayout passengerExtras;

  @NonNull
  public final TextView passengerLabel;

  @NonNull
  public final TextView passengerSeatNumber;

  @NonNull
  public final RelativeLayout wrappercontainer;

  /**
   * Stores the views exactly as given and does no checking of its own; bind is the path that
   * confirms each view exists before calling this.
   */
  public PassengerMpaxCollectionViewBinding(@NonNull PassengerMpaxCollectionView rootView,
      @NonNull ImageView autoFillPassenger, @NonNull RelativeLayout baseLayout,
      @NonNull TextView choosePassenger, @NonNull TextView clear,
      @NonNull RelativeLayout horizontalContainer, @NonNull LinearLayout mpaxContainer,
      @NonNull TextView mpaxReservedFemaleLabel, @NonNull FrameLayout nameCalloutLayout,
      @NonNull TextView nameCalloutText, @NonNull LinearLayout passengerExtras,
      @NonNull TextView passengerLabel, @NonNull TextView passengerSeatNumber,
      @NonNull RelativeLayout wrappercontainer) {
    this.rootView = rootView;
    this.autoFillPassenger = autoFillPassenger;
    this.baseLayout = baseLayout;
    this.choosePassenger = choosePassenger;
    this.clear = clear;
    this.horizontalContainer = horizontalContainer;
    this.mpaxContainer = mpaxContainer;
    this.mpaxReservedFemaleLabel = mpaxReservedFemaleLabel;
    this.nameCalloutLayout = nameCalloutLayout;
    this.nameCalloutText = nameCalloutText;
    this.passengerExtras = passengerExtras;
    this.passengerLabel = passengerLabel;
    this.passengerSeatNumber = passengerSeatNumber;
    this.wrappercontainer = wrappercontainer;
  }

  @Override
  @NonNull
  public PassengerMpaxCollectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerMpaxCollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not turned into
    // layout params until the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerMpaxCollectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the view by hand afterwards, so the parent still
    // supplies layout params while the value handed to bind is the layout's own top view rather
    // than the parent.
    View root = inflater.inflate(R.layout.passenger_mpax_collection_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerMpaxCollectionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a break leaves this block id still names the
    // first view that was not found. For example, if auto_fill_passenger is found but base_layout
    // is not, the exception names base_layout and the later ids are never checked.
    missingId: {
      id = R.id.auto_fill_passenger;
      ImageView autoFillPassenger = ViewBindings.findChildViewById(rootView, id);
      if (autoFillPassenger == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.choose_passenger;
      TextView choosePassenger = ViewBindings.findChildViewById(rootView, id);
      if (choosePassenger == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.horizontal_container;
      RelativeLayout horizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainer == null) {
        break missingId;
      }

      id = R.id.mpax_container;
      LinearLayout mpaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpaxContainer == null) {
        break missingId;
      }

      id = R.id.mpax_reserved_female_label;
      TextView mpaxReservedFemaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mpaxReservedFemaleLabel == null) {
        break missingId;
      }

      id = R.id.nameCalloutLayout;
      FrameLayout nameCalloutLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameCalloutLayout == null) {
        break missingId;
      }

      id = R.id.nameCalloutText;
      TextView nameCalloutText = ViewBindings.findChildViewById(rootView, id);
      if (nameCalloutText == null) {
        break missingId;
      }

      id = R.id.passenger_extras;
      LinearLayout passengerExtras = ViewBindings.findChildViewById(rootView, id);
      if (passengerExtras == null) {
        break missingId;
      }

      id = R.id.passenger_label;
      TextView passengerLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengerLabel == null) {
        break missingId;
      }

      id = R.id.passenger_seat_number;
      TextView passengerSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (passengerSeatNumber == null) {
        break missingId;
      }

      id = R.id.wrappercontainer;
      RelativeLayout wrappercontainer = ViewBindings.findChildViewById(rootView, id);
      if (wrappercontainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root view that is not a
      // PassengerMpaxCollectionView, even if every child id was found.
      return new PassengerMpaxCollectionViewBinding((PassengerMpaxCollectionView) rootView,
          autoFillPassenger, baseLayout, choosePassenger, clear, horizontalContainer,
          mpaxContainer, mpaxReservedFemaleLabel, nameCalloutLayout, nameCalloutText,
          passengerExtras, passengerLabel, passengerSeatNumber, wrappercontainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
