/*
 * Shows the user's profile in read-only fields and lets the user edit name, mobile number with
 * phone code, month/year of birth, gender and photo; a ProfileFragmentPresenter loads, caches and
 * sends the data and reaches this fragment through the View callbacks it implements. The edit
 * button enters edit mode and attaches GenericWatcher to format the birth date; cancelEditing
 * leaves it, and onResponse and onError also call it once a profile is held. On done, the birth
 * date is checked and the values are handed to the presenter. If the mobile number or phone code
 * differs from the stored profile, UpdateProfileFragment is pushed, and its verification comes
 * back as an EventBus OtpPhoneVerified event; otherwise submitUpdateRequest runs at once. A photo
 * goes from the gallery (request 100) to a crop screen (14) to processSelectedImage, and
 * userProfile, otpString and imagePart carry state between these paths.
 */
package in.redbus.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.ImageUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends RedbusFragment implements ProfileFragmentInterface.View, UpdateEmailFragment.onUpdateProfileResponseListener, MPermissionListener {

    /**
     * Zero, the starting value for locals in the click handler and in the date watcher (index,
     * first digit, year).
     */
    public static final int DEFAULT_INDEX = 0;

    public ProgressBar progressBar;
    public View rootView;
    /**
     * Profile set by handleFetchResponse or read back from the presenter in cancelEditing; the
     * done action compares field text against it, and submitUpdateRequest sends its values.
     */
    public RBLoginResponse userProfile;
    /**
     * Text of the date of birth field before the latest edit.
     */
    public String previousDobText;
    /**
     * Created in onCreateView; the photo picker asks it for storage access before opening the
     * gallery.
     */
    public MPermission permission;
    public RelativeLayout rootLayout;
    public TextInputLayout nameLayout, dobLayout;
    public ImageView userImageView, imagePickerView;
    public RadioGroup genderGroup;
    public AppCompatEditText mobileNumberField;
    public LinearLayout errorLayout, greenRideLayout;
    public RadioButton maleButton;
    public RadioButton femaleButton;
    public Button editButton, doneButton, cancelButton, phoneCodeButton;
    /**
     * Attached to the birth date field only while editing: the edit action adds it and
     * cancelEditing removes it.
     */
    public GenericWatcher dobWatcher;
    /**
     * Null until an OtpPhoneVerified event arrives; it is then sent with every later
     * submitUpdateRequest.
     */
    public String otpString;
    /**
     * One-element array holding the length limit for the mobile number field, built in
     * setupPhoneCodeFilter.
     */
    public InputFilter inputFilters[];
    public CardView changeEmailCard;
    /**
     * Holds the last transaction begun to push the phone or email update screen on top of
     * R.id.container.
     */
    public FragmentTransaction transaction;
    /**
     * Set by processSelectedImage, and uploaded by each submitUpdateRequest while it is non-null.
     */
    public MultipartBody.Part imagePart;
    /**
     * One listener for the edit, done, cancel, error panel, email card and photo picker views,
     * told apart by view id.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int viID = v.getId();
            switch (viID) {
                case R.id.edit:
                    RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendProfileEditOptionSelectedEvent();
                    // Edit mode reuses the field that shows the age in read mode, so its hint
                    // switches to the date of birth and the presenter's stored date replaces the
                    // age text.
                    dobLayout.setHint(getString(R.string.dob_text));
                    dobLayout.getEditText().addTextChangedListener(dobWatcher);
                    setFieldsEnabled(true);

                    String entry = presenter.getDob();
                    if (entry != null)
                        dobLayout.getEditText().setText(entry);
                    doneButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    // The photo picker appears only while the green ride layout is visible, which
                    // onSuccessOfRideUser sets.
                    if (greenRideLayout.getVisibility() == View.VISIBLE)
                        imagePickerView.setVisibility(View.VISIBLE);
                    break;

                case R.id.cancelBtn:
                    RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendProfileCancelOptionSelectedEvent();
                    cancelEditing();
                    break;

                case R.id.done:

                    int i = ProfileFragment.DEFAULT_INDEX;

                    // Errors from an earlier attempt are cleared first, so only the problems found
                    // in this pass are shown.
                    dobLayout.setError(null);
                    mobileNumberField.setError(null);
                    nameLayout.setError(null);
                    // Holds the field to mark as incomplete; only the birth date field is ever
                    // assigned to it in this block.
                    EditText mobileIncomplete = null;
                    try {
                        // Text of 7 or more characters is parsed as "MM/yyyy": "04/1990" passes
                        // unless the helper reports it after today, while "04/19" goes to the else
                        // branch and is flagged. Empty text is also passed to parse, which throws;
                        // the catch below then shows a snackbar and leaves mobileIncomplete null,
                        // so the flow continues to the network check.
                        if (dobLayout.getEditText().getText().toString().isEmpty() || dobLayout.getEditText().getText().toString().trim().length() >= 7) {
                            java.text.SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
                            Date date = format.parse(dobLayout.getEditText().getText().toString());
                            Date todayDate = new Date();
                            L.d("DATE" + date.toString() + " " + todayDate.toString());
                            if (DateUtils.isAfterDay(date, todayDate, true)) {
                                mobileIncomplete = dobLayout.getEditText();
                            } else {
                                dobLayout.setError(null);
                                mobileNumberField.setError(null);
                                nameLayout.setError(null);
                            }
                        } else {
                            mobileIncomplete = dobLayout.getEditText();
                        }

                    } catch (Exception e) {
                        RbSnackbar.displaySnackBarLong(dobLayout, getString(R.string.oops_something_went_wrong));

                    }

                    boolean isNetworkAvailable = Utils.isNetworkAvailable(getActivity());
                    // A flagged field stops the update here, and nothing goes to the presenter.
                    if (mobileIncomplete != null) {
                        mobileIncomplete.setError(getString(R.string.incomplete_fields));
                        mobileIncomplete.requestFocus();
                        Toast.makeText(getActivity(), R.string.incomplete_fields, Toast.LENGTH_SHORT).show();

                    } else if (isNetworkAvailable) {
                        // The fetch may not have completed yet, so the presenter's copy is used as
                        // a fallback.
                        if (userProfile == null) {
                            userProfile = presenter.getUserProfile();
                        }
                        if (userProfile != null) {

                            // The three checks here only send analytics events for changed fields;
                            // they do not affect what is saved.
                            if (userProfile.getDisplayName() != null && nameLayout.getEditText().getText().toString().compareTo(userProfile.getDisplayName().toString()) != 0) {
                                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendNameChangedEvent();
                            }
                            if (userProfile.getPrimaryMobile() != null && mobileNumberField.getText().toString().compareTo(userProfile.getPrimaryMobile().toString()) != 0) {
                                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendMobileNoChangedEvent();
                            }
                            // Gender is 0 when the male radio is checked and 1 otherwise, the same
                            // mapping used by updateProfile below and by populateFields.
                            if (((genderGroup.getCheckedRadioButtonId() == R.id.radio_male) ? 0 : 1) != userProfile.getGender()) {
                                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendGenderChangedEvent();
                            }

                        }

                        // Hands the edited values to the presenter first, because the checks below
                        // read the mobile number and phone code back through presenter getters.
                        presenter.updateProfile(nameLayout.getEditText().getText().toString(),
                                dobLayout.getEditText().getText().toString(), mobileNumberField.getText().toString(), presenter.getEmail(),
                                (genderGroup.getCheckedRadioButtonId() == R.id.radio_male) ? 0 : 1, phoneCodeButton.getText().toString());


                        // This runs after updateProfile, so the presenter has already been given
                        // the values even when no profile exists to compare against.
                        if (userProfile == null) {
                            showSnackMessage(R.string.oops_something_went_wrong);
                            break;
                        }
                        String userPrimaryPhCode = userProfile.getPhCode();

                        // The stored code may carry a leading plus; removing the first "+" lets
                        // "+91" compare equal to "91" in the check below.
                        if (userPrimaryPhCode != null && userPrimaryPhCode.indexOf('+') > -1) {
                            userPrimaryPhCode = userPrimaryPhCode.replaceFirst("\\+", "");
                        }


                        // A missing mobile number, one shorter than 8 characters, or an empty
                        // phone code puts an error on the field, and nothing is submitted.
                        if (TextUtils.isEmpty(presenter.getMobileNumber()) || presenter.getMobileNumber().length() < 8 || TextUtils.isEmpty(presenter.getPhoneCode()))
                            mobileNumberField.setError(getString(R.string.enter_phone_error));
                        else {

                            // A changed number or code needs verification first, so
                            // UpdateProfileFragment is added over this one with the new number and
                            // the code shown on the button. Its result comes back through
                            // onMessageEvent, which submits the update.
                            if (!presenter.getMobileNumber().equalsIgnoreCase(userProfile.getPrimaryMobile()) || !presenter.getPhoneCode().equalsIgnoreCase(userPrimaryPhCode)) {
                                Fragment fragment = new UpdateProfileFragment();
                                if (presenter.getMobileNumber() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mobileno", presenter.getMobileNumber());
                                    bundle.putString("phone_code", phoneCodeButton.getText().toString());
                                    fragment.setArguments(bundle);
                                }
                                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.add(R.id.container, fragment);
                                transaction.addToBackStack("phonenumberlogin");
                                transaction.commit();
                            } else {

                                submitUpdateRequest();
                            }

                        }

                    } else {
                        Toast.makeText(getActivity(), R.string.internet_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The error panel is tapped after a failed load; the login screen is started with
                // request 1, and onActivityResult refetches the profile on success.
                case R.id.ErrorMsgLayout:
                    startActivityForResult(AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext()), 1);
                    break;

                case R.id.changeEmailCard:
                    RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendProfileChangeEmailOptionSelected();
                    // The profile is bundled only when the presenter has an email. Registering
                    // this fragment as the listener routes the new address to onResponseReceived.
                    Fragment emailFragment = new UpdateEmailFragment();
                    Bundle emailBundle = new Bundle();
                    if (presenter.getEmail() != null) {
                        emailBundle.putParcelable("userProfile", userProfile);
                    }
                    emailFragment.setArguments(emailBundle);
                    ((UpdateEmailFragment) emailFragment).setListener(ProfileFragment.this);
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container, emailFragment);
                    transaction.addToBackStack("emailUpdateFragment");
                    transaction.commitAllowingStateLoss();
                    break;
                case R.id.img_user_image_picker:
                    // When access is already granted the gallery opens here; otherwise onGranted
                    // sends the same gallery intent once the user allows it.
                    if (permission.checkAndRequestPermission(MPermission.Permission.READ_STORAGE)) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, 100);
                    }
                    break;
            }
        }
    };
    /**
     * Created in onCreate and again in onActivityCreated; onError and onResponse recreate it if it
     * is null.
     */
    public ProfileFragmentPresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ProfileFragmentPresenter(this);
        bindViews();
        setFieldsEnabled(false);
        setupPhoneCodeFilter();
        Utils.hideKeyboard(getActivity());
        presenter.displayDataFromCache();
    }

    @Override
    public void onSuccessOfRideUser(String imageUrl) {
        greenRideLayout.setVisibility(View.VISIBLE);
        if (doneButton.getVisibility() == View.GONE && !TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getActivity()).load(imageUrl).error(R.drawable.ic_profile).fit().centerCrop().into(userImageView);
        }
    }

    @Override
    public void onFailureOfRideUser() {
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void showSnackMessage(String message) {

        showSnackbar(message);
    }

    @Override
    public void showSnackMessage(int stringId) {
        if (isAdded()) {
            showSnackbar(getString(stringId));
        }
    }

    @Override
    public void stopInteraction(boolean shouldStop) {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 787 is the phone code picker started from phoneCodeButton. After the
                // code is set, execution continues into the image check with the same intent,
                // which crops only if that intent carries a data URI with a resolvable path.
                case 787:
                    if (resultCode == Activity.RESULT_OK) {
                        phoneCodeButton.setText(data.getStringExtra("PHONE_CODE"));
                    }
                    // falls through to the image check below

                case 100:
                    if (data != null && data.getData() != null && ImageUtils.Companion.getPath(getViewContext(), data.getData()) != null) {
                        // The crop screen returns under request 14, handled below.
                        Navigator.navigateToImageCrop(getActivity(), data.getData(), 14);
                    }
                    break;

                // Request 1 is the login started from the error panel. Passing GONE to
                // toggleProgressBar shows the spinner while the profile is fetched again.
                case 1:
                    errorLayout.setVisibility(View.GONE);
                    toggleProgressBar(View.GONE);
                    presenter.fetchUserProfileData();
                    break;

                case 14:
                    // The cropped image arrives as a parcelable "IMAGE_URI" extra; a copy failure
                    // is reported with a snackbar instead of crashing.
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey("IMAGE_URI") && data.getExtras().getParcelable("IMAGE_URI") != null) {
                        Uri imageUri = data.getExtras().getParcelable("IMAGE_URI");
                        try {
                            processSelectedImage(imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showSnackMessage(R.string.oops_something_went_wrong);
                        }
                    }
                    break;
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProfileFragmentPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.OtpPhoneVerified phoneNumberDetails) {
        otpString = phoneNumberDetails.getOtpString();
        presenter.setProfileUpdateInProgress(true);
        presenter.setMobileNumber(phoneNumberDetails.getPhoneNumber());

        submitUpdateRequest();

    }

    /**
     * Sends the values held in userProfile, not the text in the fields, together with the current
     * OTP and the phone code shown on the button, then uploads the picked image if there is one.
     */
    public final void submitUpdateRequest() {
        // userProfile must be non-null when this runs; the done action breaks out before this
        // point when it is null.
        presenter.makeUpdateRequest(userProfile.getDisplayName(),
                userProfile.getPrimaryEmail(),
                userProfile.getPrimaryMobile(),
                userProfile.getDateOfBirth(),
                userProfile.getGender(), otpString, phoneCodeButton.getText().toString());

        //update image
        if (imagePart != null) {
            presenter.uploadUserImage(imagePart);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_profile_page, null);
        permission = new MPermission(getActivity());
        bindViews();
        setFieldsEnabled(false);
        setupPhoneCodeFilter();
        return rootView;

    }

    @Override
    public void onDetach() {
        L.d("PROFILE_DETACH");
        // Cancels whatever request the presenter has in flight when the fragment leaves its
        // activity.
        if (presenter != null) {
            presenter.cancelRequest();
        }
        super.onDetach();
    }

    @Override
    public void onError() {
        if (getActivity() != null && isAdded()) {
            if (presenter == null) {
                presenter = new ProfileFragmentPresenter(this);
            }
            if (userProfile == null) {
                presenter.displayDataFromCache();
            } else cancelEditing();
        }
    }

    @Override
    public void onResponse() {
        if (getActivity() != null && isAdded()) {
            if (presenter == null) {
                presenter = new ProfileFragmentPresenter(this);
            }
            if (userProfile == null) {
                presenter.displayDataFromCache();
            } else cancelEditing();
        }
    }

    /**
     * Returns the screen to read mode: the profile is taken from the presenter again, fields are
     * disabled, focus moves to the root layout and the buttons go back to edit only.
     */
    public final void cancelEditing() {

        userProfile = presenter.getUserProfile();
        setFieldsEnabled(false);
        rootLayout.requestFocus();
        nameLayout.clearFocus();
        // The watcher must be removed before populateFields writes the age. With it still
        // attached, writing "34" after "04/1990" would hit its slash-deletion rule and be replaced
        // by "04".
        dobLayout.getEditText().removeTextChangedListener(dobWatcher);
        editButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        imagePickerView.setVisibility(View.GONE);
        populateFields();

    }

    /**
     * Fills the read-mode fields, and does nothing when the presenter has no profile.
     */
    public final void populateFields() {
        if (presenter.isUserProfileAvailable()) {
            mobileNumberField.setText(presenter.getMobileNumber());
            nameLayout.getEditText().setText(presenter.getPassengerName());

            String primaryPhoneCode = presenter.getPhoneCode();


            // Codes are shown with a plus: "91" becomes "+91", a code that already has one is
            // kept, and a null code falls back to the app's country ISD code.
            if (primaryPhoneCode != null) {
                if (primaryPhoneCode.indexOf('+') <= -1) {
                    primaryPhoneCode = "+" + primaryPhoneCode;
                }
            } else {
                primaryPhoneCode = App.getAppCountryISDCode();
            }

            phoneCodeButton.setText(primaryPhoneCode);

            try {
                // Read mode shows the age instead of the date of birth. A negative age leaves the
                // field text unchanged, and a parse failure is only logged.
                int age = presenter.getAge();
                dobLayout.setHint(getString(R.string.age));
                if (age >= 0)
                    dobLayout.getEditText().setText(String.valueOf(age));
            } catch (ParseException e) {
                L.e(e);
            }
            // Gender 0 checks male and 1 checks female; any other value leaves the radios
            // unchanged.
            if (presenter.getGender() == 0) {
                maleButton.setChecked(true);
            } else if (presenter.getGender() == 1) {
                femaleButton.setChecked(true);
            }
        }
    }

    /**
     * Looks every view up in rootView, so it needs onCreateView to have inflated the layout.
     */
    public final void bindViews() {

        ImageView profileImage;
        CardView mypreferences;

        nameLayout = rootView.findViewById(R.id.traveller_name);
        mobileNumberField = rootView.findViewById(R.id.mobileNumber);
        dobLayout = rootView.findViewById(R.id.traveller_dob);
        dobLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        genderGroup = rootView.findViewById(R.id.genderLayout);
        RelativeLayout personalDetailsLayout = rootView.findViewById(R.id.personal_details_layout);
        progressBar = rootView.findViewById(R.id.progress_bar);
        maleButton = rootView.findViewById(R.id.radio_male);
        femaleButton = rootView.findViewById(R.id.radio_female);
        RadioGroup genderGroup = rootView.findViewById(R.id.genderLayout);
        profileImage = rootView.findViewById(R.id.profile_image);
        userImageView = rootView.findViewById(R.id.img_user_image);
        imagePickerView = rootView.findViewById(R.id.img_user_image_picker);
        errorLayout = rootView.findViewById(R.id.ErrorMsgLayout);
        rootLayout = rootView.findViewById(R.id.root_layout);
        changeEmailCard = rootView.findViewById(R.id.changeEmailCard);
        changeEmailCard.setOnClickListener(clickListener);

        editButton = rootView.findViewById(R.id.edit);
        doneButton = rootView.findViewById(R.id.done);
        cancelButton = rootView.findViewById(R.id.cancelBtn);
        editButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        errorLayout.setOnClickListener(clickListener);
        imagePickerView.setOnClickListener(clickListener);
        dobWatcher = new GenericWatcher(dobLayout.getEditText());
        phoneCodeButton = rootView.findViewById(R.id.phone_code);
        mypreferences = rootView.findViewById(R.id.mypreferences);
        greenRideLayout = rootView.findViewById(R.id.greenridelayout);
        mypreferences.setOnClickListener(clickListener);

        phoneCodeButton = rootView.findViewById(R.id.phone_code);
        // The button starts with the default country's code from MemCache; populateFields later
        // replaces it with the user's own code.
        PhoneCode phoneCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
        if (phoneCode != null)
            phoneCodeButton.setText(phoneCode.getPhoneCode());

        phoneCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is started from the activity with request 787, the code
                // onActivityResult here handles.
                Intent i = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getPhoneCodeSelectorActivityIntent(requireContext());
                getActivity().startActivityForResult(i, 787);
            }
        });

    }

    @Override
    public void showErrorLayout(String message) {
        progressBar.setVisibility(View.GONE);
        rootLayout.setVisibility(View.GONE);
        errorLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
        errorLayout.setVisibility(View.VISIBLE);
        changeEmailCard.setVisibility(View.GONE);
        TextView errorText = rootView.findViewById(R.id.ErrorMsg);
        errorText.setText(message);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        changeEmailCard.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        changeEmailCard.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        imagePickerView.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
    }

    @Override
    public void hideGoGreenLayout() {
        greenRideLayout.setVisibility(View.GONE);

    }

    /**
     * Editable fields get a grey underline tint and read-only ones a transparent tint. A tint
     * failure, for example with no activity to resolve the colour, is only logged.
     */
    public final void setFieldsEnabled(boolean isEnabled) {
        nameLayout.getEditText().setEnabled(isEnabled);
        mobileNumberField.setEnabled(isEnabled);
        phoneCodeButton.setEnabled(isEnabled);
        dobLayout.getEditText().setEnabled(isEnabled);
        maleButton.setEnabled(isEnabled);
        femaleButton.setEnabled(isEnabled);

        if (isEnabled) {
            try {
                ViewCompat.setBackgroundTintList(nameLayout.getEditText(), ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey)));
                ViewCompat.setBackgroundTintList(mobileNumberField, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey)));
                ViewCompat.setBackgroundTintList(dobLayout.getEditText(), ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.grey)));

            } catch (Exception e) {
                L.e(e);
            }
        } else {
            try {
                ViewCompat.setBackgroundTintList(nameLayout.getEditText(), ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.transparent)));
                ViewCompat.setBackgroundTintList(mobileNumberField, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.transparent)));
                ViewCompat.setBackgroundTintList(dobLayout.getEditText(), ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.transparent)));
            } catch (Exception e) {
                L.e(e);
            }
        }
    }

    @Override
    public void toggleProgressBar(int visibility) {
        rootLayout.setVisibility(visibility);
        changeEmailCard.setVisibility(visibility);
        if (visibility == View.GONE) {
            showProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void onGranted(MPermission.Permission permission) {

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 100);
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        //Not required
    }

    @Override
    public void onResponseReceived(String message, String newEmail) {
        if (!TextUtils.isEmpty(newEmail)) {
            AuthUtils.setEmail(newEmail);
            RBLoginResponse userModel = Model.getPrimaryPassengerData();
            userModel.setPrimaryEmail(newEmail);
            Model.savePrimaryPassengerData(userModel);
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStack();
            showSnackMessage(message);
        }
    }

    public final void showSnackbar(String message) {
        // Shows nothing unless attached to an activity that is not finishing. The bar is anchored
        // to the name field found through the activity, and its text is set to white.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.traveller_name), message, Snackbar.LENGTH_LONG);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    // onMessageEvent (the number verified on UpdateProfileFragment) needs the subscription.
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering in onStop pairs with onStart, so a verification event posted while the
        // fragment is stopped is not delivered here.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        // Asks the presenter for ride-user status on every resume, but only for a signed-in user
        // with the rpool feature enabled.
        super.onResume();
        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isRpoolEnabled())
            presenter.isRideUserAvailable();
    }

    /**
     * Copies the cropped image into a cache file, transforms it with the value 50 and shows it in
     * both image views. It then builds the "profileImage" multipart part and deletes the cropped
     * source through the content resolver. The upload itself waits for the next
     * submitUpdateRequest.
     */
    public final void processSelectedImage(Uri imageUri) throws IOException {

        ImageUtils.Companion companion = ImageUtils.Companion;

        File imageFile = companion.createTempFileInCache(getViewContext(), imageUri);

        File file = companion.transformImageFile(getViewContext(), imageFile, 50);

        imagePickerView.setImageDrawable(null);
        imagePickerView.invalidate();

        Picasso.with(getContext()).load(file).fit().centerInside().into(userImageView);
        Picasso.with(getContext()).load(file).fit().centerInside().into(imagePickerView);

        userImageView.invalidate();

        imagePart = companion.getFilePart(getViewContext(), file, imageUri,"profileImage");
        getViewContext().getContentResolver().delete(imageUri, null, null);

    }

    /**
     * The limit comes from the default country's phone code, not the code later chosen on the
     * button. A missing code, which makes getMaxLength throw, falls back to 10 characters.
     */
    public final void setupPhoneCodeFilter() {
        inputFilters = new InputFilter[1];

        try {
            PhoneCode userCountryCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
            inputFilters[0] = new InputFilter.LengthFilter(userCountryCode.getMaxLength());
        } catch (Exception e) {
            inputFilters[0] = new InputFilter.LengthFilter(10);
        }
        mobileNumberField.setFilters(inputFilters);

    }


    @Override
    public void handleFetchResponse(RBLoginResponse response) {
        userProfile = response;
        toggleProgressBar(View.VISIBLE);
        populateFields();
    }

    /**
     * Formats the date of birth field as MM/yyyy while the user types.
     */
    public class GenericWatcher implements TextWatcher {
        public final EditText editText;

        public GenericWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Saves the text before each change in the fragment's previousDobText, which onTextChanged
         * compares with the new text.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            String new_rest = s.toString();
            previousDobText = new_rest;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            int index = DEFAULT_INDEX;
            try {
                // Returns without changes if previousDobText is null.
                index = previousDobText.indexOf("/");
            } catch (Exception e) {
                return;
            }
            EditText e = editText;
            try {
                // Deleting the slash resets the field to the old month: "04/19" with its slash
                // removed becomes "0419", which is reset to "04" with the cursor after it.
                if (index > -1 && s.toString().indexOf("/") == -1) {
                    String dob = previousDobText.substring(0, 2);
                    e.setText("" + dob);
                    e.setSelection(2);
                    return;
                }

                // a non-numeric single character counts as 0
                int firstDigit = DEFAULT_INDEX;
                if (s.length() == 1) {
                    try {
                        firstDigit = Integer.parseInt(s.toString());
                    } catch (Exception ee) {

                    }
                }
                // A first digit from 2 to 9 cannot start a two-digit month, so "5" becomes "05/".
                // A "0" or "1" waits for a second digit.
                if (s.length() == 1 && firstDigit >= 2) {
                    e.setText("0" + s.toString() + "/");
                    e.setSelection(e.getText().length());
                } else if (s.length() == 2) {
                    // Applies only when the text grew to two characters. Months 1 to 12 get a
                    // slash, so "12" becomes "12/", while "13" or "00" clear the field.
                    // Non-numeric text throws and ends the method through the outer catch.
                    if (s.length() > previousDobText.length())
                    {
                        if (!(Integer.parseInt(s.toString()) <= 12) || (Integer.parseInt(s.toString()) == 0))
                            e.setText("");
                        else {
                            e.setText(s.toString() + "/");
                            e.setSelection(e.getText().length());
                        }
                    }
                }


                // A character typed after a slash-less two-character month gets the slash
                // inserted: old "04" becoming "041" is rewritten to "04/1".
                if (start == 2 && previousDobText.length() == 2) {
                    String dob = "" + previousDobText;
                    String addition = s.subSequence(previousDobText.length(),
                            s.length()).toString();
                    e.setText(dob + "/" + addition);
                    e.setSelection(e.getText().length());
                } else if (s.toString().length() == 7) {
                    e.setError(null);
                    int year = DEFAULT_INDEX;
                    try {
                        year = Integer.parseInt(s.toString().substring(3));
                    } catch (Exception ee) {

                    }
                    if (year < 1900 || year > 2100)
                        e.setText("");
                }
            } catch (Exception ee) {
                return;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
