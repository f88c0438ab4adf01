/*
 * Declares the application-wide Dagger object graph. It is built from AndroidModule and AppModule
 * and held under the Singleton scope, so each singleton-scoped binding is created once per
 * component instance and shared by every object that draws from it. Callers use it in three ways.
 * A void inject method fills the injectable members of an object built elsewhere. A plus method
 * takes a module and opens a child component that can also use every binding here. The qualified
 * and unqualified getters near the end hand back one object from the graph directly. A binding
 * gap, such as a qualifier with no matching provider, stops the build instead of failing at
 * runtime.
 */
package in.redbus.android.di.component;

import dagger.Component;

import in.redbus.android.activity.di.XPSubComponent;
import in.redbus.android.activity.di.XPSubModule;
import in.redbus.android.appConfig.CityListNetwork;
import in.redbus.android.appConfig.ConfigNetworkManager;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.Profile.UserProfileManager;
import in.redbus.android.busBooking.cityBpDpSearch.CItySelectionSubComponent;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionModule;
import in.redbus.android.busBooking.cityBpDpSearch.PackageHomePresenter;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter;
import in.redbus.android.busBooking.custInfo.addons.AddonsNetworkService;
import in.redbus.android.busBooking.custInfo.addons.AddonsPresenter;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubComponent;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule;
import in.redbus.android.busBooking.home.BusHomeApiManager;
import in.redbus.android.busBooking.home.BusHomeFragmentPresenter;
import in.redbus.android.busBooking.home.FireBaseTokenManager;
import in.redbus.android.busBooking.home.OfferListManager;
import in.redbus.android.busBooking.home.xp.network.LocationTrackerNetworkManager;
import in.redbus.android.busBooking.logout.LogoutManager;
import in.redbus.android.busBooking.otbBooking.di.OTBBookingSubComponent;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule;
import in.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.resume_detail.DetailResumeSessionImpl;
import in.redbus.android.busBooking.search.BusListNetworkManager;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl;
import in.redbus.android.busBooking.searchv3.BusSrpFiltersActivity;
import in.redbus.android.busBooking.searchv3.di.SrpModule;
import in.redbus.android.busBooking.searchv3.di.SrpSubComponent;
import in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking;
import in.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.MiscellaneousTabFragmentPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewTabFragmentPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsTabFragment;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetManager;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetService;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutComponent;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl;
import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager;
import in.redbus.android.crowdSourcing.AnswerModel;
import in.redbus.android.crowdSourcing.QuestionsModel;
import in.redbus.android.deferreddeeplink.worker.DeferredDeeplinkDataSubmissionWork;
import in.redbus.android.di.AndroidModule;
import in.redbus.android.di.AppModule;
import in.redbus.android.di.BottomNavigation.BottomNavigationComponent;
import in.redbus.android.di.BottomNavigation.BottomNavigationModule;
import in.redbus.android.di.RatingsClassification.RatingsClassificationComponent;
import in.redbus.android.di.RatingsClassification.RatingsClassificationModule;
import in.redbus.android.di.RescheduleCalenderScreen.RescheduleCalComponent;
import in.redbus.android.di.RescheduleCalenderScreen.RescheduleModule;
import in.redbus.android.di.RestStop.RestStopComponent;
import in.redbus.android.di.RestStop.RestStopModule;
import in.redbus.android.di.SettingsScreen.SettingsComponent;
import in.redbus.android.di.SettingsScreen.SettingsModule;
import in.redbus.android.di.persuasion.PersuasionComponent;
import in.redbus.android.di.persuasion.PersuasionModule;
import in.redbus.android.feedback.AmenitiesFeedbackActivity;
import in.redbus.android.feedback.VelreNiaUGCFeedbackCard;
import in.redbus.android.feedback.BusOperatorNetworkManager;
import in.redbus.android.feedback.RestStopFeedbackActivity;
import in.redbus.android.feedback.TripRatingSheet;
import in.redbus.android.feedback.UGCReviewProfileCard;
import in.redbus.android.feedback.UGCReviewTYCard;
import in.redbus.android.feedback.network.AmenitiesFeedbackNetworkImpl;
import in.redbus.android.feedback.network.RestStopFeedbackNetworkManagerImpl;
import in.redbus.android.feedback.network.TripRatingNetworkManagerImpl;
import in.redbus.android.feedback.network.UGCReviewCardNetworkManagerImpl;
import in.redbus.android.feedback.presenter.AmenitiesFeebackPresenterImpl;
import in.redbus.android.feedback.presenter.RestStopFeedbackPresenterImpl;
import in.redbus.android.feedback.presenter.TripRatingPresenterImpl;
import in.redbus.android.feedback.presenter.UgcReviewCardPresenterImpl;
import in.redbus.android.feedback.storage.TripRatingStorageImpl;
import in.redbus.android.hotel.di.HotelCancellationSubComponent;
import in.redbus.android.hotel.di.HotelCancellationSubModule;
import in.redbus.android.hotel.di.HotelSubComponent;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.login.CoPassengerActivity;
import in.redbus.android.login.CoPassengerPresenter;
import in.redbus.android.login.ProfileFragmentPresenter;
import in.redbus.android.login.UpdateProfileDetailsPresenter;
import in.redbus.android.login.UpdateProfileManager;
import in.redbus.android.login.UpdateProfilePresenter;
import in.redbus.android.login.UpdateProfileService;
import in.redbus.android.login.network.UserProfileNetworkManager;
import in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager;
import in.redbus.android.mvp.network.ClaimRefundPostJourney;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.mvp.network.IsCancellable;
import in.redbus.android.mvp.network.ResendEmailAndSMSInteractor;
import in.redbus.android.mvp.presenter.VelreNiaPresenter;
import in.redbus.android.mvp.presenter.CancellationPresenterImpl;
import in.redbus.android.mvp.presenter.OfferListPresenter;
import in.redbus.android.mvp.presenter.ProfileScreenPresenter;
import in.redbus.android.myBookings.MyBookingNetworkManager;
import in.redbus.android.myBookings.busBooking.NewCancellationScreen;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.myBookings.busBooking.RefundTicketScreen;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundComponent;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule;
import in.redbus.android.network.NetworkPackageNetworkManager;
import in.redbus.android.network.WalletCardListManager;
import in.redbus.android.network.WalletTransactionHistoryNetworkManager;
import in.redbus.android.network.di.GenericNetworkModule;
import in.redbus.android.network.di.GenericNetworkSubComponent;
import in.redbus.android.offers.OfferDetailsNetworkManager;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.UPIVerificationNetworkModel;
import in.redbus.android.payment.bhim.UPIPaymentActivity;
import in.redbus.android.payment.boost.OrderStatusNetworkManager;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragment;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentPresenterImpl;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.bus.BusPaymentNetworkManager;
import in.redbus.android.payment.bus.BusPaymentWebViewActivity;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureComponent;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule;
import in.redbus.android.payment.bus.cod.CODLiveTrackingView;
import in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateFragment;
import in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateV2Fragment;
import in.redbus.android.payment.bus.dbt.DBTActivity;
import in.redbus.android.payment.bus.dbt.DBTPresenterImpl;
import in.redbus.android.payment.bus.dbt.OfflineVoucherActiveFragmentPresenterImpl;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import in.redbus.android.payment.bus.otb.OfferLabelViewPresenter;
import in.redbus.android.payment.bus.savedcard.SavedCardsPresenter;
import in.redbus.android.payment.bus.voucher.OfflineVoucherActivity;
import in.redbus.android.payment.bus.voucher.OfflineVoucherPresenterImpl;
import in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity;
import in.redbus.android.payment.bus.wallet.RedBusWalletPresenter;
import in.redbus.android.payment.cod.CODUserDetailsView;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.PaasNetworkModel;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentPresenter;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.PaytmWalletBalance;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import in.redbus.android.payment.phonepe.PhonePeNetworkModel;
import in.redbus.android.payment.polling.PollingTimeOutActivity;
import in.redbus.android.printer.DownloadTicketHTML;
import in.redbus.android.referral.ReferAndEarnNetworkModel;
import in.redbus.android.referral.ReferNEarnNetworkManager;
import in.redbus.android.referral.ReferralConversionActivity;
import in.redbus.android.restStopUGCCollection.AmenitiesRatingStatusWorker;
import in.redbus.android.restStopUGCCollection.RestStopRatingStatusWorker;
import in.redbus.android.restStopUGCCollection.UGCLocationCollectionWorker;
import in.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment;
import in.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingPresenter;
import in.redbus.android.root.ShareLocViaContactNetworkManager;
import in.redbus.android.root.SplashScreen;
import in.redbus.android.session.PendingBookingStatusRemainderImpl;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager;
import in.redbus.android.busBooking.openTicket.educate.presenter.OpenTktIntroPresenter;
import in.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTktRoutesViewModel;
import in.redbus.android.busBooking.openTicket.purchase.model.OpenTktCustInfoNetworkManager;
import in.redbus.android.busBooking.openTicket.purchase.presenter.OpenTktCustInfoPresenter;
import in.redbus.android.mvp.presenter.LiveTrackingPresenter;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;
import in.redbus.android.myBookings.busBooking.PersonalizedLiveTrackingMinimalManager;
import in.redbus.android.yourbus.YbRouteNetworkManager;
import in.redbus.android.session.VoucherReminderSessionManagerImpl;
import in.redbus.android.sms.BulkSMSDataModel;
import in.redbus.android.sms.BulkSMSNetworkManager;
import in.redbus.android.sms.BulkSMSSendIntentService;
import in.redbus.android.util.UserUpdatesNetworkManager;
import in.redbus.android.view.OppsFeedbackBottomSheet;
import in.redbus.android.wallets.WalletActivationNetworkManager;
import in.redbus.android.wallets.WalletCardFragment;
import in.redbus.android.wallets.WalletCardPresenter;
import in.redbus.android.wallets.WalletTransactionPresenter;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The Singleton annotation ties scoped bindings to the lifetime of one instance of this component.
 * Keeping a single instance for the whole app is what makes them act as app-wide singletons; a
 * second instance would build its own copies. Child components opened through plus cannot reuse
 * this same scope annotation.
 */
@Singleton
@Component(modules = {AndroidModule.class, AppModule.class})
public interface AppComponent {

    // Members injection writes into the @Inject fields and methods of an object that already
    // exists, so it must run before that object reads those fields. Only members of the declared
    // parameter type and its supertypes are filled. Passing a subclass instance leaves any @Inject
    // fields added by the subclass untouched.
    void inject(CityListNetwork cityListNetwork);

    void inject(ConfigNetworkManager configNetworkManager);

    void inject(BusBookingFlow busBookingFlow);

    void inject(UserProfileManager userProfileManager);

    // Dagger picks the overload by the argument's static type. The parameter name, which differs
    // from the type here, has no effect.
    void inject(PackageHomePresenter homeScreenFragmentPresenter);

    // Opens a child component seeded with the given module. The child sees every binding of this
    // graph plus its own. A new child is returned on each call, so anything scoped to it lives
    // only as long as the caller keeps that child.
    CItySelectionSubComponent plus(CitySelectionModule citySelectionModule);

    void inject(CustomerInfoScreenPresenter customerInfoScreenPresenter);

    void inject(AddonsNetworkService addonsNetworkService);

    void inject(AddonsPresenter addonsPresenter);

    void inject(BusHomeApiManager busHomeApiManager);

    void inject(BusHomeFragmentPresenter busHomeFragmentPresenter);

    void inject(FireBaseTokenManager fireBaseTokenManager);

    void inject(OfferListManager offerListManager);

    // The module argument is required, and Dagger rejects null here. If the module takes
    // constructor arguments, this call is the only point where those values enter the child graph.
    CustInfoSubComponent plus(CustInfoSubModule custInfoSubModule);

    OTBBookingSubComponent plus(OTBSummaryDeeplinkSubModule otbBookingModule);

    SrpSubComponent plus(SrpModule srpModule);

    // Managers like this are members-injected rather than constructed by the graph. Each instance
    // must be passed here after construction, otherwise its injected object fields stay null.
    void inject(LocationTrackerNetworkManager locationTrackerNetworkManager);

    void inject(LogoutManager logoutManager);

    void inject(RatingReviewRepositoryImpl ratingReviewRepository);

    void inject(BusResumeSessionController resumeSessionController);

    // The concrete implementation class is named here rather than its interface. Members injection
    // reaches only @Inject members declared on the parameter's type and its supertypes.
    void inject(DetailResumeSessionImpl detailResumeSessionImpl);

    void inject(BusListNetworkManager busListNetworkManager);

    void inject(SearchBuses searchBuses);

    void inject(PackageDetailRepositoryImpl packageDetailRepository);

    // Android activities are instantiated by the system, not by Dagger. That is why they receive
    // their dependencies through members injection instead of constructor injection.
    void inject(BusSrpFiltersActivity busSrpFiltersActivity);

    void inject(DetailedResumeBooking detailedResumeBooking);

    void inject(VoucherTicketReminder voucherTicketReminder);

    // Returning this type from a method that takes a module makes it a child of this graph. It
    // therefore shares this graph's singletons instead of building its own.
    SeatLayoutComponent plus(SeatLayoutModule seatLayoutModule);

    void inject(CancellationPolicyFragmentV2 policyFragmentV2);

    void inject(CancellationPolicyPresenter cancellationPolicyPresenter);

    void inject(MiscellaneousTabFragmentPresenter miscellaneousTabFragmentPresenter);

    void inject(ReviewTabFragmentPresenter reviewTabFragmentPresenter);

    void inject(ReviewsTabFragment reviewsTabFragment);

    void inject(SeatLayoutBottomSheetManager seatLayoutBottomSheetManager);

    void inject(SeatLayoutBottomSheetService seatLayoutBottomSheetService);

    BottomNavigationComponent plus(BottomNavigationModule bottomNavigationModule);

    // Injecting this implementation here and exposing VoucherReminderSession through the getter
    // below are separate paths. Calling one does not make the other return this same object.
    void inject(VoucherReminderSessionImpl voucherReminderSession);

    RatingsClassificationComponent plus(RatingsClassificationModule ratingsClassificationModule);

    void inject(VelreNiaNetworkManager velreNiaNetworkManager);

    void inject(AnswerModel answerModel);

    void inject(QuestionsModel questionsModel);

    RescheduleCalComponent plus(RescheduleModule rescheduleModule);

    // As with the other inject targets, the object is created outside the graph. It gets its
    // dependencies only when some caller passes it here.
    void inject(DeferredDeeplinkDataSubmissionWork deeplinkDataSubmissionWork);

    void inject(RestStopModule restStopModule);

    RestStopComponent plus(RestStopModule restStopModule);

    SettingsComponent plus(SettingsModule settingsModule);

    PersuasionComponent plus(PersuasionModule persuasionModule);

    void inject(AmenitiesFeedbackActivity amenitiesFeedbackActivity);

    void inject(VelreNiaUGCFeedbackCard velreNiaUGCFeedbackCard);

    void inject(BusOperatorNetworkManager busOperatorNetworkManager);

    void inject(RestStopFeedbackActivity restStopFeedbackActivity);

    void inject(TripRatingSheet tripRatingSheet);

    void inject(UGCReviewProfileCard ugcReviewProfileCard);

    void inject(UGCReviewTYCard ugcReviewTYCard);

    void inject(AmenitiesFeedbackNetworkImpl amenitiesFeedbackNetworkImpl);

    void inject(RestStopFeedbackNetworkManagerImpl restStopFeedbackNetworkManagerImpl);

    void inject(TripRatingNetworkManagerImpl tripRatingNetworkManagerImpl);

    void inject(UGCReviewCardNetworkManagerImpl ugcReviewCardNetworkManagerImpl);

    void inject(AmenitiesFeebackPresenterImpl amenitiesFeebackPresenterImpl);

    void inject(RestStopFeedbackPresenterImpl restStopFeedbackPresenterImpl);

    void inject(TripRatingPresenterImpl tripRatingPresenterImpl);

    void inject(UgcReviewCardPresenterImpl ugcReviewCardPresenterImpl);

    void inject(TripRatingStorageImpl tripRatingStorage);

    // The activity and its presenter are injected separately. Injecting one does not populate the
    // other, because members injection never follows references into objects stored in fields.
    void inject(CoPassengerActivity coPassengerActivity);

    void inject(CoPassengerPresenter coPassengerPresenter);

    void inject(ProfileFragmentPresenter profileFragmentPresenter);

    void inject(UpdateProfileDetailsPresenter updateProfileDetailsPresenter);

    void inject(UpdateProfileManager updateProfileManager);

    void inject(UpdateProfilePresenter updateProfilePresenter);

    void inject(UpdateProfileService updateProfileService);

    void inject(UserProfileNetworkManager userProfileNetworkManager);

    void inject(ResendEmailAndSmsNetworkManager resendEmailAndSmsNetworkManager);

    void inject(ClaimRefundPostJourney claimRefundPostJourney);

    void inject(DownloadJourneyNetworkManager downloadJourneyNetworkManager);

    void inject(IsCancellable isCancellable);

    void inject(ResendEmailAndSMSInteractor resendEmailAndSMSInteractor);

    void inject(VelreNiaPresenter velreNiaPresenter);

    void inject(CancellationPresenterImpl cancellationPresenterImpl);

    void inject(OfferListPresenter offerListPresenter);

    void inject(ProfileScreenPresenter profileScreenPresenter);

    void inject(MyBookingNetworkManager myBookingNetworkManager);

    void inject(NewCancellationScreen newCancellationScreen);

    void inject(OldVelreNiaActivity oldVelreNiaActivity);

    void inject(RefundTicketScreen refundTicketScreen);

    CancellationRefundComponent plus(CancellationRefundModule module);

    void inject(BusTicketCancellationNetwork busTicketCancellationNetwork);

    void inject(NetworkPackageNetworkManager networkPackageNetworkManager);

    void inject(WalletCardListManager walletCardListManager);

    void inject(WalletTransactionHistoryNetworkManager walletTransactionHistoryNetworkManager);

    void inject(OfferDetailsNetworkManager offerDetailsNetworkManager);

    // Like every child opened here, it can use the Retrofit and OkHttpClient bindings from the
    // modules without going through the getters below. Child components read the parent graph
    // directly.
    GenericNetworkSubComponent plus(GenericNetworkModule genericNetworkModule);

    void inject(KibanaLogger kibanaLogger);

    void inject(PaymentNetworkManager paymentNetworkManager);

    void inject(UPIVerificationNetworkModel upiVerificationNetworkModel);

    void inject(UPIPaymentActivity upiPaymentActivity);

    void inject(OrderStatusNetworkManager orderStatusNetworkManager);

    void inject(ThirdPartyWalletTransactionFragment thirdPartyWalletTransactionFragment);

    void inject(ThirdPartyWalletTransactionFragmentPresenterImpl thirdPartyWalletTransactionFragmentPresenter);

    // The fragment and the network managers below are injected independently. Because both come
    // from this one graph, any singleton-scoped dependency they share is the same object in each.
    void inject(BusPaymentFragment busPaymentFragment);

    void inject(BusPaymentNetworkManager busPaymentNetworkManager);

    void inject(BusPaymentWebViewActivity busPaymentWebViewActivity);

    void inject(CODLiveTrackingView codLiveTrackingView);

    void inject(DBTActiveExpiredStateFragment dbtActiveExpiredStateFragment);

    void inject(DBTActiveExpiredStateV2Fragment dbtActiveExpiredStateV2Fragment);

    void inject(DBTActivity dbtActivity);

    void inject(DBTPresenterImpl dbtPresenter);

    void inject(OfflineVoucherActiveFragmentPresenterImpl offlineVoucherActiveFragmentPresenter);

    void inject(OfflineVoucherNetworkManager offlineVoucherNetworkManager);

    void inject(OfferLabelViewPresenter offerLabelViewPresenter);

    void inject(SavedCardsPresenter savedCardsPresenter);

    void inject(OfflineVoucherActivity offlineVoucherActivity);

    void inject(OfflineVoucherPresenterImpl offlineVoucherPresenter);

    void inject(PayAtBusVoucherActivity payAtBusVoucherActivity);

    void inject(RedBusWalletPresenter redBusWalletPresenter);

    void inject(CODUserDetailsView codUserDetailsView);

    void inject(BusOfferCheckPresenter busOfferCheckPresenter);

    void inject(PaasNetworkModel paasNetworkModel);

    void inject(PaymentsInstrumentsPresenterImpl paymentsInstrumentsPresenter);

    void inject(CardPaymentPresenter cardPaymentPresenter);

    void inject(PaytmWalletBalance paytmWalletBalance);

    void inject(LazyPayNetworkManager lazyPayNetworkManager);

    void inject(PhonePeNetworkModel phonePeNetworkModel);

    void inject(PollingTimeOutActivity pollingTimeOutActivity);

    // Each target, wherever it sits in the app, resolves against the same two modules. A changed
    // binding in them affects every overload that depends on it.
    void inject(DownloadTicketHTML downloadTicketHTML);

    void inject(ReferAndEarnNetworkModel referAndEarnNetworkModel);

    void inject(ReferNEarnNetworkManager referNEarnNetworkManager);

    void inject(ReferralConversionActivity referralConversionActivity);

    void inject(AmenitiesRatingStatusWorker amenitiesRatingStatusWorker);

    void inject(RestStopRatingStatusWorker restStopRatingStatusWorker);

    void inject(UGCLocationCollectionWorker ugcLocationCollectionWorker);

    void inject(ProfileScreenFragment profileScreenFragment);

    void inject(ShareLocViaContactNetworkManager shareLocViaContactNetworkManager);

    void inject(SplashScreen splashScreen);

    void inject(PendingBookingStatusRemainderImpl pendingBookingStatusRemainderImpl);

    void inject(RbSessionNetworkManager rbSessionNetworkManager);

    void inject(OpenTktIntroNetworkManager openTktIntroNetworkManager);

    void inject(OpenTktIntroPresenter openTktIntroPresenter);

    void inject(OpenTktRoutesViewModel openTktRoutesViewModel);

    void inject(OpenTktCustInfoNetworkManager openTktCustInfoNetworkManager);

    void inject(OpenTktCustInfoPresenter openTktCustInfoPresenter);

    // Written with its full package name instead of an import. The overload is matched on the type
    // exactly as it would be with an import.
    void inject(in.redbus.android.busBooking.openTicket.cancellation.presenter.OpenTktCancellationPresenter openTktCancellationPresenter);

    void inject(LiveTrackingPresenter liveTrackingPresenter);

    void inject(PersonalizedLiveTrackingMinimalManager personalizedLiveTrackingMinimalManager);

    void inject(YbRouteNetworkManager ybRouteNetworkManager);

    void inject(NewVelreNiaActivity newVelreNiaActivity);

    void inject(VoucherReminderSessionManagerImpl voucherReminderSessionManagerImpl);

    void inject(BulkSMSDataModel bulkSMSDataModel);

    void inject(BulkSMSNetworkManager bulkSMSNetworkManager);

    void inject(BulkSMSSendIntentService bulkSMSSendIntentService);

    void inject(UserUpdatesNetworkManager userUpdatesNetworkManager);

    void inject(OppsFeedbackBottomSheet oppsFeedbackBottomSheet);

    BusPaymentFailureComponent plus(BusPaymentFailureModule busPaymentFailureModule);

    void inject(WalletActivationNetworkManager walletActivationNetworkManager);

    // This api is deprecated...
    @Deprecated
    void inject(WalletCardFragment walletCardFragment);

    // This api is deprecated...
    @Deprecated
    void inject(WalletCardPresenter walletCardPresenter);

    void inject(WalletTransactionPresenter walletTransactionPresenter);

    void inject(MyBookingPresenter myBookingPresenter);

    // Exposes the Retrofit instance bound under this exact name. The string must match the @Named
    // on its provider in the modules character for character, or the build fails with a missing
    // binding. The getter lets code holding only this component fetch the instance without an
    // inject target.
    @Named("BUS_RETROFIT")
    Retrofit provideBusRetrofit();

    // Three Retrofit instances coexist, told apart only by their qualifier strings. Calling the
    // wrong getter silently returns a different instance rather than failing.
    @Named("YB_RETROFIT")
    Retrofit provideYourBusRetrofit();

    @Named("XPRetrofit")
    Retrofit provideXPRetrofit();

    // The qualifier is part of the binding key. A request for an unqualified OkHttpClient would
    // resolve to a different binding, if one exists, and never to this one.
    @Named("no_auth_interceptor")
    OkHttpClient provideOkHttpClient();

    // Only the interface type is declared here. Which implementation is returned, and whether
    // repeated calls share one instance, are decided by the binding in the modules, not by this
    // line.
    VoucherReminderSession provideVoucherReminderSession();

    // Same pattern as the getter above: callers receive the interface and stay unaware of the
    // implementation chosen by the modules.
    DetailResumeSession provideDetailResumeSession();

    // Each plus overload is selected by its module parameter type. Every child component on this
    // interface therefore needs its own distinct module class.
    XPSubComponent plus(XPSubModule xpSubModule);

    HotelSubComponent plus(HotelSubModule hotelSubModule);

    // Two separate child components exist for the hotel area, each opened with its own module.
    // Bindings in one child are not visible to the other.
    HotelCancellationSubComponent plus(HotelCancellationSubModule hotelCancellationSubModule);

}
