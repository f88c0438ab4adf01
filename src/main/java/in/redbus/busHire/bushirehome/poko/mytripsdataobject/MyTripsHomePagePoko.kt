package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

/**
 * All three properties are non-null, and Error is Any with no narrower type.
 */
data class MyTripsHomePagePoko(
    val Error: Any,
    val Response: Response,
    val Status: Status
)
