/*
 * Deprecated model class with no fields or methods; its only member is an empty callback
 * interface, so it adds no behaviour.
 */
package in.redbus.android.hotel.cancellation;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class HotelCancelationModel {

    public interface BookingCancellationCallBack {
    }
}
