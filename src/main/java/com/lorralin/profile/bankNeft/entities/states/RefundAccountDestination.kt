package com.lorralin.profile.bankNeft.entities.states

/**
 * navigation related screens
 * it stores the details on where to navigate the user to
 */
enum class RefundAccountDestination {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal values.
     */
    ACCOUNT,
    CREATE,
    BANK
}
