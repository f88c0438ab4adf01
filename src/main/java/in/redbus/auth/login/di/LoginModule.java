/*
 * Holds the PhoneNumberLoginInterface.View it was built with and provides that same view object on
 * every request.
 */
package in.redbus.auth.login.di;

import dagger.Module;
import dagger.Provides;

import in.redbus.auth.login.PhoneNumberLoginInterface;

@Module
public class LoginModule {

    public final PhoneNumberLoginInterface.View view;

    public LoginModule(PhoneNumberLoginInterface.View view) {
        this.view =view;
    }

    @Provides
    public PhoneNumberLoginInterface.View providePhoneNumberLoginView(){
        return view;
    }
}
