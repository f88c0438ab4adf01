/*
 * Generic callback that receives either data of type T or a failure message.
 */
package `in`.redbus.android.hotel.fragment.listners

interface CrossSellDataListener<T>{

    fun onSuccess(data: T?)
    fun onFailure(msg: String?)

}
