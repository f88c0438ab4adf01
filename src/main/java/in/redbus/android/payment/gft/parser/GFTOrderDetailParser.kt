/*
 * Wraps the GFT repository calls for order details, rebooking, rebook ticket status and refunds.
 * Each call runs on the injected I/O scheduler and delivers its result on the main scheduler to
 * the caller's observer. Order-detail and rebook responses pass through a map step that changes
 * their models in place. City names are cut down by getCityName, and image names become full PNG
 * URLs through getImageUrl. Every public method subscribes at once and returns the Disposable, so
 * the caller owns cancellation.
 */
package `in`.redbus.android.payment.gft.parser

import android.text.TextUtils

import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundRequest
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse
import `in`.redbus.android.payment.gft.data.service.GFTDataRepositoryInterface

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class GFTOrderDetailParser(
    private val repository: GFTDataRepositoryInterface,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) :
    GFTOrderDetailParserInterface {

    // Keeps only the trimmed part before the first "(".
    private fun getCityName(fullCity: String): String {
        // Any exception from the slicing is swallowed, and the input is then returned unchanged
        // below.
        try {
            if (!TextUtils.isEmpty(fullCity) && fullCity.contains("(")) {
                var cityName: String? = fullCity
                cityName = cityName!!.substring(0, cityName.indexOf("("))
                // For "Pune (MH)" the substring is "Pune ", and trimming, which also strips
                // control characters, gives "Pune".
                return cityName.trim { it <= ' ' }
            }
        } catch (e: Exception) {
        }

        // Reached for empty input, for input with no "(", or after a swallowed exception.
        return fullCity
    }

    // A null image name stays null.
    private fun getImageUrl(img: String? = null): String? {
        return img?.let { "https://st.example/Images/FTNew/$it.png" }
    }

    override fun getOrderDetailsFromRepository(
        orderId: String,
        onwardItemUuid: String?,
        queryParam: String?,
        queryStatus: Boolean,
        callback: RBNetworkCallSingleObserver<GFTOrderResponse>
    ): Disposable {
        // observeOn comes before map, so the model changes below run on the main scheduler, not on
        // the I/O one.
        return repository.getOrderDetailsFromServer(
            orderId,
            onwardItemUuid,
            queryParam,
            queryStatus
        ).subscribeOn(ioScheduler).observeOn(mainScheduler)
            .map {
                val gftOrder = it.response
                if (gftOrder != null) {
                    // Only the first trip's source and destination are shortened; later trips keep
                    // their full names.
                    gftOrder.trips?.let {
                        if (it.isNotEmpty()) {
                            it[0].src = it[0].src?.let { src -> getCityName(src) }
                            it[0].dst = it[0].dst?.let { dst -> getCityName(dst) }
                        }

                    }

                    // The di items of both gft and wft and the tC entries of every option get a
                    // full image URL; null items and lists are skipped by the safe calls.
                    gftOrder.gft?.di?.forEach { item ->
                        item?.img = getImageUrl(item?.img)
                    }
                    gftOrder.gft?.options?.forEach { option ->
                        option?.dt?.tC?.forEach {
                            it?.img = getImageUrl(it?.img)
                        }
                    }
                    gftOrder.wft?.di?.forEach { item ->
                        item?.img = getImageUrl(item?.img)
                    }
                }
                // The same wrapper is passed on, now holding the changed models.
                it
            }.subscribeWith(callback)
    }

    override fun getRebookStatusFromRepository(
        status: String,
        onwardItemUuid: String,
        rs: Int?,
        opt: Int?,
        callback: RBNetworkCallSingleObserver<RebookResponse>
    ): Disposable {
        val rebookRequest = RebookRequest(status, onwardItemUuid, rs, opt)
        return repository.performRebook(rebookRequest).subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .map {
                val rebookStatus = it.response
                // Only the dt image is rewritten; a null response or dt leaves the response
                // untouched.
                rebookStatus?.dt?.img = getImageUrl(rebookStatus?.dt?.img)
                it
            }.subscribeWith(callback)
    }

    override fun getRebookTicketDetailsFromRepository(
        orderId: String,
        callback: RBNetworkCallSingleObserver<RebookTicketStatusResponse>
    ): Disposable {
        // No map step here, so the response reaches the callback exactly as the repository returns
        // it.
        return repository.getRebookTicketDetails(orderId)
            .subscribeOn(ioScheduler).observeOn(mainScheduler)
            .subscribeWith(callback)
    }

    override fun initiateRefundFromRepository(
        orderId: String,
        onwardItemUuid: String,
        callback: RBNetworkCallSingleObserver<RefundResponse>
    ): Disposable {
        // The refund mode and remark are fixed strings; only the order id and the item uuid vary
        // per call.
        val refundRequest =
            RefundRequest(
                "BACK_TO_SOURCE",
                " Initaited from the Channel",
                orderId,
                onwardItemUuid
            )
        return repository.initiateRefund(refundRequest).subscribeOn(ioScheduler)
            .observeOn(mainScheduler).subscribeWith(callback)
    }
}
