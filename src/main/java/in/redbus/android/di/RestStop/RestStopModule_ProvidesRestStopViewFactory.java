/*
 * Factory that returns the view held by a RestStopModule by reading it through
 * providesRestStopView on each get, so all callers share the one view the module was built with.
 */
package in.redbus.android.di.RestStop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.interfaces.RestStopContract;

/**
 * A {@link Factory} for {@link RestStopModule#providesRestStopView()}.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RestStopModule_ProvidesRestStopViewFactory implements Factory<RestStopContract.RestStopView> {
    public final RestStopModule module;
    public RestStopModule_ProvidesRestStopViewFactory(RestStopModule module) {
        this.module = module;
    }

    @Override
    public RestStopContract.RestStopView get() {
        return providesRestStopView(module);
    }

    public static RestStopModule_ProvidesRestStopViewFactory create(RestStopModule module) {
        return new RestStopModule_ProvidesRestStopViewFactory(module);
    }

    // Throws from checkNotNullFromProvides when the module's view is null, because a Dagger
    // provides method may not yield null unless it is marked nullable.
    public static RestStopContract.RestStopView providesRestStopView(RestStopModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesRestStopView());
    }
}
