/*
 * Binds presenter contracts to concrete presenter classes for Dagger. Every @Provides method
 * constructs its presenter with new, and none carries a scope annotation, so each injection point
 * receives a separate presenter instance rather than a shared one. Most presenters take no
 * arguments; the last four need a network manager, which Dagger must supply from some other
 * binding in the component before the presenter can be built. OfflineVoucherNetworkManager feeds
 * three of them, so changing how it is provided affects the DBT, offline voucher and
 * active-fragment presenters together.
 */
package in.redbus.android.di;

import dagger.Provides;

import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyInterface;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.MiscellaneousTabFragmentPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewTabFragmentPresenter;
import in.redbus.android.login.UpdateProfileDetailsInterface;
import in.redbus.android.login.UpdateProfileDetailsPresenter;
import in.redbus.android.mvp.interfaces.ProfileScreenContract;
import in.redbus.android.mvp.presenter.ProfileScreenPresenter;
import in.redbus.android.network.WalletTransactionHistoryNetworkManager;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentPresenterImpl;
import in.redbus.android.payment.bus.dbt.DBTActiveFragmentContract;
import in.redbus.android.payment.bus.dbt.DBTContract;
import in.redbus.android.payment.bus.dbt.DBTPresenterImpl;
import in.redbus.android.payment.bus.dbt.OfflineVoucherActiveFragmentPresenterImpl;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import in.redbus.android.payment.bus.voucher.OfflineVoucherPresenterImpl;
import in.redbus.android.referral.ReferralConversionActivityPresenterImpl;
import in.redbus.android.wallets.WalletCardInterface;
import in.redbus.android.wallets.WalletCardPresenter;
import in.redbus.android.wallets.WalletTransactionInterface;
import in.redbus.android.wallets.WalletTransactionPresenter;

@dagger.Module
public class PresenterModule {

    /**
     * Returning the interface type means injection sites ask for
     * WalletTransactionInterface.Presenter, so the concrete class can be swapped here without
     * touching them.
     */
    @Provides
    public WalletTransactionInterface.Presenter walletTransactionPresenter(){
        return new WalletTransactionPresenter();
    }
    @Provides
    public WalletCardInterface.Presenter walletCardPresenter(){
        return new WalletCardPresenter();
    }

    @Provides
    public UpdateProfileDetailsInterface.Presenter updateProfileDetailsPresenter(){
        return new UpdateProfileDetailsPresenter();
    }

    @Provides
    public ReviewTabFragmentPresenter reviewTabFragmentPresenter(){
        return new ReviewTabFragmentPresenter();
    }

    @Provides
    public MiscellaneousTabFragmentPresenter miscellaneousTabFragmentPresenter(){
        return new MiscellaneousTabFragmentPresenter();
    }

    @Provides
    public CancellationPolicyInterface.Presenter cancellationPolicyPresenter(){
        return new CancellationPolicyPresenter();
    }

    /**
     * ProfileScreenPresenter is bound under the nested ProfileScreenContract type, so consumers
     * must request that exact type to receive it.
     */
    @Provides
    public ProfileScreenContract.ProfileScreenPresenter profileScreenPresenter(){return new ProfileScreenPresenter();}

    /**
     * Bound by its concrete class, unlike the interface-typed bindings above, so only requests for
     * ThirdPartyWalletTransactionFragmentPresenterImpl itself are satisfied.
     */
    @Provides
    public ThirdPartyWalletTransactionFragmentPresenterImpl thirdPartyWalletTransactionFragmentPresenter(){
        return new ThirdPartyWalletTransactionFragmentPresenterImpl();
    }

    /**
     * The network manager arrives as a parameter, so Dagger resolves it first and passes it into
     * the DBTPresenterImpl constructor.
     */
    @Provides
    public DBTContract.DBTPresenter dbtPresenter(OfflineVoucherNetworkManager offlineVoucherNetworkManager){
        return new DBTPresenterImpl(offlineVoucherNetworkManager);
    }

    @Provides
    public ReferralConversionActivityPresenterImpl referralConversionActivityPresenter(WalletTransactionHistoryNetworkManager walletTransactionHistoryNetworkManager) {
        return new ReferralConversionActivityPresenterImpl(walletTransactionHistoryNetworkManager);
    }

    @Provides
    public OfflineVoucherPresenterImpl providesOfflineVoucherPresenterImpl(OfflineVoucherNetworkManager offlineVoucherNetworkManager){
        return new OfflineVoucherPresenterImpl(offlineVoucherNetworkManager);
    }

    /**
     * The DBT active-fragment contract is met by the offline voucher active-fragment
     * implementation, which takes the same network manager type as the two methods above.
     */
    @Provides
    public DBTActiveFragmentContract.DBTActiveFragmentPresenter providesDBTActiveFragPresenter(OfflineVoucherNetworkManager offlineVoucherNetworkManager){
        return new OfflineVoucherActiveFragmentPresenterImpl(offlineVoucherNetworkManager);
    }


}
