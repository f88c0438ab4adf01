/*
 * Gson model whose "country_config_list" key holds one CountryServerConfiguration per entry. The
 * list starts empty, so parsed JSON without that key yields an empty list rather than null.
 */
package com.lorralin.core.utils.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryConfigurationLocal {

    // Model Class for the entire Country configuration JSON
    @SerializedName("country_config_list")
    @Expose
    private List<CountryServerConfiguration> countryConfigList = new ArrayList<>();

    public List<CountryServerConfiguration> getCountryConfigList() {
        return countryConfigList;
    }

    public void setCountryConfigList(List<CountryServerConfiguration> countryConfigList) {
        this.countryConfigList = countryConfigList;
    }

}
