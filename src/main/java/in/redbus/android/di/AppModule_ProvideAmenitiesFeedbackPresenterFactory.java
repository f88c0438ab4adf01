/*
 * Dagger factory that hands out an AmenitiesFeedbackPresenter by calling the module on every
 * get(); nothing is cached here, so repeated calls make repeated module calls.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.presenter.AmenitiesFeedbackPresenter;

@DaggerGenerated
public final class AppModule_ProvideAmenitiesFeedbackPresenterFactory implements Factory<AmenitiesFeedbackPresenter> {
    public final AppModule module;

    public AppModule_ProvideAmenitiesFeedbackPresenterFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideAmenitiesFeedbackPresenterFactory create(AppModule appModule) {
        return new AppModule_ProvideAmenitiesFeedbackPresenterFactory(appModule);
    }

    /**
     * A null presenter from the module is turned into a NullPointerException by
     * checkNotNullFromProvides.
     */
    public static AmenitiesFeedbackPresenter provideAmenitiesFeedbackPresenter(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAmenitiesFeedbackPresenter());
    }

    /**
     * Routes through the static provider so both entry points share the same null check.
     */
    @Override
    public AmenitiesFeedbackPresenter get() {
        return provideAmenitiesFeedbackPresenter(this.module);
    }
}
