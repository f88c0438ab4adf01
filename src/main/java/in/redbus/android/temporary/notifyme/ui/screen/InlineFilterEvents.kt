/*
 * Sends analytics events for the transaction inline filter as it is displayed, selected, applied
 * and cleared. Each event goes to the shared AnalyticsEngine instance under its own event name.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import com.lorralin.analytics.AnalyticsEngine

class InlineFilterEvents {
  companion object

  fun inlineFilterApplied(appliedFilters : Map<String, String>) {
    val map = hashMapOf<String, Any>()
    // Applied filters are sent as whole collections: all values under FiltersCategory and all keys
    // under FilterName. inlineFilterSelected sends single strings under the same keys instead.
    map["FiltersCategory"] = appliedFilters.values
    map["FilterName"] = appliedFilters.keys
    AnalyticsEngine.instance.pushEvent("ApplyTxnInlineFilter", map)
  }

  fun inlineFilterCleared() {
    AnalyticsEngine.instance.pushEvent("ClearTxnInlineFilter")
  }

  fun inlineFilterDisplayed() {
    AnalyticsEngine.instance.pushEvent("DisplayTxnInlineFilter")
  }

  fun inlineFilterSelected(name : String, category : String) {
    val map = hashMapOf("FiltersCategory" to category, "FilterName" to name)
    AnalyticsEngine.instance.pushEvent("SelectTxnInlineFilter", map)
  }
}
