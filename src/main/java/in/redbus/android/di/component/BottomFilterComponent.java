package in.redbus.android.di.component;

import dagger.Component;

import in.redbus.android.busBooking.filters.BottomFilterPresenter;

/**
 * Made per search screen (SearchBuses): its list fragments ask it for the bottom filter presenter.
 */
@Component
public interface BottomFilterComponent {

    BottomFilterPresenter getBottomFilterPresenter();
}
