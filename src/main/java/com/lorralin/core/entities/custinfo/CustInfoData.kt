/*
 * A mutable holder with no methods: the constructor takes a nested list of passengers, and every
 * other field starts at a default that callers overwrite and read later.
 */
package com.lorralin.core.entities.custinfo

import com.lorralin.core.entities.common.postbooking.BusPassPoko
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.payment.reqres.GenericPromotion

/**
 * Both levels of passengers are ArrayList, and the property is a var, so callers can mutate the
 * lists in place or replace them outright.
 */
class CustInfoData(var passengers: ArrayList<ArrayList<BusCreteOrderRequest.Passenger>>) {

    var paxCount:Int = 0
    var newPaxCount:Int = 0
    var travelsName: String? = null
    var isRAPShown:Boolean = false
    var isEmailOptin:Boolean = false
    var dpIdentifier:String? = null
    var bpIdentifier:String? = null
    var bpIdentifierName:String? = null
    var dpIdentifierName:String? = null
    var isBusPassInFunnel:Boolean = false
    var busPassPackage:BusPassPoko.Pass? = null
    var addonInFunnel:Boolean = false
    var isAddonSelected: Boolean = false
    var isAddonCoverGeniusPlanSelected: Boolean = false
    var isAddonTravelProtectionPlanSelected: Boolean = false
    var isAddonInsuranceSelected: Boolean = false
    /**
     * insuranceId is non-null and starts empty, unlike the nullable identifiers above, so readers
     * need no null check.
     */
    var insuranceId : String = ""
    var genericPromotion: GenericPromotion? = null
    var isRefundGuaranteeShown : Boolean  = false
    var isRefundInsuranceSelected : Boolean  = false
    var isLoyaltyPass:Boolean = false
    var isStageCarrier:Boolean = false
    var isMobilePreFilled:Boolean = false
    var isCityStatePrefilled:Boolean = false
    var isCustInfoGuideLinesOptIn:Boolean = false
    var isStreakAvailable:Boolean = false
    var isStreakOptin:Boolean = false
    var isBPDPCoupon:Boolean = false
    /**
     * This is the only Boolean here that defaults to true.
     */
    var isOptInForWhatsApp:Boolean = true
    /**
     * Despite its "is" prefix this is an Int starting at -1, so callers compare numbers rather
     * than test a flag.
     */
    var isRapConsentSelected:Int = -1
}
