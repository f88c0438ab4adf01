/*
 * Declares a child component, scoped with RestStopScope and configured by RestStopModule, whose
 * one job is injecting a RestStopsFragment.
 */
package in.redbus.android.di.RestStop;

import dagger.Subcomponent;

import in.redbus.android.busBooking.seatLayoutBottomSheet.RestStopsFragment;

@RestStopScope
@Subcomponent(modules = {RestStopModule.class})
public interface RestStopComponent {
    void inject(RestStopsFragment restStopsFragment);
}
