/*
 * Creates a bus order through the payment repository and delivers a Result to the callback on the
 * main scheduler. The request runs on the io scheduler and the response is mapped on the
 * computation scheduler. A success marks every order item as selected. Each NetworkResponse error
 * kind becomes a failure, and stream errors go through toErrorResult. The subscription is
 * registered with addDisposable.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.internalErrorResult
import com.lorralin.kmp_activity.feature.activityDetails.repository.networkErrorResult
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler
import kotlin.Result

class CreateBusOrder(
	private val paymentRepository: PaymentRepository,
	private val resourceRepository: ResourceRepository,
	private val ioScheduler: Scheduler,
	private val computationScheduler: Scheduler,
	private val mainScheduler: Scheduler
) : BaseProcessor<BusCreateOrderV3Response>() {

	private fun setOrderItemsSelectedToTrue(orderItemDetails: List<BusCreateOrderV3Response.OrderItemDetailResponse>): List<BusCreateOrderV3Response.OrderItemDetailResponse> {
		return orderItemDetails.map { it.copy(isSelected = true) }
	}

	/**
	 * params[0] must be a BusCreateOrderV3Request and params[1] a HashMap<String, String>. A wrong
	 * type throws here, to the caller, before anything is subscribed.
	 */
	override fun execute(vararg params: Any?, callback: (Result<BusCreateOrderV3Response>) -> Unit) {
		addDisposable(
			paymentRepository
				.createBusOrder(params[0] as BusCreateOrderV3Request, params[1] as HashMap<String, String>)
				.subscribeOn(ioScheduler)
				.observeOn(computationScheduler)
				.map {
					when(it) {
						is NetworkResponse.Success -> Result.success(
							it.body.copy(
								orderItemDetails = setOrderItemsSelectedToTrue(it.body.orderItemDetails)
							)
						)
						is NetworkResponse.ServerError -> Result.failure<BusCreateOrderV3Response>(Exception(it.body?.detailedMessage))
						is NetworkResponse.NetworkError -> it.networkErrorResult<BusCreateOrderV3Response>()
						is NetworkResponse.InternalError -> it.internalErrorResult<BusCreateOrderV3Response>()
					}
				}
				.onErrorReturn { toErrorResult(it) }
				.observeOn(mainScheduler)
				.subscribe(callback)
		)
	}

	companion object {
		@JvmStatic
		fun toErrorResult(throwable: Throwable): Result<Nothing> {
			println("CreateBusOrder error:")
			throwable.printStackTrace()
			return Result.failure(Exception(throwable.localizedMessage))
		}
	}
}
