package `in`.redbus.busHire.srp.ui

/**
 * Request codes must stay distinct so activity results can be told apart.
 */
const val PAYMENT_SUCCESS_REQUEST_CODE = 2

const val RESULT_PICK_CONTACT = 1
