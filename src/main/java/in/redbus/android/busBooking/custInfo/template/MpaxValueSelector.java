/*
 * A stepper row that counts seats for one MpaxInfo field, with minus and plus buttons around a
 * count label. The plus button asks the registered listener whether another seat may be added,
 * then either increments the count or shows a toast quoting maxSeats. The minus button decrements
 * down to a floor of 1 for id 60 and 0 for id 61; other ids never decrease. setDefaultValues
 * starts an id-60 selector at 1 and reports that seat to the listener, and getMpaxData returns the
 * count keyed by the field id.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.redbus.android.R;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.HashMap;

public class MpaxValueSelector extends ConstraintLayout implements MpaxHandler {
  public TextView title;
  public TextView subTitle;
  public TextView seatCountText;
  public Button minusButton;
  public Button plusButton;
  public MpaxInfo mpaxInfo;

  /**
   * Current seat count mirrored in seatCountText; it changes only through the buttons and
   * setDefaultValues.
   */
  public int count = 0;

  /**
   * Used only in the toast text; whether a seat may be added is decided by the listener.
   */
  public int maxSeats = 6;

  public MpaxValueSelector(Context context) {
    super(context);

  }

  /**
   * Must be set through AddOnChangeListener before any plus press, any minus press that
   * decrements, or setDefaultValues on id 60, since those call it directly.
   */
  public MpaxValueSelectorValueChangedListener valueChangedListener;

  public MpaxValueSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MpaxValueSelector(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static void setSeatCountFor(MpaxValueSelector mpaxValSelectView, int itemId) {
    mpaxValSelectView.setSeatCount(itemId);
  }

  private void setSeatCount(int itemId) {
    // True from the listener adds one seat and refreshes the label; false leaves the count
    // unchanged and shows the limit toast.
    if (valueChangedListener.onValueIncreased(itemId)) {
      count++;
      seatCountText.setText(String.valueOf(count));
    } else {
      Toast.makeText(getContext(), "Maximum of " + maxSeats + " seats can be selected per transaction.", Toast.LENGTH_LONG).show();
    }
  }

  public void AddOnChangeListener(MpaxValueSelectorValueChangedListener listener) {
    this.valueChangedListener = listener;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    title = findViewById(R.id.title);
    subTitle = findViewById(R.id.sub_title);
    seatCountText = findViewById(R.id.seatCount);
    minusButton = findViewById(R.id.minusButton);
    plusButton = findViewById(R.id.plusButton);

    minusButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        int itemId = mpaxInfo.getId();

        // Example: id 60 at count 1 stays at 1, while id 61 at count 1 drops to 0. The listener
        // hears only actual decrements, but the label is rewritten either way.
        if (itemId == Integer.valueOf("60") && count > 1) {
          count--;
          valueChangedListener.onValueDecreased(itemId);
        } else if (itemId == Integer.valueOf("61") && count > 0) {
          count--;
          valueChangedListener.onValueDecreased(itemId);
        }

        seatCountText.setText(String.valueOf(count));
      }
    });

    plusButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        MpaxValueSelector.setSeatCountFor(MpaxValueSelector.this, mpaxInfo.getId());
      }
    });
  }

  public void setDefaultValues(int maxSeats) {
    this.maxSeats = maxSeats;
    // Id 60 starts at one seat and tells the listener about it. The listener's return value is
    // ignored, so the count is 1 even if it refuses.
    if (mpaxInfo != null && ((mpaxInfo.getId()).equals(Integer.valueOf("60")))) {
      count = 1;
      seatCountText.setText(String.valueOf(count));
      valueChangedListener.onValueIncreased(Integer.valueOf("60"));
    }
  }

  @Override
  public void bindsTo(final MpaxInfo mpaxInfo) {
    this.mpaxInfo = mpaxInfo;
    title.setText(mpaxInfo.getIdLabel());
    subTitle.setText(mpaxInfo.getIdWaterMark());
  }

  @Override
  public boolean isPassengerExtras() {
    return false;
  }

  @Override
  public void clear() {

  }

  @Override
  public boolean isDataValid() {
    return true;
  }

  @Override
  public void showValidationError(String errorMessage) {

  }

  @Override
  public MpaxInfo getMpaxInfo() {
    return null;
  }

  @Override
  public void preFill(BusCreteOrderRequest.Passenger passenger) {
  }

  @Override
  public HashMap<String, String> getMpaxData() {
    final HashMap<String, String> data = new HashMap<>();
    // Requires bindsTo to have run. The count is sent as a decimal string, so 2 becomes "2".
    data.put(mpaxInfo.getId().toString(), String.valueOf(count));
    return data;
  }

  @Override
  public void showError(String error) {

  }

  @Override
  public String getMapxId() {
    return null;
  }

  /**
   * onValueIncreased answers whether the add is allowed; onValueDecreased only notifies.
   */
  public interface MpaxValueSelectorValueChangedListener {
    boolean onValueIncreased(int valueId);

    void onValueDecreased(int valueId);
  }
}
