// Stand-in for legacy Play services Places (com.google.android.gms.location.places), which no registry here serves: builds the intent of the autocomplete screen and reads the place it returns.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;

    static final String EXTRA_COUNTRY = "places_country";
    static final String EXTRA_BOUNDS = "places_bounds";
    static final String EXTRA_PLACE_ID = "places_place_id";

    public static Place getPlace(Context context, Intent intent) {
        return intent == null ? null : Places.byId(intent.getStringExtra(EXTRA_PLACE_ID));
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;
        private LatLngBounds boundsBias;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public IntentBuilder setBoundsBias(LatLngBounds bounds) {
            this.boundsBias = bounds;
            return this;
        }

        /**
         * The mode is ignored and neither exception is ever thrown; the library opens Play
         * services' own autocomplete screen and throws when Play services is missing or needs an
         * update.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(activity, PlaceAutocompleteActivity.class);
            if (filter != null) {
                intent.putExtra(EXTRA_COUNTRY, filter.getCountry());
            }
            if (boundsBias != null) {
                intent.putExtra(EXTRA_BOUNDS, boundsBias);
            }
            return intent;
        }
    }
}
