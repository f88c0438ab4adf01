/*
 * Dagger subcomponent using SrpModule that fills the injected members of a BaseSearchFragment and
 * of a SearchRequestUrlParams object.
 */
package in.redbus.android.busBooking.searchv3.di;

import com.lorralin.core.utils.data.SearchRequestUrlParams;

import dagger.Subcomponent;

import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;

@Subcomponent(modules = SrpModule.class)
public interface SrpSubComponent {
    void inject(BaseSearchFragment baseSearchFragment);

    void inject(SearchRequestUrlParams searchRequestUrlParams);
}
