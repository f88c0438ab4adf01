/*
 * Insurance view callbacks for the Acko toggle, add-on Datum selection and deselection, and terms
 * and policy-disclosure clicks.
 */
package `in`.redbus.android.insurance

import `in`.redbus.android.busBooking.custInfo.model.Datum

interface InsuranceViewInteratorListner {

   fun onAckoInsuranceSelected(isAckoInsuranceSelected:Boolean)
   fun onAddonInsuranceSelected(data:Datum)
   fun onAddonInsuranceDeSelected(data:Datum)
   fun onTermsClicked()
   fun onPolicyDisclosureClicked()


}
