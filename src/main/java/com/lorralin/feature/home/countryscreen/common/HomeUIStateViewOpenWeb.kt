/*
 * Opens the clicked item's URL via the core communicator using the captured context; blank URLs or
 * no communicator do nothing.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context
import com.lorralin.core.entities.home.RegionalContentData
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

internal fun regionalContentClickHandler(context: Context): (RegionalContentData) -> Unit = {
    if (it.contentUrl.isNotBlank())
        AppCommunicatorHelper.coreCommunicatorInstance?.openWeb(it.contentUrl, context)
}
