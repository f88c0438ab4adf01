/*
 * Builds one card of input fields for each booked seat from a list of field definitions
 * (MpaxInfo), optionally filled from saved passenger maps or the signed-in user's profile, and
 * later reads those cards back into one string map per passenger. setPassengerInfo stores the
 * inputs and, for each seat, sets the shared savedPassengerData and prefillEnabled fields before
 * calling setUpPassengerDetails, which reads them while adding views to travellerContainer.
 * getPassengerInfo then walks each card's children in the order they were added, validating and
 * collecting values keyed by field or value id. GenericWatcher formats typed calendar fields into
 * dd/mm/yyyy.
 */
package in.redbus.android.busBooking.passengerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.view.CustomCheckEditText;
import in.redbus.android.view.CustomFloatingInputText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PassengersLayout extends LinearLayout {

    /**
     * Kept from initView and used to create every child view and adapter.
     */
    public Context context;
    /**
     * Holds the passenger cards, each tagged "passenger" plus its seat index so getPassengerInfo
     * can find it again.
     */
    public LinearLayout travellerContainer;
    /**
     * Set to the seat count in setPassengerInfo; one card is built per seat.
     */
    public int passengerCount = 0;
    /**
     * Field definitions shared by all cards: the first card shows every entry, later cards only
     * the repetitive ones.
     */
    public List<MpaxInfo> mpaxInfos;
    public ArrayList<SeatData> seatDataList;
    /**
     * Label of the spinner item read most recently in getPassengerInfo; the "dropdown"-tagged text
     * field that follows the spinner uses it to find the value id to store under.
     */
    public String selectedItemLabel;
    /**
     * Maps a dropdown value's label to its id, filled while building non-nationality spinners;
     * entries from all cards share this one map.
     */
    public final HashMap labelToIdMap = new HashMap();
    public List<BusCreteOrderRequest.Passenger> passengers;
    /**
     * Saved key/value map of the passenger whose card is being built, or null when none was
     * passed; replaced for every seat before its card is built.
     */
    public HashMap savedPassengerData;
    /**
     * Recomputed per seat in setPassengerInfo; when false, saved and profile values are not
     * applied and spinners keep their prompt item.
     */
    public boolean prefillEnabled=true;
    /**
     * The last text field created, updated by createInputField and by the phone row, so the final
     * one can get the Done keyboard action.
     */
    public in.redbus.android.view.CustomCheckEditText lastEditText;
    /**
     * Spinner of the most recent phone row; setUpPhoneCodes fills whichever one this points at.
     */
    public Spinner phoneCodeSpinner;

    /**
     * Each constructor inflates the same layout through initView, so travellerContainer is set
     * before setPassengerInfo can be called.
     */
    public PassengersLayout(Context context) {
        super(context);

        initView(context);
    }

    public PassengersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    public PassengersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);

    }

    /**
     * Builds the card for seat index: a title, then one view per field definition, chosen first by
     * the special id 16 and then by the type string; types other than text, number, radio,
     * dropdown, textarea and calendar add nothing. Reads savedPassengerData and prefillEnabled, so
     * setPassengerInfo must set them for this seat first.
     */
    private void setUpPassengerDetails(int index) {


        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        params.setMargins(0, (int) (context.getResources().getDimension(R.dimen.padding_medium)), 0, (int) (context.getResources().getDimension(R.dimen.padding_medium)));

        final LinearLayout passengerInfo = new LinearLayout(context);
        passengerInfo.setLayoutParams(params);
        passengerInfo.setOrientation(LinearLayout.VERTICAL);
        passengerInfo.setBackgroundDrawable((getResources().getDrawable(R.drawable.selector_card_background)));

        View titleView = View.inflate(context, R.layout.passenger_title, null);

        titleView.setPadding(0, 0, 0, (int) (getResources().getDimension(R.dimen.padding_medium)));
        passengerInfo.addView(titleView);

        // The first card is titled as the primary passenger, every other card as a co-passenger.
        if (index == 0) {
            ((TextView) titleView.findViewById(R.id.passenger_number)).setText(getResources().getString(R.string.primary_passenger));

        } else {

            ((TextView) titleView.findViewById(R.id.passenger_number)).setText(getResources().getString(R.string.co_passenger));
        }
        // The seat number line is only filled when the seat has an id.
        if (seatDataList.get(index).getId() != null) {
            ((TextView) titleView.findViewById(R.id.seat_number)).setText(getResources().getString(R.string.seat_number) + " " + seatDataList.get(index).getId());

        }

        passengerInfo.setPadding((int) getResources().getDimension(R.dimen.padding_medium), (int) getResources().getDimension(R.dimen.padding_medium), (int) getResources().getDimension(R.dimen.padding_medium), (int) getResources().getDimension(R.dimen.padding_medium));

        // Later cards skip fields that are not repetitive, so details asked once appear only on
        // the first card.
        for (int i = 0; i < mpaxInfos.size(); i++) {
            if (index == 0 || mpaxInfos.get(i).getIsRepetitive()) {
                // Field id 16 is handled before the type check and always gets the phone-code
                // layout, whatever its type string is.
                if(mpaxInfos.get(i).getId()==16){
                    View phoneCodeView = View.inflate(context, R.layout.phone_code, null);
                    passengerInfo.addView(phoneCodeView);

                    final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    params2.setMargins(0, 0, 0, 0);

                    phoneCodeView.setLayoutParams(params2);

                    phoneCodeSpinner =phoneCodeView.findViewById(R.id.phone_code);
                    CustomCheckEditText editText = phoneCodeView.findViewById(R.id.mobileNumber);
                    editText.setHint(mpaxInfos.get(i).getIdLabel());
                    editText.setTag(mpaxInfos.get(i).getId());
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    editText.setRegex(mpaxInfos.get(i).getIdfieldrule());
                    // Prefill needs both this field's saved value and the code stored under
                    // "1001"; for a code "+44" and a saved value "447700", removing "44" leaves
                    // "7700" in the field.
                    if (prefillEnabled && savedPassengerData!=null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getId()))) {
                        // the saved number includes the phone code stored under "1001", minus its first character
                        editText.setText(
                                ((String) savedPassengerData.get(Integer.toString(mpaxInfos.get(i).getId()))).replaceFirst(((String) savedPassengerData.get("1001")).substring(1),""));

                        setUpPhoneCodes(((String) savedPassengerData.get("1001")));
                    } else {
                        // With no saved value the spinner falls back to the default country code.
                        setUpPhoneCodes(null);
                    }
                    lastEditText=editText;
                }

                else if ((mpaxInfos.get(i).getType().equalsIgnoreCase("text")) || (mpaxInfos.get(i).getType().equalsIgnoreCase("number"))) {
                    // text type
                    String labelId = (String) mpaxInfos.get(i).getIdLabel();

                    // Type 0 is passed for text and number fields; the tag set inside
                    // createInputField is the field id that getPassengerInfo uses as the map key.
                    CustomFloatingInputText fieldLayout = createInputField(0, mpaxInfos.get(i).getId(), labelId);
                    CustomCheckEditText editText = fieldLayout.getEditText();
                    editText.setRegex(mpaxInfos.get(i).getIdfieldrule());
                    // Saved data wins; only when there is none is the signed-in user's profile
                    // used, and only on the first card.
                    if (prefillEnabled && savedPassengerData != null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getId()))) {
                        editText.setText((CharSequence) savedPassengerData.get(Integer.toString(mpaxInfos.get(i).getId())));
                    } else if (prefillEnabled && index == 0 && AuthUtils.isUserSignedIn()) {
                        prefillField(mpaxInfos.get(i).getId(), fieldLayout.getEditText());
                    }
                    if (mpaxInfos.get(i).getType().equalsIgnoreCase("number")) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    }
                    passengerInfo.addView(fieldLayout);

                } else if ((mpaxInfos.get(i).getType().equalsIgnoreCase("radio"))) {
                    final LinearLayout.LayoutParams params1 = new
                            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                    RadioGroup radioGroup1 = new RadioGroup(context);
                    radioGroup1.setLayoutParams(params1);
                    radioGroup1.setOrientation(RadioGroup.HORIZONTAL);

                    TextView textView = new TextView(context);
                    radioGroup1.setPadding((int) getResources().getDimension(R.dimen.padding_medium), (int) getResources().getDimension(R.dimen.padding_medium), (int) getResources().getDimension(R.dimen.padding_medium), (int) getResources().getDimension(R.dimen.padding_medium));

                    textView.setText(mpaxInfos.get(i).getIdLabel());

                    radioGroup1.addView(textView);
                    // Stays 0 unless a value's id appears as a key in the saved map; if several
                    // match, the last one is checked.
                    int savedValueId = 0;
                    for (int j = 0; j < mpaxInfos.get(i).getValues().size(); j++) {


                        RadioButton radioButton1 = new RadioButton(context);
                        radioButton1.setText(mpaxInfos.get(i).getValues().get(j).getIdLabel());
                        // Each button is tagged with its value id so a saved or profile value can
                        // find it with findViewWithTag, and so getPassengerInfo stores the choice
                        // under that id.
                        radioButton1.setTag(mpaxInfos.get(i).getValues().get(j).getId());
                        if (prefillEnabled && savedPassengerData != null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getValues().get(j).getId()))) {
                            savedValueId = mpaxInfos.get(i).getValues().get(j).getId();
                        }

                        radioGroup1.addView(radioButton1);
                    }
                    radioGroup1.setTag(mpaxInfos.get(i).getId());
                    // By Java precedence this reads as (prefill off and field id 2) or ladies
                    // seat; in that case the button tagged 23 is checked and every button in the
                    // group is disabled, so the choice cannot be changed.
                    if (!prefillEnabled && mpaxInfos.get(i).getId() == 2 || seatDataList.get(index).isLadies()) {
                        // Select the option tagged 23 and lock the whole group

                        RadioButton targetRadioButton = radioGroup1.findViewWithTag(Integer.parseInt("23"));
                        if (targetRadioButton != null) {
                            targetRadioButton.setChecked(true);
                            for (int j = 0; j < radioGroup1.getChildCount(); j++) {
                                if (radioGroup1.getChildAt(j) instanceof RadioButton) {
                                    ((RadioButton) radioGroup1.getChildAt(j)).setEnabled(false);
                                }
                            }
                        }
                    } else if (savedValueId != 0) {
                        // Restores the saved choice when one of this group's value ids was a key
                        // in the saved map.
                        RadioButton radioButton = radioGroup1.findViewWithTag(savedValueId);
                        radioButton.setChecked(true);
                    } else if (prefillEnabled && index == 0 && AuthUtils.isUserSignedIn()) {
                        prefillField(mpaxInfos.get(i).getId(), radioGroup1);
                    }
                    passengerInfo.addView(radioGroup1);


                } else if ((mpaxInfos.get(i).getType().equalsIgnoreCase("dropdown"))) {
                    AppCompatSpinner spinner = new AppCompatSpinner(context);
                    // Only filled for field id 7, which lists the nationality string array instead
                    // of the field's own values.
                    String[] nationalityArray = new String[0];

                    ArrayList<String> dropdownList = new ArrayList<>();
                    // Position 0 always holds the field label as a prompt; getPassengerInfo
                    // rejects a spinner left at position 0.
                    dropdownList.add(mpaxInfos.get(i).getIdLabel());
                    int index1 = 0;
                    String savedValue = "";

                    if (mpaxInfos.get(i).getId() != 7) {
                        for (int j = 0; j < mpaxInfos.get(i).getValues().size(); j++) {
                            dropdownList.add(mpaxInfos.get(i).getValues().get(j).getIdLabel());
                            labelToIdMap.put(mpaxInfos.get(i).getValues().get(j).getIdLabel(), mpaxInfos.get(i).getValues().get(j).getId());
                            if (prefillEnabled && savedPassengerData != null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getValues().get(j).getId()))) {
                                // Shifted by one for the prompt: with values A, B, C and B saved
                                // (j = 1), index1 is 2, which is "B" in dropdownList.
                                index1 = j + 1;
                                // The text saved under the value's id goes into the subtype text
                                // field added below.
                                savedValue = (String) savedPassengerData.get(Integer.toString(mpaxInfos.get(i).getValues().get(j).getId()));
                            }
                        }
                    } else if (mpaxInfos.get(i).getId() == 7) {
                        nationalityArray = context.getResources().getStringArray(R.array.nationality);
                        dropdownList.addAll(Arrays.asList(nationalityArray));
                        if (prefillEnabled && savedPassengerData != null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getId()))) {
                            // For nationality the saved item is matched by its label in the full
                            // list, prompt included.
                            index1 = dropdownList.indexOf(savedPassengerData.get(Integer.toString(mpaxInfos.get(i).getId())));
                        }
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, dropdownList);

                    spinner.setAdapter(arrayAdapter);


                    // With prefill off the spinner stays on the prompt item.
                    if (prefillEnabled)
                        spinner.setSelection(index1);
                    passengerInfo.addView(spinner);
                    // With a subtype, the spinner stays untagged and a free text field tagged
                    // "dropdown" follows it; getPassengerInfo stores that text under the id of the
                    // label chosen in the spinner. Without one, the spinner is tagged with the
                    // field id and its label is stored directly.
                    if (mpaxInfos.get(i).getSubtype() != null) {
                        String labelId = mpaxInfos.get(i).getIdLabel();
                        CustomFloatingInputText fieldLayoutMpax = createInputField(0, mpaxInfos.get(i).getId(), labelId);
                        fieldLayoutMpax.setHint(getResources().getString(R.string.id_value));

                        CustomCheckEditText editText2 = fieldLayoutMpax.getEditText();
                        editText2.setTag("dropdown");
                        if (!savedValue.isEmpty()) {
                            editText2.setText(savedValue);
                        }
                        passengerInfo.addView(fieldLayoutMpax);
                    } else {
                        spinner.setTag(mpaxInfos.get(i).getId());
                    }
                } else if ((mpaxInfos.get(i).getType().equalsIgnoreCase("textarea"))) {
                    String labelId = mpaxInfos.get(i).getIdLabel();
                    CustomFloatingInputText fieldLayout = createInputField(0, mpaxInfos.get(i).getId(), labelId);

                    CustomCheckEditText editText = fieldLayout.getEditText();
                    editText.setInputType(1073741824);
                    editText.setSingleLine(false);
                    editText.setRegex(mpaxInfos.get(i).getIdfieldrule());
                    if (prefillEnabled && savedPassengerData != null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getId()))) {
                        editText.setText((CharSequence) savedPassengerData.get(Integer.toString(mpaxInfos.get(i).getId())));
                    }
                    passengerInfo.addView(fieldLayout);
                } else if ((mpaxInfos.get(i).getType().equalsIgnoreCase("calendar"))) {

                    String labelId = mpaxInfos.get(i).getIdLabel();

                    // Calendar fields pass type 4 instead of 0 to the field's setType.
                    final CustomFloatingInputText fieldLayout = createInputField(4, mpaxInfos.get(i).getId(), labelId);

                    fieldLayout.setHint(mpaxInfos.get(i).getIdLabel() + " (dd/mm/yyyy)");
                    CustomCheckEditText editText = fieldLayout.getEditText();
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setRegex(mpaxInfos.get(i).getIdfieldrule());
                    if (prefillEnabled && savedPassengerData != null && savedPassengerData.containsKey(Integer.toString(mpaxInfos.get(i).getId()))) {
                        editText.setText((CharSequence) savedPassengerData.get(Integer.toString(mpaxInfos.get(i).getId())));
                    } else if (prefillEnabled && index == 0 && AuthUtils.isUserSignedIn()) {
                        prefillField(mpaxInfos.get(i).getId(), editText);
                    }
                    // Each calendar field gets its own watcher, though all watchers share the
                    // outer previousText field.
                    editText.addTextChangedListener(new GenericWatcher(editText));
                    passengerInfo.addView(fieldLayout);

                }
            }
        }
        // getPassengerInfo finds this card again by this tag.
        passengerInfo.setTag("passenger" + index);

        travellerContainer.addView(passengerInfo);

    }

    /**
     * Fills phoneCodeSpinner from the app's phone code list and selects the given code, or the
     * default country code when the code is null or empty.
     */
    private void setUpPhoneCodes(String code) {

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner_item, App.getPhoneCodeList());
        phoneCodeSpinner.setAdapter(arrayAdapter);
        if (code != null && !code.isEmpty()) {
            phoneCodeSpinner.setSelection(arrayAdapter.getPosition(code));
        }else {
            phoneCodeSpinner.setSelection(arrayAdapter.getPosition(App.getDefaultCountryPhoneCode()));
        }
    }

    /**
     * Creates a floating-label field whose edit text is tagged with the field id and named by the
     * label, and records it as lastEditText; callers add it to the card themselves.
     */
    public final CustomFloatingInputText createInputField(int inputType, int id, String idLabel) {
        CustomFloatingInputText mpaxfield = new CustomFloatingInputText(context);
        CustomCheckEditText editText = mpaxfield.getEditText();
        editText.setFieldName(idLabel);
        editText.setType(inputType);
        editText.setTag(id);
        editText.setTextColor(getResources().getColorStateList(R.color.edit_text_mpax));
        editText.setSingleLine(true);
        // Next moves focus on to the following field; setPassengerInfo later switches the last
        // field to Done.
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setSupportBackgroundTintList(getResources().getColorStateList(R.color.edit_text_tint));
        mpaxfield.setHint(idLabel);
        lastEditText=editText;
        return mpaxfield;

    }

    /**
     * With attachToRoot true, inflate returns the root, which is this PassengersLayout, so the
     * LinearLayout cast holds and travellerContainer is found within it.
     */
    public final void initView(Context context) {
        this.context = context;


        final LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.passengers_layout, this, true);
        travellerContainer = (LinearLayout) view.findViewById(R.id.traveller_container);
    }
    /**
     * Fills one field from the primary passenger profile by field id: 4 display name, 8 birth
     * date, 1 age, 2 gender radio; any other id is left untouched.
     */
    public static void prefillField(int id,View v) {
        switch(id) {
            case 4:
                ((CustomCheckEditText) v).setText(((Model.getPrimaryPassengerData() != null) ? Model.getPrimaryPassengerData().getDisplayName() : ""));
                break;
            // The profile birth date in "yyyy-MM-dd'T'HH:mm:ss" form is rewritten as dd/MM/yyyy;
            // failures, including a missing profile, are logged and the field stays empty.
            case 8:
                try{
                    ((CustomCheckEditText) v).setText(Utils.formatDate(Model.getPrimaryPassengerData().getDateOfBirth(),"yyyy-MM-dd'T'HH:mm:ss","dd"+ "/" + "MM"+ "/" + "yyyy"));
                }
                catch(Exception e){
                    L.e(e);
                }
                break;
            case 1:
                CustomCheckEditText age = (CustomCheckEditText) v;
                try {
                    int ag = Utils.getAge(Model.getPrimaryPassengerData().getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss");
                    // An age of 0 leaves the field empty, and any exception here is dropped
                    // without logging.
                    if (ag != 0) {
                        age.setText(Integer.toString(ag));
                    }
                }
                catch(Exception e){
                }
                break;
            case 2:
                try{
                    RadioGroup radioGroup = (RadioGroup) v;
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        // Compares each child's tag, the value id as text, with the profile gender
                        // string ignoring case; the label TextView at index 0 has no tag and is
                        // skipped.
                        if(radioGroup.getChildAt(i).getTag()!=null &&radioGroup.getChildAt(i).getTag().toString().equalsIgnoreCase(Model.getPrimaryPassengerData().getGenderString())) {
                            ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
                        }
                    }
                }
                catch(Exception e){
                    L.e(e);
                }
        }
    }
    /**
     * Fills passengerInformation.get(i) for each seat, so the caller must pass one map per seat.
     * On the first invalid field of a card that card's map is cleared, then the whole list is
     * cleared and the method returns, so an empty list means validation failed.
     */
    public void getPassengerInfo(ArrayList<HashMap<String, String>> passengerInformation) {

        for (int i = 0; i < seatDataList.size(); i++) {
            LinearLayout childview = travellerContainer.findViewWithTag("passenger" + i);
            HashMap<String, String> paxList = passengerInformation.get(i);
            // Starts at 1 to skip the title view added first to each card.
            for (int j = 1; j < childview.getChildCount(); j++) {

                if (childview.getChildAt(j) instanceof CustomFloatingInputText) {
                    CustomFloatingInputText floatlabel = (CustomFloatingInputText) childview.getChildAt(j);

                    // Tags are field ids or the text "dropdown"; only the subtype field of a
                    // dropdown carries the latter.
                    if (floatlabel.getEditText().getTag().equals("dropdown")) {
                        CustomCheckEditText editText = floatlabel.getEditText();
                        if (editText.isValid()) {
                            // Relies on the spinner being read just before this field, which is
                            // the order setUpPassengerDetails adds them in.
                            paxList.put(Integer.toString((Integer) labelToIdMap.get(selectedItemLabel)), editText.getText().toString());

                        } else {
                            // Clearing this passenger's map is what tells the check after the loop
                            // to clear the whole list.
                            paxList.clear();
                            break;
                        }
                    } else {
                        CustomCheckEditText editText = floatlabel.getEditText();
                        if (editText.isValid()) {
                            paxList.put(editText.getTag().toString(), editText.getText().toString());

                        } else {
                            paxList.clear();
                            break;
                        }

                    }
                } else if (childview.getChildAt(j) instanceof RadioGroup) {
                    RadioGroup radioGroup = (RadioGroup) childview.getChildAt(j);
                    int selectid = radioGroup.getCheckedRadioButtonId();


                    // getCheckedRadioButtonId returns -1 when nothing is checked; the error is
                    // shown on the last button of the group.
                    if (selectid != -1) {

                        ((RadioButton) radioGroup.getChildAt(radioGroup.getChildCount() - 1)).setError(null);
                        // Stores the checked button's label under its value id tag.
                        RadioButton checkedRadioButton = (RadioButton) radioGroup.getChildAt(radioGroup.indexOfChild((radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()))));
                        paxList.put(checkedRadioButton.getTag().toString(), checkedRadioButton.getText().toString());
                    } else {
                        ((RadioButton) radioGroup.getChildAt(radioGroup.getChildCount() - 1)).setError(getResources().getString(R.string.radio_mpax_error));
                        paxList.clear();
                        break;
                    }
                } else if (childview.getChildAt(j) instanceof AppCompatSpinner) {

                    AppCompatSpinner spinner = (AppCompatSpinner) childview.getChildAt(j);
                    // Saved before the position check so a following "dropdown" text field can
                    // look up the id of this label.
                    selectedItemLabel = spinner.getSelectedItem().toString();
                    // Position 0 is the prompt inserted as the first item, so it counts as no
                    // choice.
                    if (spinner.getSelectedItemPosition() == 0) {
                        ((TextView) spinner.getSelectedView()).setError(getResources().getString(R.string.select_valid_value));
                        paxList.clear();
                        break;
                    } else {
                        // Untagged spinners belong to a subtype dropdown; their value is stored
                        // through the following text field instead.
                        if (spinner.getTag() != null) {
                            paxList.put(spinner.getTag().toString(), selectedItemLabel);
                        }
                    }


                } else if (childview.getChildAt(j) instanceof RelativeLayout){
                    // A RelativeLayout child is treated as the phone row and searched for its
                    // number field and code spinner.
                    RelativeLayout relativeLayout = (RelativeLayout) childview.getChildAt(j);
                    CustomCheckEditText editText = relativeLayout.findViewById(R.id.mobileNumber);
                    if(editText.isValid()){
                        String code = ((Spinner)relativeLayout.findViewById(R.id.phone_code)).getSelectedItem().toString();
                        // Code and number are joined and the first character dropped; the code
                        // itself goes under "1001", which is what the prefill step strips from the
                        // number again.
                        paxList.put(Integer.toString(16),(code+editText.getText().toString()).substring(1));
                        paxList.put("1001",((Spinner)relativeLayout.findViewById(R.id.phone_code)).getSelectedItem().toString());
                    }else{
                        paxList.clear();
                        break;
                    }

                }
            }
            // One failed card discards every passenger's data collected so far.
            if (passengerInformation.get(i).isEmpty()) {
                passengerInformation.clear();
                return;
            }

        }
    }

    /**
     * Stores the field definitions, seats and saved passengers, then builds one card per seat. For
     * each seat the shared savedPassengerData and prefillEnabled fields are set first, because
     * setUpPassengerDetails reads them.
     */
    public void setPassengerInfo(List<MpaxInfo> listInfo, ArrayList<SeatData> seatDataList, List<BusCreteOrderRequest.Passenger> passengers) {
        this.mpaxInfos = listInfo;
        this.seatDataList = seatDataList;
        this.passengerCount = seatDataList.size();
        this.passengers = passengers;

        for (int i = 0; i < passengerCount; i++) {
            if(passengers != null && i<passengers.size()){
                // Copied into a new map, so the working map can be read without touching the
                // passenger's own pax list.
                savedPassengerData = new HashMap<>(passengers.get(i).getPaxList());
                // On a ladies seat, saved data is only applied when it holds the key "23";
                // otherwise prefill is off for this seat.
                prefillEnabled= !(seatDataList.get(i).isLadies() && !savedPassengerData.containsKey("23"));
            }else{
                savedPassengerData=null;
                // Without saved data, prefill is off only for the first seat when it is a ladies
                // seat and the signed-in user's profile gender is 0.
                prefillEnabled = !(i == 0 && seatDataList.get(i).isLadies() && AuthUtils.isUserSignedIn() && Model.getPrimaryPassengerData() != null && Model.getPrimaryPassengerData().getGender() == 0);
            }
            // From the second seat on, the container gets a bottom margin of 30; the same value is
            // set again for each later seat.
            if (i > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) travellerContainer.getLayoutParams();
                lp.setMargins(0, 0, 0, 30);
                travellerContainer.setLayoutParams(lp);
            }
            setUpPassengerDetails(i);
        }
        // Only the last field created across all cards gets Done, so the keyboard closes there
        // instead of moving on.
        if(lastEditText!=null)
            lastEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
    /**
     * Text of a calendar field just before its latest change, written by every GenericWatcher and
     * used to undo a rejected edit.
     */
    public String previousText;

    /**
     * Formats a calendar field while typing: it pads the day, inserts slashes, rejects a day over
     * 31 or a bad month, and clears a year outside 1900 to 2100.
     */
    public class GenericWatcher implements TextWatcher {

        public final EditText editText;

        public GenericWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            String text = s.toString();

            // Kept so afterTextChanged can restore the text and compare lengths to tell typing
            // from deleting.
            previousText= text;
        }

        @Override

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override

        public void afterTextChanged(Editable s) {
            int length = s.length();
            // Each setText below fires this watcher again; the new text, such as "05/" with length
            // 3, matches no branch, so the nested call only moves the cursor. Typing "5" becomes
            // "05/", while a first digit of 0 to 3 is left for a second day digit.
            if (length == 1 && Integer.parseInt(s.toString()) > 3) {

                /* If the first text is greater than 3 then we are adding a 0 before that number. This is because the possible dates will
                begin with 0 and not from any higher number
                 */

                editText.setText("0" + s.toString() + "/");

                editText.setSelection(editText.getText().length());

            } else if (s.length() == 2 && Integer.parseInt(s.toString()) > 31) {

                // Preventing from going above 31 date.

                editText.setText(previousText);

                // After undoing the edit, the cursor goes back to the end.
                editText.setSelection(editText.getText().length());

            } else if (s.length() == 2 && Integer.parseInt(s.toString()) <= 31 && s.length() > previousText.length()) {

                // Adding '/' after date when forward

                editText.setText(s.toString() + "/");

                // Only while the text grows: deleting from "12/" back to "12" does not add the
                // slash again.
                editText.setSelection(editText.getText().length());

            } else if (s.length() == 4 && Integer.parseInt(s.toString().substring(3)) >= 2) {

                //Checking if the 4th text is 1 or 0

                editText.setText(previousText);

                // Index 3 is the first month digit; a 2 or more, as in "12/3", is undone back to
                // "12/".
                editText.setSelection(editText.getText().length());


            } else if (s.length() == 5 && s.length() > previousText.length()) {

                // Checking the month in MM

                if (Integer.parseInt(s.toString().substring(3, 5)) <= 12 && Integer.parseInt(s.toString().substring(3, 5)) != 0) {
                    // A month from 01 to 12 gets a slash, so "12/05" becomes "12/05/".
                    editText.setText(s.toString() + "/");

                    editText.setSelection(editText.getText().length());

                } else {
                    // Month 00 or above 12 is undone.
                    editText.setText(previousText);

                    editText.setSelection(editText.getText().length());
                }

            } else if (s.toString().length() == 10) {


                // A full dd/mm/yyyy entry clears any earlier error on the field.
                editText.setError(null);

                // The year starts at index 6, after "dd/mm/".
                String yearFraction = s.toString().substring(6);
                Integer year = Integer.parseInt(yearFraction);
                if (year < 1900 || year > 2100) {

                    // An out-of-range year is cut off, leaving "dd/mm/" for the user to retype.
                    editText.setText(s.toString().substring(0, 6));
                }
            }
            // Keeps the cursor at the end after every change, including ones not rewritten above.
            editText.setSelection(editText.getText().length());
        }
    }

}
