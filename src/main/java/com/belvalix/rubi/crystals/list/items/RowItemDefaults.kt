/*
 * Each contentDefaults() call returns a new RowContentProperties built solely from its defaults.
 */
package com.belvalix.rubi.crystals.list.items

public object RowItemDefaults {
    public fun contentDefaults(): RowContentProperties {
        return RowContentProperties()
    }
}
