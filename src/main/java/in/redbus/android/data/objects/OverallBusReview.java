/*
 * Gson model of aggregate review data: a list of individual reviews, three Double averages and a
 * row count, set only by reflection since no accessors exist.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

class OverallBusReview {
	/**
	 * Starts empty so it is non-null when the JSON lacks the key, because Gson runs the no-arg
	 * constructor.
	 */
	@Expose
	private List<IndividualBusReviews> IndividualBusReviews = new ArrayList<>();
	@Expose
	private Double bqAvg;
	@Expose
	private Double puncAvg;
	@Expose
	private Integer rowCnt;
	@Expose
	private Double sbAvg;

	public OverallBusReview() {}

}
