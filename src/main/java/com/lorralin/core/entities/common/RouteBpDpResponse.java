/*
 * A Gson model holding two BoardingPointData lists from the keys "bpLt" and "dpLt". It has no
 * setters, so a missing key leaves that list null.
 */
package com.lorralin.core.entities.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteBpDpResponse
{

	@SerializedName("bpLt")
	private List<BoardingPointData> BpLt;

	@SerializedName("dpLt")
	private List<BoardingPointData> DpLt;

	public List<BoardingPointData> getBpLt() {
		return BpLt;
	}

	public List<BoardingPointData> getDpLt() {
		return DpLt;
	}
}
