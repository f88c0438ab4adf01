/*
 * Fragment that shows the connecting-routes bottom sheet content, built with Compose, inside a
 * view-binding layout. getInstance creates the fragment and sets its routes data, callbacks, list
 * position and chosen bus directly. onViewCreated then renders the content using those fields.
 * Seat selection and overlay requests from the content go back through the callbacks object, and
 * seat selection carries the stored bus and position.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.os.Bundle
import android.view.View
import com.lorralin.core.entities.common.ConnectingRoutesData
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.searchv3.ConnectingRoutesHelper
import `in`.redbus.android.busBooking.searchv3.view.ConnectingRoutesBottomSheetContent
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.ConnectingRoutesDialogBinding

/**
 * Fragment that displays connecting routes info to the user.
 */
class ConnectingRoutesBSDialog :
        BaseFragmentVB<ConnectingRoutesDialogBinding>(ConnectingRoutesDialogBinding::inflate) {

    /**
     * These lateinit fields must be set through getInstance before the view is created, because
     * reading an unset one throws UninitializedPropertyAccessException.
     */
    private lateinit var connectingRoutesData: ConnectingRoutesData
    private lateinit var connectingRoutesSRPCallBacks: ConnectingRoutesHelper.ConnectingRoutesSRPCallBacks
    /**
     * Defaults to 0 when it is never set, and that value would then be reported on seat selection.
     */
    private var position: Int = 0
    private lateinit var selectedBusData: BusData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambdas read the fields when they are invoked, not when the content is composed.
        binding.connectingRoutesComposeView.setContent {
            RedBusAppTheme {
                ConnectingRoutesBottomSheetContent(
                    connectingRoutesData = connectingRoutesData,
                    onSelectSeatsClicked = { connectingRoutesSRPCallBacks.onConnectingRoutesBusSelected(selectedBusData,position) },
                    showOverLay = { connectingRoutesSRPCallBacks.showOverLay(it) }
                )
            }
        }
    }

    /**
     * Creates an instance of [ConnectingRoutesBSDialog] holding the given routes data, callbacks, position and [selectedBusData]
     */
    companion object {
        fun getInstance(
            connectingRoutesSRPCallBacks: ConnectingRoutesHelper.ConnectingRoutesSRPCallBacks,
            connectingRoutesData: ConnectingRoutesData,
            position: Int,
            selectedBusData: BusData
        ): ConnectingRoutesBSDialog {
            // Values are assigned to the instance itself rather than placed in a Bundle of
            // arguments.
            val fragment = ConnectingRoutesBSDialog().apply {
                this.connectingRoutesData = connectingRoutesData
                this.connectingRoutesSRPCallBacks = connectingRoutesSRPCallBacks
                this.position = position
                this.selectedBusData = selectedBusData
            }
            return fragment
        }
    }
}
