/*
 * Loads post-funnel add-ons for an operator through networkAssistant on the IO dispatcher and
 * returns its result.
 */
package com.lorralin.core.network.velrenia.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.getPostFunnelAddons(
        operatorId: String,
        payload: com.lorralin.core.entities.common.custinfo.AddonListingRequest
    ) = withContext(Dispatchers.IO) {
        // The listing request payload is forwarded whole, without changes.
        networkAssistant.getPostFunnelAddons(operatorId, payload)
    }
