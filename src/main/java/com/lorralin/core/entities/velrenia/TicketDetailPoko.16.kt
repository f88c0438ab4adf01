package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields without running the constructor, since no no-arg constructor exists. The
 * Kotlin defaults below are therefore not applied for missing keys: absent strings stay null, and
 * Long and Boolean stay 0 and false. Non-null types such as name can still hold null at runtime.
 */
data class TicketDetailPoko(
    @SerializedName("AadharCardNo") val aadharCardNo: String?,
    @SerializedName("AirConditioned") val airConditioned: Boolean,
    @SerializedName("AvailableTripStatuses") val availableTripStatuses: List<String?>?,
    @SerializedName("BPDetails") val bpDetails: BPDetailsPoko?,
    @SerializedName("BeneficiaryId") val beneficiaryId: Long,
    @SerializedName("BeneficiaryName") val beneficiaryName: String?,
    @SerializedName("BoardingPoint") val boardingPoint: String?,
    @SerializedName("BoardingPointID") val boardingPointID: Long,
    @SerializedName("BoardingTime") val boardingTime: Long,
    @SerializedName("BusIdProof") val busIdProof: String?,
    @SerializedName("BusQRCodeURL") val busQRCodeURL: String?,
    @SerializedName("BusSeatId") val busSeatId: Long,
    @SerializedName("BusType") val busType: BusTypePoko?,
    @SerializedName("CancellationPolicy") val cancellationPolicy: List<CancellationPolicyPoko>?,
    @SerializedName("CancellationPolicyText") val cancellationPolicyText: String?,
    @SerializedName("customerPriceBreakUp") val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
    @SerializedName("Name") val name: String,
    @SerializedName("PassengerCount") val passengerCount: Int,
    @SerializedName("TripId") val tripId: String?,
    @SerializedName("TripOperatorId") val tripOperatorId: Long,
    @SerializedName("TripStatus") val tripStatus: String?,
    @SerializedName("QRCodeUrl") val qrCodeUrl: String?,
    @SerializedName("BoardingTimeString") val boardingTimeString: String? = "",
    @SerializedName("DropTimeString") val dropTimeString: String? = "",
    @SerializedName("IsBPAvailable") val isBpAvailable: Boolean = false,
    @SerializedName("NppId") val nppId: String? = null,
    @SerializedName("SDCode") val sdCode: String? = null,
    @SerializedName("PNR") val pnr: String? = null,
    @SerializedName("SrcCityId") val srcCityId: Long = 0L,
    @SerializedName("DestCityId") val destCityId: Long = 0L,
    @SerializedName("DestCity") val destCity: String? = null
) {
    // A missing Distance or time key reads as 0 rather than failing, since these are primitive
    // fields.
    data class BPDetailsPoko(
        @SerializedName("AddressMap") val addressMap: String?,
        @SerializedName("BusOperatorId") val busOperatorId: Int,
        @SerializedName("BusStatus") val busStatus: Int,
        @SerializedName("ContactNumber") val contactNumber: String?,
        @SerializedName("CustomerServiceId") val customerServiceId: Any?,
        @SerializedName("Distance") val distance: Float,
        @SerializedName("DriverName") val driverName: String?,
        @SerializedName("DroppingPoint") val droppingPoint: String?,
        @SerializedName("DroppingPointArrivalTime") val droppingPointArrivalTime: Long,
        @SerializedName("LastUpdateTime") val lastUpdateTime: String?,
        @SerializedName("LocationName") val locationName: String?,
        @SerializedName("PickupLocation") val pickupLocation: String?,
        @SerializedName("PickupLocationDepartureTime") val pickupLocationDepartureTime: Long
    )

    // busTypeId is nullable, so a missing TypeId stays distinguishable from 0, unlike the other
    // Int fields.
    data class BusTypePoko(
        @SerializedName("TypeId") val busTypeId: Int?,
        @SerializedName("TypeName") val typeName: String?
    )

    // A missing CutOffInHrs or RefundPercentage gives 0 rather than an error.
    data class CancellationPolicyPoko(
        @SerializedName("CutOffInHrs") val cutOffInHrs: Float,
        @SerializedName("Label") val label: String?,
        @SerializedName("RefundPercentage") val refundPercentage: Float
    )

    data class CustomerPriceBreakUpPoko(
        @SerializedName("component") val component: String?,
        @SerializedName("refundableValue") val refundableValue: Float,
        @SerializedName("value") val value: Float
    )

    // The Any? fields take whatever JSON type arrives: a JSON number becomes a Double, an object a
    // map, and a string a String. Callers must type-check before use.
    data class PassengerDetailPoko(
        @SerializedName("Age") val age: String?,
        @SerializedName("DOB") val dOB: Any?,
        @SerializedName("Gender") val gender: String?,
        @SerializedName("GenderAcronym") val genderAcronym: String,
        @SerializedName("IdProofType") val idProofType: Any?,
        @SerializedName("Name") val name: String,
        @SerializedName("Nationality") val nationality: Any?,
        @SerializedName("PassportExpiry") val passportExpiry: Any?,
        @SerializedName("ProofId") val proofId: Any?,
        @SerializedName("SeatNumber") val seatNumber: String,
        @SerializedName("Title") val title: String,
        @SerializedName("customerPriceBreakUp") val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
        @SerializedName("pnr") val pnr: String?,
        @SerializedName("QRCodeUrl") val qrCodeUrl: String?,
        // Same key as above apart from letter case; Gson matches keys case-sensitively.
        @SerializedName("QrCodeUrl") val busQRCodeURL: String?,
        @SerializedName("TerminalQrCodeUrl") val terminalQRCodeURL: String?,
        @SerializedName("connectingServiceQrs") val connectingServiceQrList: List<ConnectingServiceQr>?,
        @SerializedName("isPartiallyCancellable") val isPartiallyCancellable: Boolean
    ) {
        // Uses the same key names as the passenger-level QR fields, one pair per connecting leg.
        data class ConnectingServiceQr(
            @SerializedName("QrCodeUrl") val qrCodeUrl: String?,
            @SerializedName("TerminalQrCodeUrl") val terminalQrCodeUrl: String?
        )

        // Inside PassengerDetailPoko this nested class shadows the outer CustomerPriceBreakUpPoko.
        // The passenger list therefore reads "componentName", while the ticket-level list reads
        // "component".
        data class CustomerPriceBreakUpPoko(
            @SerializedName("componentName") val componentName: String,
            @SerializedName("refundableValue") val refundableValue: Float,
            @SerializedName("value") val value: Float
        )
    }
}
