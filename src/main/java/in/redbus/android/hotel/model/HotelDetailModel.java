/*
 * Wraps one hotel's details in its single field, data. Data is a flat set of fields with getters,
 * and only cit and fm have setters, so those two are the only values callers can replace after
 * parsing. Boxed fields (Integer, Double) stay null when not filled, while the boolean redHotel
 * defaults to false, so readers must null-check the boxed ones before unboxing. The three nested
 * classes have no fields and carry no content.
 */
package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotel details response: the hotel (code, city, name, address, position, images, star and guest
 * ratings, check-in/out times, facilities, room types, hotel types) under data.
 */
@EvdezoInclude
public class HotelDetailModel {
    /**
     * Null until filled; getData() is the only way to reach the details, so callers should check
     * it first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    @EvdezoInclude
    public static class Data {
        private String htc;
        private String vid;
        private String htn;
        private String cty;
        private String add;
        private String loc;
        /**
         * lat and log are Double, not double, so a missing position reads as null, and assigning
         * it to a double throws NullPointerException.
         */
        private Double lat;
        private Double log;
        private String hrl;
        /**
         * Each gallery entry is itself a list of strings; the outer list and each inner list can
         * be null or empty.
         */
        private List<List<String>> gal;
        private Integer hsr;
        private Double gor;
        private Integer gnt;
        private String recoPer;
        private String tgh;
        /**
         * frc and adc are Integer, so an absent value (null) is different from 0.
         */
        private Integer frc;
        private Integer adc;
        private String cit;
        private String cot;
        private ArrayList<String> fm;
        private List<RmdNew> rmd;
        private String promo;
        private boolean redHotel;
        private List<String> hlt;

        public String getHtc() {
            return htc;
        }

        public String getVid() {
            return vid;
        }

        public String getHtn() {
            return htn;
        }

        public String getCty() {
            return cty;
        }

        public String getAdd() {
            return add;
        }

        public String getLoc() {
            return loc;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLog() {
            return log;
        }

        public String getHrl() {
            return hrl;
        }

        public List<List<String>> getGal() {
            return gal;
        }

        public Integer getHsr() {
            return hsr;
        }

        public Double getGor() {
            return gor;
        }

        public Integer getGnt() {
            return gnt;
        }

        public String getRecoPer() {
            return recoPer;
        }

        public String getTgh() {
            return tgh;
        }

        public Integer getFrc() {
            return frc;
        }

        public Integer getAdc() {
            return adc;
        }

        public String getCit() {
            return cit;
        }

        /**
         * Replaces the stored value with no check on the string's format.
         */
        public void setCit(String cit) {
            this.cit = cit;
        }

        public String getCot() {
            return cot;
        }

        public ArrayList<String> getFm() {
            return fm;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show through
         * getFm().
         */
        public void setFm(ArrayList<String> fm) {
            this.fm = fm;
        }

        public List<RmdNew> getRmd() {
            return rmd;
        }

        public String getPromo() {
            return promo;
        }

        public boolean isRedHotel() {
            return redHotel;
        }

        public List<String> getHlt() {
            return hlt;
        }

        // The detail screen's newer sections (JSON keys = field names, GUESSED).
        private List<String> valueAddedServices;
        private List<String> whoPrefersIt;
        private List<String> whyThisHotel;
        private List<String> staffLanguage;
        private Restaurants restaurants;
        /**
         * fac is a separate list from fm; neither getter falls back to the other.
         */
        private ArrayList<String> fac;
        private List<UtilitiesNearby> utilitiesNearbyList;
        private List<PointsOfInterest> pointsOfInterestList;

        public List<String> getValueAddedServices() {
            return valueAddedServices;
        }

        public List<String> getWhoPrefersIt() {
            return whoPrefersIt;
        }

        public List<String> getWhyThisHotel() {
            return whyThisHotel;
        }

        public List<String> getStaffLanguage() {
            return staffLanguage;
        }

        public Restaurants getRestaurants() {
            return restaurants;
        }

        public ArrayList<String> getFac() {
            return fac;
        }

        public List<UtilitiesNearby> getUtilitiesNearbyList() {
            return utilitiesNearbyList;
        }

        public List<PointsOfInterest> getPointsOfInterestList() {
            return pointsOfInterestList;
        }

        /**
         * Restaurants, UtilitiesNearby and PointsOfInterest declare no fields, so their instances
         * hold nothing; a getter returning one can only show whether it was present.
         */
        public static class Restaurants {
        }

        public static class UtilitiesNearby {
        }

        public static class PointsOfInterest {
        }
    }
}
