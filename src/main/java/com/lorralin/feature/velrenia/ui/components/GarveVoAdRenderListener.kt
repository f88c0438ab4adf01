/*
 * Render listener whose two callbacks are empty, so rendered ads and received ad details cause no
 * action.
 */
package com.lorralin.feature.velrenia.ui.components

import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo

internal class GarveVoAdRenderListener : AdImageView.AdRenderListener {
        override fun onAdRendered(adResponseInfo: AdResponseInfo?) {}
        override fun onAdDetailsReceived(ad: AdMetadata) {}
    }
