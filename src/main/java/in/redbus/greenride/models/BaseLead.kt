package `in`.redbus.greenride.models

/**
 * A referral lead the lead form submits: OrgLead (an office) or RWALead (a residents' association).
 */
abstract class BaseLead
