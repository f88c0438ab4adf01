/*
 * The add-on listing state is either Loading or a loaded response, and sealing lets a when
 * expression cover both cases.
 */
package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.common.custinfo.AddonsResponse

sealed class PostFunnelAddonsState {
    data class AddonListingResponse(val addonResponse: AddonsResponse) : PostFunnelAddonsState()
    object Loading : PostFunnelAddonsState()
}
