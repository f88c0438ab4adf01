/*
 * Builds each bus-hire screen's view model by hand, wiring in a repository made from the app
 * component's bus Retrofit and, for most of them, the App instance as context. Every factory asks
 * RepositoryProvider for that repository on each call; nothing is cached in this object, so the
 * lifetime of what is returned is left to RepositoryProvider and the caller. BusHireViewModel is
 * the one exception: it takes three RxJava schedulers instead of a context. Screen data such as an
 * order id or a quote goes in as constructor arguments ahead of the repository.
 */
package `in`.redbus.busHire

import `in`.redbus.android.App
import `in`.redbus.busHire.bushirehome.BusHireViewModel
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.leadgen.viewmodel.AirportLeadGenViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenOTPVerificationViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenTripSummaryViewModel
import `in`.redbus.busHire.leadgen.viewmodel.LocalLeadGenViewModel
import `in`.redbus.busHire.leadgen.viewmodel.OutStationLeadGenViewModel
import `in`.redbus.busHire.payment.viewmodel.PaymentDetailsViewModel
import `in`.redbus.busHire.srp.model.tripquotes.Quote
import `in`.redbus.busHire.srp.model.tripquotes.TripAndCustomer
import `in`.redbus.busHire.srp.viewmodel.CallBackTimeViewModel
import `in`.redbus.busHire.srp.viewmodel.GPSTrackingViewModel
import `in`.redbus.busHire.srp.viewmodel.PaymentConfirmationViewModel
import `in`.redbus.busHire.srp.viewmodel.QuoteDetailViewModel
import `in`.redbus.busHire.srp.viewmodel.QuoteViewModel
import `in`.redbus.busHire.srp.viewmodel.TripQuotesViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Stateless holder of factory functions. Callers invoke them directly, usually from a view model
 * factory, and each call returns a freshly constructed view model.
 */
object ViewModelProvider {

    fun provideLocalLeadGenViewModel(): LocalLeadGenViewModel {
        // The same repository chain is used by every factory here. Changing how the bus Retrofit
        // is obtained means changing it in each function.
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        // The context passed is App.getInstance(), the application object, so no Activity or
        // Fragment is handed to the view model.
        val context = App.getInstance()
        return LocalLeadGenViewModel(repository, context)
    }

    fun provideLeadGenOTPVerificationViewModel(): LeadGenOTPVerificationViewModel {
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return LeadGenOTPVerificationViewModel(repository, context)
    }

    fun provideLeadGenTripSummaryViewModel(): LeadGenTripSummaryViewModel {
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return LeadGenTripSummaryViewModel(repository, context)
    }

    fun provideOutStationLeadGenViewModel(): OutStationLeadGenViewModel {
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return OutStationLeadGenViewModel(repository, context)
    }

    fun provideAirportLeadGenViewModel(): AirportLeadGenViewModel {
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return AirportLeadGenViewModel(repository, context)
    }

    fun provideBusHireViewModel(): BusHireViewModel {
        // This repository, despite the local name, is the same bus-hire repository the other
        // factories use.
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        // The three schedulers are passed positionally: io first, then computation, then the
        // Android main thread. Swapping their order would silently change which thread each step
        // of BusHireViewModel runs on.
        val subscriber = Schedulers.io()
        val playthreads = Schedulers.computation()
        val checkThreads = AndroidSchedulers.mainThread()
        return BusHireViewModel(upstreamAuthRetrofit, subscriber, playthreads, checkThreads)
    }

    /**
     * The defaults let callers that only know the order id skip the rest. quoteCode is then an
     * empty string and isAlternateContact is false.
     */
    fun provideGPSTrackingViewModel(orderId: String, quoteCode: String = "",isAlternateContact:Boolean= false
    ): GPSTrackingViewModel {
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return GPSTrackingViewModel(orderId, quoteCode,isAlternateContact, repository, context)
    }

    /**
     * searchType and customLocation may be null and are forwarded unchanged. strictBoundEnabled is
     * false unless the caller sets it.
     */
    fun provideLeadGenSearchViewModel(
        searchType: String?,
        customLocation:
        SearchResult?,
        strictBoundEnabled:Boolean = false
    ): LeadGenSearchViewModel {
        val repository = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        // The arguments are positional, repository and context first and the search settings
        // after. Their order must match LeadGenSearchViewModel's constructor.
        return LeadGenSearchViewModel(
            repository,
            context,
            searchType,customLocation,
            strictBoundEnabled
        )
    }

    fun provideTripQuoteViewModel(): TripQuotesViewModel {
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return TripQuotesViewModel(upstreamAuthRetrofit, context)
    }

    fun provideQuoteDetailViewModel(): QuoteDetailViewModel {
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return QuoteDetailViewModel(upstreamAuthRetrofit, context)
    }

    /**
     * quote and tripAndCustomer are nullable and passed through as given. imageBaseUrl and
     * safetyPlusFeatureStatus are required.
     */
    fun provideQuoteViewModel(quote: Quote?, imageBaseUrl: String, tripAndCustomer: TripAndCustomer?, safetyPlusFeatureStatus: Boolean): QuoteViewModel {
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        // Screen data comes first here and the repository and context last, the reverse of the
        // lead-gen factories.
        return QuoteViewModel(quote, imageBaseUrl, tripAndCustomer, safetyPlusFeatureStatus,upstreamAuthRetrofit, context)
    }

    /**
     * The order id given here is the first constructor argument of PaymentConfirmationViewModel.
     */
    fun providePaymentConfirmationViewModel(orderId: String): PaymentConfirmationViewModel {
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return PaymentConfirmationViewModel(orderId, upstreamAuthRetrofit, context)
    }

    fun providePaymentDetailsViewModel(orderId: String): PaymentDetailsViewModel {
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return PaymentDetailsViewModel(upstreamAuthRetrofit, context)
    }

    /**
     * Built with the same repository-and-context pair as the trip quote factories.
     */
    fun provideCallBackTimeViewModel(): CallBackTimeViewModel {
        val upstreamAuthRetrofit = RepositoryProvider.provideBusHireRepository(App.getAppComponent().provideBusRetrofit())
        val context = App.getInstance()
        return CallBackTimeViewModel(upstreamAuthRetrofit, context)
    }
}
