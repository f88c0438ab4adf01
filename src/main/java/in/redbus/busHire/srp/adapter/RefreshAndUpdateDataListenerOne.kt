package `in`.redbus.busHire.srp.adapter

/**
 * Told when the alternate contact list changes, so the holder can resend the numbers.
 */
interface RefreshAndUpdateDataListenerOne {
    fun onDataChange()
}
