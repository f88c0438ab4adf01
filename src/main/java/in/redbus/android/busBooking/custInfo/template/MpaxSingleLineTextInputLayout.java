/*
 * A single-line Material text field that collects one passenger detail. It is bound either to an
 * MpaxInfo field definition or to a Value option. After inflation it finds its edit text and wires
 * up focus and text listeners. bindsTo sets the hint, and a numeric keyboard for number-type
 * fields; preFill loads a saved entry by field id; getMpaxData returns the trimmed text keyed by
 * that id. Validation runs when focus leaves the field and shows an error naming the label, while
 * focusing or typing clears it, and mpaxInfo is checked before value in every branch.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Represents the a mpax input that is a Single Line Text Input.
 * For example: Name, Age etc..
 */
public class MpaxSingleLineTextInputLayout extends TextInputLayout implements MpaxHandler, View.OnFocusChangeListener {
  public TextInputEditText inputEditText;
  public MpaxInfo mpaxInfo;
  public Value value;

  public MpaxSingleLineTextInputLayout(Context context) {
    super(context);
  }

  public MpaxSingleLineTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MpaxSingleLineTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // The child with this id must exist in the inflated layout, because every later method reads
    // inputEditText.
    inputEditText = findViewById(R.id.mpax_input_edit_text);
    inputEditText.setOnFocusChangeListener(this);
    inputEditText.addTextChangedListener(textWatcher);
    inputEditText.setMaxLines(1);
    inputEditText.setSingleLine();
  }


  @Override
  public void bindsTo(final MpaxInfo mpaxInfo) {
    this.mpaxInfo = mpaxInfo;
    // Only a type equal to "number", in any letter case, switches to the numeric keyboard; other
    // types keep the layout's input type.
    if (mpaxInfo.getType().equalsIgnoreCase("number")) {
      inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    setHint("");
    setHint(mpaxInfo.getIdLabel());
  }

  /**
   * Binding to a Value puts the hint on the edit text rather than on the layout, and wipes any
   * text already typed.
   */
  public void bindsTo(Value value) {
    this.value = value;
    inputEditText.setHint("");
    inputEditText.setText("");
    inputEditText.setHint(value.getIdLabel());
  }

  @Override
  public boolean isPassengerExtras() {
    // Requires bindsTo(MpaxInfo) to have run, since the bound field is read directly; id 108 is
    // the same value as PassengerMpaxCollectionView.GSTID.
    return getMpaxInfo().getId() == 108;
  }

  @Override
  public void clear() {
    inputEditText.setText("");
  }

  @Override
  public boolean isDataValid() {
    boolean isValid;
    String enteredViewValue = inputEditText.getText().toString().trim();
    if (mpaxInfo != null) {
      // When a cat-card or senior-citizen option is available and the field has no rule, any
      // non-blank text passes. Otherwise a field with no rule always passes, and a field with a
      // rule needs non-blank text that fully matches the regex. For example, a rule of \d{2}
      // accepts "45" but rejects "456" and "  ", which trims to empty.
      isValid = ((BookingDataStore.getInstance().isCatCardCitizenAvail() ||
        BookingDataStore.getInstance().isSeniorCitizenAvail()) && TextUtils.isEmpty(mpaxInfo.getIdfieldrule()))
        ? (enteredViewValue != null && !enteredViewValue.isEmpty())
        : !(!TextUtils.isEmpty(mpaxInfo.getIdfieldrule()) &&
        (enteredViewValue == null || enteredViewValue.isEmpty() || !Pattern.matches(mpaxInfo.getIdfieldrule(), enteredViewValue)));

    } else if (value != null) {
      // Non-blank text is required here. When the value carries a rule, the trimmed text must also
      // match it in full; an empty entry short-circuits before Pattern.matches is reached.
      isValid = !((!TextUtils.isEmpty(value.getIdfieldrule()) || enteredViewValue.isEmpty()) &&
        (enteredViewValue == null || enteredViewValue.isEmpty() || !Pattern.matches(value.getIdfieldrule(), enteredViewValue)));
    } else {
      // With neither binding set the field is invalid, and no error text is shown because both
      // label branches below are skipped.
      isValid = false;
    }

    // A failed check shows the "is not valid" message with the bound label, and showError also
    // sends it to analytics.
    if (!isValid) {
      if (mpaxInfo != null) {
        showError(getContext().getString(R.string.is_not_valid, mpaxInfo.getIdLabel()));
      } else if (value != null) {
        showError(getContext().getString(R.string.is_not_valid, value.getIdLabel()));
      }
    }
    return isValid;
  }

  public String getName(){
    // Only the id-4 field reports its text; any other id returns null. mpaxInfo must be set.
    if(inputEditText != null && mpaxInfo.getId() == 4){
      return inputEditText.getText().toString();
    }
    return null;
  }

  @Override
  public void showValidationError(String errorMessage) {

  }

  @Override
  public MpaxInfo getMpaxInfo() {
    return mpaxInfo;
  }


  @Override
  public void preFill(BusCreteOrderRequest.Passenger passenger) {
    // Clears old errors, then copies the saved entry for this field's id from the passenger's pax
    // list. A missing key gives null, which TextUtils.isEmpty treats as empty, so the current text
    // stays.
    if(inputEditText != null) {
      inputEditText.setError(null);
      showError("");
      String value = "";
      if(mpaxInfo != null) {
        value = passenger.getPaxList().get(mpaxInfo.getId().toString());
      } else if(this.value != null) {
        value = passenger.getPaxList().get(this.value.getId().toString());
      }
      if((!TextUtils.isEmpty(value))) {
        inputEditText.setText(value);
      }
    }
  }

  @Override
  public HashMap<String, String> getMpaxData() {
    // Returns null when neither binding is set; otherwise it returns a one-entry map from id to
    // trimmed text.
    HashMap<String, String> mpaxMap = null;
    if(mpaxInfo != null) {
      mpaxMap = new HashMap<>();
      mpaxMap.put(mpaxInfo.getId().toString(), inputEditText.getText().toString().trim());
    } else if(value != null) {
      mpaxMap = new HashMap<>();
      mpaxMap.put(value.getId().toString(), inputEditText.getText().toString().trim());
    }
    return mpaxMap;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Leaving the field validates it and may show an error; entering the field clears the error.
    if (!hasFocus) {
      isDataValid();
    } else {
      showError(null);
    }
  }

  public void setPrimaryPassengerName(String name){
    // Sets the text only when this is the id-4 field, the same one getName reads.
    if(inputEditText != null && mpaxInfo.getId() == 4){
      inputEditText.setText(name);
    }
  }

  public void setPrimaryPassengerEmailId(String email){
    // Sets the text only when this is the id-5 field.
    if(inputEditText != null && mpaxInfo.getId() == 5){
      inputEditText.setText(email);
    }
  }

  public final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Any edit clears the shown error, so it comes back only on the next validation.
      showError(null);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  @Override
  public void showError(String error) {
    // Null or empty messages, which are used to clear the error, are not sent to analytics.
    if (!TextUtils.isEmpty(error))
      RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoValidationErrorEvent(error);
    setError(error);
  }

  @Override
  public String getMapxId() {
    return null;
  }

  public void setText(String text) {
    inputEditText.setText(text);
  }
}
