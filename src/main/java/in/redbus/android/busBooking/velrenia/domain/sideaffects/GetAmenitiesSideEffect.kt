/*
 * Handles GetAmenitiesAction by fetching every available amenity for the action's uuid from the
 * journey repository, keeping only the ids the action asks for, and dispatching
 * AmenitiesLoadedAction with id, display name and icon URL triples plus a flag for loading fare
 * details. Both the mapping and the subscriber run on schedulerProvider.current. The subscription
 * is registered through addDisposable, which ties its lifetime to the base side effect's
 * CompositeDisposable. Failures never dispatch an action; they only print a stack trace.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.AmenityPoko
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AmenitiesLoadedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.GetAmenitiesAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.JourneyStatus
import io.reactivex.disposables.CompositeDisposable

class GetAmenitiesSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {
    override fun handle(action: Action) {
        // Any other action returns at once, so this side effect can be offered every action the
        // store emits.
        if (action !is GetAmenitiesAction) return
        val uuid = action.uuid
        val amenities = action.amenities
        val journeyStatus = action.journeyStatus

        journeyRepository.getAllTheAvailableAmenities(uuid)
            .subscribeOn(schedulerProvider.current)
            .observeOn(schedulerProvider.current)
            .map { result ->
                if (result.isSuccess) {
                    // The success value splits into the full amenity list and a flag saying
                    // whether amenity images are available.
                    val (amenitiesExImagePokos, amenitiesExImageAvailable) = result.getOrThrow()
                    // Keep only the requested amenities and attach their icon URLs
                    val amenitiesPokos = mutableListOf<AmenityPoko>()
                    amenitiesExImagePokos.forEach {
                        // A null id list in the action keeps nothing, so the result is an empty
                        // list rather than every amenity.
                        if (amenities != null && amenities.contains(it.id))
                            amenitiesPokos.add(it)
                    }
                    val amenitiesExImages = amenitiesPokos.map {
                        // The icon URL is built from the amenity id alone, so each id maps to one
                        // fixed image path.
                        Triple(it.id, it.displayName, "https://cdn.example/Amenties/DOM/${it.id}.png")
                    }
                    // The flag is true only when the journey status is IN_JOURNEY and images are
                    // not available; for example, IN_JOURNEY with images available gives false.
                    Result.success(Pair(amenitiesExImages, journeyStatus == JourneyStatus.IN_JOURNEY && !amenitiesExImageAvailable))
                } else {
                    // A failed repository result passes through as a failure, and onErrorReturn
                    // below turns errors thrown in the stream into failures too, so the subscriber
                    // handles both cases the same way.
                    Result.failure(result.exceptionOrNull()!!)
                }
            }.onErrorReturn { Result.failure(it) }
            .subscribe { result ->
                if (result.isSuccess) {
                    // Here amenities shadows the action's id list and holds the built triples.
                    val (amenities, isLoadFareDetails) = result.getOrThrow()
                    dispatch(AmenitiesLoadedAction(amenities, isLoadFareDetails))
                } else {
                    result.exceptionOrNull()?.printStackTrace()
                }
            }.apply { addDisposable(this) }
    }
}
