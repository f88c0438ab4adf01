/*
 * Calls setUserSetLanguage on the core communicator instance; the safe call skips it when that
 * instance is null.
 */
package com.lorralin.feature.custinfo.country.common

import com.lorralin.core.utils.communicator.AppCommunicatorHelper

suspend fun BaseCustInfoScreen.BaseScreenContentEffect() {
    AppCommunicatorHelper.coreCommunicatorInstance?.apply {
        setUserSetLanguage()
    }
}
