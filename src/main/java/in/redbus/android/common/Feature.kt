package `in`.redbus.android.common

import android.content.Context

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

/*
      This file contains the helper functions responsible for checking feature flags
 */

object Feature {

    fun isTabHomePageEnabled(context: Context?): Boolean {
        if(context != null){
            // Both conditions are needed: the remote flag alone is not enough if the "commonHome"
            // split module is not installed.
            return MemCache.getFeatureConfig().isCommonPersonalizationScreenEnabled() && SplitManagerUtils.isModuleAvailable("commonHome", context)
        }
        // without a context the tab home page is treated as disabled
        return false
    }
}
