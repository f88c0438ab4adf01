/*
 * Satisfies the idling-resource contract with start and stop calls that do no work.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.IdlingResourcesHelper

class IdlingHelper(nameIdlingResources: String) : IdlingResourcesHelper {
    override fun startIdling() {
    }

    override fun stopIdling() {
    }
}
