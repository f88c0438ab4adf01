/*
 * Builds the weekday header cells of the Caldroid grid, reusing or inflating a week_day_cell
 * TextView and styling it with the app's colours, centred text and a size chosen by label length.
 */
package in.redbus.android.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roomorama.caldroid.WeekdayArrayAdapter;

import in.redbus.android.R;

import java.util.List;

class CustomWeekdayArrayAdapter extends WeekdayArrayAdapter {

    public CustomWeekdayArrayAdapter(Context context, int textViewResourceId,
            List<String> objects) {
        // The base adapter gets Caldroid's default style, whatever theme the calendar uses.
        super(context, textViewResourceId, objects, com.caldroid.R.style.CaldroidDefault);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellView = convertView;

        // Inflate layout
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cellView = inflater.inflate(R.layout.week_day_cell, null);
        }

        // Get current weekday
        TextView dayTextView = (TextView) cellView;
        // Set color of weekday cell
        dayTextView.setBackgroundColor(parent.getResources().getColor(R.color.weekday_cell));
        // Colours are set on every call because a recycled view may arrive with other styling.
        dayTextView.setTextColor(parent.getResources().getColor(R.color.brand_color));

        // Get weekday text
        String text = this.getItem(position);
        if (text != null) {
            dayTextView.setText(text);
            // Labels of three characters or fewer get the big size, so "MON" is big and "Monday"
            // small; a null item leaves a reused view's previous text and size.
            if (text.length() <= 3) {
                dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, parent.getResources().
                        getInteger(R.integer.weekday_textsize_big));
            } else {
                dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, parent.getResources().
                        getInteger(R.integer.weekday_textsize_small));
            }
        }
        dayTextView.setGravity(Gravity.CENTER);

        return cellView;
    }

}
