/*
 * Fetches, saves and clears a per-country detail resume session, with results reported through
 * DetailResumeSessionState.Callback. Fetch requires a callback, while save and clear accept null.
 */
package `in`.redbus.android.session

import com.lorralin.core.entities.common.resume.RbSessionModel
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSessionState

interface DetailResumeSessionManager {
    fun fetchDetailResumeSession(sessionStateCallback: DetailResumeSessionState.Callback, country: String)
    fun saveDetailResumeSession(rbSessionModel: RbSessionModel, sessionStateCallback: DetailResumeSessionState.Callback?, country: String)
    fun clearDetailResumeSession(sessionStateCallback: DetailResumeSessionState.Callback?, country: String)
}
