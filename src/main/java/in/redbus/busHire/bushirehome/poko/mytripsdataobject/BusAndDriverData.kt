package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

/**
 * Gson matches JSON keys to these property names; odometer readings accept any JSON type.
 */
data class BusAndDriverData(
    val DriverAllocatedAt: String,
    val DriverMobile: String,
    val DriverName: String,
    val EndOdometerReading: Any,
    val QuoteCode: String,
    val StartOdometerReading: Any,
    val TripStatus: String,
    val vechileNumber: String
)
