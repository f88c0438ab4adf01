/*
 * A dialog that asks for a number of seats with a NumberPicker and reports the choice, together
 * with the bus, to the host activity. newInstance stores the bus in the arguments, onAttach
 * requires the activity to implement SeatCountSelectedListener, and onCreate reads the bus back.
 * onCreateDialog builds and shows the dialog, caps the picker, and logs a display event with the
 * operator name and a route name. Pressing OK passes the picker value to the listener, and
 * onDetach clears the listener.
 */
package in.redbus.android.busBooking.seatlayout;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.Utils;

import java.lang.reflect.Field;

public class SeatCountDialog extends DialogFragment {

    public static final int DEFAULT_SEAT_COUNT = 0;

    public BusData busData;
    public SeatCountSelectedListener listener;

    public static SeatCountDialog newInstance(BusData busData) {
        SeatCountDialog seatCountDialog = new SeatCountDialog();

        Bundle args = new Bundle();
        args.putParcelable("bus", busData);
        seatCountDialog.setArguments(args);

        return seatCountDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with a message naming the activity, so a host that does
            // not implement the listener fails at attach time rather than on OK.
            listener = (SeatCountSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SeatCountSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog must be created through newInstance, because onCreateDialog reads busData
        // without a null check.
        if (getArguments() != null) {
            busData = getArguments().getParcelable("bus");
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);
        Utils.setSize(dialog, getActivity(), 0.89, 0.0);
        dialog.show();
        TextView ok = (TextView) dialog.findViewById(R.id.dialog_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_text);
        TextView dialogHeading = (TextView) dialog.findViewById(R.id.dialog_heading);
        NumberPicker noOfSeats = (NumberPicker) dialog.findViewById(R.id.noOfSeats);
        noOfSeats.setMinValue(1);
        // The range is 1 to min(6, available seats): 4 available seats give 1 to 4, and 10 give 1
        // to 6.
        int maxPickerValue = 6;
        if (busData.getNoOfSeatsAvailable() <= 6) {
            maxPickerValue = busData.getNoOfSeatsAvailable();
        }
        noOfSeats.setMaxValue(maxPickerValue);
        // There is one display label per picker value, so the array length must equal max minus
        // min plus 1, which holds because min is 1.
        String[] seatList = new String[maxPickerValue];
        // Keeps the picker's text field from taking focus, so the user cannot type a value.
        noOfSeats.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Reflection reaches NumberPicker's private mSelectionDivider field to paint the divider
        // red. On failure the error is logged and the default divider stays, and the loop stops
        // once the field is found.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.RED);
                    pf.set(noOfSeats, colorDrawable);
                } catch (IllegalArgumentException e) {
                    L.e(e);
                } catch (Resources.NotFoundException e) {
                    L.e(e);
                } catch (IllegalAccessException e) {
                    L.e(e);
                }
                break;
            }
        }
        for (int i = 0; i < seatList.length; i++) {
            // Each label is the count followed by the matching plural form from text_seats, so 1
            // uses the singular form and 2 the plural.
            seatList[i] = (i + 1) + " " + App.getContext().getResources().getQuantityText(R.plurals.text_seats, i + 1);
        }
        noOfSeats.setDisplayedValues(seatList);
        dialogText.setVisibility(View.GONE);
        noOfSeats.setVisibility(View.VISIBLE);
        // When the experiment variant is "V2" (in any letter case), OK shows two strings joined by
        // a space; otherwise it shows the plain okay text.
        if(Pokus.getTupleMergeExpVariant() != null && Pokus.getTupleMergeExpVariant().equalsIgnoreCase("V2")) {
            StringBuffer placeBoardingPoint = new StringBuffer();
            placeBoardingPoint.append(getActivity().getString(R.string.click_to_view_pano)).append(" ").append(getActivity().getString(R.string.boarding_point));
            ok.setText(placeBoardingPoint.toString());
        }
        else
            ok.setText(getActivity().getString(R.string.okay));
        cancel.setText(R.string.cancel_text);
        dialogHeading.setText(R.string.seat_selection_heading);

        // The route name for analytics prefers the booking store's source and destination parent
        // names, falling back to the bus's own src and dst. " (All Locations)" is stripped and the
        // two names are joined with "_", so "A (All Locations)" and "B" give "A_B". It stays empty
        // if neither pair is complete.
        String routeName = "";
        if (BookingDataStore.getInstance().getSourceCity() != null && BookingDataStore.getInstance().getDestCity() != null
                && BookingDataStore.getInstance().getSourceCity().getParentLocationName() != null
                && BookingDataStore.getInstance().getDestCity().getParentLocationName() != null) {
            routeName = BookingDataStore.getInstance().getSourceCity().getParentLocationName().replaceAll(" \\(All Locations\\)", "") + "_" + BookingDataStore.getInstance().getDestCity().getParentLocationName().replaceAll(" \\(All Locations\\)", "");
        } else if (busData.getSrc() != null && busData.getDst() != null) {
            routeName = busData.getSrc().replaceAll(" \\(All Locations\\)", "") + "_" + busData.getDst().replaceAll(" \\(All Locations\\)", "");
        }

        final String finalRouteName = routeName;
        // The picker value starts at 1, so it equals the seat count sent to the listener before
        // the dialog closes.
        ok.setOnClickListener(v -> {
            int selectedSeatCount = noOfSeats.getValue();
            listener.onSeatCountSelected(selectedSeatCount, busData);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());

        // The event is sent every time the dialog is built, not only when OK is pressed.
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().noSeatLayoutDisplayEvents(busData.getTravelsName(), finalRouteName);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog keeps no reference to a detached activity.
        listener = null;
    }

    public interface SeatCountSelectedListener {
        void onSeatCountSelected(int seatsCount, BusData busData);
    }
}
