/*
 * Wraps one ad slot inflated from a layout and loads an ad into it, using the ID list that matches
 * the chosen placement type. Callers set the type with setType and assign contextIds first, then
 * call loadView. That call picks the placement's IDs, hands them to GarveVoHelper and attaches
 * click, render and error listeners. The parent container is hidden when setup is incomplete, no
 * IDs exist for the type, or loading reports an error. Clicks on ads with urlType 1 open their
 * redirect URL in a custom tab.
 */
package com.module.rails.red.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo
import com.module.rails.red.common.components.ui.helper.ChromeCustomTabHelper
import com.module.rails.red.databinding.ViewGarvevoBinding
import com.module.rails.red.helpers.toGone
import com.module.rails.red.home.repository.data.ContextIds
import `in`.redbus.garvevo.GarveVoHelper

class GarvevoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this LinearLayout at construction, so the binding's
     * views exist before any setter runs.
     */
    private val binding = ViewGarvevoBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    private var type: Type? = null
    var contextIds: ContextIds? = null

    /**
     * Keeps null as null, so a missing list in ContextIds reaches the fallback in loadView instead
     * of becoming an empty array.
     */
    private fun List<String>?.toStringArray(): Array<String>? {
        return this?.toTypedArray()
    }

    enum class Type {
        REGULAR_AD,
        BANNER,
        STICK_BANNER,
        SNACK_BAR
    }

    fun setType(type: Type) {
        this.type = type
    }

    /**
     * The default target is the slot's own ad view. A passed-in view still hides this view's
     * parent container when it fails.
     */
    fun loadView(view: AdImageView = binding.adview): AdImageView? {
        val garvevoView = this
        // Both values must be set before this call, or the slot is hidden and null is returned
        // without calling loadAd.
        if (garvevoView.type == null || garvevoView.contextIds == null) {
            binding.parentView.toGone()
            return null
        }
        return view.apply {
            // SNACK_BAR has no branch, so it maps to null and hides the slot. An empty list
            // becomes an empty array and is still passed to loadAd.
            when (garvevoView.type) {
                Type.REGULAR_AD -> garvevoView.contextIds?.regularAd.toStringArray()
                Type.BANNER -> garvevoView.contextIds?.banner.toStringArray()
                Type.STICK_BANNER -> garvevoView.contextIds?.stickyBanner.toStringArray()
                else -> null
            }?.let { ids -> GarveVoHelper.loadAd(this, *ids) }
                ?: run {
                    binding.parentView.toGone()
                }

            // Listeners are registered whether or not loadAd was called.
            setAdClickListener(object : AdImageView.AdClickListener {
                override fun onAdClicked(ad: AdMetadata) {
                    // Only urlType 1 with a non-null redirect URL opens a tab. Any other click is
                    // ignored.
                    if (ad.urlType == 1) {
                        ad.redirectUrl?.let {
                            ChromeCustomTabHelper(garvevoView.context).apply {
                                customiseTab()
                                launchCustomTab(it)
                            }
                        }
                    }
                }
            })

            setAdRenderListener(object : AdImageView.AdRenderListener {
                override fun onAdRendered(adInfo: AdResponseInfo?) = Unit

                override fun onAdDetailsReceived(ad: AdMetadata) = Unit
            })

            setAdErrorListener(object : AdImageView.AdErrorListener {
                override fun onError(throwable: Throwable?) {
                    // The class never makes the container visible again after any hide.
                    binding.parentView.toGone()
                }
            })
        }
    }

    fun setHeadingVisibility(visibility: Int = VISIBLE) {
        binding.txtHeading.visibility = visibility
    }
}
