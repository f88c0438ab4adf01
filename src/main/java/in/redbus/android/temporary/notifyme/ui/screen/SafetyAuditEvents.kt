/*
 * Pushes named safety audit analytics events to the AnalyticsEngine singleton, one event per
 * method. Three methods send a single-entry attribute map; the question-proceed event carries no
 * attributes.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import com.lorralin.analytics.AnalyticsEngine

import java.util.HashMap

class SafetyAuditEvents {

    fun sendSafetyAuditTapEvents(sourceOfLanding: String) {
        val attributes = HashMap<String, String?>()
        // Both landing events send the source under the same "auditScreen" key; only the event
        // name differs.
        attributes["auditScreen"] = sourceOfLanding
        AnalyticsEngine.getInstance().pushEvent("safetyAuditTapped", attributes)
    }

    fun sendSafetyAuditViewEvents(sourceOfLanding: String) {
        val attributes = HashMap<String, String?>()
        attributes["auditScreen"] = sourceOfLanding
        AnalyticsEngine.getInstance().pushEvent("safetyAuditViewed", attributes)
    }

    fun sendSafetyAuditQuestionProceed() {
        AnalyticsEngine.getInstance().pushEvent("safetyAuditQuestionProceed")
    }

    fun sendSafetyAuditImageUploadTapped(buttonSelected: String) {
        val attributes = HashMap<String, String?>()
        attributes["button"] = buttonSelected
        AnalyticsEngine.getInstance().pushEvent("safetyAuditImageUploadTapped", attributes)
    }
}
