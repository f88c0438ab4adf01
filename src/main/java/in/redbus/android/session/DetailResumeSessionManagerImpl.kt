/*
 * Keeps the detail resume session in SharedPreferenceManager, keyed by country. Fetch passes the
 * stored session to onSessionFetched. Save writes the session and then calls onSessionSaved, and
 * clear writes null and then calls onSessionCleared. Each callback runs synchronously on the
 * calling thread after the write.
 */
package `in`.redbus.android.session

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.common.resume.RbSessionModel
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSessionState
import `in`.redbus.android.util.SharedPreferenceManager

@StabilityInferred(parameters = 0)
class DetailResumeSessionManagerImpl : DetailResumeSessionManager {
    override fun fetchDetailResumeSession(sessionStateCallback: DetailResumeSessionState.Callback, country: String) {
        sessionStateCallback.onSessionFetched(SharedPreferenceManager.getDetailSession(country))
    }

    override fun saveDetailResumeSession(rbSessionModel: RbSessionModel, sessionStateCallback: DetailResumeSessionState.Callback?, country: String) {
        SharedPreferenceManager.saveDetailSession(rbSessionModel, country)
        sessionStateCallback?.onSessionSaved()
    }

    override fun clearDetailResumeSession(sessionStateCallback: DetailResumeSessionState.Callback?, country: String) {
        // Clearing writes null for the same country key.
        SharedPreferenceManager.saveDetailSession(null, country)
        sessionStateCallback?.onSessionCleared()
    }
}
