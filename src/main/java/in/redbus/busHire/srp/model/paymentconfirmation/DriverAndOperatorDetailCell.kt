/*
 * Groups bus, driver, OTP and operator details, all nullable, into a payment confirmation cell
 * that reports type 2.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

class DriverAndOperatorDetailCell(val busAndDriverData: BusAndDriverData?, val otpData: OtpData?,val opName:String?,val opMail:String?,val opMobile:String?,val vehicleName:String?) :
    BasePaymentConfirmationCell() {
    override fun getCellType(): Int {
        return 2
    }
}
