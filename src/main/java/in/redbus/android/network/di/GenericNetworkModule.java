package in.redbus.android.network.di;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.notification.NotificationNetworkService;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * Services of calls made to absolute URLs outside the app's own hosts, built on the generic
 * Retrofit. url is the endpoint the caller talks to.
 */
@Module
public class GenericNetworkModule {

    public final String url;

    public GenericNetworkModule(String url) {
        this.url = url;
    }

    @Provides
    public NotificationNetworkService provideNotificationNetworkService(@Named("GenericRetrofit") Retrofit retrofit) {
        return retrofit.create(NotificationNetworkService.class);
    }
}
