/*
 * Implements the package detail presenter by forwarding each load request to a
 * PackageDetailInteractor and passing the interactor's success or failure back to the view. The
 * interactor is injected through buildWith and held in a mutable field. Until it is set, load
 * calls do nothing, not even show progress. Each load wraps the view callback in a nested adapter
 * class. On completion, that adapter first checks the view is still available, then ends progress,
 * then delivers a ResultStatus with either a mapped view model or a localized error message chosen
 * by exception type.
 */
package `in`.redbus.android.busBooking.search.packages.presentor.itinerary

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ExceptionType
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.search.packages.entity.BusDetails
import `in`.redbus.android.busBooking.search.packages.entity.CancellationPolicy
import `in`.redbus.android.busBooking.search.packages.entity.ItineraryDetail
import `in`.redbus.android.busBooking.search.packages.interactor.PackageDetailInteractor
import `in`.redbus.android.busBooking.search.packages.interactor.PackageException
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusDetails
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VCancellationPolicy
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VItineraryDetail

class PackageDetailPresentorImpl: PackageDetailPresentor {



    /**
     * Null until buildWith is called. Every load method and cancelRequests checks it or uses a
     * safe call, so a missing interactor makes them silent no-ops.
     */
    var packageDetailInteractor: PackageDetailInteractor? = null

    /**
     * Builder-style setter that stores the interactor and returns this instance typed as the
     * interface, so construction and use can be chained.
     */
    fun buildWith(packageDetailInteractor: PackageDetailInteractor): PackageDetailPresentor {
        this.packageDetailInteractor = packageDetailInteractor
        return this
    }

    /**
     * Forwards cancellation to the interactor when one is set, and otherwise does nothing.
     */
    override fun cancelRequests() {
        if(packageDetailInteractor!=null){
            packageDetailInteractor!!.cancelRequest()
        }
    }

    override fun viewInBackground() {
    }

    override fun viewInForeground() {
    }

    override fun loadBusDetails(operatorId: Int, sourceId: Int, destinationId: Int,
                                dateOfJourney: String, routeId: Long,
                                busDetailCallback: PackageDetailPresentor.BusDetailCallback) {

        // Progress starts only when there is an interactor to complete the request. Only the
        // adapter calls endProgress, so starting it without one would leave the indicator running.
        if(packageDetailInteractor!=null) {
            busDetailCallback.startProgress()
        }

        // A fresh BusCallback wraps the view callback on each request, so each response is routed
        // back to the view that asked for it.
        packageDetailInteractor?.getBusDetails(operatorId, sourceId, destinationId, dateOfJourney,
                routeId, BusCallback(busDetailCallback))

    }

    /**
     * Adapts the interactor's bus-detail callback to the view's. Both outcomes are dropped
     * silently if the view is gone; otherwise progress ends before the result is delivered.
     */
    class BusCallback(val callback: PackageDetailPresentor.BusDetailCallback): PackageDetailInteractor.BusDetailCallback{

        override fun busDetailSuccess(busDetails: BusDetails) {

            // Guards against a view that has gone away while the request was in flight. Returning
            // here also skips endProgress.
            if(!callback.isViewAvailable())
                return

            callback.endProgress()
            val resultStatus=ResultStatus()
            resultStatus.isSuccess=true
            callback.busDetails(resultStatus, VBusDetails().mapFrom(busDetails))

        }

        override fun busDetailFailure(packageException: PackageException) {

            if(!callback.isViewAvailable())
                return

            callback.endProgress()
            val resultStatus=ResultStatus()
            resultStatus.isSuccess=false
            // responseMessage keeps the raw exception message, while errorMessage below holds the
            // localized text for the user.
            resultStatus.responseMessage=packageException.message
            // Maps the failure category to a string resource. NETWORK gives the connectivity
            // message, SERVER the server message, UNAUTHORIZED its own message and UNKNOWN the
            // something-wrong text. PARSING, REQUEST and any other type share the oops message.
            // For example, a PARSING failure sets errorMessage to
            // getLocalizedString(R.string.oops_something_went_wrong).
            when(packageException.exceptionType){
                ExceptionType.NETWORK-> resultStatus.errorMessage=callback.getLocalizedString(R.string.connectivity_error)

                ExceptionType.SERVER-> resultStatus.errorMessage=callback.getLocalizedString(R.string.server_error)

                ExceptionType.PARSING-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.REQUEST-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.UNAUTHORIZED-> resultStatus.errorMessage=callback.getLocalizedString(R.string.un_authorized_message)

                ExceptionType.UNKNOWN-> resultStatus.errorMessage=callback.getLocalizedString(R.string.something_wrong)

                else-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)
            }
            // Failure delivers a null view model, so the view has to read the status before
            // touching the details.
            callback.busDetails(resultStatus, null)

        }


    }

    override fun loadItineraryDetail(dateOfJourney: String, sourceId: Int, destinationId: Int,
                                     routeId: Long, itineraryId: Int,
                                     itineraryDetailCallback: PackageDetailPresentor.ItineraryDetailCallback) {

        // Same pattern as loadBusDetails: progress starts only when an interactor exists, then the
        // request is handed on with a new adapter.
        if(packageDetailInteractor!=null) {
            itineraryDetailCallback.startProgress()
        }

        packageDetailInteractor?.getItineraryDetails(dateOfJourney, sourceId, destinationId,
                routeId, itineraryId, ItineraryCallback(itineraryDetailCallback))

    }

    /**
     * Has the same guard, progress handling and error mapping as BusCallback, but reports through
     * packageDetailList.
     */
    class ItineraryCallback(val callback: PackageDetailPresentor.ItineraryDetailCallback): PackageDetailInteractor.ItineraryDetailCallback{

        override fun packageDetailSuccess(itineraryDetail: ItineraryDetail) {

            if(!callback.isViewAvailable())
                return

            callback.endProgress()
            val resultStatus=ResultStatus()
            resultStatus.isSuccess=true
            callback.packageDetailList(resultStatus, VItineraryDetail().mapFrom(itineraryDetail))

        }

        override fun packageDetailFailure(packageException: PackageException) {

            if(!callback.isViewAvailable())
                return

            callback.endProgress()
            val resultStatus=ResultStatus()
            resultStatus.isSuccess=false
            resultStatus.responseMessage=packageException.message
            // Uses the same category-to-message table as BusCallback, so UNAUTHORIZED, for
            // instance, again shows un_authorized_message.
            when(packageException.exceptionType){
                ExceptionType.NETWORK-> resultStatus.errorMessage=callback.getLocalizedString(R.string.connectivity_error)

                ExceptionType.SERVER-> resultStatus.errorMessage=callback.getLocalizedString(R.string.server_error)

                ExceptionType.PARSING-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.REQUEST-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.UNAUTHORIZED-> resultStatus.errorMessage=callback.getLocalizedString(R.string.un_authorized_message)

                ExceptionType.UNKNOWN-> resultStatus.errorMessage=callback.getLocalizedString(R.string.something_wrong)

                else-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)
            }
            callback.packageDetailList(resultStatus, null)

        }


    }



    override fun loadCancellationPolicy(operatorId: Int, cancellationPolicy: String,
                                        boardingPointTime: Int, dateOfJourney: String,
                                        maxFare: Double, serviceStartTime: String?,
                                        zeroCancellationFeeTime:Int,
                                        cancellationPolicyCallback: PackageDetailPresentor.CancellationPolicyCallback) {

        if(packageDetailInteractor!=null) {
            cancellationPolicyCallback.startProgress()
        }

        // All seven policy arguments pass through in the same order. A null serviceStartTime is
        // forwarded as is.
        packageDetailInteractor?.getCancellationPolicy(operatorId, cancellationPolicy,
                boardingPointTime, dateOfJourney, maxFare, serviceStartTime,zeroCancellationFeeTime,
                PolicyCallback(cancellationPolicyCallback))

    }


    /**
     * Third adapter of the same shape. It reports through cancellationPolicies, with a
     * VCancellationPolicy on success or null on failure.
     */
    class PolicyCallback(val callback: PackageDetailPresentor.CancellationPolicyCallback): PackageDetailInteractor.CancellationPolicyCallback{

        override fun cancellationPolicySuccess(cancellationPolicy: CancellationPolicy) {

            if(!callback.isViewAvailable())
                return

            callback.endProgress()
            val resultStatus=ResultStatus()
            resultStatus.isSuccess=true
            callback.cancellationPolicies(resultStatus, VCancellationPolicy().mapFrom(cancellationPolicy))

        }

        override fun cancellationPolicyFailure(packageException: PackageException) {

            if(!callback.isViewAvailable())
                return

            callback.endProgress()
            val resultStatus=ResultStatus()
            resultStatus.isSuccess=false
            resultStatus.responseMessage=packageException.message
            // Same mapping again, so a NETWORK failure here becomes the connectivity_error string.
            when(packageException.exceptionType){
                ExceptionType.NETWORK-> resultStatus.errorMessage=callback.getLocalizedString(R.string.connectivity_error)

                ExceptionType.SERVER-> resultStatus.errorMessage=callback.getLocalizedString(R.string.server_error)

                ExceptionType.PARSING-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.REQUEST-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)

                ExceptionType.UNAUTHORIZED-> resultStatus.errorMessage=callback.getLocalizedString(R.string.un_authorized_message)

                ExceptionType.UNKNOWN-> resultStatus.errorMessage=callback.getLocalizedString(R.string.something_wrong)

                else-> resultStatus.errorMessage=callback.getLocalizedString(R.string.oops_something_went_wrong)
            }
            callback.cancellationPolicies(resultStatus, null)

        }

    }

}
