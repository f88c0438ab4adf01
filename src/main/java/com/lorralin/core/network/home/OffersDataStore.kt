/*
 * Holds offer and emergency-card lists in memory in a single shared instance. Setters copy the
 * incoming list into a fresh ArrayList, and getters return the stored list as a read-only List
 * view.
 */
package com.lorralin.core.network.home

import com.lorralin.core.entities.home.OfferData

class OffersDataStore {
    /**
     * Both lists stay null until their setter is first called with a non-null list.
     */
    private var offers: ArrayList<OfferData>? = null
    private var emergencyCardList: ArrayList<OfferData>? = null
    fun getEmergencyCardList(): List<OfferData>? {
        return emergencyCardList
    }

    fun getOffers(): List<OfferData>? {
        return offers
    }

         fun setEmergencyCardList(list: List<OfferData>?) {
        // A null argument is ignored and keeps the previously stored list rather than clearing it.
        if (list != null) {
            emergencyCardList = arrayListOf()
            emergencyCardList!!.addAll(list)
        }
    }

      fun setOffers(offerList: List<OfferData>?) {
        if (offerList != null) {
            offers = arrayListOf()
            offers!!.addAll(offerList)
        }
    }

    /**
     * getInstance is synchronized, so concurrent first calls create only one instance.
     */
    companion object {
         private var instance: OffersDataStore? = null

        /**
         * @return instance of the OffersDataStore singleton
         */
        @Synchronized
        fun getInstance(): OffersDataStore? {
            if (instance == null) {
                instance = OffersDataStore()
            }
            return instance
        }
    }
}
