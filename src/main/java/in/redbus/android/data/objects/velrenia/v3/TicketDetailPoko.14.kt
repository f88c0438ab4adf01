/*
 * Gson-mapped model of ticket detail JSON: a top-level name, price breakup and QR link, plus
 * nested types for package info, each passenger, their price components and the QR codes of
 * connecting services. Gson fills fields by reflection, so declared Kotlin non-null types are not
 * enforced for missing keys.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so only code inside this class can read them.
 */
class TicketDetailPoko(
    @SerializedName("Name")
    private val name: String,

    @SerializedName("customerPriceBreakUp")
    private val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,

    @SerializedName("QRCodeUrl")
    private val qrCodeUrl: String?
) {

    /**
     * A missing "day" or "night" key leaves that Int at 0, not null.
     */
    data class PackageInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("day")
        val day: Int,
        @SerializedName("night")
        val night: Int,
    )

    /**
     * "QRCodeUrl" and "QrCodeUrl" differ only in case; Gson matches keys exactly, so they fill two
     * separate fields. Fields typed Any? take whatever JSON shape arrives, for example a map for
     * an object or a Double for a number.
     */
    data class PassengerDetailPoko(
        @SerializedName("Age")
        val age: String?,

        @SerializedName("DOB")
        val dOB: Any?,

        @SerializedName("Gender")
        val gender: String?,

        @SerializedName("GenderAcronym")
        val genderAcronym: String,

        @SerializedName("IdProofType")
        val idProofType: Any?,

        @SerializedName("Name")
        val name: String,

        @SerializedName("Nationality")
        val nationality: Any?,

        @SerializedName("PassportExpiry")
        val passportExpiry: Any?,

        @SerializedName("ProofId")
        val proofId: Any?,

        @SerializedName("SeatNumber")
        val seatNumber: String,

        @SerializedName("Title")
        val title: String,

        @SerializedName("customerPriceBreakUp")
        val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,

        @SerializedName("pnr")
        val pnr: String?,
        @SerializedName("QRCodeUrl")
        val qrCodeUrl: String?,
        @SerializedName("QrCodeUrl")
        val busQRCodeURL: String?,
        @SerializedName("TerminalQrCodeUrl")
        val terminalQRCodeURL: String?,

        @SerializedName("connectingServiceQrs")
        val connectingServiceQrList: List<ConnectingServiceQr?>?,

    ) {
        // Both the connectingServiceQrs list and its entries may be null.
        data class ConnectingServiceQr(
            @SerializedName("QrCodeUrl")
            val qrCodeUrl: String?,
            @SerializedName("TerminalQrCodeUrl")
            val terminalQrCodeUrl: String?,
        )

        // One priced part of a fare; refundableValue and value are separate amounts for the same
        // component.
        data class CustomerPriceBreakUpPoko(
            @SerializedName("componentName")
            val componentName: String,
            @SerializedName("refundableValue")
            val refundableValue: Float,
            @SerializedName("value")
            val value: Float,
        )
    }
}
