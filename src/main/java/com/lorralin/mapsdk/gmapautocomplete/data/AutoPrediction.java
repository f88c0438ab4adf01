/*
 * Gson maps one entry of the autocomplete predictions array. Its nested structured formatting
 * splits the description into a main and a secondary part, and lists the spans of the main text
 * that matched.
 */
package com.lorralin.mapsdk.gmapautocomplete.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One suggested place: its full description, its main and secondary text, and its place id.
 */
public class AutoPrediction {
    @SerializedName("description")
    private String description;
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("structured_formatting")
    private StructuredFormatting structuredFormatting;
    /**
     * Place type strings as sent; left null when the JSON has no types key.
     */
    @SerializedName("types")
    private List<String> types;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }

    public StructuredFormatting getStructuredFormatting() {
        return structuredFormatting;
    }

    public List<String> getTypes() {
        return types;
    }

    public static class StructuredFormatting {
        @SerializedName("main_text")
        private String mainText;
        @SerializedName("secondary_text")
        private String secondaryText;
        /**
         * Zero or more spans into mainText; null when the key is absent, since no default list is
         * set.
         */
        @SerializedName("main_text_matched_substrings")
        private List<MatchedSubstring> mainTextMatchedSubstring;

        public String getMainText() {
            return mainText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }

        public List<MatchedSubstring> getMainTextMatchedSubstring() {
            return mainTextMatchedSubstring;
        }
    }

    /** The part of the text that matched the query. */
    public static class MatchedSubstring {
        @SerializedName("length")
        private int length;
        /**
         * Counts from the start of mainText: offset 2 and length 3 on "Station" mark "ati", i.e.
         * mainText.substring(offset, offset + length).
         */
        @SerializedName("offset")
        private int offset;

        public int getLength() {
            return length;
        }

        public int getOffset() {
            return offset;
        }
    }
}
