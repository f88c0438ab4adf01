package com.lorralin.feature.custinfo.entities.states

import androidx.compose.runtime.mutableStateListOf
import com.alrovex.flywheel.State
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.feature.custinfo.entities.general.BookingInfo
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import java.util.HashMap

/**
 * Screen state for the customer-info screen; it starts with isLoading true and an empty item list.
 * copy() on a data class is shallow, so items and ipAddressList are shared by every state copied
 * from this one: a change made to either list in place shows up in all of those copies at once.
 * Also, equals() then sees the same contents on both sides and finds no difference. genericAddons
 * and streakUnlockClicked are nullable, so null is a third value apart from false. Each nested
 * item type carries the id and priority required by CustInfoItemState.
 */
data class CustInfoScreenState(
    val isLoading: Boolean = true,
    val intentData: CustInfoIntentData,
    val fieldErrors: ImmutableMap<String, Boolean> = persistentMapOf(),
    val isLoading2: Boolean = false,
    val items: List<CustInfoItemState> = mutableStateListOf(),
    val ipAddressList: MutableList<String> = mutableListOf(),
    val isBookingEnabled: Boolean = true,
    val isContinueEnabled: Boolean = false,
    val isInsuranceVisible: Boolean = false,
    val genericAddons: Boolean? = null,
    val rtcValidationParams: RTCValidations? = null,
    val solrId: Long = 0L,
    val animateScrollIndex: Int = 0,
    val streakUnlockClicked: Boolean? = null,
) : State {

    /**
     * Booking summary section with the onward and optional return booking info.
     */
    data class BookingSummaryItemState(val onwardBookingInfo: BookingInfo,
                                        val returnBookingInfo: BookingInfo?,
                                            override val priority: Int, override val id: Int) : CustInfoItemState

    /**
     * Contact details section, with GST state selection, contact validation inputs and the WhatsApp opt-in.
     */
    data class ContactDetailsItemState(  val contactDetails: CustInfoMpaxResponseBody.ContactDetails,
                                        val userAddressInfoData: CustInfoMpaxResponseBody.UserAddressInfoData?,
                                        val isSelectedFromSolr: Boolean,
                                        val baseGSTState: String? = null,
                                        val baseStateError: Boolean = false,
                                        val stateKeyMap: HashMap<String,String?>? = null,
                                        val stateDataList: ImmutableList<GenericBottomSheetData> = persistentListOf(),
                                        val originalStateList: ImmutableList<GenericBottomSheetData> = persistentListOf(),
                                        val showStateLayout: Boolean = false,
                                        val contactValidationInputs: ImmutableList<MPaxValidationInfo> = persistentListOf(),
                                        val countryCodeList: ImmutableList<GenericBottomSheetData> = persistentListOf(),
                                        val whatsAppOptinItemState: WhatsAppOptinItemState? = null,
                                        val showCollapsedCard: Boolean = false,
                                        val genericMessage:String? = null,
                                        override val id: Int,
                                        override val priority: Int) : CustInfoItemState


    /**
     * Fare section at the bottom of the screen.
     */
    data class FareBottomUiItem(override val id: Int, override val priority: Int) : CustInfoItemState


}
