/*
 * Carries the return-leg choices of a round trip as one immutable value; being a @Parcelize
 * Parcelable, it can go into an Intent or Bundle without hand-written parceling code.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.search.BusData
import kotlinx.parcelize.Parcelize

/**
 * Only selectedBusData is required; the other five fields may be null, so readers must handle
 * their absence.
 */
@StabilityInferred(parameters = 0)
// Selected bus, cities, date and boarding/dropping points of the return leg of a round trip
@Parcelize
data class RoundTripReturnBookingInfo(
    val selectedBusData: BusData,
    val sourceCityData: CityData?,
    val destinationCityData: CityData?,
    val dateOfJourneyData: DateOfJourneyData?,
    val boardingPointData: BoardingPointData?,
    val droppingPointData: BoardingPointData?
) : Parcelable
