/*
 * Declares a NavGraphBuilder extension whose body registers no destinations.
 */
package `in`.redbus.android.homeV2.navigation.graph

import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.bookingGraph() {
}
