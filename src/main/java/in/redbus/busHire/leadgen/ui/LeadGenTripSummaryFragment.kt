package `in`.redbus.busHire.leadgen.ui

/**
 * Request codes for login and OTP results, kept distinct from each other.
 */
const val LOGIN_REQUEST_CODE = 111
const val OTP_VERIFICATION_CODE = 222
