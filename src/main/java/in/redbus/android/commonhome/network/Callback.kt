/*
 * Delivers an asynchronous outcome as either a success or a failure value.
 */
package `in`.redbus.android.commonhome.network

interface Callback<in Success, in Failure> {
    fun onFailure(error : Failure)
    fun onSuccess(response : Success)
}
