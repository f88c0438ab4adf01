/*
 * Describes one route search query and renders it as request URLs on AppUrlUtil's base URL.
 * SearchRequestUrlParamsBuilder creates it with every value at once. Offset, uuid, city data and
 * the current time in minutes stay settable, so one instance can be reused, for example to page by
 * changing the offset. Both URL methods share the source/destination/date path and the sort,
 * paging, meta, name, bT and bos parameters. The search URL adds the v3 Routes segment, round-trip
 * tags read from the core communicator and an optional uuid. Only the two names are URL-encoded as
 * UTF-8; the other values are appended as they are.
 */
package com.lorralin.core.utils.data;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.AppUrlUtil;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;
import com.lorralin.core.utils.communicator.CommunicatorValueProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;

public class SearchRequestUrlParams {

    /**
     * Flow codes sent as bT; getBT falls back to NORMAL_FLOW, or to the literal "2" (equal to
     * RESCHEDULE_FLOW) for a return search.
     */
    public static final String NORMAL_FLOW = "1";
    public static final String RESCHEDULE_FLOW = "2";
    public static final String ROUND_TRIP_FLOW = "3";

    private final long limit;
    private final long sourceId;
    private final long destinationId;
    private final String dojInDDMMYYYY;
    private final int sortBy;
    private final int sortOrder;
    private int offset;
    private final long groupId;
    private final long sectionId;
    private final String sourceName;
    private final String destinationName;
    private CityData fromCityData;
    private CityData toCityData;
    private final String parentSourceName;
    private final String parentDestName;
    private final String bT;
    private final String oidr;
    private int bookingOfSource;
    /**
     * Stays null until setUuid; only a non-null value adds the getUuid parameter to the search
     * URL.
     */
    private String uuid = null;
    /**
     * Stored for callers only and not used in either URL.
     */
    private int currentSystemTimeInMinutes;

    public SearchRequestUrlParams(long limit, long sourceId, long destinationId,
                                  String dojInDDMMYYYY, int sortBy,
                                  int sortOrder, int offset, long groupId,
                                  long sectionId, String sourceName,
                                  String destinationName, String parentSourceName,
                                  String parentDestName, CityData fromCityData,
                                  CityData toCityData, String bT, String oidr,int bookingOfSource) {
        super();
        this.limit = limit;
        this.sourceId = sourceId;
        this.destinationId = destinationId;
        this.dojInDDMMYYYY = dojInDDMMYYYY;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        this.offset = offset;
        this.groupId = groupId;
        this.sectionId = sectionId;
        this.sourceName = sourceName;
        this.destinationName = destinationName;
        this.fromCityData = fromCityData;
        this.toCityData = toCityData;
        this.parentSourceName = parentSourceName;
        this.parentDestName = parentDestName;
        this.bT = bT;
        this.oidr = oidr;
        this.bookingOfSource=bookingOfSource;
    }

    @NotNull
    private String getBT(boolean isReturnSearch) {
        String bT = this.bT;
        if (bT == null) {
            if (isReturnSearch) {
                bT = "2";
            } else {
                bT = NORMAL_FLOW;
            }
        }
        return bT;
    }

    public int getCurrentSystemTimeInMinutes() {
        return currentSystemTimeInMinutes;
    }

    public long getDestinationId() {
        return destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDojInDDMMYYYY() {
        return dojInDDMMYYYY;
    }

    public String getFilterRequestUrl(boolean meta, boolean returnSearch) {
        try {
            // Added only for a non-null oidr; an empty string still adds a bare "&oidr=".
            String oid = oidr!=null ? "&oidr=" + oidr : "";
            // Unlike the search URL, no Routes path segment is added, and the oidr parameter comes
            // last; meta is rendered as "true" or "false".
            return AppUrlUtil.INSTANCE.getBaseUrl()+sourceId
                    + "/" + destinationId + "/"
                    + dojInDDMMYYYY
                    + "?sectionId=" + sectionId
                    + "&groupId=" + groupId + "&sort=" + sortBy+"&sortOrder="+sortOrder
                    + "&limit="
                    + limit + "&offset="
                    + offset
                    + "&meta=" + meta+"&src="
                    + URLEncoder.encode(sourceName, "UTF-8") + "&dst="
                    + URLEncoder.encode(destinationName, "UTF-8")+"&bT="+getBT(returnSearch)
                    +"&bos="+bookingOfSource+oid;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not reached in
            // practice; if it were, the method would log and return "", which callers would have
            // to treat as no URL.
            L.e(e);
        }

        return "";
    }

    public CityData getFromCityData() {
        return fromCityData;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getKey() {
        // Joins the date and both ids with no separator. Example: date "D", source 12, destination
        // 34 gives "D1234".
        return dojInDDMMYYYY + sourceId + destinationId;
    }

    public long getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getParentDestName() {
        // A null or empty parent name falls back to the plain destination name;
        // getParentSourceName does the same for the source.
        if (parentDestName == null || parentDestName.isEmpty()) return destinationName;
        else return parentDestName;
    }

    public String getParentSourceName() {
        if (parentSourceName == null || parentSourceName.isEmpty()) return sourceName;
        else return parentSourceName;
    }

    public String getSearchRequestUrl(boolean meta, boolean returnSearch) {
        try {
            String oidrString= oidr!=null ? "&oidr=" + oidr : "";
            String uuidString = uuid!=null ? "&getUuid=" + uuid : "";
            String tags = "";
            CommunicatorValueProvider coreCommunicator =AppCommunicatorHelper.Companion.getCoreCommunicatorInstance();
            // In a round-trip selection the tags hold oidr plus returnSearch=1 and the onward
            // operator, route and journey values from the communicator, appended unencoded;
            // otherwise the tags hold only oidr.
            if(coreCommunicator !=null && coreCommunicator.getIsRoundTripSelection())
                tags = oidrString+ "&returnSearch=" +"1" + "&oBoId=" + coreCommunicator.getRoundTripOperatorID() +"&oRouteId=" + coreCommunicator.getRoundTripRouteID()+"&onwarddoj="+coreCommunicator.getRoundTripJourney();
            else
                tags = oidrString;

            // The uuid parameter is always appended last, after the tags.
            return AppUrlUtil.INSTANCE.getBaseUrl() + "Bus/v3/Routes/"+sourceId
                    + "/" + destinationId + "/"
                    + dojInDDMMYYYY
                    + "?sectionId=" + sectionId
                    + "&groupId=" + groupId + "&sort=" + sortBy+"&sortOrder="+sortOrder
                    + "&limit="
                    + limit + "&offset="
                    + offset
                    + "&meta=" + meta+"&src="
                    + URLEncoder.encode(sourceName, "UTF-8") + "&dst="
                    + URLEncoder.encode(destinationName, "UTF-8") + "&bT=" + getBT(returnSearch)+"&bos="+bookingOfSource+tags+uuidString;
        } catch (UnsupportedEncodingException e) {
            L.e(e);
        }

        return "";
    }

    public long getSectionId() {
        return sectionId;
    }

    public int getSortBy() {
        return sortBy;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public CityData getToCityData() {
        return toCityData;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCurrentSystemTimeInMinutes(int currentSystemTimeInMinutes) {
        this.currentSystemTimeInMinutes = currentSystemTimeInMinutes;
    }

    public void setFromCityData(CityData fromCityData) {
        this.fromCityData = fromCityData;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setToCityData(CityData toCityData) {
        this.toCityData = toCityData;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
