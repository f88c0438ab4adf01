/*
 * Holds a top-level rating constant; JvmName sets the class name Java callers use.
 */
@file:JvmName("QuoteViewModelKt")

package `in`.redbus.busHire.srp.viewmodel

const val AVG_RATING_CUT_OFF = 3.75
