/*
 * Contract for refund form field views: bind details, validate, flag errors, clear, and report the
 * field id and entered data.
 */
package `in`.redbus.android.payment.refund.ui

import `in`.redbus.android.payment.refund.data.FieldDetails
import java.util.HashMap

interface RefundNeftView {
   fun showValidationError(error:Boolean)
   fun clear()
   fun isDataValid():Boolean
   fun bindsTo(fieldDetails: FieldDetails)
   fun getNeftFieldId():String?
   fun getNeftFormData(): HashMap<String, String>?
}
