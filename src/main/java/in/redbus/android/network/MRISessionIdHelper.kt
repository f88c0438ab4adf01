/*
 * Creates one random UUID string on first read and reuses it afterwards.
 */
package `in`.redbus.android.network

import java.util.UUID

object MRISessionIdHelper {
  private val sessionIdLazy = lazy { UUID.randomUUID().toString() }

  val mriSessionId
    get() = sessionIdLazy.value
}
