/*
 * Shows a banner anchored at the bottom by supplying the base banner's layout and its enter and
 * exit animations.
 */
package com.lorrovia.sdk.ubform.sdk.banner

import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.page.PageType

internal class BannerBottomFragment : BaseBannerFragment() {

    override val layoutResource: Int = R.layout.banner_layout_bottom

    override val animResourceEnter = R.anim.lorrovia_bottom_banner_anim_enter

    override val animResourceExit = R.anim.lorrovia_bottom_banner_anim_exit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(formModel: FormModel): BannerBottomFragment {
            val bannerBottom = BannerBottomFragment()
            // Uses the first page whose type matches the banner type, with that page's own theme.
            // With no such page, the fragment has no arguments and shows only its empty layout.
            formModel.pages.find { it.type == PageType.BANNER.type }?.let {
                bannerBottom.arguments = createArguments(it, formModel, it.themeConfig)
            }
            return bannerBottom
        }
    }
}
