/*
 * UI state for a co-passenger submit: loading, error, success and message.
 */
package `in`.redbus.android.data.objects.velrenia.v3

data class SubmitCoPassengerDetails(
    val message:String?=null,
    val isSuccess:Boolean?=true,
    val isLoading:Boolean=false,
    val isError:Boolean=false
)
