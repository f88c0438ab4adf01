/*
 * Asks the repository for GST states, sending the app country code with the source and destination
 * ids. The three failure handlers are empty, and a success dispatches SaveStateForGST only when
 * the results are non-empty.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.helper.handleApiResponse

suspend fun CustInfoMpaxDetailsSideEffect.getStateForGst(srcId :String,destId:String) {

    val getSolarLocParams = HashMap<String, String>()
    getSolarLocParams["cc"] = AppUtils.getAppCountryISO()
    getSolarLocParams["srcId"] = srcId
    getSolarLocParams["destId"] = destId
    val response = repository.getStateForGst(getSolarLocParams)
    handleApiResponse(
        response,
        {
        },
        {
        },{
        },
        {
            if(!it.response.results.isNullOrEmpty())
            dispatch(CustInfoAction.SaveStateForGST(it.response.results))

        }
    )
}
