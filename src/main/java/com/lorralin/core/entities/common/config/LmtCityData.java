/*
 * Holds a list of city ids and a start interval, read from the JSON keys ctyLst and strttm.
 */
package com.lorralin.core.entities.common.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LmtCityData {


    @SerializedName("ctyLst")
    private List<Long> citiesList;
    @SerializedName("strttm")
    private String lmtStartIntervalInMnutes;

    public List<Long> getCitiesList() {
        return citiesList;
    }

    /**
     * Parses the stored string, so "30" gives 30 and null or "" gives 0, while non-numeric text
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int getLmtStartTimeInMinutes() {
        if (lmtStartIntervalInMnutes != null && !lmtStartIntervalInMnutes.equals("")) {
            return Integer.parseInt(lmtStartIntervalInMnutes);
        }
        return 0;
    }
}
