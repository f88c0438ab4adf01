// Stand-in for the MoEngage SDK, which no registry here serves: whether the SDK handles the FCM token itself.
package com.moengage.core.config

class FcmConfig(val isRegistrationEnabled: Boolean)
