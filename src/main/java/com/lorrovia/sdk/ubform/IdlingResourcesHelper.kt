package com.lorrovia.sdk.ubform

/**
 * Hooks around the SDK's asynchronous work: idling starts when it begins and stops when it ends.
 */
interface IdlingResourcesHelper {
    fun startIdling()

    fun stopIdling()
}
