/*
 * Collects search parameters through chained setters and passes them in one constructor call to
 * SearchRequestUrlParams. Unset numbers stay 0 and unset strings and cities stay null. Each
 * createSearchRequestUrlParams call builds a new object from the current values, so one builder
 * can produce several variants.
 */
package com.lorralin.core.utils.data;

import com.lorralin.core.entities.common.CityData;

public class SearchRequestUrlParamsBuilder {

	/**
	 * limit, sourceId and destinationId have no explicit default and go out as 0 if never set.
	 */
	private long limit;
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
	private CityData fromCityData;
	private CityData toCityData;
	private String parentSourceName;
	private String parentDestName;
	/**
	 * Left null, it lets SearchRequestUrlParams pick the flow from the returnSearch flag when a
	 * URL is built.
	 */
	private String bT;
	private String oidr;
	private int bookingOfSource=0;

	public SearchRequestUrlParams createSearchRequestUrlParams() {
		return new SearchRequestUrlParams(limit, sourceId, destinationId,
				dojInDDMMYYYY, sortBy,
				sortOrder, offset, groupId, sectionId, sourceName,
				destinationName, parentSourceName,
				parentDestName, fromCityData, toCityData, bT,oidr,bookingOfSource);
	}

	public SearchRequestUrlParamsBuilder setBT(String bT) {
		this.bT = bT;
		return this;
	}

	public SearchRequestUrlParamsBuilder setBookingOfSource(int bookingOfSource) {
		this.bookingOfSource = bookingOfSource;
		return this;
	}

	public SearchRequestUrlParamsBuilder setDestinationId(long destinationId) {
		this.destinationId = destinationId;
		return this;
	}

	public SearchRequestUrlParamsBuilder setDestinationName(
			String destinationName) {
		this.destinationName = destinationName;
		return this;
	}

	/**
	 * Stores the string into dojInDDMMYYYY without conversion, so it reaches the URL path exactly
	 * as given.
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

	/**
	 * Stored as oidr; leaving it null keeps the oidr parameter out of both URLs.
	 */
	public SearchRequestUrlParamsBuilder setOid(String oid) {
		this.oidr = oid;
		return this;
	}

	/**
	 * A null or empty parent name makes the built params fall back to the plain name.
	 */
	public SearchRequestUrlParamsBuilder setParentDestName(String parentDestName) {
		this.parentDestName = parentDestName;
		return this;
	}

	public SearchRequestUrlParamsBuilder setParentSourceName(
			String parentSourceName) {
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
