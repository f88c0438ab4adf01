/*
 * Collects a name, an email and feedback text, tracks whether each field is filled or valid
 * through text watchers, and on send either starts FeedbackSuccessScreen with the entered values
 * or shows a numbered error panel. onCreate wires every view, filter and listener, then prefills
 * name and email from shared preferences. The watchers write the three Boolean flags that the send
 * button reads, and errorVisible ties the error panel to the panel's tap listener, the send button
 * and onBackPressed. Each overridden method and listener callback first asks EvdezoCrashReporter
 * for a Patch and, when one is returned, runs patch.apply in place of its own body.
 */
package in.redbus.android.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.events.EventConstants;
import in.redbus.android.events.Events;
import in.redbus.android.root.RedbusFragmentActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class FeedbackScreen extends RedbusFragmentActivity {

    private EditText nameEditText;
    private ImageView nameVerificationImage;
    private AutoCompleteTextView emailEditText;
    private EditText feedbackEditText;
    private ImageView feedbackVerificationImage;
    private Button sendFeedbackButton;

    /**
     * Read from the "feedback_type" intent extra and passed unchanged to the success screen.
     */
    private int feedbackType;
    // validity stuff
    private Boolean nameValid = false;
    /**
     * nameValid, declared above, is written by the email field's watcher and decides the "Enter
     * valid email" line; this flag is written by the name field's OnTextChanged watcher and
     * decides the "Enter valid name" line.
     */
    private Boolean emailValid = false;
    /**
     * True once the feedback field holds any non-whitespace text, false when it is blank.
     */
    private Boolean feedbackValid = false;
    private RelativeLayout errorMsgLayout = null;
    private TextView errorMsgView = null;
    /**
     * Mirrors whether the error panel is shown, so that onBackPressed can close the panel instead
     * of leaving the screen.
     */
    private boolean errorVisible = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookup keys on class, method name and parameter types; a non-null patch receives
        // this and the bundle, and the whole else branch, including super.onCreate and all view
        // setup, is then skipped.
        Patch patch = EvdezoCrashReporter.getPatch(FeedbackScreen.class,"onCreate", Bundle.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{savedInstanceState})
                    .toPatchJoinPoint());
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_feedback_screen);
            // Reports an OPEN_SCREEN event whose screen name is the class's simple name,
            // "FeedbackScreen".
            Events.getInstance().sendEvent(EventConstants.OPEN_SCREEN, DataLayer.mapOf(EventConstants.DLV_SCREEN_NAME, getClass().getSimpleName())
            );
            // Initializing the UI elements and private variables
            nameEditText = (EditText) findViewById(R.id.editName);
            nameVerificationImage = (ImageView) findViewById(R.id.nameVerificationImage);
            emailEditText = (AutoCompleteTextView) findViewById(R.id.editEmail);
            feedbackEditText = (EditText) findViewById(R.id.editFeedback);
            feedbackVerificationImage = (ImageView) findViewById(R.id.feedbackVerificationImage);
            sendFeedbackButton = (Button) findViewById(R.id.sendFeedbackButton);
            // Defaults to 0 when the launching intent carries no "feedback_type" extra.
            feedbackType = getIntent().getIntExtra("feedback_type", 0);

            Utils.setUpEmailSuggestionBox(this, emailEditText, "");

            InputFilter nameFilter = new InputFilter() {

                @Override
                public CharSequence filter(CharSequence src, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // getClass() here is the anonymous filter class, so a patch for this callback
                    // is keyed on that class rather than on FeedbackScreen.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(),"filter", CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class);
                    if (patch == null) {
                        // Only the inserted range src[start, end) is scanned. One character that
                        // is neither a letter nor whitespace rejects the whole insertion by
                        // returning "": typing or pasting "ab1" inserts nothing, while "ab c"
                        // passes.
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetter(src.charAt(i)) && !Character.isSpace(src.charAt(i))) {
                                return "";
                            }
                        }
                        // Returning null tells the framework to keep the inserted text as it is.
                        return null;
                    } else {
                        return (CharSequence) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{src, start, end, dest, dstart, dend})
                                .toPatchJoinPoint());
                    }
                }
            };

            // Sets this as the only entry in the name field's filter array.
            nameEditText.setFilters(new InputFilter[]{nameFilter});


            errorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
            errorMsgLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onClick", View.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{v})
                                .toPatchJoinPoint());
                    } else {
                        // A tap dismisses the panel and also clears errorVisible, so a later back
                        // press closes the screen.
                        errorMsgLayout.setVisibility(View.INVISIBLE);
                        errorVisible = false;
                    }
                }
            });
            errorMsgView = (TextView) findViewById(R.id.ErrorMsg);

            setTitle(R.string.title_activity_feedback_screen);
            setSubtitle(R.string.sub_title_activity_feedback_screen);

            emailEditText.addTextChangedListener  (new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onTextChanged", CharSequence.class, int.class, int.class, int.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{s, start, before, count})
                                .toPatchJoinPoint());
                    } else {
                        // Empty text is shown in 12sp grey and any other text in 14sp dark grey.
                        // There is no trim here, unlike OnTextChanged, so spaces alone count as
                        // text.
                        if (s.toString().length() == 0) {
                            emailEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            emailEditText.setTextColor(Color.parseColor("#999999"));
                        } else {
                            emailEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            emailEditText.setTextColor(Color.parseColor("#333333"));
                        }
                        // The result of Utils.checkEmailValidity sets nameValid and picks the
                        // active or disabled validation icon at the field's right end.
                        Boolean emailCheck = Utils.checkEmailValidity(s.toString());
                        if (emailCheck) {
                            nameValid = true;
                            emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.validate_active_min, 0);

                        } else {
                            nameValid = false;
                            emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.validate_disabled_min, 0);

                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                    // This callback and afterTextChanged below have no behaviour of their own and
                    // run only a patch when one exists.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(),"beforeTextChanged", CharSequence.class, int.class, int.class, int.class);
                    if (patch != null)
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{s, start, count, after})
                                .toPatchJoinPoint());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(),"afterTextChanged", Editable.class);
                    if (patch != null)
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{s})
                                .toPatchJoinPoint());
                }
            });


            // One watcher class serves both fields. It tells them apart by view id to decide which
            // flag to write.
            nameEditText.addTextChangedListener(new OnTextChanged(nameEditText, nameVerificationImage));

            feedbackEditText.addTextChangedListener(new OnTextChanged(feedbackEditText, feedbackVerificationImage));


            sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onClick", View.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{v})
                                .toPatchJoinPoint());
                    } else {
                        // All three flags must be true. Each reflects the latest text change of
                        // its field, not a fresh check at click time.
                        if (emailValid && nameValid && feedbackValid) {
                            Intent sendEmailIntent = new Intent(FeedbackScreen.this, FeedbackSuccessScreen.class);
                            // The success screen receives the extras "name", "email",
                            // "feedback_type" and "feedback".
                            sendEmailIntent.putExtra("name", nameEditText.getText().toString());
                            sendEmailIntent.putExtra("email", emailEditText.getText().toString());
                            sendEmailIntent.putExtra("feedback_type", feedbackType);
                            sendEmailIntent.putExtra("feedback", feedbackEditText.getText().toString());
                            startActivity(sendEmailIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            //tracking error for forgot something
                            StringBuilder errorBuilder = new StringBuilder();
                            errorBuilder.append(getString(R.string.Opps_msg));
                            // The counter numbers only the failing items, in order. For example,
                            // if emailValid and feedbackValid are false, the text reads "1. Enter
                            // valid name" and then "2. Enter valid feedback". The last check needs
                            // no increment because nothing follows it.
                            int i = 1;
                            if (!emailValid) {
                                errorBuilder.append("\n" + i + ". Enter valid name");
                                i++;
                            }
                            if (!nameValid) {
                                errorBuilder.append("\n" + i + ". Enter valid email");
                                i++;
                            }
                            if (!feedbackValid) {
                                errorBuilder.append("\n" + i + ". Enter valid feedback");
                            }
                            // The same text is logged through ET.trackError under "Forgot
                            // Something" and shown in the panel.
                            ET.trackError("Forgot Something", errorBuilder.toString());
                            errorMsgView.setText(errorBuilder.toString());
                            // The slide-down layout animation is attached before the panel becomes
                            // visible, so it plays as the panel appears.
                            errorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            // Set so that the next back press only closes the panel.
                            errorVisible = true;
                        }

                    }
                }
            });


            //Setting Name and Email
            nameEditText.setText(App.getCommonSharedPrefs().getString("PrefNameString", ""));
            // Prefilling happens after all watchers are attached, so setText fires them and the
            // flags and icons match the stored values. The empty defaults leave the name flag and
            // feedbackValid false.
            emailEditText.setText(App.getCommonSharedPrefs().getString("PrefEmailString", ""));
        }
    }

    @Override
    public void onBackPressed() {
        // A null parameter-type argument is used for this no-argument method.
        Patch patch = EvdezoCrashReporter.getPatch(FeedbackScreen.class,"onBackPressed", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // The back event is tracked on every press, including presses that only close the
            // error panel.
            ET.trackBackButtonEvent();
            // The first press with the panel shown only hides it. A press with no panel shown
            // finishes the screen.
            if (errorVisible) {
                errorVisible = false;
                errorMsgLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
                // Reverses the slide used when opening the success screen.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    /**
     * TextWatcher bound to one EditText and its validation icon. It writes the outer class's flags
     * directly, chosen by the field's view id.
     */
    @EvdezoInclude
    private class OnTextChanged implements TextWatcher {


        /**
         * Set once by the constructor. Each instance serves only the field and icon it was built
         * with.
         */
        public EditText editText;
        public ImageView imageView;

        public OnTextChanged(EditText edittext, ImageView imageView) {
            this.editText = edittext;
            this.imageView = imageView;
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keyed on OnTextChanged.class explicitly, so one patch entry covers both the name and
            // the feedback watcher.
            Patch patch = EvdezoCrashReporter.getPatch(OnTextChanged.class,"onTextChanged", CharSequence.class, int.class, int.class, int.class);
            if (patch != null) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{s, start, before, count})
                        .toPatchJoinPoint());
            } else if (s.toString().trim().length() == 0) {
                // The trimmed length is used, so "   " counts as blank: 12sp grey text, disabled
                // icon, and the matching flag set to false.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                editText.setTextColor(Color.parseColor("#999999"));
                imageView.setImageResource(R.drawable.validate_disabled_min);
                // editName writes emailValid and editFeedback writes feedbackValid. A field with
                // any other id would only get the styling.
                if (editText.getId() == R.id.editName) {
                    emailValid = false;
                } else if (editText.getId() == R.id.editFeedback) {
                    feedbackValid = false;
                }

            } else {
                // Any non-blank text gets 14sp dark text, the active icon and the matching flag
                // set to true.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                editText.setTextColor(Color.parseColor("#333333"));
                imageView.setImageResource(R.drawable.validate_active_min);
                if (editText.getId() == R.id.editName) {
                    emailValid = true;
                } else if (editText.getId() == R.id.editFeedback) {
                    feedbackValid = true;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // This callback and afterTextChanged below have no behaviour of their own and run only
            // a patch when one exists.
            Patch patch = EvdezoCrashReporter.getPatch(OnTextChanged.class,"beforeTextChanged", CharSequence.class, int.class, int.class, int.class);
            if (patch != null)
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{s, start, count, after})
                        .toPatchJoinPoint());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Patch patch = EvdezoCrashReporter.getPatch(OnTextChanged.class,"afterTextChanged", Editable.class);
            if (patch != null)
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{s})
                        .toPatchJoinPoint());
        }
    }

}
