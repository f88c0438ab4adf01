/*
 * Fetches offline-voucher order data through OfflineVoucherNetworkService, reports each outcome to
 * an OfflineVoucherOrderDetailsCallback, and listens on a web socket for the final payment status.
 * The REST calls run on the io scheduler, deliver on the main thread, and share one
 * CompositeDisposable, which a call recreates if cancelCalls has disposed it. initiatePubSub
 * fetches the order details, starts pub-sub for the order's last payment item and, if that
 * succeeds, opens a socket keyed by the payment token. onMessage passes a SUCCESS or FAILURE
 * status to the callback and then closes the socket. setCallbacks must run before any call,
 * because the callback field is lateinit.
 */
package `in`.redbus.android.payment.bus.dbt

import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.entities.payment.voucher.PubSubInitResponse
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.bus.PubSubContract
import `in`.redbus.networkmodule.socket.PlainWebSocket
import `in`.redbus.networkmodule.socket.SocketConnectionListener
import `in`.redbus.networkmodule.socket.SocketFactory
import `in`.redbus.networkmodule.socket.SocketOnMessageReceive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okio.ByteString

class OfflineVoucherNetworkManager @Inject constructor(var networkService: OfflineVoucherNetworkService) : SocketConnectionListener, SocketOnMessageReceive {
    /**
     * Set only by setCallbacks, and it must be set before any request or socket result arrives, or
     * reading this lateinit field throws.
     */
    private lateinit var offlineVoucherOrderDetailsCallback: OfflineVoucherOrderDetailsCallback
    /**
     * Stored by initiatePubSub so retrySocketConnection can rebuild the same socket address
     * without a parameter.
     */
    private lateinit var paymentToken:String
    /**
     * Holds the most recently opened socket; nothing assigns it until a pub-sub init succeeds,
     * which is why closeWebSocket checks isInitialized.
     */
    private lateinit var websocketClient: PlainWebSocket
    private val TAG = "OfflineVoucherNetworkManager"
    /**
     * Limits onConnectionFail to one reconnect for each connectToWebSocket call, which resets it.
     */
    private var socketRetried = false
    /**
     * Set by cancelCalls and cleared by initiatePubSub, so a connect failure after cancellation
     * does not reopen the socket.
     */
    private var socketCancelled = false

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so each request method
     * swaps in a fresh instance once this one is disposed.
     */
    var disposable: CompositeDisposable = CompositeDisposable()

     override fun onMessage(socketResponse: String) {
        try {
            // strip escaping backslashes before parsing the socket payload
            val text = Regex("\\\\").replace(socketResponse, "")
            // Parses the cleaned text with the app's shared Gson into a PubSubContract.
            var resp = App.provideGson().fromJson(text, PubSubContract::class.java)
            L.d(TAG, "payment status " + socketResponse)
            // Only a final status, matched case-insensitively, reaches the callback and closes the
            // socket; any other value leaves the socket open for the next message.
            if(resp.paymentStatus.equals("SUCCESS",true)||resp.paymentStatus.equals("FAILURE",true)) {
                offlineVoucherOrderDetailsCallback.onSocketResponse(resp)
                closeWebSocket()
            }
        } catch (e: Exception) {
            // A payload that fails to parse closes the socket with the normal-closure code 1000.
            websocketClient.closeSocketGracefully(1000, "close")
        }
    }

    /**
     * Binary frames are ignored; only text messages are parsed for a status.
     */
    fun onMessage(data: ByteString?) {}
    private fun connectToWebSocket(paymentToken:String) {
        // Clearing the flag gives each fresh connect its own single retry in onConnectionFail.
        socketRetried = false
        try {
            // The payment token is appended as the id query, and this object serves as both
            // connection listener and message receiver.
            websocketClient = SocketFactory.openPlainWebSocket("wss://pubsub.example/api/WebSocket?id=" + paymentToken, this,this)
        } catch (e: Exception) {
            closeWebSocket()
        }
    }

    /**
     * Called only from onConnectionFail; it reuses the stored paymentToken because that method has
     * no token to pass.
     */
    private fun retrySocketConnection() {
        try {
            websocketClient = SocketFactory.openPlainWebSocket("wss://pubsub.example/api/WebSocket?id=" + paymentToken, this, this)
        } catch (e: Exception) {
            closeWebSocket()
        }
    }


    /**
     * Sends the same status name to two analytics events after a status result.
     */
    private fun sendVoucherStatusEvents(response: DBTVoucherStatusResponse) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherStatusEvent(response.statusValue.name)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteAfterEvent(response.statusValue.name)
    }

    /**
     * The cancelled flag is set before the socket is closed, so a connect failure reported
     * afterwards finds it set and skips the retry.
     */
    fun cancelCalls() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        socketCancelled = true
        closeWebSocket()
    }

    /**
     * Does nothing when no socket has been created yet, so it can be called before or after
     * initiatePubSub.
     */
    fun closeWebSocket() {
        if (this::websocketClient.isInitialized) {
            websocketClient.closeSocketGracefully(1000, "close")
            L.d(TAG, "Socket closed")
        }
    }

    fun getBpImages(uuid: String) {
        if (disposable.isDisposed)
            disposable = CompositeDisposable()
        disposable.add(
            networkService.getBpImages(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<BoardingPointImagesPoko>() {
                    override fun onCallSuccess(response: BoardingPointImagesPoko?) {
                        response?.let {
                            // Images reach the callback only when a base URL and at least one
                            // image are present; a null response and both error callbacks produce
                            // nothing.
                            if (!it.imageBaseUrl.isNullOrEmpty() && it.images.isNotEmpty())
                                offlineVoucherOrderDetailsCallback.onBpImagesDownloaded(it)
                        }

                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {

                    }

                    override fun onNoInternet() {
                    }

                }))
    }

    /**
     * A success passes the details to showBankDetails, while network and connectivity failures map
     * to showNetworkError and showNoNetworkError.
     */
    fun getOfflineVoucherBankDetails(orderID: String) {
        if (disposable.isDisposed)
            disposable = CompositeDisposable()
        disposable.add(
            networkService.getVoucherBankDetail(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OfflineVoucherBankDetails>() {
                    override fun onCallSuccess(response: OfflineVoucherBankDetails?) {
                        offlineVoucherOrderDetailsCallback.showBankDetails(response!!)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        offlineVoucherOrderDetailsCallback.showNetworkError()
                    }

                    override fun onNoInternet() {
                        offlineVoucherOrderDetailsCallback.showNoNetworkError()
                    }

                })
        )
    }

    fun getOrderDetails(orderID: String,isBusPass:Boolean) {
        if (disposable.isDisposed)
            disposable = CompositeDisposable()
        // True for a bus pass or when the booking store holds in-funnel bus pass data; for
        // example, isBusPass false with busPassDataForInFunnel set still sends isAddOn=true.
        val isAddOn : Boolean =
            isBusPass || ((BookingDataStore.getInstance() != null) && BookingDataStore.getInstance().busPassDataForInFunnel != null)

        networkService.getOrderDetails(orderID,isAddOn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<OrderDetails>() {
                override fun onCallSuccess(response: OrderDetails?) {
                    // A null response or an order with an empty trip list goes to voucherDataError
                    // instead of showOrderDetails.
                    if (response?.trips?.isNotEmpty() == true) {
                        offlineVoucherOrderDetailsCallback.showOrderDetails(response!!)
                    } else {
                        offlineVoucherOrderDetailsCallback.voucherDataError()
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    offlineVoucherOrderDetailsCallback.showNetworkError()
                }

                override fun onNoInternet() {
                    offlineVoucherOrderDetailsCallback.showNoNetworkError()
                }

            }).addToCompositeDisposable(disposable)
    }

    fun getOrderStatus(orderID: String) {
        if (disposable.isDisposed)
            disposable = CompositeDisposable()
        disposable.add(
            networkService.getOrderStatus(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<DBTVoucherStatusResponse>() {

                    override fun onCallSuccess(response: DBTVoucherStatusResponse?) {
                        // The status is shown before the analytics events are sent. Both error
                        // kinds log a voucher error event, but only a network error reaches the
                        // callback.
                        offlineVoucherOrderDetailsCallback.showOrderStatus(response!!)
                        sendVoucherStatusEvents(response)
                    }
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                        offlineVoucherOrderDetailsCallback.showNetworkError()
                    }

                    override fun onNoInternet() {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherErrorEvent()
                    }
                }))
    }

    fun initiatePubSub(orderID: String, paymentToken: String,isBusPass: Boolean) {
        // The token and cleared cancel flag are stored before the request chain starts, so the
        // later socket connect and its retry can use them.
        this.paymentToken = paymentToken
        socketCancelled = false
        if (disposable.isDisposed)
            disposable = CompositeDisposable()
        val isAddOn : Boolean =
            isBusPass || ((BookingDataStore.getInstance() != null) && BookingDataStore.getInstance().busPassDataForInFunnel != null)

        disposable.add(
            networkService.getOrderDetails(orderID,isAddOn).flatMap {
                // pub-sub is initiated for the last payment item of the order
                networkService.initOfflineVouchersPubsub(it.body()?.paymentsession?.paymentitemlist?.get(it.body()?.paymentsession?.paymentitemlist!!.lastIndex)!!.uuid)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<PubSubInitResponse>() {
                    override fun onCallSuccess(response: PubSubInitResponse) {
                                // On a successful init the socket is opened; otherwise the order
                                // ID goes to onPubInitFailure and any socket from an earlier
                                // attempt is closed.
                                if (response.isPubSubInitSuccess) {
                                    connectToWebSocket(paymentToken)
                                } else {
                                    offlineVoucherOrderDetailsCallback.onPubInitFailure(orderID)
                                    closeWebSocket()
                                }
                    }

                    // A network failure anywhere in the chain, the order details call or the
                    // pub-sub init, is reported the same way as a refused init.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        offlineVoucherOrderDetailsCallback.onPubInitFailure(orderID)
                        closeWebSocket()
                    }

                    override fun onNoInternet() {
                    }

                }))

    }


    /**
     * A failure on an open socket closes it, while a failed connect in onConnectionFail reopens
     * once instead, unless cancelCalls has run.
     */
    override fun onFailure(throwable: Throwable?) {
        closeWebSocket()
    }

    /**
     * Reconnects at most once: the first failure sets socketRetried and retries, and a second
     * failure does nothing, because the flag stays true until connectToWebSocket runs again.
     */
    override fun onConnectionFail(throwable: Throwable?) {
        if (!socketCancelled && !socketRetried) {
            socketRetried = true
            retrySocketConnection()
        }
    }

    /**
     * The open, closing, closed and connected lifecycle events are only logged.
     */
    override fun onOpen(data: String?) {
        L.d(TAG, "on Socket Open")
    }
    override fun onClosing(statusCode: Int, reason: String?) {
        L.d(TAG, "on Socket Closing")
    }

    override fun onClosed(statusCode: Int, reason: String?) {
        L.d(TAG, " on Socket Closed")
    }

    override fun onConnected(statusCode: Int, reason: String?) {
        L.d(TAG, " on Socket Connected ")

    }
    /**
     * Must be called before any request method, since every result handler reads this callback.
     */
    fun setCallbacks(callback: OfflineVoucherOrderDetailsCallback) {
        this.offlineVoucherOrderDetailsCallback = callback
    }


}
