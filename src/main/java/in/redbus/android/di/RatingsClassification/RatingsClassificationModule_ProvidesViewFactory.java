/*
 * Factory that supplies the screen's view by calling providesView on the module it was created
 * with, so every get returns the view that module was constructed around.
 */
package in.redbus.android.di.RatingsClassification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.interfaces.RatingsClassificationContract;

/**
 * A {@link Factory} for {@link RatingsClassificationModule#providesView()}.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RatingsClassificationModule_ProvidesViewFactory implements Factory<RatingsClassificationContract.RatingsClassificationView> {
    public final RatingsClassificationModule module;
    public RatingsClassificationModule_ProvidesViewFactory(RatingsClassificationModule module) {
        this.module = module;
    }

    @Override
    public RatingsClassificationContract.RatingsClassificationView get() {
        return providesView(module);
    }

    public static RatingsClassificationModule_ProvidesViewFactory create(RatingsClassificationModule module) {
        return new RatingsClassificationModule_ProvidesViewFactory(module);
    }

    // Static form that get delegates to; checkNotNullFromProvides throws if the module returns
    // null, so a module built with a null view fails at this point.
    public static RatingsClassificationContract.RatingsClassificationView providesView(RatingsClassificationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesView());
    }
}
