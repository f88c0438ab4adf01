/*
 * Packages trip data fixed at construction into one cell of a sectioned list, read back through
 * plain getters; only the expansion flag can change afterwards.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import `in`.redbus.busHire.payment.model.TripDetailSectionCell

class TripDetailCell(private val srcCityName: String?, private val destCityName: String?, private val onWardViaRoutes: ArrayList<String>,
                     private val dOJStart: String?,
                     private val dOJEnd: String?,
                     internal val tripRoutes: String,
                     internal val numberOfPeople: Int,
                     internal val formattedPickUpDate: String,
                     internal val tripAndCustomer: TripAndCustomer?): TripDetailSectionCell() {

    /**
     * Starts false and is the only mutable state in the cell, so its expanded or collapsed state
     * can change without rebuilding the object.
     */
    var isExpanded : Boolean=false

    /**
     * Type code 1 identifies this cell among TripDetailSectionCell items; VehicleImageCarouselCell
     * also returns 1 but extends a different base class.
     */
    override val cellType: Int
        get() = 1


    fun getDOJEnd(): String? {
        return dOJEnd
    }


    fun getDOJStart(): String? {
        return dOJStart
    }


    fun getDestCityName(): String? {
        return destCityName
    }


    fun getFormattedPickUpDate(): String {
        return formattedPickUpDate
    }


    fun getNumberOfPeople(): Int {
        return numberOfPeople
    }


    /**
     * Returns the same list instance that was passed in, so any change made to it is seen by this
     * cell too.
     */
    fun getOnWardViaRoutes(): ArrayList<String> {
        return onWardViaRoutes
    }


    fun getSrcCityName(): String? {
        return srcCityName
    }


    fun getTripAndCustomer(): TripAndCustomer? {
        return tripAndCustomer
    }


    fun getTripRoutes(): String {
        return tripRoutes
    }



}
