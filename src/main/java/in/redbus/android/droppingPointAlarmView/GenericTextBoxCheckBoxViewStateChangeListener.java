package in.redbus.android.droppingPointAlarmView;

/**
 * Lets a view's Context receive the checkbox's new checked state.
 */
public interface GenericTextBoxCheckBoxViewStateChangeListener {
    void updateCheckBoxState(boolean state);
}
