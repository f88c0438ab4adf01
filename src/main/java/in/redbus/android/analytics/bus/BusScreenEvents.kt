/*
 * Turns user actions and API outcomes on the home, search, seat layout, customer info, payment,
 * voucher, VelreNia and GFT screens into named analytics events. Almost every method builds a
 * fresh property map, usually tagged with a uxEventType and a page string, and passes it with an
 * event name to AnalyticsEngine.getInstance().pushEvent; some push only a name, and a few name
 * their destination explicitly with EventSource.GA or EventSource.CLM. The class keeps no instance
 * state. Extra values such as the user type, experiment variants, search id and currency are read
 * at call time from shared singletons like AuthUtils, Pokus, BookingDataStore and App. Some
 * methods call others, so one call can emit several events in a fixed order; for example, the card
 * and instrument selection methods go through sendSelectedSectionEvents, which also notifies the
 * ferry and bus pass checkout trackers.
 */
package `in`.redbus.android.analytics.bus

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.srp.searchV3.ContextualFilter
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.location.MPermission
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.events.EventConstants
import `in`.redbus.android.payment.paymentv3.common.PaymentV3
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import java.util.Calendar

/**
 * Has no constructor parameters and no fields, so any instance behaves like any other, and each
 * method looks up the engine singleton again on every call instead of holding a reference to it.
 */
class BusScreenEvents {

    /**
     * The hashMapOf call with three String pairs infers HashMap<String, String>; for upiName "X"
     * the payload is upiName=X, uxEventType=OnScreenLoad, page=Payment.
     */
    fun upiDisplayed(upiName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_upi_app_name", hashMapOf(
                "upiName" to upiName,
                "uxEventType" to "OnScreenLoad",
                "page" to "Payment"
            )
        )
    }

    /**
     * The status text is forwarded unchanged under the key status, so the spelling and casing the
     * caller uses is what arrives downstream.
     */
    fun userLoginStatus(userStatus: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_login_status", hashMapOf(
                "status" to userStatus,
                "uxEventType" to "OnScreenLoad",
                "page" to "Payment"
            )
        )
    }

    /**
     * Unlike most methods here, it uses the pushEvent overload that takes a source list, and that
     * list holds EventSource.GA alone.
     */
    fun oldPaymentPageShown() {
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "bus_payment_old_page", hashMapOf(
                "isOldPageLoad" to "Yes",
                "uxEventType" to "OnScreenLoad",
                "page" to "Payment"
            )
        )
    }

    /**
     * The instrument name is forwarded unchanged under the key option, on the same Payment
     * screen-load tag as the other display events.
     */
    fun preferredOptionDisplayed(instrumentName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_preferred_option", hashMapOf(
                "option" to instrumentName,
                "uxEventType" to "OnScreenLoad",
                "page" to "Payment"
            )
        )
    }

    /**
     * Double.toString is applied before sending, so 150.0 arrives as "150.0" and 12345678.0 as
     * "1.2345678E7"; redDealAmount instead sends its Double unconverted.
     */
    fun totalAmountSaved(amount: Double) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_payment_saved_amount", HashMap<String, Any?>().apply {
                put("amount", amount.toString())
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * The count stays an Int in the map rather than a string, so zero saved cards is reported as
     * the number 0.
     */
    fun savedCardDisplayed(savedCardCount: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_total_saved_cards",
            HashMap<String, Any?>().apply {
                put("totalCards", savedCardCount)
                put("uxEventType", "OnScreenLoad")
                put("page", "Payment")
            })
    }

    /**
     * Fires on the apply tap with the raw code typed or chosen; the outcome of that apply is
     * reported separately by onCouponApplyStatus.
     */
    fun onCouponApplyClicked(coupon: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_coupon_code", hashMapOf(
                "code" to coupon,
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * A null response sends nothing at all. For a non-null one, the code and response fields of
     * offerData become the code and status properties.
     */
    fun onCouponApplyStatus(coupon: BusGetOrderV3Response.OfferResponse?) {
        if (coupon != null) {
            // Any exception raised while reading offerData, filling the map or pushing is caught
            // here, so the caller is never interrupted and only a log line remains.
            try {
                AnalyticsEngine.getInstance().pushEvent(
                    "bus_payment_coupon_code_status",
                    HashMap<String, Any?>().apply {
                        put("code", coupon.offerData.code)
                        put("status", coupon.offerData.response)
                        put("uxEventType", "OnClick")
                        put("page", "Payment")
                    })
            } catch (e: Exception) {
                // Prefixing with the empty string turns a null exception message into the text
                // "null" instead of passing null to Log.e.
                Log.e("onCouponApplyStatus error", "" + e.message)
            }
        }
    }

    /**
     * Takes no input; the fixed isSearchBank=Yes flag is the only fact the event carries besides
     * the shared tags.
     */
    fun searchAllBankTapped() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_search_bank"
            , hashMapOf(
                "isSearchBank" to "Yes", "uxEventType" to "OnClick", "page" to "Payment"
            )
        )
    }

    /**
     * The list object itself is stored, not a string form, so the map is typed Any? and a null
     * list is sent as a null value; sendSeatLayoutAmenities stringifies its list instead.
     */
    fun topBORedDealCardsDisplayEvent(boList: ArrayList<String>?) {
        AnalyticsEngine.getInstance()
            .pushEvent("RedDealBOCards", hashMapOf("boList" to boList, "uxEventType" to "OnDisplay", "page" to "Search"))
    }

    /**
     * Carries only the click tag and the Search page; the event name alone identifies the back
     * action.
     */
    fun topBORedDealCardBackClickEvent() {
        AnalyticsEngine.getInstance()
            .pushEvent("RedDealBOViewBackClicked", hashMapOf("uxEventType" to "OnClick", "page" to "Search"))
    }

    /**
     * The event is tagged OnApiSuccess whatever status text is passed, so a failure status still
     * goes out under that tag.
     */
    fun sendPaymentScreenStatus(status: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_status"
            , hashMapOf("status" to status, "uxEventType" to "OnApiSuccess","page" to "Payment")
        )
    }

    /**
     * The handle defaults to the empty string, so a call with no argument still sends the
     * upiHandle key, with an empty value.
     */
    fun verifyUpiSuccess(upiHandle: String = "") {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_payment_verify_upi",
                HashMap<String, Any?>().apply {
                    put("upiHandle", upiHandle)
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })
    }


    /**
     * Same shape as verifyUpiSuccess under a different event name, plus a fixed
     * verificationFailed=Yes flag.
     */
    fun verifyUpiFailed(upiHandle: String = "") {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_payment_verify_upi_failed",
                HashMap<String, Any?>().apply {
                    put("upiHandle", upiHandle)
                    put("verificationFailed", "Yes")
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })
    }

    /**
     * Only fixed values go out; the newCardAddClick flag is always "Yes" because the method takes
     * no input.
     */
    fun addCardSelected() {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_payment_add_card", HashMap<String, Any?>().apply {
                    put("newCardAddClick", "Yes")
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })
    }

    /**
     * The parameter i is the wallet count, stored as an Int under totalWallets.
     */
    fun walletDisplayed(i: Int) {
        AnalyticsEngine.getInstance().pushEvent("bus_payment_wallets_count",
            HashMap<String, Any?>().apply {
                put("totalWallets", i)
                put("uxEventType", "OnScreenLoad")
                put("page", "Payment")
            })
    }

    /**
     * The balance arrives already formatted as a string and is forwarded without parsing, so any
     * currency symbol or separators in it are kept.
     */
    fun redBusWalletTotalAmount(amount: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_red_wallet_total_balance", HashMap<String, Any?>().apply {
                put("totalBalance", amount)
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * Shares the red_wallet_amt key with redBusWalletUsed; only the event name tells removal from
     * use.
     */
    fun redBusWalletRemoved(amount: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_red_wallet_remove", HashMap<String, Any?>().apply {
                put("red_wallet_amt", amount)
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * Counterpart of redBusWalletRemoved with the same red_wallet_amt key and a different event
     * name.
     */
    fun redBusWalletUsed(amount: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_red_wallet_amount", HashMap<String, Any?>().apply {
                put("red_wallet_amt", amount)
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * The status is the fixed word "displayed" and the tag is OnClick, as written here.
     */
    fun loginPopupDisplayed() {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_payment_login_display",
                HashMap<String, Any?>().apply {
                    put("status", "displayed")
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })
    }

    /**
     * Paired with insuranceRemoveEvent: both use the status key, with "add" here and "remove"
     * there, under different event names.
     */
    fun insuranceAddEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_add_insurance",
            HashMap<String, Any?>().apply {
                put("status", "add")
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * Mirror of insuranceAddEvent with status "remove".
     */
    fun insuranceRemoveEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_remove_insurance",
            HashMap<String, Any?>().apply {
                put("status", "remove")
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * Paired with offersApplyEvent; both carry only a fixed status word.
     */
    fun offersRemoveEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_remove_offer",
            HashMap<String, Any?>().apply {
                put("status", "remove")
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * Sends the same event name as sendBusPaymentApplyOfferEvent but without the offer code and
     * value.
     */
    fun offersApplyEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_apply_offer",
            HashMap<String, Any?>().apply {
                put("status", "apply")
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * A null offer code or discount becomes an empty string, so both keys are always present; for
     * code "X" with a null discount the payload has offerCode=X and offerValue="".
     */
    fun sendBusPaymentApplyOfferEvent(offerCode: String?, discountAmount: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_apply_offer",
            HashMap<String, Any?>().apply {
                put("offerCode", offerCode ?: "")
                put("offerValue", discountAmount ?: "")
                put("status", "apply")
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * The discount stays a Double in the payload, for example 45.5, with no string conversion.
     */
    fun redDealAmount(value: Double) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_payment_red_deal_discount",
                HashMap<String, Any?>().apply {
                    put("amount", value)
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })
    }

    /**
     * Converted with Double.toString, so 999.0 arrives as "999.0".
     */
    fun totalAmountPayable(amount: Double) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_payment_fare_amount", HashMap<String, Any?>().apply {
                    put("amount", amount.toString())
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })
    }

    /**
     * Section 74 is first looked up by sendSelectedSectionEvents, which may emit the
     * selected-instrument and checkout events; the card type event follows, so the order of
     * arrival is fixed.
     */
    fun selectedCardType(cardType: String) {
        sendSelectedSectionEvents(74)
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_add_card_type", HashMap<String, Any?>().apply {
                put("type", cardType)
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * The section events for id 77 go out before the card event. The position is sent exactly as
     * the caller passes it, with no shift from a zero-based to a one-based index.
     */
    fun savedCardSelected(cardPosition: Int) {

        sendSelectedSectionEvents(77)

        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_selected_saved_card",
            HashMap<String, Any?>().apply {
                put("cardIndex", cardPosition)
                put("uxEventType", "OnClick")
                put("page", "Payment")
            })
    }

    /**
     * Emits up to three events in order: the generic paymentInstrumentSelected, then whatever
     * sendSelectedSectionEvents sends for the id, then one section-specific event for ids 75, 3
     * and 81.
     */
    fun selectedInstrumentEvent(sectionId: Int, instrumentName: String) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "paymentInstrumentSelected",
                HashMap<String, Any?>().apply {
                    put("name", instrumentName)
                    put("uxEventType", "OnClick")
                    put("page", "Payment")
                })


        sendSelectedSectionEvents(sectionId)

        // The when is used as a statement without an else branch, so any other section id just
        // ends the method after the first two steps.
        when (sectionId) {
            // For id 75 the instrument name is repeated under selectedWallet.
            75 -> {
                AnalyticsEngine.getInstance()
                    .pushEvent(
                        "bus_payment_selected_wallet", HashMap<String, Any?>().apply {
                            put("selectedWallet", instrumentName)
                            put("uxEventType", "OnClick")
                            put("page", "Payment")
                        })
            }

            // For id 3 the instrument name is repeated under bankName.
            3 -> {
                AnalyticsEngine.getInstance()
                    .pushEvent(
                        "bus_payment_select_bank",
                        HashMap<String, Any?>().apply {
                            put("bankName", instrumentName)
                            put("uxEventType", "OnClick")
                            put("page", "Payment")
                        })
            }

            // For id 81 the instrument name is repeated under type.
            81 -> {
                AnalyticsEngine.getInstance()
                    .pushEvent(
                        "bus_payment_preferred_option_type", HashMap<String, Any?>().apply {
                            put("type", instrumentName)
                            put("uxEventType", "OnClick")
                            put("page", "Payment")
                        })
            }
        }
    }


    fun sendTotalAvailableSeats(totalSeats: Int) {
        // The map is built but not sent
        HashMap<String, Any?>().apply {
            put("availableSeats", totalSeats)
            put("uxEventType", "OnApiSuccess")
            put("page", "SeatLayout")
        }
    }

    /**
     * Carries no data besides the fixed screen name and tags; the event name carries the meaning.
     */
    fun sendEnhancedSLDisplayed() {
        AnalyticsEngine.getInstance().pushEvent(
            "enhancedSLdisplayed",
            hashMapOf(
                "screenName" to "SeatLayout",
                "uxEventType" to "OnDisplay",
                "page" to "SeatLayout"
            )
        )
    }

    /**
     * Builds an experiment-tracking payload without the usual uxEventType and page keys. Keys for
     * a null opt or sectionName are left out rather than sent as empty.
     */
    fun seatLayoutPokusExperiment(
        opt: String?,
        isRtc: Boolean,
        isLmb: Boolean,
        eventName: String, sectionName: String? = null
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "ab_exp_sl_rubicon", HashMap<String, Any?>().apply {
                // The variant is read from Pokus on every call, so the value sent is whatever
                // Pokus returns for that key at the moment of the event.
                put("ab_exp_values", Pokus.getPokusValueForKey("SEAT_PAYMENT_RDL_AB"))
                put("ab_exp_clicks", eventName)
                if(opt != null) {
                    put("bus_operator", opt)
                }
                // Booleans become lowercase "yes"/"no" here, unlike the "Yes"/"No" used in the
                // VelreNia methods; for isRtc=true and isLmb=false the payload has rtc=yes and
                // is_lmb=no.
                put("rtc", if(isRtc) "yes" else "no")
                put("is_lmb", if(isLmb) "yes" else "no")
                if(sectionName != null) {
                    put("sectionName", sectionName)
                }
            }
        )
    }

    /**
     * toString on a nullable list gives "[WiFi, AC]" for two items, "[]" for an empty list and the
     * text "null" for a null list.
     */
    fun sendSeatLayoutAmenities(amenitiesList: ArrayList<String>?) {
        AnalyticsEngine.getInstance().pushEvent(
            "AmentiesDisplayed", HashMap<String, Any?>().apply {
                put("amenities", amenitiesList.toString())
                put("uxEventType", "OnDisplay")
                put("page", "SeatLayout")
            })
    }

    /**
     * The seat type string is forwarded unchanged; no route or date data is attached, unlike
     * sendSeatSelectionEvent.
     */
    fun sendSeatTapped(seatType: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "seatTapped",
            HashMap<String, Any?>().apply {
                put("seatType", seatType)
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            })
    }

    /**
     * Only doj is nullable, and it falls back to the empty string so the key is present on every
     * event.
     */
    fun sendSeatSelectionEvent(seatType: String, routeID: String, src: String, dst: String, doj: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_selected_deck",
            HashMap<String, Any?>().apply {
                put("selectedDeckType", seatType)
                put("route_id", routeID)
                put("src", src)
                put("dst", dst)
                put("doj", doj ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "SeatLayout")
            })
    }

    /**
     * Carries only the SeatLayout click tags.
     */
    fun sendBusRestStops() {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_seat_rest_stops", HashMap<String, Any?>().apply {
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            })
    }

    /**
     * Shares its tags with sendSeatSectionClickedEvent and differs only in event name.
     */
    fun sendSeatSectionClosedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "SeatImageSectionClosed", HashMap<String, Any?>().apply {
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            })
    }

    /**
     * Counterpart of sendSeatSectionClosedEvent.
     */
    fun sendSeatSectionClickedEvent() {
        AnalyticsEngine.getInstance()
            .pushEvent("SeatImageSectionClicked", HashMap<String, Any?>().apply {
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            })
    }

    /**
     * Tagged OnDisplay rather than OnClick because it reports the section appearing.
     */
    fun sendSeatImageDisplayedEvent() {
        AnalyticsEngine.getInstance()
            .pushEvent("SeatImageSectionDisplayed", HashMap<String, Any?>().apply {
                put("uxEventType", "OnDisplay")
                put("page", "SeatLayout")
            })
    }

    /**
     * Joins the tab labels into one comma-separated info string after stripping line breaks;
     * impressions is the fixed count 1. For ["AC/\n Sleeper", "Rest\nStops", "Photos"] the info is
     * "AC Sleeper,RestStops,Photos".
     */
    fun sendTabsAppearEvent(tabs: ArrayList<String>?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_tabs", HashMap<String, Any?>().apply {
                put("impressions", 1)

                val info = StringBuilder()

                try {
                    if (tabs != null) {
                        var valueSeparator = ""

                        tabs.forEach { tagInfo ->
                            when {
                                // A null entry appends nothing and returns before the separator is
                                // set, so nulls disappear without leaving doubled or leading
                                // commas.
                                tagInfo == null -> {
                                    info.append("")
                                    return@forEach
                                }
                                // Only the "/\n" pair is removed, which leaves the space that
                                // followed it, so "AC/\n Sleeper" becomes "AC Sleeper".
                                tagInfo.isNotEmpty() && tagInfo.contains("/\n ") -> {
                                    info.append(valueSeparator)
                                    info.append(tagInfo.replace("/\n", ""))
                                }

                                // Every newline is deleted with nothing put in its place, so words
                                // on two lines run together, as in "RestStops".
                                tagInfo.isNotEmpty() && tagInfo.contains("\n") -> {
                                    info.append(valueSeparator)
                                    info.append(tagInfo.replace("\n", ""))
                                }

                                else -> {
                                    // Labels without line breaks, including empty strings, are
                                    // appended as they are; an empty label still adds its
                                    // separator.
                                    info.append(valueSeparator)
                                    info.append(tagInfo)
                                }

                            }

                            // The separator becomes a comma only after the first kept item, which
                            // is why the joined text never starts with a comma.
                            valueSeparator = ","
                        }
                    }
                } catch (e: Exception) {
                    // On failure this records an empty info value and lets the code below run.
                    put("info", "")
                }

                put("uxEventType", "OnApiSuccess")
                put("page", "SeatLayout")
                // Runs after the try/catch, so it replaces any empty value from the catch with
                // whatever had been appended before the failure. The empty-string prefix turns the
                // builder into a String.
                put("info", "" + info)

            })
    }

    /**
     * Cleans a single tab label with the same rules as sendTabsAppearEvent; for "AC/\n Sleeper"
     * the selectedTab is "AC Sleeper", and a null tag gives "".
     */
    fun sendTabsTapEvent(tagType: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_selected_tab", HashMap<String, Any?>().apply {
                put("action", "tap")
                try {
                    when {
                        // The == true comparison makes a null tag fail the test, and once it
                        // passes, Kotlin smart-casts tagType to non-null for the contains and
                        // replace calls.
                        tagType?.isNotEmpty() == true && tagType.contains("/\n ") -> {
                            put("selectedTab", tagType.replace("/\n", ""))
                        }
                        tagType?.isNotEmpty() == true && tagType.contains("\n") -> {
                            put("selectedTab", tagType.replace("\n", ""))
                        }
                        // Reached for non-null tags without line breaks, including the empty
                        // string, which is sent unchanged.
                        tagType != null -> put("selectedTab", tagType)
                        else -> put("selectedTab", "")
                    }
                } catch (e: Exception) {
                    // The fallback sends the raw tag, or "" for null, so the key is still present
                    // if cleaning throws.
                    put("selectedTab", tagType.let {
                        if (it == null) {
                            ""
                        } else {
                            tagType
                        }
                    })
                }

                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            })
    }

    fun sendSeatDeckType(type: String) {
        // The map is built but not sent
        HashMap<String, Any?>().apply {
            put("type", type)
            put("uxEventType", "OnApiSuccess")
            put("page", "SeatLayout")
        }
    }

    /**
     * Each point name is glued to its city name with no space, so "Pune" and "Swargate" become
     * "PuneSwargate". The combined value joins boarding and dropping with a hyphen, for example
     * "PuneSwargate-MumbaiDadar".
     */
    fun sendBpDpSelectEvent(bpCityName: String, bpName: String, cityName: String, dpName: String) {
        val bpPointName = bpCityName + bpName
        val dpPointName = cityName + dpName
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_seat_selected_bp_dp_point",
                HashMap<String, Any?>().apply {
                    put("Selected_BP", bpPointName)
                    put("Selected_DP", dpPointName)
                    put("selectedBPDPPoints", "$bpPointName-$dpPointName")
                    put("uxEventType", "OnClick")
                    put("page", "SeatLayout")
                })

    }

    /**
     * The availability flag stays a Boolean; a null launch time becomes "", a fallback shared by
     * all VelreNia methods that take one.
     */
    fun sendBusRescheduleTicketEvent(value: Boolean, launchTime: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_reschedule_ticket_status", HashMap<String, Any?>().apply {
                put("reschedule_available", value)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            }
        )
    }

    /**
     * Availability is the fixed string "Yes" because the method has no parameter for it;
     * card_position is forwarded as given.
     */
    fun sendBusTrackMyBusEvent(
        position: Int,
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_buddy_track_my_bus",
                HashMap<String, Any?>().apply {
                    put("card_position", position)
                    put("Bus_buddy_launch_time", launchTime ?: "")
                    put("track_my_bus_available", "Yes")
                    put("uxEventType", "OnClick")
                    put("page", "VelreNia")
                }
            )
    }

    /**
     * Reports the assigned bus details, with contact numbers joined by commas; a null or empty
     * list both give "". The whole push is wrapped so a failure is only logged.
     */
    fun sendBusAssignmentEvent(
        status: String, registrationNumber: String, operatorName: String, contactNumber: List<String>?, launchTime: String?
    ) {
        try {
            AnalyticsEngine.getInstance().pushEvent(
                "bus_buddy_bus_assignment", HashMap<String, Any?>().apply {
                    var contactNumText = ""
                    val contactValueSeparator = StringBuilder()

                    if (contactNumber != null) {
                        var valueSeparator = ""

                        // The separator is empty for the first element and a comma afterwards, so
                        // ["111", "222"] becomes "111,222".
                        contactNumber.forEach { contact ->
                            contactValueSeparator.append(valueSeparator)
                            contactValueSeparator.append(contact)
                            valueSeparator = ","
                        }
                        // Converts the builder to a String so the map holds plain text rather than
                        // the mutable builder.
                        contactNumText = "" + contactValueSeparator
                    }

                    put("bus_number", registrationNumber)
                    put("operator_name", operatorName)
                    put("contact_number", contactNumText)
                    put("bus_assignment_status", status)
                    put("Bus_buddy_launch_time", launchTime ?: "")
                    put("uxEventType", "OnApiSuccess")
                    put("page", "VelreNia")
                }
            )
        } catch (e: Exception) {
            Log.e("sendBusAssignmentEvent error", "" + e.message)
        }
    }

    /**
     * Only position and launch time vary; all other values are fixed.
     */
    fun sendBusBpImagesDisplayedEvent(
        position: Int,
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_bp_images_displayed", HashMap<String, Any?>().apply {
                put("card_position", position)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            })
    }

    /**
     * Same payload shape as sendBusBpImagesDisplayedEvent under a different event name.
     */
    fun sendVelreNiaAmenities(
        position: Int,
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_amenities", HashMap<String, Any?>().apply {
                put("card_position", position)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            }
        )
    }

    /**
     * The Boolean becomes "Yes" or "No", and the event is tagged OnApiCall.
     */
    fun sendVelreNiaCancelTicketEvent(
        isTicketCancellable: Boolean, launchTime: String?
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_cancel_ticket", HashMap<String, Any?>().apply {
                put("ticketCancellationAvailable", if (isTicketCancellable) "Yes" else "No")
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiCall")
                put("page", "VelreNia")
            }
        )
    }

    /**
     * The cancel_clicked flag is fixed to "Yes"; only the launch time varies.
     */
    fun sendVelreNiaCancelTicketTapEvent(
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_cancel_ticket_tap", HashMap<String, Any?>().apply {
                put("cancel_clicked", "Yes")
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * Joins the phone numbers the same way as sendBusAssignmentEvent, so a null or empty list
     * sends "" and three numbers give "a,b,c". Failures are caught and logged.
     */
    fun sendVelreNiaClickContract(
        title: String,
        phoneNumbers: List<String>?,
        position: Int,
        launchTime: String?
    ) {
        try {
            AnalyticsEngine.getInstance().pushEvent(
                "bus_buddy_click_contact", HashMap<String, Any?>().apply {
                    var phoneNumText = ""
                    val phoneValueSeparator = StringBuilder()

                    if (phoneNumbers != null) {
                        var valueSeparator = ""
                        phoneNumbers.forEach { contact ->
                            phoneValueSeparator.append(valueSeparator)
                            phoneValueSeparator.append(contact)
                            valueSeparator = ","
                        }
                        phoneNumText = "" + phoneValueSeparator
                    }
                    put("title", title)
                    put("phone_numbers", phoneNumText)
                    put("card_position", position)
                    put("Bus_buddy_launch_time", launchTime ?: "")
                    put("uxEventType", "OnClick")
                    put("page", "VelreNia")
                }
            )
        } catch (e: Exception) {
            Log.e("sendVelreNiaClickContract error", "" + e.message)
        }
    }

    /**
     * Unlike its VelreNia siblings it takes no launch time, so Bus_buddy_launch_time is absent
     * from this event.
     */
    fun sendVelreNiaDownloadTicketEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_download_ticket", hashMapOf(
                "downloadTicketClicked" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "VelreNia"
            )
        )
    }

    /**
     * chat_clicked is fixed to "Yes"; card position and launch time come from the caller.
     */
    fun sendVelreNiaInAppChatChatNow(position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_in_app_chat_now", HashMap<String, Any?>().apply {
                put("chat_clicked", "Yes")
                put("card_position", position)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * The member count stays an Int under total_members.
     */
    fun sendVelreNiaInAppChatNoOfUsers(totalMembers: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_in_app_chat_no_of_users", HashMap<String, Any?>().apply {
                put("total_members", totalMembers)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * true maps to "Online" and false to "Offline".
     */
    fun sendVelreNiaInAppChatOperatorStatus(status: Boolean, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_in_app_chat_operator_status", HashMap<String, Any?>().apply {
                put("operator_status", if (status) "Online" else "Offline")
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * Display counterpart of sendVelreNiaInAppChatChatNow, tagged OnApiSuccess.
     */
    fun sendVelreNiaInAppChatDisplayed(position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_in_app_chat_displayed", HashMap<String, Any?>().apply {
                put("card_position", position)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            })
    }

    /**
     * Display counterpart of sendVelreNiaInAppChatNoOfUsers, with the same total_members key.
     */
    fun sendVelreNiaInAppChatDisplayedUsers(totalMembers: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_in_app_chat_displayed_users", HashMap<String, Any?>().apply {
                put("total_members", totalMembers)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            })
    }

    /**
     * Uses the same Online/Offline mapping as sendVelreNiaInAppChatOperatorStatus, under a display
     * event name.
     */
    fun sendVelreNiaInAppChatDisplayedOperator(status: Boolean, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_in_app_chat_displayed_operator", HashMap<String, Any?>().apply {
                put("operator_status", if (status) "Online" else "Offline")
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            })
    }

    /**
     * Sends the tracking status with fixed flags, then merges any caller-supplied extras into the
     * same map.
     */
    fun sendVelreNiaVehicleTrackingEvent(
        status: String,
        launchTime: String?,
        extraPayLoad: Map<String, Any?>?
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_live_tacking",
            HashMap<String, Any?>().apply {
                put("vehicle_tracking_shown", "Yes")
                put("live_tracking_status", status)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")

                // putAll runs last, so an extra entry with a key already set, such as page,
                // replaces the fixed value; a null extra map adds nothing.
                extraPayLoad?.let { putAll(it) }
            }
        )
    }

    /**
     * Carries only the tags; no launch time is attached.
     */
    fun sendVelreNiaMultipleQrCodeClickedEvent() {
        AnalyticsEngine.getInstance()
            .pushEvent("bbMultipleQRCodeClicked", HashMap<String, Any?>().apply {
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * Tagged OnApiCall, like sendVelreNiaCancelTicketEvent.
     */
    fun sendVelreNiaQrCodeShownEvent(
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_qr_code_displayed", HashMap<String, Any?>().apply {
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiCall")
                put("page", "VelreNia")
            }
        )
    }

    /**
     * qr_code_clicked is fixed to "Yes".
     */
    fun sendVelreNiaQrCodeTapEvent(
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_qr_code_tapped", HashMap<String, Any?>().apply {
                put("qr_code_clicked", "Yes")
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * Same shape as the other card-position events.
     */
    fun sendVelreNiaRestStopsEvent(
        position: Int,
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_rest_stops", HashMap<String, Any?>().apply {
                put("card_position", position)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            })
    }

    /**
     * The number of items is sent unchanged as an Int under items.
     */
    fun sendVelreNiaScrollDepthEvent(size: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_scroll_depth", HashMap<String, Any?>().apply {
                put("items", size)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "VelreNia")
            })

    }

    /**
     * Every nullable field falls back to "", so the keys are present even when the trip data is
     * missing; the card position is an Int.
     */
    fun sendVelreNiaSelfHelpClickEvent(
        boardingTime: String?,
        doj: String?,
        tin: String?,
        routeId: String?,
        position: Int,
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_self_help_tap", HashMap<String, Any?>().apply {
                put("boarding_time", boardingTime ?: "")
                put("doj", doj ?: "")
                put("tin", tin ?: "")
                put("route_id", routeId ?: "")
                put("card_position", position)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * The parentheses around the elvis expression matter, because the infix to binds tighter than
     * ?:, and without them a null launch time would be paired in as a null value.
     */
    fun sendVelreNiaSelfHelpEvent(
        position: Int,
        launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_self_help", hashMapOf(
                "self_help_shown" to "Yes",
                "card_position" to position,
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnClick",
                "page" to "VelreNia"
            ))
    }

    /**
     * share_clicked is fixed to "Yes"; the elvis is parenthesised for the same reason as in
     * sendVelreNiaSelfHelpEvent.
     */
    fun sendVelreNiaShareTicketEvent(launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_share_ticket", hashMapOf(
                "share_clicked" to "Yes",
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnClick",
                "page" to "VelreNia"
            ))
    }

    /**
     * Tagged OnScreenLoad with a fixed travel_tip_shown flag.
     */
    fun sendVelreNiaTravelTipEvent(position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_travel_tips", hashMapOf(
                "travel_tip_shown" to "Yes",
                "card_position" to position,
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnScreenLoad",
                "page" to "VelreNia"
            ))
    }

    /**
     * A missing lat or lon is reported as 0.0 and a missing time as "", so every key is present.
     */
    fun sendVelreNiaViewDirectionsEvent(lat: Double?, lon: Double?, time: String?, position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_view_direction", hashMapOf(
                "lat" to (lat ?: 0.0),
                "lon" to (lon ?: 0.0),
                "time" to (time ?: ""),
                "card_position" to position,
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnClick",
                "page" to "VelreNia"
            ))
    }

    /**
     * The coordinates are non-null Doubles here and are sent without any fallback.
     */
    fun sendVelreNiaViewDirectionsTapEvent(
        lat: Double, lon: Double, position: Int, launchTime: String?
    ) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_view_direction_tap", hashMapOf(
                "lat" to lat,
                "lon" to lon,
                "card_position" to position,
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnScreenLoad",
                "page" to "VelreNia"
            ))
    }

    /**
     * Tagged OnScreenLoad and carries only the position and launch time.
     */
    fun sendVelreNiaWakepUpEvent(position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_wake_up_alarm", hashMapOf(
                "card_position" to position,
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnScreenLoad",
                "page" to "VelreNia"
            ))
    }

    /**
     * The wake-up status stays a Boolean under wakeup, next to a fixed wake_up_clicked=Yes.
     */
    fun sendVelreNiaWakeUpTapEvent(wakeUpCallStatus: Boolean, position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_wake_up_alarm_tap", hashMapOf(
                "wakeup" to wakeUpCallStatus,
                "wake_up_clicked" to "Yes",
                "card_position" to position,
                "Bus_buddy_launch_time" to (launchTime ?: ""),
                "uxEventType" to "OnClick",
                "page" to "VelreNia"
            ))
    }

    /**
     * A null class name is sent as "NA". This event carries none of the shared uxEventType or page
     * tags.
     */
    fun sendScrollDepthEvent(className: String?, pos: Int, gaTag: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "VelreNiaScrollDepthEvent", HashMap<String, Any?>().apply {
                put("LastVisibleCard", className ?: "NA")
                put("LastVisiblePosition", pos)
                put("onClickInfo", gaTag)
            })
    }

    /**
     * card_position is the fixed value 0 because the method takes no position.
     */
    fun sendBusAppInstallTapEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_install_tap", hashMapOf(
                "install_clicked" to "Yes",
                "card_position" to 0,
                "uxEventType" to "OnClick",
                "page" to "VelreNia"
            )
        )
    }

    /**
     * Tagged OnApiCall, with the install type string from the caller and the same fixed position
     * 0.
     */
    fun sendBusAppInstallDepthEvent(type: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_install_depth", hashMapOf(
                "install_type" to type,
                "card_position" to 0,
                "uxEventType" to "OnApiCall",
                "page" to "VelreNia"
            )
        )
    }

    /**
     * The tapped flag stays a Boolean.
     */
    fun sendBusTrackMyBusTapEvent(trackBusTapped: Boolean, position: Int, launchTime: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_buddy_track_my_bus_tap", HashMap<String, Any?>().apply {
                put("card_position", position)
                put("track_my_bus_tapped", trackBusTapped)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnClick")
                put("page", "VelreNia")
            })
    }

    /**
     * The empty apply block leaves a map with no entries, so the event is only a name.
     */
    fun sendDateSelect() {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_search_calendar_date_select",
                HashMap<String, Any?>().apply {})
    }

    /**
     * Sends an empty property map, like sendDateSelect.
     */
    fun sendCalenderClick() {
        AnalyticsEngine.getInstance().pushEvent("bus_search_calendar_click", HashMap<String, Any?>().apply { })
    }

    /**
     * A null doj becomes ""; bp and dp are forwarded unchanged.
     */
    fun sendBpDpEvent(bp: String, dp: String, doj: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_bp_dp",
            HashMap<String, Any?>().apply {
                put("bp", bp)
                put("dp", dp)
                put("doj", doj ?: "")
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
    }

    /**
     * The selected-day label is forwarded as the caller names it.
     */
    fun sendBusHomeTodayEvent(type : String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_date_from_today_tommorrow",
            HashMap<String, Any?>().apply {
                put("selectedDay", type)
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }


    /**
     * All three values are non-null and forwarded unchanged.
     */
    fun sendBusSearchSuggestionTapped(source: String, destination: String, doj: String) {

        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_oops_suggestion_tapped",
            HashMap<String, Any?>().apply {
                put("source", source)
                put("destination", destination)
                put("doj", doj)
                put("uxEventType", "OnClick")
                put("page", "Search")
            }
        )
    }

    /**
     * A null label is stored as a null value, so the key is present but empty.
     */
    fun sendAutoSLNewUserStrikeThroughPrice(label: String?) {
        val map = HashMap<String, Any?>().apply {
            put("new_user_strike_through_price", label)
        }
        AnalyticsEngine.getInstance().pushEvent("AutoSLStrikeThroughPriceDisplayed", map)
    }


    /**
     * size is the number of suggestions and is sent as an Int under count_of_suggestions.
     */
    fun sendBusSearchError(source: String, destination: String, size: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_oops_error",
            HashMap<String, Any?>().apply {
                put("source", source)
                put("destination", destination)
                put("count_of_suggestions", size)
                put("uxEventType", "OnApiFailure")
                put("page", "Search")
            }
        )
    }

    /**
     * Sends two events back to back: the search load with the source and destination ids, then the
     * user type.
     */
    fun sendBusSearchCount(src: String?, dest: String?, srcId: String?, destId: String?, count: String?, isRtcAvailable: Boolean, daysDiff: Long, dojDiffSearchHour: String?, dateOfJourney: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_on_load_data", HashMap<String, Any?>().apply {
                // Missing ids fall back to the string "0".
                put("source_id", srcId ?: "0")
                put("destination_id", destId ?: "0")
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
        AnalyticsEngine.getInstance().pushEvent(
            "user_type_search_load", HashMap<String, Any?>().apply {
                // A null user type is sent as "NA".
                put("userType", AuthUtils.getUserType() ?: "NA")
            }
        )
    }

    /**
     * Uses the shared GENERIC_EVENT_NAME, so receivers tell these generic events apart by the
     * category, action and label triple; here the category is Nudges.
     */
    fun sendNudgeSrpEvent(nudgeType: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            GENERIC_EVENT_NAME, HashMap<String, Any?>().apply {
                put("category", "Nudges")
                put("action", "srp nudge shown")
                put("label", nudgeType)
            }
        )
    }

    /**
     * Generic event with category "Filtered View" and the caller's action; no label key.
     */
    fun sendClearAllInlineFilterEvent(action: String) {
        AnalyticsEngine.getInstance().pushEvent(
            GENERIC_EVENT_NAME, HashMap<String, Any?>().apply {
                put("category", "Filtered View")
                put("action", action)
            }
        )
    }

    /**
     * Generic event with category "Ad Banner", and the ad name as the label.
     */
    fun sendAdClickEvent(adName: String, gaAction: String) {
        AnalyticsEngine.getInstance().pushEvent(GENERIC_EVENT_NAME, HashMap<String, Any?>().apply {
            put("category", "Ad Banner")
            put("action", gaAction)
            put("label", adName)
        })
    }

    /**
     * Joins the two names with an underscore, so Delhi and Agra give "Delhi_Agra".
     */
    fun sendSearchClickEvent(source: String, destination: String) {
        AnalyticsEngine.getInstance().pushEvent("Search_Clicked", HashMap<String, Any?>().apply {
            put("source_destination", "${source}_${destination}")
        })
    }

    /**
     * cityPair uses a hyphen, for example "Delhi-Agra", while the separate name keys keep each
     * city alone.
     */
    fun sendBusHomeSearchCityEvent(sourceCity: String, destinationCity: String) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_home_search_city", HashMap<String, Any?>().apply {
                    put("cityPair", "$sourceCity-$destinationCity")
                    put("sourceName", sourceCity)
                    put("destinationName", destinationCity)
                    put("uxEventType", "OnClick")
                    put("page", "Home")
                })
    }

    /**
     * type is forwarded under the key category.
     */
    fun sendBusHomeSourceCitySelectEvent(city: String, type: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_source_city", HashMap<String, Any?>().apply {
                put("city", city)
                put("category", type)
                put("uxEventType", "OnClick")
                put("page", "Home")
            })
    }

    /**
     * Tagged OnClick, while the broad-match variant below is tagged OnApiSuccess.
     */
    fun sendExactMatchEvent(srcName: String, destName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_exact_bp_dp", HashMap<String, Any?>().apply {
                put("sourceName", srcName)
                put("destinationName", destName)
                put("uxEventType", "OnClick")
                put("page", "Search")
            }
        )
    }

    /**
     * Same keys as sendExactMatchEvent under a different event name and tag.
     */
    fun sendBroadExactMatchEvent(srcName: String, destName: String) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_search_exact_broad_match", HashMap<String, Any?>()
                .apply {
                    put("sourceName", srcName)
                    put("destinationName", destName)
                    put("uxEventType", "OnApiSuccess")
                    put("page", "Search")
                })
    }

    /**
     * searchMethod is fixed to "button", and a null daysDiff becomes "", so doj_difference is a
     * Long such as 3 or the empty string.
     */
    fun sendBusDateSelection(source: String?, dest: String?, doj: String?, dojO: DateOfJourneyData?, daysDiff: Long?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_doj_difference", HashMap<String, Any?>().apply {
                put("searchMethod", "button")
                put("sourceName", source ?: "")
                put("destinationName", dest ?: "")
                put("doj_difference", daysDiff ?: "")
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * The logged-in flag stays a Boolean under LoggedInStatus; the tag is openScreen.
     */
    fun sendSourceDestinationEvent(source: String, destination: String, doj: String?, isLoggedInUser: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_source_destination", HashMap<String, Any?>().apply {
                put("source", source)
                put("destination", destination)
                put("doj", doj ?: "")
                put("uxEventType", "openScreen")
                put("page", "Search")
                put("LoggedInStatus", isLoggedInUser)
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendPrimoSearchMetaEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "primo_displayed", hashMapOf(
                "uxEventType" to "OnApiSuccess",
                "page" to "Search"
            )
        )
    }

    /**
     * Only the tuple position is sent, with no shared tags.
     */
    fun sendPrimoLogoClickEvent(position: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            "PrimoLogoClick", HashMap<String, Any?>().apply {
                put("tuplePosition", position)
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendPrimoClickedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_primo_click", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "Search"
            )
        )
    }

    /**
     * The CTA type is the only property.
     */
    fun sendPrimoPopUpDismissByUserEvent(ctaType: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "PrimoPopupDismissed", HashMap<String, Any?>().apply {
                put("CTAType", ctaType)
            }
        )
    }

    /**
     * Same payload as sendPrimoPopUpDismissByUserEvent under a coach-mark event name.
     */
    fun sendPrimoDismissByUserEvent(ctaType: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "PrimoCoachMarkDismissed", HashMap<String, Any?>().apply {
                put("CTAType", ctaType)
            }
        )
    }

    fun sendPrimoDisplayEvent(tag: String) {
        // The map is built but not sent
        HashMap<String, Any?>().apply {
            put("primoDisplayed", tag)
            put("uxEventType", "OnClick")
            put("page", "Search")
        }
    }

    /**
     * Generic event under category "New Home Page Exp"; a null key is sent as a null label.
     */
    fun sendHomePageExpClickEvent(key: String?, gaAction: String) {
        AnalyticsEngine.getInstance().pushEvent(
            GENERIC_EVENT_NAME, HashMap<String, Any?>().apply {
                put("category", "New Home Page Exp")
                put("action", gaAction)
                put("label", key)
            }
        )
    }

    /**
     * The Float fare is put under totalFare and again under price_type; doj falls back to "".
     */
    fun sendSeatSelectedFareDetails(totalFare: Float, routeID: String, src: String, dst: String, doj: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_fare_details",
            HashMap<String, Any?>().apply {
                put("totalFare", totalFare)
                put("route_id", routeID)
                put("src", src)
                put("dst", dst)
                put("doj", doj ?: "")
                put("price_type", totalFare)
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            }
        )
    }

    /**
     * size is forwarded as totalPricePloy.
     */
    fun sendPricePloyAppearEvent(size: Int) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_seat_price_ploy",
                HashMap<String, Any?>().apply {
                    put("totalPricePloy",size)
                    put("uxEventType", "OnApiSuccess")
                    put("page", "SeatLayout")
                }
            )
    }

    /**
     * Same route and fare fields as sendSeatSelectedFareDetails without price_type.
     */
    fun sendSeatSelectedPricePloy(totalFare: Float, routeID: String, src: String, dst: String, doj: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_seat_selected_price_ploy",
                HashMap<String, Any?>().apply {
                    put("totalFare", totalFare)
                    put("route_id", routeID)
                    put("src", src)
                    put("dst", dst)
                    put("doj", doj ?: "")
                    put("uxEventType", "OnClick")
                    put("page", "SeatLayout")
                }
            )
    }

    /**
     * Adds the selected seat count as an Int to the route and fare fields.
     */
    fun sendSeatSelectDoneEvent(numSeats: Int, totalFare: Float, routeID: String, src: String, dst: String, doj: String?) {
        AnalyticsEngine.getInstance()
            .pushEvent(
                "bus_seat_number_of_seats",
                HashMap<String, Any?>().apply {
                    put("totalSelectedSeats", numSeats)
                    put("totalFare", totalFare)
                    put("route_id", routeID)
                    put("src", src)
                    put("dst", dst)
                    put("doj", doj ?: "")
                    put("uxEventType", "OnClick")
                    put("page", "SeatLayout")
                }
            )
    }

    /**
     * The variant is supplied by the caller, unlike sendSRPAbEvent, which reads Pokus itself.
     */
    fun sendCheaperTerminalClickEvent(pokusExpValue: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "srp_tuple_click_with_redDeal", HashMap<String, Any?>().apply {
                put("variantName", pokusExpValue)
            })
    }

    /**
     * Counterpart of sendCheaperTerminalClickEvent for the list load.
     */
    fun sendCheaperTerminalViewEvent(pokusExpValue: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "srp_load_with_redDeal", HashMap<String, Any?>().apply {
                put("variantName", pokusExpValue)
            })
    }

    /**
     * Uses the name-only pushEvent overload, with no property map.
     */
    fun sendPersuasionEvent() {
        AnalyticsEngine.getInstance().pushEvent("perzRecomDisplay")
    }

    /**
     * Name-only event like sendPersuasionEvent.
     */
    fun sendPersuasionFilterCardsEvent() {
        AnalyticsEngine.getInstance().pushEvent("perzFilterTapped")
    }

    /**
     * The parameter is named instrument but goes out under voucher_time.
     */
    fun sendVoucherTimeEvent(instrument: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_voucher_time", HashMap<String, Any?>().apply {
                put("voucher_time", instrument)
                put("uxEventType", "OnApiSuccess")
                put("page", "Voucher")
            }
        )

    }

    /**
     * The text is sent under voucher_status.
     */
    fun sendVoucherStatusEvent(instrument: String) {
        AnalyticsEngine.getInstance().pushEvent("bus_voucher_status",
            HashMap<String, Any?>().apply {
                put("voucher_status", instrument)
                put("uxEventType", "OnApiSuccess")
                put("page","Voucher") })
    }

    /**
     * Three identifiers are sent as the strings passed in.
     */
    fun sendVoucherOperatorEvent(operatorID: String, routeID: String, travelsName: String) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_voucher_operator", HashMap<String, Any?>().apply {
                put("operator_id", operatorID)
                put("route_id", routeID)
                put("travels_name", travelsName)
                put("uxEventType", "OnApiSuccess")
                put("page", "Voucher")
            })
    }

    /**
     * The bank name is forwarded unchanged.
     */
    fun sendVoucherBankName(bankName: String) {
        AnalyticsEngine.getInstance().pushEvent("bus_voucher_bank_name",
            HashMap<String, Any?>().apply {
                put("bankName", bankName)
                put("uxEventType", "OnScreenLoad")
                put("page","Voucher") }
        )
    }

    /**
     * Sends only the instrument type, with no shared tags.
     */
    fun sendVoucherReferClickEvent(instrument: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_voucher_refer_click", hashMapOf(
                "selectedInstrumentType" to instrument
            )
        )
    }

    /**
     * paymentComplete is fixed to "Yes".
     */
    fun sendVoucherCompleteEvent() {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_voucher_payment_complete",
                HashMap<String, Any?>().apply {
                    put("paymentComplete", "Yes")
                    put("uxEventType", "OnClick")
                    put("page","Voucher") })
    }

    /**
     * Tagged OnScreenLoad despite the after-click name.
     */
    fun sendVoucherCompleteAfterEvent(instrument: String) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_voucher_payment_complete_after_click",
                HashMap<String, Any?>().apply {
                    put("selectedInstrumentType", instrument)
                    put("uxEventType", "OnScreenLoad")
                    put("page","Voucher") })
    }

    /**
     * The instrument goes out under instrument_type.
     */
    fun sendVoucherPaymentInstrument(instrument: String) {
        AnalyticsEngine.getInstance()
            .pushEvent("bus_voucher_payment_instrument",
                HashMap<String, Any?>().apply {
                    put("instrument_type", instrument)
                    put("uxEventType", "OnScreenLoad")
                    put("page","Voucher")
                })
    }

    /**
     * Carries only the failure tag and the Voucher page.
     */
    fun sendVoucherErrorEvent() {
        AnalyticsEngine.getInstance().pushEvent("bus_voucher_error",
            hashMapOf("uxEventType" to "OnApiFailure", "page" to "Voucher")
        )
    }

    // Pay name Edit Icon Click
    fun sendPayNameEditIconClickEvent(eventName: String) {
        // The event name comes entirely from the caller and goes out with an empty map.
        AnalyticsEngine.getInstance().pushEvent(
            eventName,
            HashMap<String, Any?>()
        )
    }

    /**
     * isToggled is the Boolean true, not the string "Yes".
     */
    fun sendBusCityToggleEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_city_toggle",
            HashMap<String, Any?>().apply {
                put("isToggled", true)
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )

    }

    /**
     * Sends the selected bus details to EventSource.GA alone. The payload mixes Booleans, numbers
     * and strings, and some keys contain spaces.
     */
    fun selectedBusEvent(
        pos: Int, restStopResponse: Boolean, srcName: String, destName: String,
        routeId: Int, isCityExpressBus: Boolean, isLastBooked: Boolean, lastBookedBusRating: Float,
        isSafetyPlus: Boolean, isSocialDistancing: String, travelsName: String,
        payAtBus: Boolean, isBusPass: Boolean, tupleSubType: String?, tupleType:String?,
        busRating: String?, busType: String?, isSponsorListing: Boolean
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "bus_search_view_seats", HashMap<String, Any?>().apply {
                put("selectedBusPosition", pos)
                // The key name comes from EventConstants.RESTSTOP_TAP rather than a literal.
                put(EventConstants.RESTSTOP_TAP, restStopResponse)
                put("routeId", routeId)
                put("sourceName", srcName)
                put("destinationName", destName)
                put("isCityExpressBus", isCityExpressBus)
                put("isPreviouslyBookedBus", isLastBooked)
                put("previouslyBookedBusRating", lastBookedBusRating)
                put("safetyplus", isSafetyPlus)
                put("socialDistancing", isSocialDistancing)
                put("travelsName", travelsName)
                // A missing rating or bus type becomes "".
                put("Rating", busRating ?: "")
                put("Bus Type", busType ?: "")
                put("payatbus", payAtBus)
                put("uxEventType", "OnClick")
                put("page", "Search")
                put("isBusPass", isBusPass)
                // Both parts must be non-empty to form "type_subtype", so tupleType "A" with sub
                // type "B" gives "A_B", and if either is null or empty the value is "".
                put("Tuple sub Type", if (tupleSubType.isNullOrEmpty() || tupleType.isNullOrEmpty()) "" else "${tupleType}_$tupleSubType")
                put("is_sponsored", isSponsorListing)
                // searchId is added only when the store has a search UUID; otherwise the key is
                // left out.
                if (BookingDataStore.getInstance().uuidAtSrp != null) {
                    put(
                        "searchId",
                        BookingDataStore.getInstance().uuidAtSrp
                    )
                }
            })
    }

    /**
     * Looks up the section name for the id; for an unknown id nothing is sent and neither checkout
     * tracker is called.
     */
    private fun sendSelectedSectionEvents(newPaymentPage: Int) {
        PaymentV3.SectionID.sectionMap[newPaymentPage]?.let { sectionName ->
            AnalyticsEngine.getInstance()
                .pushEvent(
                    "bus_payment_selected_instrument",
                    HashMap<String, Any?>().apply {
                        put("selectedInstrumentType", sectionName)
                        put("uxEventType", "OnClick")
                        put("page", "Payment")
                    })

            // Both checkout trackers receive the same section name, ferry first and bus pass
            // second, after the payment event has been pushed.
            RBAnalyticsEventDispatcher.getInstance().enhancedFerryEcomEvents.initiateCheckout3EventForFerry(sectionName)
            RBAnalyticsEventDispatcher.getInstance().enhancedBusPassEcomEvents.initiateCheckout3EventForBusPass(sectionName)
        }
    }

    /**
     * Uses a LinkedHashMap, which keeps insertion order, and sends to EventSource.GA alone. The
     * bus type is added only when the bundle holds a selected bus whose category marks it AC or
     * non-AC.
     */
    fun newPaymentPageShown(bundle: Bundle?) {
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA), "bus_payment_new_page",
            LinkedHashMap<String, Any?>().apply {
                put("isNewPageLoad", "Yes")
                put("uxEventType", "OnScreenLoad")
                put("page", "Payment")
                // A null bundle, a missing "selected_bus" entry or a null category leaves busType
                // out.
                bundle?.getParcelable<BusData>("selected_bus")?.let {
                    it.busCategory?.let { category ->
                        when {
                            // isAc is tested first, so a category flagged both ways is reported as
                            // "AC"; the == true comparisons treat null flags as false.
                            category.isAc == true -> "AC"
                            category.isNonAc == true -> "nonAC"
                            else -> null
                        }?.let { busType ->
                            put("busType", busType)
                        }
                    }
                }
            })
        // The round-trip page event is sent after the main one, and only while the round-trip flow
        // flag is on.
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendRoundTripPaymentPageShown()
        }
    }

    /**
     * A null type is kept as a null value.
     */
    fun topCardDisplayEvent(type: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "srpTopCardDisplay",
            HashMap<String, Any?>().apply {
                put("type", type)
            }
        )
    }

    /**
     * operatorName defaults to null, and BOName is still put, with a null value.
     */
    fun topCardClickEvent(type: String?, operatorName: String? = null) {
        AnalyticsEngine.getInstance().pushEvent(
            "srpTopCardClicked", HashMap<String, Any?>().apply {
                put("type", type)
                put("BOName", operatorName)
            }
        )
    }

    /**
     * Declared HashMap<String, Any>, so every value must be non-null; the count stays an Int.
     */
    fun netBankDisplayed(count: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_total_banks", HashMap<String, Any>().apply {
                put("totalBanks", count)
                put("uxEventType", "OnScreenLoad")
                put("page", "Payment")
            }
        )
    }


    /**
     * Still sends its event when called; the annotation only makes callers get a deprecation
     * warning, and its message is empty.
     */
    @Deprecated("")
    fun addUpiTapped() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_add_upi", hashMapOf(
                "addUPIClick" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * Like selectedInstrumentEvent, but it sends rail_payment_mode directly instead of going
     * through sendSelectedSectionEvents, so neither checkout tracker is called.
     */
    fun selectedRailsInstrumentEvent(sectionId: Int, instrumentName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "paymentInstrumentSelected", HashMap<String, Any?>().apply {
                put("name", instrumentName)
                put("uxEventType", "OnClick")
                put("page", "Payment")
            },
        )
        // An id missing from sectionMap sends only the generic event above.
        PaymentV3.SectionID.sectionMap[sectionId]?.let { sectionName ->
            AnalyticsEngine.getInstance()
                .pushEvent(
                    "rail_payment_mode", HashMap<String, Any?>().apply {
                        put("selectedInstrumentType", sectionName)
                        put("uxEventType", "OnClick")
                        put("page", "Payment")
                    }
                )
        }
    }

    /**
     * timeout is fixed to "Yes" and the tag is OnClick.
     */
    fun sessionTimeOut() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_session_time_out", hashMapOf(
                "timeout" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * Deprecated with an empty message; the event is still sent.
     */
    @Deprecated("")
    fun addCardPayNowClicked() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_add_card_pay_now", hashMapOf(
                "isPayNowClick" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * Deprecated with an empty message; the event is still sent.
     */
    @Deprecated("")
    fun savedCardPayNowClicked() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_saved_card_pay_now", hashMapOf(
                "isClicked" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * Name-only event.
     */
    fun nudgeDisplayEvent() {
        AnalyticsEngine.getInstance().pushEvent("SRPNudgeDisplayed")
    }

    /**
     * Adds busType only for a Journey.Bus whose onward bus category is set, using the same AC and
     * nonAC rule as newPaymentPageShown; other journeys or null leave it out.
     */
    fun exitDialogPressed(journey: PaymentScreenState.Journey?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_back_button_popup",
            HashMap<String, Any?>().apply {
                put("popupDisplay", "Yes")
                put("uxEventType", "OnScreenLoad")
                put("page", "Payment")

                (journey as? PaymentScreenState.Journey.Bus)?.let { busJourney ->
                    busJourney.onwardSelectedBusData?.busCategory?.let { category ->
                        when {
                            category.isAc == true -> "AC"
                            category.isNonAc == true -> "nonAC"
                            else -> null
                        }?.let { busType ->
                            put("busType", busType)
                        }
                    }
                }
            }
        )
    }

    /**
     * Same busType derivation as exitDialogPressed, with the chosen CTA under cta.
     */
    fun exitDialogSelection(selectionType: String, journey: PaymentScreenState.Journey?) {
        AnalyticsEngine.getInstance().pushEvent("bus_payment_back_popup_cta", HashMap<String, Any?>().apply {
                put("cta", selectionType)
                put("uxEventType", "OnScreenLoad")
                put("page", "Payment")

                (journey as? PaymentScreenState.Journey.Bus)?.let { busJourney ->
                    busJourney.onwardSelectedBusData?.busCategory?.let { category ->
                        when {
                            category.isAc == true -> "AC"
                            category.isNonAc == true -> "nonAC"
                            else -> null
                        }?.let { busType ->
                            put("busType", busType)
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds an MPermission from the context on each call and checks two permissions before
     * delegating; the results are passed by position, LOCATION first and COARSE_LOCATION second.
     */
    fun fetchAndSendLocationPermissionEvents(eventName: String, context: Context, isGpsEnabled: Boolean) {
        val mPermission = MPermission(context)
        val hasLocationPermission = mPermission.onlyCheckPermission(MPermission.Permission.LOCATION)
        val hasNetworkLocationPermission = mPermission.onlyCheckPermission(MPermission.Permission.COARSE_LOCATION)

        sendLocationPermissionEvents(eventName, hasLocationPermission, hasNetworkLocationPermission, isGpsEnabled)
    }

    /**
     * The event name is supplied by the caller; the two permission flags collapse into one label
     * and the GPS flag stays a Boolean.
     */
    fun sendLocationPermissionEvents(eventName: String, locPermsn: Boolean, corseLocPermsn: Boolean, isGpsEnabled: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(eventName, HashMap<String, Any?>().apply {
            // Both true gives "Both Coarse & Precise", only the first "Only Precise", only the
            // second "Only Coarse", and neither "Not Given".
            put("locationPermission", when {
                locPermsn && corseLocPermsn -> "Both Coarse & Precise"
                locPermsn -> "Only Precise"
                corseLocPermsn -> "Only Coarse"
                else -> "Not Given"
            })
            put("isGPSEnabled", isGpsEnabled)
        })
    }

    /**
     * The switch state goes out as a Boolean under action.
     */
    fun selectedPABFilter(isChecked : Boolean){
        AnalyticsEngine.getInstance().pushEvent(
            "PayAtBusBPSwitch", HashMap<String, Any>().apply {
                put("action", isChecked)
            }
        )
    }
    /**
     * Name-only event.
     */
    fun displayPABFilter(){
        AnalyticsEngine.getInstance().pushEvent(
            "DisplayPABFilterOnBPDPScreen"
        )
    }

    /**
     * Carries only the failure tag and the Payment page.
     */
    fun sendBusPaymentError() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_page_error", hashMapOf(
                "uxEventType" to "OnApiFailure",
                "page" to "Payment"
            )
        )
    }

    /**
     * Carries only the click tag and the Search page.
     */
    fun sendBackEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_back", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "Search"
            )
        )

    }

    /**
     * isCleared is the Boolean true.
     */
    fun sendClearFilters() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_clear_filters", hashMapOf(
                "isCleared" to true,
                "uxEventType" to "OnClick",
                "page" to "Search"
            )
        )
    }

    /**
     * With a list, it sends the filters joined by commas as filterName and the caller's string as
     * filterType; with a null list, that string goes under type instead. For ("Contextual", ["AC",
     * "Sleeper"]) the filterName is "AC,Sleeper".
     */
    fun sendApplyFilerEvent(allFilters: String, filtersList: ArrayList<String>?) {
        try {
            AnalyticsEngine.getInstance().pushEvent(
                "bus_search_apply_filters", HashMap<String, Any?>().apply {
                    var data = ""
                    var separator = ""
                    // An empty but non-null list still takes this branch and sends filterName as
                    // "".
                    if (filtersList != null) {
                        val valueSeparator = StringBuilder()
                        for (values in filtersList) {
                            // separator is empty for the first value and a comma afterwards, which
                            // keeps a comma from leading the joined text.
                            valueSeparator.append(separator).append(values)
                            separator = ","
                        }
                        data = valueSeparator.toString()
                        put("filterName", data)
                        put("filterType", allFilters)
                    } else {
                        put("type", allFilters)
                    }
                    put("uxEventType", "OnClick")
                    put("page", "Search")
                }
            )
        } catch (e: Exception) {
            // Any failure while building or pushing is logged and swallowed.
            Log.e("sendApplyFilerEvent error", "" + e.message)
        }
    }

    /**
     * Emits two events: the selection with the filter name, then an apply event with type
     * "Contextual" and a one-element list, so filterName equals filterName.
     */
    fun sendFilterSelectType(filterName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_filter_select_type", HashMap<String, Any?>().apply {
                put("type", filterName)
                put("uxEventType", "OnClick")
                put("page", "Search")
            }
        )
        sendApplyFilerEvent("Contextual", arrayListOf(filterName))
    }

    /**
     * Sent on the SeatLayout page even though the sort concerns reviews.
     */
    fun sendSortEvent(sortName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_review_sort_type", HashMap<String, Any?>().apply {
                put("type", sortName)
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            }
        )
    }

    /**
     * Both ids may be null and are stored as null values.
     */
    fun sendAdTrackingViewEvent(searchId: String?, routeID: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "listingtupleview", HashMap<String, Any?>().apply {
                put("uxEventType", "OnDisplay")
                put("page", "Search")
                put("searchId", searchId)
                put("routeId", routeID)
            }
        )
    }

    /**
     * The sort order string is added after the tags.
     */
    fun sendSortSelectType(sortName: String, order: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_sort_type", HashMap<String, Any?>().apply {
                put("type", sortName)
                put("uxEventType", "OnClick")
                put("page", "Search")
                put("order", order)
            }
        )
    }

    /**
     * apply changes the caller's own map, so after the call it holds uxEventType and page too, and
     * any values it had for those keys are overwritten.
     */
    fun sendCollapseRTCEvent(map: HashMap<String, Any>) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_collapse_rtc",
            map.apply {
                put("uxEventType", "OnClick")
                put("page", "Search")
            }
        )
    }

    /**
     * Changes the caller's map the same way as sendCollapseRTCEvent, with the openScreen tag.
     */
    fun sendExpandRTCEvent(map: HashMap<String, Any>) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_expand_rtc",
            map.apply {
                put("uxEventType", "openScreen")
                put("page", "Search")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendNextDOJEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_next_date", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "Search"
            )
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendPrevDOJEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_prev_date", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "Search"
            )
        )
    }

    /**
     * The name is forwarded unchanged.
     */
    fun sendRTCAvailableEvent(name: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_rtc_available", HashMap<String, Any?>().apply {
                put("name", name)
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
    }

    /**
     * Adds the tags into the caller's map in place, as sendCollapseRTCEvent does.
     */
    fun sendRtcOfferClick(map: HashMap<String, Any>) {
        AnalyticsEngine.getInstance().pushEvent(
            "RTC_Offers_Tapped",
            map.apply {
                put("uxEventType", "OnClick")
                put("page", "Search")
            }
        )
    }

    fun sendFlexiSearchEvent(value: Int) {
        // The map is built but not sent
        HashMap<String, Any?>().apply {
            put("srpFlexiTicketServiceCount", value)
            put("uxEventType", "OnApiSuccess")
            put("page", "Search")
        }
    }
    /**
     * The count stays an Int under rescheduleSRPServiceCount.
     */
    fun sendRescheduleSrpLaunch(value: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            "reschedule_srp_launched", HashMap<String, Any?>().apply {
                put("rescheduleSRPServiceCount", value)
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
    }

    /**
     * The route string is forwarded unchanged as source_destination.
     */
    fun busSrpDeepLinkEvent(route: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_srp_launch_from_seo", HashMap<String, Any?>().apply {
                put("source_destination", route)
            }
        )
    }

    /**
     * All three values are forwarded unchanged.
     */
    fun sendSrpFilterPrimoTapEvent(source: String, destination: String, dateOfJourney: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "primo_filter_card_clicked", HashMap<String, Any?>().apply {
                put("sourceName", source)
                put("destinationName", destination)
                put("doj", dateOfJourney)
                put("uxEventType", "OnClick")
                put("page", "Search")
            }
        )

    }

    /**
     * Both the event name and the click action come from the caller.
     */
    fun sendSrpFiltersBottomSheetEvents(clickAction: String, eventName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            eventName, HashMap<String, Any?>().apply {
                put("click_action", clickAction)
            }
        )
    }

    /**
     * Carries the same fields as sendSrpFilterPrimoTapEvent, tagged OnApiSuccess.
     */
    fun sendSrpPrimoExpEvent(source: String, destination: String, dateOfJourney: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "triple5Display", HashMap<String, Any?>().apply {
                put("sourceName", source)
                put("destinationName", destination)
                put("doj", dateOfJourney)
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendGenericSurveyCardViewEvent() {
        AnalyticsEngine.getInstance().pushEvent("GenericSurveyCardViewed")
    }
    /**
     * Name-only event.
     */
    fun sendGenericSurveyCardClickEvent() {
        AnalyticsEngine.getInstance().pushEvent("GenericSurveyCardClicked")
    }
    /**
     * Sends to EventSource.CLM alone and includes the user's primary email and mobile number, as
     * AuthUtils returns them at call time; the view flag is Y and the click flag is N.
     */
    fun sendPassInFunnelFilterCardViewEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM, "search_complete_buspass_filter_view", HashMap<String, Any?>().apply {
                put("Email_Id", AuthUtils.getPrimaryEmail())
                put("Phone_Number", AuthUtils.getMobileNumber())
                put("BusPass_Filter_Card_View", "Y")
                put("BusPass_Filter_Card_Click", "N")
                put("Channel", "Android")
            }
        )
    }
    /**
     * Same fields as the view event, with both flags set to Y.
     */
    fun sendPassInFunnelFilterCardClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM, "search_complete_buspass_filter_click", HashMap<String, Any?>().apply {
                put("Email_Id", AuthUtils.getPrimaryEmail())
                put("Phone_Number", AuthUtils.getMobileNumber())
                put("BusPass_Filter_Card_View", "Y")
                put("BusPass_Filter_Card_Click", "Y")
                put("Channel", "Android")
            }
        )
    }
    /**
     * Shares its only key with sendNewUserStrikeThroughPriceFailed; the event name tells applied
     * from failed.
     */
    fun sendNewUserStrikeThroughPriceApplied(label: String?) {
        AnalyticsEngine.getInstance().pushEvent("StrikethroughOfferApplied", HashMap<String, Any?>().apply {
            put("new_user_strike_through_offer_applied", label)
        })
    }

    /**
     * Uses the same applied key as the success event, and the label may be null.
     */
    fun sendNewUserStrikeThroughPriceFailed(label: String?) {
        AnalyticsEngine.getInstance().pushEvent("StrikethroughOfferFailed", HashMap<String, Any?>().apply {
            put("new_user_strike_through_offer_applied", label)
        })
    }
    /**
     * Shares its key with the other strike-through display events; the event name identifies the
     * screen.
     */
    fun sendSLNewUserStrikeThroughPrice(label: String?) {
        AnalyticsEngine.getInstance().pushEvent("SLStrikeThroughPriceDisplayed", HashMap<String, Any?>().apply {
            put("new_user_strike_through_price", label)
        })
    }

    /**
     * Search-list variant of the strike-through display event.
     */
    fun sendSRPNewUserStrikeThroughPrice(label: String?) {
        AnalyticsEngine.getInstance().pushEvent("SRPStrikeThroughPriceDisplayed", HashMap<String, Any?>().apply {
            put("new_user_strike_through_price", label)
        })
    }
    /**
     * Customer info variant of the strike-through display event.
     */
    fun sendCustInfoNewUserStrikeThroughPrice(label: String?) {
        AnalyticsEngine.getInstance().pushEvent("CustInfoSRPStrikeThroughPriceDisplayed", HashMap<String, Any?>().apply {
            put("new_user_strike_through_price", label)
        })
    }
    /**
     * Sends an empty non-null map.
     */
    fun sendRGClicked(){
        AnalyticsEngine.getInstance().pushEvent(
            "RGClicked",HashMap<String,Any>())
    }
    /**
     * Sends an empty non-null map.
     */
    fun sendRGDisplayed(){
        AnalyticsEngine.getInstance().pushEvent(
            "RGDisplayed",HashMap<String,Any>())
    }

    /**
     * Part of a family sharing cust_info_click_event, told apart by cust_info_clicks; each member
     * adds the Pokus add-on variant and the user type read at call time.
     */
    fun sendRGCheckedOrUnchecked(isChecked: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            "cust_info_click_event", HashMap<String,Any?>().apply {
                put("cust_info_clicks","rGCheckedUnchecked")
                if(isChecked){
                    put("cust_info_values","Checked")
                }else{
                    put("cust_info_values","Unchecked")
                }
                put("variantName",Pokus.getNewUserAddonABVariant())
                put("userType",AuthUtils.getUserType())
            })
    }
    /**
     * Records whether the add-on was selected at proceed, as "Yes" or "No".
     */
    fun sendRGSelectedOnProceed(isSelected:Boolean){
        AnalyticsEngine.getInstance().pushEvent(
            "cust_info_click_event", HashMap<String,Any?>().apply {
                put("cust_info_clicks","proceededWithRG")
                if(isSelected){
                    put("cust_info_values","Yes")
                }else{
                    put("cust_info_values","No")
                }
                put("variantName",Pokus.getNewUserAddonABVariant())
                put("userType",AuthUtils.getUserType())
            })
    }
    /**
     * Records whether the add-on was shown at proceed, as "Yes" or "No".
     */
    fun sendRGDisplayedOnProceed(isRGShown:Boolean){
        AnalyticsEngine.getInstance().pushEvent(
            "cust_info_click_event", HashMap<String,Any?>().apply {
                put("cust_info_clicks","wasRGShownOnCI")
                if(isRGShown){
                    put("cust_info_values","Yes")
                }else{
                    put("cust_info_values","No")
                }
                put("variantName",Pokus.getNewUserAddonABVariant())
                put("userType",AuthUtils.getUserType())
            })
    }
    /**
     * Encodes two flags in one value: not shown gives "No" whatever isOptIn is, and shown gives
     * "Yes_Checked" or "Yes_Unchecked" depending on isOptIn.
     */
    fun sendRGDisplayedCustInfoLoad(isRGShownToUser:Boolean,isOptIn:Boolean){
        AnalyticsEngine.getInstance().pushEvent(
            "cust_info_click_event", HashMap<String,Any?>().apply {
                put("cust_info_clicks","isRGShownOnLoad")
                if(!isRGShownToUser){
                    put("cust_info_values","No")
                }else{
                    if(isOptIn)
                        put("cust_info_values","Yes_Checked")
                    else
                        put("cust_info_values","Yes_Unchecked")
                }
                put("variantName",Pokus.getNewUserAddonABVariant())
                put("userType",AuthUtils.getUserType())
            })
    }
    /**
     * Shares one event name with the other currency switch methods; srp_clicks tells them apart.
     */
    fun currencySwitchPopupShown() {
        AnalyticsEngine.getInstance().pushEvent("inFunnelCurrencySwitcher", HashMap<String, Any>().apply {
            put("srp_clicks", "Pop-up Shown")
        })
    }
    /**
     * The currency value is read from App at the moment of the click.
     */
    fun currencySwitchContinueClicked() {
        AnalyticsEngine.getInstance().pushEvent("inFunnelCurrencySwitcher", HashMap<String, Any>().apply {
            put("srp_clicks", "Continue Selected")
            put("srp_values", App.getAppCurrencyUnicode())
        })
    }
    /**
     * The dismiss type goes out under srp_values.
     */
    fun currencySwitchPopupClosed(type: String) {
        AnalyticsEngine.getInstance().pushEvent("inFunnelCurrencySwitcher", HashMap<String, Any>().apply {
            put("srp_clicks", "Dismissed")
            put("srp_values", type)
        })
    }

    /**
     * The label may be null and is kept as a null value.
     */
    fun sendCoTravellersIDInformationVisible(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "co_travellers_ID_visible", HashMap<String, Any?>().apply {
                put("co_traveller_ID_status", label)
            }
        )
    }

    /**
     * Same key as sendCoTravellersIDInformationVisible under a pre-filled event name.
     */
    fun sendCoTravellersIDInformationPreFilled(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "co_travellers_ID_pre_filled", HashMap<String, Any?>().apply {
                put("co_traveller_ID_status", label)
            }
        )
    }

    /**
     * The label may be null.
     */
    fun sendPhoneNumber_PreFilled(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "custInfo_phonenum_pre_filled", HashMap<String, Any?>().apply {
                put("phoneNum_pre_filled", label)
            }
        )
    }
    /**
     * The value stays an Int under pers.
     */
    fun sendPerzSortEvent(value: Int) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_pers_sort", HashMap<String, Any?>().apply {
                put("pers", value)
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
    }

    /**
     * The details string is forwarded unchanged.
     */
    fun sendCustInfoPrefillEvent(value: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_prefill_details", HashMap<String, Any?>().apply {
                put("details", value)
                put("uxEventType", "OnApiSuccess")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * isRead is fixed to "Yes".
     */
    fun sendCustInfoTncClick() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_read_tnc", HashMap<String, Any?>().apply {
                put("isRead", "Yes")
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * Carries a fixed screen name with the display tag.
     */
    fun sendNoSLDisplayed() {
        AnalyticsEngine.getInstance().pushEvent(
            "SeatLayoutCountScreenDisplayed", HashMap<String, Any?>().apply {
                put("screenName", "SeatLayout")
                put("uxEventType", "OnDisplay")
                put("page", "SeatLayout")
            }
        )
    }

    /**
     * Tagged OnDisplay like sendNoSLDisplayed, differing only in event name.
     */
    fun sendNoSLClicked() {
        AnalyticsEngine.getInstance().pushEvent(
            "SeatCountClicked", HashMap<String, Any?>().apply {
                put("screenName", "SeatLayout")
                put("uxEventType", "OnDisplay")
                put("page", "SeatLayout")
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendGftScreenDisplayed() {
        AnalyticsEngine.getInstance().pushEvent(
            "gft_screen_displayed"
        )
    }

    /**
     * The redirection value is the only property.
     */
    fun sendGftRebookSelected(gftRedirection: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "gft_rebook_selected", HashMap<String, Any?>().apply {
                put("gftRedirection", gftRedirection)
                put("gftRedirection", gftRedirection)
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendGftRebookConfirmed() {
        AnalyticsEngine.getInstance().pushEvent(
            "gft_rebook_confirmed"
        )
    }

    /**
     * The three names are the only properties; no tags are attached.
     */
    fun sendGftBusSelectedEvent(srcName: String, destName: String, operatorName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "gft_rebook_choose_bus", HashMap<String, Any?>().apply {
                put("sourceName", srcName)
                put("destinationName", destName)
                put("operatorName", operatorName)

            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendGftRefundSelected() {
        AnalyticsEngine.getInstance().pushEvent(
            "gft_refund_selected"
        )
    }

    /**
     * Name-only event.
     */
    fun sendGftRefundConfirmed() {
        AnalyticsEngine.getInstance().pushEvent(
            "gft_refund_confirmed"
        )
    }

    /**
     * mode and category name are forwarded, the category under product.
     */
    fun sendCategoryRailsClickEvent(categoryName: String, mode: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_click_rail", HashMap<String, Any?>().apply {
                put("mode", mode)
                put("product", categoryName)
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRailsCategoryAddedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_tile_rail", hashMapOf(
                "uxEventType" to "OnScreenLoad",
                "page" to "Home"
            )
        )
    }

    /**
     * The category name goes under product.
     */
    fun sendCategoryAddedEvent(categoryName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_category_added", HashMap<String, Any?>().apply {
                put("product", categoryName)
                put("uxEventType", "OnScreenLoad")
                put("page", "Home")
            }
        )
    }

    /**
     * Same keys as sendCategoryRailsClickEvent under the header event name.
     */
    fun sendCategoryClickEvent(categoryName: String, mode: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_header", HashMap<String, Any?>().apply {
                put("mode", mode)
                put("product", categoryName)
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * Joins the filter titles with commas, so titles "AC" and "Sleeper" give "AC,Sleeper"; a null
     * or empty list leaves the builder empty.
     */
    fun sendBusContextualFilterDisplay(userType: String?, contextualFilterType: String?, filterCategoryList: List<ContextualFilter>?) {
        val sb = StringBuilder()
        if (filterCategoryList != null && filterCategoryList.isNotEmpty()) {
            var valueSeparator = ""
            filterCategoryList.forEach {
                sb.append(valueSeparator)
                sb.append(it.title)
                valueSeparator = ","
            }
        }
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_contextfilter_display", HashMap<String, Any?>().apply {
                // Null user or filter types become "".
                put("userType", userType ?: "")
                put("contextFilterType", contextualFilterType ?: "")
                put("filterCategory", sb)
                put("uxEventType", "OnApiSuccess")
                put("page", "Search")
            }
        )
    }

    fun sendBusContextualFilterApply(userType: String?, contextualFilterType: String?, filterCategory: String?) {
        // The map is built but not sent
        HashMap<String, Any?>().apply {
            put("userType", userType ?: "")
            put("contextFilterType", contextualFilterType ?: "")
            put("filterCategory", filterCategory ?: "")
            put("uxEventType", "OnClick")
            put("page", "Search")
        }
    }

    fun sendBusContextualFilterOops() {
        // The map is built but the event is sent without it
        HashMap<String, Any?>().apply {
            put("uxEventType", "OnApiFailure")
            put("page", "Search")
        }
        AnalyticsEngine.getInstance().pushEvent(
            "bus_search_contextfilter_oops"
        )
    }

    /**
     * Builds a return-trip payload with fixed screen, line and trip labels, plus the user type and
     * country ISO read at call time.
     */
    fun velreNiaReturnTripEvents(eventDescription: String, route: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "return_trip_nudge",
            hashMapOf(
                "screenName" to "BUS_BUDDY",
                "velreNia_clicks" to eventDescription,
                "lob" to "Bus",
                "trip_type" to "return trip",
                "source_destination" to route,
                "userType" to AuthUtils.getUserType(),
                "selected_country" to AppUtils.getAppCountryISO()
            )
        )
    }

    /**
     * Sends the fixed install_clicked=Yes and the Home screen-load tag.
     */
    fun sendSafetyAuditCardViewedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_card_viewed",
            HashMap<String, Any>().apply {
                put("install_clicked", "Yes")
                put("uxEventType", "OnScreenLoad")
                put("page", "Home")
            }
        )
    }

    /**
     * The donation type is the only caller-supplied value.
     */
    fun sendSafetyAuditCompletedEvent(donationType: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_completed",
            HashMap<String, Any>().apply {
                put("donation", donationType)
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendSafetyAuditWalletSectionViewedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_wallet_section_viewed",
            HashMap<String, Any>().apply {
                put("uxEventType", "OnScreenLoad")
                put("page", "Home")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendSafetyAuditWalletViewedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_wallet_viewed",
            HashMap<String, Any>().apply {
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendSafetyAuditCouponViewedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_coupon_viewed",
            HashMap<String, Any>().apply {
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * The action and both city names are forwarded unchanged.
     */
    fun sendSafetyAuditQuestionionnairSubmitEvent(action: String, source: String, dest: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_questionnaire_submit",
            HashMap<String, Any?>().apply {
                put("action", action)
                put("source", source)
                put("destination", dest)
                put("uxEventType", "OnClick")
                put("page", "Home")
            }
        )
    }

    /**
     * Carries the same fixed install_clicked flag as the card-view event.
     */
    fun sendSafetyAuditImageUploadViewedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_upload_viewed",
            HashMap<String, Any>().apply {
                put("install_clicked", "Yes")
                put("uxEventType", "OnScreenLoad")
                put("page", "Home")
            }
        )
    }

    /**
     * Carries both city names with the screen-load tag.
     */
    fun sendSafetyAuditQuestionViewedEvent(source: String, dest: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "safety_audit_question_viewed",
            HashMap<String, Any?>().apply {
                put("source", source)
                put("destination", dest)
                put("uxEventType", "OnScreenLoad")
                put("page", "Home")
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendSabseSastaCampaignShownEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "CSS_Campaign_SRP_Shown"
        )
    }

    /**
     * The hour comes from the device calendar at call time, in the range 0 to 23, so an event at
     * 9:30 pm reports 21; daysDiff stays a Long.
     */
    fun sendSabseSastaCampaignEvent(daysDiff: Long) {
        AnalyticsEngine.getInstance().pushEvent(
            "CSS_Campaign_SRP_Loaded",
            HashMap<String, Any>().apply {
                put("hourOfTheDay", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                put("daysDiff", daysDiff)
            }
        )
    }

    /**
     * Destination counterpart of sendBusHomeSourceCitySelectEvent, without the shared tags.
     */
    fun sendBusHomeDestCitySelectEvent(city: String, type: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_home_dest_city", HashMap<String, Any?>().apply {
                put("city", city)
                put("category", type)
            }
        )
    }

    /**
     * rating defaults to -1, which means no rating, and the rating key is left out; any other
     * value, including 0, is sent.
     */
    fun sendNPSEvent(UUID: String, rating: Int = -1, eventName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            eventName,
            HashMap<String, Any?>().apply {
                put("uuid", UUID)
                put("channel", "Android")
                if (rating != -1) {
                    put("rating", rating)
                }
            }
        )
    }

    fun srcCitySelectionRecentSearchViewEvent() {
        // The map is built but the event is sent without it
        HashMap<String, Any?>().apply {
            put("uxEventType", "OnScreenLoad")
            put("page", "CitySelectionScreen")
        }
        AnalyticsEngine.getInstance().pushEvent(
            "source_recent_city_view"
        )
    }

    fun desCitySelectionRecentSearchViewEvent() {
        // The map is built but the event is sent without it
        HashMap<String, Any?>().apply {
            put("uxEventType", "OnScreenLoad")
            put("page", "CitySelectionScreen")
        }
        AnalyticsEngine.getInstance().pushEvent(
            "dest_recent_city_view"
        )
    }

    /**
     * The sign-in status is chosen from AuthUtils at call time; category holds the
     * BusinessUnit.BUS value itself, and isMriConsumed is the fixed string "TRUE".
     */
    fun sendProfileVideoTabClicked() {
        AnalyticsEngine.getInstance().pushEvent(
            "redTv", HashMap<String, Any?>().apply {
                put("redtv_clicks", "videos tab clicked")
                put("screenName", "My Account")
                if (AuthUtils.isUserSignedIn()) {
                    put("signin_status", "LoggedIn")
                } else {
                    put("signin_status", "Guest")
                }
                put("category", BusinessUnit.BUS)
                put("isMriConsumed", "TRUE")
                put("userType", AuthUtils.getUserType())
                put("uxEventType", "OnClick")
                put("page", "Profile")
            }
        )
    }

    /**
     * AmenitiesAvailable is "Yes" only for a non-null, non-empty list; BO_PhotosAvailable is "Yes"
     * when selectedBusData.p42.busImageCount is above 0.
     */
    fun sendBusDetailsAmenitiesPhotoEvent(selectedBusData: BusData) {
        AnalyticsEngine.getInstance().pushEvent(
            "Bus_Amenities_Photos", HashMap<String, Any>().apply {
                put("uxEventType", "OnScreenLoad")
                put("page", "SeatLayout")
                put("AmenitiesAvailable", if(selectedBusData.amenitiesList != null && selectedBusData.amenitiesList.size > 0){"Yes"}else{"No"})
                put("BO_PhotosAvailable", if (selectedBusData.p42.busImageCount > 0) {"Yes"}else{"No"})
                put("category", "Bus Detail Screen")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendBusDetailsTopOperatorImageClick() {
        AnalyticsEngine.getInstance().pushEvent(
            "BusDetailsViewAllImageClick", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "SeatLayout"
            )
        )
    }
    /**
     * Tagged SwipeDown, with a fixed isClicked=Yes.
     */
    fun sendBusDetailScreenSwipeDownEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_bus_details_close", HashMap<String, Any>().apply {
                put("uxEventType","SwipeDown")
                put("page","SeatLayout")
                put("isClicked","Yes")
            }
        )
    }
    /**
     * Fixed flag with the screen-load tag.
     */
    fun sendBusDetailsMoreAmenitiesEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_all_amenities", hashMapOf(
                "isAllAmenitiesClicked" to "Yes",
                "uxEventType" to "OnScreenLoad",
                "page" to "SeatLayout"
            )
        )
    }
    /**
     * Fixed isClicked flag with the click tag.
     */
    fun sendBusDetailsViewAllReviewsEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_all_reviews", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "SeatLayout",
                "isClicked" to "Yes"
            )
        )
    }

    /**
     * The caller names the event; the variant comes from Pokus and the user type from AuthUtils at
     * call time.
     */
    fun sendSRPAbEvent(eventName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            eventName, HashMap<String, Any?>().apply {
                put("variantName", Pokus.getSrpTupleLiftVariant())
                put("userType", AuthUtils.getUserType())
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendBusPassInterstitialCardView() {
        AnalyticsEngine.getInstance().pushEvent(
            "buspass_interstitial_card_view"
        )
    }
    /**
     * Name-only event.
     */
    fun sendBusPassInterstitialCardClick() {
        AnalyticsEngine.getInstance().pushEvent(
            "buspass_interstitial_card_click"
        )
    }

    /**
     * The action goes under srp_clicks.
     */
    fun SRPWalletCardEvents(action: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "srp_click_event", HashMap<String, Any?>().apply {
                put("srp_clicks", action)
            }
        )
    }

    /**
     * The label may be null.
     */
    fun SendWFTScreenChatCliked(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "FScreenChatClicked", HashMap<String, Any?>().apply {
                put("chat_clicked", label)
            }
        )
    }

    /**
     * The reschedule flag stays a Boolean next to the launch source.
     */
    fun velreNiaLaunched(sourceType: String, reschedulable: Boolean, launchTime: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_launch", HashMap<String, Any?>().apply {
                put("is_ticket_reschedule_available", reschedulable)
                put("sourceType", sourceType)
                put("Bus_buddy_launch_time", launchTime ?: "")
                put("uxEventType", "OnScreenLoad")
                put("page", "VelreNia")
            }
        )
    }

    /**
     * Shares its keys with the displayed variant below.
     */
    fun oopsAlternateDojClickedEvent(lobType: String, routeData: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "Alternate_DOJ_Clicked", HashMap<String, Any?>().apply {
                put("LOBType", lobType)
                put("source_destination", routeData)
            }
        )
    }

    /**
     * Same keys as the click event under a shown event name.
     */
    fun oopsAlternateDojsDisplayedEvent(lobType: String, routeData: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "Alternate_DOJs_shown", HashMap<String, Any?>().apply {
                put("LOBType", lobType)
                put("source_destination", routeData)
            }
        )
    }

    /**
     * Uses the key LOBSwitch rather than LOBType.
     */
    fun oopsAlternateDojsTabSwitchEvent(lobType: String, routeData: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "Alternate_DOJ_tab_switch", HashMap<String, Any?>().apply {
                put("LOBSwitch", lobType)
                put("source_destination", routeData)
            }
        )
    }

    /**
     * A null tab type becomes "".
     */
    fun sendBusDetailBPDPTapEvent(tagType: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_select_bp_dp", HashMap<String, Any?>().apply {
                put("action", "tap")
                put("tabType", tagType ?: "")
                put("boardingDroppingSelected", "Yes")
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            }
        )
    }

    /**
     * The only properties are the two city names.
     */
    fun sendBusPassInFunnelFilterCardClickEvent(srcName: String, destName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "pass_inline_srp_filter_click", HashMap<String, Any?>().apply {
                put("sourceName", srcName)
                put("destinationName", destName)
            }
        )
    }

    /**
     * View counterpart with the same city keys.
     */
    fun sendBusPassInFunnelFilterCardViewEvent(srcName: String, destName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "pass_inline_srp_filter_view", HashMap<String, Any?>().apply {
                put("sourceName", srcName)
                put("destinationName", destName)
            }
        )
    }

    /**
     * reschedule_clicked is fixed to "Yes".
     */
    fun sendBusRescheduleTicketTapEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_buddy_reschedule_ticket_tap", hashMapOf(
                "reschedule_clicked" to "Yes",
                "uxEventType" to "OnApiSuccess",
                "page" to "VelreNia"
            )
        )
    }

    /**
     * pageSource is the fixed string "velreNia".
     */
    fun sendCrowdSourceResponseShownEvent(questionType: String, timeWindow: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "crowdSourceFeedbackShown", HashMap<String, Any?>().apply {
                put("pageSource", "velreNia")
                put("questionType", questionType)
                put("timeWindow", timeWindow)
            }
        )
    }

    /**
     * Adds the feedback response to the same keys as the shown event.
     */
    fun sendCrowdSourceResponseSubmitEvent(questionType: String, feedbackResponse: String, timeWindow: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "crowdSourceFeedbackResponse", HashMap<String, Any?>().apply {
                put("pageSource", "velreNia")
                put("questionType", questionType)
                put("feedbackResponse", feedbackResponse)
                put("timeWindow", timeWindow)
            }
        )
    }

    /**
     * The option type goes under options.
     */
    fun sendCustInfoCheckedEvent(type: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_checked_options", HashMap<String, Any?>().apply {
                put("options", type)
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * The edit value goes under editDetails.
     */
    fun sendCustInfoCoPassengerEditEvent(value: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_passenger_edit", HashMap<String, Any?>().apply {
                put("editDetails", value)
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceAB() {
        AnalyticsEngine.getInstance().pushEvent("CustInfoInsAB")
    }

    /**
     * Generic event with the INSURANCE_AB constant as its category.
     */
    fun sendCustInfoInsuranceABGenericEvents(action: String?, label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            GENERIC_EVENT_NAME, HashMap<String, Any?>().apply {
                put("category", INSURANCE_AB)
                put("action", action)
                put("label", label)
            }
        )
    }

    /**
     * The name may be null.
     */
    fun sendCustInfoInsuranceDisplayEvents(name: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "Insurance_display", HashMap<String, Any?>().apply {
                put("name", name)
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceErrorAB() {
        AnalyticsEngine.getInstance().pushEvent("ErrorInsAB")
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceNoTappedAfterErrorAB() {
        AnalyticsEngine.getInstance().pushEvent("NoTappedAfterErrorInsAB")
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceNoTappedBeforeErrorAB() {
        AnalyticsEngine.getInstance().pushEvent("NoTappedBeforeErrorInsAB")
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceProceedToPaymentAB() {
        AnalyticsEngine.getInstance().pushEvent("ProceedToPaymentInsAB")
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceTyLaunchAB() {
        AnalyticsEngine.getInstance().pushEvent("TYLaunchInsAB")
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceYesTappedAfterErrorAB() {
        AnalyticsEngine.getInstance().pushEvent("YesTappedAfterErrorInsAB")
    }

    /**
     * Name-only event.
     */
    fun sendCustInfoInsuranceYesTappedBeforeErrorAB() {
        AnalyticsEngine.getInstance().pushEvent("YesTappedBeforeErrorInsAB")
    }

    /**
     * The payload holds only the fixed cust_info_clicks value.
     */
    fun sendCustInfoMealClickedEvent(value: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "cust_info_click_event", HashMap<String, Any?>().apply {
                put("cust_info_clicks", "MealOptionClicked")
            }
        )
    }

    /**
     * The payload holds only the fixed cust_info_clicks value.
     */
    fun sendCustInfoMealDisplayedEvent(value: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "cust_info_click_event", HashMap<String, Any?>().apply {
                put("cust_info_clicks", "MealOptionDisplayed")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendCustInfoNewWhatsappCheckedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "custinfo_whatsapp_optin", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "CustInfo"
            )
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendCustInfoNewWhatsappUnCheckedEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "custinfo_whatsapp_optout", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "CustInfo"
            )
        )
    }

    /**
     * Same key as sendCustInfoCheckedEvent under the unchecked event name.
     */
    fun sendCustInfoUncheckedEvent(type: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_unchecked_options", HashMap<String, Any?>().apply {
                put("options", type)
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * The filter id and position are converted to strings, so 12 arrives as "12".
     */
    fun sendDealsFilterCardTapEvent(
        source: String, destination: String, dateOfJourney: String, filterType: String,
        filterId: Int, filterPosition: Int, filterView: String
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "deals_filter_card_clicked", HashMap<String, Any?>().apply {
                put("sourceName", source)
                put("destinationName", destination)
                put("doj", dateOfJourney)
                put("filterType", filterType)
                put("filterId", filterId.toString())
                put("filterPosition", filterPosition.toString())
                put("filterView", filterView)
            }
        )
    }

    /**
     * List toString gives a bracketed form such as "[Rebook, Refund]".
     */
    fun sendGFTButtonsDisplayEvent(arrayList: ArrayList<String>) {
        AnalyticsEngine.getInstance().pushEvent(
            "GFTButtonsDisplayed", HashMap<String, Any?>().apply {
                put("GFT_CTA_Button", arrayList.toString())
                put("uxEventType", "OnDisplay")
                put("page", "GFTScreen")
            }
        )
    }

    /**
     * The label may be null.
     */
    fun sendGFTFinalScreenDisplay(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "GFTFinalScreenDisplayed", HashMap<String, Any?>().apply {
                put("screen_display", label)
            }
        )
    }

    /**
     * Same key as the final-screen event.
     */
    fun sendGFTInterimScreenDisplay(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "GFTInterimScreenDisplayed", HashMap<String, Any?>().apply {
                put("screen_display", label)
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendGFTRebookClick() {
        AnalyticsEngine.getInstance().pushEvent(
            "RebookClicked", hashMapOf("uxEventType" to "OnClick", "page" to "GFTScreen")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendGFTRebookConfirmClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RebookConfirmClicked", hashMapOf("uxEventType" to "OnClick", "page" to "GFTScreen")
        )
    }

    /**
     * Tagged OnApiFailure.
     */
    fun sendGFTRebookFailureEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RebookFailure", hashMapOf("uxEventType" to "OnApiFailure", "page" to "GFTScreen")
        )
    }

    /**
     * Tagged OnDisplay.
     */
    fun sendGFTRebookIntermediatePopUpEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RebookIntermediateScreenPopupSeen", hashMapOf("uxEventType" to "OnDisplay", "page" to "GFTScreen")
        )
    }

    /**
     * Tagged with the SeatLayout page rather than GFTScreen.
     */
    fun sendGFTRebookSeatLayoutEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RebookSeatLayoutDisplayed", hashMapOf("uxEventType" to "OnScreenLoad", "page" to "SeatLayout")
        )
    }

    /**
     * Tagged OnApiSuccess.
     */
    fun sendGFTRebookSuccessEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RebookSuccess", hashMapOf("uxEventType" to "OnApiSuccess", "page" to "GFTScreen")
        )
    }

    /**
     * Uses the GFTRefund page.
     */
    fun sendGFTRefundAddAccountEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundAddAccountClicked", hashMapOf("uxEventType" to "OnClick", "page" to "GFTRefund")
        )
    }

    /**
     * Uses the GFTScreen page.
     */
    fun sendGFTRefundClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundClicked", hashMapOf("uxEventType" to "OnClick", "page" to "GFTScreen")
        )
    }

    /**
     * Tagged OnDisplay on GFTRefund.
     */
    fun sendGFTRefundNeftDetailsEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "NEFTDetailsDisplayed", hashMapOf("uxEventType" to "OnDisplay", "page" to "GFTRefund")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendGFTRefundNeftGoBackScreenEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundNeftGoBack", hashMapOf("uxEventType" to "OnClick", "page" to "GFTRefund")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendGFTRefundSaveSubmitEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundSaveSubmitClicked", hashMapOf("uxEventType" to "OnClick", "page" to "GFTRefund")
        )
    }

    /**
     * Uses the RefundStatus page.
     */
    fun sendGFTRefundStatusScreenEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundStatusScreenDisplayed", hashMapOf("uxEventType" to "OnScreenLoad", "page" to "RefundStatus")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendGFTRefundSubmitEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundSubmitClicked", hashMapOf("uxEventType" to "OnClick", "page" to "GFTRefund")
        )
    }

    /**
     * Tagged OnApiSuccess.
     */
    fun sendGFTRefundSubmitSuccessEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "RefundSubmitSuccess", hashMapOf("uxEventType" to "OnApiSuccess", "page" to "GFTRefund")
        )
    }

    /**
     * The label may be null.
     */
    fun sendGFTScreenChatCliked(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "GFTScreenChatClicked", HashMap<String, Any?>().apply {
                put("chat_clicked", label)
            }
        )
    }

    /**
     * The label may be null.
     */
    fun sendGFTTimerDisplayed(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "GFTScreenTimerDisplayed", HashMap<String, Any?>().apply {
                put("timer_display", label)
            }
        )
    }

    /**
     * The change type is forwarded unchanged.
     */
    fun sendHelpSelectBpDpPointEvent(changeType: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_bp_dp_change_click", HashMap<String, Any?>().apply {
                put("changeType", changeType)
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendLoginBannerShown() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_logged_in_banner", hashMapOf("uxEventType" to "OnClick", "page" to "CustInfo")
        )
    }

    /**
     * action and status are fixed.
     */
    fun sendLoginDoneEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_logged_in", HashMap<String, Any?>().apply {
                put("action", "done")
                put("status", "Yes")
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * action and the login flag are fixed.
     */
    fun sendLoginTapEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_custInfo_login", HashMap<String, Any?>().apply {
                put("action", "tap")
                put("isLoginClicked", "Yes")
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * Carries a tag but no page key.
     */
    fun sendNEFTBackButtonClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "neftBackButtonClicked", hashMapOf("uxEventType" to "OnClick")
        )
    }

    /**
     * The status goes under velreNia_values, and no page key is set.
     */
    fun sendNEFTBankDetailsSubmittedEvent(status: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "neftSubmitBankDetailsClicked", HashMap<String, Any?>().apply {
                put("uxEventType", "OnClick")
                put("velreNia_values", status)
            }
        )
    }

    /**
     * impressions is fixed to 1, and onPhotoClicked is added only when type equals "Clicked"
     * exactly, including case.
     */
    fun sendOperatorPhotosAppearEvent(type: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_operator_photo", HashMap<String, Any?>().apply {
                put("impressions", 1)
                put("eventType", type)
                put("uxEventType", "OnClick")
                put("page", "SeatLayout")
                if (type == "Clicked") {
                    put("onPhotoClicked", "Yes")
                }
            }
        )
    }

    /**
     * The login flag becomes SignedinUser or GuestUser under UserType.
     */
    fun sendPre_registerNotifyEvent(src_dest_doj: String, initiatedDate: String, isLoggedInUser: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            "NotfiyMeClicked", HashMap<String, Any?>().apply {
                put("Source-Destination-DOJ", src_dest_doj)
                put("DOI", initiatedDate)
                if (isLoggedInUser) {
                    put("UserType", "SignedinUser")
                } else {
                    put("UserType", "GuestUser")
                }
                put("uxEventType", "OnClick")
                put("page", "busSearch")
            }
        )
    }

    /**
     * The rating may be null.
     */
    fun sendPreviouslyBookedViewedSRPEvent(busRating: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "previouslyBookedViewedSRP", HashMap<String, Any?>().apply {
                put("busRating", busRating)
            }
        )
    }

    /**
     * Sends an empty map.
     */
    fun sendPreviouslybookedBusClicked() {
        AnalyticsEngine.getInstance().pushEvent("PreviouslyBookedBusClicked", HashMap<String, Any?>())
    }

    /**
     * Sends an empty map.
     */
    fun sendPreviouslybookedBusDisplayed() {
        AnalyticsEngine.getInstance().pushEvent("PreviouslyBookedBusDisplayed", HashMap<String, Any?>())
    }

    /**
     * Shares the rtrRedemption name with the view event; rtrRedemptionAction tells them apart.
     */
    fun sendRTRUnlockedTupleClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "rtrRedemption", hashMapOf(
                "rtrRedemptionAction" to "RTRUnlockedPageTupleClicked",
                "tupleType" to "rtrTupleUnlocked"
            )
        )
    }

    /**
     * Sets only the action value.
     */
    fun sendRTRUnlockedTupleViewEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "rtrRedemption", hashMapOf("rtrRedemptionAction" to "RTRUnlockedSRPLoaded")
        )
    }

    /**
     * Both values may be null.
     */
    fun sendRescheduleComponentDisplayed(reschedulable: String?, refundable: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "RescheduleComponentDisplayed", HashMap<String, Any?>().apply {
                put("reschedulable", reschedulable)
                put("refundable", refundable)
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedViewVoucherEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "viewvoucherclicked", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedVoucheRedBusClickEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "redbushelpclicked", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedVoucherBottombannerDisplayEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "paymentbottombannerdiplayed", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedVoucherCompletedPaymentEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "ihavecompletedmypaymentclicked", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * The detail type is forwarded unchanged.
     */
    fun sendRevampedVoucherCopiedClipboardEvent(detailType: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "copied", HashMap<String, Any?>().apply {
                put("detailType", detailType)
                put("uxEventType", "OnClick")
                put("page", "Voucher")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedVoucherExpiredEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "voucherexpired", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedVoucherGetHelpEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "gethelpclicked", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * The payment method and order id are forwarded unchanged.
     */
    fun sendRevampedVoucherScreenEvent(paymentMethod: String, orderId: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "RevampedVoucherpagedisplayed", HashMap<String, Any?>().apply {
                put("PaymentMethod", paymentMethod)
                put("orderId", orderId)
                put("uxEventType", "OnDisplay")
                put("page", "Voucher")
            }
        )
    }

    /**
     * Carries only the tags.
     */
    fun sendRevampedVoucherViewDetailsEvent() {
        AnalyticsEngine.getInstance().pushEvent(
            "viewdetailsclicked", hashMapOf("uxEventType" to "OnClick", "page" to "Voucher")
        )
    }

    /**
     * Fixed isClosed flag.
     */
    fun sendReviewsViewed() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_seat_close_reviews", hashMapOf(
                "uxEventType" to "OnClick",
                "page" to "SeatLayout",
                "isClosed" to "Yes"
            )
        )
    }

    /**
     * The dismiss message goes under dismissAction.
     */
    fun sendRoundTripNudgeDismissedEvent(msg: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "returnTripNudgeDismissed", HashMap<String, Any?>().apply {
                put("dismissAction", msg)
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendRoundTripNudgeDisplayEvent() {
        AnalyticsEngine.getInstance().pushEvent("returnTripNudgeDisplayed")
    }

    /**
     * The version goes under variantName.
     */
    fun sendRoundTripNudgeViewEvent(version: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "roundTripNudgePokusVersion", HashMap<String, Any?>().apply {
                put("variantName", version)
            }
        )
    }

    /**
     * Name-only event.
     */
    fun sendRoundTripSelectDateTapEvent() {
        AnalyticsEngine.getInstance().pushEvent("returnTripNudgeSelectDateTap")
    }

    /**
     * The caller names the event; the default position of -1 leaves tuple_position out, and the
     * variant is read from Pokus on each call.
     */
    fun sendRtcRatingAbEvent(eventName: String, rtcName: String, pos: Int = -1) {
        AnalyticsEngine.getInstance().pushEvent(
            eventName, HashMap<String, Any?>().apply {
                if (pos != -1) {
                    put("tuple_position", pos)
                }
                put("variantName", Pokus.rtcRatingAbVariant)
                put("rtc", rtcName)
            }
        )
    }

    /**
     * The position arrives already as a string.
     */
    fun sendSrpTuplePositionEvent(pos: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "tupleclickposition", HashMap<String, Any?>().apply {
                put("tuple_position", pos)
            }
        )
    }

    /**
     * The CTA name goes under Name.
     */
    fun sendTenatativeFailureCTAclicked(ctaName: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "ctaclicked", HashMap<String, Any?>().apply {
                put("Name", ctaName)
                put("uxEventType", "OnClick")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * The error code goes under ErrorCode.
     */
    fun sendTentativeFailureDialogDisplayed(errorCode: String) {
        AnalyticsEngine.getInstance().pushEvent(
            "TentativeFailureBannerDisplayed", HashMap<String, Any?>().apply {
                put("ErrorCode", errorCode)
                put("uxEventType", "OnDisplay")
                put("page", "CustInfo")
            }
        )
    }

    /**
     * Booleans and counts keep their types, and connection details are added only when
     * connectingRoute is non-null.
     */
    fun sendTupleClickedEvent(
        tupleMatchType: String, isImageClick: Boolean, isStartsFrom: Boolean, isViaRoute: Boolean,
        connectingRoute: String?, isBpDpCountClick: Boolean, bpCount: Int, dpCount: Int
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            "tupleClick", HashMap<String, Any?>().apply {
                put("tupleMatchType", tupleMatchType)
                put("isImageClick", isImageClick)
                put("isBpDpCountClick", isBpDpCountClick)
                put("isStartsFrom", isStartsFrom)
                put("isViaRoute", isViaRoute)
                put("bpCount", bpCount)
                put("dpCount", dpCount)
                if (connectingRoute != null) {
                    put("srp_clicks", "tuple_click with connected services")
                    put("srp_values", connectingRoute)
                }
            }
        )
    }

    /**
     * Sends an empty map.
     */
    fun sendViewPolicyClicked() {
        AnalyticsEngine.getInstance().pushEvent("ViewPolicyClicked", HashMap<String, Any?>())
    }

    /**
     * The label may be null.
     */
    fun sendWFTScreenDisplay(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "WFTScreenDisplayed", HashMap<String, Any?>().apply {
                put("screen_display", label)
            }
        )
    }

    /**
     * The label goes under wft_rebook.
     */
    fun sendWFTTryAgain(label: String?) {
        AnalyticsEngine.getInstance().pushEvent(
            "WFTScreenRebookClicked", HashMap<String, Any?>().apply {
                put("wft_rebook", label)
            }
        )
    }

    /**
     * Carries a fixed isClicked flag.
     */
    fun summarySectionExpand() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_view_summary", hashMapOf(
                "isClicked" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * Mirror of summarySectionExpand under a hide event name.
     */
    fun summarySectionHide() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_hide_summary", hashMapOf(
                "isClicked" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    /**
     * Carries only a fixed flag.
     */
    fun walletOtherOptionSelected() {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_payment_check_other_wallet", hashMapOf(
                "checkedOtherWalletsClicked" to "Yes",
                "uxEventType" to "OnClick",
                "page" to "Payment"
            )
        )
    }

    companion object {
        const val UTM_EVENT_NAME = "smc_event"

        /**
         * Not a const, so JvmStatic gives Java callers a static getter; the generic methods here
         * share it and are told apart by their category.
         */
        @JvmStatic
        val GENERIC_EVENT_NAME = "bus_event"

        /**
         * Used as the category of sendCustInfoInsuranceABGenericEvents.
         */
        val INSURANCE_AB = "Insurance Mandatory AB"
    }
}
