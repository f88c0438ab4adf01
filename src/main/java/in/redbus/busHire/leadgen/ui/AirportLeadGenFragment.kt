package `in`.redbus.busHire.leadgen.ui

/**
 * Package-level constant, visible across the leadgen ui package.
 */
const val LOCATION_ERROR_CODE = 111
