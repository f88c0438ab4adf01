/*
 * Switches the seat screen between two states from a new seat count. With at least one seat, the
 * done button appears with a listener bound to that count, and the info bottom sheet is hidden.
 * With no seats, the button is hidden and the sheet is shown and made non-hideable. Every call
 * also logs an analytics event.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoSlClickCallback implements Function1 {
   public final SeatSelectionScreen screen;
   public final int maxSeats;

   public NoSlClickCallback(SeatSelectionScreen screen, int maxSeats) {
      super();
      this.screen = screen;
      this.maxSeats = maxSeats;
   }

   @Override
   public final Object invoke(Object value) {
      Integer seatCount = (Integer) value;
      SeatSelectionScreen screen = this.screen;
      // A null count throws here on unboxing; zero and negative counts both take the reset branch.
      if(seatCount.intValue() > 0) {
         screen.noSlDoneButton.setVisibility(View.VISIBLE);
         screen.setInfoBottomSheetVisibility(View.GONE);
         screen.noSlDoneButton.setOnClickListener(new SeatPreferenceClickListener(screen, seatCount));
         // Tell the user once the maximum number of seats is reached
         if(seatCount.intValue() == this.maxSeats) {
            // The toast needs exact equality: with maxSeats 6, a count of 6 shows it, but a count
            // of 7 would not.
            StringBuilder message = new StringBuilder();
            message.append(screen.getString(R.string.text_maximum));
            message.append(" ");
            message.append(this.maxSeats);
            message.append(" ");
            message.append(screen.getResources().getQuantityString(R.plurals.text_seats_allowed, this.maxSeats));
            screen.displayToast(message.toString());
         }
      } else {
         screen.noSlDoneButton.setVisibility(View.GONE);
         screen.bottomSheetBehavior.setHideable(false);
         // The sheet must be non-hideable before its state is set, so the user cannot swipe it
         // away while no seat is chosen.
         screen.bottomSheetBehavior.setState(4);
         screen.setInfoBottomSheetVisibility(View.VISIBLE);
      }

      RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendNoSLClicked();
      return Unit.INSTANCE;
   }
}
