/*
 * Dagger subcomponent built from HotelCancellationSubModule under HotelCancelltionScope, whose one
 * method injects a HotelBookingConfirmationActivity.
 */
package in.redbus.android.hotel.di;

import dagger.Subcomponent;

import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity;

@Subcomponent(
        modules = {HotelCancellationSubModule.class}
)
@HotelCancelltionScope
public interface HotelCancellationSubComponent {
    void injectBookingConfirmationActivity(HotelBookingConfirmationActivity activity);
}
