package com.lorralin.profile.myAccount.domain.sideeffects

import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

/**
 * The app's communicator for profile side effects outside a screen's own; null until the app has
 * registered one.
 */
val communicator: CommunicatorValueProvider?
    get() = AppCommunicatorHelper.coreCommunicatorInstance
