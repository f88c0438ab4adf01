package `in`.redbus.busHire.srp.ui

const val SWIPE_THRESHOLD = 100

const val VELOCITY_THRESHOLD = 100

/**
 * One minute in milliseconds: 60 * 1000 = 60000.
 */
const val INTERVAL: Long = 60 * 1000

const val DELAY: Long = 60 * 1000

const val DRAW_OVER_OTHER_APP_PERMISSION_CODE: Int = 2084

const val START_IN_BACKGROUND_CODE: Int = 2085
