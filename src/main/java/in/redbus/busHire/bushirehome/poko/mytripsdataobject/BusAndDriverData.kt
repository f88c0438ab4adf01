/*
 * Holds a hired trip's bus and driver details as Gson reads them from JSON.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties bind only to JSON keys spelled exactly like the property name; odometer
 * readings are typed Any.
 */
data class BusAndDriverData(
    val DriverAllocatedAt: String,
    @SerializedName("DriverMobile") val driverMobile: String,
    @SerializedName("DriverName") val driverName: String,
    @SerializedName("EndOdometerReading") val endOdometerReading: Any,
    val QuoteCode: String,
    @SerializedName("StartOdometerReading") val startOdometerReading: Any,
    @SerializedName("TripStatus") val tripStatus: String,
    val vechileNumber: String
)
