/*
 * Declares fetching, clearing and restoring of a saved RbSessionModel. Fetch reports through
 * Callback, while restore returns a Boolean directly.
 */
package `in`.redbus.android.busBooking.resume_detail

import com.lorralin.core.entities.common.resume.RbSessionModel

interface DetailResumeSessionState {
    fun fetchSession(callback: Callback)
    /**
     * The callback is nullable here, so a caller may skip the notification.
     */
    fun clearSession(callback: Callback?)
    fun restoreSession(rbSessionModel: RbSessionModel?): Boolean
    interface Callback {
        fun onSessionFetched(rbSessionModel: RbSessionModel?)
        fun onSessionCleared()
        fun onSessionSaved()
    }
}
