/*
 * Builds the vehicle tracking use cases, one factory method per use case. Each method passes its
 * arguments straight to that use case's constructor in the same order. Most methods take three
 * schedulers, named for IO, computation and main-thread work, and hand them on as given. The
 * feedback submission builder takes no schedulers; it gets the application context, an app version
 * string, Gson and FirebaseAnalytics instead. The object holds no state, so the methods can be
 * called in any order, and each call builds a new instance.
 */
package `in`.redbus.android.di.providers.usecases

import android.content.Context
import android.net.ConnectivityManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.data.repository.trip.TripRepository
import `in`.redbus.android.vehicletracking.data.LocationRepository
import `in`.redbus.android.vehicletracking.domain.GetLastKnownUserLocation
import `in`.redbus.android.vehicletracking.domain.GetPolylineDataBetweenPoints
import `in`.redbus.android.vehicletracking.domain.GetPolylineDataForVehicleAnimation
import `in`.redbus.android.vehicletracking.domain.GetTicketDetailsForVehicleTracking
import `in`.redbus.android.vehicletracking.domain.GetVehicleTrackingFeedbackTags
import `in`.redbus.android.vehicletracking.domain.ListenForNetworkChanges
import `in`.redbus.android.vehicletracking.domain.ListenForVehicleLocationUpdates
import `in`.redbus.android.vehicletracking.domain.SubmitVehicleTrackingFeedback

import io.reactivex.Scheduler

object LocationTrackingUseCaseProvider {

    fun provideGetLastKnownUserLocationUseCase(locationRepository: LocationRepository, ioScheduler: Scheduler, computationScheduler: Scheduler, mainScheduler: Scheduler): GetLastKnownUserLocation {
        return GetLastKnownUserLocation(locationRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    /**
     * The routing URL string is handed on unchanged. This method and the between-points builder
     * below take the same parameter list and differ only in which use case they create.
     */
    fun provideGetPolylineDataForVehicleAnimationUseCase(locationRepository: LocationRepository, osrmRoutingUrl: String,
                                                         ioScheduler: Scheduler, computationScheduler: Scheduler, mainScheduler: Scheduler) : GetPolylineDataForVehicleAnimation {
        return GetPolylineDataForVehicleAnimation(locationRepository, osrmRoutingUrl, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideGetRouteBetweenPointsUseCase(locationRepository: LocationRepository, osrmRoutingUrl: String,
                                            ioScheduler: Scheduler, computationScheduler: Scheduler, mainScheduler: Scheduler): GetPolylineDataBetweenPoints {
        return GetPolylineDataBetweenPoints(locationRepository, osrmRoutingUrl, ioScheduler, computationScheduler, mainScheduler)
    }

    /**
     * Takes both the journey and the trip repositories. The tracking-feedback-tags builder below
     * needs only the journey one.
     */
    fun provideGetTicketDetailsForVehicleTrackingUseCase(journeyRepository: JourneyRepository, tripRepository: TripRepository,
                                                         ioScheduler: Scheduler, computationScheduler: Scheduler,
                                                         mainScheduler: Scheduler) : GetTicketDetailsForVehicleTracking {
        return GetTicketDetailsForVehicleTracking(journeyRepository, tripRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    fun provideGetVehicleTrackingFeedbackTagsUseCase(journeyRepository: JourneyRepository, ioScheduler: Scheduler, computationScheduler: Scheduler,
                                                     mainScheduler: Scheduler): GetVehicleTrackingFeedbackTags {
        return GetVehicleTrackingFeedbackTags(journeyRepository, ioScheduler, computationScheduler, mainScheduler)
    }

    /**
     * Depends on the platform ConnectivityManager, not on a repository, so the caller must supply
     * that system service.
     */
    fun provideListenForNetworkChangesUseCase(connectivityManager: ConnectivityManager, ioScheduler: Scheduler, computationScheduler: Scheduler,
                                              mainScheduler: Scheduler): ListenForNetworkChanges {
        return ListenForNetworkChanges(connectivityManager, ioScheduler, computationScheduler, mainScheduler)
    }

    /**
     * Gson is passed along with the location and resource repositories. The feedback submission
     * builder takes the same Gson type, so one instance can serve both.
     */
    fun provideListenForVehicleLocationUpdatesUseCase(locationRepository: LocationRepository, resourceRepository: ResourceRepository, gson: Gson,
                                                      ioScheduler: Scheduler, computationScheduler: Scheduler,
                                                      mainScheduler: Scheduler): ListenForVehicleLocationUpdates {
        return ListenForVehicleLocationUpdates(locationRepository, resourceRepository, gson, ioScheduler, computationScheduler, mainScheduler)
    }

    /**
     * Unlike the other builders, this one is handed no scheduler, so no threading choice is made
     * for this use case here.
     */
    fun provideSubmitVehicleTrackingFeedbackUseCase(resourceRepository: ResourceRepository, applicationContext: Context, appVersion: String,
                                                    gson: Gson, analytics: FirebaseAnalytics): SubmitVehicleTrackingFeedback {
        return SubmitVehicleTrackingFeedback(resourceRepository, applicationContext, appVersion, gson, analytics)
    }
}
