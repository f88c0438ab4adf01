/*
 * Shows the buses in Model.getInstance().alteredBusList as list rows inflated from
 * bus_details_row. getView builds a row once, sizing its children from fractions of Model's width
 * value, and caches the children in a ViewHolder kept as the row's tag. Each later call only binds
 * the bus at that position: text, rating bars, joined fares and an alternating background. The
 * click listener on each row saves the chosen bus to Model and to shared preferences as JSON, then
 * opens BusDetailsScreen if the bus has seats. getCount, getItem, getView and the click all read
 * the list when they run, not a copy.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.activity.BusDetailsScreen;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BusData;
import in.redbus.android.data.objects.SeatTypeData;
import in.redbus.android.util.Utils;

import java.util.ArrayList;

public class BusListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Shared by every getView call and overwritten each time, so it only points at the views of
	 * the row currently being bound.
	 */
	private ViewHolder holder;

	/**
	 * The context must be an Activity, because the click handler casts it to Activity to set the
	 * screen transition.
	 */
	public BusListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * The count is read from the shared list on each call, so changes to that list appear only
	 * after the list view redraws.
	 */
	public int getCount() {
		return Model.getInstance().alteredBusList.size();
	}

	public Object getItem(int arg0) {
		return Model.getInstance().alteredBusList.get(arg0);
	}

	/**
	 * The id is just the position, so it moves with the bus if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row gets layout params; a recycled row keeps the ones set here and is only
		// rebound below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bus_details_row, null);
			holder = new ViewHolder();

			int width, height;

			// bus travels and time details
			holder.travelsAndTimeLayout = (RelativeLayout) convertView.findViewById(R.id.travelsAndTimeLayout);
			RelativeLayout.LayoutParams lpTravelsAndTimeLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// -1 equals RelativeLayout.TRUE, which switches on a rule that takes no anchor view.
			lpTravelsAndTimeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			holder.travelsAndTimeLayout.setLayoutParams(lpTravelsAndTimeLayout);

			holder.travels = (TextView) convertView.findViewById(R.id.travels);
			// For a width of 480 the travels text is 240 wide with margins left 9, top 9, right
			// 28, bottom 4, since each int cast drops the fraction (9.6 becomes 9).
			width = Model.getInstance().width / 2;
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpTravels = new RelativeLayout.LayoutParams(width, height);
			lpTravels.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			int l = (int) (Model.getInstance().width * 0.02);
			int t = (int) (Model.getInstance().width * 0.02);
			int r = (int) (Model.getInstance().width * 0.06);
			int b = (int) (Model.getInstance().width * 0.01);
			lpTravels.setMargins(l, t, r, b);
			holder.travels.setLayoutParams(lpTravels);

			holder.time = (TextView) convertView.findViewById(R.id.time);
			// Left margin 0.02, left column 0.5, its right margin 0.06, right column 0.4 and its
			// right margin 0.02 add up to exactly 1.0 of the width, so widening one column without
			// shrinking another pushes the row past the width.
			width = (int) (Model.getInstance().width * 0.4);
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpTime = new RelativeLayout.LayoutParams(width, height);
			lpTime.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			t = (int) (Model.getInstance().width * 0.02);
			r = (int) (Model.getInstance().width * 0.02);
			b = (int) (Model.getInstance().width * 0.01);
			lpTime.setMargins(0, t, r, b);
			// Baseline alignment keeps the time on the same text line as the travels name even
			// when their text sizes differ.
			lpTime.addRule(RelativeLayout.ALIGN_BASELINE, R.id.travels);
			holder.time.setLayoutParams(lpTime);

			// bus type and available seats
			holder.busTypeAndNoOfSeatsLayout = (RelativeLayout) convertView.findViewById(R.id.busTypeAndNoOfSeatsLayout);
			RelativeLayout.LayoutParams lpBusTypeAndNoOfSeatsLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// BELOW chains the three bands: travels and time on top, bus type and seats next,
			// ratings and fare last.
			lpBusTypeAndNoOfSeatsLayout.addRule(RelativeLayout.BELOW, R.id.travelsAndTimeLayout);
			holder.busTypeAndNoOfSeatsLayout.setLayoutParams(lpBusTypeAndNoOfSeatsLayout);

			holder.busType = (TextView) convertView.findViewById(R.id.busType);
			width = Model.getInstance().width / 2;
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpBusType = new RelativeLayout.LayoutParams(width, height);
			lpBusType.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			l = (int) (Model.getInstance().width * 0.02);
			r = (int) (Model.getInstance().width * 0.06);
			b = (int) (Model.getInstance().width * 0.02);
			lpBusType.setMargins(l, 0, r, b);
			holder.busType.setLayoutParams(lpBusType);

			holder.noOfSeats = (TextView) convertView.findViewById(R.id.noOfSeats);
			width = (int) (Model.getInstance().width * 0.4);
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpNoOfSeats = new RelativeLayout.LayoutParams(width, height);
			lpNoOfSeats.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			r = (int) (Model.getInstance().width * 0.02);
			b = (int) (Model.getInstance().width * 0.02);
			lpNoOfSeats.setMargins(0, 0, r, b);
			lpNoOfSeats.addRule(RelativeLayout.ALIGN_BASELINE, R.id.busType);
			holder.noOfSeats.setLayoutParams(lpNoOfSeats);

			// ratings and fare
			holder.ratingsAndFareLayout = (RelativeLayout) convertView.findViewById(R.id.ratingsAndFareLayout);
			RelativeLayout.LayoutParams lpRatingsAndFareLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpRatingsAndFareLayout.addRule(RelativeLayout.BELOW, R.id.busTypeAndNoOfSeatsLayout);
			holder.ratingsAndFareLayout.setLayoutParams(lpRatingsAndFareLayout);

			holder.ratingsLayout = (RelativeLayout) convertView.findViewById(R.id.ratingsLayout);
			width = Model.getInstance().width / 2;
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpRatingsLayout = new RelativeLayout.LayoutParams(width, height);
			lpRatingsLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			l = (int) (Model.getInstance().width * 0.02);
			r = (int) (Model.getInstance().width * 0.06);
			lpRatingsLayout.setMargins(l, 0, r, 0);
			holder.ratingsLayout.setLayoutParams(lpRatingsLayout);

			holder.ratings = (RatingBar) convertView.findViewById(R.id.ratings);
			width = (int) RelativeLayout.LayoutParams.WRAP_CONTENT;
			// The rating bars get a fixed height of 12 dp, converted to pixels for this device.
			height = Utils.dpToPx(12, context);
			RelativeLayout.LayoutParams lpRatings = new RelativeLayout.LayoutParams(width, height);
			lpRatings.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			lpRatings.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			holder.ratings.setLayoutParams(lpRatings);

			// Both rating bars share one spot at the left of the ratings area; binding shows only
			// one of them at a time.
			holder.ratingsRed = (RatingBar) convertView.findViewById(R.id.ratingsRed);
			width = (int) RelativeLayout.LayoutParams.WRAP_CONTENT;
			height = Utils.dpToPx(12, context);
			RelativeLayout.LayoutParams lpRatingsRed = new RelativeLayout.LayoutParams(width, height);
			lpRatingsRed.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			lpRatingsRed.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			holder.ratingsRed.setLayoutParams(lpRatingsRed);

			holder.noOfReviews = (TextView) convertView.findViewById(R.id.noOfReviews);
			width = (int) RelativeLayout.LayoutParams.WRAP_CONTENT;
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpNoOfReviews = new RelativeLayout.LayoutParams(width, height);
			// noOfReviews is anchored only to the plain bar; binding hides that bar with
			// INVISIBLE, not GONE, so it still takes up space and the count stays put when the red
			// bar shows.
			lpNoOfReviews.addRule(RelativeLayout.RIGHT_OF, R.id.ratings);
			lpNoOfReviews.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			holder.noOfReviews.setLayoutParams(lpNoOfReviews);

			holder.fareLayout = (RelativeLayout) convertView.findViewById(R.id.fareLayout);
			width = (int) (Model.getInstance().width * 0.4);
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			RelativeLayout.LayoutParams lpFareLayout = new RelativeLayout.LayoutParams(width, height);
			lpFareLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			r = (int) (Model.getInstance().width * 0.02);
			lpFareLayout.setMargins(0, 0, r, 0);
			lpFareLayout.addRule(RelativeLayout.ALIGN_BASELINE, R.id.ratingsLayout);
			holder.fareLayout.setLayoutParams(lpFareLayout);

			holder.fare = (TextView) convertView.findViewById(R.id.fare);

			// An empty view of 0.02 of the width, full width, below the last band, used as a
			// spacer that takes the row colour.
			holder.bottomMargin = convertView.findViewById(R.id.bottomMargin);
			width = (int) RelativeLayout.LayoutParams.FILL_PARENT;
			height = (int) (Model.getInstance().width * 0.02);
			RelativeLayout.LayoutParams lpBottomMargin = new RelativeLayout.LayoutParams(width, height);
			lpBottomMargin.addRule(RelativeLayout.BELOW, R.id.ratingsAndFareLayout);
			holder.bottomMargin.setLayoutParams(lpBottomMargin);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binding runs for new and recycled rows alike, so every field set here must be set on
		// every call, or a recycled row keeps another bus's values.
		BusData tempBusData = Model.getInstance().alteredBusList.get(position);

		holder.travels.setText(tempBusData.getTravels());
		holder.busType.setText(tempBusData.getBusType());
		holder.time.setText(tempBusData.departureTime + " - " + tempBusData.getArrivalTime());
		holder.noOfSeats.setText(tempBusData.getSeatsAvailable() + " Seats");
		holder.noOfReviews.setText("(" + tempBusData.getRevCount() + " ratings)");
		// A bus rating above 0 is used with its review count shown; otherwise the operator rating
		// is used and the count is hidden. Both bars always get the same value, and 2.75 picks the
		// bar: 2.5 shows the red one, 3.0 the plain one.
		if (tempBusData.getRating() > 0) {
			holder.ratings.setRating(tempBusData.getRating());
			holder.ratingsRed.setRating(tempBusData.getRating());
			holder.noOfReviews.setVisibility(View.VISIBLE);
			if (tempBusData.getRating() < 2.75) {
				holder.ratings.setVisibility(View.INVISIBLE);
				holder.ratingsRed.setVisibility(View.VISIBLE);
			} else {
				holder.ratings.setVisibility(View.VISIBLE);
				holder.ratingsRed.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.ratings.setRating(tempBusData.getOperatorRatings());
			holder.ratingsRed.setRating(tempBusData.getOperatorRatings());
			// INVISIBLE keeps the count's space, so the row layout does not shift between buses
			// with and without reviews.
			holder.noOfReviews.setVisibility(View.INVISIBLE);
			if (tempBusData.getOperatorRatings() < 2.75) {
				holder.ratings.setVisibility(View.INVISIBLE);
				holder.ratingsRed.setVisibility(View.VISIBLE);
			} else {
				holder.ratings.setVisibility(View.VISIBLE);
				holder.ratingsRed.setVisibility(View.INVISIBLE);
			}
		}

		// Fares are joined with "/" after a leading space: fares 500 and 650 give " 500/650". With
		// no seat types the loop never runs and fare stays null.
		String fare = null;
		for (int i = 0; i < tempBusData.getSeatTypes().size(); ++i) {
			if (fare == null)
				fare = " " + ((SeatTypeData) tempBusData.getSeatTypes().get(i)).getFare();
			else
				fare += "/" + ((SeatTypeData) tempBusData.getSeatTypes().get(i)).getFare();
		}
		holder.fare.setText(fare);

		int lightWhite = this.context.getResources().getColor(R.color.white);
		int magenta = this.context.getResources().getColor(R.color.gradient_end);

		// Reset to white first because a recycled row may have been coloured magenta at an odd
		// position; without it some even rows would stay magenta.
		convertView.setBackgroundColor(lightWhite);
		holder.ratings.setBackgroundColor(lightWhite);
		holder.ratingsRed.setBackgroundColor(lightWhite);
		holder.bottomMargin.setBackgroundColor(lightWhite);

		// Odd positions turn magenta, so rows alternate white and magenta; the rating bars and
		// spacer are recoloured too, so they match the row.
		if (position % 2 != 0) {
			convertView.setBackgroundColor(magenta);
			holder.ratings.setBackgroundColor(magenta);
			holder.ratingsRed.setBackgroundColor(magenta);
			holder.bottomMargin.setBackgroundColor(magenta);
		}

		// A new listener is set on every bind because a recycled row now stands for a different
		// position.
		convertView.setOnClickListener(new SelectBusListener(position));

		return convertView;
	}

	/**
	 * Holds only the position and looks the bus up in the shared list when clicked, so it gets
	 * whatever bus is at that index at click time.
	 */
	private class SelectBusListener implements View.OnClickListener {
		private int pos;

		public SelectBusListener(int position) {
			this.pos = position;
		}

		/**
		 * The selection is saved even when the bus has no seats left; only the navigation depends
		 * on the seat count.
		 */
		public void onClick(View v) {
			// Selecting the bus
			Model.getInstance().selectedBus = new BusData();
			// The selected bus is the list's own object, and any earlier seat choice is cleared
			// with an empty list.
			Model.getInstance().selectedBus = Model.getInstance().alteredBusList.get(pos);
			Model.getInstance().selectedSeats = new ArrayList<>();

			Gson gson = new Gson();
			// Bus and seats are written as JSON into a private preferences file; commit writes
			// synchronously, so both values are stored before the next screen starts.
			SharedPreferences mprefs = context.getSharedPreferences("SharedPrefsCommonSharedPreferences",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor e = mprefs.edit();
			e.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
			e.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
			e.commit();

			// Navigating to seat layout page
			if (Model.getInstance().selectedBus.getSeatsAvailable() != 0)
				navigateToSeatLayoutScreen();
		}

		/**
		 * Starts BusDetailsScreen and sets the slide-in-right, slide-out-left animation, which
		 * must be set right after startActivity.
		 */
		public void navigateToSeatLayoutScreen() {
			Intent intent = new Intent(context, BusDetailsScreen.class);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}

	}

	/**
	 * Holds the row's children found once by findViewById, so binding a recycled row needs no
	 * further lookups.
	 */
	private class ViewHolder {
		RelativeLayout travelsAndTimeLayout;
		TextView travels;
		TextView time;

		RelativeLayout busTypeAndNoOfSeatsLayout;
		TextView busType;
		TextView noOfSeats;

		RelativeLayout ratingsAndFareLayout;

		RelativeLayout ratingsLayout;
		RatingBar ratings;
		RatingBar ratingsRed;
		TextView noOfReviews;

		RelativeLayout fareLayout;
		TextView fare;

		View bottomMargin;
	}
}
