/*
 * Child graph that injects a PersuasionPresenter from PersuasionModule, which builds a new
 * PersuasionManager per request.
 */
package in.redbus.android.di.persuasion;

import dagger.Subcomponent;

import in.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter;

@Subcomponent(modules = {PersuasionModule.class})
public interface PersuasionComponent {
    void inject(PersuasionPresenter persuasionPresenter);
}
