/*
 * Holds a nullable map from integer keys to LimousineViewItem, with a selected count that starts
 * at zero.
 */
package com.lorralin.feature.seatlayout.country.vietnam.data

import java.util.HashMap

data class LimousineSeatLayoutData(
     val hashmapData: HashMap<Int, LimousineViewItem>? = HashMap(),
     val totalSelectedCount: Int = 0,
)
