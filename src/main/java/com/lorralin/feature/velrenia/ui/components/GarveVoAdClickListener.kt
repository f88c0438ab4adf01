/*
 * Forwards clicked ad redirect URLs to the shared GarveVo card-click handler.
 */
package com.lorralin.feature.velrenia.ui.components

import android.content.Context

import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata

internal class GarveVoAdClickListener(val context: Context) : AdImageView.AdClickListener {

    override fun onAdClicked(ad: AdMetadata) {
        val redirectUrl = ad.redirectUrl
        // Only ads with urlType 1 and a non-null redirect URL are forwarded; all others are
        // ignored.
        if (ad.urlType == 1 && redirectUrl != null) {
            onGarveVoCardClick(context, redirectUrl)
        }
    }
}
