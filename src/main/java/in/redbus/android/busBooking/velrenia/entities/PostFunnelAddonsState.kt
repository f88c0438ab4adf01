/*
 * Add-ons state is either Loading or a held AddonsResponse; sealing lets a when cover both cases.
 */
package `in`.redbus.android.busBooking.velrenia.entities

import com.lorralin.core.entities.common.custinfo.AddonsResponse

sealed class PostFunnelAddonsState {

    object Loading : PostFunnelAddonsState()

    data class AddonListingResponse(
        val addonResponse: AddonsResponse
    ) : PostFunnelAddonsState()
}
