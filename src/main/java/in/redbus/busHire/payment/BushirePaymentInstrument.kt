package `in`.redbus.busHire.payment

/**
 * Callers matching on this code depend on it staying 101.
 */
const val BUS_HIRE_PAYMENT_UPDATE = 101
