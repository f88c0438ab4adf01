/*
 * Provides the network manager and includes the presenter bindings.
 */
package `in`.redbus.auth.login.di

import dagger.Module
import dagger.Provides
import `in`.redbus.auth.login.network.LoginNetworkManager

@Module(includes = [AuthPresenterModule::class])
class AuthAppModule {

    /**
     * Unscoped, so each injection point gets a new LoginNetworkManager.
     */
    @Provides
    fun provideLoginNetworkModel(): LoginNetworkManager {
        return LoginNetworkManager()
    }
}
