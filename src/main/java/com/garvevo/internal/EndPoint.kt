/*
 * Builds the serve-ad URL once, on first access, from the configured authority.
 */
package com.garvevo.internal

import com.garvevo.GarveVo

internal object EndPoint {
    val SERVE_AD = "https://${GarveVo.sdkConfig.authority}/ext/user/serve/ad"
}
