/*
 * Contract for fetching the all-config data as a NetworkResponse of the configuration and an
 * optional ErrorResponse.
 */
package com.lorralin.core.network.allconfig.repository

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.CountryServerConfiguration

interface AllConfigRepository {
    suspend fun getAllConfig(): NetworkResponse<CountryServerConfiguration, ErrorResponse?>
}
