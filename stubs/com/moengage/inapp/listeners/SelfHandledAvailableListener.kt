// Stand-in for the MoEngage SDK, which no registry here serves: told when a self-handled in-app campaign is available.
package com.moengage.inapp.listeners

import com.moengage.inapp.model.SelfHandledCampaignData

interface SelfHandledAvailableListener {
    fun onSelfHandledAvailable(data: SelfHandledCampaignData?)
}
