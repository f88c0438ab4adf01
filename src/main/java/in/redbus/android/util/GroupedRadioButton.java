package in.redbus.android.util;

import android.view.View;
import android.widget.RadioButton;

/**
 * Makes radio buttons that sit in different layouts behave as one group: tapping one unchecks the
 * others. Click listeners are used, so a screen can still set its own checked-change listeners.
 */
public class GroupedRadioButton {

    private final RadioButton[] radioButtons;

    public GroupedRadioButton(RadioButton[] radioButtons) {
        this.radioButtons = radioButtons;
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnClickListener(this::onRadioButtonClicked);
        }
    }

    private void onRadioButtonClicked(View clicked) {
        for (RadioButton radioButton : radioButtons) {
            radioButton.setChecked(radioButton == clicked);
        }
    }

    /** The checked button, or null when none is checked. */
    public RadioButton getSelectedRadioButton() {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) return radioButton;
        }
        return null;
    }
}
