package `in`.redbus.greenride.srp

import `in`.redbus.greenride.models.BestOfferResponse
import `in`.redbus.greenride.models.Meta
import `in`.redbus.greenride.models.Referral
import `in`.redbus.greenride.models.SeedingData

/** An SRP answer as Transformer lays it out for the screen: invites/requests and search results as list entries. */
data class SRPTransformedData(
    val meta: Meta?,
    val bestOfferResp: BestOfferResponse?,
    val referral: Referral?,
    val maxEarningProfit: Float,
    val seedingData: SeedingData?,
    val isAlreadyAccepted: Boolean,
    val invitedResults: MutableList<SRPEntity>,
    val otherResults: MutableList<SRPEntity>
)
