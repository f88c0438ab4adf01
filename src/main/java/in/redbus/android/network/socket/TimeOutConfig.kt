package `in`.redbus.android.network.socket

/**
 * Timeouts of a socket connection. GUESS: the three values greenride passes (120, 120, 120) are the
 * connect, read and write timeouts in seconds; nothing in the tree reads them yet.
 */
class TimeOutConfig(val connectTimeout: Int, val readTimeout: Int, val writeTimeout: Int)
