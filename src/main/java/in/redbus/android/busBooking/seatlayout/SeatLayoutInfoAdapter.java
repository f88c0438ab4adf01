/*
 * Adapts two parallel lists into list rows: the icon resource and the text at the same position
 * fill one row. The row count follows the icon list, so the text list must be at least as long.
 */
package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;

import java.util.List;

/**
 * Populates the seat information items
 *
 */
class SeatLayoutInfoAdapter extends BaseAdapter {

    public final Context context;
    public final List<Integer> icons;
    public final List<String> texts;

    public SeatLayoutInfoAdapter(Context context, List<Integer> icons, List<String> texts) {
        super();
        this.context = context;
        this.icons = icons;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        // No backing item object or id is exposed; every position reports null and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout view;
        // A recycled row is reused as it is, and only its icon and text are rebound. The cast
        // requires the root of the row layout to be a LinearLayout.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            view = (LinearLayout) li.inflate(R.layout.seat_info_item_layout, null);
        } else {
            view = (LinearLayout) convertView;
        }
        ImageView icon = view.findViewById(R.id.info_icon);
        TextView txt = view.findViewById(R.id.info_txt);
        icon.setImageResource(icons.get(position));
        txt.setText(texts.get(position));
        return view;
    }

}
