/*
 * Gson maps a nearby-search JSON reply onto these public fields: attributions, result items and a
 * status string.
 */
package in.redbus.android.data.objects.reststops;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearBySearchResponse{

	@SerializedName("html_attributions")
	public List<Object> htmlAttributions;

	@SerializedName("results")
	public List<ResultsItem> results;

	@SerializedName("status")
	public String status;
}
