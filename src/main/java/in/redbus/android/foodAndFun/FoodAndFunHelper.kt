/*
 * Finds the food-and-fun communicator at runtime by loading a class by its name. It returns null
 * instead of throwing when that class cannot be loaded or called.
 */
package `in`.redbus.android.foodAndFun

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FoodAndFunHelper {
  companion object {
      private val mAnalytics: FirebaseAnalytics? = null

      fun getFoodAndFunCommunicatorInstance (): FoodAndFunCommunicator? {
          try {
              // The class is named only by a string, so if it is missing, Class.forName throws and
              // the catch below handles it.
              val clazz = Class.forName("in.redbus.foodandfun.communicator.FoodAndFunCoreHelper")
              // Needs a public no-argument constructor; otherwise newInstance throws into the
              // catch.
              val obj = clazz.newInstance()
              val method = clazz.getMethod("getFoodAndFunCommunicator")
              return (method.invoke(obj) as FoodAndFunCommunicator)

          } catch (e: Exception) {
              mAnalytics?.logEvent("foodAndFunnotfound", Bundle())
              e.printStackTrace()
          }
          // Reached only after an exception, so callers must handle a null communicator.
          return null
      }
  }
}
