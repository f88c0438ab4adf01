/*
 * Shows a thank-you screen after feedback is entered and, on arrival, sends the name, email,
 * feedback text and feedback type from the launching intent through a SendFeedbackOperation run
 * asynchronously. onCreate wires the views and builds one Callback kept in a field. It then either
 * sends right away or, with no connection, swaps the success layout for a no-internet layout whose
 * retry button sends again with the same callback. A false result reveals an error banner that
 * closes the screen when tapped, and two buttons restart the task on the home or booking-history
 * screen. Every method first asks EvdezoCrashReporter for a patch and, if one is returned, applies
 * it instead of running its own body.
 */
package in.redbus.android.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tagmanager.DataLayer;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import in.redbus.android.R;
import in.redbus.android.events.EventConstants;
import in.redbus.android.events.Events;
import in.redbus.android.myBookings.BookingHistoryScreen;
import in.redbus.android.network.Callback;
import in.redbus.android.network.SendFeedbackOperation;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.RedbusFragmentActivity;
import in.redbus.android.util.Constants;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class FeedbackSuccessScreen extends RedbusFragmentActivity implements OnClickListener {

	private TextView confirmationText;
	/**
	 * Read once from the intent extras in onCreate and reused unchanged by the first send and
	 * every retry.
	 */
	private String name;
	private String email;
	private String feedback;

	private RelativeLayout successLayout;
	private RelativeLayout noInternetLayout;
	/**
	 * Stays hidden until the callback reports a false status; tapping it closes this screen.
	 */
	private RelativeLayout errorMsgLayout = null;
	private TextView errorMsg= null;
	private Button tryAgainButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lookup is keyed by class, method name and parameter type; a non-null patch gets this
		// activity and the arguments, and the whole body is skipped, super.onCreate included.
		Patch patch = EvdezoCrashReporter.getPatch(FeedbackSuccessScreen.class, "onCreate", Bundle.class);
		if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
				.setMethod(patch.getMethodForPatch()).setTarget(this)
				.setArguments(new Object[] {savedInstanceState}).toPatchJoinPoint());} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_feedback_success_screen);
			// Reports the screen opening under the simple class name, here
			// "FeedbackSuccessScreen".
			Events.getInstance().sendEvent(EventConstants.OPEN_SCREEN,
					DataLayer.mapOf(EventConstants.DLV_SCREEN_NAME, this.getClass().getSimpleName()));

			Bundle extras = getIntent().getExtras();
			name = extras.getString("name");
			email = extras.getString("email");
			feedback = extras.getString("feedback");

			findViewById(R.id.goToBookingHistoryButton).setOnClickListener(this);
			findViewById(R.id.bookTicketButton).setOnClickListener(this);

			confirmationText = (TextView) findViewById(R.id.feedbackConfirmationText);

			successLayout = (RelativeLayout) findViewById(R.id.feedbackSuccessLayout);
			noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);
			tryAgainButton = (Button) findViewById(R.id.pleaseTryAgainButton);

			errorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
			errorMsgLayout.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					// Inside the anonymous listener, getClass() and this refer to the listener, so
					// the lookup is keyed by the listener class rather than the activity.
					Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
					if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
							.setMethod(patch.getMethodForPatch()).setTarget(this)
							.setArguments(new Object[] {v}).toPatchJoinPoint());} else {
						errorMsgLayout.setVisibility(View.INVISIBLE);
						finish();
						// Called after finish() so the closing screen leaves with a slide
						// animation instead of the default one.
						overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
					}}});
			errorMsg = (TextView)findViewById(R.id.ErrorMsg);


			// Html.fromHtml renders any markup in the string resource as styled text.
			confirmationText.setText(Html.fromHtml(getString(R.string.feedback_thanks_msg)));
			setTitle(R.string.title_activity_feedback_success_screen);


			// Built before any send so the initial send and the retry handler share this one
			// instance.
			callback = new Callback() {

				@Override
				public void a() {
					// Apart from the patch lookup, this no-argument variant does nothing.
					Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", null);
					if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
							.setMethod(patch.getMethodForPatch()).setTarget(this)
							.setArguments(new Object[] {}).toPatchJoinPoint());}
				}

				@Override
				public void a(Boolean status) {
					Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Boolean.class);
					if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
							.setMethod(patch.getMethodForPatch()).setTarget(this)
							.setArguments(new Object[] {status}).toPatchJoinPoint());} else {
						// Set on every result, true or false; only a false status changes the UI.
						Constants.ERROR_ID = 1;
						if(!status){
							errorMsg.setText(FeedbackSuccessScreen.this.getString(R.string.error_unknown_ex));
							errorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
							errorMsgLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			};

			if (Utils.isNetworkAvailable(this)) {
				// A missing "feedback_type" extra sends type 0.
				int type = getIntent().getIntExtra("feedback_type", 0);
				final SendFeedbackOperation sendFeedbackOperation = new SendFeedbackOperation(callback, name, email, feedback, type);
				AsyncTaskInstrumentation.execute(sendFeedbackOperation, "");
			} else {
				// The success layout is hidden so only the no-internet layout and its retry button
				// remain visible.
				successLayout.setVisibility(View.GONE);
				noInternetLayout.setVisibility(View.VISIBLE);
			}

			tryAgainButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
					if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
							.setMethod(patch.getMethodForPatch()).setTarget(this)
							.setArguments(new Object[] {v}).toPatchJoinPoint());} else {
						// The connection is checked again on each tap, so a retry that still has
						// no network sends nothing.
						if (Utils.isNetworkAvailable(FeedbackSuccessScreen.this)) {
							// Restores the success layout before sending, undoing the swap made in
							// onCreate.
							successLayout.setVisibility(View.VISIBLE);
							noInternetLayout.setVisibility(View.GONE);
							int type = getIntent().getIntExtra("feedback_type", 0);
							final SendFeedbackOperation sendFeedbackOperation = new SendFeedbackOperation(callback, name, email, feedback, type);
							AsyncTaskInstrumentation.execute(sendFeedbackOperation, "");
						} else {
							Toast.makeText(FeedbackSuccessScreen.this, R.string.oops_missing_active_internet_connection, Toast.LENGTH_SHORT).show();
							// Besides the toast, the failure is recorded with the same message
							// resource.
							ET.trackError("No Internet", R.string.oops_missing_active_internet_connection);
						} //*** end of inner if else
					}}});
		}}

	private Callback callback;

	@Override
	public void onClick(View v) {
		Patch patch = EvdezoCrashReporter.getPatch(FeedbackSuccessScreen.class, "onClick", View.class);
		if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
				.setMethod(patch.getMethodForPatch()).setTarget(this)
				.setArguments(new Object[] {v}).toPatchJoinPoint());} else {
			// Only the two buttons registered in onCreate reach here; other ids fall through to
			// default and do nothing.
			switch (v.getId()) {
				case R.id.bookTicketButton:
					openHomeScreen();
					break;
				case R.id.goToBookingHistoryButton:
					openBookingHistory();
					break;
				default:
					break;
			} //*** end of switch
		} //*** end of outer if else
	}

	private void openHomeScreen() {
		// The patch key is "a", not the method's own name.
		Patch patch = EvdezoCrashReporter.getPatch(FeedbackSuccessScreen.class, "a", null);
		if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
				.setMethod(patch.getMethodForPatch()).setTarget(this)
				.setArguments(new Object[] {}).toPatchJoinPoint());} else {
			Intent intent = new Intent(FeedbackSuccessScreen.this, HomeScreen.class);
			// CLEAR_TASK only works together with NEW_TASK; together they clear the current task
			// so the home screen becomes its only activity, and Back does not return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}}

	private void openBookingHistory() {
		// The patch key is "b", not the method's own name.
		Patch patch = EvdezoCrashReporter.getPatch(FeedbackSuccessScreen.class, "b", null);
		if (patch != null) {patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
				.setMethod(patch.getMethodForPatch()).setTarget(this)
				.setArguments(new Object[] {}).toPatchJoinPoint());} else {
			Intent intent = new Intent(FeedbackSuccessScreen.this, BookingHistoryScreen.class);
			// The same flag pair as openHomeScreen, so the booking history screen starts a fresh
			// task with nothing beneath it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}}
}
