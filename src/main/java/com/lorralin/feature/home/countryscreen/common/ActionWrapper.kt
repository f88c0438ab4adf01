package com.lorralin.feature.home.countryscreen.common

import android.content.Context
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

/**
 * Opens a card's deeplink url, as the regional content cards do; a blank url does nothing, and the
 * click is dropped when no communicator instance is set.
 */
internal object ActionWrapper {
    fun invoke(deeplinkUrl: String, context: Context) {
        if (deeplinkUrl.isNotBlank())
            AppCommunicatorHelper.coreCommunicatorInstance?.openWeb(deeplinkUrl, context)
    }
}
