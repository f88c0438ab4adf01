package `in`.redbus.busHire.srp.ui

/**
 * Two seconds in milliseconds: 2 * 1000 = 2000.
 */
const val DELAY_MS: Long = 2 * 1000L

const val PERIOD_MS: Long = 2 * 1000L
