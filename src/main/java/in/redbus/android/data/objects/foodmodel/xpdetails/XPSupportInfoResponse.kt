/*
 * Pairs a success flag with a SupportInfo payload that may be null.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPSupportInfoResponse(var success: Boolean ,var data:SupportInfo?)
