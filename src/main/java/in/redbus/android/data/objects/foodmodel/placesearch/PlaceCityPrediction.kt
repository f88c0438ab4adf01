package `in`.redbus.android.data.objects.foodmodel.placesearch

import `in`.redbus.android.data.objects.places.PredictionsItem

/** A place autocomplete suggestion: the app's PredictionsItem (description, structured_formatting, place_id). */
typealias PlaceCityPrediction = PredictionsItem
