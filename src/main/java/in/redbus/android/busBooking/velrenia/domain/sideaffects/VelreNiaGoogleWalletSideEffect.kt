/*
 * Handles two Google Wallet actions for a store. One checks whether the device can save passes and
 * dispatches the yes/no result back. The other turns a booked ticket's state into one generic pass
 * per passenger and hands the JSON to the Pay client. The availability check creates the PayClient
 * that the save path reuses, so the check action must be handled first. For saving, passenger rows
 * come either from QR details or from the passenger list paired with comma-separated terminal
 * ticket numbers; each row then gets a barcode, text modules, a template and an id, and all passes
 * are wrapped in one save-to-wallet payload serialized with Gson.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.content.Context
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.BoardingPassPassengerDetails
import com.lorralin.core.entities.velrenia.googlewallet.BarCodeData
import com.lorralin.core.entities.velrenia.googlewallet.BarCodeType
import com.lorralin.core.entities.velrenia.googlewallet.DateTimeData
import com.lorralin.core.entities.velrenia.googlewallet.GenericPassObject
import com.lorralin.core.entities.velrenia.googlewallet.GroupingInfo
import com.lorralin.core.entities.velrenia.googlewallet.PassImage
import com.lorralin.core.entities.velrenia.googlewallet.PassPayload
import com.lorralin.core.entities.velrenia.googlewallet.PassText
import com.lorralin.core.entities.velrenia.googlewallet.TextModulesData
import com.lorralin.core.entities.velrenia.googlewallet.TicketPassObject
import com.lorralin.core.entities.velrenia.googlewallet.ValidTimeInterval
import com.lorralin.core.utils.Constants.GoogleWalletConstants
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.VelreNiaGoogleWalletAction
import java.util.Date

/**
 * Side effect whose handle runs for each dispatched action; context must resolve to an activity
 * for saving, otherwise the save path does nothing.
 */
class VelreNiaGoogleWalletSideEffect(
    val context: android.content.Context,
    val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(
    store,
    threadExecutorService,
    coroutineDispatcherProvider
) {

    private val TAG = "BB_GW_SE"
    /**
     * Assigned only in the availability branch; reading it in the save branch before that has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var walletClient: PayClient

    fun getTAG() = TAG

    override fun handle(action: Action) {
        when(action) {
            // Any status other than 0, and any task failure, dispatch false, so each check ends in
            // one availability update from whichever listener fires.
            VelreNiaGoogleWalletAction.CheckGoogleWalletAvailabilityAction -> {
                walletClient = Pay.getClient(context)
                // request type 2: saving passes
                val req = walletClient.getPayApiAvailabilityStatus(2)
                // The listeners run when the task completes, after handle has already returned.
                req.addOnSuccessListener {
                    when(it) {
                        // 0: the Pay API is available
                        0 -> {
                            dispatch(VelreNiaGoogleWalletAction.UpdateGoogleWalletAvailabilityAction(true))
                        }
                        else -> {
                            dispatch(VelreNiaGoogleWalletAction.UpdateGoogleWalletAvailabilityAction(false))
                        }
                    }
                }.addOnFailureListener {
                    dispatch(VelreNiaGoogleWalletAction.UpdateGoogleWalletAvailabilityAction(false))
                }
            }

            is VelreNiaGoogleWalletAction.AddTicketToGoogleWalletAction -> {
                val googleWalletItem = action.googleWalletItemState
                val passengerDetails = googleWalletItem.passengerDetails
                val boardingPassDetails = googleWalletItem.boardingPassDetails
                val qrDetails = boardingPassDetails?.qrDetails
                // For example, "T1,T2" gives ["T1", "T2"]; the result is null when there is no
                // terminal ticket number.
                val googleTicketNumbers = googleWalletItem.terminalTicketNumber?.split(",")
                // Non-empty QR details take priority over the ticket-number path; if the helper
                // returns null, the list stays empty and no pass is built.
                val passDetails = if (!qrDetails.isNullOrEmpty()) {
                    VelreNiaUtilsV3.getBoardingPassPassengerDetails(passengerDetails, qrDetails.filterNotNull())
                        ?: arrayListOf<BoardingPassPassengerDetails>()
                } else {
                    arrayListOf<BoardingPassPassengerDetails>().apply {
                        // Numbers attach by index only when the counts match: two passengers with
                        // "T1,T2" get T1 and T2, but two passengers with just "T1" get no numbers
                        // at all.
                        if (!googleTicketNumbers.isNullOrEmpty() && googleTicketNumbers.size == passengerDetails.size) {
                            passengerDetails.forEachIndexed { index, it ->
                                add(
                                    BoardingPassPassengerDetails(
                                        it.name,
                                        it.seatNumber,
                                        null,
                                        googleTicketNumbers[index],
                                    )
                                )
                            }
                        } else {
                            // On a count mismatch or missing numbers, rows carry only name and
                            // seat, without a terminal ticket number argument.
                            passengerDetails.forEach {
                                add(
                                    BoardingPassPassengerDetails(
                                        it.name,
                                        it.seatNumber,
                                        null,
                                    )
                                )
                            }
                        }
                    }
                }

                val genericObjects = arrayListOf<GenericPassObject>()
                // Builds one generic pass per row; the row index also becomes part of the pass id.
                passDetails.forEachIndexed { index, item ->
                    val barcode: BarCodeData? = if (!item.byteCodeString.isNullOrEmpty()) {
                        // A QR string wins over a terminal ticket number; with neither, the pass
                        // has no barcode.
                        BarCodeData(
                            type = BarCodeType.QR_CODE.name,
                            value = item.byteCodeString!!,
                        )
                    } else if (!item.terminalTicketNumber.isNullOrEmpty()) {
                        // The text-only barcode shows the terminal ticket number inside a
                        // localized string, with an empty string in place of null.
                        BarCodeData(
                            type = BarCodeType.TEXT_ONLY.name,
                            value = resourceRepository.getString(
                                R.string.text_show_terminal_ticket_no, item.terminalTicketNumber ?: ""
                            ),
                        )
                    } else {
                        null
                    }

                    // The date and time modules both come from the boarding point time and are
                    // always present; the later modules are added only when their value is
                    // non-empty.
                    val bpDateTime = googleWalletItem.bpDetails.dateTimeValue
                    // Despite its name, this holds the whole boarding pass details; only its
                    // vendorTripId and gateNumber are read here, for the trip and gate modules.
                    val bpGateNumber = googleWalletItem.boardingPassDetails
                    val textModuleData =
                        arrayListOf<TextModulesData>(
                            TextModulesData(
                                header = resourceRepository.getString(R.string.text_date),
                                body = VelreNiaUtilsV3.getDateAndMonth(bpDateTime),
                                id = "date"
                            ),
                            TextModulesData(
                                header = resourceRepository.getString(R.string.text_time),
                                body = VelreNiaUtilsV3.utcToDateDisplayFormat(bpDateTime),
                                id = "time"
                            )
                        )
                    // Module order on the pass follows insertion: date, time, trip number, gate,
                    // passenger, seat.
                    bpGateNumber?.vendorTripId?.let {
                        if (!it.isNullOrEmpty())
                            textModuleData.add(
                                TextModulesData(
                                    header = resourceRepository.getString(R.string.trip_number),
                                    body = it,
                                    id = "trip_number"
                                )
                            )
                    }
                    bpGateNumber?.gateNumber?.let {
                        if (!it.isNullOrEmpty())
                            textModuleData.add(
                                TextModulesData(
                                    header = resourceRepository.getString(R.string.gate),
                                    body = it,
                                    id = "gate"
                                )
                            )
                    }

                    if (!item.passengerName.isNullOrEmpty()) {
                        textModuleData.add(
                            TextModulesData(
                                header = resourceRepository.getString(R.string.passenger_title),
                                body = item.passengerName.orEmpty(),
                                id = "passenger"
                            )
                        )
                    }

                    if (!item.seatNo.isNullOrEmpty())
                        textModuleData.add(
                            TextModulesData(
                                header = resourceRepository.getString(R.string.rubi_seat),
                                body = item.seatNo.orEmpty(),
                                id = "seat"
                            )
                        )

                    // For example, a pass with a gate module uses the boarding pass template,
                    // while one with only date, time, passenger and seat uses the standard
                    // template.
                    val templateId =
                        if (textModuleData.any { it.id == "gate" || it.id == "trip_number" })
                            GoogleWalletConstants.BOARDING_PASS_TEMPLATE_ID
                        else
                            GoogleWalletConstants.STANDARD_TEMPLATE_ID

                    // Id example: ticketNo "TK1", seat "A3", index 0 gives ISSUER_ID +
                    // ".TK1-A3-0". The index keeps ids distinct when seats repeat or are null,
                    // since a null seat is written as "null". Grouping by ticketNo keeps all
                    // passengers' passes together. Each pass is valid from now until the dropping
                    // point time, and a null drop time becomes an empty end time.
                    genericObjects.add(
                        GenericPassObject(
                            id = GoogleWalletConstants.ISSUER_ID + "." + googleWalletItem.ticketNo + "-" + item.seatNo + "-" + index,
                            classId = GoogleWalletConstants.ISSUER_ID + "." + templateId,
                            groupingInfo = GroupingInfo(
                                googleWalletItem.ticketNo,
                                1
                            ),
                            validTimeInterval = ValidTimeInterval(
                                startTime = DateTimeData(DateUtils.getCurrentDateTime("yyyy-MM-dd'T'HH:mm:ss").orEmpty()),
                                endTime = DateTimeData(googleWalletItem.dpDetails.dateTimeValue.orEmpty())
                            ),
                            backgroundColor = "#d63941",
                            logo = PassImage(
                                sourceUri = PassImage.PassImageUri(
                                    uri = "https://s3.rdbuz.com/Images/GoogleWallet/SGMY/redBus_logo.png"
                                )
                            ),
                            cardTitle = PassText(
                                PassText.PassTextValue(
                                    value =  googleWalletItem.travelsName
                                )
                            ),
                            subHeader = PassText(
                                PassText.PassTextValue(
                                    value =  googleWalletItem.bpDetails.location + " to " + googleWalletItem.dpDetails.location
                                )
                            ),
                            header = PassText(
                                PassText.PassTextValue(
                                    value =  googleWalletItem.sourceCityName +" to " + googleWalletItem.destinationCityName,
                                )
                            ),
                            barCode = barcode,
                            heroImage = PassImage(
                                sourceUri = PassImage.PassImageUri(
                                    uri = "https://s3.rdbuz.com/Images/GoogleWallet/SGMY/hero_image_banner.png"
                                )
                            ),
                            textModulesData = textModuleData,
                        )
                    )
                }

                val issuerMail = GoogleWalletConstants.ISSUER_EMAIL

                // Issued-at time in whole seconds since the epoch: a millisecond time of
                // 1700000000123 becomes "1700000000".
                val timeStampVal = (Date().time / 1000).toString()
                val ticketObject = TicketPassObject(
                    issuerEmail = issuerMail,
                    aud = "google",
                    type = "savetowallet",
                    iat = timeStampVal,
                    payload = PassPayload(genericObjects = genericObjects)
                )

                // Gson writes the object's fields as JSON properties, and savePasses takes that
                // JSON string.
                val gsonObject = Gson()
                val jsonResponse = gsonObject.toJson(ticketObject)

                // If the context yields no activity, nothing is saved and no result or error is
                // dispatched.
                context.getActivity()?.let { activity ->
                    // 112: request code for the save-passes result
                    walletClient.savePasses(
                        jsonResponse,
                        activity,
                        112
                    )
                }
            }

        }
    }
}
