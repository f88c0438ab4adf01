/*
 * Stores each String it receives as the screen's boardingPointId and returns Unit. A non-String
 * argument fails the cast, while null is stored as is.
 */
package in.redbus.android.busBooking.seatlayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeatSelectionTextCallback implements Function1 {
   public final SeatSelectionScreen screen;

   public SeatSelectionTextCallback(SeatSelectionScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final Object invoke(Object value) {
      this.screen.boardingPointId = (String) value;
      return Unit.INSTANCE;
   }
}
