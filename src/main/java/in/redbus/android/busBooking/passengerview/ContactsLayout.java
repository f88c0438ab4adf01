/*
 * Builds a passenger contact form at run time from a list of MpaxInfo field descriptions, and
 * reads the entered values back into a string map. After construction, setContactsLayout stores
 * the descriptions and an optional saved passenger. It then adds rows to the inner container: a
 * phone row with a country-code spinner for id 6, a floating text field for "text" or "number"
 * types, and a checkbox for "checkbox" types. Fields are prefilled from the saved passenger's pax
 * map, or from the signed-in user's primary data when no passenger is given. Ticking a checkbox
 * shows that entry's value fields in a group tagged "T" plus its idorder. getContactDetails walks
 * the container's children in order and leaves the caller's map empty as soon as one visible field
 * fails validation.
 */
package in.redbus.android.busBooking.passengerview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.view.CustomCheckEditText;
import in.redbus.android.view.CustomFloatingInputText;

import java.util.HashMap;
import java.util.List;

public class ContactsLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener{
    /**
     * Set by setContactsLayout and searched by entry id in onCheckedChanged, so it must be set
     * before any checkbox can change.
     */
    public List<MpaxInfo> mpaxInfoList;
    public LinearLayout container;
    public Context context;
    /**
     * Holds the spinner of the most recently built phone row; it is only assigned when an entry
     * with id 6 is present.
     */
    public Spinner phoneCodeSpinner;
    /**
     * Saved passenger whose pax map supplies prefill values, keyed by field id as a string, with
     * the phone country code under "1000"; null means prefill from the signed-in user instead.
     */
    public BusCreteOrderRequest.Passenger passenger;

    /**
     * Every constructor runs initView, so container exists before setContactsLayout adds rows to
     * it.
     */
    public ContactsLayout(Context context) {
        super(context);
        initView(context);
    }

    public ContactsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContactsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setupCheckBox(MpaxInfo mpaxInfo) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setText(mpaxInfo.getIdLabel());
        // The entry id stored as the tag is read back by onCheckedChanged to find the entry, and
        // by getContactDetails as the map key.
        checkBox.setTag(mpaxInfo.getId());
        container.addView(checkBox);


        // Value fields for a "text" subtype are added right after the checkbox but hidden, so
        // getContactDetails skips them until the box is ticked.
        if (mpaxInfo.getValues() != null && mpaxInfo.getValues().size() > 0) {
            if (mpaxInfo.getSubtype().equalsIgnoreCase("text")){
                addValueFields(mpaxInfo.getValues(), mpaxInfo, false);
            }
        }
    }

    /**
     * Finds this entry's group by its "T"+idorder tag, or appends a new one to the container, so
     * repeated calls add into the same group; for example, idorder 3 gives the tag "T3". Each
     * Value becomes a floating field tagged with the value's id and validated by the parent
     * entry's field rule.
     */
    public final void addValueFields(List<Value> values, MpaxInfo mpaxInfo, boolean isVisible) {
        if (values != null) {
            LinearLayout linearLayout = (LinearLayout) container.findViewWithTag("T" + mpaxInfo.getIdorder());
            if (linearLayout == null) {
                linearLayout = new LinearLayout(context);
                container.addView(linearLayout);
            }
            linearLayout.setTag("T" + mpaxInfo.getIdorder());
            ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            margin.setMargins(0, 0, 0, 0);

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(margin);
            for (int i = 0; i < values.size(); i++) {
                CustomFloatingInputText editText = new CustomFloatingInputText(context);
                CustomCheckEditText customEditText = editText.getEditText();
                customEditText.setFieldName(values.get(i).getIdLabel());
                customEditText.setType(0);
                customEditText.setTag(values.get(i).getId());
                customEditText.setRegex(mpaxInfo.getIdfieldrule());
                //noinspection deprecation
                customEditText.setTextColor(getResources().getColorStateList(R.color.edit_text_mpax));
                customEditText.setSingleLine(true);
                customEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                customEditText.setSupportBackgroundTintList(getResources().getColorStateList(R.color.edit_text_tint));
                editText.setHint(values.get(i).getIdLabel());
                // setTag must stay before this call, because prefillField looks up the saved value
                // by the field's tag.
                prefillField(values.get(i).getId(),customEditText);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, Utils.dpToPx(8, getContext()), 0, Utils.dpToPx(8, getContext()));//8 dp in px
                editText.setLayoutParams(layoutParams);
                linearLayout.addView(editText);
                // GONE takes hidden fields out of the layout, and getContactDetails only collects
                // fields that are VISIBLE.
                if (isVisible) {
                    editText.setVisibility(VISIBLE);
                } else {
                    editText.setVisibility(GONE);
                }
            }

        }
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true adds contact_layout under this view and returns this
        // view, so the contact_view lookup searches the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.contact_layout, this, true);
        container = (LinearLayout) rootView.findViewById(R.id.contact_view);
    }

    /**
     * Removes the saved country code from the front of a phone number, using the passenger's
     * "1000" entry with its first character dropped; it expects passenger to be set. Example:
     * saved "+44" gives "44", and both "+447700" and "447700" become "7700", while a number with
     * neither prefix comes back unchanged. Returns "" when the number is null or no code is saved.
     */
    public final String stripCountryCode(String phoneNumber) {
        if (phoneNumber != null && passenger.getPaxList().get("1000") != null) {
            String countryCode = ((String) passenger.getPaxList().get("1000")).substring(1);
            if (phoneNumber.startsWith("+" + countryCode)) {
                phoneNumber = phoneNumber.substring(countryCode.length() + 1);
            } else if (phoneNumber.startsWith(countryCode)) {
                phoneNumber = phoneNumber.replaceFirst(countryCode, "");
            }
        } else {
            return "";
        }
        return phoneNumber;
    }

    /**
     * For email (id 5) and mobile (id 6) with no saved passenger, fills in the signed-in user's
     * primary email or mobile, or "" when there is no primary data; nothing is filled when the
     * user is signed out.
     */
    public final void prefillField(int id, CustomCheckEditText customEditText) {
        switch (id) {
            case 5:
                if (this.passenger == null) {
                    if (AuthUtils.isUserSignedIn()) {
                        customEditText.setText((Model.getPrimaryPassengerData() != null) ? Model.getPrimaryPassengerData().getPrimaryEmail() : "");
                    }
                } else {
                    String prefillData = (String) this.passenger.getPaxList().get(Integer.toString(id));
                    if (prefillData != null) {
                        customEditText.setText(prefillData);
                    }
                }

                break;
            case 6:
                if (this.passenger == null) {
                    if (AuthUtils.isUserSignedIn()) {
                        customEditText.setText((Model.getPrimaryPassengerData() != null) ? Model.getPrimaryPassengerData().getPrimaryMobile() : "");
                    }
                } else {
                    customEditText.setText(stripCountryCode((String) this.passenger.getPaxList().get(Integer.toString(id))));
                }
                break;
        }

        //prefill additional fields from  this.passenger

        if (this.passenger != null && this.passenger.getPaxList() != null) {
            // The lookup uses the field's tag rather than id, and the two are equal for every
            // caller here; the tag must be an Integer or the cast throws. A saved value overwrites
            // anything filled above, with the country code stripped for id 6.
            String prefillData = (String) this.passenger.getPaxList().get(Integer.toString(((Integer) customEditText.getTag()).intValue()));
            if (prefillData != null) {
                if (id == 6) {
                    customEditText.setText(stripCountryCode(prefillData));
                } else {
                    customEditText.setText(prefillData);
                }
            }
        }
    }

    //Fill Details in hashmap
    public void getContactDetails(HashMap<String, String> hashMap) {
        // Walks the container's direct children in the order they were added, keying the map by
        // field id strings. Any invalid field clears the whole map and stops the walk, so an empty
        // map afterwards means validation failed or there were no fields.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            if (this.container.getChildAt(i) instanceof CustomFloatingInputText) {
                CustomCheckEditText editText = ((CustomFloatingInputText) this.container.getChildAt(i)).getEditText();
                if (editText.isValid()) {
                    hashMap.put(editText.getTag().toString(), editText.getText().toString().trim());
                } else {
                    hashMap.clear();
                    return;
                }
            } else if (this.container.getChildAt(i) instanceof RelativeLayout) {
                // The phone row stores the spinner code without its first character plus the typed
                // number under "6", and the full code under "1000". Example: "+44" and "7700" give
                // "6" → "447700" and "1000" → "+44", which stripCountryCode reverses when
                // prefilling.
                RelativeLayout relativeLayout = (RelativeLayout) this.container.getChildAt(i);
                CustomCheckEditText mobileEditText = (CustomCheckEditText) relativeLayout.findViewById(R.id.mobileNumber);
                String mobileNumber = mobileEditText.getText().toString();
                String countryCode = ((Spinner) relativeLayout.findViewById(R.id.phone_code)).getSelectedItem().toString();

                if (mobileEditText.isValid()) {
                    hashMap.put(Integer.toString(6), countryCode.substring(1) + mobileNumber);
                    hashMap.put("1000", countryCode);
                } else {
                    hashMap.clear();
                    return;
                }
            } else if (this.container.getChildAt(i) instanceof LinearLayout) {
                //value fields shown for a checked checkbox
                LinearLayout linearLayout = (LinearLayout) this.container.getChildAt(i);
                // Only VISIBLE fields count, so the hidden value fields of an unticked checkbox
                // are neither validated nor stored.
                int childCount = linearLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View view = linearLayout.getChildAt(j);
                    if (view instanceof CustomFloatingInputText && view.getVisibility() == VISIBLE) {
                        CustomCheckEditText valueEditText = ((CustomFloatingInputText) view).getEditText();

                        if (valueEditText.isValid()) {
                            String inputTxt=valueEditText.getText().toString();
                            hashMap.put(valueEditText.getTag().toString(), inputTxt);
                        } else {
                            hashMap.clear();
                            return;
                        }
                    }
                }
            } else if (container.getChildAt(i) instanceof CheckBox) {
                // Checkboxes always add their entry id with "1" when ticked and "0" otherwise, and
                // are never validated.
                CheckBox checkBox = (CheckBox) container.getChildAt(i);
                int value = (checkBox).isChecked() ? 1 : 0;
                hashMap.put(checkBox.getTag().toString(), Integer.toString(value));
            }
        }
    }

    /**
     * Ticking empties the matching entry's "T"+idorder group and then re-adds its value fields as
     * visible, so toggling never stacks duplicate fields. Unticking empties the group but leaves
     * the empty group in the container. Entries without values get no fields.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = (int) buttonView.getTag();
        if (isChecked) {
            for (int i=0;i<mpaxInfoList.size();i++){
                if (((MpaxInfo) mpaxInfoList.get(i)).getId()==id){
                    LinearLayout layout = ((LinearLayout) container.findViewWithTag("T" + ((MpaxInfo) mpaxInfoList.get(i)).getIdorder()));
                    if (layout != null)
                        layout.removeAllViews();
                    ((MpaxInfo) mpaxInfoList.get(i)).getSubtype();
                    List<Value> values =((MpaxInfo) mpaxInfoList.get(i)).getValues();
                    if (values != null && values.size() > 0) {
                        addValueFields(values, ((MpaxInfo) mpaxInfoList.get(i)), true);
                    }
                }
            }

        } else {
            for (int i=0;i<mpaxInfoList.size();i++){
                if (((MpaxInfo) mpaxInfoList.get(i)).getId()==id && ((MpaxInfo) mpaxInfoList.get(i)).getValues() != null && ((MpaxInfo) mpaxInfoList.get(i)).getValues().size() > 0) {
                    LinearLayout layout = ((LinearLayout) container.findViewWithTag("T" + ((MpaxInfo) mpaxInfoList.get(i)).getIdorder()));
                    if (layout != null)
                        layout.removeAllViews();

                }
            }


        }

    }

    /**
     * Each call appends rows to the container without removing earlier ones. Both arguments are
     * stored before any rows are built, because prefillField, stripCountryCode and later checkbox
     * changes read them.
     */
    public void setContactsLayout(List<MpaxInfo> mpaxInfoList, BusCreteOrderRequest.Passenger passenger) {
        this.mpaxInfoList = mpaxInfoList;
        this.passenger = passenger;
        for(int i=0;i< this.mpaxInfoList.size();i++) {
            View view;
            // Id 6 is checked before the type tests, so it always becomes the phone row whatever
            // its type; entries whose type is not "text", "number" or "checkbox" add nothing.
            if (this.mpaxInfoList.get(i).getId() == 6) {
                 view = inflate(this.context, R.layout.phone_code, null);
                container.addView(view);

                ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                margin.setMargins(0, 0, 0, 0);

                view.setLayoutParams(margin);
                this.phoneCodeSpinner = (Spinner) view.findViewById(R.id.phone_code);
                CustomCheckEditText mobileEditText = (CustomCheckEditText) view.findViewById(R.id.mobileNumber);
                // The tag is stored as an Integer because prefillField casts it back to Integer.
                mobileEditText.setTag(Integer.valueOf(this.mpaxInfoList.get(i).getId()));

                mobileEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                //noinspection deprecation
                mobileEditText.setTextColor(getResources().getColorStateList(R.color.edit_text_mpax));
                mobileEditText.setSingleLine(true);
                mobileEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mobileEditText.setHint(getResources().getString(R.string.phone_number_cust_info));

                mobileEditText.setSupportBackgroundTintList(getResources().getColorStateList(R.color.edit_text_tint));

                mobileEditText.setRegex(this.mpaxInfoList.get(i).getIdfieldrule());
                // Prefill runs before the spinner is set up. The spinner then selects the saved
                // "1000" code, or the app's default code when there is no passenger, and is left
                // as is when a passenger has no saved code.
                prefillField(this.mpaxInfoList.get(i).getId(),mobileEditText);
                ArrayAdapter phoneCodeAdapter = new ArrayAdapter(this.context, R.layout.custom_spinner_item, App.getPhoneCodeList());
                this.phoneCodeSpinner.setAdapter(phoneCodeAdapter);
                if (this.passenger == null) {
                    this.phoneCodeSpinner.setSelection(phoneCodeAdapter.getPosition(App.getDefaultCountryPhoneCode()));
                } else if (this.passenger.getPaxList().get("1000") != null) {
                    this.phoneCodeSpinner.setSelection(phoneCodeAdapter.getPosition(this.passenger.getPaxList().get("1000")));
                }
            }
            else if(this.mpaxInfoList.get(i).getType().equals("text") || mpaxInfoList.get(i).getType().equals("number")){
                // Text and number entries become a floating field whose hint comes from the
                // entry's watermark, not its label; its entry-id tag becomes the key in
                // getContactDetails.
                CustomFloatingInputText editText = new CustomFloatingInputText(context);

                CustomCheckEditText customEditText = editText.getEditText();

                customEditText.setFieldName(this.mpaxInfoList.get(i).getIdLabel());

                customEditText.setType(0);

                customEditText.setTag(this.mpaxInfoList.get(i).getId());


           customEditText.setRegex(this.mpaxInfoList.get(i).getIdfieldrule());
                //noinspection deprecation
                customEditText.setTextColor(getResources().getColorStateList(R.color.edit_text_mpax));

                customEditText.setSingleLine(true);
                customEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                customEditText.setSupportBackgroundTintList(getResources().getColorStateList(R.color.edit_text_tint));

                editText.setHint(this.mpaxInfoList.get(i).getIdWaterMark());

                prefillField(this.mpaxInfoList.get(i).getId(),customEditText);
                container.addView(editText);

            }

            else if(this.mpaxInfoList.get(i).getType().equals("checkbox"))
                setupCheckBox(this.mpaxInfoList.get(i));

        }
    }
}
