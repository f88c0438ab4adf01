/*
 * Gives search-filter code the locally stored entity dictionaries by forwarding a callback to
 * FoodLocalDataRepository. No network call or thread switching happens here.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler

class XPSearchFilterDataParser(
    val repository: FoodDataRepository,
    private val database: FoodLocalDataRepository,
    ioScheduler: Scheduler,
    mainScheduler: Scheduler
) {
    fun getAllEntityDictByList(callback: (List<EntityResponse>?) -> Unit) {
        database.getAllEntityDictByList { callback.invoke(it) }
    }
}
