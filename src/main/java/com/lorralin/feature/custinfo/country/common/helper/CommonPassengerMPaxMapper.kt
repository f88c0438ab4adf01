/*
 * Maps one PaxInfo from an mpax response into an MPaxValidationInfo, copying most fields unchanged
 * and deriving the field values and visibility through MPaxHelper.
 */
package com.lorralin.feature.custinfo.country.common.helper

import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.MPaxHelper

object CommonPassengerMPaxMapper {

    fun getMPaxData(
        list: List<CustInfoMpaxResponseBody.PaxInfo>,
        paxInfo: CustInfoMpaxResponseBody.PaxInfo
    ): MPaxValidationInfo {
        // The full list is passed so that visibility can depend on the other entries. isError
        // always starts false. The first seven arguments are positional, so their order must match
        // the constructor's parameter order.
        return MPaxValidationInfo(
            paxInfo.id,
            paxInfo.idLabel,
            paxInfo.idFieldRule,
            paxInfo.name,
            paxInfo.subtype,
            paxInfo.type,
            paxInfo.validationError,
            values = MPaxHelper.getMPaxFieldValues(paxInfo),
            conditionalEnableForPgType = paxInfo.conditionalEnableForPgType,
            shouldVisible = MPaxHelper.shouldComponentVisible(paxInfo, list),
            idWaterMark = paxInfo.idWaterMark,
            isError = false,
            idOrder = paxInfo.idOrder
        )
    }
}
