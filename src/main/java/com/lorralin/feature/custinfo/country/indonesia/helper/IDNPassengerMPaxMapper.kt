/*
 * Takes the common mapper's validation info for one passenger and replaces only its call-out text
 * with the one MPaxHelper derives from the same list and passenger.
 */
package com.lorralin.feature.custinfo.country.indonesia.helper

import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.feature.custinfo.country.common.helper.CommonPassengerMPaxMapper
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.MPaxHelper

internal object IDNPassengerMPaxMapper {

    fun getMPaxData(
        list: List<CustInfoMpaxResponseBody.PaxInfo>,
        paxInfo: CustInfoMpaxResponseBody.PaxInfo
    ): MPaxValidationInfo {
        // Only callOutText changes in the copy, so every other field comes from the common mapper.
        return CommonPassengerMPaxMapper.getMPaxData(list, paxInfo)
            .copy(callOutText = MPaxHelper.displayCallOutText(list, paxInfo))
    }
}
