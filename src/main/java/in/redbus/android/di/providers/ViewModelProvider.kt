/*
 * Builds each screen's ViewModel by hand, wiring it to process-wide objects read from App,
 * MemCache, BookingDataStore and RBAnalyticsEventDispatcher, and to repositories and processors
 * from RepositoryProvider and the use-case providers. Every call builds new ViewModels, processors
 * and parsers around those shared objects, and the object itself keeps no state. Threading is set
 * by passing RxJava schedulers: io for blocking work, computation for mapping, and the Android
 * main thread for delivering results. Most functions read App.getContext() and the bus Retrofit
 * from the app component, so they only work once the application has set these up. The
 * payment-screen factory builds one payment repository for the chosen business unit and shares it
 * across many processors.
 */
package `in`.redbus.android.di.providers

import android.content.Context

import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorralin.core.network.seatLayout.repository.SeatLayoutDataStore
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.rbkeystore.urlprovider.ReleaseUrls

import `in`.redbus.android.App
import `in`.redbus.android.vehicletracking.domain.GetTicketDetailsForVehicleTracking
import `in`.redbus.android.vehicletracking.domain.GetVehicleTrackingFeedbackTags
import `in`.redbus.android.vehicletracking.domain.SubmitVehicleTrackingFeedback
import `in`.redbus.android.vehicletracking.ui.feedback.VehicleTrackingFeedbackViewModel
import `in`.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTktRoutesViewModel
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.datasource.cache.OpenTktCacheDataSource
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.datasource.remote.OpenTktRemoteDataSource
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.repository.OpenTktSRPRepositoryImpl
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.services.OpenTktRemoteService
import `in`.redbus.android.busBooking.openTicket.viewBuses.domain.usecase.OpenTktSRPUseCaseImpl
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPViewModel
import `in`.redbus.android.addons.data.network.AddonService
import `in`.redbus.android.addons.domain.GetAddons
import `in`.redbus.android.addons.domain.GetTicketDetails
import `in`.redbus.android.addons.ui.viewmodel.AddonHomeViewModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.bpdpSelection.BpDpSeatSummaryViewModel
import `in`.redbus.android.busBooking.bpdpSelection.BpDpSelectionViewModel
import `in`.redbus.android.busBooking.dateChange.DateChangeNetworkService
import `in`.redbus.android.busBooking.dateChange.DateChangeViewModel
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRoutesSRPViewModel
import `in`.redbus.android.busBooking.intShortRoutes.viewModel.CalendarBottomSheetViewModel
import `in`.redbus.android.busBooking.intShortRoutes.viewModel.PlacesSearchViewModel
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.RatingReviewInteractor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl
import `in`.redbus.android.busBooking.ratingAndReview.repository.RatingReviewRepositoryImpl
import `in`.redbus.android.busBooking.reportanissue.ReportAnIssueViewModel
import `in`.redbus.android.busBooking.reportanissue.common.ReportAnIssueApiService
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import `in`.redbus.android.cancellation.ui.CancellationV2ViewModel
import `in`.redbus.android.common.screens.web.WebViewViewModel
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.di.providers.usecases.CancellationUseCaseProvider
import `in`.redbus.android.di.providers.usecases.PaymentScreenProcessorProvider
import `in`.redbus.android.di.providers.usecases.VoucherUseCaseProvider
import `in`.redbus.android.di.providers.usecases.WebViewProcessorProvider
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import `in`.redbus.android.payment.bus.wft.viewmodel.WFTInfoViewModel
import `in`.redbus.android.payment.gft.parser.GFTOrderDetailParser
import `in`.redbus.android.payment.gft.viewmodel.BusPaymentGFTViewModel
import `in`.redbus.android.payment.gft.viewmodel.PaymentRefundNEFTViewModel
import `in`.redbus.android.payment.gft.viewmodel.RebookPaymentViewModel
import `in`.redbus.android.payment.myvouchers.ui.MyVouchersViewModel
import `in`.redbus.android.payment.paymentv3.processor.CreateBusOrder
import `in`.redbus.android.payment.paymentv3.processor.GetBusOrder
import `in`.redbus.android.payment.paymentv3.processor.GetOrderDetails
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentScreenItems
import `in`.redbus.android.payment.paymentv3.processor.PaymentPubSub
import `in`.redbus.android.payment.paymentv3.processor.SeatReleaseProcessor
import `in`.redbus.android.payment.paymentv3.processor.amazonpay.AmazonPayFlowHandler
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.KredivoInstallmentViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.KredivoRegistrationViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.UpiValidationViewModel
import `in`.redbus.android.payment.refund.viewmodel.PaymentRefundStatusViewModel
import `in`.redbus.android.temporary.notifyme.data.NotifyMeApiService
import `in`.redbus.android.temporary.notifyme.data.SafetyAuditApiService
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.NotifyMeViewModel
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.SafetyAuditViewModel
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils
import `in`.redbus.android.utilities.ApiEnvironment
import `in`.redbus.android.utilities.getApiEnvironment

import `in`.redbus.android.foodandfun.dataParser.ActivitySearchDataParser
import `in`.redbus.android.foodandfun.dataParser.FoodAndFunDataParser
import `in`.redbus.android.foodandfun.dataParser.PromoDataParser
import `in`.redbus.android.foodandfun.dataParser.XPCustInfoDataParser
import `in`.redbus.android.foodandfun.dataParser.XPOrderConfirmDateParser
import `in`.redbus.android.foodandfun.dataParser.XPSearchDataParser
import `in`.redbus.android.foodandfun.dataParser.XPSearchFilterDataParser
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.network.FoodDataService
import `in`.redbus.android.foodandfun.network.FoodRemoteDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodDatabase
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import `in`.redbus.android.foodandfun.viewmodel.ActivitySearchViewModel
import `in`.redbus.android.foodandfun.viewmodel.FoodHomeViewModel
import `in`.redbus.android.foodandfun.viewmodel.PromoCategoryViewModel
import `in`.redbus.android.foodandfun.viewmodel.XPAdditionalDetailViewModel
import `in`.redbus.android.foodandfun.viewmodel.XPConfirmationViewModel
import `in`.redbus.android.foodandfun.viewmodel.XPCustInfoViewModel
import `in`.redbus.android.foodandfun.viewmodel.XPDetailsViewModel
import `in`.redbus.android.foodandfun.dataParser.XPDetailsDataParser
import `in`.redbus.android.foodandfun.viewmodel.XPSearchFilterViewModel
import `in`.redbus.android.foodandfun.viewmodel.XPSearchViewModel
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Creates ViewModels together with their dependencies. */
object ViewModelProvider {

  /** @return AddCardViewModel MVVM view model */
  fun provideCreditDebitViewModel(businessVertical: BusinessUnit? = BusinessUnit.BUS): AddCardViewModel {
    // This resource repository goes straight to the ViewModel. GetBusOrder below asks the provider
    // for its own resource repository.
    val resRepo = RepositoryProvider.provideResourceRepository(App.getContext())
    // The default is BUS, but an explicit null makes the !! throw NullPointerException here,
    // before any processor is built.
    val paymentRepositoryImpl =
      RepositoryProvider.providePaymentRepository(App.getAppComponent().provideBusRetrofit(), App.getContext(), businessVertical!!)
    // Despite its name, this holds the PG-specific-offer processor that wraps the repository, not
    // the repository itself. It becomes the ViewModel's first argument.
    val paymentRepository =
      PaymentScreenProcessorProvider.provideGetPgSpecificOffer(
        App.getContext(),
        paymentRepositoryImpl,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The processor is created through its public constructor, looked up by reflection
    val paymentRepository1 =
      GetBusOrder::class.java
        .getConstructor(
          PaymentRepository::class.java,
          ResourceRepository::class.java,
          Scheduler::class.java,
          Scheduler::class.java,
          Scheduler::class.java
        )
        .newInstance(
          paymentRepositoryImpl,
          RepositoryProvider.provideResourceRepository(App.getContext()),
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // Arguments are positional: the offer processor, then the reflectively built GetBusOrder, then
    // the resource repository.
    return AddCardViewModel(paymentRepository, paymentRepository1, resRepo)
  }

  /** @return AddonHomeViewModel MVVM view model */
  fun provideAddonViewModel(): AddonHomeViewModel {
    // The feature config is fetched from MemCache once, when the ViewModel is created, and handed
    // over as a value.
    val featureConfig = MemCache.getFeatureConfig()
    // The ViewModel gets only the additional-services event group from the analytics dispatcher,
    // not the whole dispatcher.
    val additionalServicesEvent = RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent
    // One addon repository over one AddonService instance is shared by both use cases below.
    val addonRepo = RepositoryProvider.provideAddonRepository(AddonService())
    // Each use case runs its work on io, maps on computation and delivers on the main thread.
    val getAddons =
      GetAddons(addonRepo, Schedulers.io(),
                Schedulers.computation(), AndroidSchedulers.mainThread())
    val getTicketDetails =
      GetTicketDetails(addonRepo, Schedulers.io(),
                       Schedulers.computation(), AndroidSchedulers.mainThread())
    // Unlike its use cases, the ViewModel itself gets only the io and computation schedulers, with
    // no main-thread scheduler.
    return AddonHomeViewModel(
      featureConfig, additionalServicesEvent,
      Schedulers.io(), Schedulers.computation(), getAddons, getTicketDetails)
  }

  /** @return CalendarBottomSheetViewModel MVVM view model */
  fun provideBottomSheetCalendarViewModel(): CalendarBottomSheetViewModel {
    // The calendar repository is built over the shared bus Retrofit. The ViewModel receives no
    // schedulers.
    return CalendarBottomSheetViewModel(
      RepositoryProvider.provideShortRouteCalendarRepository(
        App.getAppComponent().provideBusRetrofit()
      )
    )
  }

  /** @return BpDpSeatSummaryViewModel MVVM view model */
  fun provideBpDpSeatViewModel(): BpDpSeatSummaryViewModel {
    // A new SeatLayoutRequestBuilder is created for each ViewModel. The booking store and feature
    // config are the shared instances.
    return BpDpSeatSummaryViewModel(
      RepositoryProvider.provideResourceRepository(App.getContext()),
      BookingDataStore.getInstance(),
      MemCache.getFeatureConfig(),
      SeatLayoutRequestBuilder()
    )
  }

  /** @return BpDpSelectionViewModel MVVM view model */
  fun provideBpDpSelectionViewModel(): BpDpSelectionViewModel {
    // The seat-layout repository is built directly over a BUS NetworkAssistant rather than through
    // RepositoryProvider. The !! throws if AppUtils has no application context yet.
    return BpDpSelectionViewModel(
      BookingDataStore.getInstance(),
      SeatLayoutRepositoryImpl(SeatLayoutDataStore(NetworkAssistant(BusinessUnit.BUS))),
      AppUtils.getAppContext()!!
    )
  }

  /** @return BusDetailViewModel MVVM view model */
  fun provideBusDetailViewModel(): BusDetailViewModel {
    // The rating repository is bound to the application context. Its interactor is handed to a
    // fresh presenter through buildWith, and the presenter it returns is what the ViewModel gets.
    val ratingReviewInteractor =
      RatingReviewInteractor(RatingReviewRepositoryImpl(App.getContext()))
    return BusDetailViewModel(
      BookingDataStore.getInstance(),
      RatingReviewPresenterImpl()
        .buildWith(
          ratingReviewInteractor
        ),
      SeatSelectionNetworkManager()
    )
  }

  /** @return [BusPaymentGFTViewModel] */
  fun provideBusGFTViewModel(): BusPaymentGFTViewModel {
    // run binds the GFT repository as this, so the parser is the only thing that holds the
    // repository.
    return BusPaymentGFTViewModel(
      RepositoryProvider.provideBusGFTRepository().run {
        // The parser is given io for its work and the main thread for results, with no computation
        // scheduler.
        GFTOrderDetailParser(this, Schedulers.io(), AndroidSchedulers.mainThread())
      }
    )
  }

  /** @return Flexi Ticket ViewModel */
  fun provideCancellationV2ViewModel(): CancellationV2ViewModel {
    // The context and Retrofit are fetched once and shared by all the use cases below.
    val context = App.getContext()
    // The same Retrofit instance backs the home, policy, cancel and refund-status use cases.
    val retrofit = App.getAppComponent().provideBusRetrofit()
    // Arguments are positional and follow the cancellation flow: home items, policy items,
    // selection validation, cancel, refund status, then resources and analytics. The validation
    // use case is the only one that gets no Retrofit.
    return CancellationV2ViewModel(
        // No caller hands over a warning message, so the home screen shows none.
        CancellationUseCaseProvider.provideGetCancellationHomeScreenItemsUseCase(context, retrofit, Schedulers.io(),
            Schedulers.computation(), AndroidSchedulers.mainThread(), null),
        CancellationUseCaseProvider.provideGetCancellationPolicyScreenItemsUseCase(context, retrofit, Schedulers.io(),
            Schedulers.computation(), AndroidSchedulers.mainThread()),
        CancellationUseCaseProvider.provideValidateSelectedItemsForCancellationUseCase(context, Schedulers.io(),
            Schedulers.computation(), AndroidSchedulers.mainThread()),
        CancellationUseCaseProvider.provideCancelTicketUseCase(context, retrofit, Schedulers.io(),
            Schedulers.computation(), AndroidSchedulers.mainThread()),
        CancellationUseCaseProvider.provideGetRefundStatusScreenItemsUseCase(context, retrofit, Schedulers.io(),
            Schedulers.computation(), AndroidSchedulers.mainThread()),
        RepositoryProvider.provideResourceRepository(context),
        RBAnalyticsEventDispatcher.getInstance()
    )
  }

  /**
   * Builds a DateChangeViewModel backed by a new DateChangeNetworkService, with io for work and
   * the main thread for results. Unlike most factories here, it passes no computation scheduler.
   */
  fun provideFlexiTicketViewModel(): DateChangeViewModel {

    // The resource repository comes first and the network service last. The constructor is
    // positional.
    return DateChangeViewModel(
      RepositoryProvider.provideResourceRepository(App.getContext()),
      Schedulers.io(),
      AndroidSchedulers.mainThread(),
      DateChangeNetworkService()
    )
  }

  /** @return IntShortRoutesSRPViewModel MVVM view model */
  fun provideIntShortRouteSRPViewModel(): IntShortRoutesSRPViewModel {
    // The short-route search repository shares the bus Retrofit. The ViewModel observes on io and
    // delivers on the main thread.
    return IntShortRoutesSRPViewModel(
      RepositoryProvider.provideIntShortRouteSRPRepository(
        App.getAppComponent().provideBusRetrofit()
      ), Schedulers.io(),
      AndroidSchedulers.mainThread()
    )
  }

  /** @return [KredivoInstallmentViewModel] */
  fun provideKredivoInstallmentViewModel(): KredivoInstallmentViewModel {
    // Receives only resources and the payment-v3 screen event group. No network dependency is
    // wired here.
    return KredivoInstallmentViewModel(
        RepositoryProvider.provideResourceRepository(App.getContext()),
        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents
    )
  }

  /** @return [KredivoRegistrationViewModel] */
  fun provideKredivoRegistrationViewModel(): KredivoRegistrationViewModel {
    // The only dependency is the payment-v3 screen event group.
    return KredivoRegistrationViewModel(RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents)
  }

  /** @return [MyVouchersViewModel] */
  fun provideMyVouchersViewModel(): MyVouchersViewModel {
    // Both voucher use cases ask the app component for the bus Retrofit separately, and each gets
    // the same three schedulers.
    return MyVouchersViewModel(
        VoucherUseCaseProvider.provideGetMyVoucherItemsUseCase(App.getContext(),
                                 App.getAppComponent().provideBusRetrofit(),
                                 Schedulers.io(),
                                 Schedulers.computation(),
                                 AndroidSchedulers.mainThread()),
        VoucherUseCaseProvider.provideGetOrderStatusUseCase(App.getContext(),
                              App.getAppComponent().provideBusRetrofit(),
                              Schedulers.io(),
                              Schedulers.computation(),
                              AndroidSchedulers.mainThread())
    )
  }

  /** @return NotifyMeViewModel MVVM view model */
  fun provideNotifyMeViewModel(): NotifyMeViewModel {
    // The resource repository is bound to the application context.
    val resourceRepository = RepositoryProvider.provideResourceRepository(App.getContext())
    // Retrofit generates the API client from the NotifyMeApiService interface on the bus Retrofit.
    val apiService =
      App.getAppComponent().provideBusRetrofit().create(NotifyMeApiService::class.java)
    // This yields null when the configured pre-registration URL is null, empty or whitespace only.
    // Otherwise it yields the URL as configured. For example, "" and "  " both give null.
    // MemCache.getURLConfig() is read once per branch it reaches.
    val preBookingUrl =
      if (MemCache.getURLConfig().preRegistrationFormUrl.isNullOrEmpty()) null
    else if (MemCache.getURLConfig().preRegistrationFormUrl.isNullOrBlank()) null
    else MemCache.getURLConfig().preRegistrationFormUrl
    // Sign-in state, email and phone are read from AuthUtils at creation time and passed as plain
    // constructor values.
    val isSsoLoggedIn = AuthUtils.isUserSignedIn()
    val userEmail = AuthUtils.getEmail()
    val userMobile = AuthUtils.getPhoneNumber()
    // The OTP requirement comes from the feature config, read at creation time.
    val isOtpVerificationRequired =
      MemCache.getFeatureConfig().isOtpVerificationRequiredInNotifyMeRegistration
    // The default country phone code is used as a key into the MemCache phone-code map. The lookup
    // result is what goes to the ViewModel as phoneCode.
    val phoneCode = MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]
    // Both the raw default phone code and the looked-up phoneCode are passed, in that positional
    // order, followed by a new Gson and the three schedulers.
    return NotifyMeViewModel(
      isSsoLoggedIn,
      userEmail,
      userMobile,
      preBookingUrl,
      isOtpVerificationRequired,
      App.getDefaultCountryPhoneCode(),
      resourceRepository,
      apiService,
      phoneCode,
      Gson(),
      Schedulers.io(),
      Schedulers.computation(),
      AndroidSchedulers.mainThread()
    )
  }

  /**
   * The refund status ViewModel is built with no injected dependencies.
   */
  fun providePaymentRefundStatusViewModel(): PaymentRefundStatusViewModel {
    return PaymentRefundStatusViewModel()
  }

  /**
   * Builds the payment ViewModel for a business vertical given as a string. The caller's context
   * supplies the application context for offer resources and the web-payment processor.
   */
  fun providePaymentScreenViewModel(context: Context, businessVertical : String? = "BUS"): PaymentScreenViewModel {
    // The match is exact and case-sensitive: "RAILS" gives RAILS, while "BUS", null, "rails" or
    // any other string gives BUS.
    val rail = when(businessVertical){
      "BUS" -> BusinessUnit.BUS
      "RAILS" -> BusinessUnit.RAILS
      else -> BusinessUnit.BUS
    }

    // One payment repository for the chosen BusinessUnit is shared by every processor below.
    val paymentRepository =
      RepositoryProvider.providePaymentRepository(App.getAppComponent().provideBusRetrofit(), App.getContext(), rail)
    // Built from the caller's application context. Only the payment-offer processor uses it. All
    // other processors, and the ViewModel itself, get resource repositories from
    // RepositoryProvider over App.getContext().
    val resourceRepository = AndroidResourceRepository(context.applicationContext)
    // These processors are created through their public constructors, looked up by reflection
    val paymentRepository1 =
      GetPaymentScreenItems::class.java
        .getConstructor(
          PaymentRepository::class.java,
          ResourceRepository::class.java,
          Scheduler::class.java,
          Scheduler::class.java,
          Scheduler::class.java
        )
        .newInstance(
          paymentRepository,
          RepositoryProvider.provideResourceRepository(App.getContext()),
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // As above, getConstructor needs a public constructor with exactly (PaymentRepository,
    // ResourceRepository, Scheduler, Scheduler, Scheduler). If that signature changes, the
    // compiler reports nothing, and this line throws NoSuchMethodException at runtime.
    val paymentRepository2 =
      CreateBusOrder::class.java
        .getConstructor(
          PaymentRepository::class.java,
          ResourceRepository::class.java,
          Scheduler::class.java,
          Scheduler::class.java,
          Scheduler::class.java
        )
        .newInstance(
          paymentRepository,
          RepositoryProvider.provideResourceRepository(App.getContext()),
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // This is a separate GetBusOrder instance, not one shared with the card-screen factory.
    val paymentRepository3 =
      GetBusOrder::class.java
        .getConstructor(
          PaymentRepository::class.java,
          ResourceRepository::class.java,
          Scheduler::class.java,
          Scheduler::class.java,
          Scheduler::class.java
        )
        .newInstance(
          paymentRepository,
          RepositoryProvider.provideResourceRepository(App.getContext()),
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // The order-details processor takes the same five-argument constructor and is also created
    // reflectively.
    val paymentRepository4 =
      GetOrderDetails::class.java
        .getConstructor(
          PaymentRepository::class.java,
          ResourceRepository::class.java,
          Scheduler::class.java,
          Scheduler::class.java,
          Scheduler::class.java
        )
        .newInstance(
          paymentRepository,
          RepositoryProvider.provideResourceRepository(App.getContext()),
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // From here on, processors come from PaymentScreenProcessorProvider. Most take the app
    // context, the shared repository and the three schedulers.
    val paymentRepository5 =
      PaymentScreenProcessorProvider.provideDoFraudCheck(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The make-payment processor shares the same repository as the fraud check, so both act for
    // the same business unit.
    val paymentRepository6 =
      PaymentScreenProcessorProvider.provideMakePayment(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // Each of the process-payment, form-post and processing-steps processors gets its own new Gson
    // instance.
    val paymentRepository7 =
      PaymentScreenProcessorProvider.provideProcessPayment(
        App.getContext(),
        paymentRepository,
        Gson(),
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The form-post processor also receives a fresh Gson alongside the shared repository.
    val paymentRepository8 =
      PaymentScreenProcessorProvider.providePaymentFormPost(
        App.getContext(),
        paymentRepository,
        Gson(),
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The processing-steps processor likewise gets its own Gson.
    val paymentRepository9 =
      PaymentScreenProcessorProvider.providePaymentProcessingSteps(
        App.getContext(),
        paymentRepository,
        Gson(),
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The PaaS form-post data processor takes the standard context, repository and scheduler set.
    val paymentRepository10 =
      PaymentScreenProcessorProvider.provideGetFormPostDataFromPaaS(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // This SDK status check takes no payment repository. It gets the isTezInAppEnabled feature
    // flag, the Wallet payments client and the app-wide Gson from App.provideGson() instead of a
    // new one.
    val paymentRepository11 =
      PaymentScreenProcessorProvider.provideCheckGooglePaySdkStatus(
        App.getContext(),
        MemCache.getFeatureConfig().isTezInAppEnabled,
        Wallet.getPaymentsClient(),
        App.provideGson(),
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // This SDK status check is built from the Crashlytics instance alone, with no repository or
    // schedulers.
    val paymentRepository12 =
      PaymentScreenProcessorProvider.provideCheckPhonePeSdkStatus(FirebaseCrashlytics.getInstance())
    // The encrypted-communication-data and transaction-status processors that follow both use the
    // shared repository.
    val paymentRepository13 =
      PaymentScreenProcessorProvider.provideGetEncryptedPhonePeCommunicationData(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    val paymentRepository14 =
      PaymentScreenProcessorProvider.provideCheckPhonePeTransactionStatus(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The sign-in status check goes through the payment repository rather than AuthUtils.
    val paymentRepository15 =
      PaymentScreenProcessorProvider.provideGetUserSignInStatus(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The user-specific payment processor takes the standard context, repository and scheduler
    // set.
    val paymentRepository16 =
      PaymentScreenProcessorProvider.provideUserSpecificPayment(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // Wallet balances and wallet linking are separate processors over the same repository.
    val paymentRepository17 =
      PaymentScreenProcessorProvider.provideGetWalletBalances(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    val paymentRepository18 =
      PaymentScreenProcessorProvider.provideLinkWallet(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The eligibility check is the only provider processor here that takes no context.
    val paymentRepository19 =
      PaymentScreenProcessorProvider.provideUserEligibilityCheck(
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The production API environment gets the secure wss URL. Every other environment gets the
    // plain ws URL. Either string is passed through ReleaseUrls.atServer before use.
    val wsUrl = ReleaseUrls.atServer(
      if (getApiEnvironment(context) == ApiEnvironment.PRODUCTION) "wss://payments-ws.example/api/WebSocket"
      else
        "ws://" + "10.5.40.88" + ":" + "8420" + "/api/WS")
    // The pub-sub processor is constructed directly, not through the provider. It gets the app's
    // shared OkHttpClient, a new Gson, Crashlytics and the resolved socket URL.
    val paymentRepository20 =
      PaymentPubSub(
        App.getAppComponent().provideOkHttpClient(),
          Gson(),
        FirebaseCrashlytics.getInstance(),
        wsUrl,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // This is the only processor given both the caller's context and the app context, in that
    // positional order.
    val paymentRepository21 =
      PaymentScreenProcessorProvider.provideWebPaymentUrlProcessor(
        context,
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The rebook status processor takes the standard context, repository and scheduler set.
    val paymentRepository22 =
      PaymentScreenProcessorProvider.provideRebookStatusProcessor(
        App.getContext(),
        paymentRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The offer processor is the one that receives the resource repository built from the caller's
    // application context.
    val paymentRepository23 =
      PaymentScreenProcessorProvider.providePaymentOffer(
          App.getContext(),
          paymentRepository, resourceRepository,
        Schedulers.io(),
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
      )
    // The handler stays null unless the "amazonPay" split module is reported available, so the
    // ViewModel must accept a null handler.
    var amazonPayFlowHandler: AmazonPayFlowHandler? = null
    val isAmazonPayAvailable = SplitManagerUtils.isModuleAvailable("amazonPay", context)
    if(isAmazonPayAvailable){
      // objectInstance returns the singleton when the class is a Kotlin object. The as? cast turns
      // a wrong type into null instead of throwing. Class.forName still throws
      // ClassNotFoundException if the class cannot be loaded.
      amazonPayFlowHandler = Class.forName("com.lorralin.amazonpay.AmazonPayFlowHandlerImpl").kotlin.objectInstance as? AmazonPayFlowHandler
      if (amazonPayFlowHandler == null) {
        // The fallback reads the static INSTANCE field directly. Here the cast is a hard as, so a
        // value of the wrong type throws ClassCastException.
        amazonPayFlowHandler = Class.forName("com.lorralin.amazonpay.AmazonPayFlowHandlerImpl").getDeclaredField("INSTANCE").get(null) as AmazonPayFlowHandler
      }
    }
    // The seat-release processor also relies on the five-argument public constructor found by
    // reflection.
    val seatReleaseProcessor =
      SeatReleaseProcessor::class.java
        .getConstructor(
          PaymentRepository::class.java,
          ResourceRepository::class.java,
          Scheduler::class.java,
          Scheduler::class.java,
          Scheduler::class.java
        )
        .newInstance(
          paymentRepository,
          RepositoryProvider.provideResourceRepository(App.getContext()),
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // Arguments are positional and follow the constructor's parameter order, not the variable
    // numbering: paymentRepository11 comes before 10, and 19 comes after 23. Keep this list in
    // step with the constructor when adding a processor.
    return PaymentScreenViewModel(
      BookingDataStore.getInstance(),
      paymentRepository1,
      paymentRepository2,
      paymentRepository3,
      paymentRepository4,
      paymentRepository5,
      paymentRepository6,
      paymentRepository7,
      paymentRepository8,
      paymentRepository9,
      paymentRepository11,
      paymentRepository10,
      paymentRepository12,
      paymentRepository13,
      paymentRepository14,
      paymentRepository15,
      paymentRepository16,
      paymentRepository17,
      paymentRepository18,
      paymentRepository20,
      paymentRepository21,
      paymentRepository22,
      paymentRepository23,
      paymentRepository19,
      amazonPayFlowHandler,
      RepositoryProvider.provideResourceRepository(App.getContext()),
      MemCache.getFeatureConfig(),
      RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents,
      RBAnalyticsEventDispatcher.getInstance().busScreenEvents,
      RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent,
        seatReleaseProcessor    )

  }

  /** @return PlacesSearchViewModel MVVM view model */
  fun providePlaceSearchViewModel(): PlacesSearchViewModel {
    // Place search needs only io and main-thread schedulers, with no repository.
    return PlacesSearchViewModel(Schedulers.io(), AndroidSchedulers.mainThread())
  }

  /** @return [RebookPaymentViewModel] */
  fun provideRebookPaymentViewModel(): RebookPaymentViewModel {
    // The rebook payment ViewModel takes no injected dependencies.
    return RebookPaymentViewModel()
  }

  /** @return [PaymentRefundNEFTViewModel] */
  fun provideRefundNEFTPaymentViewModel(): PaymentRefundNEFTViewModel {
    // The NEFT refund ViewModel takes no injected dependencies.
    return PaymentRefundNEFTViewModel()
  }

  /** @return ReportAnIssueViewModel */
  fun provideReportAnIssueViewModel(): ReportAnIssueViewModel {
    // The repository wraps a new ReportAnIssueApiService instead of a Retrofit-created client.
    return ReportAnIssueViewModel(
      RepositoryProvider.provideReportAnIssueRepository(
        ReportAnIssueApiService()
      )
    )
  }

  /** @return [VehicleTrackingFeedbackViewModel] */
  fun provideVehicleTrackingFeedbackViewModel(): VehicleTrackingFeedbackViewModel {
    // The context is fetched once and reused for resources, the journey repository, the submit use
    // case and FirebaseAnalytics.
    val context = App.getContext()
    val resourceRepository = RepositoryProvider.provideResourceRepository(context)
    // One journey repository backs both the ticket-details and the feedback-tags use cases.
    val journeyRepository =
      RepositoryProvider.provideJourneyRepository(App.getAppComponent().provideBusRetrofit(), context)
    // Ticket details get io and main thread only, while tags also get computation. Feedback
    // submission takes no journey repository; it gets resources, the context, the app version
    // name, Gson and FirebaseAnalytics.
    return VehicleTrackingFeedbackViewModel(
      GetTicketDetailsForVehicleTracking(journeyRepository, Schedulers.io(), AndroidSchedulers.mainThread()),
      GetVehicleTrackingFeedbackTags(journeyRepository, Schedulers.io(), Schedulers.computation(), AndroidSchedulers.mainThread()),
      SubmitVehicleTrackingFeedback(resourceRepository, context, App.getVersionName(), Gson(), FirebaseAnalytics.getInstance(context)),
      resourceRepository,
      RBAnalyticsEventDispatcher.getInstance()
    )
  }

  /** @return [SafetyAuditViewModel] */
  fun provideSafetyAuditViewModel(): SafetyAuditViewModel {
    // The resource repository is bound to the application context.
    val resourceRepository = RepositoryProvider.provideResourceRepository(App.getContext())
    // Retrofit generates the safety-audit client from its interface on the bus Retrofit.
    val apiService =
      App.getAppComponent().provideBusRetrofit().create(SafetyAuditApiService::class.java)
    return SafetyAuditViewModel(
      resourceRepository,
      Schedulers.io(),
      AndroidSchedulers.mainThread(),
      apiService
    )
  }

  /** @return [UpiValidationViewModel] */
  fun provideUpiViewModel(): UpiValidationViewModel {
    // Unlike the two other payment factories, this one calls providePaymentRepository without a
    // BusinessUnit argument.
    val paymentRepositoryImp =
      RepositoryProvider.providePaymentRepository(App.getAppComponent().provideBusRetrofit(), App.getContext())
    // Only the UPI validation processor is built over this repository.
    val validateUpi =
        PaymentScreenProcessorProvider.provideValidateUpi(
          App.getContext(),
          paymentRepositoryImp,
          Schedulers.io(),
          Schedulers.computation(),
          AndroidSchedulers.mainThread()
        )
    // The ViewModel depends on nothing but that validation processor.
    return UpiValidationViewModel(validateUpi)
  }

  /** @return [WFTInfoViewModel] */
  fun provideWFTInfoViewModel(): WFTInfoViewModel {
    // The payment-failure repository is built over the bus Retrofit and is the ViewModel's only
    // dependency.
    return WFTInfoViewModel(
      RepositoryProvider.provideBusPaymentFailureRepository(
        App.getAppComponent().provideBusRetrofit()
      )
    )
  }

  /** @return [WebViewViewModel] */
  fun provideWebViewViewModel(): WebViewViewModel {
    // The WebView items use case takes the app context, the bus Retrofit and the three schedulers.
    return WebViewViewModel(
      WebViewProcessorProvider.provideWebViewItemsUseCase(App.getContext(),
                             App.getAppComponent().provideBusRetrofit(),
                             Schedulers.io(),
                             Schedulers.computation(),
                             AndroidSchedulers.mainThread())
    )
  }

  /** @return OpenTktRoutesViewModel MVVM view model (injects its network manager itself) */
  fun provideOpenTicketRoutesViewModel(): OpenTktRoutesViewModel = OpenTktRoutesViewModel(App.getInstance())

  /** @return OpenTicketSRPViewModel MVVM view model on the open-ticket services of the bus retrofit */
  fun provideOpenTicketSRPViewModel(): OpenTicketSRPViewModel = OpenTicketSRPViewModel(
    OpenTktSRPUseCaseImpl(
      OpenTktSRPRepositoryImpl(
        OpenTktRemoteDataSource(App.getAppComponent().provideBusRetrofit().create(OpenTktRemoteService::class.java)),
        OpenTktCacheDataSource()
      )
    ),
    App.getInstance()
  )

  // Food and fun (activities): the data parsers read the XP API through FoodRemoteDataRepository and the local FoodDatabase.
  private fun provideFoodDataRepository(): FoodDataRepository =
    FoodRemoteDataRepository(App.getAppComponent().provideXPRetrofit().create(FoodDataService::class.java))

  /**
   * A new local repository wrapper is made on each call around the FoodDatabase instance. The !!
   * throws if getInstance returns null.
   */
  private fun provideFoodLocalDataRepository() = FoodLocalDataRepository(FoodDatabase.getInstance(App.getContext())!!)

  /**
   * Each food-and-fun parser gets fresh remote and local repositories, io for its work and the
   * main thread for results.
   */
  fun providesPromoCategoryViewModel() = PromoCategoryViewModel(
    PromoDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The activity search parser follows the same remote, local and scheduler pattern.
   */
  fun providesActivityViewModel() = ActivitySearchViewModel(
    ActivitySearchDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The home parser reads through the same pair of repositories.
   */
  fun provideFoodHomeViewModel() = FoodHomeViewModel(
    FoodAndFunDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The search parser and the search-filter parser below each build their own repository pair.
   */
  fun provideXPSearchViewModel() = XPSearchViewModel(
    XPSearchDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The filter parser gets its own repositories, separate from the search parser's.
   */
  fun provideXPSearchFilterViewModel() = XPSearchFilterViewModel(
    XPSearchFilterDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The order-confirmation parser is wired the same way as the other parsers.
   */
  fun provideXPConfirmationViewModel() = XPConfirmationViewModel(
    XPOrderConfirmDateParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The customer-info parser is wired the same way as the other parsers.
   */
  fun provideXPCustInfoViewModel() = XPCustInfoViewModel(
    XPCustInfoDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))

  /**
   * The additional-details ViewModel is the only food-and-fun ViewModel built without a parser.
   */
  fun provideXPAdditionalDetailsViewModel() = XPAdditionalDetailViewModel()

  /**
   * The details parser follows the same pattern: new remote and local repositories with io and
   * main-thread schedulers.
   */
  fun provideXPDetailsViewModel() = XPDetailsViewModel(
    XPDetailsDataParser(provideFoodDataRepository(), provideFoodLocalDataRepository(), Schedulers.io(), AndroidSchedulers.mainThread()))
}
