/*
 * Dagger subcomponent with GenericNetworkModule installed, filling PigeonUtils's injected fields
 * when inject is called.
 */
package in.redbus.android.network.di;

import dagger.Subcomponent;

import in.redbus.android.notification.PigeonUtils;

@Subcomponent(modules = {GenericNetworkModule.class})
public interface GenericNetworkSubComponent {
    void inject(PigeonUtils pigeonUtils);
}
