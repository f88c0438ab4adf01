// Stand-in for the MoEngage SDK, which no registry here serves: the icons of the SDK's notifications.
package com.moengage.core.config

class NotificationConfig(val smallIcon: Int, val largeIcon: Int)
