/*
 * Holds a public FoodDataRepository reference and declares no methods of its own.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.foodandfun.network.FoodDataRepository
import io.reactivex.Scheduler

class SearchDataParser(val repository: FoodDataRepository, ioScheduler: Scheduler,
                       mainScheduler: Scheduler)  {

}
