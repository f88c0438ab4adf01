/*
 * Child graph that injects a RescheduleCalenderActivity's fields from RescheduleModule's bindings.
 */
package in.redbus.android.di.RescheduleCalenderScreen;

import dagger.Subcomponent;

import in.redbus.android.root.reschedule.RescheduleCalenderActivity;

@Subcomponent(modules = {RescheduleModule.class})
public interface RescheduleCalComponent {
    void inject(RescheduleCalenderActivity rescheduleCalenderActivity);
}
