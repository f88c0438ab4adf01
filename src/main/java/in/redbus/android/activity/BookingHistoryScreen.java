/*
 * Shows the user's saved bookings, read as a JSON list from shared preferences, sorted and grouped
 * under "Upcoming journeys" and "Past journeys" headers in a list adapter. On creation it joins
 * each booking's reference number, or its TIN when the reference is null, into one comma-separated
 * id string. It hands that string to a GetCODStatusOperation whose callback re-reads the stored
 * list on success, or shows an error banner chosen by ConstantResources.ERROR_ID on failure. While
 * the operation reports progress, all touches are swallowed. Without a network the list layout is
 * swapped for a retry layout that reruns the same operation with the same ids.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.common.BookingInfoData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.GetCODStatusOperation;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.BookingHistoryAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookingHistoryScreen extends Activity {

	private ImageButton home;
	private ListView mBookingList = null;
	int pastTicketIndex = 0;
	/**
	 * Replaced as a whole on every parse; adapter rows are added from it only by
	 * updatingListAdapter.
	 */
	private ArrayList<BookingInfoData> bookingInfoList;
	private SharedPreferences myPrefs;
	private BookingHistoryAdapter bookingHistoryAdapter;

	private TextView noBookingText;
	private ImageView zeroIcon, arrowImage;
	private Button bookTicketNow;
	private String allTicketInfo;
	private ProgressBar progressBar;
	private Callback codConfirmationCallback;
	/**
	 * Set true by the callback's onProgress and false by onResult; dispatchTouchEvent reads it to
	 * block input while the status request runs.
	 */
	private Boolean stopUserInteractions = false;
	/**
	 * Built once in onCreate and reused by the retry button; stays null if no stored bookings were
	 * parsed.
	 */
	private String requestIds = null;
	private RelativeLayout noInternetLayout, bookingHistoryLayout;
	private Button tryAgain;
	private ImageButton backErrorLayout, overFlowButtonErrorLayout;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	/**
	 * Mirrors the banner's visibility so the back key dismisses the banner before it closes the
	 * screen.
	 */
	private boolean isErrorLayoutVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_history_screen);

		home = (ImageButton) findViewById(R.id.back);
		Display display = getWindowManager().getDefaultDisplay();
		Model.getInstance();
		// Screen width in pixels, kept in a static field that the no-bookings text width below
		// depends on.
		Model.width = display.getWidth(); // deprecated
		
		home.setImageResource(R.drawable.home);
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BookingHistoryScreen.this, HomeScreen.class);
				BookingHistoryScreen.this.startActivity(intent);
				BookingHistoryScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

			}
		});

		int i;

		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
		// Tapping the banner hides it and clears the flag so the back key finishes the screen
		// again.
		mErrorMsgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false;
			}
		});
		mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.booking_history);
		title.setTypeface(Utils.getMedium(this));

		// To populate Overflow button
		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ModelUtils.initiatePopUp(
						BookingHistoryScreen.this,
						BookingHistoryScreen.this.getWindow().getDecorView()
								.findViewById(android.R.id.content));

			}
		});

		bookingHistoryLayout = (RelativeLayout) findViewById(R.id.bookingHistoryLayout);
		noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);

		mBookingList = (ListView) findViewById(R.id.BookingList);

		zeroIcon = (ImageView) findViewById(R.id.zeroIcon);
		noBookingText = (TextView) findViewById(R.id.noBookingText);
		Model.getInstance();
		// Width is 90% of the screen, for example 0.9 × 720 px = 648 px, centred under the zero
		// icon.
		RelativeLayout.LayoutParams lpNoBookingText = new RelativeLayout.LayoutParams(
				(int) (0.9 * Model.width),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpNoBookingText.addRule(RelativeLayout.BELOW, R.id.zeroIcon);
		lpNoBookingText.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		bookTicketNow = (Button) findViewById(R.id.bookTicketNow);
		arrowImage = (ImageView) findViewById(R.id.arrowImage);

		noBookingText.setTypeface(Utils.getMedium(this));
		bookingHistoryAdapter = new BookingHistoryAdapter(this);
		mBookingList.setAdapter(bookingHistoryAdapter);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
		tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);

		bookTicketNow.setOnClickListener(new OnClickListener()

		{
			public void onClick(View arg0) {
				Intent intent = new Intent(BookingHistoryScreen.this,
						HomeScreen.class);
				BookingHistoryScreen.this.startActivity(intent);
				BookingHistoryScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				
			}
		});

		codConfirmationCallback = new Callback() {
			@Override
			public void onResult(Boolean result) {
				progressBar.setVisibility(View.INVISIBLE);
				stopUserInteractions = false;
				// On success the stored JSON is read and parsed again and the adapter is asked to
				// redraw.
				if (result == true) {
					allTicketInfo = myPrefs.getString(
							"PrefBookingHistoryData", "");
					populatingBookingInfoList(allTicketInfo);
					bookingHistoryAdapter.notifyDataSetChanged();

				} else {

					// Codes 1, 2 and 3 select the socket, connection and unknown error texts; any
					// other value leaves the previous text in the banner.
					switch (ConstantResources.ERROR_ID) {
					case 1:
						mErrorMsgView.setText(getString(R.string.error_socket_ex));
						break;
					case 2:
						mErrorMsgView.setText(getString(R.string.error_connection_ex));
						break;
					case 3:
						mErrorMsgView.setText(getString(R.string.error_unknown_ex));
						break;
					default:
						break;
					}
					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
				}
			}

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				stopUserInteractions = true;

			}
		};

		// Preferences must be opened before the stored list is read just below and before the
		// callback can fire.
		myPrefs = getSharedPreferences("SharedPrefsCommonSharedPreferences",
				Context.MODE_PRIVATE);
		allTicketInfo = myPrefs.getString("PrefBookingHistoryData", "");

		if (allTicketInfo != "") {
			populatingBookingInfoList(allTicketInfo);
			updatingListAdapter();
			// Ids follow the sorted order; for example, a first booking with reference "A1" and a
			// second with a null reference and TIN "T2" give "A1,T2".
			for (i = 0; i < bookingInfoList.size(); i++) {
				BookingInfoData bookingInfoData = bookingInfoList.get(i);
				if (requestIds == null) {
					if (bookingInfoList.get(i).getBookingReferenceNo() != null)
						requestIds = bookingInfoList.get(i)
								.getBookingReferenceNo();
					else
						requestIds = bookingInfoList.get(i).getTIN();

				} else {
					if (bookingInfoList.get(i).getBookingReferenceNo() != null)
						requestIds = requestIds
								+ ","
								+ bookingInfoList.get(i).getBookingReferenceNo();
					else
						requestIds = requestIds + "," + bookingInfoList.get(i).getTIN();

				}

			}
			// The request only starts when a network is available; otherwise the retry layout
			// takes over and tryAgain can start it later.
			if (Utils.isNetworkAvailable(this)) {
				GetCODStatusOperation getCODStatusOperation = new GetCODStatusOperation(
						codConfirmationCallback, requestIds, this);
				getCODStatusOperation.execute();
			} else {
				bookingHistoryLayout.setVisibility(View.GONE);
				noInternetLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Empty state: the list is hidden and the zero icon, message, arrow and book-now
			// button are shown.
			mBookingList.setVisibility(View.GONE);
			zeroIcon.setVisibility(View.VISIBLE);
			noBookingText.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			bookTicketNow.setVisibility(View.VISIBLE);
		}

		backErrorLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				BookingHistoryScreen.this.finish();
				BookingHistoryScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

			}
		});

		overFlowButtonErrorLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ModelUtils.initiatePopUpInternetError(
						BookingHistoryScreen.this,
						BookingHistoryScreen.this.getWindow().getDecorView()
								.findViewById(android.R.id.content));

			}
		});

		// Retries with the requestIds built in onCreate; the layouts are swapped back before the
		// request so the progress bar and results are visible.
		tryAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Utils.isNetworkAvailable(BookingHistoryScreen.this)) {
					bookingHistoryLayout.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.GONE);
					GetCODStatusOperation getCODStatusOperation = new GetCODStatusOperation(
							codConfirmationCallback, requestIds,
							BookingHistoryScreen.this);
					getCODStatusOperation.execute();

				} else {
					Toast.makeText(
							BookingHistoryScreen.this,
							"Oops! You still don't seem to have an active internet connection.",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Gson needs the TypeToken to keep the element type of the generic list; Collections.sort uses
	 * BookingInfoData's own natural ordering, so that class must be Comparable.
	 */
	private void populatingBookingInfoList(String allTicketInfo) {
		Type collectionType = new TypeToken<List<BookingInfoData>>() {
		}.getType();
		Gson gson = new Gson();
		bookingInfoList = gson.fromJson(allTicketInfo, collectionType);
		Collections.sort(bookingInfoList);
	}

	/**
	 * Adds each header once, just before the first upcoming and the first past booking, reusing
	 * that booking as the separator row after setting its category. For example, a sorted list
	 * [U1, U2, P1] gives rows: header(U1), U1, U2, header(P1), P1. If past and upcoming bookings
	 * are interleaved, each header still appears only once, at its first occurrence.
	 */
	private void updatingListAdapter() {
		boolean isUpcomingHeaderAdded = false;
		boolean isPastHeaderAdded = false;
		for (int i = 0; i < bookingInfoList.size(); i++) {
			BookingInfoData bookingInfoData = bookingInfoList.get(i);
			if (bookingInfoData.isPastDate() == false) {
				if (isUpcomingHeaderAdded == false) {
					isUpcomingHeaderAdded = true;
					bookingInfoData.setCategory("Upcoming journeys");
					bookingHistoryAdapter.addSeparatorItem(bookingInfoData);
				}
			} else {
				if (isPastHeaderAdded == false) {
					isPastHeaderAdded = true;
					bookingInfoData.setCategory("Past journeys");
					bookingHistoryAdapter.addSeparatorItem(bookingInfoData);
				}

			}
			bookingHistoryAdapter.addItem(bookingInfoList.get(i));
		}
	}

	/**
	 * Returning true marks the event as handled, so no view receives touches while the status
	 * request is in progress.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopUserInteractions) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		
		// The first back press only hides a visible error banner; a later one closes the screen
		// with the slide animation.
		if(isErrorLayoutVisible) {
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
		} else {
			this.finish();
			BookingHistoryScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}
	
	}

	@Override
    protected void onResume() {
        super.onResume();
        // The overflow menu is refreshed on every return to this screen, not only on creation.
        ModelUtils.updateOverflowMenu();
    }
}
