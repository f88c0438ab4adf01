/*
 * Dagger subcomponent built from CitySelectionModule whose three inject methods fill the @Inject
 * fields of both presenters and of CitySelectionNetworkService.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.Subcomponent;

@Subcomponent(modules = {CitySelectionModule.class})
@Deprecated
public interface CItySelectionSubComponent {
    void inject(CitySelectScreenPresenter citySelectScreenPresenter);

    void inject(PackageCitySelectScreenPresenter packageCitySelectScreenPresenter);

    void inject(CitySelectionNetworkService citySelectionNetworkService);

}
