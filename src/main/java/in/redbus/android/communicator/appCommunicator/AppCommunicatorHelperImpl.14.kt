package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.orderdetails.getOperatorId
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.LegacyMapper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.general.BusPassRedemptionInputData
import `in`.redbus.android.common.actions.dialogs.CommonDialogs
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

class AppCommunicatorHelperImpl :CommunicatorValueProvider {

    override fun getIsBusPassObtainedAtBoarding(): Boolean {
        return  BookingDataStore.getInstance().getIsBusPassObtainedAtBoarding()
    }

    // Holds the single shared instance handed out through the companion.
    object HOLDER {
        val INSTANCE: CommunicatorValueProvider = AppCommunicatorHelperImpl()
    }

    companion object {
        /**
         * The default lazy is synchronized, so every caller gets the same instance, created on
         * first use.
         */
        val INSTANCE: CommunicatorValueProvider by lazy { HOLDER.INSTANCE }
    }
    override fun showPhoneNumberDialog(
        activity: AppCompatActivity,
        title: String?,
        phoneNumbers: List<String>?,
        phoneNumbersWithNames: List<Pair<String, String>>?,
        dispatchAction: (Action) -> Unit
    ) {
        CommonDialogs.showPhoneNumbersDialog(
            activity,
            title,
            null,
            phoneNumbersWithNames,
            dispatchAction
        )
    }

    override fun startBusPassSrpActivity(
        orderDetails: OrderDetails?,
        sourceCity: CityData?,
        destCity: CityData?,
        supportedBpIds: List<String>?,
        supportedDpIds: List<String>?,
        activity: Activity?
    ) {
        // A null order returns before anything is written to the data store or any screen is
        // started.
        orderDetails ?: return
        // This must run before the DOJ extra below, which is read back from the data store it
        // fills.
        setDataStoreDetails(orderDetails, sourceCity, destCity)

        val intent = Intent(activity, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", sourceCity)
        intent.putExtra("DESTINATION", destCity)
        intent.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData())
        // Intent extras take an ArrayList rather than a List, so each list is copied; a null list
        // adds no extra.
        supportedBpIds?.let { intent.putExtra("bpIdentifiers", ArrayList(it)) }
        supportedDpIds?.let { intent.putExtra("dpIdentifiers", ArrayList(it)) }
        val busPassRedemptionInputData = BusPassRedemptionInputData(
            supportedBpIds,
            supportedDpIds,
            orderDetails.getOperatorId()
        )
        intent.putExtra("busPassRedemptionData", busPassRedemptionInputData)
        // With a null activity nothing starts, but the data store has already been updated.
        activity?.startActivity(intent)
    }

    override fun toShowWalletCard(): Boolean {
        // Signed-out users and users without primary passenger data never see the wallet card.
        return if (AuthUtils.isUserSignedIn()){
            val data = Model.getPrimaryPassengerData()
            if (data==null){
                false
            }else{
                ((data.walletModel != null && data.walletModel?.currency != null) || AppUtils.getAppCurrencyName()
                    .equals(data.walletModel?.currency, ignoreCase = true))
            }
        }else{
            false
        }
    }

    override fun trigerRatingPrompt(): Boolean {
        return Utils.triggerRatingsPrompt()

    }

    override fun updateBpDpDataInDataStore(
        bpData: BoardingPointData?,
        dpData: BoardingPointData?,
        isRoundTripData: Boolean
    ) {
        // Both points must be present; if either is null, neither store is changed.
        if (bpData != null && dpData != null && (BookingDataStore.getInstance() != null)) {
            // Round-trip data goes to the separate return-leg store, leaving the onward store
            // untouched.
            if (!isRoundTripData) {
                BookingDataStore.getInstance().boardingPoint = bpData
                BookingDataStore.getInstance().droppingPoint = dpData
            } else {
                BookingDataStore.getRoundTripBookingDataStore().boardingPoint = bpData
                BookingDataStore.getRoundTripBookingDataStore().droppingPoint = dpData
            }
        }
    }

    override fun updateRailSrpDetails(fragment: Fragment, bundle: Bundle?) {
        // Does nothing when no rails communicator instance is available.
        DordeNiaHelper.getRailsCommunicatorInstance()?.updateRailSrpDetails(fragment, bundle)
    }

    override fun updateRecentRoute(
        source: Location,
        destination: Location,
        journeyData: DateOfJourneyData,
        businessUnit: BusinessUnit
    ) {
        // Locations are mapped to legacy city data so both overloads record searches the same way.
        CommunicatorUtils.addSearchData(
            LegacyMapper.getCityData(source),
            LegacyMapper.getCityData(destination), journeyData,businessUnit)
    }

    override fun updateRecentRouteLegacy(
        source: CityData,
        destination: CityData,
        journeyData: DateOfJourneyData
    ) {
        CommunicatorUtils.addSearchData(source, destination, journeyData)
    }

    override fun updateSelectedSeats(routeId: Int, selectedSeatIds: List<String>) {
        // A new selection for the same route id replaces the earlier one.
        BookingDataStore.getInstance().selectedSeatsByRouteId.put(routeId, selectedSeatIds)
    }

    override fun updateUserType(userType: String) {
        SharedPreferenceManager.updateUserType(userType)
    }

}
