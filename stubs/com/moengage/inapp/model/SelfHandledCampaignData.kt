// Stand-in for the MoEngage SDK, which no registry here serves: an in-app campaign the app shows itself; payload is the campaign's JSON.
package com.moengage.inapp.model

class SelfHandledCampaign(val payload: String)

class SelfHandledCampaignData(val campaign: SelfHandledCampaign)
