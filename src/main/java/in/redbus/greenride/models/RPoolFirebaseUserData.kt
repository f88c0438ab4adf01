/*
 * Mutable holder of a Firebase state code, a comma-separated string and optional user values.
 */
package `in`.redbus.greenride.models

class RPoolFirebaseUserData {
    var firebaseState = 0
    var roIdCommaSeprated = ""
    var firebaseUserValues : RPoolFirebaseUserValues? = null
}
