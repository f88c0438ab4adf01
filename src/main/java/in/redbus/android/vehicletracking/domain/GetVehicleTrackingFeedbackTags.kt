/*
 * Fetches vehicle-tracking feedback tags from the journey repository and delivers them to a
 * callback as an ordered map of feedback item states keyed by id. execute subscribes to the
 * repository on the io scheduler, turns the network response into a Result on the computation
 * scheduler, turns any stream error into a failed Result, and calls back on the main scheduler.
 * buildFeedbackItems reshapes the data, giving each tag an emoji bucket from its rating. The
 * subscription is passed to addDisposable so the base processor can cancel it.
 */
package `in`.redbus.android.vehicletracking.domain

import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState.EmojiFeedback
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingFeedbackTagsResponse
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingFeedbackTagsResponse.Tag
import io.reactivex.Scheduler
import kotlin.random.Random

class GetVehicleTrackingFeedbackTags(
    private val journeyRepository: JourneyRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<LinkedHashMap<String, VehicleTrackingFeedbackItemState>>() {

    private fun buildFeedbackItems(tags: List<Tag>): LinkedHashMap<String, VehicleTrackingFeedbackItemState> {
        val list = tags.map {
            // The rating is converted with toInt before matching, and only the values 1, 3 and 5
            // map to BAD, OKAY and GOOD.
            val emojiFeedback = when(it.feedbackRating.toInt()) {
                1 -> {
                    EmojiFeedback.BAD
                }
                3 -> {
                    EmojiFeedback.OKAY
                }
                5 -> {
                    EmojiFeedback.GOOD
                }
                else -> TODO()
            }
            // Each item copies the tag's name and code and starts with its final boolean set to
            // false.
            VehicleTrackingFeedbackItemState(Random(System.currentTimeMillis()).toString(), emojiFeedback, it.tagName, it.tagCode, false)
        }
        val associateBy = list.associateBy { it: VehicleTrackingFeedbackItemState ->
            it.id
        }
        // associateBy already keeps the tags in server order, and the copy into a LinkedHashMap
        // keeps that order.
        val linkedHashMap =  LinkedHashMap<String, VehicleTrackingFeedbackItemState>(associateBy)
        return linkedHashMap
    }

    override fun execute(
        vararg params: Any?,
        callback: (Result<LinkedHashMap<String, VehicleTrackingFeedbackItemState>>) -> Unit
    ) {
        addDisposable(
            journeyRepository.getVehicleTrackingFeedbackTags()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map {
                    when(it) {
                        is NetworkResponse.Success -> {
                            val response = (it.body as VehicleTrackingFeedbackTagsResponse)
                            // A successful HTTP response still becomes a failure unless its status
                            // field equals "success".
                            if(response.status == "success") {
                                Result.success(buildFeedbackItems(response.tags))
                            } else {
                                Result.failure(Exception("Unable to get tags"))
                            }
                        }
                        is NetworkResponse.ServerError -> {
                            // A server error becomes a failure whose message is the error body.
                            Result.failure(java.lang.Exception(it.body))
                        }
                        is NetworkResponse.NetworkError -> {
                            Result.failure(it.error)
                        }
                    }
                }
                .onErrorReturn {
                    it.printStackTrace()
                    // Any error thrown upstream, including a failed cast in the success branch,
                    // becomes one failed Result, so the callback still fires. Throwables that are
                    // not Exceptions are rewrapped and keep only their message.
                    if(it is Exception) {
                        Result.failure(it)
                    } else {
                        Result.failure(java.lang.Exception(it.localizedMessage))
                    }
                }
                .observeOn(mainScheduler)
                .subscribe {
                    callback(it)
                }
        )
    }

}
