/*
 * Pushes analytics events for two A/B experiments whose variants are read from the core
 * communicator. Each method runs only when the communicator instance exists and its variant getter
 * returns non-null. The return inside let then leaves the whole function, so no event is pushed in
 * either case. The remaining fields go into a new map that is pushed once.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import `in`.redbus.android.util.AuthUtils

object RedDealABEvents {
    /*
       AB Exps- ab_reddeal
       Dims- screenName, ab_exp_clicks, ab_exp_values(for edit/keypress event),
        variantName, userType, disc_affinity.
      */
      fun redDealABEvents(screenName: String, action: String, values: String?,discAffinity: String?) {
          AppCommunicatorHelper.getCoreCommunicatorInstance()?.let {
           // Only null is checked here, so a non-null variant of any value, including an empty
           // one, is pushed as it is.
           val variant =  it.getRedDealABVariant() ?: return
          val map = hashMapOf<String, Any?>(
              "screenName" to screenName,
              "ab_exp_clicks" to action,
          )
          // ab_exp_values is included only for non-empty values, such as edit or keypress input.
          if (!values.isNullOrEmpty()) map["ab_exp_values"] = values

          map["variantName"] = variant
          map["userType"] = AuthUtils.getUserType()
          // A missing affinity is sent as a fixed label, so the key is never null.
          map["disc_affinity"] = discAffinity ?: "Not sent from backend"

          AnalyticsEngine.getInstance().pushEvent("ab_reddeal", map)
      }
     }


    fun perzGridABEvents(screenName: String, action: String, values: String?, sortType: String?,tuplePos:String?) {
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.let {
          val variant =  it.getGridABPokusVariant() ?: return
          val map = hashMapOf<String, Any?>(
              "screenName" to screenName,
              "ab_exp_clicks" to action,
          )
          if (!values.isNullOrEmpty()) map["ab_exp_values"] = values
          map["sortType"] = sortType ?: "NA"
          map["variantName"] = variant
          // Unlike redDealABEvents, userType comes from the communicator here rather than from
          // AuthUtils.
          map["userType"] =
              AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType()
          // tuple_position is left out when it is null or empty.
          if(!tuplePos.isNullOrEmpty()) map["tuple_position"]= tuplePos
          AnalyticsEngine.getInstance().pushEvent("ab_PerzGrid", map)
      }
  }
}
