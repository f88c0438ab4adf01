/*
 * Decides, for a single event, whether a triggered notification should be shown for one SDK
 * instance. processEvent takes the instance's repository and applies gates in order: the global
 * delay since the last shown trigger, whether the event name is among the cached trigger events,
 * and whether the repository selects a campaign. It then fetches a payload for that campaign. The
 * campaign either goes to the offline path, is shown or scheduled, or is dropped. Every exception
 * is logged and swallowed.
 */
package com.moengage.rtt.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentMillis

internal class EventProcessor(val sdkInstance: SdkInstance) {

    private val tag = "RTT_2.2.1_EventProcessor"

    fun processEvent(context: Context, event: Event) {
        try {
            sdkInstance.logger.log { "$tag processEvent() : event: ${event.name}" }
            val repository = RttInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val evaluator = Evaluator(sdkInstance.logger)
            // This gate runs before any event matching. If it fails, nothing further is looked up
            // for this event.
            if (!evaluator.shouldShowTrigger(
                    repository.getLastShowTime(),
                    repository.getGlobalDelay(),
                    currentMillis()
                )
            ) {
                return
            }
            sdkInstance.logger.log {
                "$tag processEvent() : Trigger Events: ${repository.cache.triggerEvents}"
            }
            if (!evaluator.isRttEvent(repository.cache.triggerEvents, event.name)) {
                return
            }
            val campaign = repository.getCampaignToShow(event) ?: return
            sdkInstance.logger.log { "$tag processEvent() : Eligible campaign $campaign" }
            val campaignPayload = repository.getCampaignPayload(campaign, event)
            when (campaignPayload) {
                // Without a payload, the campaign goes to the PushProcessor offline path
                // unchanged.
                null -> {
                    PushProcessor(sdkInstance).processOfflineNotification(context, campaign)
                }
                else -> {
                    val shouldShowNotification =
                        campaignPayload.isUserInSegment && campaignPayload.shouldShowNotification
                    // The notification proceeds only when the user is in segment, showing is
                    // allowed, and the payload is non-null with a length above zero. A null
                    // payload counts as 0 and is dropped.
                    if (shouldShowNotification && (campaignPayload.notificationPayload?.length() ?: 0) != 0) {
                        // PushProcessor receives only the campaign, so the fetched payload must be
                        // copied onto it first.
                        campaign.notificationPayload = campaignPayload.notificationPayload
                        PushProcessor(sdkInstance).showNotificationOrScheduleNotification(
                            context,
                            campaign
                        )
                    } else
                        return
                }
            }
        } catch (exception: Exception) {
            // Disabled-account errors are logged without a stack trace; every other exception is
            // logged with it.
            if (exception is NetworkRequestDisabledException) {
                sdkInstance.logger.log(LogLevel.ERROR) { "$tag processEvent() : Account or SDK Disabled." }
            } else {
                sdkInstance.logger.log(LogLevel.ERROR, exception) { "$tag processEvent() : " }
            }
        }
    }
}
