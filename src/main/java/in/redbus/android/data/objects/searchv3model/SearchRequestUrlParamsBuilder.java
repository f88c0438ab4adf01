/*
 * Collects the parameters of a search request through chained setters and turns them into one
 * SearchRequestUrlParams value. Each setter only stores its argument and returns the same builder,
 * so calls can come in any order and be repeated, with the last value winning. Nothing is checked
 * or converted here: unset numeric fields stay zero, and unset strings and city data stay null.
 * createSearchRequestUrlParams can be called many times, and each call reads the fields as they
 * are at that moment.
 */
package in.redbus.android.data.objects.searchv3model;

import com.lorralin.core.entities.common.CityData;

public class SearchRequestUrlParamsBuilder {

    private long limit;
    private String oidr;
    private long sourceId;
    private long destinationId;
    private String dojInDDMMYYYY;
    private int sortBy = 0;
    private int sortOrder = 0;
    private int offset = 0;
    private long groupId = 0;
    private long sectionId = 0;
    private String sourceName;
    private String destinationName;
    private String parentSourceName;
    private String parentDestName;
    private CityData fromCityData;
    private CityData toCityData;
    private String busType;

    public SearchRequestUrlParams createSearchRequestUrlParams(){
        // Arguments are positional and follow the constructor's order, not the field order: oidr
        // is passed last although it is declared second, so adding or moving a parameter means
        // changing both places together.
        return  new SearchRequestUrlParams(limit, sourceId,destinationId,dojInDDMMYYYY,sortBy,sortOrder,offset, groupId ,sectionId,sourceName,destinationName,parentSourceName,parentDestName,fromCityData, toCityData,busType, oidr);
    }

    /**
     * setBT and setOid fill busType and oidr, which are the last two constructor arguments.
     */
    public SearchRequestUrlParamsBuilder setBT(String busType) {
        this.busType = busType;
        return this;
    }

    public SearchRequestUrlParamsBuilder setDestinationId(long destinationId) {
        this.destinationId = destinationId;
        return this;
    }

    public SearchRequestUrlParamsBuilder setDestinationName(String destinationName) {
        this.destinationName = destinationName;
        return this;
    }

    /**
     * The string is stored unchanged in dojInDDMMYYYY, with no parsing or reordering, so the
     * caller must already supply the format the request expects.
     */
    public SearchRequestUrlParamsBuilder setDojInYYYYMMDD(String dojInYYYYMMDD) {
        this.dojInDDMMYYYY = dojInYYYYMMDD;
        return this;
    }

    public SearchRequestUrlParamsBuilder setFromCityData(CityData fromCityData) {
        this.fromCityData = fromCityData;
        return this;
    }

    public SearchRequestUrlParamsBuilder setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SearchRequestUrlParamsBuilder setLimit(long limit) {
        this.limit = limit;
        return this;
    }

    public SearchRequestUrlParamsBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public SearchRequestUrlParamsBuilder setOid(String oidr) {
        this.oidr = oidr;
        return this;
    }

    public SearchRequestUrlParamsBuilder setParentDestName(String parentDestName) {
        this.parentDestName = parentDestName;
        return this;
    }

    public SearchRequestUrlParamsBuilder setParentSourceName(String parentSourceName) {
        this.parentSourceName = parentSourceName;
        return this;
    }

    public SearchRequestUrlParamsBuilder setSectionId(long sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    public SearchRequestUrlParamsBuilder setSortBy(int sortBy) {
        this.sortBy = sortBy;
        return this;
    }

    public SearchRequestUrlParamsBuilder setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public SearchRequestUrlParamsBuilder setSourceId(long sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public SearchRequestUrlParamsBuilder setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public SearchRequestUrlParamsBuilder setToCityData(CityData toCityData) {
        this.toCityData = toCityData;
        return this;
    }
}
