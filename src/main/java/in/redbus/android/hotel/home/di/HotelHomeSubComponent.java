/*
 * Dagger subcomponent, scoped with HotelHomeScope and built from HotelHomeSubModule, that fills
 * the injected members of a HotelHomePersonalizedPresenter or a HotelSearchFragment.
 */
package in.redbus.android.hotel.home.di;

import dagger.Subcomponent;

import in.redbus.android.hotel.fragment.HotelSearchFragment;
import in.redbus.android.hotel.home.HotelHomePersonalizedPresenter;

@HotelHomeScope
@Subcomponent(modules = {HotelHomeSubModule.class})
public interface HotelHomeSubComponent {

    void inject(HotelHomePersonalizedPresenter presenter);

    void inject(HotelSearchFragment presenter);

}
