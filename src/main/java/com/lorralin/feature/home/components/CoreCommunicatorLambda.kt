/*
 * Exposes the shared communicator instance from AppCommunicatorHelper as a function that takes no
 * arguments and may return null.
 */
package com.lorralin.feature.home.components

import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

internal object CoreCommunicatorLambda : () -> CommunicatorValueProvider? {

    override fun invoke(): CommunicatorValueProvider? {
        return AppCommunicatorHelper.coreCommunicatorInstance
    }
}
