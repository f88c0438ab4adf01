/*
 * Cell holding the start OTP and the start odometer reading, both kept as strings.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class StartOTPAndOdometerCell(val startOtp: String,
                                   val startOdometerReading: String) :
        BaseGPSTrackingCell() {
    override fun getCellType() = 8
}
