package `in`.redbus.greenride.srp

/** The no-invites-yet row of the SRP invites list (Transformer adds it). GUESS: the field name; nothing reads it yet. */
data class EmptyInvitesEntity(val text: String) : SRPEntity()
