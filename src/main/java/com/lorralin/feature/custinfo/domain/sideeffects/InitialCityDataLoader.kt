/*
 * Fetches up to four suggested cities for a source and destination pair and passes the parsed
 * response to InitialCityDataResponseHandler. Only that last callback acts; the other three given
 * to handleApiResponse do nothing.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.custinfo.helper.handleApiResponse

internal class InitialCityDataLoader(
    private val srcId: String,
    private val destId: String,
    private val sideEffect: CustInfoMpaxDetailsSideEffect
) {

    suspend operator fun invoke() {
        val queries = HashMap<String, String>()
        // The state query is added only when an approximate location name exists and is non-empty.
        // The cc, locale, limit, channel and both id entries are always sent.
        AppCommunicatorHelper.coreCommunicatorInstance?.getApproximateLocationSourceName()?.let {
            if (it.isNotEmpty()) {
                queries["state"] = it
            }
        }
        queries["cc"] = AppUtils.appCountryISO
        queries["locale"] = AppUtils.appLanguage
        queries["limit"] = "4"
        queries["channel"] = "ANDROID"
        queries["srcId"] = srcId
        queries["destId"] = destId

        val response = sideEffect.repository.getInitialCityDataFromLoc(queries)

        response.handleApiResponse(
            InitialCityDataStringCallback,
            InitialCityDataEmptyCallbackA,
            InitialCityDataEmptyCallbackB,
            InitialCityDataResponseHandler(sideEffect)
        )
    }
}
