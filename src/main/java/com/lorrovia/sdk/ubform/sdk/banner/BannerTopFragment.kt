/*
 * Shows a banner anchored at the top by supplying the base banner's layout and animations.
 */
package com.lorrovia.sdk.ubform.sdk.banner

import com.lorrovia.sdk.ubform.R

internal class BannerTopFragment : BaseBannerFragment() {

    override val layoutResource: Int = R.layout.banner_layout_top

    override val animResourceEnter = R.anim.lorrovia_top_banner_anim_enter

    override val animResourceExit = R.anim.lorrovia_top_banner_anim_exit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With no factory here, arguments have to be set some other way, such as createArguments, or
     * only the empty layout appears.
     */
    companion object
}
