/*
 * Callbacks a host implements to hear insurance choices: an optional-id option toggled, an add-on
 * selected or deselected, and terms or policy-disclosure taps.
 */
package `in`.redbus.android.insurance

import com.lorralin.core.entities.common.custinfo.AddOnsData

interface InsuranceViewIntegratorListener {
    fun onAckoInsuranceSelected(isAckoInsuranceSelected: Boolean, insuranceId: String? = null)
    fun onAddonInsuranceSelected(data: AddOnsData)
    fun onAddonInsuranceDeSelected(data: AddOnsData)
    fun onTermsClicked()
    fun onPolicyDisclosureClicked()
}
