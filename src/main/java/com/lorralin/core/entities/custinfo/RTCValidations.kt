package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

// This is an overall Validations object
data class RTCValidations (
    @SerializedName("minAge") var minAge: Int,
    @SerializedName("adultMinAge") var adultMinAge: Int,
    @SerializedName("isFirstPaxAdultRequired") var isFirstPaxAdultRequired:Boolean = false,
    @SerializedName("isAdultRequired") var isAdultRequired:Boolean = false,
    @SerializedName("primaryPassengerAdultRequired") var primaryPassengerAdultRequired:Boolean = false,
    @SerializedName("showSeniorCitizenFareAlert") var showSeniorCitizenFareAlert:Boolean = false,
    @SerializedName("showCTUSeniorCitizenAlert") var showCTUSeniorCitizenAlert:Boolean = false,
    @SerializedName("isSmartCardRequired") var isSmartCardRequired:Boolean = false,
    @SerializedName("isBackToCustDataAllowed") var isBackToCustDataAllowed:Boolean = false,
    @SerializedName("isCashCouponAllowed") var isCashCouponAllowed:Boolean = false,
    @SerializedName("minSrCitizenAge") var minSrCitizenAge: Int,
    @SerializedName("popUpDetails") var popUpDetails: PopUpDetails? = null
)
