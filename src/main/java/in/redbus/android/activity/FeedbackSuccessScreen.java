/*
 * Sends the name, email and feedback text from the launching intent's extras as soon as the screen
 * is created, then shows the outcome. Success gives a thank-you message, failure a slide-down
 * error banner, and a missing network a no-internet layout. One shared Callback drives the UI for
 * the first send and for each retry from the try-again button. During a send, onProgress sets
 * stopUserInteractions, which makes dispatchTouchEvent swallow all touches until onResult clears
 * it. The back button, the back arrows in both layouts, the error banner and the system back key
 * all finish the activity with the same slide transition.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.redbus.android.R;
import in.redbus.android.network.Callback;
import in.redbus.android.network.SendFeedbackOperation;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

public class FeedbackSuccessScreen extends Activity {

    private ImageButton overflow, back, backErrorLayout, overFlowButtonErrorLayout;
    private TextView title, feedbackConfirmationText;
    private String name, email, feedback;
    private ProgressBar progressBar;
    private Callback sendFeedbackCallback;
    private RelativeLayout feedbackSuccessLayout, noInternetLayout;
    private Button tryAgain;
    /**
     * Set while a send is running and read by dispatchTouchEvent. It starts as false, so the
     * unboxing in that ternary never meets null.
     */
    private Boolean stopUserInteractions = false;
    private RelativeLayout mErrorMsgLayout = null;
    private TextView mErrorMsgView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_success_screen);
        // The intent must carry extras, because getExtras returns null when there are none. A
        // missing key gives a null value, which is passed on to the send operation as it is.
        Bundle extras = getIntent().getExtras();
        name = extras.getString("name");
        email = extras.getString("email");
        feedback = extras.getString("feedback");

        overflow = (ImageButton)findViewById(R.id.overflowButton);
        back = (ImageButton) findViewById(R.id.back);
        title = (TextView)findViewById(R.id.title);
        feedbackConfirmationText = (TextView)findViewById(R.id.feedbackConfirmationText);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        feedbackSuccessLayout = (RelativeLayout)findViewById(R.id.feedbackSuccessLayout);
        noInternetLayout = (RelativeLayout)findViewById(R.id.noInternetErrorLayout);
        backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
        overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
        tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);

        //-For showing error msg (connection, socket ex) when sending the feedback fails.
        mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
        // Tapping the error banner hides it and closes the whole screen, so after a failed send
        // the user goes back instead of retrying here.
        mErrorMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorMsgLayout.setVisibility(View.INVISIBLE);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the activity's root content view.
                ModelUtils.initiatePopUp(FeedbackSuccessScreen.this,(getWindow().getDecorView().findViewById(android.R.id.content)));
            }
        });
        title.setText(R.string.title_activity_feedback_success_screen);
        title.setTextColor(Color.parseColor("#93BB00"));

        // Shared by the first send and every try-again send. onProgress and onResult bracket each
        // operation, showing the progress bar and then hiding it.
        sendFeedbackCallback = new Callback() {
            @Override
            public void onResult(Boolean result) {
                progressBar.setVisibility(View.GONE);
                stopUserInteractions = false;
                ConstantResources.ERROR_ID = 1;
                if(result){
                    feedbackConfirmationText.setText(Html.fromHtml("<b>Thanks for your feedback,</b>we appreciate it and would do our best to build better booking experience for our customers."));
                }else{
                    // Maps the error id to a string resource: 1 to the socket error, 2 to the
                    // connection error, 3 to the unknown error. Any other value leaves the message
                    // text unchanged.
                    switch (ConstantResources.ERROR_ID){
                        case 1:
                            mErrorMsgView.setText(getString(R.string.error_socket_ex));
                            break;
                        case 2:
                            mErrorMsgView.setText(getString(R.string.error_connection_ex));
                            break;
                        case 3:
                            mErrorMsgView.setText(getString(R.string.error_unknown_ex));
                            break;
                    }
                    // The layout animation is set before the banner is made visible, so the banner
                    // slides down as it appears.
                    mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
                    mErrorMsgLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress() {
                progressBar.setVisibility(View.VISIBLE);
                stopUserInteractions = true;
            }
        };

        // Connectivity is checked only once here. With no network the send is skipped, and the
        // no-internet layout replaces the success layout until a retry finds a connection.
        if (Utils.isNetworkAvailable(this)) {
            // A new SendFeedbackOperation is built for each attempt, here and in the retry
            // handler; no instance is reused.
            SendFeedbackOperation sendFeedbackOperation = new SendFeedbackOperation(sendFeedbackCallback, name, email, feedback);
            sendFeedbackOperation.execute("");
        }else {
            feedbackSuccessLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        backErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        overFlowButtonErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelUtils.initiatePopUpInternetError(FeedbackSuccessScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Connectivity is checked again. If it is back, the layouts are swapped before
                // sending so the progress bar and result text can be seen. Otherwise the
                // no-internet layout stays and a short toast is shown.
                if (Utils.isNetworkAvailable(FeedbackSuccessScreen.this)) {
                    feedbackSuccessLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                    SendFeedbackOperation sendFeedbackOperation = new SendFeedbackOperation(sendFeedbackCallback, name, email, feedback);
                    sendFeedbackOperation.execute("");
                }else {
                    Toast.makeText(FeedbackSuccessScreen.this, "Oops! You still don't seem to have an active internet connection." ,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true reports the event as consumed without passing it to any view, so taps on
        // the buttons and the banner are ignored while sending. The hardware back key is a key
        // event, so it is not blocked here.
        return stopUserInteractions? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Uses the same finish-and-slide transition as the on-screen back buttons.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
