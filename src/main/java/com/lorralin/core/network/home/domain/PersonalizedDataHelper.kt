package com.lorralin.core.network.home.domain

const val PNR_DISMISSED = "PNR_DISMISSED"
