/*
 * Builds the application's root dependency graph and hands its objects to screens, presenters,
 * workers and network managers. The constructor wraps each shared object in a DoubleCheck
 * provider, so it is created on first use and reused after that. Inject methods either copy those
 * shared objects into a target or build fresh ones from the modules on every call. Objects are
 * layered in one direction: application context and OkHttp clients, then Retrofit instances per
 * base URL, then API services, then network managers and presenters. The plus methods open child
 * graphs for features, and most of them reuse this graph's Retrofit and session providers. The
 * builder needs an AndroidModule before build; the other two modules fall back to new instances.
 */
package in.redbus.android.di.component;

import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.SearchRequestUrlParams;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import in.redbus.android.App;
import in.redbus.android.activity.di.XPSubComponent;
import in.redbus.android.activity.di.XPSubModule;
import in.redbus.android.activity.di.XPSubModule_ProvideXPPaymentNetworkManagerFactory;
import in.redbus.android.activity.di.XPSubModule_ProvideXPPaymentSessionServiceFactory;
import in.redbus.android.activity.networkManager.XPPaymentNetworkManager;
import in.redbus.android.appConfig.AllConfigAndCityListApiService;
import in.redbus.android.appConfig.CityListNetwork;
import in.redbus.android.appConfig.CityListNetwork_MembersInjector;
import in.redbus.android.appConfig.ConfigNetworkManager;
import in.redbus.android.appConfig.ConfigNetworkManager_MembersInjector;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.BusBookingFlow_MembersInjector;
import in.redbus.android.busBooking.Profile.UserProfileManager;
import in.redbus.android.busBooking.cityBpDpSearch.CItySelectionSubComponent;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectScreenPresenter;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectScreenPresenter_MembersInjector;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionModule;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionModule_ProvideBpDpSearchNetworkFactory;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionModule_ProvideLoginServiceFactory;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionNetworkService;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionNetworkService_MembersInjector;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionService;
import in.redbus.android.busBooking.cityBpDpSearch.PackageCitySelectScreenPresenter;
import in.redbus.android.busBooking.cityBpDpSearch.PackageCitySelectScreenPresenter_MembersInjector;
import in.redbus.android.busBooking.cityBpDpSearch.PackageHomePresenter;
import in.redbus.android.busBooking.cityBpDpSearch.PackageHomePresenter_MembersInjector;
import in.redbus.android.busBooking.custInfo.CustInfoView;
import in.redbus.android.busBooking.custInfo.CustInfoView_MembersInjector;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenInterface;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter_MembersInjector;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter_SeatAvailabilityCheck_MembersInjector;
import in.redbus.android.busBooking.custInfo.addons.AddonsNetworkService;
import in.redbus.android.busBooking.custInfo.addons.AddonsNetworkService_MembersInjector;
import in.redbus.android.busBooking.custInfo.addons.AddonsPresenter;
import in.redbus.android.busBooking.custInfo.addons.AddonsPresenter_MembersInjector;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubComponent;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule_ProvideCoPassengerDataMoodelFactory;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule_ProvideCoTravellerToPassengerMapperFactory;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule_ProvideCustInfoPresenterFactory;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule_ProvideCustInfoScreenViewFactory;
import in.redbus.android.busBooking.home.BusHomeApiManager;
import in.redbus.android.busBooking.home.BusHomeFragmentPresenter;
import in.redbus.android.busBooking.home.FireBaseTokenManager;
import in.redbus.android.busBooking.home.FireBaseTokenManager_MembersInjector;
import in.redbus.android.busBooking.home.OfferListManager;
import in.redbus.android.busBooking.home.OfferListManager_MembersInjector;
import in.redbus.android.busBooking.home.OffersListService;
import in.redbus.android.busBooking.home.xp.network.LocationTrackerNetworkManager;
import in.redbus.android.busBooking.home.xp.network.LocationTrackerNetworkManager_MembersInjector;
import in.redbus.android.busBooking.home.xp.network.LocationTrackerService;
import in.redbus.android.busBooking.logout.LogoutManager;
import in.redbus.android.busBooking.logout.LogoutManager_MembersInjector;
import in.redbus.android.busBooking.otbBooking.di.OTBBookingSubComponent;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule_ProvideOTBSummaryNetworkManagerFactory;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule_ProvideOTBSummaryServiceFactory;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryDeeplinkPresenterImpl;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryDeeplinkPresenterImpl_MembersInjector;
import in.redbus.android.busBooking.otbBooking.summary.OTBTypeSeatSelectionNetworkManager;
import in.redbus.android.busBooking.otbBooking.summary.OTBTypeSeatSelectionNetworkManager_MembersInjector;
import in.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume.BusResumeSessionController_MembersInjector;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.resume_detail.DetailResumeSessionImpl;
import in.redbus.android.busBooking.resume_detail.DetailResumeSessionImpl_MembersInjector;
import in.redbus.android.busBooking.search.BusListApiService;
import in.redbus.android.busBooking.search.BusListNetworkManager;
import in.redbus.android.busBooking.search.BusListNetworkManager_MembersInjector;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.busBooking.search.SearchBuses_MembersInjector;
import in.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl;
import in.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl_MembersInjector;
import in.redbus.android.busBooking.search.packages.repository.remote.PackageService;
import in.redbus.android.busBooking.searchv3.BusSrpFiltersActivity;
import in.redbus.android.busBooking.searchv3.BusSrpFiltersActivity_MembersInjector;
import in.redbus.android.busBooking.searchv3.di.SrpModule;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideFiltersNetworkModelFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideFiltersNetworkServiceFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideRoutesBpDpNetworkModelFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideRoutesBpDpNetworkServiceFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideSearchResultsNetworkModelFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideSearchResultsNetworkServiceFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideSearchResultsPresenterFactory;
import in.redbus.android.busBooking.searchv3.di.SrpModule_ProvideSearchResultsViewFactory;
import in.redbus.android.busBooking.searchv3.di.SrpSubComponent;
import in.redbus.android.busBooking.searchv3.model.SearchResult;
import in.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter;
import in.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter_MembersInjector;
import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking;
import in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking_MembersInjector;
import in.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder;
import in.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder_MembersInjector;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyPresenter_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.MiscellaneousTabFragmentPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.MiscellaneousTabFragmentPresenter_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.RestStopsFragment;
import in.redbus.android.busBooking.seatLayoutBottomSheet.RestStopsFragment_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewTabFragmentPresenter;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewTabFragmentPresenter_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsClassificationTabFragment;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsClassificationTabFragment_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsTabFragment;
import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsTabFragment_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetManager;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetManager_MembersInjector;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetService;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutComponent;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule_ProvidesSeatSelectionNetworkFactory;
import in.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule_ProvidesSeatSelectionServiceFactory;
import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl_MembersInjector;
import in.redbus.android.busDetailV2.viewModel.BusDetailViewModel;
import in.redbus.android.busDetailV2.viewModel.BusDetailViewModel_MembersInjector;
import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager;
import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager_MembersInjector;
import in.redbus.android.confirmation_screen.service.VelreNiaService;
import in.redbus.android.crowdSourcing.AnswerModel;
import in.redbus.android.crowdSourcing.AnswerModel_MembersInjector;
import in.redbus.android.crowdSourcing.CrowdSourcingApiService;
import in.redbus.android.crowdSourcing.QuestionsModel;
import in.redbus.android.crowdSourcing.QuestionsModel_MembersInjector;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.deferreddeeplink.worker.DeferredDeeplinkDataSubmissionWork;
import in.redbus.android.deferreddeeplink.worker.DeferredDeeplinkDataSubmissionWork_MembersInjector;
import in.redbus.android.di.AndroidModule;
import in.redbus.android.di.AndroidModule_ProvideAppFactory;
import in.redbus.android.di.AndroidModule_ProvideApplicationContextFactory;
import in.redbus.android.di.AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory;
import in.redbus.android.di.AndroidModule_ProvidesOffersListManagerFactory;
import in.redbus.android.di.AndroidModule_ProvidesProfileManagerFactory;
import in.redbus.android.di.AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory;
import in.redbus.android.di.AndroidModule_ProvidesWalletCardListManagerFactory;
import in.redbus.android.di.AppModule;
import in.redbus.android.di.AppModule_AuthInterceptorFactory;
import in.redbus.android.di.AppModule_ProvideAmenitiesFeedbackNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideAmenitiesFeedbackPresenterFactory;
import in.redbus.android.di.AppModule_ProvideBaseUrlFactory;
import in.redbus.android.di.AppModule_ProvideBookingDataStoreFactory;
import in.redbus.android.di.AppModule_ProvideBulkSMSNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideBulkSMSServiceFactory;
import in.redbus.android.di.AppModule_ProvideHotelsRetrofitFactory;
import in.redbus.android.di.AppModule_ProvideVelreNiaNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideVelreNiaServiceFactory;
import in.redbus.android.di.AppModule_ProvideBusHttpClientNOAUTHINTERCEPTORFactory;
import in.redbus.android.di.AppModule_ProvideBusListApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideBusOperatorApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideBusPaymentApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideBusResumeSessionControllerFactory;
import in.redbus.android.di.AppModule_ProvideBusRetrofitNoAuthInterceptorFactory;
import in.redbus.android.di.AppModule_ProvideBusRetrofitWthoutCountryIsoHeaderFactory;
import in.redbus.android.di.AppModule_ProvideCacheFactory;
import in.redbus.android.di.AppModule_ProvideCityListApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideCoPassengerPresenterFactory;
import in.redbus.android.di.AppModule_ProvideCommonRetrofitFactory;
import in.redbus.android.di.AppModule_ProvideCrowdSourcingApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideDeferredDeeplinkDataSubmissionServiceFactory;
import in.redbus.android.di.AppModule_ProvideDetailResumeSessionFactory;
import in.redbus.android.di.AppModule_ProvideDetailResumeSessionManagerFactory;
import in.redbus.android.di.AppModule_ProvideDownloadTicketInHTMLApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideFeatureConfigFactory;
import in.redbus.android.di.AppModule_ProvideFireBaseToekServiceFactory;
import in.redbus.android.di.AppModule_ProvideGenericRetrofitFactory;
import in.redbus.android.di.AppModule_ProvideHttpClientFactory;
import in.redbus.android.di.AppModule_ProvideLazyPayNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideLazyPayServiceFactory;
import in.redbus.android.di.AppModule_ProvideLocationTrackerServiceFactory;
import in.redbus.android.di.AppModule_ProvideLoginNetworkModelFactory;
import in.redbus.android.di.AppModule_ProvideLogoutServiceFactory;
import in.redbus.android.di.AppModule_ProvideMvpApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideMyBookingApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideNetworkPackageApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideOppsFeedbackServiceFactory;
import in.redbus.android.di.AppModule_ProvidePaasBaseUrlFactory;
import in.redbus.android.di.AppModule_ProvidePaasNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvidePaasRetrofitFactory;
import in.redbus.android.di.AppModule_ProvidePackageServiceFactory;
import in.redbus.android.di.AppModule_ProvidePaymentInstrumentsApiServiceFactory;
import in.redbus.android.di.AppModule_ProvidePaymentServiceFactory;
import in.redbus.android.di.AppModule_ProvidePhonePeNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvidePollingService2Factory;
import in.redbus.android.di.AppModule_ProvidePollingServiceFactory;
import in.redbus.android.di.AppModule_ProvidePollingTimeoutNetworkManager2Factory;
import in.redbus.android.di.AppModule_ProvidePollingTimeoutNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideRbSessionNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideReferNEarnServiceFactory;
import in.redbus.android.di.AppModule_ProvideRestStopFeedbackNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideRestStopFeedbackPresenterFactory;
import in.redbus.android.di.AppModule_ProvideRetrofitFactory;
import in.redbus.android.di.AppModule_ProvideSF2RetrofitFactory;
import in.redbus.android.di.AppModule_ProvideSFRetrofitFactory;
import in.redbus.android.di.AppModule_ProvideSearchResultFactory;
import in.redbus.android.di.AppModule_ProvideShareLocViaContactApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideTripRatingNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideTripRatingPresenterFactory;
import in.redbus.android.di.AppModule_ProvideTripRatingStorageFactory;
import in.redbus.android.di.AppModule_ProvideUgcReviewCardNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideUgcReviewCardPresenterFactory;
import in.redbus.android.di.AppModule_ProvideUgcReviewCardServiceFactory;
import in.redbus.android.di.AppModule_ProvideUpdateProfileServiceFactory;
import in.redbus.android.di.AppModule_ProvideUpiNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvideUserProfileApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideUserProfileNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvideVoucherReminderSessionFactory;
import in.redbus.android.di.AppModule_ProvideVoucherReminderSessionManagerFactory;
import in.redbus.android.di.AppModule_ProvideWalletActivationApiServiceFactory;
import in.redbus.android.di.AppModule_ProvideWalletTransactionServiceFactory;
import in.redbus.android.di.AppModule_ProvideXPBaseUrlFactory;
import in.redbus.android.di.AppModule_ProvideXPRetrofitFactory;
import in.redbus.android.di.AppModule_ProvideYourBusBaseUrlFactory;
import in.redbus.android.di.AppModule_ProvideYourBusRetrofitFactory;
import in.redbus.android.di.AppModule_ProvidesAddonNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvidesAddonServiceFactory;
import in.redbus.android.di.AppModule_ProvidesBusCancellationNetworkFactory;
import in.redbus.android.di.AppModule_ProvidesBusTicketCancellationServiceFactory;
import in.redbus.android.di.AppModule_ProvidesCODGoogleMapsApiServiceFactory;
import in.redbus.android.di.AppModule_ProvidesCODServiceFactory;
import in.redbus.android.di.AppModule_ProvidesCancellationPresenterImplFactory;
import in.redbus.android.di.AppModule_ProvidesDBTFragPresenterNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory;
import in.redbus.android.di.AppModule_ProvidesOfferDetailsApiServiceFactory;
import in.redbus.android.di.AppModule_ProvidesOffersListServiceFactory;
import in.redbus.android.di.AppModule_ProvidesOrderStatusNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvidesOrderStatusNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvidesPackageHomeNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvidesPackageHomeServiceFactory;
import in.redbus.android.di.AppModule_ProvidesRPoolRetrofitFactory;
import in.redbus.android.di.AppModule_ProvidesReferralServiceFactory;
import in.redbus.android.di.AppModule_ProvidesResendEmailAndSmsNetworkManagerFactory;
import in.redbus.android.di.AppModule_ProvidesRestStopServiceFactory;
import in.redbus.android.di.AppModule_ProvidesSeatLayoutBottomSheetServiceFactory;
import in.redbus.android.di.AppModule_ProvidesSessionServiceFactory;
import in.redbus.android.di.AppModule_ProvidesSmsEmailResendServiceFactory;
import in.redbus.android.di.AppModule_ProvidesUGCLocationServiceFactory;
import in.redbus.android.di.AppModule_ProvidesWalletCardListServiceFactory;
import in.redbus.android.di.BottomNavigation.BottomNavigationComponent;
import in.redbus.android.di.BottomNavigation.BottomNavigationModule;
import in.redbus.android.di.BottomNavigation.BottomNavigationModule_ProvidesPermissionFactory;
import in.redbus.android.di.BottomNavigation.BottomNavigationModule_ProvidesPresenterFactory;
import in.redbus.android.di.BottomNavigation.BottomNavigationModule_ProvidesViewFactory;
import in.redbus.android.di.PresenterModule;
import in.redbus.android.di.PresenterModule_ProvideCancellationPolicyPresenterFactory;
import in.redbus.android.di.PresenterModule_ProvideDBTPresenterFactory;
import in.redbus.android.di.PresenterModule_ProvidesDBTActiveFragPresenterFactory;
import in.redbus.android.di.PresenterModule_ProvidesOfflineVoucherPresenterImplFactory;
import in.redbus.android.di.PresenterModule_ProvidesProfileScreenPresenterFactory;
import in.redbus.android.di.PresenterModule_ProvidesReferralConversionActivityPresenterImplFactory;
import in.redbus.android.di.PresenterModule_ProvidesReviewTabFragmentPresenterFactory;
import in.redbus.android.di.PresenterModule_ProvidesWalletCardPresenterFactory;
import in.redbus.android.di.RatingsClassification.RatingsClassificationComponent;
import in.redbus.android.di.RatingsClassification.RatingsClassificationModule;
import in.redbus.android.di.RatingsClassification.RatingsClassificationModule_ProvidesPresenterFactory;
import in.redbus.android.di.RatingsClassification.RatingsClassificationModule_ProvidesRatingClassificationNetworkManagerFactory;
import in.redbus.android.di.RescheduleCalenderScreen.RescheduleCalComponent;
import in.redbus.android.di.RescheduleCalenderScreen.RescheduleModule;
import in.redbus.android.di.RescheduleCalenderScreen.RescheduleModule_ProvidesNetworkManagerFactory;
import in.redbus.android.di.RescheduleCalenderScreen.RescheduleModule_ProvidesPresenterFactory;
import in.redbus.android.di.RestStop.RestStopComponent;
import in.redbus.android.di.RestStop.RestStopModule;
import in.redbus.android.di.RestStop.RestStopModule_MembersInjector;
import in.redbus.android.di.RestStop.RestStopModule_ProvidesRestStopNetworkingmanagerFactory;
import in.redbus.android.di.RestStop.RestStopModule_ProvidesRestStopPresenterFactory;
import in.redbus.android.di.SettingsScreen.SettingsComponent;
import in.redbus.android.di.SettingsScreen.SettingsModule;
import in.redbus.android.di.SettingsScreen.SettingsModule_ProvidesPresenterFactory;
import in.redbus.android.di.SettingsScreen.SettingsModule_ProvidesUserProfileManagerFactory;
import in.redbus.android.di.persuasion.PersuasionComponent;
import in.redbus.android.di.persuasion.PersuasionModule;
import in.redbus.android.di.persuasion.PersuasionModule_ProvidePersuasionManagerFactory;
import in.redbus.android.feedback.AmenitiesFeedbackActivity;
import in.redbus.android.feedback.AmenitiesFeedbackActivity_MembersInjector;
import in.redbus.android.feedback.VelreNiaUGCFeedbackCard;
import in.redbus.android.feedback.VelreNiaUGCFeedbackCard_MembersInjector;
import in.redbus.android.feedback.BusOperatorApiService;
import in.redbus.android.feedback.BusOperatorNetworkManager;
import in.redbus.android.feedback.BusOperatorNetworkManager_MembersInjector;
import in.redbus.android.feedback.RestStopFeedbackActivity;
import in.redbus.android.feedback.RestStopFeedbackActivity_MembersInjector;
import in.redbus.android.feedback.TripRatingSheet;
import in.redbus.android.feedback.TripRatingSheet_MembersInjector;
import in.redbus.android.feedback.UGCReviewProfileCard;
import in.redbus.android.feedback.UGCReviewProfileCard_MembersInjector;
import in.redbus.android.feedback.UGCReviewTYCard;
import in.redbus.android.feedback.UGCReviewTYCard_MembersInjector;
import in.redbus.android.feedback.network.AmenitiesFeedbackNetworkImpl;
import in.redbus.android.feedback.network.RestStopFeedbackNetworkManagerImpl;
import in.redbus.android.feedback.network.TripRatingNetworkManagerImpl;
import in.redbus.android.feedback.network.UGCReviewCardNetworkManagerImpl;
import in.redbus.android.feedback.network.UGCReviewCardNetworkManagerImpl_MembersInjector;
import in.redbus.android.feedback.presenter.AmenitiesFeebackPresenterImpl;
import in.redbus.android.feedback.presenter.AmenitiesFeebackPresenterImpl_MembersInjector;
import in.redbus.android.feedback.presenter.RestStopFeedbackPresenterImpl;
import in.redbus.android.feedback.presenter.RestStopFeedbackPresenterImpl_MembersInjector;
import in.redbus.android.feedback.presenter.TripRatingPresenterImpl;
import in.redbus.android.feedback.presenter.TripRatingPresenterImpl_MembersInjector;
import in.redbus.android.feedback.presenter.UgcReviewCardPresenterImpl;
import in.redbus.android.feedback.presenter.UgcReviewCardPresenterImpl_MembersInjector;
import in.redbus.android.feedback.storage.TripRatingStorage;
import in.redbus.android.feedback.storage.TripRatingStorageImpl;
import in.redbus.android.feedback.storage.TripRatingStorageImpl_MembersInjector;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationNetworkManager;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationPresenter;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationPresenter_MembersInjector;
import in.redbus.android.hotel.custinfo.CustomerInformationActivity;
import in.redbus.android.hotel.custinfo.HotelCustomerInfoPresenterImpl;
import in.redbus.android.hotel.custinfo.HotelCustomerInfoPresenterImpl_MembersInjector;
import in.redbus.android.hotel.custinfo.view.HotelCustomerInfoActivity;
import in.redbus.android.hotel.data.HotelListModel;
import in.redbus.android.hotel.data.HotelListModel_MembersInjector;
import in.redbus.android.hotel.details.HotelAllImagePresenterImpl;
import in.redbus.android.hotel.details.HotelAllImagePresenterImpl_MembersInjector;
import in.redbus.android.hotel.details.PointOfInterestActivitiyNewPresenterImpl;
import in.redbus.android.hotel.details.PointOfInterestActivitiyNewPresenterImpl_MembersInjector;
import in.redbus.android.hotel.details.RedHotelDetailNetworkManager;
import in.redbus.android.hotel.details.RedHotelDetailPresenterImpl;
import in.redbus.android.hotel.details.RedHotelDetailPresenterImpl_MembersInjector;
import in.redbus.android.hotel.details.RedHotelReviewListPresenterImpl;
import in.redbus.android.hotel.details.RedHotelReviewListPresenterImpl_MembersInjector;
import in.redbus.android.hotel.details.RedHotelReviewsNetworkManager;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity_MembersInjector;
import in.redbus.android.hotel.cancellation.HotelRefundStatusModel;
import in.redbus.android.hotel.cancellation.HotelRefundStatusService;
import in.redbus.android.hotel.di.HotelCancellationSubComponent;
import in.redbus.android.hotel.di.HotelCancellationSubModule;
import in.redbus.android.hotel.di.HotelCancellationSubModule_ProvideHotelCancellationModelFactory;
import in.redbus.android.hotel.di.HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory;
import in.redbus.android.hotel.di.HotelSubComponent;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelDetailApiServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelDetailNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelHomeNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelHomeServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelOffersNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelOffersServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelPaymentApiServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelPaymentNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelRefundApiServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelRefundNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelsListNetworkManagerFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideHotelsListServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideRedHotelReviewsApiServiceFactory;
import in.redbus.android.hotel.di.HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory;
import in.redbus.android.hotel.fragment.PoliciesDialogFragment;
import in.redbus.android.hotel.fragment.PoliciesDialogFragment_MembersInjector;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import in.redbus.android.hotel.offers.network.HotelOffersNetworkManager;
import in.redbus.android.hotel.refund.HotelRefundDetailsActivity;
import in.redbus.android.hotel.refund.HotelRefundDetailsActivity_MembersInjector;
import in.redbus.android.hotel.refund.HotelRefundNetworkManager;
import in.redbus.android.hotel.srp.HotelsListNetworkManager;
import in.redbus.android.hotel.srp.HotelsListPresenter;
import in.redbus.android.hotel.srp.HotelsListPresenter_MembersInjector;
import in.redbus.android.login.CoPassengerActivity;
import in.redbus.android.login.CoPassengerActivity_MembersInjector;
import in.redbus.android.login.CoPassengerPresenter;
import in.redbus.android.login.ProfileFragmentPresenter;
import in.redbus.android.login.ProfileFragmentPresenter_MembersInjector;
import in.redbus.android.login.UpdateProfileDetailsPresenter;
import in.redbus.android.login.UpdateProfileDetailsPresenter_MembersInjector;
import in.redbus.android.login.UpdateProfileManager;
import in.redbus.android.login.UpdateProfileManager_MembersInjector;
import in.redbus.android.login.UpdateProfilePresenter;
import in.redbus.android.login.UpdateProfilePresenter_MembersInjector;
import in.redbus.android.login.UpdateProfileService;
import in.redbus.android.login.network.UserProfileNetworkManager;
import in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager;
import in.redbus.android.mvp.Interactor.ResendEmailAndSmsNetworkManager_MembersInjector;
import in.redbus.android.mvp.Interactor.SeatLayoutNetworkManager;
import in.redbus.android.mvp.Interactor.SeatLayoutNetworkManager_MembersInjector;
import in.redbus.android.mvp.Interactor.SeatStatusInteractor;
import in.redbus.android.mvp.Interactor.SeatStatusInteractor_MembersInjector;
import in.redbus.android.mvp.network.ClaimRefundPostJourney;
import in.redbus.android.mvp.network.ClaimRefundPostJourney_MembersInjector;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager_MembersInjector;
import in.redbus.android.mvp.network.IsCancellable;
import in.redbus.android.mvp.network.IsCancellable_MembersInjector;
import in.redbus.android.mvp.network.MvpApiService;
import in.redbus.android.mvp.network.ResendEmailAndSMSInteractor;
import in.redbus.android.mvp.network.ResendEmailAndSMSInteractor_MembersInjector;
import in.redbus.android.mvp.presenter.VelreNiaPresenter;
import in.redbus.android.mvp.presenter.VelreNiaPresenter_MembersInjector;
import in.redbus.android.mvp.presenter.CancellationPresenterImpl;
import in.redbus.android.mvp.presenter.CancellationPresenterImpl_MembersInjector;
import in.redbus.android.mvp.presenter.OfferListPresenter;
import in.redbus.android.mvp.presenter.OfferListPresenter_MembersInjector;
import in.redbus.android.mvp.presenter.ProfileScreenPresenter;
import in.redbus.android.mvp.presenter.ProfileScreenPresenter_MembersInjector;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter_MembersInjector;
import in.redbus.android.myBookings.MyBookingApiService;
import in.redbus.android.myBookings.MyBookingNetworkManager;
import in.redbus.android.myBookings.MyBookingNetworkManager_MembersInjector;
import in.redbus.android.myBookings.busBooking.NewCancellationScreen;
import in.redbus.android.myBookings.busBooking.NewCancellationScreen_MembersInjector;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity_MembersInjector;
import in.redbus.android.myBookings.busBooking.RefundTicketScreen;
import in.redbus.android.myBookings.busBooking.RefundTicketScreen_MembersInjector;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork_MembersInjector;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationService;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundComponent;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule_ProvideCancellationRefundNetworkManagerFactory;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule_ProvideCancellationRefundPresenterFactory;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule_ProvideCancellationRefundServiceFactory;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule_ProvideCancellationRefundViewFactory;
import in.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule_ProvideTicketOrderIdServiceFactory;
import in.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundPresenter;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity_MembersInjector;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.network.FetchOrderDetails_MembersInjector;
import in.redbus.android.network.NetworkPackageApiService;
import in.redbus.android.network.NetworkPackageNetworkManager;
import in.redbus.android.network.NetworkPackageNetworkManager_MembersInjector;
import in.redbus.android.network.OppsFeedbackNetworkService;
import in.redbus.android.network.RpoolReferalService;
import in.redbus.android.network.WalletCardListManager;
import in.redbus.android.network.WalletCardListManager_MembersInjector;
import in.redbus.android.network.WalletTransactionHistoryNetworkManager;
import in.redbus.android.network.WalletTransactionHistoryNetworkManager_MembersInjector;
import in.redbus.android.network.di.GenericNetworkModule;
import in.redbus.android.network.di.GenericNetworkModule_ProvideNotificationNetworkServiceFactory;
import in.redbus.android.network.di.GenericNetworkSubComponent;
import in.redbus.android.notification.PigeonUtils;
import in.redbus.android.notification.PigeonUtils_MembersInjector;
import in.redbus.android.offers.OfferDetailsApiService;
import in.redbus.android.offers.OfferDetailsNetworkManager;
import in.redbus.android.offers.OfferDetailsNetworkManager_MembersInjector;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.payment.KibanaLogger_MembersInjector;
import in.redbus.android.payment.PaymentApiService;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.PaymentNetworkManager_MembersInjector;
import in.redbus.android.payment.UPINetworkService;
import in.redbus.android.payment.UPIVerificationNetworkModel;
import in.redbus.android.payment.UPIVerificationNetworkModel_MembersInjector;
import in.redbus.android.payment.bhim.UPIPaymentActivity;
import in.redbus.android.payment.bhim.UPIPaymentActivity_MembersInjector;
import in.redbus.android.payment.boost.OrderStatusNetworkManager;
import in.redbus.android.payment.boost.OrderStatusNetworkManager_MembersInjector;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragment;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentPresenterImpl;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentPresenterImpl_MembersInjector;
import in.redbus.android.payment.bus.BusPaymentApiService;
import in.redbus.android.payment.bus.BusPaymentFailureActivity;
import in.redbus.android.payment.bus.BusPaymentFailureActivity_MembersInjector;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.bus.BusPaymentFragment_MembersInjector;
import in.redbus.android.payment.bus.BusPaymentNetworkManager;
import in.redbus.android.payment.bus.BusPaymentNetworkManager_MembersInjector;
import in.redbus.android.payment.bus.BusPaymentWebViewActivity;
import in.redbus.android.payment.bus.BusPaymentWebViewActivity_MembersInjector;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureComponent;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule_ProvidesCsOkhttpClientFactory;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule_ProvidesGFTNetworkingManagerFactory;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule_ProvidesOTBSummaryServiceFactory;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule_ProvidesPresenterFactory;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule_ProvidesViewFactory;
import in.redbus.android.payment.bus.cod.CODLiveTrackingView;
import in.redbus.android.payment.bus.cod.CODLiveTrackingView_MembersInjector;
import in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateFragment;
import in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateFragment_MembersInjector;
import in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateV2Fragment;
import in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateV2Fragment_MembersInjector;
import in.redbus.android.payment.bus.dbt.DBTActivity;
import in.redbus.android.payment.bus.dbt.DBTActivity_MembersInjector;
import in.redbus.android.payment.bus.dbt.DBTPresenterImpl;
import in.redbus.android.payment.bus.dbt.OfflineVoucherActiveFragmentPresenterImpl;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkService;
import in.redbus.android.payment.bus.otb.OfferLabelViewPresenter;
import in.redbus.android.payment.bus.otb.OfferLabelViewPresenter_MembersInjector;
import in.redbus.android.payment.bus.savedcard.SavedCardsPresenter;
import in.redbus.android.payment.bus.savedcard.SavedCardsPresenter_MembersInjector;
import in.redbus.android.payment.bus.voucher.OfflineVoucherActivity;
import in.redbus.android.payment.bus.voucher.OfflineVoucherActivity_MembersInjector;
import in.redbus.android.payment.bus.voucher.OfflineVoucherPresenterImpl;
import in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity;
import in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity_MembersInjector;
import in.redbus.android.payment.bus.wallet.RedBusWalletPresenter;
import in.redbus.android.payment.bus.wallet.RedBusWalletPresenter_MembersInjector;
import in.redbus.android.payment.cod.CODUserDetailsView;
import in.redbus.android.payment.cod.CODUserDetailsView_MembersInjector;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter_MembersInjector;
import in.redbus.android.payment.common.PaasNetworkModel;
import in.redbus.android.payment.common.PaasNetworkModel_MembersInjector;
import in.redbus.android.payment.common.PaasNetworkService;
import in.redbus.android.payment.common.Payments.HotelPaymentNetworkManager;
import in.redbus.android.payment.common.Payments.HotelPaymentPresenter;
import in.redbus.android.payment.common.Payments.HotelPaymentPresenter_MembersInjector;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl_MembersInjector;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentPresenter;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentPresenter_MembersInjector;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.PaytmWalletBalance;
import in.redbus.android.payment.common.Payments.paymentOptions.netbanking.PaytmWalletBalance_MembersInjector;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager_MembersInjector;
import in.redbus.android.payment.lazypay.LazyPayService;
import in.redbus.android.payment.payment.XPPaymentFragmentPresenter;
import in.redbus.android.payment.payment.XPPaymentFragmentPresenter_MembersInjector;
import in.redbus.android.payment.phonepe.PhonePeNetworkModel;
import in.redbus.android.payment.phonepe.PhonePeNetworkModel_MembersInjector;
import in.redbus.android.payment.phonepe.PhonePeNetworkService;
import in.redbus.android.payment.polling.PaymentInstrumentsApiService;
import in.redbus.android.payment.polling.PollingTimeOutActivity;
import in.redbus.android.payment.polling.PollingTimeOutActivity_MembersInjector;
import in.redbus.android.payment.polling.PollingTimeoutNetworkManager;
import in.redbus.android.payment.polling.PollingTimeoutNetworkManager2;
import in.redbus.android.printer.DownloadTicketHTML;
import in.redbus.android.printer.DownloadTicketHTML_MembersInjector;
import in.redbus.android.printer.DownloadTicketInHTMLApiService;
import in.redbus.android.referral.ReferAndEarnNetworkModel;
import in.redbus.android.referral.ReferAndEarnNetworkModel_MembersInjector;
import in.redbus.android.referral.ReferNEarnNetworkManager;
import in.redbus.android.referral.ReferNEarnNetworkManager_MembersInjector;
import in.redbus.android.referral.ReferNEarnService;
import in.redbus.android.referral.ReferralConversionActivity;
import in.redbus.android.referral.ReferralConversionActivity_MembersInjector;
import in.redbus.android.restStopUGCCollection.AmenitiesRatingStatusWorker;
import in.redbus.android.restStopUGCCollection.AmenitiesRatingStatusWorker_MembersInjector;
import in.redbus.android.restStopUGCCollection.RestStopRatingStatusWorker;
import in.redbus.android.restStopUGCCollection.RestStopRatingStatusWorker_MembersInjector;
import in.redbus.android.restStopUGCCollection.UGCLocationCollectionWorker;
import in.redbus.android.restStopUGCCollection.UGCLocationCollectionWorker_MembersInjector;
import in.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment;
import in.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingPresenter;
import in.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment_MembersInjector;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.HomeScreen_MembersInjector;
import in.redbus.android.root.SettingsScreen;
import in.redbus.android.root.SettingsScreen_MembersInjector;
import in.redbus.android.root.ShareLocViaContactApiService;
import in.redbus.android.root.ShareLocViaContactNetworkManager;
import in.redbus.android.root.ShareLocViaContactNetworkManager_MembersInjector;
import in.redbus.android.root.SplashScreen;
import in.redbus.android.root.SplashScreen_MembersInjector;
import in.redbus.android.root.reschedule.RescheduleCalenderActivity;
import in.redbus.android.root.reschedule.RescheduleCalenderActivity_MembersInjector;
import in.redbus.android.session.DetailResumeSessionManager;
import in.redbus.android.session.PendingBookingStatusRemainderImpl;
import in.redbus.android.session.PendingBookingStatusRemainderImpl_MembersInjector;
import in.redbus.android.session.RbSessionNetworkManager;
import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager;
import in.redbus.android.busBooking.openTicket.educate.presenter.OpenTktIntroPresenter;
import in.redbus.android.busBooking.openTicket.educate.presenter.OpenTktIntroPresenter_MembersInjector;
import in.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTktRoutesViewModel;
import in.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTktRoutesViewModel_MembersInjector;
import in.redbus.android.busBooking.openTicket.purchase.model.OpenTktCustInfoNetworkManager;
import in.redbus.android.busBooking.openTicket.purchase.presenter.OpenTktCustInfoPresenter;
import in.redbus.android.busBooking.openTicket.purchase.presenter.OpenTktCustInfoPresenter_MembersInjector;
import in.redbus.android.di.AppModule_ProvideLiveTrackingMininalServiceFactory;
import in.redbus.android.di.AppModule_ProvideOpenTktCustInfoManagerFactory;
import in.redbus.android.di.AppModule_ProvideOpenTktNetworkServiceFactory;
import in.redbus.android.di.AppModule_ProvideYbRouteServiceFactory;
import in.redbus.android.mvp.presenter.LiveTrackingPresenter;
import in.redbus.android.mvp.presenter.LiveTrackingPresenter_MembersInjector;
import in.redbus.android.myBookings.busBooking.LiveTrackingInfoFetcherInterface;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity_MembersInjector;
import in.redbus.android.myBookings.busBooking.PersonalizedLiveTrackingMinimalManager;
import in.redbus.android.myBookings.busBooking.PersonalizedLiveTrackingMinimalManager_MembersInjector;
import in.redbus.android.yourbus.YBRouteService;
import in.redbus.android.yourbus.YbRouteNetworkManager;
import in.redbus.android.yourbus.YbRouteNetworkManager_MembersInjector;
import in.redbus.android.session.RbSessionNetworkManager_MembersInjector;
import in.redbus.android.session.SessionService;
import in.redbus.android.session.VoucherReminderSessionManager;
import in.redbus.android.session.VoucherReminderSessionManagerImpl;
import in.redbus.android.session.VoucherReminderSessionManagerImpl_MembersInjector;
import in.redbus.android.sms.BulkSMSDataModel;
import in.redbus.android.sms.BulkSMSDataModel_MembersInjector;
import in.redbus.android.sms.BulkSMSNetworkManager;
import in.redbus.android.sms.BulkSMSNetworkManager_MembersInjector;
import in.redbus.android.sms.BulkSMSSendIntentService;
import in.redbus.android.sms.BulkSMSSendIntentService_MembersInjector;
import in.redbus.android.sms.BulkSMSService;
import in.redbus.android.util.UserUpdatesNetworkManager;
import in.redbus.android.util.UserUpdatesNetworkManager_MembersInjector;
import in.redbus.android.view.OppsFeedbackBottomSheet;
import in.redbus.android.view.OppsFeedbackBottomSheet_MembersInjector;
import in.redbus.android.wallets.WalletActivationApiService;
import in.redbus.android.wallets.WalletActivationNetworkManager;
import in.redbus.android.wallets.WalletActivationNetworkManager_MembersInjector;
import in.redbus.android.wallets.WalletCardFragment;
import in.redbus.android.wallets.WalletCardFragment_MembersInjector;
import in.redbus.android.wallets.WalletCardListService;
import in.redbus.android.wallets.WalletCardPresenter;
import in.redbus.android.wallets.WalletCardPresenter_MembersInjector;
import in.redbus.android.wallets.WalletTransactionPresenter;
import in.redbus.android.wallets.WalletTransactionPresenter_MembersInjector;
import in.redbus.android.wallets.WalletTransactionService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each build() call yields one of these, with its own set of DoubleCheck providers. Two components
 * therefore never share a Retrofit, session or presenter, even when built from the same module
 * objects. Public methods either return a scoped object, fill a target's fields, or open a child
 * graph that keeps a reference back here.
 */
@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
  /**
   * Passed to the plus methods so child graphs read this graph's scoped providers, such as
   * retrofitProvider, instead of creating their own copies of those objects.
   */
  public final DaggerAppComponent appComponent = this;

  /**
   * Read by inject methods that call AndroidModule provide methods directly. Those results are
   * never stored, so each inject call receives whatever the module returns at that moment.
   */
  public final AndroidModule androidModule;

  /**
   * Source of every presenter that inject methods build on the spot. The constructor never reads
   * this module, so no presenter from it is held in a provider field or reused between calls.
   */
  public final PresenterModule presenterModule;

  /**
   * Read by inject methods that call AppModule provide methods directly. The constructor builds
   * the scoped providers from its parameter, which refers to this same module object.
   */
  public final AppModule appModule;

  /**
   * Scoped application context from androidModule. Both OkHttp clients are built from it, so it is
   * assigned first in the constructor.
   */
  public Provider applicationContextProvider;

  /**
   * Client built from the application context alone; it never receives the cache or auth
   * interceptor providers. It backs busNoAuthRetrofitProvider and is the client
   * provideOkHttpClient returns.
   */
  public Provider<OkHttpClient> busHttpClientProvider;

  /**
   * Scoped App object. It feeds the cache provider and is set as the application context of
   * TripRatingStorageImpl.
   */
  public Provider<App> appProvider;

  /**
   * Scoped HTTP cache built from the App. Its only reader is httpClientProvider.
   */
  public Provider cacheProvider;

  /**
   * Scoped auth interceptor with no inputs. Every Retrofit on httpClientProvider goes through this
   * one interceptor object.
   */
  public Provider authInterceptorProvider;

  /**
   * Main scoped client, built from context, cache and auth interceptor. Every Retrofit in this
   * graph except busNoAuthRetrofitProvider sits on it. So do the hotels Retrofits and the
   * cancellation refund service in child graphs.
   */
  public Provider httpClientProvider;

  /**
   * Scoped base URL read by five Retrofit providers: the main, common, rpool, no-auth and
   * no-country-header ones. Each of them still builds its own Retrofit object from this URL.
   */
  public Provider baseUrlProvider;

  /**
   * Main scoped Retrofit on the authenticated client and the base URL. Most API services here and
   * in the child graphs are created from it, so one component shares a single Retrofit among all
   * of them.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Base URL used only by yourBusRetrofitProvider.
   */
  public Provider yourBusBaseUrlProvider;

  /**
   * Scoped Retrofit on the shared client with the URL above. provideYourBusRetrofit returns it,
   * and the route service and the live tracking fetcher are built from it.
   */
  public Provider<Retrofit> yourBusRetrofitProvider;

  /**
   * Base URL used only by xpRetrofitProvider.
   */
  public Provider xpBaseUrlProvider;

  /**
   * Scoped Retrofit returned by provideXPRetrofit. The XP child graph builds its payment session
   * service from it.
   */
  public Provider<Retrofit> xpRetrofitProvider;

  /**
   * One scoped VoucherReminderSession for the component. provideVoucherReminderSession, the DBT,
   * pay-at-bus, payment web view, COD tracking and ticket reminder targets all receive this same
   * object, so any state it holds is shared among them.
   */
  public Provider<VoucherReminderSession> voucherReminderSessionProvider;

  /**
   * One scoped DetailResumeSession. Every target that receives it gets the same object, here and
   * in the CustInfo, settings and reschedule child graphs.
   */
  public Provider<DetailResumeSession> detailResumeSessionProvider;

  /**
   * Scoped SearchResult with no inputs. BusSrpFiltersActivity and the presenter of every SRP child
   * graph receive this same object, so they work on one instance.
   */
  public Provider<SearchResult> searchResultProvider;

  /**
   * Scoped config and city list service on the main Retrofit. CityListNetwork and
   * ConfigNetworkManager both receive this instance.
   */
  public Provider<AllConfigAndCityListApiService> cityListApiServiceProvider;

  /**
   * Scoped network manager that the module builds with no graph inputs. The UPI payment screen and
   * the payment instruments presenter share it; inject(LazyPayNetworkManager) gives a manager its
   * service.
   */
  public Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider;

  /**
   * Scoped FeatureConfig with no inputs, shared by SearchBuses and every SRP presenter.
   */
  public Provider<FeatureConfig> featureConfigProvider;

  /**
   * Scoped BookingDataStore, shared by SearchBuses and every BaseSearchFragment injected through
   * an SRP child graph.
   */
  public Provider<BookingDataStore> bookingDataStoreProvider;

  /**
   * Scoped wallet transaction service on the main Retrofit. It is read only when a
   * WalletTransactionHistoryNetworkManager is injected.
   */
  public Provider<WalletTransactionService> walletTransactionServiceProvider;

  /**
   * Scoped card list service on the main Retrofit, read only by inject(WalletCardListManager).
   */
  public Provider<WalletCardListService> walletCardListServiceProvider;

  /**
   * Scoped bottom sheet service on the main Retrofit, read only by
   * inject(SeatLayoutBottomSheetManager).
   */
  public Provider<SeatLayoutBottomSheetService> seatLayoutBottomSheetServiceProvider;

  /**
   * Scoped resume controller that the module builds with no graph inputs. SplashScreen,
   * BusBookingFlow, both VelreNia activities and BusPaymentFragment all receive this one object.
   */
  public Provider<BusResumeSessionController> busResumeSessionControllerProvider;

  /**
   * Scoped cancellation presenter from the module, handed to every NewCancellationScreen.
   */
  public Provider<CancellationPresenterImpl> cancellationPresenterProvider;

  /**
   * Scoped ticket cancellation network from the module. RefundTicketScreen,
   * CancellationPresenterImpl, IsCancellable and the open ticket cancellation presenter all share
   * it.
   */
  public Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider;

  /**
   * Scoped cancellation service on the main Retrofit. It reaches a BusTicketCancellationNetwork
   * only when that object is passed to inject.
   */
  public Provider<BusTicketCancellationService> busTicketCancellationServiceProvider;

  /**
   * Scoped payment API service on the main Retrofit. The payment network manager, a wallet balance
   * helper and a logger all share it.
   */
  public Provider<PaymentApiService> paymentApiServiceProvider;

  /**
   * Second Retrofit on the same client and base URL as retrofitProvider. It is its own
   * DoubleCheck, so it is a different Retrofit object. The payment instruments and offer details
   * services use it.
   */
  public Provider<Retrofit> commonRetrofitProvider;

  /**
   * Scoped payment instruments service on commonRetrofitProvider. PaymentNetworkManager receives
   * it next to the main-Retrofit payment API service.
   */
  public Provider<PaymentInstrumentsApiService> paymentInstrumentsApiServiceProvider;

  /**
   * Holds the scoped PaymentNetworkManager from the module. The saved cards, card payment, payment
   * instruments, offer check and wallet presenters all receive this one object.
   */
  public Provider<PaymentNetworkManager> loginNetworkModelProvider;

  /**
   * Scoped session service on the main Retrofit, given to any RbSessionNetworkManager passed to
   * inject.
   */
  public Provider<SessionService> sessionServiceProvider;

  /**
   * Scoped VelreNia service on the main Retrofit, given to any VelreNiaNetworkManager passed to
   * inject.
   */
  public Provider<VelreNiaService> velreNiaServiceProvider;

  /**
   * Scoped RbSessionNetworkManager from the module. The resume controller, both VelreNia
   * activities and BusPaymentFragment receive this one object.
   */
  public Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider;

  /**
   * Scoped route service on yourBusRetrofitProvider. It is handed to YbRouteNetworkManager through
   * a members injector that holds the provider.
   */
  public Provider<YBRouteService> ybRouteServiceProvider;

  /**
   * Scoped live tracking fetcher on yourBusRetrofitProvider. Every
   * PersonalizedLiveTrackingMinimalManager injected here gets this same instance.
   */
  public Provider<LiveTrackingInfoFetcherInterface> liveTrackingInfoFetcherProvider;

  /**
   * Base URL used only by paasRetrofitProvider.
   */
  public Provider paasBaseUrlProvider;

  /**
   * Scoped Retrofit on the shared client with the URL above. The UPI, lazyPay, phonePe and paas
   * network services are all created from it.
   */
  public Provider<Retrofit> paasRetrofitProvider;

  /**
   * Scoped UPI service, shared by BusPaymentFragment and UPIVerificationNetworkModel.
   */
  public Provider<UPINetworkService> upiNetworkServiceProvider;

  /**
   * Scoped manager from the module. It reaches the graph only through
   * inject(DetailResumeSessionImpl).
   */
  public Provider<DetailResumeSessionManager> detailResumeSessionManagerProvider;

  /**
   * Scoped trip rating storage from the module, given to TripRatingPresenterImpl.
   */
  public Provider<TripRatingStorage> tripRatingStorageProvider;

  /**
   * Scoped manager from the module, given to any VoucherReminderSessionImpl passed to inject.
   */
  public Provider<VoucherReminderSessionManager> voucherReminderSessionManagerProvider;

  /**
   * Scoped package service on the main Retrofit, read only by inject(PackageDetailRepositoryImpl).
   */
  public Provider<PackageService> packageServiceProvider;

  /**
   * Scoped VelreNia network manager from the module, given to VelreNiaPresenter.
   */
  public Provider<VelreNiaNetworkManager> velreNiaNetworkManagerProvider;

  /**
   * Scoped bulk SMS service on the main Retrofit, read only by inject(BulkSMSNetworkManager).
   */
  public Provider<BulkSMSService> bulkSmsServiceProvider;

  /**
   * Scoped bulk SMS manager from the module. BulkSMSDataModel and BulkSMSSendIntentService share
   * it.
   */
  public Provider<BulkSMSNetworkManager> bulkSmsNetworkManagerProvider;

  /**
   * Scoped profile update service on the main Retrofit, read only by inject(UpdateProfileManager).
   */
  public Provider<UpdateProfileService> updateProfileServiceProvider;

  /**
   * Scoped service on paasRetrofitProvider, given to any LazyPayNetworkManager passed to inject.
   */
  public Provider<LazyPayService> lazyPayServiceProvider;

  /**
   * Scoped offers list service on the main Retrofit, read only by inject(OfferListManager).
   */
  public Provider<OffersListService> offersListServiceProvider;

  /**
   * Scoped token service on the main Retrofit, read only by inject(FireBaseTokenManager).
   */
  public Provider<FireBaseTokenManager.FireBaseTokenService> fireBaseTokenServiceProvider;

  /**
   * Scoped Retrofit on the context-only client with the shared base URL. It is the only Retrofit
   * built from busHttpClientProvider, and only the logout service reads it.
   */
  public Provider<Retrofit> busNoAuthRetrofitProvider;

  /**
   * Scoped logout service on busNoAuthRetrofitProvider, given to LogoutManager.
   */
  public Provider<LogoutManager.LogoutService> logoutServiceProvider;

  /**
   * Scoped bus payment service on the main Retrofit, given to BusPaymentNetworkManager.
   */
  public Provider<BusPaymentApiService> busPaymentApiServiceProvider;

  /**
   * Scoped Retrofit built from the shared client alone, with no base URL provider passed in. Only
   * the first polling chain uses it.
   */
  public Provider<Retrofit> sfRetrofitProvider;

  /**
   * Scoped polling service on sfRetrofitProvider.
   */
  public Provider pollingServiceProvider;

  /**
   * Scoped first polling timeout manager, built from the polling service above.
   * PollingTimeOutActivity receives it.
   */
  public Provider<PollingTimeoutNetworkManager> pollingTimeoutNetworkManagerProvider;

  /**
   * Second Retrofit of the same shape as sfRetrofitProvider but a separate object. It feeds the
   * second polling chain.
   */
  public Provider<Retrofit> sf2RetrofitProvider;

  /**
   * Scoped polling service on sf2RetrofitProvider.
   */
  public Provider pollingService2Provider;

  /**
   * Scoped second timeout manager, built from pollingService2Provider. PollingTimeOutActivity
   * receives it next to the first one.
   */
  public Provider<PollingTimeoutNetworkManager2> pollingTimeoutNetworkManager2Provider;

  /**
   * Scoped booking list service on the main Retrofit, given to MyBookingNetworkManager.
   */
  public Provider<MyBookingApiService> myBookingApiServiceProvider;

  /**
   * Scoped wallet activation service on the main Retrofit.
   */
  public Provider<WalletActivationApiService> walletActivationApiServiceProvider;

  /**
   * Scoped offer details service on commonRetrofitProvider, not on the main Retrofit.
   */
  public Provider<OfferDetailsApiService> offerDetailsApiServiceProvider;

  /**
   * Scoped ticket download service on the main Retrofit.
   */
  public Provider<DownloadTicketInHTMLApiService> downloadTicketInHtmlApiServiceProvider;

  /**
   * Scoped location sharing service on the main Retrofit.
   */
  public Provider<ShareLocViaContactApiService> shareLocViaContactApiServiceProvider;

  /**
   * Scoped user profile API service, read only to build userProfileNetworkManagerProvider.
   */
  public Provider userProfileApiServiceProvider;

  /**
   * Scoped user profile manager. UserUpdatesNetworkManager and the profile fragment, update
   * profile and profile screen presenters all receive it.
   */
  public Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider;

  /**
   * Scoped phone wallet service on paasRetrofitProvider, given to PhonePeNetworkModel.
   */
  public Provider<PhonePeNetworkService> phonePeNetworkServiceProvider;

  /**
   * Scoped bus list service on the main Retrofit, given to BusListNetworkManager.
   */
  public Provider<BusListApiService> busListApiServiceProvider;

  /**
   * Scoped network package service on the main Retrofit.
   */
  public Provider<NetworkPackageApiService> networkPackageApiServiceProvider;

  /**
   * Another Retrofit on the same client and base URL as retrofitProvider, kept as a separate
   * object. Only the referral service uses it.
   */
  public Provider<Retrofit> rPoolRetrofitProvider;

  /**
   * Scoped referral service on rPoolRetrofitProvider. NetworkPackageNetworkManager receives it
   * next to the package service.
   */
  public Provider<RpoolReferalService> rpoolReferalServiceProvider;

  /**
   * Scoped bus operator service on the main Retrofit.
   */
  public Provider<BusOperatorApiService> busOperatorApiServiceProvider;

  /**
   * Scoped crowd sourcing service, shared by QuestionsModel and AnswerModel.
   */
  public Provider<CrowdSourcingApiService> crowdSourcingApiServiceProvider;

  /**
   * Scoped service on the main Retrofit, shared by DownloadJourneyNetworkManager and
   * ClaimRefundPostJourney.
   */
  public Provider<MvpApiService> mvpApiServiceProvider;

  /**
   * Scoped service on paasRetrofitProvider, given to PaasNetworkModel.
   */
  public Provider<PaasNetworkService> paasNetworkServiceProvider;

  /**
   * Scoped refer-and-earn service on busRetrofitWithoutCountryIsoHeaderProvider.
   * ReferAndEarnNetworkModel and ReferNEarnNetworkManager share it.
   */
  public Provider<ReferNEarnService> referNEarnServiceProvider;

  /**
   * Retrofit on the shared client and base URL, built by a factory of its own, so it is not the
   * main Retrofit object. The refer-and-earn service is its only reader.
   */
  public Provider<Retrofit> busRetrofitWithoutCountryIsoHeaderProvider;

  /**
   * Scoped offline voucher service behind the DBT and voucher presenter chains and the pending
   * booking reminder. Each inject wraps it in a new network manager; the service itself stays
   * shared.
   */
  public Provider<OfflineVoucherNetworkService> offlineVoucherNetworkServiceProvider;

  /**
   * Scoped feedback service on the main Retrofit, given to OppsFeedbackBottomSheet.
   */
  public Provider<OppsFeedbackNetworkService> oppsFeedbackServiceProvider;

  /**
   * Scoped location tracker service on the main Retrofit.
   */
  public Provider<LocationTrackerService> locationTrackerServiceProvider;

  /**
   * Scoped presenter from the module. Every CoPassengerActivity injected gets the same presenter,
   * held by this component for as long as the component exists.
   */
  public Provider<CoPassengerPresenter> coPassengerPresenterProvider;

  /**
   * Retrofit on the shared client with no base URL input. Only the generic network child graph
   * reads it, to build the notification service.
   */
  public Provider<Retrofit> genericRetrofitProvider;

  /**
   * Assigns every scoped provider but builds nothing yet. Each DoubleCheck calls its factory on
   * the first get, under a lock, and returns the stored result after that. A provider passed to a
   * factory must already be assigned, because the factory keeps the value the field holds at that
   * moment. Moving a line above its inputs would hand a null provider to that factory.
   */
  public DaggerAppComponent(
      AndroidModule androidModuleParam,
      PresenterModule presenterModuleParam,
      AppModule appModuleParam) {
    // The constructor below builds from the parameters; these fields keep the same module objects
    // for the inject methods.
    this.androidModule = androidModuleParam;
    this.presenterModule = presenterModuleParam;
    this.appModule = appModuleParam;
    // Assigned first because both OkHttp clients read it.
    this.applicationContextProvider =
        DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(androidModuleParam));
    // The context-only client is created here, well before busNoAuthRetrofitProvider reads it
    // further down.
    this.busHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideBusHttpClientNOAUTHINTERCEPTORFactory.create(applicationContextProvider));
    this.appProvider =
        DoubleCheck.provider(AndroidModule_ProvideAppFactory.create(androidModuleParam));
    // Needs appProvider, which is assigned on the statement just above.
    this.cacheProvider =
        DoubleCheck.provider(AppModule_ProvideCacheFactory.create(appProvider));
    this.authInterceptorProvider =
        DoubleCheck.provider(AppModule_AuthInterceptorFactory.create());
    // The main client combines three scoped providers. For example, the first provideBusRetrofit
    // call asks retrofitProvider, which asks this provider, which calls the factory once; every
    // later call returns the stored objects.
    this.httpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpClientFactory.create(
                applicationContextProvider,
                cacheProvider,
                authInterceptorProvider));
    this.baseUrlProvider =
        DoubleCheck.provider(AppModule_ProvideBaseUrlFactory.create());
    // Reads httpClientProvider and baseUrlProvider, so it must come after both.
    this.retrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(httpClientProvider, baseUrlProvider));
    this.yourBusBaseUrlProvider =
        DoubleCheck.provider(AppModule_ProvideYourBusBaseUrlFactory.create());
    this.yourBusRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideYourBusRetrofitFactory.create(httpClientProvider, yourBusBaseUrlProvider));
    this.xpBaseUrlProvider =
        DoubleCheck.provider(AppModule_ProvideXPBaseUrlFactory.create());
    this.xpRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideXPRetrofitFactory.create(httpClientProvider, xpBaseUrlProvider));
    // Session objects take only the module, with no graph inputs; what they contain is decided in
    // AppModule.
    this.voucherReminderSessionProvider =
        DoubleCheck.provider(AppModule_ProvideVoucherReminderSessionFactory.create(appModuleParam));
    this.detailResumeSessionProvider =
        DoubleCheck.provider(AppModule_ProvideDetailResumeSessionFactory.create(appModuleParam));
    this.searchResultProvider =
        DoubleCheck.provider(AppModule_ProvideSearchResultFactory.create());
    // API services follow one pattern from here on: module plus a Retrofit provider. Only the
    // Retrofit passed in changes between them.
    this.cityListApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideCityListApiServiceFactory.create(appModuleParam, retrofitProvider));
    this.lazyPayNetworkManagerProvider =
        DoubleCheck.provider(AppModule_ProvideLazyPayNetworkManagerFactory.create(appModuleParam));
    this.featureConfigProvider =
        DoubleCheck.provider(AppModule_ProvideFeatureConfigFactory.create());
    this.bookingDataStoreProvider =
        DoubleCheck.provider(AppModule_ProvideBookingDataStoreFactory.create(appModuleParam));
    this.walletTransactionServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideWalletTransactionServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.walletCardListServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesWalletCardListServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.seatLayoutBottomSheetServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSeatLayoutBottomSheetServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.busResumeSessionControllerProvider =
        DoubleCheck.provider(AppModule_ProvideBusResumeSessionControllerFactory.create(appModuleParam));
    this.cancellationPresenterProvider =
        DoubleCheck.provider(AppModule_ProvidesCancellationPresenterImplFactory.create(appModuleParam));
    this.busTicketCancellationNetworkProvider =
        DoubleCheck.provider(AppModule_ProvidesBusCancellationNetworkFactory.create(appModuleParam));
    this.busTicketCancellationServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBusTicketCancellationServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.paymentApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentServiceFactory.create(appModuleParam, retrofitProvider));
    // Must precede paymentInstrumentsApiServiceProvider on the next statement, which reads it.
    this.commonRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideCommonRetrofitFactory.create(httpClientProvider, baseUrlProvider));
    this.paymentInstrumentsApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentInstrumentsApiServiceFactory.create(
                appModuleParam, commonRetrofitProvider));
    // The PaymentNetworkManager is built from the module alone; its API services reach it only if
    // inject(PaymentNetworkManager) is called on it.
    this.loginNetworkModelProvider =
        DoubleCheck.provider(AppModule_ProvideLoginNetworkModelFactory.create(appModuleParam));
    this.sessionServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSessionServiceFactory.create(appModuleParam, retrofitProvider));
    this.velreNiaServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideVelreNiaServiceFactory.create(appModuleParam, retrofitProvider));
    this.rbSessionNetworkManagerProvider =
        DoubleCheck.provider(AppModule_ProvideRbSessionNetworkManagerFactory.create(appModuleParam));
    // Both the route service and the fetcher below read yourBusRetrofitProvider, which is assigned
    // near the top.
    this.ybRouteServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideYbRouteServiceFactory.create(appModuleParam, yourBusRetrofitProvider));
    this.liveTrackingInfoFetcherProvider =
        DoubleCheck.provider(
            AppModule_ProvideLiveTrackingMininalServiceFactory.a(appModuleParam, yourBusRetrofitProvider));
    this.paasBaseUrlProvider =
        DoubleCheck.provider(AppModule_ProvidePaasBaseUrlFactory.create());
    // Assigned before the four services that read it: UPI here, then lazyPay, phonePe and paas
    // further down.
    this.paasRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaasRetrofitFactory.create(httpClientProvider, paasBaseUrlProvider));
    this.upiNetworkServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpiNetworkServiceFactory.create(appModuleParam, paasRetrofitProvider));
    this.detailResumeSessionManagerProvider =
        DoubleCheck.provider(AppModule_ProvideDetailResumeSessionManagerFactory.create(appModuleParam));
    this.tripRatingStorageProvider =
        DoubleCheck.provider(AppModule_ProvideTripRatingStorageFactory.create(appModuleParam));
    this.voucherReminderSessionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideVoucherReminderSessionManagerFactory.create(appModuleParam));
    this.packageServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePackageServiceFactory.create(appModuleParam, retrofitProvider));
    this.velreNiaNetworkManagerProvider =
        DoubleCheck.provider(AppModule_ProvideVelreNiaNetworkManagerFactory.create(appModuleParam));
    this.bulkSmsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideBulkSMSServiceFactory.create(appModuleParam, retrofitProvider));
    this.bulkSmsNetworkManagerProvider =
        DoubleCheck.provider(AppModule_ProvideBulkSMSNetworkManagerFactory.create(appModuleParam));
    this.updateProfileServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdateProfileServiceFactory.create(appModuleParam, retrofitProvider));
    this.lazyPayServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideLazyPayServiceFactory.create(appModuleParam, paasRetrofitProvider));
    this.offersListServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesOffersListServiceFactory.create(appModuleParam, retrofitProvider));
    this.fireBaseTokenServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideFireBaseToekServiceFactory.create(appModuleParam, retrofitProvider));
    // Built after logoutServiceProvider's field declaration but before its assignment; the logout
    // service on the next statement is this Retrofit's only reader.
    this.busNoAuthRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideBusRetrofitNoAuthInterceptorFactory.create(
                busHttpClientProvider, baseUrlProvider));
    this.logoutServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogoutServiceFactory.create(appModuleParam, busNoAuthRetrofitProvider));
    this.busPaymentApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideBusPaymentApiServiceFactory.create(appModuleParam, retrofitProvider));
    // The two polling chains below each get their own Retrofit, service and timeout manager, built
    // in that order.
    this.sfRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideSFRetrofitFactory.create(httpClientProvider));
    this.pollingServiceProvider =
        DoubleCheck.provider(AppModule_ProvidePollingServiceFactory.create(appModuleParam, sfRetrofitProvider));
    this.pollingTimeoutNetworkManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidePollingTimeoutNetworkManagerFactory.create(
                appModuleParam, pollingServiceProvider));
    this.sf2RetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideSF2RetrofitFactory.create(httpClientProvider));
    this.pollingService2Provider =
        DoubleCheck.provider(
            AppModule_ProvidePollingService2Factory.create(appModuleParam, sf2RetrofitProvider));
    this.pollingTimeoutNetworkManager2Provider =
        DoubleCheck.provider(
            AppModule_ProvidePollingTimeoutNetworkManager2Factory.create(
                appModuleParam, pollingService2Provider));
    this.myBookingApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideMyBookingApiServiceFactory.create(appModuleParam, retrofitProvider));
    this.walletActivationApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideWalletActivationApiServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.offerDetailsApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesOfferDetailsApiServiceFactory.create(
                appModuleParam, commonRetrofitProvider));
    this.downloadTicketInHtmlApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideDownloadTicketInHTMLApiServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.shareLocViaContactApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideShareLocViaContactApiServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.userProfileApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserProfileApiServiceFactory.create(appModuleParam, retrofitProvider));
    // Wraps the API service assigned just above; swapping these two statements would pass a null
    // provider.
    this.userProfileNetworkManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserProfileNetworkManagerFactory.create(
                appModuleParam, userProfileApiServiceProvider));
    this.phonePeNetworkServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePhonePeNetworkServiceFactory.create(appModuleParam, paasRetrofitProvider));
    this.busListApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideBusListApiServiceFactory.create(appModuleParam, retrofitProvider));
    this.networkPackageApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetworkPackageApiServiceFactory.create(appModuleParam, retrofitProvider));
    // Assigned right before rpoolReferalServiceProvider, its only reader.
    this.rPoolRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvidesRPoolRetrofitFactory.create(httpClientProvider, baseUrlProvider));
    this.rpoolReferalServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesReferralServiceFactory.create(appModuleParam, rPoolRetrofitProvider));
    this.busOperatorApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideBusOperatorApiServiceFactory.create(appModuleParam, retrofitProvider));
    this.crowdSourcingApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideCrowdSourcingApiServiceFactory.create(appModuleParam, retrofitProvider));
    this.mvpApiServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideMvpApiServiceFactory.create(appModuleParam, retrofitProvider));
    this.paasNetworkServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaasNetworkServiceFactory.create(appModuleParam, paasRetrofitProvider));
    // Declared after referNEarnServiceProvider but must be assigned before it, since that service
    // is built from this Retrofit.
    this.busRetrofitWithoutCountryIsoHeaderProvider =
        DoubleCheck.provider(
            AppModule_ProvideBusRetrofitWthoutCountryIsoHeaderFactory.create(
                httpClientProvider, baseUrlProvider));
    this.referNEarnServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideReferNEarnServiceFactory.create(
                appModuleParam, busRetrofitWithoutCountryIsoHeaderProvider));
    this.offlineVoucherNetworkServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDBTFragPresenterNetworkServiceFactory.create(
                appModuleParam, retrofitProvider));
    this.oppsFeedbackServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideOppsFeedbackServiceFactory.create(appModuleParam, retrofitProvider));
    this.locationTrackerServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationTrackerServiceFactory.create(appModuleParam, retrofitProvider));
    this.coPassengerPresenterProvider =
        DoubleCheck.provider(AppModule_ProvideCoPassengerPresenterFactory.create(appModuleParam));
    // Assigned last; only GenericNetworkSubComponentImpl reads it, and such a child graph can only
    // be opened after construction ends.
    this.genericRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideGenericRetrofitFactory.create(httpClientProvider));
  }

  /**
   * Only way to obtain a Builder, since its constructor is private; build() enforces that an
   * AndroidModule was set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the main scoped Retrofit, built on the authenticated client; repeated calls return the
   * same object.
   */
  @Override
  public Retrofit provideBusRetrofit() {
    return retrofitProvider.get();
  }

  /**
   * Same DetailResumeSession object every inject target in this component receives.
   */
  @Override
  public DetailResumeSession provideDetailResumeSession() {
    return detailResumeSessionProvider.get();
  }

  /**
   * Returns the context-only client, not the cache-and-auth client that backs retrofitProvider.
   */
  @Override
  public OkHttpClient provideOkHttpClient() {
    return busHttpClientProvider.get();
  }

  /**
   * Same VoucherReminderSession object the voucher-related inject targets receive.
   */
  @Override
  public VoucherReminderSession provideVoucherReminderSession() {
    return voucherReminderSessionProvider.get();
  }

  /**
   * Scoped Retrofit the XP child graph also reads, so a caller gets the same object it uses.
   */
  @Override
  public Retrofit provideXPRetrofit() {
    return xpRetrofitProvider.get();
  }

  /**
   * Scoped Retrofit shared with the route service and the live tracking fetcher.
   */
  @Override
  public Retrofit provideYourBusRetrofit() {
    return yourBusRetrofitProvider.get();
  }

  /**
   * Sets nothing on the argument; the body only meets the interface method. The same holds for the
   * other empty inject methods.
   */
  @Override
  public void inject(UserProfileManager userProfileManager) {}

  /**
   * Each call opens a new SRP graph with its own scoped presenter and network models. Two calls
   * give two presenters, while fragments injected through one graph share its presenter. A null
   * module throws NullPointerException before anything is built.
   */
  @Override
  public SrpSubComponent plus(SrpModule srpModule) {
    Preconditions.checkNotNull(srpModule);
    return new SrpSubComponentImpl(appComponent, srpModule);
  }

  @Override
  public void inject(BusHomeApiManager busHomeApiManager) {}

  @Override
  public void inject(MyBookingPresenter myBookingPresenter) {}

  @Override
  public void inject(BusHomeFragmentPresenter busHomeFragmentPresenter) {}

  /**
   * Each call opens a new graph with its own presenter, view and co-passenger data model; a null
   * module throws before construction.
   */
  @Override
  public CustInfoSubComponent plus(CustInfoSubModule custInfoSubModule) {
    Preconditions.checkNotNull(custInfoSubModule);
    return new CustInfoSubComponentImpl(appComponent, custInfoSubModule);
  }

  @Override
  public void inject(RatingReviewRepositoryImpl ratingReviewRepositoryImpl) {}

  @Override
  public void inject(SeatLayoutBottomSheetService seatLayoutBottomSheetService) {}

  /**
   * The child graph holds the module and this component and creates nothing up front; its
   * notification service is built per inject.
   */
  @Override
  public GenericNetworkSubComponent plus(GenericNetworkModule genericNetworkModule) {
    Preconditions.checkNotNull(genericNetworkModule);
    return new GenericNetworkSubComponentImpl(appComponent, genericNetworkModule);
  }

  @Override
  public void inject(AmenitiesFeedbackNetworkImpl amenitiesFeedbackNetworkImpl) {}

  @Override
  public void inject(RestStopFeedbackNetworkManagerImpl restStopFeedbackNetworkManagerImpl) {}

  /**
   * New graph per call, whose order details manager is shared only among targets injected through
   * that same graph.
   */
  @Override
  public OTBBookingSubComponent plus(OTBSummaryDeeplinkSubModule otbSummaryDeeplinkSubModule) {
    Preconditions.checkNotNull(otbSummaryDeeplinkSubModule);
    return new OTBBookingSubComponentImpl(appComponent, otbSummaryDeeplinkSubModule);
  }

  @Override
  public void inject(TripRatingNetworkManagerImpl tripRatingNetworkManagerImpl) {}

  @Override
  public void inject(CoPassengerPresenter coPassengerPresenter) {}

  /**
   * This child graph receives only the module, not this component, so nothing it builds can come
   * from this graph's providers.
   */
  @Override
  public BottomNavigationComponent plus(BottomNavigationModule bottomNavigationModule) {
    Preconditions.checkNotNull(bottomNavigationModule);
    return new BottomNavigationComponentImpl(bottomNavigationModule);
  }

  @Override
  public void inject(UpdateProfileService updateProfileService) {}

  @Override
  public void inject(UserProfileNetworkManager userProfileNetworkManager) {}

  /**
   * Like the bottom navigation graph, it gets only the module; the presenter's network manager
   * comes from RestStopModule alone.
   */
  @Override
  public RestStopComponent plus(RestStopModule restStopModule) {
    Preconditions.checkNotNull(restStopModule);
    return new RestStopComponentImpl(restStopModule);
  }

  @Override
  public void inject(ThirdPartyWalletTransactionFragment thirdPartyWalletTransactionFragment) {}

  @Override
  public void inject(DBTPresenterImpl dbtPresenterImpl) {}

  /**
   * The child graph reads retrofitProvider at inject time and creates the rest of its objects per
   * call.
   */
  @Override
  public BusPaymentFailureComponent plus(BusPaymentFailureModule busPaymentFailureModule) {
    Preconditions.checkNotNull(busPaymentFailureModule);
    return new BusPaymentFailureComponentImpl(appComponent, busPaymentFailureModule);
  }

  @Override
  public void inject(OfflineVoucherActiveFragmentPresenterImpl offlineVoucherActiveFragmentPresenterImpl) {}

  @Override
  public void inject(OfflineVoucherNetworkManager offlineVoucherNetworkManager) {}

  /**
   * Opens a graph that keeps no scoped objects of its own; every service it hands out is built per
   * inject from the main Retrofit.
   */
  @Override
  public SeatLayoutComponent plus(SeatLayoutModule seatLayoutModule) {
    Preconditions.checkNotNull(seatLayoutModule);
    return new SeatLayoutComponentImpl(appComponent, seatLayoutModule);
  }

  @Override
  public void inject(OfflineVoucherPresenterImpl offlineVoucherPresenterImpl) {}

  /**
   * Only the Retrofit is shared. The order status service is created by a direct module call, so
   * each injected manager receives a new service.
   */
  @Override
  public void inject(OrderStatusNetworkManager orderStatusNetworkManager) {
    OrderStatusNetworkManager_MembersInjector.injectNetworkService(
        orderStatusNetworkManager,
        AppModule_ProvidesOrderStatusNetworkServiceFactory.providesOrderStatusNetworkService(
            appModule, retrofitProvider.get()));
  }

  /**
   * The new graph builds its city selection service on the main Retrofit and scopes it per graph.
   */
  @Override
  public CItySelectionSubComponent plus(CitySelectionModule citySelectionModule) {
    Preconditions.checkNotNull(citySelectionModule);
    return new CItySelectionSubComponentImpl(appComponent, citySelectionModule);
  }

  /**
   * Uses the same module method as inject(OrderStatusNetworkManager), but the call happens again,
   * so this target gets a separate service object.
   */
  @Override
  public void inject(VoucherReminderSessionManagerImpl voucherReminderSessionManagerImpl) {
    VoucherReminderSessionManagerImpl_MembersInjector.injectVoucherOrderStatusService(
        voucherReminderSessionManagerImpl,
        AppModule_ProvidesOrderStatusNetworkServiceFactory.providesOrderStatusNetworkService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Each call opens a refund graph with its own presenter, view and network manager.
   */
  @Override
  public CancellationRefundComponent plus(CancellationRefundModule cancellationRefundModule) {
    Preconditions.checkNotNull(cancellationRefundModule);
    return new CancellationRefundComponentImpl(appComponent, cancellationRefundModule);
  }

  /**
   * Builds three layers on each call: the shared offline voucher service, a new network manager
   * over it, then a new presenter over that manager. Two fragments injected one after the other
   * get two presenters on one service.
   */
  @Override
  public void inject(DBTActiveExpiredStateFragment dbtActiveExpiredStateFragment) {
    DBTActiveExpiredStateFragment_MembersInjector.injectDbtActiveStatePresenter(
        dbtActiveExpiredStateFragment,
        PresenterModule_ProvidesDBTActiveFragPresenterFactory.providesDBTActiveFragPresenter(
            presenterModule,
            AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory
                .providesDBTFragmentPresenterNetworkManger(
                    appModule, offlineVoucherNetworkServiceProvider.get())));
  }

  /**
   * The settings graph reads retrofitProvider and detailResumeSessionProvider at inject time.
   */
  @Override
  public SettingsComponent plus(SettingsModule settingsModule) {
    Preconditions.checkNotNull(settingsModule);
    return new SettingsComponentImpl(appComponent, settingsModule);
  }

  /**
   * The reschedule graph reads retrofitProvider and detailResumeSessionProvider at inject time.
   */
  @Override
  public RescheduleCalComponent plus(RescheduleModule rescheduleModule) {
    Preconditions.checkNotNull(rescheduleModule);
    return new RescheduleCalComponentImpl(appComponent, rescheduleModule);
  }

  /**
   * Same three-layer chain as the first DBT fragment; only the target type differs.
   */
  @Override
  public void inject(DBTActiveExpiredStateV2Fragment dbtActiveExpiredStateV2Fragment) {
    DBTActiveExpiredStateV2Fragment_MembersInjector.injectDbtActiveStatePresenter(
        dbtActiveExpiredStateV2Fragment,
        PresenterModule_ProvidesDBTActiveFragPresenterFactory.providesDBTActiveFragPresenter(
            presenterModule,
            AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory
                .providesDBTFragmentPresenterNetworkManger(
                    appModule, offlineVoucherNetworkServiceProvider.get())));
  }

  /**
   * The ratings graph builds its presenter and network manager anew on each inject.
   */
  @Override
  public RatingsClassificationComponent plus(RatingsClassificationModule ratingsClassificationModule) {
    Preconditions.checkNotNull(ratingsClassificationModule);
    return new RatingsClassificationComponentImpl(appComponent, ratingsClassificationModule);
  }

  /**
   * The presenter is built over a new network manager on the shared voucher service. The session
   * set next is the scoped one, the same object later DBT and voucher screens receive.
   */
  @Override
  public void inject(DBTActivity dbtActivity) {
    DBTActivity_MembersInjector.injectDbtPresenter(
        dbtActivity,
        PresenterModule_ProvideDBTPresenterFactory.provideDBTPresenter(
            presenterModule,
            AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory
                .providesDBTFragmentPresenterNetworkManger(
                    appModule, offlineVoucherNetworkServiceProvider.get())));
    DBTActivity_MembersInjector.injectVoucherReminderSessionState(
        dbtActivity, voucherReminderSessionProvider.get());
  }

  /**
   * The persuasion graph builds a new manager on the main Retrofit per inject.
   */
  @Override
  public PersuasionComponent plus(PersuasionModule persuasionModule) {
    Preconditions.checkNotNull(persuasionModule);
    return new PersuasionComponentImpl(appComponent, persuasionModule);
  }

  /**
   * The XP graph scopes its payment session service and network manager per graph, both on
   * xpRetrofitProvider.
   */
  @Override
  public XPSubComponent plus(XPSubModule xpSubModule) {
    Preconditions.checkNotNull(xpSubModule);
    return new XPSubComponentImpl(appComponent, xpSubModule);
  }

  /**
   * Each hotel graph builds its own hotels Retrofit, so two calls give two Retrofits, even though
   * both sit on the shared client.
   */
  @Override
  public HotelSubComponent plus(HotelSubModule hotelSubModule) {
    Preconditions.checkNotNull(hotelSubModule);
    return new HotelSubComponentImpl(appComponent, hotelSubModule);
  }

  /**
   * Builds yet another hotels Retrofit, separate from any HotelSubComponentImpl's one.
   */
  @Override
  public HotelCancellationSubComponent plus(HotelCancellationSubModule hotelCancellationSubModule) {
    Preconditions.checkNotNull(hotelCancellationSubModule);
    return new HotelCancellationSubComponentImpl(appComponent, hotelCancellationSubModule);
  }

  /**
   * A new offline voucher presenter over a new network manager on the shared service; nothing set
   * here is kept by the component.
   */
  @Override
  public void inject(OfflineVoucherActivity offlineVoucherActivity) {
    OfflineVoucherActivity_MembersInjector.injectPresenter(
        offlineVoucherActivity,
        PresenterModule_ProvidesOfflineVoucherPresenterImplFactory
            .providesOfflineVoucherPresenterImpl(
                presenterModule,
                AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory
                    .providesDBTFragmentPresenterNetworkManger(
                        appModule, offlineVoucherNetworkServiceProvider.get())));
  }

  /**
   * Presenter chain as for OfflineVoucherActivity. The two sessions set after it are the scoped
   * ones, shared with the payment and voucher screens.
   */
  @Override
  public void inject(PayAtBusVoucherActivity payAtBusVoucherActivity) {
    PayAtBusVoucherActivity_MembersInjector.injectPresenter(
        payAtBusVoucherActivity,
        PresenterModule_ProvidesOfflineVoucherPresenterImplFactory
            .providesOfflineVoucherPresenterImpl(
                presenterModule,
                AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory
                    .providesDBTFragmentPresenterNetworkManger(
                        appModule, offlineVoucherNetworkServiceProvider.get())));
    PayAtBusVoucherActivity_MembersInjector.injectDetailResumeSession(
        payAtBusVoucherActivity, detailResumeSessionProvider.get());
    PayAtBusVoucherActivity_MembersInjector.injectVoucherReminderSessionState(
        payAtBusVoucherActivity, voucherReminderSessionProvider.get());
  }

  /**
   * COD service built per call from the main Retrofit; only the Retrofit is shared.
   */
  @Override
  public void inject(CODUserDetailsView codUserDetailsView) {
    CODUserDetailsView_MembersInjector.injectCodNetworkService(
        codUserDetailsView,
        AppModule_ProvidesCODServiceFactory.providesCODService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Both the presenter and the wallet history manager it takes are created fresh on each call,
   * from presenterModule and androidModule.
   */
  @Override
  public void inject(ReferralConversionActivity referralConversionActivity) {
    ReferralConversionActivity_MembersInjector.injectPresenterImpl(
        referralConversionActivity,
        PresenterModule_ProvidesReferralConversionActivityPresenterImplFactory
            .providesReferralConversionActivityPresenterImpl(
                presenterModule,
                AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory
                    .provideWalletTransactionHistoryNetworkManager(
                        androidModule)));
  }

  /**
   * Each of the three workers gets its own UGC location service object, all on the one main
   * Retrofit.
   */
  @Override
  public void inject(AmenitiesRatingStatusWorker amenitiesRatingStatusWorker) {
    AmenitiesRatingStatusWorker_MembersInjector.injectApiService(
        amenitiesRatingStatusWorker,
        AppModule_ProvidesUGCLocationServiceFactory.providesUGCLocationService(
            appModule, retrofitProvider.get()));
  }

  @Override
  public void inject(RestStopRatingStatusWorker restStopRatingStatusWorker) {
    RestStopRatingStatusWorker_MembersInjector.injectApiService(
        restStopRatingStatusWorker,
        AppModule_ProvidesUGCLocationServiceFactory.providesUGCLocationService(
            appModule, retrofitProvider.get()));
  }

  @Override
  public void inject(UGCLocationCollectionWorker ugcLocationCollectionWorker) {
    UGCLocationCollectionWorker_MembersInjector.injectApiService(
        ugcLocationCollectionWorker,
        AppModule_ProvidesUGCLocationServiceFactory.providesUGCLocationService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Gives a RestStopModule its rest stop service. The child graph opened by plus(RestStopModule)
   * holds no reference to this component, so this method is the only shown path from this graph
   * into that module.
   */
  @Override
  public void inject(RestStopModule restStopModule) {
    RestStopModule_MembersInjector.injectService(
        restStopModule,
        AppModule_ProvidesRestStopServiceFactory.providesRestStopService(
            appModule, retrofitProvider.get()));
  }

  /**
   * The package home service comes from the module with no Retrofit passed from this graph, and
   * the network service wraps it; both are new per call.
   */
  @Override
  public void inject(PackageHomePresenter packageHomePresenter) {
    PackageHomePresenter_MembersInjector.injectPackageHomeNetworkService(
        packageHomePresenter,
        AppModule_ProvidesPackageHomeNetworkServiceFactory.providesPackageHomeNetworkService(
            appModule,
            AppModule_ProvidesPackageHomeServiceFactory.providesPackageHomeService(appModule)));
  }

  /**
   * Same shape as the package home injection: the addon service is created by the module, wrapped,
   * and both are new per call.
   */
  @Override
  public void inject(AddonsPresenter addonsPresenter) {
    AddonsPresenter_MembersInjector.injectAddonsNetworkService(
        addonsPresenter,
        AppModule_ProvidesAddonNetworkServiceFactory.providesAddonNetworkService(
            appModule,
            AppModule_ProvidesAddonServiceFactory.providesAddonService(appModule)));
  }

  /**
   * Deferred deeplink service created per call on the main Retrofit, then set on the worker.
   */
  @Override
  public void inject(DeferredDeeplinkDataSubmissionWork deferredDeeplinkDataSubmissionWork) {
    DeferredDeeplinkDataSubmissionWork_MembersInjector.injectDeferredDeeplinkDataSubmissionService(
        deferredDeeplinkDataSubmissionWork,
        AppModule_ProvideDeferredDeeplinkDataSubmissionServiceFactory
            .provideDeferredDeeplinkDataSubmissionService(appModule, retrofitProvider.get()));
  }

  /**
   * Resend service created per call on the main Retrofit.
   */
  @Override
  public void inject(ResendEmailAndSmsNetworkManager resendEmailAndSmsNetworkManager) {
    ResendEmailAndSmsNetworkManager_MembersInjector.injectResendSmsEmailService(
        resendEmailAndSmsNetworkManager,
        AppModule_ProvidesSmsEmailResendServiceFactory.providesSmsEmailResendService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Review card service created per call on the main Retrofit.
   */
  @Override
  public void inject(UGCReviewCardNetworkManagerImpl ugcReviewCardNetworkManagerImpl) {
    UGCReviewCardNetworkManagerImpl_MembersInjector.injectUgcReviewCardService(
        ugcReviewCardNetworkManagerImpl,
        AppModule_ProvideUgcReviewCardServiceFactory.provideUgcReviewCardService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Gets the scoped SearchResult, the same object SRP presenters are built with, so filter screen
   * and search list read one instance.
   */
  @Override
  public void inject(BusSrpFiltersActivity busSrpFiltersActivity) {
    BusSrpFiltersActivity_MembersInjector.injectSearchResult(busSrpFiltersActivity, searchResultProvider.get());
  }

  /**
   * Sets the scoped config and city list service; ConfigNetworkManager receives the same object.
   */
  @Override
  public void inject(CityListNetwork cityListNetwork) {
    CityListNetwork_MembersInjector.injectCityListApiService(
        cityListNetwork, cityListApiServiceProvider.get());
  }

  /**
   * Both values are scoped: the network manager is the one the payment instruments presenter also
   * gets, and the resume session is the component-wide one.
   */
  @Override
  public void inject(UPIPaymentActivity upiPaymentActivity) {
    UPIPaymentActivity_MembersInjector.injectLazyPayNetworkManager(
        upiPaymentActivity, lazyPayNetworkManagerProvider.get());
    UPIPaymentActivity_MembersInjector.injectDetailResumeSession(
        upiPaymentActivity, detailResumeSessionProvider.get());
  }

  /**
   * Both values are scoped, so every SearchBuses sees the same config and the same data store as
   * SRP fragments.
   */
  @Override
  public void inject(SearchBuses searchBuses) {
    SearchBuses_MembersInjector.injectFeatureConfig(
        searchBuses, featureConfigProvider.get());
    SearchBuses_MembersInjector.injectBookingDataStore(
        searchBuses, bookingDataStoreProvider.get());
  }

  /**
   * The manager comes from androidModule on every call and is not kept. A manager passed to
   * inject(WalletTransactionHistoryNetworkManager) receives the scoped transaction service.
   */
  @Override
  public void inject(WalletTransactionPresenter walletTransactionPresenter) {
    WalletTransactionPresenter_MembersInjector.injectManager(
        walletTransactionPresenter,
        AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory
            .provideWalletTransactionHistoryNetworkManager(androidModule));
  }

  /**
   * Sets the scoped wallet transaction service.
   */
  @Override
  public void inject(WalletTransactionHistoryNetworkManager walletTransactionHistoryNetworkManager) {
    WalletTransactionHistoryNetworkManager_MembersInjector.injectTransactionService(
        walletTransactionHistoryNetworkManager, walletTransactionServiceProvider.get());
  }

  /**
   * The card list manager is created by androidModule per call; its service arrives only if
   * inject(WalletCardListManager) is called on it.
   */
  @Override
  public void inject(WalletCardPresenter walletCardPresenter) {
    WalletCardPresenter_MembersInjector.injectCardListManager(
        walletCardPresenter,
        AndroidModule_ProvidesWalletCardListManagerFactory.providesWalletCardListManager(
            androidModule));
  }

  /**
   * New wallet card presenter from presenterModule on each call.
   */
  @Override
  public void inject(WalletCardFragment walletCardFragment) {
    WalletCardFragment_MembersInjector.injectPresenter(
        walletCardFragment, PresenterModule_ProvidesWalletCardPresenterFactory.providesWalletCardPresenter(
            presenterModule));
  }

  /**
   * Sets the scoped card list service.
   */
  @Override
  public void inject(WalletCardListManager walletCardListManager) {
    WalletCardListManager_MembersInjector.injectWalletCardListService(
        walletCardListManager, walletCardListServiceProvider.get());
  }

  /**
   * Sets the scoped bottom sheet service.
   */
  @Override
  public void inject(SeatLayoutBottomSheetManager seatLayoutBottomSheetManager) {
    SeatLayoutBottomSheetManager_MembersInjector.injectBottomSheetService(
        seatLayoutBottomSheetManager, seatLayoutBottomSheetServiceProvider.get());
  }

  /**
   * Manager created by androidModule per call, not the scoped bottom sheet service.
   */
  @Override
  public void inject(CancellationPolicyPresenter cancellationPolicyPresenter) {
    CancellationPolicyPresenter_MembersInjector.injectSeatLayoutBottomSheetManager(
        cancellationPolicyPresenter,
        AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory.providesSeatLayoutBottomSheetManager(
            androidModule));
  }

  /**
   * Sets only the scoped resume controller.
   */
  @Override
  public void inject(SplashScreen splashScreen) {
    // The same controller goes to BusBookingFlow, OldVelreNiaActivity and BusPaymentFragment.
    SplashScreen_MembersInjector.injectBusResumeSessionController(
        splashScreen, busResumeSessionControllerProvider.get());
  }

  /**
   * New cancellation policy presenter from presenterModule on each call.
   */
  @Override
  public void inject(CancellationPolicyFragmentV2 cancellationPolicyFragmentV2) {
    CancellationPolicyFragmentV2_MembersInjector.injectMCancellationPolicyPresenter(
        cancellationPolicyFragmentV2,
        PresenterModule_ProvideCancellationPolicyPresenterFactory.provideCancellationPolicyPresenter(
            presenterModule));
  }

  /**
   * Sets the scoped cancellation presenter, so every screen shares one presenter for the life of
   * the component.
   */
  @Override
  public void inject(NewCancellationScreen newCancellationScreen) {
    NewCancellationScreen_MembersInjector.injectCancellationPresenter(
        newCancellationScreen, cancellationPresenterProvider.get());
  }

  /**
   * Sets the scoped ticket cancellation network.
   */
  @Override
  public void inject(RefundTicketScreen refundTicketScreen) {
    RefundTicketScreen_MembersInjector.injectBusTicketCancellationNetwork(
        refundTicketScreen, busTicketCancellationNetworkProvider.get());
  }

  /**
   * Completes the scoped network's wiring when that object is passed here; the service is also
   * scoped.
   */
  @Override
  public void inject(
      BusTicketCancellationNetwork busTicketCancellationNetwork) {
    BusTicketCancellationNetwork_MembersInjector.injectBusTicketCancellationService(
        busTicketCancellationNetwork, busTicketCancellationServiceProvider.get());
  }

  /**
   * Gives a presenter the scoped cancellation network; the scoped presenter from
   * cancellationPresenterProvider gets it only if it is passed in here.
   */
  @Override
  public void inject(CancellationPresenterImpl cancellationPresenterImpl) {
    CancellationPresenterImpl_MembersInjector.injectBusTicketCancellationNetwork(
        cancellationPresenterImpl, busTicketCancellationNetworkProvider.get());
  }

  /**
   * The two services sit on different Retrofit objects: the payment API on the main one, the
   * instruments service on commonRetrofitProvider.
   */
  @Override
  public void inject(PaymentNetworkManager paymentNetworkManager) {
    PaymentNetworkManager_MembersInjector.injectPaymentApiService(
        paymentNetworkManager, paymentApiServiceProvider.get());
    PaymentNetworkManager_MembersInjector.injectPaymentInstrumentsApiService(
        paymentNetworkManager, paymentInstrumentsApiServiceProvider.get());
  }

  /**
   * Sets the scoped resume controller and the scoped detail resume session.
   */
  @Override
  public void inject(BusBookingFlow busBookingFlow) {
    BusBookingFlow_MembersInjector.injectBusResumeSessionController(
        busBookingFlow, busResumeSessionControllerProvider.get());
    BusBookingFlow_MembersInjector.injectDetailResumeSession(
        busBookingFlow, detailResumeSessionProvider.get());
  }

  /**
   * Sets the scoped PaymentNetworkManager held in loginNetworkModelProvider.
   */
  @Override
  public void inject(SavedCardsPresenter savedCardsPresenter) {
    SavedCardsPresenter_MembersInjector.injectPaymentNetworkManager(
        savedCardsPresenter, loginNetworkModelProvider.get());
  }

  /**
   * Same shared PaymentNetworkManager as the saved cards presenter.
   */
  @Override
  public void inject(CardPaymentPresenter cardPaymentPresenter) {
    CardPaymentPresenter_MembersInjector.injectPaymentNetworkManager(
        cardPaymentPresenter, loginNetworkModelProvider.get());
  }

  @Override
  public void inject(OpenTktIntroNetworkManager openTktIntroNetworkManager) {}

  /**
   * Open ticket service created per call on the main Retrofit; the routes view model gets its own
   * copy the same way.
   */
  @Override
  public void inject(OpenTktIntroPresenter openTktIntroPresenter) {
    OpenTktIntroPresenter_MembersInjector.injectOpenTktIntroNetworkManager(
        openTktIntroPresenter,
        AppModule_ProvideOpenTktNetworkServiceFactory.provideOpenTktNetworkService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Separate open ticket service object from the one the intro presenter receives, built on the
   * same Retrofit.
   */
  @Override
  public void inject(OpenTktRoutesViewModel openTktRoutesViewModel) {
    OpenTktRoutesViewModel_MembersInjector.injectOpenTktIntroNetworkManager(
        openTktRoutesViewModel,
        AppModule_ProvideOpenTktNetworkServiceFactory.provideOpenTktNetworkService(
            appModule, retrofitProvider.get()));
  }

  @Override
  public void inject(OpenTktCustInfoNetworkManager openTktCustInfoNetworkManager) {}

  /**
   * Builds the manager here with its constructor, wrapping a module-made service on the main
   * Retrofit; a new pair per call.
   */
  @Override
  public void inject(OpenTktCustInfoPresenter openTktCustInfoPresenter) {
    OpenTktCustInfoPresenter_MembersInjector.injectOpenTktCustInfoNetworkManager(
        openTktCustInfoPresenter,
        new OpenTktCustInfoNetworkManager(
            AppModule_ProvideOpenTktCustInfoManagerFactory.provideOpenTktCustInfoManager(
                appModule, retrofitProvider.get())));
  }

  /**
   * Sets the same scoped cancellation network that refund and cancellation screens receive.
   */
  @Override
  public void inject(
      in.redbus.android.busBooking.openTicket.cancellation.presenter.OpenTktCancellationPresenter openTktCancellationPresenter) {
    in.redbus.android.busBooking.openTicket.cancellation.presenter.OpenTktCancellationPresenter_MembersInjector
        .injectBusTicketCancellationNetwork(
            openTktCancellationPresenter, busTicketCancellationNetworkProvider.get());
  }

  /**
   * The constructor reference serves as the Provider, so nothing is cached and each manager is
   * built outside this graph's scoped providers.
   */
  @Override
  public void inject(LiveTrackingPresenter liveTrackingPresenter) {
    // A new minimal manager per presenter; the manager injects its own fetcher.
    new LiveTrackingPresenter_MembersInjector(PersonalizedLiveTrackingMinimalManager::new)
        .injectManager(liveTrackingPresenter);
  }

  /**
   * The members injector holds the provider, so the manager gets the scoped fetcher built on
   * yourBusRetrofitProvider.
   */
  @Override
  public void inject(PersonalizedLiveTrackingMinimalManager personalizedLiveTrackingMinimalManager) {
    new PersonalizedLiveTrackingMinimalManager_MembersInjector(liveTrackingInfoFetcherProvider)
        .injectManager(personalizedLiveTrackingMinimalManager);
  }

  /**
   * Passes the scoped route service provider to a members injector instead of calling get here.
   */
  @Override
  public void inject(YbRouteNetworkManager ybRouteNetworkManager) {
    new YbRouteNetworkManager_MembersInjector(ybRouteServiceProvider)
        .injectManager(ybRouteNetworkManager);
  }

  /**
   * Both providers are scoped, so the activity gets the same session manager and resume controller
   * as OldVelreNiaActivity.
   */
  @Override
  public void inject(NewVelreNiaActivity newVelreNiaActivity) {
    new NewVelreNiaActivity_MembersInjector(
            rbSessionNetworkManagerProvider, busResumeSessionControllerProvider)
        .injectActivity(newVelreNiaActivity);
  }

  /**
   * Sets the scoped session service on the main Retrofit.
   */
  @Override
  public void inject(RbSessionNetworkManager rbSessionNetworkManager) {
    RbSessionNetworkManager_MembersInjector.injectSessionService(
        rbSessionNetworkManager, sessionServiceProvider.get());
  }

  /**
   * Sets the scoped VelreNia service.
   */
  @Override
  public void inject(VelreNiaNetworkManager velreNiaNetworkManager) {
    VelreNiaNetworkManager_MembersInjector.injectVelreNiaService(
        velreNiaNetworkManager, velreNiaServiceProvider.get());
  }

  /**
   * Sets the same scoped manager and controller that NewVelreNiaActivity receives through its
   * injector.
   */
  @Override
  public void inject(OldVelreNiaActivity oldVelreNiaActivity) {
    OldVelreNiaActivity_MembersInjector.injectRbSessionNetworkManager(
        oldVelreNiaActivity, rbSessionNetworkManagerProvider.get());
    OldVelreNiaActivity_MembersInjector.injectBusResumeSessionController(
        oldVelreNiaActivity, busResumeSessionControllerProvider.get());
  }

  /**
   * All four values are scoped and shared with other targets: session manager, resume controller,
   * UPI service and resume session.
   */
  @Override
  public void inject(BusPaymentFragment busPaymentFragment) {
    BusPaymentFragment_MembersInjector.injectRbSessionNetworkManager(
        busPaymentFragment, rbSessionNetworkManagerProvider.get());
    BusPaymentFragment_MembersInjector.injectBusResumeSessionController(
        busPaymentFragment, busResumeSessionControllerProvider.get());
    BusPaymentFragment_MembersInjector.injectUpiNetworkService(
        busPaymentFragment, upiNetworkServiceProvider.get());
    BusPaymentFragment_MembersInjector.injectDetailResumeSession(
        busPaymentFragment, detailResumeSessionProvider.get());
  }

  /**
   * Sets the two scoped sessions.
   */
  @Override
  public void inject(BusPaymentWebViewActivity busPaymentWebViewActivity) {
    BusPaymentWebViewActivity_MembersInjector.injectDetailResumeSession(
        busPaymentWebViewActivity, detailResumeSessionProvider.get());
    BusPaymentWebViewActivity_MembersInjector.injectVoucherReminderSession(
        busPaymentWebViewActivity, voucherReminderSessionProvider.get());
  }

  /**
   * Links the scoped session manager into any controller passed here, including the scoped one if
   * it is.
   */
  @Override
  public void inject(BusResumeSessionController busResumeSessionController) {
    BusResumeSessionController_MembersInjector.injectRbSessionNetworkManager(
        busResumeSessionController, rbSessionNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped detail resume session manager.
   */
  @Override
  public void inject(DetailResumeSessionImpl detailResumeSessionImpl) {
    DetailResumeSessionImpl_MembersInjector.injectDetailResumeSessionManager(
        detailResumeSessionImpl, detailResumeSessionManagerProvider.get());
  }

  /**
   * Sets the scoped DetailResumeSession, the same object the payment and booking screens see.
   */
  @Override
  public void inject(DetailedResumeBooking detailedResumeBooking) {
    DetailedResumeBooking_MembersInjector.injectDetailResumeSessionState(
        detailedResumeBooking, detailResumeSessionProvider.get());
  }

  /**
   * Storage is scoped, while the network manager comes from the module on each call.
   */
  @Override
  public void inject(TripRatingPresenterImpl tripRatingPresenterImpl) {
    TripRatingPresenterImpl_MembersInjector.injectTripRatingStorage(
        tripRatingPresenterImpl, tripRatingStorageProvider.get());
    TripRatingPresenterImpl_MembersInjector.injectTripRatingNetworkManager(
        tripRatingPresenterImpl,
        AppModule_ProvideTripRatingNetworkManagerFactory.provideTripRatingNetworkManager(
            appModule));
  }

  /**
   * Sets the scoped App as the storage's application context.
   */
  @Override
  public void inject(TripRatingStorageImpl tripRatingStorageImpl) {
    TripRatingStorageImpl_MembersInjector.injectApplicationContext(
        tripRatingStorageImpl, appProvider.get());
  }

  /**
   * New trip rating presenter from the module on each call.
   */
  @Override
  public void inject(TripRatingSheet tripRatingSheet) {
    TripRatingSheet_MembersInjector.injectTripRatingPresenter(
        tripRatingSheet,
        AppModule_ProvideTripRatingPresenterFactory.provideTripRatingPresenter(appModule));
  }

  /**
   * Sets the scoped voucher reminder session manager.
   */
  @Override
  public void inject(VoucherReminderSessionImpl voucherReminderSessionImpl) {
    VoucherReminderSessionImpl_MembersInjector.injectVoucherReminderSessionManager(
        voucherReminderSessionImpl, voucherReminderSessionManagerProvider.get());
  }

  /**
   * Sets the scoped VoucherReminderSession.
   */
  @Override
  public void inject(VoucherTicketReminder voucherTicketReminder) {
    VoucherTicketReminder_MembersInjector.injectVoucherReminderSessionState(
        voucherTicketReminder, voucherReminderSessionProvider.get());
  }

  /**
   * Sets the scoped package service.
   */
  @Override
  public void inject(PackageDetailRepositoryImpl packageDetailRepositoryImpl) {
    PackageDetailRepositoryImpl_MembersInjector.injectPackageService(
        packageDetailRepositoryImpl, packageServiceProvider.get());
  }

  /**
   * Profile manager created by androidModule on each call.
   */
  @Override
  public void inject(UpdateProfileDetailsPresenter updateProfileDetailsPresenter) {
    UpdateProfileDetailsPresenter_MembersInjector.injectManager(
        updateProfileDetailsPresenter,
        AndroidModule_ProvidesProfileManagerFactory.providesProfileManager(androidModule));
  }

  /**
   * Sets the scoped VelreNia network manager.
   */
  @Override
  public void inject(VelreNiaPresenter velreNiaPresenter) {
    VelreNiaPresenter_MembersInjector.injectVelreNiaNetworkManager(
        velreNiaPresenter, velreNiaNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped bulk SMS service.
   */
  @Override
  public void inject(BulkSMSNetworkManager bulkSMSNetworkManager) {
    BulkSMSNetworkManager_MembersInjector.injectBulkSMSService(
        bulkSMSNetworkManager, bulkSmsServiceProvider.get());
  }

  /**
   * Sets the scoped bulk SMS manager, shared with BulkSMSSendIntentService.
   */
  @Override
  public void inject(BulkSMSDataModel bulkSMSDataModel) {
    BulkSMSDataModel_MembersInjector.injectNetworkManager(
        bulkSMSDataModel, bulkSmsNetworkManagerProvider.get());
  }

  /**
   * Same scoped bulk SMS manager as BulkSMSDataModel.
   */
  @Override
  public void inject(BulkSMSSendIntentService bulkSMSSendIntentService) {
    BulkSMSSendIntentService_MembersInjector.injectNetworkManager(
        bulkSMSSendIntentService, bulkSmsNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped profile update service.
   */
  @Override
  public void inject(UpdateProfileManager updateProfileManager) {
    UpdateProfileManager_MembersInjector.injectProfileService(
        updateProfileManager, updateProfileServiceProvider.get());
  }

  /**
   * Both managers are scoped and shared: the PaymentNetworkManager with the other payment
   * presenters, the second one with the UPI payment screen.
   */
  @Override
  public void inject(PaymentsInstrumentsPresenterImpl paymentsInstrumentsPresenterImpl) {
    PaymentsInstrumentsPresenterImpl_MembersInjector.injectPaymentNetworkManager(
        paymentsInstrumentsPresenterImpl, loginNetworkModelProvider.get());
    PaymentsInstrumentsPresenterImpl_MembersInjector.injectLazyPayNetworkManager(
        paymentsInstrumentsPresenterImpl, lazyPayNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped service built on paasRetrofitProvider.
   */
  @Override
  public void inject(LazyPayNetworkManager lazyPayNetworkManager) {
    LazyPayNetworkManager_MembersInjector.injectService(
        lazyPayNetworkManager, lazyPayServiceProvider.get());
  }

  /**
   * Profile manager from androidModule, a new one per call.
   */
  @Override
  public void inject(CustomerInfoScreenPresenter customerInfoScreenPresenter) {
    CustomerInfoScreenPresenter_MembersInjector.injectManager(
        customerInfoScreenPresenter,
        AndroidModule_ProvidesProfileManagerFactory.providesProfileManager(androidModule));
  }

  /**
   * Offers list manager from androidModule per call; its service arrives only through
   * inject(OfferListManager).
   */
  @Override
  public void inject(OfferLabelViewPresenter offerLabelViewPresenter) {
    OfferLabelViewPresenter_MembersInjector.injectOfferListManager(
        offerLabelViewPresenter,
        AndroidModule_ProvidesOffersListManagerFactory.providesOffersListManager(androidModule));
  }

  /**
   * Same per-call manager as the offer label presenter; the two presenters do not share one.
   */
  @Override
  public void inject(OfferListPresenter offerListPresenter) {
    OfferListPresenter_MembersInjector.injectOfferListManager(
        offerListPresenter,
        AndroidModule_ProvidesOffersListManagerFactory.providesOffersListManager(androidModule));
  }

  /**
   * Sets the scoped offers list service.
   */
  @Override
  public void inject(OfferListManager offerListManager) {
    OfferListManager_MembersInjector.injectOfferListService(
        offerListManager, offersListServiceProvider.get());
  }

  /**
   * Sets the scoped token service.
   */
  @Override
  public void inject(FireBaseTokenManager fireBaseTokenManager) {
    FireBaseTokenManager_MembersInjector.injectFireBaseTokenService(
        fireBaseTokenManager, fireBaseTokenServiceProvider.get());
  }

  /**
   * Sets the logout service built on the no-auth Retrofit.
   */
  @Override
  public void inject(LogoutManager logoutManager) {
    LogoutManager_MembersInjector.injectLogoutService(
        logoutManager, logoutServiceProvider.get());
  }

  /**
   * New profile screen presenter from presenterModule per call.
   */
  @Override
  public void inject(ProfileScreenFragment profileScreenFragment) {
    ProfileScreenFragment_MembersInjector.injectPresenter(
        profileScreenFragment,
        PresenterModule_ProvidesProfileScreenPresenterFactory.providesProfileScreenPresenter(
            presenterModule));
  }

  /**
   * Sets the scoped bus payment service.
   */
  @Override
  public void inject(BusPaymentNetworkManager busPaymentNetworkManager) {
    BusPaymentNetworkManager_MembersInjector.injectBusPaymenApiService(
        busPaymentNetworkManager, busPaymentApiServiceProvider.get());
  }

  /**
   * Same shared PaymentNetworkManager as the other payment presenters.
   */
  @Override
  public void inject(BusOfferCheckPresenter busOfferCheckPresenter) {
    BusOfferCheckPresenter_MembersInjector.injectPaymentNetworkManager(
        busOfferCheckPresenter, loginNetworkModelProvider.get());
  }

  /**
   * Same shared PaymentNetworkManager as the other payment presenters.
   */
  @Override
  public void inject(RedBusWalletPresenter redBusWalletPresenter) {
    RedBusWalletPresenter_MembersInjector.injectPaymentNetworkManager(
        redBusWalletPresenter, loginNetworkModelProvider.get());
  }

  /**
   * Sets the scoped payment API service on the main Retrofit.
   */
  @Override
  public void inject(PaytmWalletBalance paytmWalletBalance) {
    PaytmWalletBalance_MembersInjector.injectPaymentApiService(
        paytmWalletBalance, paymentApiServiceProvider.get());
  }

  /**
   * Sets two separate managers, each on its own polling service and its own Retrofit.
   */
  @Override
  public void inject(PollingTimeOutActivity pollingTimeOutActivity) {
    PollingTimeOutActivity_MembersInjector.injectNetworkManager(
        pollingTimeOutActivity, pollingTimeoutNetworkManagerProvider.get());
    PollingTimeOutActivity_MembersInjector.injectNetworkManager2(
        pollingTimeOutActivity, pollingTimeoutNetworkManager2Provider.get());
  }

  /**
   * New review tab presenter from presenterModule per call.
   */
  @Override
  public void inject(ReviewsTabFragment reviewsTabFragment) {
    ReviewsTabFragment_MembersInjector.injectPresenter(
        reviewsTabFragment,
        PresenterModule_ProvidesReviewTabFragmentPresenterFactory.providesReviewTabFragmentPresenter(
            presenterModule));
  }

  /**
   * Bottom sheet manager from androidModule, new per call.
   */
  @Override
  public void inject(ReviewTabFragmentPresenter reviewTabFragmentPresenter) {
    ReviewTabFragmentPresenter_MembersInjector.injectManager(
        reviewTabFragmentPresenter,
        AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory
            .providesSeatLayoutBottomSheetManager(androidModule));
  }

  /**
   * Bottom sheet manager from androidModule, new per call, not shared with the review tab
   * presenter.
   */
  @Override
  public void inject(
      MiscellaneousTabFragmentPresenter miscellaneousTabFragmentPresenter) {
    MiscellaneousTabFragmentPresenter_MembersInjector.injectManager(
        miscellaneousTabFragmentPresenter,
        AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory
            .providesSeatLayoutBottomSheetManager(androidModule));
  }

  /**
   * Sets the scoped booking list service.
   */
  @Override
  public void inject(MyBookingNetworkManager myBookingNetworkManager) {
    MyBookingNetworkManager_MembersInjector.injectMyBookingApiService(
        myBookingNetworkManager, myBookingApiServiceProvider.get());
  }

  /**
   * Sets the scoped wallet activation service.
   */
  @Override
  public void inject(WalletActivationNetworkManager walletActivationNetworkManager) {
    WalletActivationNetworkManager_MembersInjector.injectWalletActivationApiService(
        walletActivationNetworkManager, walletActivationApiServiceProvider.get());
  }

  /**
   * Sets the scoped offer details service built on commonRetrofitProvider.
   */
  @Override
  public void inject(OfferDetailsNetworkManager offerDetailsNetworkManager) {
    OfferDetailsNetworkManager_MembersInjector.injectOfferDetailsApiService(
        offerDetailsNetworkManager, offerDetailsApiServiceProvider.get());
  }

  /**
   * Sets the scoped ticket download service.
   */
  @Override
  public void inject(DownloadTicketHTML downloadTicketHTML) {
    DownloadTicketHTML_MembersInjector.injectDownloadTicketInHTMLApiService(
        downloadTicketHTML, downloadTicketInHtmlApiServiceProvider.get());
  }

  /**
   * Sets the scoped location sharing service.
   */
  @Override
  public void inject(ShareLocViaContactNetworkManager shareLocViaContactNetworkManager) {
    ShareLocViaContactNetworkManager_MembersInjector.injectShareLocaApiService(
        shareLocViaContactNetworkManager, shareLocViaContactApiServiceProvider.get());
  }

  /**
   * Sets the scoped user profile manager.
   */
  @Override
  public void inject(UserUpdatesNetworkManager userUpdatesNetworkManager) {
    UserUpdatesNetworkManager_MembersInjector.injectUserProfileNetworkManager(
        userUpdatesNetworkManager, userProfileNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped phone wallet service built on paasRetrofitProvider.
   */
  @Override
  public void inject(PhonePeNetworkModel phonePeNetworkModel) {
    PhonePeNetworkModel_MembersInjector.injectNetwork(
        phonePeNetworkModel, phonePeNetworkServiceProvider.get());
  }

  /**
   * Sets the scoped user profile manager.
   */
  @Override
  public void inject(ProfileFragmentPresenter profileFragmentPresenter) {
    ProfileFragmentPresenter_MembersInjector.injectUserProfileNetworkManager(
        profileFragmentPresenter, userProfileNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped user profile manager.
   */
  @Override
  public void inject(UpdateProfilePresenter updateProfilePresenter) {
    UpdateProfilePresenter_MembersInjector.injectUserProfileNetworkManager(
        updateProfilePresenter, userProfileNetworkManagerProvider.get());
  }

  /**
   * Sets the scoped bus list service.
   */
  @Override
  public void inject(BusListNetworkManager busListNetworkManager) {
    BusListNetworkManager_MembersInjector.injectBusListApiService(
        busListNetworkManager, busListApiServiceProvider.get());
  }

  /**
   * Sets two services on different Retrofits: the package service on the main one and the referral
   * service on rPoolRetrofitProvider.
   */
  @Override
  public void inject(NetworkPackageNetworkManager networkPackageNetworkManager) {
    NetworkPackageNetworkManager_MembersInjector.injectNetworkPackageApiService(
        networkPackageNetworkManager, networkPackageApiServiceProvider.get());
    NetworkPackageNetworkManager_MembersInjector.injectRpoolReferalService(
        networkPackageNetworkManager, rpoolReferalServiceProvider.get());
  }

  /**
   * Same scoped config and city list service as CityListNetwork.
   */
  @Override
  public void inject(ConfigNetworkManager configNetworkManager) {
    ConfigNetworkManager_MembersInjector.injectAllConfigAndCityListApiService(
        configNetworkManager, cityListApiServiceProvider.get());
  }

  /**
   * Sets the scoped bus operator service.
   */
  @Override
  public void inject(BusOperatorNetworkManager busOperatorNetworkManager) {
    BusOperatorNetworkManager_MembersInjector.injectBusOperatorApiService(
        busOperatorNetworkManager, busOperatorApiServiceProvider.get());
  }

  /**
   * Sets the scoped crowd sourcing service, shared with AnswerModel.
   */
  @Override
  public void inject(QuestionsModel questionsModel) {
    QuestionsModel_MembersInjector.injectCrowdSourcingApiService(
        questionsModel, crowdSourcingApiServiceProvider.get());
  }

  /**
   * Sets the scoped crowd sourcing service, shared with QuestionsModel.
   */
  @Override
  public void inject(AnswerModel answerModel) {
    AnswerModel_MembersInjector.injectCrowdSourcingApiService(
        answerModel, crowdSourcingApiServiceProvider.get());
  }

  /**
   * Sets the scoped service shared with ClaimRefundPostJourney.
   */
  @Override
  public void inject(DownloadJourneyNetworkManager downloadJourneyNetworkManager) {
    DownloadJourneyNetworkManager_MembersInjector.injectMvpApiService(
        downloadJourneyNetworkManager, mvpApiServiceProvider.get());
  }

  /**
   * Sets the scoped service shared with DownloadJourneyNetworkManager.
   */
  @Override
  public void inject(ClaimRefundPostJourney claimRefundPostJourney) {
    ClaimRefundPostJourney_MembersInjector.injectMvpApiService(
        claimRefundPostJourney, mvpApiServiceProvider.get());
  }

  /**
   * Sets the scoped ticket cancellation network.
   */
  @Override
  public void inject(IsCancellable isCancellable) {
    IsCancellable_MembersInjector.injectBusTicketCancellationNetwork(
        isCancellable, busTicketCancellationNetworkProvider.get());
  }

  /**
   * Sets the scoped payment API service.
   */
  @Override
  public void inject(KibanaLogger kibanaLogger) {
    KibanaLogger_MembersInjector.injectPaymentApiService(
        kibanaLogger, paymentApiServiceProvider.get());
  }

  /**
   * Same scoped UPI service as BusPaymentFragment.
   */
  @Override
  public void inject(UPIVerificationNetworkModel upiVerificationNetworkModel) {
    UPIVerificationNetworkModel_MembersInjector.injectNetwork(
        upiVerificationNetworkModel, upiNetworkServiceProvider.get());
  }

  /**
   * Sets the scoped service built on paasRetrofitProvider.
   */
  @Override
  public void inject(PaasNetworkModel paasNetworkModel) {
    PaasNetworkModel_MembersInjector.injectNetwork(
        paasNetworkModel, paasNetworkServiceProvider.get());
  }

  /**
   * Sets the scoped refer-and-earn service.
   */
  @Override
  public void inject(ReferAndEarnNetworkModel referAndEarnNetworkModel) {
    ReferAndEarnNetworkModel_MembersInjector.injectReferNEarnService(
        referAndEarnNetworkModel, referNEarnServiceProvider.get());
  }

  /**
   * Hands the scoped provider, not an instance, to a members injector and applies it to the
   * manager.
   */
  @Override
  public void inject(ReferNEarnNetworkManager referNEarnNetworkManager) {
    ReferNEarnNetworkManager_MembersInjector.a(referNEarnServiceProvider).injectMembers(referNEarnNetworkManager);
  }

  /**
   * Sets the scoped user profile manager.
   */
  @Override
  public void inject(ProfileScreenPresenter profileScreenPresenter) {
    ProfileScreenPresenter_MembersInjector.injectManager(
        profileScreenPresenter, userProfileNetworkManagerProvider.get());
  }

  /**
   * The session is scoped; the maps service is created per call on the main Retrofit.
   */
  @Override
  public void inject(CODLiveTrackingView codLiveTrackingView) {
    CODLiveTrackingView_MembersInjector.injectVoucherReminderSession(
        codLiveTrackingView, voucherReminderSessionProvider.get());
    CODLiveTrackingView_MembersInjector.injectCodLiveTrackingService(
        codLiveTrackingView,
        AppModule_ProvidesCODGoogleMapsApiServiceFactory.providesCODGoogleMapsApiService(
            appModule, retrofitProvider.get()));
  }

  /**
   * Order status manager from the module per call, not the service from
   * inject(OrderStatusNetworkManager).
   */
  @Override
  public void inject(
      ThirdPartyWalletTransactionFragmentPresenterImpl thirdPartyWalletTransactionFragmentPresenterImpl) {
    ThirdPartyWalletTransactionFragmentPresenterImpl_MembersInjector.injectNetworkManager(
        thirdPartyWalletTransactionFragmentPresenterImpl,
        AppModule_ProvidesOrderStatusNetworkManagerFactory.providesOrderStatusNetworkManager(
            appModule));
  }

  /**
   * Addon service from the module per call, separate from the one inside AddonsPresenter's network
   * service.
   */
  @Override
  public void inject(AddonsNetworkService addonsNetworkService) {
    AddonsNetworkService_MembersInjector.injectAddonsService(
        addonsNetworkService,
        AppModule_ProvidesAddonServiceFactory.providesAddonService(appModule));
  }

  /**
   * Resend manager from the module per call.
   */
  @Override
  public void inject(ResendEmailAndSMSInteractor resendEmailAndSMSInteractor) {
    ResendEmailAndSMSInteractor_MembersInjector.injectManager(
        resendEmailAndSMSInteractor,
        AppModule_ProvidesResendEmailAndSmsNetworkManagerFactory
            .providesResendEmailAndSmsNetworkManager(appModule));
  }

  /**
   * Review card network manager from the module per call.
   */
  @Override
  public void inject(UgcReviewCardPresenterImpl ugcReviewCardPresenterImpl) {
    UgcReviewCardPresenterImpl_MembersInjector.injectUgcReviewCardNetworkManager(
        ugcReviewCardPresenterImpl,
        AppModule_ProvideUgcReviewCardNetworkManagerFactory.provideUgcReviewCardNetworkManager(
            appModule));
  }

  /**
   * New review card presenter per call; the three review card views never share one.
   */
  @Override
  public void inject(UGCReviewTYCard ugcReviewTYCard) {
    UGCReviewTYCard_MembersInjector.injectUgcReviewCardPresenter(
        ugcReviewTYCard,
        AppModule_ProvideUgcReviewCardPresenterFactory.provideUgcReviewCardPresenter(appModule));
  }

  /**
   * New review card presenter per call, as for UGCReviewTYCard.
   */
  @Override
  public void inject(UGCReviewProfileCard ugcReviewProfileCard) {
    UGCReviewProfileCard_MembersInjector.injectUgcReviewCardPresenter(
        ugcReviewProfileCard,
        AppModule_ProvideUgcReviewCardPresenterFactory.provideUgcReviewCardPresenter(appModule));
  }

  /**
   * New review card presenter per call, as for the other two review cards.
   */
  @Override
  public void inject(VelreNiaUGCFeedbackCard velreNiaUGCFeedbackCard) {
    VelreNiaUGCFeedbackCard_MembersInjector.injectUgcReviewCardPresenter(
        velreNiaUGCFeedbackCard,
        AppModule_ProvideUgcReviewCardPresenterFactory.provideUgcReviewCardPresenter(appModule));
  }

  /**
   * Sets the scoped feedback service.
   */
  @Override
  public void inject(OppsFeedbackBottomSheet oppsFeedbackBottomSheet) {
    OppsFeedbackBottomSheet_MembersInjector.injectNetworkService(
        oppsFeedbackBottomSheet, oppsFeedbackServiceProvider.get());
  }

  /**
   * Amenities network manager from the module per call.
   */
  @Override
  public void inject(AmenitiesFeebackPresenterImpl amenitiesFeebackPresenterImpl) {
    AmenitiesFeebackPresenterImpl_MembersInjector.injectAmenitiesFeedbackNetworkManager(
        amenitiesFeebackPresenterImpl,
        AppModule_ProvideAmenitiesFeedbackNetworkManagerFactory.provideAmenitiesFeedbackNetworkManager(
            appModule));
  }

  /**
   * Amenities presenter from the module per call.
   */
  @Override
  public void inject(AmenitiesFeedbackActivity amenitiesFeedbackActivity) {
    AmenitiesFeedbackActivity_MembersInjector.injectAmenitiesFeedbackPresenter(
        amenitiesFeedbackActivity,
        AppModule_ProvideAmenitiesFeedbackPresenterFactory.provideAmenitiesFeedbackPresenter(
            appModule));
  }

  /**
   * Sets the scoped location tracker service.
   */
  @Override
  public void inject(LocationTrackerNetworkManager locationTrackerNetworkManager) {
    LocationTrackerNetworkManager_MembersInjector.injectLocationTrackerService(
        locationTrackerNetworkManager, locationTrackerServiceProvider.get());
  }

  /**
   * Rest stop feedback manager from the module per call.
   */
  @Override
  public void inject(RestStopFeedbackPresenterImpl restStopFeedbackPresenterImpl) {
    RestStopFeedbackPresenterImpl_MembersInjector.injectRestStopFeedbackNetworkManager(
        restStopFeedbackPresenterImpl,
        AppModule_ProvideRestStopFeedbackNetworkManagerFactory.provideRestStopFeedbackNetworkManager(
            appModule));
  }

  /**
   * Rest stop feedback presenter from the module per call.
   */
  @Override
  public void inject(RestStopFeedbackActivity restStopFeedbackActivity) {
    RestStopFeedbackActivity_MembersInjector.injectRestStopFeedbackPresenter(
        restStopFeedbackActivity,
        AppModule_ProvideRestStopFeedbackPresenterFactory.provideRestStopFeedbackPresenter(
            appModule));
  }

  /**
   * Sets the scoped co-passenger presenter, the same one for every activity.
   */
  @Override
  public void inject(CoPassengerActivity coPassengerActivity) {
    CoPassengerActivity_MembersInjector.injectPresenter(
        coPassengerActivity, coPassengerPresenterProvider.get());
  }

  /**
   * Sets the scoped offline voucher service that the DBT chains also sit on.
   */
  @Override
  public void inject(PendingBookingStatusRemainderImpl pendingBookingStatusRemainderImpl) {
    PendingBookingStatusRemainderImpl_MembersInjector.injectNetworkService(
        pendingBookingStatusRemainderImpl, offlineVoucherNetworkServiceProvider.get());
  }

  /**
   * SRP graph: seven scoped providers feeding one presenter, plus references back to the parent's
   * Retrofit, SearchResult, FeatureConfig and data store. Its scoped objects last as long as this
   * child object.
   */
  public static final class SrpSubComponentImpl implements SrpSubComponent {
    /**
     * Kept so inject can reach the parent's bookingDataStoreProvider.
     */
    public final DaggerAppComponent appComponent;

    public Provider searchResultsViewProvider;

    public Provider searchResultsNetworkServiceProvider;

    public Provider searchResultsNetworkModelProvider;

    public Provider filtersNetworkServiceProvider;

    public Provider filtersNetworkModelProvider;

    public Provider routesBpDpNetworkServiceProvider;

    public Provider routesBpDpNetworkModelProvider;

    /**
     * Scoped per child graph, so every fragment injected through one graph gets the same
     * presenter.
     */
    public Provider<SearchPresenter> searchResultsPresenterProvider;

    /**
     * Each network service is built before the model that wraps it, and all three models come
     * before the presenter. The presenter also takes the parent's SearchResult and FeatureConfig
     * providers, so it shares them with the root graph.
     */
    public SrpSubComponentImpl(DaggerAppComponent appComponentParam, SrpModule srpModuleParam) {
      this.appComponent = appComponentParam;
      this.searchResultsViewProvider =
          DoubleCheck.provider(SrpModule_ProvideSearchResultsViewFactory.create(srpModuleParam));
      // The three network services all use the parent's main Retrofit.
      this.searchResultsNetworkServiceProvider =
          DoubleCheck.provider(
              SrpModule_ProvideSearchResultsNetworkServiceFactory.create(
                  srpModuleParam, appComponentParam.retrofitProvider));
      this.searchResultsNetworkModelProvider =
          DoubleCheck.provider(
              SrpModule_ProvideSearchResultsNetworkModelFactory.create(
                  srpModuleParam, searchResultsNetworkServiceProvider));
      this.filtersNetworkServiceProvider =
          DoubleCheck.provider(
              SrpModule_ProvideFiltersNetworkServiceFactory.create(
                  srpModuleParam, appComponentParam.retrofitProvider));
      this.filtersNetworkModelProvider =
          DoubleCheck.provider(
              SrpModule_ProvideFiltersNetworkModelFactory.create(
                  srpModuleParam, filtersNetworkServiceProvider));
      this.routesBpDpNetworkServiceProvider =
          DoubleCheck.provider(
              SrpModule_ProvideRoutesBpDpNetworkServiceFactory.create(
                  srpModuleParam, appComponentParam.retrofitProvider));
      this.routesBpDpNetworkModelProvider =
          DoubleCheck.provider(
              SrpModule_ProvideRoutesBpDpNetworkModelFactory.create(
                  srpModuleParam, routesBpDpNetworkServiceProvider));
      // Needs the view, all three models and two parent providers, so it is assigned last.
      this.searchResultsPresenterProvider =
          DoubleCheck.provider(
              SrpModule_ProvideSearchResultsPresenterFactory.create(
                  srpModuleParam,
                  searchResultsViewProvider,
                  searchResultsNetworkModelProvider,
                  filtersNetworkModelProvider,
                  routesBpDpNetworkModelProvider,
                  appComponentParam.searchResultProvider,
                  appComponentParam.featureConfigProvider));
    }

    @Override
    public void inject(SearchRequestUrlParams searchRequestUrlParams) {}

    /**
     * The presenter comes from this graph's scoped provider; the data store comes from the parent,
     * shared with SearchBuses.
     */
    @Override
    public void inject(BaseSearchFragment baseSearchFragment) {
      BaseSearchFragment_MembersInjector.injectSearchPresenter(
          baseSearchFragment, searchResultsPresenterProvider.get());
      BaseSearchFragment_MembersInjector.injectBookingDataStore(
          baseSearchFragment, appComponent.bookingDataStoreProvider.get());
      BaseSearchFragment_MembersInjector.injectRoundTripBookingDataStore(
          baseSearchFragment, appComponent.bookingDataStoreProvider.get());
    }
  }

  /**
   * Customer info graph: the view, a mapper, a co-passenger data model and a presenter, each
   * scoped per child graph.
   */
  public static final class CustInfoSubComponentImpl implements CustInfoSubComponent {
    public final DaggerAppComponent appComponent;

    public Provider custInfoScreenViewProvider;

    public Provider coTravellerToPassengerMapperProvider;

    public Provider coPassengerDataModelProvider;

    public Provider<CustomerInfoScreenInterface.Presenter> custInfoPresenterProvider;

    /**
     * Order follows dependencies: the data model needs the mapper and the presenter needs the view
     * and data model. Each is assigned before its reader.
     */
    public CustInfoSubComponentImpl(DaggerAppComponent appComponentParam, CustInfoSubModule custInfoSubModuleParam) {
      this.appComponent = appComponentParam;
      this.custInfoScreenViewProvider =
          DoubleCheck.provider(CustInfoSubModule_ProvideCustInfoScreenViewFactory.create(custInfoSubModuleParam));
      this.coTravellerToPassengerMapperProvider =
          DoubleCheck.provider(CustInfoSubModule_ProvideCoTravellerToPassengerMapperFactory.create(custInfoSubModuleParam));
      this.coPassengerDataModelProvider =
          DoubleCheck.provider(
              CustInfoSubModule_ProvideCoPassengerDataMoodelFactory.create(
                  custInfoSubModuleParam, coTravellerToPassengerMapperProvider));
      this.custInfoPresenterProvider =
          DoubleCheck.provider(
              CustInfoSubModule_ProvideCustInfoPresenterFactory.create(
                  custInfoSubModuleParam, custInfoScreenViewProvider, coPassengerDataModelProvider));
    }

    /**
     * The presenter is scoped to this graph; the detail resume session is the parent's shared one.
     */
    @Override
    public void inject(CustInfoView custInfoView) {
      CustInfoView_MembersInjector.injectPresenter(custInfoView, custInfoPresenterProvider.get());
      CustInfoView_MembersInjector.injectDetailResumeSession(
          custInfoView, appComponent.detailResumeSessionProvider.get());
    }
  }

  /**
   * Holds only the module and the parent; it creates nothing until inject.
   */
  public static final class GenericNetworkSubComponentImpl implements GenericNetworkSubComponent {
    public final DaggerAppComponent appComponent;

    public final GenericNetworkModule genericNetworkModule;

    public GenericNetworkSubComponentImpl(
        DaggerAppComponent appComponentParam, GenericNetworkModule genericNetworkModuleParam) {
      this.appComponent = appComponentParam;
      this.genericNetworkModule = genericNetworkModuleParam;
    }

    /**
     * Notification service built per call on the parent's generic Retrofit, so only that Retrofit
     * is shared between calls.
     */
    @Override
    public void inject(PigeonUtils pigeonUtils) {
      PigeonUtils_MembersInjector.injectNotificationNetworkService(
          pigeonUtils,
          GenericNetworkModule_ProvideNotificationNetworkServiceFactory.provideNotificationNetworkService(
              genericNetworkModule, appComponent.genericRetrofitProvider.get()));
    }
  }

  /**
   * Order details graph: one scoped service on the parent's main Retrofit and one scoped manager
   * over it.
   */
  public static final class OTBBookingSubComponentImpl implements OTBBookingSubComponent {
    public Provider otbSummaryServiceProvider;

    public Provider<BookingOrderDetailsNetworkManager> otbSummaryNetworkManagerProvider;

    /**
     * Keeps no reference to the parent; only the main Retrofit provider is captured by the service
     * factory.
     */
    public OTBBookingSubComponentImpl(
        DaggerAppComponent appComponentParam, OTBSummaryDeeplinkSubModule otbSummaryDeeplinkSubModuleParam) {
      this.otbSummaryServiceProvider =
          DoubleCheck.provider(
              OTBSummaryDeeplinkSubModule_ProvideOTBSummaryServiceFactory.create(
                  otbSummaryDeeplinkSubModuleParam, appComponentParam.retrofitProvider));
      this.otbSummaryNetworkManagerProvider =
          DoubleCheck.provider(
              OTBSummaryDeeplinkSubModule_ProvideOTBSummaryNetworkManagerFactory.create(
                  otbSummaryDeeplinkSubModuleParam, otbSummaryServiceProvider));
    }

    /**
     * The three targets below all receive this graph's single order details manager.
     */
    @Override
    public void inject(OTBSummaryDeeplinkPresenterImpl otbSummaryDeeplinkPresenterImpl) {
      OTBSummaryDeeplinkPresenterImpl_MembersInjector.injectBookingOrderDetailsNetworkManager(
          otbSummaryDeeplinkPresenterImpl, otbSummaryNetworkManagerProvider.get());
    }

    /**
     * Same manager object as the deeplink presenter when injected through the same graph.
     */
    @Override
    public void inject(OTBTypeSeatSelectionNetworkManager otbTypeSeatSelectionNetworkManager) {
      OTBTypeSeatSelectionNetworkManager_MembersInjector.injectOtbSummaryNetworkManager(
          otbTypeSeatSelectionNetworkManager, otbSummaryNetworkManagerProvider.get());
    }

    /**
     * Same manager object as the other two targets of this graph.
     */
    @Override
    public void inject(FetchOrderDetails fetchOrderDetails) {
      FetchOrderDetails_MembersInjector.injectBookingOrderDetailsNetworkManager(
          fetchOrderDetails, otbSummaryNetworkManagerProvider.get());
    }
  }

  /**
   * Has no parent reference, so it can only build from BottomNavigationModule.
   */
  public static final class BottomNavigationComponentImpl implements BottomNavigationComponent {
    public final BottomNavigationModule bottomNavigationModule;

    public BottomNavigationComponentImpl(BottomNavigationModule bottomNavigationModuleParam) {
      this.bottomNavigationModule = bottomNavigationModuleParam;
    }

    /**
     * View and presenter are built on each call, the view first because the presenter takes it;
     * permission comes from the module the same way.
     */
    @Override
    public void inject(HomeScreen homeScreen) {
      HomeScreen_MembersInjector.injectPresenter(
          homeScreen,
          BottomNavigationModule_ProvidesPresenterFactory.providesPresenter(
              bottomNavigationModule,
              BottomNavigationModule_ProvidesViewFactory.providesView(bottomNavigationModule)));
      HomeScreen_MembersInjector.injectPermission(
          homeScreen, BottomNavigationModule_ProvidesPermissionFactory.providesPermission(bottomNavigationModule));
    }
  }

  /**
   * Has no parent reference; the presenter chain comes entirely from RestStopModule.
   */
  public static final class RestStopComponentImpl implements RestStopComponent {
    public final RestStopModule restStopModule;

    public RestStopComponentImpl(RestStopModule restStopModuleParam) {
      this.restStopModule = restStopModuleParam;
    }

    /**
     * Network manager first, then a presenter over it, both from the module on each call.
     */
    @Override
    public void inject(RestStopsFragment restStopsFragment) {
      RestStopsFragment_MembersInjector.injectPresenter(
          restStopsFragment,
          RestStopModule_ProvidesRestStopPresenterFactory.providesRestStopPresenter(
              restStopModule,
              RestStopModule_ProvidesRestStopNetworkingmanagerFactory.providesRestStopNetworkingmanager(
                  restStopModule)));
    }
  }

  /**
   * Holds the parent for its main Retrofit and builds all else per call.
   */
  public static final class BusPaymentFailureComponentImpl implements BusPaymentFailureComponent {
    public final DaggerAppComponent appComponent;

    public final BusPaymentFailureModule busPaymentFailureModule;

    public BusPaymentFailureComponentImpl(
        DaggerAppComponent appComponentParam, BusPaymentFailureModule busPaymentFailureModuleParam) {
      this.appComponent = appComponentParam;
      this.busPaymentFailureModule = busPaymentFailureModuleParam;
    }

    /**
     * The presenter takes four parts built here: a view, an OTB summary service on the parent's
     * main Retrofit, and a GFT manager over a Cs client from the module. None of them is kept.
     */
    @Override
    public void inject(BusPaymentFailureActivity busPaymentFailureActivity) {
      BusPaymentFailureActivity_MembersInjector.injectPresenter(
          busPaymentFailureActivity,
          BusPaymentFailureModule_ProvidesPresenterFactory.providesPresenter(
              busPaymentFailureModule,
              BusPaymentFailureModule_ProvidesViewFactory.providesView(busPaymentFailureModule),
              BusPaymentFailureModule_ProvidesOTBSummaryServiceFactory.providesOTBSummaryService(
                  busPaymentFailureModule, appComponent.retrofitProvider.get()),
              BusPaymentFailureModule_ProvidesGFTNetworkingManagerFactory.providesGFTNetworkingManager(
                  busPaymentFailureModule,
                  BusPaymentFailureModule_ProvidesCsOkhttpClientFactory.providesCsOkhttpClient(
                      busPaymentFailureModule))));
    }
  }

  /**
   * No scoped objects of its own; every service is built on each call from the parent's main
   * Retrofit.
   */
  public static final class SeatLayoutComponentImpl implements SeatLayoutComponent {
    public final DaggerAppComponent appComponent;

    public final SeatLayoutModule seatLayoutModule;

    public SeatLayoutComponentImpl(DaggerAppComponent appComponentParam, SeatLayoutModule seatLayoutModuleParam) {
      this.appComponent = appComponentParam;
      this.seatLayoutModule = seatLayoutModuleParam;
    }

    /**
     * New seat layout service per call on the main Retrofit.
     */
    @Override
    public void inject(SeatLayoutNetworkManager seatLayoutNetworkManager) {
      SeatLayoutNetworkManager_MembersInjector.injectSeatLayoutApiService(
          seatLayoutNetworkManager,
          SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory.providesSeatLayoutApiService(
              seatLayoutModule, appComponent.retrofitProvider.get()));
    }

    /**
     * Same kind of service as for SeatLayoutNetworkManager, but a separate object.
     */
    @Override
    public void inject(SeatStatusInteractor seatStatusInteractor) {
      SeatStatusInteractor_MembersInjector.injectSeatLayoutApiService(
          seatStatusInteractor,
          SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory.providesSeatLayoutApiService(
              seatLayoutModule, appComponent.retrofitProvider.get()));
    }

    /**
     * Gets a new seat selection manager from the helper below.
     */
    @Override
    public void inject(SeatSelectionPresenter seatSelectionPresenter) {
      SeatSelectionPresenter_MembersInjector.injectSeatSelectionNetworkService(
          seatSelectionPresenter, seatSelectionNetworkManager());
    }

    /**
     * Separate seat selection manager from the one the presenter gets.
     */
    @Override
    public void inject(CustomerInfoScreenPresenter.SeatAvailabilityCheck seatAvailabilityCheck) {
      CustomerInfoScreenPresenter_SeatAvailabilityCheck_MembersInjector.injectSeatSelectionNetworkService(
          seatAvailabilityCheck, seatSelectionNetworkManager());
    }

    /**
     * Another new manager from the same helper; view model, presenter and availability check never
     * share one.
     */
    @Override
    public void inject(BusDetailViewModel busDetailViewModel) {
      BusDetailViewModel_MembersInjector.injectSeatSelectionNetworkService(
          busDetailViewModel, seatSelectionNetworkManager());
    }

    /**
     * Reads the shared Retrofit, builds a service on it, then wraps that service in a network
     * manager. All three inject methods above call it, so each call yields a new service and
     * manager.
     */
    public final SeatSelectionNetworkManager seatSelectionNetworkManager() {
      Retrofit retrofit = appComponent.retrofitProvider.get();
      return SeatLayoutModule_ProvidesSeatSelectionNetworkFactory.providesSeatSelectionNetwork(
          seatLayoutModule,
          SeatLayoutModule_ProvidesSeatSelectionServiceFactory.providesSeatSelectionService(
              seatLayoutModule, retrofit));
    }
  }

  /**
   * City selection graph: a scoped service on the parent's main Retrofit and a scoped network
   * service over it.
   */
  public static final class CItySelectionSubComponentImpl implements CItySelectionSubComponent {
    /**
     * Holds the CitySelectionService despite its name; the network service below is built from it.
     */
    public Provider<CitySelectionService> loginServiceProvider;

    public Provider<CitySelectionNetworkService> citySelectionNetworkServiceProvider;

    /**
     * The service must be assigned before the network service that captures it.
     */
    public CItySelectionSubComponentImpl(
        DaggerAppComponent appComponentParam, CitySelectionModule citySelectionModuleParam) {
      this.loginServiceProvider =
          DoubleCheck.provider(
              CitySelectionModule_ProvideLoginServiceFactory.create(
                  citySelectionModuleParam, appComponentParam.retrofitProvider));
      this.citySelectionNetworkServiceProvider =
          DoubleCheck.provider(
              CitySelectionModule_ProvideBpDpSearchNetworkFactory.create(
                  citySelectionModuleParam, loginServiceProvider));
    }

    /**
     * Gives a caller's network service this graph's scoped service; the scoped network service
     * handed to presenters is a different object.
     */
    @Override
    public void inject(CitySelectionNetworkService citySelectionNetworkService) {
      CitySelectionNetworkService_MembersInjector.injectCitySelectionService(
          citySelectionNetworkService, loginServiceProvider.get());
    }

    /**
     * Same scoped network service as the package city select presenter in this graph.
     */
    @Override
    public void inject(CitySelectScreenPresenter citySelectScreenPresenter) {
      CitySelectScreenPresenter_MembersInjector.injectCitySelectionNetworkService(
          citySelectScreenPresenter, citySelectionNetworkServiceProvider.get());
    }

    /**
     * Same scoped network service as CitySelectScreenPresenter.
     */
    @Override
    public void inject(PackageCitySelectScreenPresenter packageCitySelectScreenPresenter) {
      PackageCitySelectScreenPresenter_MembersInjector.injectCitySelectionNetworkService(
          packageCitySelectScreenPresenter, citySelectionNetworkServiceProvider.get());
    }
  }

  /**
   * Refund graph with five scoped providers leading to one presenter.
   */
  public static final class CancellationRefundComponentImpl implements CancellationRefundComponent {
    public Provider cancellationRefundViewProvider;

    public Provider cancellationRefundServiceProvider;

    public Provider ticketOrderIdServiceProvider;

    public Provider cancellationRefundNetworkManagerProvider;

    public Provider<CancellationRefundPresenter> cancellationRefundPresenterProvider;

    /**
     * The refund service takes the parent's OkHttp client, not a Retrofit, while the ticket order
     * service takes the main Retrofit. The network manager needs both, and the presenter needs the
     * view and manager, so they are assigned in that order.
     */
    public CancellationRefundComponentImpl(
        DaggerAppComponent appComponentParam, CancellationRefundModule cancellationRefundModuleParam) {
      this.cancellationRefundViewProvider =
          DoubleCheck.provider(
              CancellationRefundModule_ProvideCancellationRefundViewFactory.create(
                  cancellationRefundModuleParam));
      this.cancellationRefundServiceProvider =
          DoubleCheck.provider(
              CancellationRefundModule_ProvideCancellationRefundServiceFactory.create(
                  cancellationRefundModuleParam, appComponentParam.httpClientProvider));
      this.ticketOrderIdServiceProvider =
          DoubleCheck.provider(
              CancellationRefundModule_ProvideTicketOrderIdServiceFactory.create(
                  cancellationRefundModuleParam, appComponentParam.retrofitProvider));
      this.cancellationRefundNetworkManagerProvider =
          DoubleCheck.provider(
              CancellationRefundModule_ProvideCancellationRefundNetworkManagerFactory.create(
                  cancellationRefundModuleParam,
                  cancellationRefundServiceProvider,
                  ticketOrderIdServiceProvider));
      this.cancellationRefundPresenterProvider =
          DoubleCheck.provider(
              CancellationRefundModule_ProvideCancellationRefundPresenterFactory.create(
                  cancellationRefundModuleParam,
                  cancellationRefundViewProvider,
                  cancellationRefundNetworkManagerProvider));
    }

    /**
     * Sets this graph's scoped presenter.
     */
    @Override
    public void inject(CancellationRefundActivity cancellationRefundActivity) {
      CancellationRefundActivity_MembersInjector.injectPresenter(
          cancellationRefundActivity, cancellationRefundPresenterProvider.get());
    }
  }

  /**
   * Holds the parent for its Retrofit and detail resume session.
   */
  public static final class SettingsComponentImpl implements SettingsComponent {
    public final DaggerAppComponent appComponent;

    public final SettingsModule settingsModule;

    public SettingsComponentImpl(DaggerAppComponent appComponentParam, SettingsModule settingsModuleParam) {
      this.appComponent = appComponentParam;
      this.settingsModule = settingsModuleParam;
    }

    /**
     * Profile manager and presenter built per call on the main Retrofit; the resume session is the
     * parent's shared one.
     */
    @Override
    public void inject(SettingsScreen settingsScreen) {
      SettingsScreen_MembersInjector.injectPresenter(
          settingsScreen,
          SettingsModule_ProvidesPresenterFactory.providesPresenter(
              settingsModule,
              SettingsModule_ProvidesUserProfileManagerFactory.providesUserProfileManager(
                  settingsModule, appComponent.retrofitProvider.get())));
      SettingsScreen_MembersInjector.injectDetailResumeSession(
          settingsScreen, appComponent.detailResumeSessionProvider.get());
    }
  }

  /**
   * Holds the parent for its Retrofit and detail resume session.
   */
  public static final class RescheduleCalComponentImpl implements RescheduleCalComponent {
    public final DaggerAppComponent appComponent;

    public final RescheduleModule rescheduleModule;

    public RescheduleCalComponentImpl(DaggerAppComponent appComponentParam, RescheduleModule rescheduleModuleParam) {
      this.appComponent = appComponentParam;
      this.rescheduleModule = rescheduleModuleParam;
    }

    /**
     * Network manager and presenter built per call on the main Retrofit; the resume session is the
     * shared one.
     */
    @Override
    public void inject(RescheduleCalenderActivity rescheduleCalenderActivity) {
      RescheduleCalenderActivity_MembersInjector.injectPresenter(
          rescheduleCalenderActivity,
          RescheduleModule_ProvidesPresenterFactory.providesPresenter(
              rescheduleModule,
              RescheduleModule_ProvidesNetworkManagerFactory.providesNetworkManager(
                  rescheduleModule, appComponent.retrofitProvider.get())));
      RescheduleCalenderActivity_MembersInjector.injectDetailResumeSession(
          rescheduleCalenderActivity, appComponent.detailResumeSessionProvider.get());
    }
  }

  /**
   * Holds the parent only for its main Retrofit.
   */
  public static final class RatingsClassificationComponentImpl implements RatingsClassificationComponent {
    public final DaggerAppComponent appComponent;

    public final RatingsClassificationModule ratingsClassificationModule;

    public RatingsClassificationComponentImpl(
        DaggerAppComponent appComponentParam,
        RatingsClassificationModule ratingsClassificationModuleParam) {
      this.appComponent = appComponentParam;
      this.ratingsClassificationModule = ratingsClassificationModuleParam;
    }

    /**
     * Network manager and presenter built per call on the main Retrofit.
     */
    @Override
    public void inject(ReviewsClassificationTabFragment reviewsClassificationTabFragment) {
      ReviewsClassificationTabFragment_MembersInjector.injectPresenter(
          reviewsClassificationTabFragment,
          RatingsClassificationModule_ProvidesPresenterFactory.providesPresenter(
              ratingsClassificationModule,
              RatingsClassificationModule_ProvidesRatingClassificationNetworkManagerFactory
                  .providesRatingClassificationNetworkManager(
                      ratingsClassificationModule, appComponent.retrofitProvider.get())));
    }
  }

  /**
   * Holds the parent only for its main Retrofit.
   */
  public static final class PersuasionComponentImpl implements PersuasionComponent {
    public final DaggerAppComponent appComponent;

    public final PersuasionModule persuasionModule;

    public PersuasionComponentImpl(DaggerAppComponent appComponentParam, PersuasionModule persuasionModuleParam) {
      this.appComponent = appComponentParam;
      this.persuasionModule = persuasionModuleParam;
    }

    /**
     * New persuasion manager per call on the main Retrofit.
     */
    @Override
    public void inject(PersuasionPresenter persuasionPresenter) {
      PersuasionPresenter_MembersInjector.injectManager(
          persuasionPresenter,
          PersuasionModule_ProvidePersuasionManagerFactory.providePersuasionManager(
              persuasionModule, appComponent.retrofitProvider.get()));
    }
  }

  /**
   * XP graph: a payment session service on the parent's XP Retrofit and a manager over it, both
   * scoped per child graph.
   */
  public static final class XPSubComponentImpl implements XPSubComponent {
    public Provider xpPaymentSessionServiceProvider;

    public Provider<XPPaymentNetworkManager> xpPaymentNetworkManagerProvider;

    /**
     * The service is assigned before the manager that captures it.
     */
    public XPSubComponentImpl(DaggerAppComponent appComponentParam, XPSubModule xpSubModuleParam) {
      this.xpPaymentSessionServiceProvider =
          DoubleCheck.provider(
              XPSubModule_ProvideXPPaymentSessionServiceFactory.create(
                  xpSubModuleParam, appComponentParam.xpRetrofitProvider));
      this.xpPaymentNetworkManagerProvider =
          DoubleCheck.provider(
              XPSubModule_ProvideXPPaymentNetworkManagerFactory.create(
                  xpSubModuleParam, xpPaymentSessionServiceProvider));
    }

    /**
     * Sets this graph's scoped XP payment network manager.
     */
    @Override
    public void inject(XPPaymentFragmentPresenter xpPaymentFragmentPresenter) {
      XPPaymentFragmentPresenter_MembersInjector.injectXpPaymentNetworkManager(
          xpPaymentFragmentPresenter, xpPaymentNetworkManagerProvider.get());
    }
  }

  /**
   * Scoped per subcomponent: the hotels Retrofit (shared client, hotels base URL), each hotel
   * service and the network manager built on it. Targets without injected fields get no-ops.
   */
  public static final class HotelSubComponentImpl implements HotelSubComponent {
    /**
     * Scoped per graph, built on the parent's shared client; every hotel service below is created
     * from it.
     */
    public Provider<Retrofit> hotelsRetrofitProvider;

    public Provider hotelsListServiceProvider;

    public Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider;

    public Provider hotelHomeServiceProvider;

    public Provider<HotelHomeNetworkManager> hotelHomeNetworkManagerProvider;

    public Provider hotelOffersServiceProvider;

    public Provider<HotelOffersNetworkManager> hotelOffersNetworkManagerProvider;

    public Provider hotelDetailApiServiceProvider;

    public Provider<RedHotelDetailNetworkManager> hotelDetailNetworkManagerProvider;

    public Provider redHotelReviewsApiServiceProvider;

    public Provider<RedHotelReviewsNetworkManager> redHotelReviewsNetworkManagerProvider;

    public Provider hotelBookingConfirmationApiServiceProvider;

    public Provider<HotelBookingConfirmationNetworkManager> hotelBookingConfirmationNetworkManagerProvider;

    public Provider hotelPaymentApiServiceProvider;

    public Provider<HotelPaymentNetworkManager> hotelPaymentNetworkManagerProvider;

    public Provider hotelRefundApiServiceProvider;

    public Provider<HotelRefundNetworkManager> hotelRefundNetworkManagerProvider;

    public HotelSubComponentImpl(DaggerAppComponent appComponentParam, HotelSubModule hotelSubModuleParam) {
      // The method reference serves as a Provider<String>, so the URL is not cached here; only the
      // Retrofit that reads it is.
      Provider<String> hotelsBaseUrlProvider = AppModule::provideHotelsBaseUrl;
      this.hotelsRetrofitProvider =
          DoubleCheck.provider(
              AppModule_ProvideHotelsRetrofitFactory.create(
                  appComponentParam.httpClientProvider, hotelsBaseUrlProvider));
      // Each service provider is assigned before the network manager that captures it.
      this.hotelsListServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelsListServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelsListNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelsListNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelsListServiceProvider));
      this.hotelHomeServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelHomeServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelHomeNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelHomeNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelHomeServiceProvider));
      this.hotelOffersServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelOffersServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelOffersNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelOffersNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelOffersServiceProvider));
      this.hotelDetailApiServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelDetailApiServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelDetailNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelDetailNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelDetailApiServiceProvider));
      this.redHotelReviewsApiServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideRedHotelReviewsApiServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.redHotelReviewsNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideRedHotelReviewsNetworkManagerFactory.a(
                  hotelSubModuleParam, redHotelReviewsApiServiceProvider));
      this.hotelBookingConfirmationApiServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelBookingConfirmationApiServiceFactory.a(
                  hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelBookingConfirmationNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelBookingConfirmationApiServiceProvider));
      this.hotelPaymentApiServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelPaymentApiServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelPaymentNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelPaymentNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelPaymentApiServiceProvider));
      this.hotelRefundApiServiceProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelRefundApiServiceFactory.a(hotelSubModuleParam, hotelsRetrofitProvider));
      this.hotelRefundNetworkManagerProvider =
          DoubleCheck.provider(
              HotelSubModule_ProvideHotelRefundNetworkManagerFactory.a(
                  hotelSubModuleParam, hotelRefundApiServiceProvider));
    }

    /**
     * Same scoped list manager as HotelsListPresenter in this graph.
     */
    @Override
    public void inject(HotelListModel hotelListModel) {
      HotelListModel_MembersInjector.create(hotelsListNetworkManagerProvider).injectMembers(hotelListModel);
    }

    /**
     * Same scoped list manager as HotelListModel in this graph.
     */
    @Override
    public void inject(HotelsListPresenter hotelsListPresenter) {
      HotelsListPresenter_MembersInjector.create(hotelsListNetworkManagerProvider)
          .injectMembers(hotelsListPresenter);
    }

    @Override
    public void inject(CustomerInformationActivity customerInformationActivity) {}

    /**
     * Sets this graph's scoped payment network manager.
     */
    @Override
    public void inject(HotelPaymentPresenter hotelPaymentPresenterImpl) {
      HotelPaymentPresenter_MembersInjector.create(hotelPaymentNetworkManagerProvider)
          .injectMembers(hotelPaymentPresenterImpl);
    }

    /**
     * Sets this graph's scoped booking confirmation manager.
     */
    @Override
    public void inject(HotelBookingConfirmationPresenter presenter) {
      HotelBookingConfirmationPresenter_MembersInjector.a(hotelBookingConfirmationNetworkManagerProvider)
          .injectMembers(presenter);
    }

    /**
     * Shares this graph's detail manager with the POI, detail and policies targets.
     */
    @Override
    public void inject(HotelAllImagePresenterImpl hotelAllImagePresenter) {
      HotelAllImagePresenterImpl_MembersInjector.a(hotelDetailNetworkManagerProvider)
          .injectMembers(hotelAllImagePresenter);
    }

    /**
     * Same scoped detail manager as the image and detail presenters.
     */
    @Override
    public void inject(PointOfInterestActivitiyNewPresenterImpl pointOfInterestActivitiyPresenter) {
      PointOfInterestActivitiyNewPresenterImpl_MembersInjector.a(hotelDetailNetworkManagerProvider)
          .injectMembers(pointOfInterestActivitiyPresenter);
    }

    /**
     * Takes two scoped managers: the detail one and the reviews one shared with the review list
     * presenter.
     */
    @Override
    public void inject(RedHotelDetailPresenterImpl hotelDetailPresenter) {
      RedHotelDetailPresenterImpl_MembersInjector.a(
              hotelDetailNetworkManagerProvider, redHotelReviewsNetworkManagerProvider)
          .injectMembers(hotelDetailPresenter);
    }

    /**
     * Same scoped reviews manager as RedHotelDetailPresenterImpl.
     */
    @Override
    public void inject(RedHotelReviewListPresenterImpl reviewListPresenter) {
      RedHotelReviewListPresenterImpl_MembersInjector.a(redHotelReviewsNetworkManagerProvider)
          .injectMembers(reviewListPresenter);
    }

    @Override
    public void inject(HotelCustomerInfoActivity hotelCustomerInfoActivity) {}

    /**
     * Takes the scoped offers and home managers of this graph.
     */
    @Override
    public void inject(HotelCustomerInfoPresenterImpl hotelCustomerInfoPresenter) {
      HotelCustomerInfoPresenterImpl_MembersInjector.create(
              hotelOffersNetworkManagerProvider, hotelHomeNetworkManagerProvider)
          .injectMembers(hotelCustomerInfoPresenter);
    }

    @Override
    public void inject(HotelBookingConfirmationNetworkManager hotelBookingConfirmationNetworkManager) {}

    /**
     * Same scoped detail manager as the hotel detail presenters.
     */
    @Override
    public void inject(PoliciesDialogFragment policiesDialogFragment) {
      PoliciesDialogFragment_MembersInjector.a(hotelDetailNetworkManagerProvider)
          .injectMembers(policiesDialogFragment);
    }

    @Override
    public void inject(RedHotelDetailNetworkManager redHotelDetailNetworkManager) {}

    @Override
    public void inject(RedHotelReviewsNetworkManager redHotelReviewsNetworkManager) {}

    @Override
    public void inject(HotelRefundNetworkManager hotelRefundNetworkManager) {}

    /**
     * Sets this graph's scoped refund network manager.
     */
    @Override
    public void inject(HotelRefundDetailsActivity hotelRefundDetailsActivity) {
      HotelRefundDetailsActivity_MembersInjector.a(hotelRefundNetworkManagerProvider)
          .injectMembers(hotelRefundDetailsActivity);
    }
  }

  /**
   * Scoped per subcomponent: the hotels Retrofit (shared client, hotels base URL), the refund status
   * service and the model built on it.
   */
  public static final class HotelCancellationSubComponentImpl implements HotelCancellationSubComponent {
    /**
     * Separate from any HotelSubComponentImpl's Retrofit, though built on the same shared client
     * and URL method.
     */
    public Provider<Retrofit> hotelsRetrofitProvider;

    public Provider<HotelRefundStatusService> provideHotelRefundStatusServiceProvider;

    public Provider<HotelRefundStatusModel> provideHotelCancellationModelProvider;

    /**
     * Retrofit first, then the refund status service on it, then the model on that service; each
     * is assigned before its reader.
     */
    public HotelCancellationSubComponentImpl(DaggerAppComponent appComponentParam,
        HotelCancellationSubModule hotelCancellationSubModuleParam) {
      Provider<String> hotelsBaseUrlProvider = AppModule::provideHotelsBaseUrl;
      this.hotelsRetrofitProvider =
          DoubleCheck.provider(
              AppModule_ProvideHotelsRetrofitFactory.create(
                  appComponentParam.httpClientProvider, hotelsBaseUrlProvider));
      this.provideHotelRefundStatusServiceProvider =
          DoubleCheck.provider(
              HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory.a(
                  hotelCancellationSubModuleParam, hotelsRetrofitProvider));
      this.provideHotelCancellationModelProvider =
          DoubleCheck.provider(
              HotelCancellationSubModule_ProvideHotelCancellationModelFactory.a(
                  hotelCancellationSubModuleParam, provideHotelRefundStatusServiceProvider));
    }

    /**
     * Sets this graph's scoped refund status model on the activity.
     */
    @Override
    public void injectBookingConfirmationActivity(HotelBookingConfirmationActivity activity) {
      HotelBookingConfirmationActivity_MembersInjector.a(provideHotelCancellationModelProvider)
          .injectMembers(activity);
    }
  }

  /**
   * Collects modules for build(); each setter rejects null with NullPointerException and returns
   * the builder for chaining.
   */
  public static final class Builder {
    public AndroidModule androidModule;

    public PresenterModule presenterModule;

    public AppModule appModule;

    /**
     * Private so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Rejects null but keeps nothing, so the built component never sees this module.
     */
    @Deprecated
    public Builder thirdPartyModule(ThirdPartyModule thirdPartyModule) {
      Preconditions.checkNotNull(thirdPartyModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException when androidModule was never set. The other two modules default
     * to new instances, stored in this builder, so calling build() twice on one builder gives two
     * components built on the same module objects, each with its own scoped providers.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(androidModule, presenterModule, appModule);
    }
  }
}
