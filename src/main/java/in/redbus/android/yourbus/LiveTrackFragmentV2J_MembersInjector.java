/*
 * Dagger members injector that fills the fragment's network manager field from a provider.
 * injectMembers delegates to injectFragment, which rejects a null target with a
 * NullPointerException before reading the provider.
 */
package in.redbus.android.yourbus;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import javax.inject.Provider;

@EvdezoInclude
public final class LiveTrackFragmentV2J_MembersInjector
        implements MembersInjector<LiveTrackFragmentV2J> {
    private Provider<YbRouteNetworkManager> ybRouteNetworkManagerProvider;

    @Override
    public void injectMembers(LiveTrackFragmentV2J instance) {
        injectFragment(instance);
    }

    public void injectFragment(LiveTrackFragmentV2J instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() once, so the provider decides whether the fragment gets a
        // shared instance or a new one.
        instance.ybRouteNetworkManager = ybRouteNetworkManagerProvider.get();
    }
}
