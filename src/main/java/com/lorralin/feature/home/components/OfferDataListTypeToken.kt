package com.lorralin.feature.home.components

import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.home.OfferData

/**
 * Gson type of a list of offers.
 */
class OfferDataListTypeToken : TypeToken<ArrayList<OfferData>>()
