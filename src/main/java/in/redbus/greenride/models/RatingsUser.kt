/*
 * Holds a float rating score with optional review comment text.
 */
package `in`.redbus.greenride.models

data class RatingsUser (
    val Score:Float,
    val ReviewComments:String =""){
}
