/*
 * Receives each result of the offline-voucher manager: order details, status, bank details,
 * boarding point images, the final socket status and pub-sub init failure, plus separate network
 * and no-connectivity errors.
 */
package `in`.redbus.android.payment.bus.dbt

import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import `in`.redbus.android.payment.bus.PubSubContract

interface OfflineVoucherOrderDetailsCallback {

    fun showOrderDetails(    orderDetails: OrderDetails);
    fun showNetworkError()
    fun showNoNetworkError()
    fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse)
    fun showBankDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails)
    /**
     * Called when order details arrive null or with no trips.
     */
    fun voucherDataError()
    fun onBpImagesDownloaded(bpImages: BoardingPointImagesPoko)
    /**
     * Called only with a SUCCESS or FAILURE status, just before the manager closes the socket.
     */
    fun onSocketResponse(status: PubSubContract?)
    fun onPubInitFailure(orderId: String)
}
