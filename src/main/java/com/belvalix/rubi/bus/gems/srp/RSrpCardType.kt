/*
 * Selects which composable draws an SRP card: each object of the sealed class forwards the same
 * four arguments, unchanged, to one card composable. A caller holds an RSrpCardType value and
 * calls GetSrpCard inside composition. Because the class is sealed, a `when` over its objects can
 * be exhaustive, so adding an object forces those branches to be updated.
 */
package com.belvalix.rubi.bus.gems.srp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPCardTypeOne
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.bus.gems.srp.types.SrpTypeCambodia
import com.belvalix.rubi.bus.gems.srp.types.SrpTypeIdn
import com.belvalix.rubi.bus.gems.srp.types.SrpTypeLatam
import com.belvalix.rubi.bus.gems.srp.types.SrpTypeSgmy
import com.belvalix.rubi.bus.gems.srp.types.SrpTypeVietnam

sealed class RSrpCardType {
    /**
     * Contract shared by every variant; it must be called from a composable scope, and onAction is
     * forwarded as is, null included, so each delegate decides how a missing callback behaves.
     */
    abstract @Composable
    fun GetSrpCard(
        modifier: Modifier,
        dataProperties: SRPDataProperties,
        onAction: ((SrpCardActions) -> Unit)?,
        design: SRPCardDesign
    )

    /**
     * each SRP card type has their own file created
     */
    object SRP_TYPE_IND : RSrpCardType() {
        // SRP_TYPE_IND draws SRPCardTypeOne, while SRP_TYPE_IDN below draws SrpTypeIdn; the two
        // objects are distinct and map to different composables.
        @Composable
        override fun GetSrpCard(modifier: Modifier, dataProperties: SRPDataProperties, onAction: ((SrpCardActions) -> Unit)?, design: SRPCardDesign) {
            SRPCardTypeOne(modifier, dataProperties, onAction, design)
        }
    }

    object SRP_TYPE_LATAM : RSrpCardType() {
        @Composable
        override fun GetSrpCard(modifier: Modifier, dataProperties: SRPDataProperties, onAction: ((SrpCardActions) -> Unit)?, design: SRPCardDesign) {
            SrpTypeLatam(modifier, dataProperties, onAction, design)
        }
    }

    object SRP_TYPE_VN : RSrpCardType() {
        @Composable
        override fun GetSrpCard(modifier: Modifier, dataProperties: SRPDataProperties, onAction: ((SrpCardActions) -> Unit)?, design: SRPCardDesign) {
            SrpTypeVietnam(modifier, dataProperties, onAction, design)
        }
    }

    /**
     * Draws SrpTypeIdn, not the SRPCardTypeOne used by SRP_TYPE_IND.
     */
    object SRP_TYPE_IDN : RSrpCardType() {
        @Composable
        override fun GetSrpCard(modifier: Modifier, dataProperties: SRPDataProperties, onAction: ((SrpCardActions) -> Unit)?, design: SRPCardDesign) {
            SrpTypeIdn(modifier, dataProperties, onAction, design)
        }
    }

    object SRP_TYPE_SGMY : RSrpCardType() {
        @Composable
        override fun GetSrpCard(modifier: Modifier, dataProperties: SRPDataProperties, onAction: ((SrpCardActions) -> Unit)?, design: SRPCardDesign) {
            SrpTypeSgmy(modifier, dataProperties, onAction, design)
        }
    }

    /**
     * Maps SRP_TYPE_KHM to SrpTypeCambodia.
     */
    object SRP_TYPE_KHM : RSrpCardType() {
        @Composable
        override fun GetSrpCard(modifier: Modifier, dataProperties: SRPDataProperties, onAction: ((SrpCardActions) -> Unit)?, design: SRPCardDesign) {
            SrpTypeCambodia(modifier, dataProperties, onAction, design)
        }
    }
}
