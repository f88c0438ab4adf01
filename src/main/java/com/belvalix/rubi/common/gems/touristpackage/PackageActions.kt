/*
 * Sealed set of Actions a tourist package component can emit; the CTA click is a singleton because
 * it carries no data.
 */
package com.belvalix.rubi.common.gems.touristpackage

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class PackageActions: Action {
    object PackageCTAClicked: PackageActions()
}
