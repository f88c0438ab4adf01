/*
 * Builds a TrainSearchDataModel from a search response by copying fields out of the response's
 * first inventory entry. The single transform function creates an empty model, fills it inside an
 * also block and returns it. Any further inventory entries are ignored.
 */
package `in`.redbus.android.airporttransfers.utils

import com.lorralin.core.entities.srp.searchV3.SearchResponse
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel

class TransformToTrainData {
    companion object {
        @JvmStatic
        fun transform(response: SearchResponse): TrainSearchDataModel {
            // Needs at least one inventory entry: index 0 is read for every field, so an empty
            // inventory fails before a model is returned.
            val model = TrainSearchDataModel()
            model.also { data ->
                data.roundTrpAdultFare = response.inventory[0].roundTrpAdultFare
                data.roundTrpChildFare = response.inventory[0].roundTrpChildFare
                data.arrivalTime = response.inventory[0].arrivalTime
                data.departureTime = response.inventory[0].departureTime
                data.arrivalTimeInMins = response.inventory[0].am
                data.departureTimeInMins = response.inventory[0].dm
                data.journeyDurationInMins = response.inventory[0].dur
                data.busTypeId = response.inventory[0].busTypeId
                data.childFare = response.inventory[0].childFare
                data.minFare = response.inventory[0].minfr.toDouble()
                data.maxFare = response.inventory[0].maxfr
                data.travelName = response.inventory[0].travelsName
                data.noOfSeatsAvailalbe = response.inventory[0].noOfSeatsAvailable
                data.locationSearchParams = response.inventory[0].p42.locationSearchParams
                data.routeId = response.inventory[0].rid
                data.operatorID = response.inventory[0].oid
                data.maxSeatsUserCanSelect = response.inventory[0].seatsPerTransaction

            }
            return model
        }
    }
}
