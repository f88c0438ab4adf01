/*
 * Factory for the rest-stop network manager; each get calls the module's provides method, which
 * constructs a new RestStopNetworkManager around the module's injected service on every call.
 */
package in.redbus.android.di.RestStop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.network.RestStopNetworkManager;

/**
 * A {@link Factory} for {@link RestStopModule#providesRestStopNetworkingmanager()}.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RestStopModule_ProvidesRestStopNetworkingmanagerFactory implements Factory<RestStopNetworkManager> {
    public final RestStopModule module;
    public RestStopModule_ProvidesRestStopNetworkingmanagerFactory(RestStopModule module) {
        this.module = module;
    }

    @Override
    public RestStopNetworkManager get() {
        return providesRestStopNetworkingmanager(module);
    }

    public static RestStopModule_ProvidesRestStopNetworkingmanagerFactory create(RestStopModule module) {
        return new RestStopModule_ProvidesRestStopNetworkingmanagerFactory(module);
    }

    // checkNotNullFromProvides throws on a null result; the module method always returns a newly
    // constructed object, so this check passes for it as written.
    public static RestStopNetworkManager providesRestStopNetworkingmanager(RestStopModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesRestStopNetworkingmanager());
    }
}
