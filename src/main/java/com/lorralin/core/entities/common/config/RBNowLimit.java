/*
 * Plain serializable bean for one limit: a city id and its center, an enabled flag, from and to
 * coordinates, a fromTime value, a name and a list of target city ids. It reaches the app as
 * elements of the list in RBNowData, where Gson fills the fields by their declared names and
 * Parcel stores each element with Java serialization.
 */
package com.lorralin.core.entities.common.config;

import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming fields changes it so that bytes serialized earlier no longer read back.
 */
class RBNowLimit implements java.io.Serializable {
    private double cityCenterLat;
    private double cityCenterLng;
    private int cityId;
    private boolean enabled;
    private double fromLat;
    private double fromLng;
    private int fromTime;
    private String name;
    private double toLat;
    private double toLng;
    /**
     * Stays null, not empty, when the JSON has no toCityIds key or the setter is never called.
     */
    private List<Integer> toCityIds = null;

    public RBNowLimit() {
    }

    public double getCityCenterLat() {
        return cityCenterLat;
    }

    public double getCityCenterLng() {
        return cityCenterLng;
    }

    public int getCityId() {
        return cityId;
    }

    public double getFromLat() {
        return fromLat;
    }

    public double getFromLng() {
        return fromLng;
    }

    public int getFromTime() {
        return fromTime;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getToCityIds() {
        return toCityIds;
    }

    public double getToLat() {
        return toLat;
    }

    public double getToLng() {
        return toLng;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCityCenterLat(double cityCenterLat) {
        this.cityCenterLat = cityCenterLat;
    }

    public void setCityCenterLng(double cityCenterLng) {
        this.cityCenterLng = cityCenterLng;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFromLat(double fromLat) {
        this.fromLat = fromLat;
    }

    public void setFromLng(double fromLng) {
        this.fromLng = fromLng;
    }

    public void setFromTime(int fromTime) {
        this.fromTime = fromTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToCityIds(List<Integer> toCityIds) {
        this.toCityIds = toCityIds;
    }

    public void setToLat(double toLat) {
        this.toLat = toLat;
    }

    public void setToLng(double toLng) {
        this.toLng = toLng;
    }
}
