/*
 * Holds one voucher reminder record that Gson maps to and from JSON by the listed keys, with every
 * field private and reached only through the get and set functions below. Gson reads and writes
 * the fields directly by reflection, so values it fills in never pass through the setters; the
 * setters serve code that builds or edits a record by hand. String fields start as null, counts
 * and times as 0 and the two flags as false, and a key missing from the JSON leaves that default
 * in place.
 */
package `in`.redbus.android.data.objects.payments.voucher

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Fields are private; access goes through the explicit getters and setters below.
class VoucherReminderModel{
     /**
      * The JSON key "DOJ" differs in case from the field name, and the accessors getdOJ and setdOJ
      * keep the lowercase d.
      */
     @SerializedName("DOJ")
     @Expose
     private var dOJ: String? = null

     @SerializedName("sSNo")
     @Expose
     private var sSNo: String? = null

     @SerializedName("sName")
     @Expose
     private var sName: String? = null

     @SerializedName("dName")
     @Expose
     private var dName: String? = null

     @SerializedName("arrTime")
     @Expose
     private var arrTime: String? = null

     @SerializedName("depTime")
     @Expose
     private var depTime: String? = null

     /**
      * noSeats is a non-null Int, so a missing "noSeats" key reads as 0 rather than null, and an
      * absent count cannot be told apart from zero.
      */
     @SerializedName("noSeats")
     @Expose
     private var noSeats: Int = 0

     @SerializedName("seatSelectedFare")
     @Expose
     private var seatSelectedFare: String? = null

     @SerializedName("VOUCHERID")
     @Expose
     private var voucherId: String? = null

     @SerializedName("tin")
     @Expose
     private var tin: String? = null

     @SerializedName("ORDERID")
     @Expose
     private var orderId: String? = null

     /**
      * lastTime and timeRemaining default to 0, and the class sets no unit or range for them, so 0
      * may mean either not set or a real zero.
      */
     @SerializedName("lastTime")
     @Expose
     private var lastTime: Long = 0

     @SerializedName("paymentToken")
     @Expose
     private var paymentToken: String? = null

     @SerializedName("DISPLAYTYPE")
     @Expose
     private var displayType: String? = null

     @SerializedName("PAYMENTMETHOD")
     @Expose
     private var paymentMethod: String? = null

     @SerializedName("serviceName")
     @Expose
     private var serviceName: String? = null

     @SerializedName("travelsName")
     @Expose
     private var travelsName: String? = null

     @SerializedName("displayPiName")
     @Expose
     private var displayPiName: String? = null

     @SerializedName("pgTypeId")
     @Expose
     private var pgTypeId: String? = null

     @SerializedName("dbtId")
     @Expose
     private var dbtId: String? = null

     @SerializedName("currency")
     @Expose
     private var currency: String? = null

     @SerializedName("timeRemaining")
     @Expose
     private var timeRemaining: Long = 0

     /**
      * Both flags default to false, so a response without "hasCIPCode" or "isBusPass" reads as
      * false.
      */
     @SerializedName("hasCIPCode")
     @Expose
     private var hasCIPCode: Boolean = false

     @SerializedName("isBusPass")
     @Expose
     private var isBusPass: Boolean = false

     @SerializedName("bankCode")
     @Expose
     private var bankCode: String? = null

     @SerializedName("voucherURL")
     @Expose
     private var voucherURL: String? = null

     /**
      * The getters are written out because the properties are private; Kotlin generates no JVM
      * accessor for a private property, so these names do not clash with generated ones.
      */
     fun getArrTime(): String? = arrTime

     fun getBankCode(): String? = bankCode

     fun getCurrency(): String? = currency

     fun getDName(): String? = dName

     fun getDbtId(): String? = dbtId

     fun getDepTime(): String? = depTime

     fun getDisplayPiName(): String? = displayPiName

     fun getDisplayType(): String? = displayType

     /**
      * This getter keeps the get prefix while the bus-pass flag uses the is form, so call sites
      * differ between the two booleans.
      */
     fun getHasCIPCode(): Boolean = hasCIPCode

     fun getLastTime(): Long = lastTime

     fun getNoSeats(): Int = noSeats

     fun getOrderId(): String? = orderId

     fun getPaymentMethod(): String? = paymentMethod

     fun getPaymentToken(): String? = paymentToken

     fun getPgTypeId(): String? = pgTypeId

     fun getSName(): String? = sName

     fun getSSNo(): String? = sSNo

     fun getSeatSelectedFare(): String? = seatSelectedFare

     fun getServiceName(): String? = serviceName

     fun getTimeRemaining(): Long = timeRemaining

     fun getTin(): String? = tin

     fun getTravelsName(): String? = travelsName

     fun getVoucherId(): String? = voucherId

     fun getVoucherURL(): String? = voucherURL

     fun getdOJ(): String? = dOJ

     /**
      * This function shares its name with the private property isBusPass, which Kotlin allows
      * since functions and properties are kept apart; the matching setter is setIsBusPass.
      */
     fun isBusPass(): Boolean = isBusPass

     /**
      * Many setters take a non-null String while the field stays nullable, so a value set here is
      * never null, yet the getter still returns String? because Gson may have left it null.
      */
     fun setArrTime(arrTime: String) {
          this.arrTime = arrTime
     }

     /**
      * Setters with a String? parameter, like this one, let callers clear the field back to null.
      */
     fun setBankCode(code: String?) {
          bankCode = code
     }

     fun setCurrency(currency: String) {
          this.currency = currency
     }

     fun setDName(dName: String) {
          this.dName = dName
     }

     fun setDbtId(dbtId: String?) {
          this.dbtId = dbtId
     }

     fun setDepTime(depTime: String) {
          this.depTime = depTime
     }

     fun setDisplayPiName(displayPiName: String?) {
          this.displayPiName = displayPiName
     }

     fun setDisplayType(displayType: String) {
          this.displayType = displayType
     }

     fun setHasCIPCode(hasCIPCode: Boolean) {
          this.hasCIPCode = hasCIPCode
     }

     fun setIsBusPass(isBusPass: Boolean) {
          this.isBusPass = isBusPass
     }

     fun setLastTime(lastTime: Long) {
          this.lastTime = lastTime
     }

     fun setNoSeats(noSeats: Int) {
          this.noSeats = noSeats
     }

     fun setOrderId(orderId: String) {
          this.orderId = orderId
     }

     fun setPaymentMethod(paymentMethod: String) {
          this.paymentMethod = paymentMethod
     }

     fun setPaymentToken(paymentToken: String?) {
          this.paymentToken = paymentToken
     }

     fun setPgTypeId(pgTypeId: String?) {
          this.pgTypeId = pgTypeId
     }

     fun setSName(sName: String) {
          this.sName = sName
     }

     fun setSSNo(sSNo: String) {
          this.sSNo = sSNo
     }

     fun setSeatSelectedFare(seatSelectedFare: String) {
          this.seatSelectedFare = seatSelectedFare
     }

     fun setServiceName(serviceName: String?) {
          this.serviceName = serviceName
     }

     fun setTimeRemaining(timeRemaining: Long) {
          this.timeRemaining = timeRemaining
     }

     fun setTin(tin: String?) {
          this.tin = tin
     }

     fun setTravelsName(travelsName: String?) {
          this.travelsName = travelsName
     }

     fun setVoucherId(voucherId: String) {
          this.voucherId = voucherId
     }

     fun setVoucherURL(voucherURL: String?) {
          this.voucherURL = voucherURL
     }

     /**
      * Writes the field that Gson serializes under "DOJ", the same one getdOJ returns.
      */
     fun setdOJ(dOJ: String) {
          this.dOJ = dOJ
     }

}
