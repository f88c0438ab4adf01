/*
 * Runs the repository's last-known-location lookup as a BaseProcessor and ignores params. The
 * lookup subscribes on the IO scheduler, and any stream error becomes a failed Result on the
 * computation scheduler. The Result then reaches the callback on the main scheduler.
 */
package `in`.redbus.android.vehicletracking.domain

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.vehicletracking.data.LocationRepository
import io.reactivex.Scheduler

class GetLastKnownUserLocation(
    private val locationRepository: LocationRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler,
) : BaseProcessor<Pair<Double, Double>>() {
    override fun execute(
        vararg params: Any?,
        callback: (Result<Pair<Double, Double>>) -> Unit,
    ) {
        addDisposable(
            locationRepository.getLastKnownLocation()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .onErrorReturn {
                    it.printStackTrace()
                    // Every failed Result carries an Exception; a Throwable that is not one is
                    // replaced by an Exception that keeps only its localized message.
                    if (it is Exception) {
                        Result.failure(it)
                    } else {
                        Result.failure(Exception(it.localizedMessage))
                    }
                }
                .observeOn(mainScheduler)
                .subscribe(callback)
        )
    }
}
