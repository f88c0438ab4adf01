/*
 * Wraps an ArrayList of RidePaxData in a single read-only property.
 */
package `in`.redbus.greenride.models

class AckFlow (val RidePaxList: ArrayList<RidePaxData>)
