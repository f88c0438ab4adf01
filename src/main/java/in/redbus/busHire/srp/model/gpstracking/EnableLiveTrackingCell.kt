/*
 * Model for a GPS tracking list cell of type 14 that holds live-tracking flags.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class EnableLiveTrackingCell(
    var isLiveTrackingEnabled: Boolean
) : BaseGPSTrackingCell() {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it; it starts false on every instance, including copies.
     */
    var isWindowPermissionGranted = false

    override fun getCellType() = 14
}
