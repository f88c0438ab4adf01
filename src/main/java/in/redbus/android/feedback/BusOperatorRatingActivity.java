/*
 * This activity shows a rating screen for one bus ticket. It reads the ticket and launch context
 * from the intent and asks the presenter for either the review questions (ticket not yet rated) or
 * the stored review (ticket already rated). Rows of star views are rendered into one container,
 * and each question row is tagged with its question id or question text, so later steps find it
 * again with findViewWithTag. On submit, the per-question ratings, the typed tip and the country
 * go into one ReviewRequest that the presenter sends; its success and failure callbacks unblock
 * touches, set the activity result and finish. Unsent ratings, the typed review and the trip
 * header are written to shared preferences in onSaveInstanceState, then read back and removed by
 * renderQuestions and restoreSavedState.
 */
package in.redbus.android.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.snappydb.SnappydbException;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.ReviewQuestions;
import in.redbus.android.data.objects.ReviewRequest;
import in.redbus.android.data.objects.capi_mmr.MMRImageReviewStatusModel;
import in.redbus.android.data.objects.capi_mmr.mmrfortin.Datum;
import in.redbus.android.data.objects.capi_mmr.mmrfortin.MMRForTin;
import in.redbus.android.data.objects.capi_mmr.mmrfortin.MultimediaratingReviews;
import in.redbus.android.data.objects.capi_mmr.mmrfortin.Rating;
import in.redbus.android.data.objects.capi_mmr.mmrfortin.Riitem;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusBooking;
import in.redbus.android.data.objects.mytrips.ticketDetails.MyBooking;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mmreviews.adapter.MMRImageReviewStatusAdapter;
import in.redbus.android.mmreviews.decorator.RbHorizontalItemDecorator;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.CoroutinesAsyncTask;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RatingView;
import in.redbus.android.view.RbSnackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view, as the click listener for the submit button, the photo holder
 * and the close icon, and as the item listener handed to the thumbnail adapter.
 */
public class BusOperatorRatingActivity extends RedbusActionBarActivity implements View.OnClickListener, BusOperatorContract.View, MMRImageReviewStatusAdapter.OnItemClickListener {


	/**
	 * Raw list filled by onReviewQuestionSuccess; every loop over it casts each element to
	 * ReviewQuestions, so it must hold only that type.
	 */
	public ArrayList questions;
	public LinearLayout questionContainer;
	/**
	 * Starts empty rather than null so the equals checks work before the intent is read; the code
	 * compares it with "Home", "push", "rating" and "feedback".
	 */
	public String launchFrom = "";
	/**
	 * Set when the mobile-data upload dialog is shown; submitReviewSuccess then leaves the
	 * activity open so the dialog's buttons decide what happens.
	 */
	public boolean dialogShown = false;
	/**
	 * List position taken from the "pos" extra and echoed back in every result intent this screen
	 * sets.
	 */
	public int position;
	public BusOperatorPresenter presenter;
	public String ticketId;
	public ProgressBar progressBar;
	public EditText reviewInput;
	public boolean rated;
	public RelativeLayout reviewContainer;
	public Button submitButton;
	/**
	 * Intent extra key read in onNewIntent to choose between the read-only review and the question
	 * flow.
	 */
	public static final String IS_RATED = "isRated";
	public LinearLayout cameraGalleryHolder;
	public TextView reviewInstructionsText, reviewSubInstructionText, imageGallerydisclaimer, reviewTravelsName, reviewSD,
		reviewDOJ;
	public RelativeLayout reviewTextHolder, reviewRoot;
	public TextInputLayout reviewTextContainer;
	public RecyclerView thumbnailScroller;
	public FrameLayout galleryCard;
	public String country = null;
	public ScrollView reviewsScroll;

	public boolean reviewSubmitted = false;
	public String travelsName, sourceCity, destinationCity, boardingDate;
	/**
	 * Rating picked on the overall star row; 0 means none has been picked yet, and submit is
	 * refused in that state unless ratings are being restored.
	 */
	public int defaultRating = 0;
	/**
	 * One request object reused across submit attempts; submitReviewSuccess reads the ratings
	 * stored in it to choose the result code.
	 */
	public final ReviewRequest reviewRequest = new ReviewRequest();
	public RelativeLayout replyLayout;
	public TextView replyText;

	@Override
	public void showSnackMessage(int itemstatus) {
	}

	@Override
	public void showSnackMessage(String message) {
	}

	/**
	 * For each review image item, keeps the part of its mobile curtain URL after the last slash,
	 * so a value ending in "dir/photo.jpg" yields "photo.jpg". getData() must hold at least one
	 * element when it is not null, or get(0) throws.
	 */
	public static void extractImageFileNames(MMRForTin response) {

		ArrayList<String> filenamesList = new ArrayList<>();

		if ((null != response.getData()) && (null != response.getData().get(0))) {

			MultimediaratingReviews mmr = response.getData().get(0).getMultimediaratingReviews();
			if (null != mmr) {
				List<Riitem> riItems = mmr.getRiitems();
				for (int i = 0; i < riItems.size(); i++) {
					String fileURL = riItems.get(i).getMobilecurtainurl();
					String fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1);
					filenamesList.add(fileName);
				}
			}
		}
	}
	/**
	 * While touchBlocked is true (set when a submit is sent, cleared in both submit callbacks),
	 * every touch is consumed here and never reaches a view, so the form cannot change while a
	 * request is in flight.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (touchBlocked) {
			return true;
		}
		return super.dispatchTouchEvent(e);
	}
	/**
	 * Clears the container and inflates one row per question. The question text view is tagged
	 * with the question text and the star view with the question id; onClick, both rating
	 * listeners and onSaveInstanceState rely on these tags to find rows.
	 */
	public final void renderQuestions() {
		// reviewContainer is shown only here, and only when progressBar is non-null; both come
		// from bindViews.
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
			reviewContainer.setVisibility(View.VISIBLE);
		}
		questionContainer.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (Object obj : questions) {

			ReviewQuestions questionObj = (ReviewQuestions) obj;

			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			layoutParams.topMargin = 5;
			layoutParams.bottomMargin = 5;

			View view = inflater.inflate(R.layout.review_question_holder, null);

			TextView quesitonText = (TextView) view.findViewById(R.id.question);
			RatingView ratingView = (RatingView) view.findViewById(R.id.ratingView);

			quesitonText.setTag(questionObj.getQuestionText());
			ratingView.setTag(questionObj.getQuestionId());

			// Saved ratings apply only when the ticket id stored under "review_tin" matches this
			// ticket (ignoring case) and the intent asked for a restore. Each saved value is read
			// under its question id (0 if absent) and removed at once, so a later render starts
			// clean. Otherwise every row starts at the overall rating, for example 4 stars on each
			// row after picking 4 overall.
			if ((SharedPreferenceManager.getCommonSharedPrefs().getString("review_tin", "")
				.equalsIgnoreCase(ticketId)) && (restoreRating)) {
				ratingView
					.setRating(SharedPreferenceManager.getCommonSharedPrefs().getInt(questionObj.getQuestionId(), 0));
					SharedPreferenceManager.getCommonSharedPrefs().edit().remove(questionObj.getQuestionId())
						.commit();
			} else
				{
					ratingView.setRating(defaultRating);
				}

			// Rated tickets get disabled rows with no listener; open tickets get the shared
			// ratingViewListener, which checks completeness after each pick.
			if(rated) {
				ratingView.setEnabled(false);
			}

			else {
				ratingView.setRatingViewListener(ratingViewListener);
			}

			// When restoring, submit is shown at once instead of waiting for the overall pick.
			if (restoreRating)
				submitButton.setVisibility(View.VISIBLE);

			quesitonText.setText(questionObj.getQuestionText());
			// The 5-pixel top and bottom margins are set in the loop, so each row gets its own
			// params object.
			view.setLayoutParams(layoutParams);
			questionContainer.addView(view);
		}
	}

	/**
	 * Looks up the screen's views, wires click listeners and sets the starting visibility. It runs
	 * from onNewIntent and again after a successful login, so it must be safe to call twice on the
	 * same layout.
	 */
	public final void bindViews() {
		reviewInput = (EditText) findViewById(R.id.userReview);
		questionContainer = (LinearLayout) findViewById(R.id.questionContainer);
		TextView topErrorView = (TextView) findViewById(R.id.info_txt);
		progressBar = (ProgressBar) findViewById(R.id.progressReview);
		reviewContainer = (RelativeLayout) findViewById(R.id.reviewContainer);
		LinearLayout linearBottomHolder = (LinearLayout) findViewById(R.id.bottom_holder);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		TextView galleryText = (TextView) findViewById(R.id.gallery_action);
		reviewInstructionsText = (TextView) findViewById(R.id.review_main_instr_txt);
		reviewSubInstructionText = (TextView) findViewById(R.id.review_sub_instr_txt);
		imageGallerydisclaimer = (TextView) findViewById(R.id.reviews_images_disclaimer);
		reviewTravelsName = (TextView) findViewById(R.id.review_main_travels);
		reviewSD = (TextView) findViewById(R.id.review_main_sd_txt);
		reviewDOJ = (TextView) findViewById(R.id.review_main_doj_txt);
		reviewTextHolder = (RelativeLayout) findViewById(R.id.reviewTextHolder);
		View reviewTextDisclaimer = findViewById(R.id.upload_image_view);
		reviewTextContainer = (TextInputLayout) findViewById(R.id.textContainer);
		cameraGalleryHolder = (LinearLayout) findViewById(R.id.camera_gallery_action_holder);
		FrameLayout galleryView = (FrameLayout) findViewById(R.id.gallery_card);
		thumbnailScroller = (RecyclerView) findViewById(R.id.uploaded_thumbnail_scroller);
		galleryCard = (FrameLayout) findViewById(R.id.gallery_holder_card);
		reviewRoot = (RelativeLayout) findViewById(R.id.review_root);
		reviewsScroll = (ScrollView)  findViewById(R.id.reviews_scroll_container);

		cameraGalleryHolder.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		replyLayout = (RelativeLayout) findViewById(R.id.bo_reply_layout);
		TextView reply = (TextView) findViewById(R.id.bo_name);
		replyText = (TextView) findViewById(R.id.bo_reply);


		// The top bar with the close icon appears only for launches from "rating"; a tap on that
		// icon runs the dialog_close branch of onClick.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.top_bar);
		ImageView imageView = (ImageView) findViewById(R.id.dialog_close);
		linearLayout.setVisibility(View.GONE);
		// Starts invisible; renderQuestions, onReviewQuestionSuccess or onPendingReviewDataSuccess
		// make it visible once data arrives.
		reviewContainer.setVisibility(View.INVISIBLE);
		if (launchFrom.equals("rating")){
			reviewInstructionsText.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(this);
		}

		// Plain text input that capitalises the first letter of each sentence.
		reviewInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);

		// Submit starts hidden in both branches; for open tickets restoreSavedState reveals it
		// after a rating is picked.
		if (rated) {
			submitButton.setVisibility(View.INVISIBLE);

			reviewInput.setEnabled(false);
			reviewSubInstructionText.setVisibility(View.GONE);
			reviewInstructionsText.setText(R.string.reviewed_instruction_txt);

			// The photo views are touched only when the multimedia-review feature flag is on; with
			// it off they keep their layout defaults.
			if (MemCache.getFeatureConfig().isMMREnabled()) {
				thumbnailScroller.setVisibility(View.VISIBLE);
				reviewRoot.setVisibility(View.VISIBLE);
				galleryView.setVisibility(View.GONE);
			}

		} else {

			submitButton.setVisibility(View.INVISIBLE);
			if (MemCache.getFeatureConfig().isMMREnabled()) {
				galleryView.setVisibility(View.VISIBLE);
				cameraGalleryHolder.setVisibility(View.VISIBLE);
				reviewTextDisclaimer.setVisibility(View.VISIBLE);
				reviewRoot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void hideProgressBar() {

	}

	@Override
	public void hideSnackMessage() {

	}

	/**
	 * Reveals the review text section and submit button and fills the trip header. It is called
	 * after the overall pick, when all question rows have a rating, and after the stored review is
	 * drawn. For open tickets, any review text saved under the ticket id plus "_review" is put
	 * back and its key removed.
	 */
	public final void restoreSavedState() {

		View reviewContainer = findViewById(R.id.reviewTextHolder);
		reviewContainer.setVisibility(View.VISIBLE);

		if (rated) {
			reviewContainer.findViewById(R.id.camera_gallery_action_holder).setVisibility(View.GONE);
			reviewContainer.findViewById(R.id.uploaded_thumbnail_scroller).setVisibility(View.VISIBLE);
		} else {
			reviewContainer.findViewById(R.id.upload_image_view).setVisibility(View.VISIBLE);
			String reviewString;
			if (!((reviewString = SharedPreferenceManager.getCommonSharedPrefs().getString(ticketId + "_review", "")).isEmpty())) {
				reviewInput.setText(reviewString);
				SharedPreferenceManager.getCommonSharedPrefs().edit().remove(ticketId + "_review").commit();
			}
		}
		// Fades the section in over 1000 ms; setListener(null) clears any listener left on this
		// view's animator.
		reviewContainer.animate().alpha(1.0f).setDuration(1000).setListener(null);
		// Rated tickets keep submit hidden, though it still gets the fade.
		if (!rated) submitButton.setVisibility(View.VISIBLE);
		submitButton.animate().alpha(1.0f).setDuration(1000).setListener(null);
		String sd, date, travels;
		sd = SharedPreferenceManager.getCommonSharedPrefs().getString("sd_store", "");
		date = SharedPreferenceManager.getCommonSharedPrefs().getString("date_store", "");
		travels = SharedPreferenceManager.getCommonSharedPrefs().getString("travels_store", "");
		// Saved header strings win only when all three are non-empty. For example, if "sd_store"
		// is set but "date_store" is empty, the intent's city, date and operator values are used
		// instead; if any of those is null or empty, the whole header is hidden.
		if (sd.isEmpty() || date.isEmpty() || travels.isEmpty()) {
			if ((travelsName == null) || (travelsName.isEmpty()) || (sourceCity == null) || (sourceCity.isEmpty())
				|| (destinationCity == null) || (destinationCity.isEmpty()) || (boardingDate == null) || (boardingDate
				.isEmpty())) {
				reviewTravelsName.setVisibility(View.GONE);
				reviewSD.setVisibility(View.GONE);
				reviewDOJ.setVisibility(View.GONE);
			} else {
				reviewTravelsName.setText(travelsName);
				ActivityDetailsUtils
					.appendAndSetText(new StringBuilder().append(sourceCity).append(" ").append(getString(R.string.to))
						.append(" "), destinationCity, reviewSD);
				// The boarding date is parsed as HTML, so markup in the extra is rendered, not
				// shown as text.
				reviewDOJ.setText(Html.fromHtml(boardingDate));
				reviewTravelsName.setVisibility(View.VISIBLE);
				reviewSD.setVisibility(View.VISIBLE);
				reviewDOJ.setVisibility(View.VISIBLE);
			}
		} else {
			reviewSD.setText(sd);
			reviewDOJ.setText(Html.fromHtml(date));
			reviewTravelsName.setText(travels);
			// The saved header is removed right after use, so it is restored once per saved state.
			SharedPreferenceManager.getCommonSharedPrefs().edit().remove("sd_store").commit();
			SharedPreferenceManager.getCommonSharedPrefs().edit().remove("date_store").commit();
			SharedPreferenceManager.getCommonSharedPrefs().edit().remove("travels_store")
				.commit();

			reviewTravelsName.setVisibility(View.VISIBLE);
			reviewSD.setVisibility(View.VISIBLE);
			reviewDOJ.setVisibility(View.VISIBLE);

		}
	}

	public void invokeGalleryAsync() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the login screen started from onNewIntent. A successful login rebinds
		// the views and loads the questions; a cancelled login closes this screen.
		switch (requestCode) {

			case 1: {
				switch (resultCode) {
					case RESULT_OK: {
						bindViews();
						presenter.fetchReviewQuestions();
						return;
					}
					case RESULT_CANCELED: {
						finish();
						return;
					}
				}
				break;
			}
			case 3:
				switch (resultCode){
					case RESULT_CANCELED :{
						boolean isAnyImageRejected = getIntent().getBooleanExtra("img_error", false);

						break;
					}
				}
		}

	}

	@Override
	public void onAddClicked() {

	}

	/**
	 * super.onBackPressed finishes this screen first; the presenter's pending request is then
	 * cancelled. For "Home" launches, the home screen is reopened with CLEAR_TOP and told that it
	 * came from operator feedback. getExtras() must be non-null here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		presenter.cancelRequest();
		if(getIntent().getExtras().containsKey("launchfrom")) {
			launchFrom = getIntent().getStringExtra("launchfrom");
			if(launchFrom.equals("Home")){
				Intent intent = new Intent(this, Navigator.getHomeScreenClass());
				SharedPreferenceManager.setIsNavigationFromOperatorFeedBack(true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit: {

				RBAnalyticsEventDispatcher.getInstance().getBusMMREvents().sendMMRSubmitEvent();

				// With no overall pick (defaultRating 0) and no restore, submit only shows an
				// error snackbar and nothing is sent.
				if ((defaultRating == 0) && (!restoreRating)) {
					RbSnackbar.displaySnackbarError(reviewTravelsName, getString(R.string.rating_error_prompt), Snackbar.LENGTH_SHORT);
				} else {

					ArrayList<ReviewRequest.Ratings> ratingList = new ArrayList<>();
					// Disabled at once to stop double submits; it is enabled again when a row is
					// zero and in every submitReviewFailed branch.
					submitButton.setEnabled(false);
					reviewRequest.setTIN(ticketId);
					reviewRequest.setTip(reviewInput.getText().toString());
					if((reviewInput != null) && (!reviewInput.getText().toString().isEmpty())) {
						RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendReviewClickedEvent();
					}


					// The country comes from the "Country_Name" extra when present, and otherwise
					// from the app's country ISO code.
					if ((country == null) || (country.isEmpty()))
						country = AppUtils.INSTANCE.getAppCountryISO();
					reviewRequest.setCountry(country);
					// The request is flagged as coming from trip history only for "feedback"
					// launches.
					reviewRequest.setFromTripHistory(launchFrom.equals("feedback"));

					if (null != questions) {
						for (Object obj : questions) {

							ReviewQuestions questionObj = (ReviewQuestions) obj;
							ReviewRequest.Ratings ratings = new ReviewRequest.Ratings();
							ratings.setQuestionId(questionObj.getQuestionId());
							// Each row's star view is found by its question-id tag, and its float
							// rating is cut to an int and sent as a string, so 3.0 becomes "3".
							ratings.setRating("" + (int) ((RatingView) questionContainer.findViewWithTag(questionObj.getQuestionId())).getRating());

							// The first zero-rated row stops the whole submit: its question text,
							// found by its question-text tag, gets focus and an error, submit is
							// enabled again, and no request is sent.
							if (Integer.parseInt(ratings.getRating()) == 0) {
								String error = "Rating can't be zero";
								String questtionTag = questionObj.getQuestionText();
								TextView questionText = (TextView) questionContainer.findViewWithTag(questtionTag);
								ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.WHITE);
								SpannableStringBuilder ssbuilder = new SpannableStringBuilder(error);
								ssbuilder.setSpan(fgcspan, 0, error.length(), 0);
								questionText.requestFocus();
								questionText.setError(error);
								ratingsValid = false;
								submitButton.setEnabled(true);
								return;
							} else
								ratingsValid = true;
							ratingList.add(ratings);
						}
					}
					// This check runs only when photos are attached (the thumbnail adapter has
					// items). On a connection that is up or coming up but not WiFi, a
					// non-cancelable dialog asks before uploading. show() does not block, so the
					// code below still sends the review while the dialog is open.
					if ((thumbnailScroller != null) && (thumbnailScroller.getAdapter() != null)
						&& (thumbnailScroller.getAdapter().getItemCount() > 0)) {
						boolean isWifiConnected = false;
						boolean isConnected = false;
						ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (cm != null) {
							networkInfo = cm.getActiveNetworkInfo();
							if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting())) isConnected = true;

							if ((isConnected) && (networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
								isWifiConnected = true;
							}

							if ((isConnected) && (!isWifiConnected)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(this);
								builder.setTitle(getResources().getString(R.string.upload_title));
								builder.setMessage(getResources().getString(R.string.upload_msg));
								builder.setCancelable(false);

								// "No" sends RESULT_CANCELED with the position and ticket id and
								// closes the screen.
								builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										Intent intent = new Intent();
										intent.putExtra("pos", position);
										intent.putExtra("ticket_id", ticketId);
										setResult(RESULT_CANCELED, intent);
										finish();
									}
								});
								builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										submitButton.setEnabled(false);
									}
								});
								AlertDialog alert = builder.create();
								alert.show();
								dialogShown = true;
							}
						}
					}
					reviewRequest.setRatings(ratingList);

					// With a null or empty question list, ratingsValid keeps its previous value
					// (false on a fresh activity), and nothing is sent.
					if (ratingsValid) {
						RbSnackbar.displaySnackbarPositive(findViewById(R.id.busOperatorContainer), getString(R.string.submitting_feedback), Toast.LENGTH_SHORT);
						Utils.hideKeyboard(this);
						submitButton.setEnabled(false);
						// Touches stay blocked until submitReviewSuccess or submitReviewFailed
						// clears the flag.
						touchBlocked = true;
						progressBar.setVisibility(View.VISIBLE);
						reviewInput.setCursorVisible(false);
						presenter.submitReview(reviewRequest);
					}

					// The submit event is sent on every pass that gets past the overall-rating
					// check, whether or not a request went out.
					BusEvents.sendSubmitEvent();
				} }
			break;
			// The photo holder only logs an event here; control falls through to default and
			// breaks.
			case R.id.camera_gallery_action_holder :
				RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendAddPhotosEvent();
			default : break;
			// Closing marks this ticket's booking as rating-skipped in the local booking store.
			// The first BusBooking whose id equals ticketId is taken out, flagged, appended again,
			// and the whole list is written back over the stored one.
			case R.id.dialog_close :
		RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendPopUpDismissEvent();
		try
			{
				ArrayList<MyBooking> myBookings =
				SnappyDbHelper.getSnappyDbHelper().getAllConfirmedBookings(this);
				MyBooking myBookingToBeRemoved = null;
				for (MyBooking myBooking : myBookings) {
					if (myBooking instanceof BusBooking) {
						if (myBooking.getId().equals(ticketId)) {
							myBookings.remove(myBooking);

							myBookingToBeRemoved = myBooking;
							// The break right after remove matters: going on with the for-each
							// after changing the ArrayList would throw
							// ConcurrentModificationException.
							break;
						}
					}

				}

				if (myBookingToBeRemoved != null) {
					myBookingToBeRemoved.setRatingSkipped(true);
					myBookings.add(myBookingToBeRemoved);

					SnappyDbHelper.getSnappyDbHelper().saveConfirmedBookingsByOverRighting(this, myBookings.toArray());
				}

			} catch(SnappydbException e){
				L.e(e);

			}
		progressBar.setVisibility(View.VISIBLE);
		reviewsScroll.setEnabled(false);
		submitButton.setEnabled(false);
		reviewRoot.setEnabled(false);
		finish();
		break;
	}
	}

	/**
	 * The launch source is read before super.onCreate so that setTheme runs before the theme is
	 * used to build any view. "Home" launches log a dialog-named screen; launches other than
	 * "Home" and "rating" switch to the app theme and log the class name.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras.containsKey("launchfrom")) {
			launchFrom = getIntent().getStringExtra("launchfrom");
			if (launchFrom.equals("Home")) {
				// A prompt count of 2 or less marks the rating as skipped, and 3 or more clears
				// the mark.
				int popupNosesscount = SharedPreferenceManager.getOperatorRatingPromptCount();
				if (popupNosesscount <=2) {
					SharedPreferenceManager.setIsUserSkippedOperatorRating(true);
				}
				else
					SharedPreferenceManager.setIsUserSkippedOperatorRating(false);

				HashMap<String, Object> map = new HashMap<>();
				map.put("screenName", "BusOperatorRatingDialog");
				AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", map);
			}
			else if(!launchFrom.equals("rating")){
				super.setTheme(R.style.Theme_appTheme);
				HashMap<String, Object> map = new HashMap<>();
				map.put("screenName", getClass().getSimpleName());
				AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", map);

			}

		}
		// Every later load or submit goes through the presenter, whichever entry opened the screen (a push or a link
		// carries no "launchfrom"). getExtras() must not be null here.
		presenter = new BusOperatorPresenter();
		presenter.setView(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bus_operator_review_layout);
		// Portrait orientation is forced only when Utils.isOreo() returns false.
		if(!Utils.isOreo()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (getIntent().getExtras().containsKey("Country_Name")) {
			country = getIntent().getStringExtra("Country_Name");
		}

		// Passing the launch intent to onNewIntent gives the first launch and any later intent the
		// same parsing and loading path.
		onNewIntent(getIntent());
	}

	@Override
	public void onItemAtPositionChanged(int position, String replyAsPerPosition) {

	}

	@Override
	public void onItemClick(View view, int position) {

	}

	/**
	 * setIntent makes every later getIntent() call, here and in the callbacks, read the new
	 * extras. The ticket and trip fields are read again and the views rebound before any load
	 * starts.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		restoreRating = getIntent().getBooleanExtra("restore_rating", false);
		rated = getIntent().getBooleanExtra(IS_RATED, false);
		boolean autoSync = getIntent().getBooleanExtra("auto_sync", false);
		position = getIntent().getIntExtra("pos", 0);
		ticketId = getIntent().getStringExtra("ticket_id");
		travelsName = getIntent().getStringExtra("travels_name");
		sourceCity = getIntent().getStringExtra("SOURCE_CITY");
		destinationCity = getIntent().getStringExtra("DESTINATION_CITY");
		boardingDate = getIntent().getStringExtra("BOARDING_DATE");

		setSubtitle(ticketId);

		bindViews();

		if(getIntent().getExtras().containsKey("launchfrom")) {
			launchFrom = getIntent().getStringExtra("launchfrom");
			// "Home" and "push" launches load at once and skip the sign-in check below.
			if(launchFrom.equals("Home") || launchFrom.equals("push")) {


				if (rated) {
					presenter.fetchPendingReviewData(ticketId);


				} else
					presenter.fetchReviewQuestions();
				return;
			}
		}

		// The condition reduces to auto_sync true and no signed-in user. With auto_sync false, no
		// login is ever started; with it true and a user signed in, the load runs directly.
		if (autoSync && (!autoSync || !AuthUtils.isUserSignedIn())) {
			Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
			loginIntent.putExtra("login_context", getString(R.string.review_login_instr));
			// Request code 1 ties this login to the case handled in onActivityResult.
			startActivityForResult(loginIntent, 1);

		} else {
			if (rated) {

				presenter.fetchPendingReviewData(ticketId);


			} else
				presenter.fetchReviewQuestions();
		}


	}

	@Override
	public void onNoNetworkError() {
		// Only hides the spinner; the review container keeps whatever visibility it had.
		RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), getString(R.string.no_internet), Snackbar.LENGTH_LONG);
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPendingReviewDataError(@NotNull NetworkErrorType nwError) {

		RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), nwError.getErrorMessageOrDeafult(this), Snackbar.LENGTH_LONG);

		progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Draws the stored review read-only, or switches back to the question flow. An operator reply,
	 * when present, is shown and the text counter turned off. A "FAILURE" status shows a generic
	 * error. Otherwise the first data item's ratings decide: for "Home" and "push" launches a
	 * non-null list means the ticket is already rated, and a null list means it is open, so the
	 * questions are loaded.
	 */
	@Override
	public void onPendingReviewDataSuccess(@NotNull MMRForTin response) {
		if ((response.getData() !=null) && (response.getData().get(0) != null) && !TextUtils.isEmpty(response.getData().get(0).getOperatorReply())){
			replyText.setText(response.getData().get(0).getOperatorReply());
			replyLayout.setVisibility(View.VISIBLE);
			reviewTextContainer.setCounterEnabled(false);
		}
		// getStatus() must not be null, or equals throws.
		boolean isFailure = response.getStatus().equals("FAILURE");
		List<Rating> ratings = null;
		if (!isFailure) {
			if(response.getData()!=null) {
				ratings = response.getData().get(0).getRatings();
			if (getIntent().getExtras().containsKey("launchfrom")) {
				launchFrom = getIntent().getStringExtra("launchfrom");
				if (launchFrom.equals("Home") || launchFrom.equals("push")) {
					if (null != ratings) {
						// Rating already submitted
						RbSnackbar.displayShortSnackBar(findViewById(R.id.busOperatorContainer), getString(R.string.thank_you_already_rated));
						SharedPreferenceManager.setIsUserSkippedOperatorRating(false);
						rated = true;
					} else {
						rated = false;
						// The reply comes back in onReviewQuestionSuccess, which draws the input
						// flow because rated is now false.
						presenter.fetchReviewQuestions();
						reviewInstructionsText.setText(R.string.bus_operator_instruction);
					}
				}
			}
		}


			L.d("MMR", "Status done");
			if (progressBar != null) {
				progressBar.setVisibility(View.INVISIBLE);
				reviewContainer.setVisibility(View.VISIBLE);
			}
			if (rated)
				submitButton.setVisibility(View.INVISIBLE);
			else
				submitButton.setVisibility(View.VISIBLE);
			// The review input is disabled here whether or not the ticket counts as rated.
			reviewInput.setEnabled(false);
			reviewTextHolder.setVisibility(View.VISIBLE);
			reviewSubInstructionText.setVisibility(View.GONE);
			if (rated) {
				reviewInstructionsText.setText(R.string.reviewed_instruction_txt);
			} else {
				reviewInstructionsText.setText(R.string.bus_operator_instruction);
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Stored rating rows are appended without clearing the container first.
			if (null != ratings) {


			for (Rating rating : ratings) {
				View viewQuestions = inflater.inflate(R.layout.review_question_holder, null);
				TextView questionText = (TextView) viewQuestions.findViewById(R.id.question);
				RatingView ratingView = (RatingView) viewQuestions.findViewById(R.id.ratingView);
				// The stored rating string is parsed as a float, so "4" shows 4 stars; a value
				// that is not a number throws.
				ratingView.setRating(Float.parseFloat(rating.getRating()));
				ratingView.setEnabled(false);

				questionText.setText(rating.getQuestionText());
				questionContainer.addView(viewQuestions);
			}


			String tip;
			// A null tip counts as empty, which hides the tip field below.
			if (null != response.getData().get(0).getTip())
				tip = response.getData().get(0).getTip().toString();
			else
				tip = "";
			Boolean isTipApproved = response.getData().get(0).getIsRatingConfirmed();
			// Reveals the text section and fills the trip header before the stored tip is placed
			// into the same views.
			restoreSavedState();
			View reviewTextContainer = findViewById(R.id.reviewTextHolder);
			EditText userTip = (EditText) reviewTextContainer.findViewById(R.id.userReview);

			if (!tip.isEmpty()) {
				View textLayoutContainer = reviewTextContainer.findViewById(R.id.textContainer);
				textLayoutContainer.setVisibility(View.VISIBLE);
				userTip.setText(tip);
				userTip.setHint("");
				// The stored tip is shown read-only in both branches, whatever the approval flag
				// says.
				if (isTipApproved)
					userTip.setEnabled(false);
				else
					userTip.setEnabled(false);
			} else {
				reviewTextContainer.findViewById(R.id.textContainer).setVisibility(View.GONE);
				userTip.setVisibility(View.GONE);

			}
			// With the multimedia feature on, a non-empty image list is turned into thumbnails off
			// the main thread; an empty or missing list takes the file-name path instead.
			if (MemCache.getFeatureConfig().isMMREnabled()) {
				if (response.getData().get(0).getMultimediaratingReviews() != null) {
					List<Riitem> riItemList = response.getData().get(0).getMultimediaratingReviews().getRiitems();
					if (riItemList != null) {
						if (riItemList.size() > 0) {
							Context context = this.getApplicationContext();
							new FetchReviewedImagesAsync(response).execute();
						} else
							extractImageFileNames(response);
					}

				} else
					extractImageFileNames(response);
			}
		}
		}
		else {
			RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_LONG);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}
	@Override
	public void onReviewQuestionError(@NotNull NetworkErrorType nwError) {

		RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), nwError.getErrorMessageOrDeafult(this), Snackbar.LENGTH_LONG);
		progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Keeps the questions and, for open tickets, shows one overall star row first. Rated tickets
	 * load the stored review instead. When restoring, the per-question rows are drawn straight
	 * away from saved values.
	 */
	@Override
	public void onReviewQuestionSuccess(@NotNull ArrayList<ReviewQuestions> response) {

		L.d("review question reponse received");
		questions = response;

		if (!rated) {
			if (!restoreRating) {
				if (progressBar != null) {
					progressBar.setVisibility(View.INVISIBLE);
					reviewContainer.setVisibility(View.VISIBLE);
				}
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View viewQuestions = inflater.inflate(R.layout.review_question_holder, null);
				// Wrap-content RelativeLayout params for the overall star view inside its row.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The overall row is centred horizontally for every launch except "Home".
				if (!launchFrom.equals("Home")) {
					LinearLayout.LayoutParams layoutParamsQues = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamsQues.gravity = Gravity.CENTER_HORIZONTAL;
					viewQuestions.setLayoutParams(layoutParamsQues);
				}
				RatingView ratingView = (RatingView) viewQuestions.findViewById(R.id.ratingView);
				ratingView.setSize(2);
				ratingView.setLayoutParams(layoutParams);
				ratingView.setRatingViewListener(new RatingView.RatingViewListener() {

					@Override
					public void onRatingSelected(RatingView ratingView) {
						// The overall stars are the rating every question starts from: one row per question follows.
						if (ratingView.getTag() == null) {
							defaultRating = (int) ratingView.getRating();
							// renderQuestions clears the container, so this overall row is
							// replaced by one row per question, each starting at the picked
							// rating.
							renderQuestions();
							restoreSavedState();
							return;
						}
						boolean allRatingSubmitted = true;
						for (Object obj : questions) {

							ReviewQuestions questionObj = (ReviewQuestions) obj;

							if (((RatingView) questionContainer.findViewWithTag(questionObj.getQuestionId())).getRating() > 0) {
								RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendEditRatingEvent(questionObj.getQuestionId());
							} else {
								allRatingSubmitted = false;
								break;
							}
						}
						if (allRatingSubmitted)
							restoreSavedState();

						if (ratingView.getRating() > 0) {
							String ratingStarId = ratingView.getTag().toString();
							for (Object obj : questions) {

								ReviewQuestions questionObj = (ReviewQuestions) obj;
								if (questionObj.getQuestionId().equals(ratingStarId)) {
									TextView questionText = (TextView) questionContainer.findViewWithTag(questionObj.getQuestionText());
									questionText.setTextColor(Color
										.parseColor("#333333"));
									questionText.setError(null);
									ratingsValid = true;
								}
							}
						}
					}
				});
				questionContainer.addView(viewQuestions);
			} else {
				renderQuestions();
			}
			// Runs on both paths, so the review text section and the header appear as soon as the
			// questions arrive.
			restoreSavedState();


			MemCache.getFeatureConfig().isMMREnabled();
		}
else
		{

			presenter.fetchPendingReviewData(ticketId);
		}

	}

	/**
	 * Writes what the screen needs to come back: the ticket id under "review_tin", each visible
	 * question row's rating under its question id, the typed review under the ticket id plus
	 * "_review", and the three header strings. commit() writes synchronously, so the values are
	 * stored before the method returns. renderQuestions reads the ratings only when the next
	 * intent asks for a restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SharedPreferenceManager.getCommonSharedPrefs().edit().putString("review_tin", ticketId).commit();
		if (questions != null) {
			for (Object obj : questions) {

				ReviewQuestions questionObj = (ReviewQuestions) obj;
				// Questions whose rows are not on screen yet, for example before the overall pick,
				// are skipped.
				if ((RatingView) questionContainer.findViewWithTag(questionObj.getQuestionId()) != null) {
					if (((RatingView) questionContainer.findViewWithTag(questionObj.getQuestionId())).getVisibility()==View.VISIBLE) {
						SharedPreferenceManager.getCommonSharedPrefs().
							edit().putInt(questionObj.getQuestionId(), (int) ((RatingView) questionContainer.findViewWithTag((questionObj.getQuestionId()))).getRating()).commit();
					}
				}

			}
			// The review text is saved only when questions are loaded, the input is enabled and
			// not empty.
			if ((reviewInput != null) && (reviewInput.isEnabled()) && (!reviewInput.getText().toString().isEmpty()))
				SharedPreferenceManager.getCommonSharedPrefs().edit().putString(ticketId + "_review", reviewInput.getText().toString()).commit();
		}

		// The header is saved only while the route text is visible, so a hidden header is not
		// stored as empty strings.
		if ((reviewSD != null) && (reviewSD.getVisibility() == View.VISIBLE)) {
			SharedPreferenceManager.getCommonSharedPrefs().edit().putString("sd_store", reviewSD.getText().toString()).commit();
			SharedPreferenceManager.getCommonSharedPrefs().edit().putString("date_store", reviewDOJ.getText().toString()).commit();
			SharedPreferenceManager.getCommonSharedPrefs().edit().putString("travels_store", reviewTravelsName.getText().toString()).commit();
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		// The screen event is sent on every start, including a return from another screen.
		RBAnalyticsEventDispatcher.getInstance().getBusMMREvents().sendBoRatingScreenEvent();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void showProgressBar() {

	}


	@Override
	public void stopInteraction(boolean flag) {

	}



	/**
	 * Turns the stored review's image items into thumbnail models on a background thread, then
	 * shows them on the main thread.
	 */
	public class FetchReviewedImagesAsync extends CoroutinesAsyncTask<String, Void, List<MMRImageReviewStatusModel>> {

		public final MMRForTin response;

		public FetchReviewedImagesAsync(MMRForTin response) {
			super();
			this.response = response;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		public List<MMRImageReviewStatusModel> doInBackground(String... strings) {

			String path = BusOperatorRatingActivity.this.getExternalFilesDir(null).getAbsolutePath();
			File file = new File(path);
			ArrayList<MMRImageReviewStatusModel> imageList = new ArrayList<>();
			imageList = new ArrayList<>();
			MultimediaratingReviews mmr = response.getData().get(0).getMultimediaratingReviews();
			if (null != mmr) {
				List<Riitem> riItems = mmr.getRiitems();
				if (null != riItems) {
					if (riItems.size() > 0) {

						for (Riitem item : riItems) {

							MMRImageReviewStatusModel imageModel = new MMRImageReviewStatusModel();
							// Each model joins the CDN prefix to the item's curtain and display
							// paths, so prefix P and path Q give PQ, and every model is marked
							// approved.
							String fileURL = item.getCdnurl() + item.getMobilecurtainurl();
							String imageDisplayURL = item.getCdnurl() + item.getMobiledisplayurl();

							imageModel.setFilePath(fileURL);
							imageModel.setDisplayURL(imageDisplayURL);
							imageModel.setApproved(true);
							imageList.add(imageModel);

						}
						return imageList;
					}
				}
			}

			return imageList;
		}

		/**
		 * A non-empty list replaces the camera and gallery holder with a horizontal thumbnail
		 * strip (spaced by the 8 passed to the decorator) and logs the image count. An empty or
		 * null list shows the holder again. The disclaimer is shown in every case.
		 */
		@Override
		public void onPostExecute(List<MMRImageReviewStatusModel> imageList) {
			super.onPostExecute(imageList);
			if (imageList != null) {
				if (imageList.size() > 0) {
					cameraGalleryHolder.setVisibility(View.GONE);
					galleryCard.setVisibility(View.VISIBLE);
					thumbnailScroller.setVisibility(View.VISIBLE);
					// The adapter gets the rated flag and this activity as its item click
					// listener.
					RecyclerView.Adapter thumbnailAdapter = new MMRImageReviewStatusAdapter(imageList, BusOperatorRatingActivity.this, rated);
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

					linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
					thumbnailScroller.setLayoutManager(linearLayoutManager);
					thumbnailScroller.addItemDecoration(new RbHorizontalItemDecorator(8));
					thumbnailScroller.setAdapter(thumbnailAdapter);
					BusEvents.sendImageCountEvent(imageList.size());

				} else {
					cameraGalleryHolder.setVisibility(View.VISIBLE);
					galleryCard.setVisibility(View.GONE);
					thumbnailScroller.setVisibility(View.GONE);
				}

			} else {
				cameraGalleryHolder.setVisibility(View.VISIBLE);
				galleryCard.setVisibility(View.GONE);
				thumbnailScroller.setVisibility(View.GONE);
			}
			imageGallerydisclaimer.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Listener for each question row of an open ticket. After each pick it walks the questions in
	 * order and logs an edit event for each rated row until it reaches the first row at 0. Only
	 * when no row is 0 is the review section revealed. For example, ratings 4, 0, 5 log one event
	 * and reveal nothing.
	 */
	public final RatingView.RatingViewListener ratingViewListener = new RatingView.RatingViewListener() {

		@Override
		public void onRatingSelected(RatingView ratingView) {
			boolean allRatingSubmitted = true;
			for (Object obj : questions) {

				ReviewQuestions questionObj = (ReviewQuestions) obj;

				// Every question must have its row in the container, or the cast result is null
				// and getRating throws.
				if (((RatingView) questionContainer.findViewWithTag(questionObj.getQuestionId())).getRating() > 0) {
					RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendEditRatingEvent(questionObj.getQuestionId());
				} else {
					allRatingSubmitted = false;
					break;
				}
			}
			if (allRatingSubmitted)
				restoreSavedState();

			// A positive pick clears the error on the matching question's text and marks the
			// ratings valid, undoing what a zero-rating submit set.
			if (ratingView.getRating() > 0) {
				String ratingStarId = ratingView.getTag().toString();
				for (Object obj : questions) {

					ReviewQuestions questionObj = (ReviewQuestions) obj;
					if (questionObj.getQuestionId().equals(ratingStarId)) {
						TextView questionText = (TextView) questionContainer.findViewWithTag(questionObj.getQuestionText());
						questionText.setTextColor(Color
							.parseColor("#333333"));
						questionText.setError(null);
						ratingsValid = true;
					}
				}
			}
		}
	};
	/**
	 * Set from the "restore_rating" extra in onNewIntent; it lets submit go ahead without an
	 * overall pick.
	 */
	public boolean restoreRating;
	/**
	 * Last active network looked up during submit, used only for the mobile-data upload prompt.
	 */
	public NetworkInfo networkInfo = null;
	/**
	 * Set false by a zero-rated row on submit, and true by each non-zero row and each positive
	 * pick; the request is sent only while it is true.
	 */
	public boolean ratingsValid;

	/**
	 * Unblocks the screen and shows a message by status code: 302 means a review already exists,
	 * 404 means the booking was not found, and any other code gets a generic error. Submit is
	 * enabled again in every case, so the user can retry.
	 */
	@Override
	public void submitReviewFailed(@NotNull NetworkErrorType nwError) {

		RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendRatingSubmitEvent("reviewNotAdded");

		progressBar.setVisibility(View.INVISIBLE);
			reviewInput.setCursorVisible(true);
			touchBlocked = false;
			SharedPreferenceManager.setIsUserSkippedOperatorRating(false);
			switch (nwError.getStatusErrorCode()) {
				case 302:
					// Review already present
					RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), getString(R.string.feedback_exsists), Snackbar.LENGTH_LONG);
					submitButton.setEnabled(true);
					reviewInput.setCursorVisible(true);
					break;
				case 404:
					// Booking Details not found
					RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), getString(R.string.ticket_not_found), Snackbar.LENGTH_LONG);
					submitButton.setEnabled(true);
					break;
				default:
					RbSnackbar.displaySnackbarError(findViewById(R.id.busOperatorContainer), getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_LONG);
					SharedPreferenceManager.setIsUserSkippedOperatorRating(false);
					submitButton.setEnabled(true);
					break;
			}

	}

	/**
	 * Marks the ticket as rated in the local ticket store and sets the result for the caller.
	 * Result code 3 means every submitted rating is 4 or more and the launch was "push" or
	 * "feedback"; any other case gives code 1. For example, 4, 5, 4 from a push gives 3, and any 3
	 * gives 1.
	 */
	@Override
	public void submitReviewSuccess() {
		reviewSubmitted = true;
		RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendRatingSubmitEvent("reviewAdded");
		boolean isAllRatingsHigh = true;
		reviewInput.setCursorVisible(true);
		progressBar.setVisibility(View.INVISIBLE);
		touchBlocked = false;
		final TicketSummary ticketSummary = TicketsHelper.getBusTicketSummaryUsingTin(ticketId, BusOperatorRatingActivity.this);
		if (ticketSummary != null) {
			ticketSummary.setRated(true);
			TicketsHelper.updateTicketStatusAsRated(App.getContext(), ticketSummary);
		}

		List<ReviewRequest.Ratings> ratings = reviewRequest.getRatings();
		SharedPreferenceManager.setIsUserSkippedOperatorRating(false);
		Intent intent = new Intent();
		intent.putExtra("pos", position);
		intent.putExtra("ticket_id", ticketId);
		final TicketSummary busTicketSummary = TicketsHelper.getBusTicketSummaryUsingTin(ticketId, BusOperatorRatingActivity.this);
		if (busTicketSummary != null) {
			TicketsHelper.updateTicketStatusAsRated(BusOperatorRatingActivity.this, busTicketSummary);
		}

		for (ReviewRequest.Ratings rating : ratings) {
			// The ratings are the int strings built in onClick, so valueOf parses them back
			// without loss.
			if (Integer.valueOf(rating.getRating()) < 4) {
				isAllRatingsHigh = false;
				break;
			}
		}

		if ((isAllRatingsHigh) && ((launchFrom != null) && (launchFrom.equals("push") || launchFrom.equals("feedback")))) {
			setResult(3, intent);

		} else
			setResult(1, intent);

		// When the upload prompt was shown, the screen stays open and that dialog's buttons close
		// it.
		if (!dialogShown) {
			finish();
		}
	}

	/**
	 * Read by dispatchTouchEvent to swallow all touches while a submit is pending.
	 */
	public boolean touchBlocked;
}
