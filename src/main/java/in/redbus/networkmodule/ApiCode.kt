package `in`.redbus.networkmodule

/**
 * Names the API a client is built for; requests with the same code and timeouts share a client.
 */
data class ApiCode(val code: String)
