// Stand-in for legacy Play services Places (com.google.android.gms.location.places), which no registry here serves: the small list of places this stand-in searches, and the search.
package com.google.android.gms.location.places.ui;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class Places {
    /**
     * Fifteen fixed places stand in for Google's place database, so the autocomplete screen and
     * getPlace can never return a place outside this list.
     */
    private static final List<Entry> PLACES = Arrays.asList(
            new Entry("in-blr-mg-road", "IN", "MG Road", "MG Road, Bengaluru, Karnataka, India", 12.9756, 77.6050),
            new Entry("in-blr-koramangala", "IN", "Koramangala", "Koramangala, Bengaluru, Karnataka, India", 12.9352, 77.6245),
            new Entry("in-blr-majestic", "IN", "Majestic Bus Station", "Kempegowda Bus Station, Bengaluru, Karnataka, India", 12.9774, 77.5711),
            new Entry("in-del-cp", "IN", "Connaught Place", "Connaught Place, New Delhi, Delhi, India", 28.6315, 77.2167),
            new Entry("in-del-india-gate", "IN", "India Gate", "Rajpath, New Delhi, Delhi, India", 28.6129, 77.2295),
            new Entry("in-bom-marine-drive", "IN", "Marine Drive", "Marine Drive, Mumbai, Maharashtra, India", 18.9440, 72.8230),
            new Entry("in-bom-bandra", "IN", "Bandra West", "Bandra West, Mumbai, Maharashtra, India", 19.0596, 72.8295),
            new Entry("in-maa-t-nagar", "IN", "T. Nagar", "T. Nagar, Chennai, Tamil Nadu, India", 13.0418, 80.2341),
            new Entry("in-maa-koyambedu", "IN", "Koyambedu Bus Terminus", "Koyambedu, Chennai, Tamil Nadu, India", 13.0694, 80.1948),
            new Entry("in-hyd-charminar", "IN", "Charminar", "Charminar, Hyderabad, Telangana, India", 17.3616, 78.4747),
            new Entry("in-ccu-park-street", "IN", "Park Street", "Park Street, Kolkata, West Bengal, India", 22.5510, 88.3520),
            new Entry("in-goi-baga", "IN", "Baga Beach", "Baga, Goa, India", 15.5553, 73.7517),
            new Entry("my-kul-bukit-bintang", "MY", "Bukit Bintang", "Bukit Bintang, Kuala Lumpur, Malaysia", 3.1466, 101.7113),
            new Entry("sg-orchard", "SG", "Orchard Road", "Orchard Road, Singapore", 1.3048, 103.8318),
            new Entry("id-dps-kuta", "ID", "Kuta", "Kuta, Bali, Indonesia", -8.7185, 115.1686));

    private Places() {
    }

    static Place byId(String id) {
        for (Entry entry : PLACES) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Places in the country (any country when null) whose name or address contains the query,
     * ignoring case; those inside the bias bounds come first.
     */
    static List<Place> search(String query, String country, LatLngBounds bias) {
        // Matching is a plain case-insensitive substring test on name and address, not the
        // service's ranked predictions; an empty or blank query matches every place in the
        // country, so the screen lists them all before anything is typed.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Place> inside = new ArrayList<>();
        List<Place> outside = new ArrayList<>();
        for (Entry entry : PLACES) {
            if (country != null && !country.equalsIgnoreCase(entry.country)) {
                continue;
            }
            if (!entry.name.toLowerCase(Locale.ROOT).contains(needle)
                    && !entry.address.toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            // The bias only orders results, inside before outside, and drops none, so a place
            // outside the bounds still appears.
            if (bias != null && bias.contains(entry.latLng)) {
                inside.add(entry);
            } else {
                outside.add(entry);
            }
        }
        inside.addAll(outside);
        return inside;
    }

    private static final class Entry implements Place {
        final String id;
        final String country;
        final String name;
        final String address;
        final LatLng latLng;

        Entry(String id, String country, String name, String address, double latitude, double longitude) {
            this.id = id;
            this.country = country;
            this.name = name;
            this.address = address;
            this.latLng = new LatLng(latitude, longitude);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
