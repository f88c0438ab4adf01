/*
 * Declares how the app reaches bus pass features. List and order data arrive asynchronously
 * through an ApiCallback, while other methods expose activity classes, an intent and a fragment,
 * or launch screens from an Activity. BusPassHelper may return null instead of an instance, so
 * callers cannot assume an implementation exists.
 */
package `in`.redbus.android.buspass.communicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorralin.core.entities.orderdetails.OrderDetails
import `in`.redbus.android.buspass.common.ApiCallback
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.buspass.views.BusPassAbstractView
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse

interface BusPassCommunicator {
    fun getBusPassList(fragment: Fragment, sourceId: Int, destinationId: Int, vendorId: Int, apiCallback: ApiCallback<BusPassPoko>)
    fun getOperatorBusPassListActivityClass(): Class<*>
    fun getBusPassRouteInfoActivityClass(): Class<*>
    fun startOperatorBusPassListActivity(context: Activity, bundle: Bundle?)

    /**
     * The bundle defaults to null, so this screen can be launched with no extras.
     */
    fun startBusPassInfoActivity(context: Activity, bundle: Bundle? = null)
    fun startBusPassRouteInfoActivity(context: Activity, bundle: Bundle?)

    fun getBusPassInfoActivityIntent(context: Context): Intent
    fun startMyPassActivity(context: Activity, bundle: Bundle? = null)
    /**
     * Only couponId and activity are required; passData and bundle default to null.
     */
    fun startPassOrderDetailsActivity(couponId: String, activity: Activity, passData : MyBookingsResponse? = null, bundle: Bundle? = null)
    /**
     * Both orderId and passData are nullable, so an implementation has to accept a call that has
     * neither.
     */
    fun getPassOrderDetails(fragment: Fragment, orderId: String?, passData : MyBookingsResponse?, apiCallback: ApiCallback<OrderDetails>)
    /**
     * The return type is nullable, so callers must handle getting no fragment.
     */
    fun getBusPassFragment(context : Context) : Fragment?
    fun setupMyPassSection(passView: BusPassAbstractView, context :FragmentActivity)
    fun openSpDpBottomSheet(context :FragmentActivity, orderDetails : OrderDetails)
    fun getSingleBusPassData(context:FragmentActivity, sourceId: Int, destinationId: Int, vendorId: Int, apiCallback: ApiCallback<BusPassPoko>)

}
