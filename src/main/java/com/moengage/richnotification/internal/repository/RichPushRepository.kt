/*
 * Wraps a local repository by delegation and adds one method that turns a notification payload and
 * an expiry time into a template entity, then stores it. Failures are logged and come back as -1
 * instead of an exception.
 */
package com.moengage.richnotification.internal.repository

import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.model.NotificationPayload
import com.moengage.richnotification.internal.repository.local.LocalRepository
import com.moengage.richnotification.internal.repository.local.MarshallingHelper

internal class RichPushRepository(
    val sdkInstance: SdkInstance,
    val localRepository: LocalRepository
) : LocalRepository by localRepository {

    private val tag = "RichPush_4.3.1_RichPushRepository"

    private val marshallingHelper = MarshallingHelper()

    /**
     * The method to store notification payload for rich push notifications.
     */
    fun storeTemplateCampaign(campaignPayload: NotificationPayload, expiryTime: Long): Long {
        return try {
            val entity =
                marshallingHelper.templateEntityFromNotificationPayload(campaignPayload, expiryTime)
            // This resolves to the delegated LocalRepository overload that takes the entity, not
            // to this method, because the argument type differs. Its Long result is passed through
            // unchanged.
            storeTemplateCampaign(entity)
        } catch (expected: Throwable) {
            // Any Throwable from the conversion or the storage step ends up here.
            sdkInstance.logger.log(LogLevel.ERROR, expected) { "$tag storeTemplateCampaign(): " }
            -1
        }
    }
}
