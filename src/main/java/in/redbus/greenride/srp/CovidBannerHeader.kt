package `in`.redbus.greenride.srp

/** The covid safety banner row of the SRP lists (Transformer adds it). GUESS: the field name; nothing reads it yet. */
data class CovidBannerHeader(val showBanner: Boolean) : SRPEntity()
