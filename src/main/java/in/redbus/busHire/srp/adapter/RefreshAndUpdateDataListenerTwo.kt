package `in`.redbus.busHire.srp.adapter

/**
 * Second change callback of the alternate contact list, called the same way as
 * [RefreshAndUpdateDataListenerOne].
 */
interface RefreshAndUpdateDataListenerTwo {
    fun onDataChange()
}
