/*
 * Binds personalized_bus_home_upcoming_trip_item, whose root is a LinearLayout, into twelve typed
 * fields: a ticket button, a card, a logo image, header and timer layouts, and five text views.
 * Both inflate overloads inflate the resource without attaching, add it to the parent if asked,
 * and pass the root to bind. bind resolves ten child ids in order and reuses the root for the
 * remaining field. It throws with the resource name of the first child that is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedBusHomeUpcomingTripItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonViewTicket;

  @NonNull
  public final CardView cardUpcomingTrips;

  @NonNull
  public final ImageView imageRestoreSessionLogo;

  @NonNull
  public final LinearLayout linearHeaderUpcomingTrips;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * it; changes made through either field affect the one view.
   */
  @NonNull
  public final LinearLayout linearPersonalizedUpcomingTrips;

  @NonNull
  public final LinearLayout linearTimerLayout;

  @NonNull
  public final TextView textCounterTime;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textSrcDst;

  @NonNull
  public final TextView txtBp;

  @NonNull
  public final TextView txtBpTime;

  public PersonalizedBusHomeUpcomingTripItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonViewTicket, @NonNull CardView cardUpcomingTrips,
      @NonNull ImageView imageRestoreSessionLogo, @NonNull LinearLayout linearHeaderUpcomingTrips,
      @NonNull LinearLayout linearPersonalizedUpcomingTrips,
      @NonNull LinearLayout linearTimerLayout, @NonNull TextView textCounterTime,
      @NonNull TextView textDate, @NonNull TextView textSrcDst, @NonNull TextView txtBp,
      @NonNull TextView txtBpTime) {
    this.rootView = rootView;
    this.buttonViewTicket = buttonViewTicket;
    this.cardUpcomingTrips = cardUpcomingTrips;
    this.imageRestoreSessionLogo = imageRestoreSessionLogo;
    this.linearHeaderUpcomingTrips = linearHeaderUpcomingTrips;
    this.linearPersonalizedUpcomingTrips = linearPersonalizedUpcomingTrips;
    this.linearTimerLayout = linearTimerLayout;
    this.textCounterTime = textCounterTime;
    this.textDate = textDate;
    this.textSrcDst = textSrcDst;
    this.txtBp = txtBp;
    this.txtBpTime = txtBpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusHomeUpcomingTripItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params. Attaching happens through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static PersonalizedBusHomeUpcomingTripItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(in.redbus.android.R.layout.personalized_bus_home_upcoming_trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusHomeUpcomingTripItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a search returns null the break leaves id
    // pointing at that view. The code after the block turns it into a resource name such as
    // "<package>:id/text_date" for the exception message.
    missingId: {
      id = R.id.button_viewTicket;
      Button buttonViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTicket == null) {
        break missingId;
      }

      id = R.id.card_upcomingTrips;
      CardView cardUpcomingTrips = ViewBindings.findChildViewById(rootView, id);
      if (cardUpcomingTrips == null) {
        break missingId;
      }

      id = R.id.image_restoreSessionLogo;
      ImageView imageRestoreSessionLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageRestoreSessionLogo == null) {
        break missingId;
      }

      id = R.id.linear_headerUpcomingTrips;
      LinearLayout linearHeaderUpcomingTrips = ViewBindings.findChildViewById(rootView, id);
      if (linearHeaderUpcomingTrips == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field, so it can never trigger the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException at this
      // cast instead.
      LinearLayout linearPersonalizedUpcomingTrips = (LinearLayout) rootView;

      id = R.id.linear_timerLayout;
      LinearLayout linearTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearTimerLayout == null) {
        break missingId;
      }

      id = R.id.text_counterTime;
      TextView textCounterTime = ViewBindings.findChildViewById(rootView, id);
      if (textCounterTime == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_srcDst;
      TextView textSrcDst = ViewBindings.findChildViewById(rootView, id);
      if (textSrcDst == null) {
        break missingId;
      }

      id = R.id.txtBp;
      TextView txtBp = ViewBindings.findChildViewById(rootView, id);
      if (txtBp == null) {
        break missingId;
      }

      id = R.id.txtBpTime;
      TextView txtBpTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBpTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root is passed twice, once as
      // rootView and once as linearPersonalizedUpcomingTrips.
      return new PersonalizedBusHomeUpcomingTripItemBinding((LinearLayout) rootView,
          buttonViewTicket, cardUpcomingTrips, imageRestoreSessionLogo,
          linearHeaderUpcomingTrips, linearPersonalizedUpcomingTrips, linearTimerLayout,
          textCounterTime, textDate, textSrcDst, txtBp, txtBpTime);
    }
    // Reached only through a break, so id is always the id of a lookup above that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
