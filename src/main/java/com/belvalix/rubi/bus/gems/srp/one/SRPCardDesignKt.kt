package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.ui.unit.dp

//region Constants
val SRP_CARD_HEADER_HEIGHT_DEFAULT = 30.dp
//endregion
