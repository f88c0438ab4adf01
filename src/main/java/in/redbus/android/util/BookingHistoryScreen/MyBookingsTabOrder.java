/*
 * Source-only int annotation that limits bookings tab page types to 0, 1 and 2, which SlideAdapter
 * uses to pick each tab's fragment.
 */
package in.redbus.android.util.BookingHistoryScreen;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MyBookingsTabOrder.COMPLETED, MyBookingsTabOrder.CANCELLED, MyBookingsTabOrder.My_VOUCHERS})
@Retention(RetentionPolicy.SOURCE)
public @interface MyBookingsTabOrder {
     int COMPLETED = 0;
     int CANCELLED = 1;
     int My_VOUCHERS = 2;
}
