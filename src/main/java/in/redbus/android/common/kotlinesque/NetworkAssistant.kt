package `in`.redbus.android.common.kotlinesque

/*This is a function that enables appropriate type to be returned for Generic Repositories by
* passing the proper data class/class type to this method*/
inline fun <reified T>  getClassInstanceType(): Class<T> {
    // reified keeps T's class at runtime, because each call is inlined.
    return T::class.java
}
