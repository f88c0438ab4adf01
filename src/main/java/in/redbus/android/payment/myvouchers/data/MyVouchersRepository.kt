/*
 * Wraps the voucher API. It passes order status calls straight through and computes a 30-day time
 * window for voucher listing.
 */
package `in`.redbus.android.payment.myvouchers.data

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.payments.voucher.MyVoucherPoko
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar

class MyVouchersRepository(private val myVoucherApiService: MyVoucherApiService) {
    private val compositeDisposable = CompositeDisposable()
    fun clear() {
        compositeDisposable.dispose()
    }

    fun getOrderStatus(orderId: String): Single<NetworkResponse<DBTVoucherStatusResponse, Error>> {
        return myVoucherApiService.getOrderStatus(orderId)
    }

    fun getVouchers(): Single<NetworkResponse<MyVoucherPoko, Error>> {
        val calendar = Calendar.getInstance()
        val millisNow = calendar.time.time
        // Dividing by 1000 means both bounds are sent in seconds, not milliseconds.
        val millisUpTo = millisNow / 1000
        // The window starts 30 calendar days before now, using the device's default time zone. For
        // example, a call made on 31 March at 10:00 sends 1 March at 10:00 as the start.
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        val from = calendar.time.time
        val millisFrom = from / 1000
        return myVoucherApiService.getVouchers(millisFrom, millisUpTo)
    }
}
