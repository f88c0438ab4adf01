/*
 * Extends a base network request with the last sync time and whether the sync began on app open.
 */
package com.moengage.pushamp.internal.model

import com.moengage.core.internal.model.network.BaseRequest

internal class PushAmpSyncRequest(
    baseRequest: BaseRequest,
    val lastSyncTime: Long,
    val isFromAppOpen: Boolean
) : BaseRequest(baseRequest)
