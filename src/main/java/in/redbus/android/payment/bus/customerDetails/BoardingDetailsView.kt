/*
 * Declares two ways to fill a boarding details view: one takes only the travel detail, the other
 * also takes a fare breakup and an insurance remove listener.
 */
package `in`.redbus.android.payment.bus.customerDetails

import `in`.redbus.android.payment.common.FareBreakUp
import `in`.redbus.android.payment.common.InsuranceRemoveListner

interface BoardingDetailsView {
    fun setData(customerTravelDetail: CustomerTravelDetail?)
    fun setData(customerTravelDetail: CustomerTravelDetail?,fareBreakUp : FareBreakUp?, insuranceRemoveListner : InsuranceRemoveListner?)
}
