package `in`.redbus.greenride.srp

/** The add-your-ride-preferences banner row of the SRP lists (Transformer adds it). GUESS: the field name; nothing reads it yet. */
data class AddPreferenceBanner(val text: String) : SRPEntity()
