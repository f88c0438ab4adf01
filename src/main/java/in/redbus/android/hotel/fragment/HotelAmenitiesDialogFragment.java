/*
 * Dialog that lists amenity names. Each row shows an icon, except when the names came in through
 * the arguments, where the icon is hidden. onCreateView inflates the layout and sets up a
 * titleless, transparent window. onActivityCreated then finds the list and the close button and
 * fills the list. onStart dims the screen behind the dialog. The names come from the
 * EXTRA_ROOM_AMENTIES argument when it holds a list, and otherwise from the hotel detail model in
 * HotelDataStore.
 */
package in.redbus.android.hotel.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.utils.HotelUtils;

import java.util.List;

public class HotelAmenitiesDialogFragment extends DialogFragment{
    /**
     * Set in onCreateView and read by initViews, so initViews works only after onCreateView has
     * run, which onActivityCreated guarantees.
     */
    private View rootView;
    private ListView amenitiesList;
    /**List of amenities
     */
    public static final String EXTRA_ROOM_AMENTIES = "extra_room_amenities";

    private void initViews() {
        amenitiesList = (ListView) rootView.findViewById(R.id.list_amenities);
        rootView.findViewById(R.id.image_close).setOnClickListener(closeClickListener);
    }
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // cancel, not dismiss, so any cancel listener on the dialog also runs before it
            // closes.
            getDialog().cancel();
        }
    };

    private void populateAmenities(){
        HotelAmenitiesAdapter amenitiesAdapter = new HotelAmenitiesAdapter();
        amenitiesList.setAdapter(amenitiesAdapter);
        // With more than five rows, the list height is capped at five and a half times the height
        // of the first row, measured at its natural size; a row of 80 pixels gives a 440-pixel
        // list, and the rest scrolls. With five rows or fewer, the layout's own height is kept.
        if(amenitiesAdapter.getCount() > 5){
            View amenityView = amenitiesAdapter.getView(0, null, amenitiesList);
            amenityView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measure specs of 0 mean unspecified, so the row reports its unconstrained height.
            amenityView.measure(0, 0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int)(5.5 * amenityView.getMeasuredHeight()));
            amenitiesList.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        populateAmenities();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hotel_amenities_dialog, container, false);
        // requestFeature only works before the dialog's content is set, so it runs here and not in
        // onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The flag turns on dimming behind the window, and 0.9 makes it nearly opaque.
        params.dimAmount = 0.9f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    private class HotelAmenitiesAdapter extends BaseAdapter{
        private final List<String> amenities;
        private boolean fromArguments = false;
        public HotelAmenitiesAdapter(){
            // Falls back to the stored detail model when there are no arguments or no list under
            // the key.
            if(getArguments() == null || getArguments().getStringArrayList(EXTRA_ROOM_AMENTIES) == null)
                amenities = HotelDataStore.getInstance().getHotelDetailModel().getData().getFm();
            else {
                amenities = getArguments().getStringArrayList(EXTRA_ROOM_AMENTIES);
                // Marks the names as coming from the caller; getView then hides the icon instead
                // of looking one up by name.
                fromArguments = true;
            }

        }

        @Override
        public int getCount() {
            return amenities.size();
        }

        @Override
        public Object getItem(int position) {
            return amenities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A recycled row keeps its Holder in the view tag, so findViewById runs only for newly
            // inflated rows.
            if(convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hotel_amenities_list, null);
                holder.amenityText = (TextView) convertView.findViewById(R.id.text_amenity);
                holder.amenityIcon = (ImageView) convertView.findViewById(R.id.image_amenity);
                convertView.setTag(holder);
            }
            else
                holder = (Holder) convertView.getTag();
            holder.amenityText.setText(amenities.get(position));
            if(fromArguments)
                holder.amenityIcon.setVisibility(View.GONE);
            else
                holder.amenityIcon.setImageResource(HotelUtils.getInstance().getAmenityDrawable(amenities.get(position)));
            return convertView;
        }
    }

    private class Holder{
        private ImageView amenityIcon;
        private TextView amenityText;
    }
}
