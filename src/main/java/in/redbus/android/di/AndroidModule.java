/*
 * A Dagger module that binds the single App instance as both App and Context, and builds new
 * network and UI managers for injection. Its includes attribute also pulls in the bindings of
 * PresenterModule and ThirdPartyModule.
 */
package in.redbus.android.di;

import android.content.Context;

import dagger.Provides;

import in.redbus.android.App;
import in.redbus.android.busBooking.home.OfferListManager;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetManager;
import in.redbus.android.di.component.ThirdPartyModule;
import in.redbus.android.login.UpdateProfileManager;
import in.redbus.android.network.WalletCardListManager;
import in.redbus.android.network.WalletTransactionHistoryNetworkManager;

import javax.inject.Singleton;

@dagger.Module(includes = {PresenterModule.class, ThirdPartyModule.class})
public class AndroidModule {

    // The one App passed to the constructor; both provideApp and provideContext return it.
    public final App app;

    public AndroidModule(App app){
        this.app = app;
    }

    // @Singleton keeps this binding to one instance per component.
    @Singleton
    @Provides
    public App provideApp(){
        return app;
    }

    @Singleton
    @Provides
    public Context provideContext(){
        return app;
    }

    // Unscoped providers like this one return a new instance for each injection.
    @Provides
    public WalletTransactionHistoryNetworkManager provideWalletTransactionHistoryNetworkManager() {
        return new WalletTransactionHistoryNetworkManager();
    }

    @Provides
    public OfferListManager providesOffersListManager(){
        return new OfferListManager();
    }

    @Provides
    public UpdateProfileManager providesProfileManager(){
        return new UpdateProfileManager();
    }

    @Provides
    public SeatLayoutBottomSheetManager providesSeatLayoutBottomSheetManager(){
        return new SeatLayoutBottomSheetManager();
    }

    @Provides
    public WalletCardListManager providesWalletCardListManager(){
        return new WalletCardListManager();
    }
}
