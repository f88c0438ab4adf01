package com.lorralin.feature.custinfo.domain.sideeffects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.ValidateApiResponse
import com.lorralin.core.utils.L
import java.io.IOException

// The meal API is needed when the list holds the attribute with id 69.
private fun shouldCallMealApi(paxInfoList: List<CustInfoMpaxResponseBody.PaxInfo>?): Boolean {
    return paxInfoList?.any { it.id == 69 } ?: false
}

/**
 * Returns null if fromJson throws IOException. Other exceptions are not caught here.
 */
fun jsonToList(prefList: String): List<ValidateApiResponse>? {
    var validateApiResponse: List<ValidateApiResponse>? = null
    try {
        validateApiResponse =
            Gson().fromJson(prefList, object : TypeToken<List<ValidateApiResponse>>() {}.type)
    } catch (e: IOException) {
        L.e(e)
    }
    return validateApiResponse
}
