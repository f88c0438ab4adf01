/*
 * Shows a booking history list made of header rows and booking rows in one adapter. Callers add
 * rows in display order with addItem or addSeparatorItem, and the index of each header is recorded
 * in a sorted set. getItemViewType checks that set so the list recycles the two layouts
 * separately. Booking rows show date, route, travels text and a status label; a tap opens the
 * ticket details screen, or for short ticket numbers saves the booking to shared preferences as
 * JSON and opens the cash-on-delivery details screen.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.activity.CashOnDeliverDetailsScreen;
import in.redbus.android.activity.TicketDetailsScreen;
import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.common.BookingInfoData;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.TreeSet;

public class BookingHistoryAdapter extends BaseAdapter{

	private ArrayList<BookingInfoData> mData = new ArrayList<BookingInfoData>();
	/**
	 * Positions in mData that are headers; each is recorded right after its add, so it equals that
	 * item's index.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

	private LayoutInflater mInflater;
	private Context context;

	private final static int TYPE_ITEM = 0;
	private final static int TYPE_SEPARATOR = 1;
	/**
	 * Two view types, so getItemViewType must only return 0 or 1.
	 */
	private final static int TYPE_MAX_COUNT = 2;

	public BookingHistoryAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	public void addItem(BookingInfoData item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addSeparatorItem(BookingInfoData item) {
		mData.add(item);
		// E.g. adding a header to a list already holding 4 items records index 4.
		mSeparatorsSet.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public BookingInfoData getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int type = getItemViewType(position);

		// Inflated only when nothing can be recycled; with two view types a recycled view has this
		// position's type, so its tag holds the matching fields.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:
				convertView = mInflater.inflate(R.layout.booking_history_adapter, null);
				holder.day = (TextView) convertView.findViewById(R.id.book_day);
				holder.month = (TextView) convertView.findViewById(R.id.book_month);
				holder.route = (TextView) convertView.findViewById(R.id.route);
				holder.travels = (TextView) convertView.findViewById(R.id.travels);
				holder.ticketStatus = (TextView) convertView.findViewById(R.id.ticketStatus);
				// Placeholder listener; every bind replaces it with a row-specific one further
				// down.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
				break;
			case TYPE_SEPARATOR:
				convertView = mInflater.inflate(R.layout.booking_history_header_adapter, null);
				holder.header = (TextView) convertView.findViewById(R.id.HistoryHeader);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BookingInfoData bInfo = mData.get(position);

		switch (type) {
		case TYPE_ITEM:

			// No date shown for NA
			if (bInfo.getDate() == null) {
				holder.month.setText("NA");
				holder.day.setText("-1");
			} else {
				// getMonth is zero-based, matching the index into the short month names; e.g.
				// month 0 gives the first name and day 15 shows as 15.
				holder.month.setText(new DateFormatSymbols().getShortMonths()[bInfo.getDate().getMonth()].toString());
				holder.day.setText(bInfo.getDate().getDate() + "");
			}
			holder.route.setText(bInfo.getRoute());
			holder.travels.setText(bInfo.getTravels());

			holder.TIN = bInfo.getTIN();
			holder.bookingReferenceNo = bInfo.getBookingReferenceNo();
			// Status codes map to labels: 1 pending, 0 and 3 confirmed, 2 and 4 cancelled; any
			// other code leaves the label and background from the previous bind of a recycled
			// view.
			if(bInfo.getTicketStatus()==1){
				holder.ticketStatus.setText("PENDING");
				holder.ticketStatus.setBackgroundResource(R.layout.pending_backgorund);
			}
			else if(bInfo.getTicketStatus()==0){
				holder.ticketStatus.setText("CONFIRMED");
				holder.ticketStatus.setBackgroundResource(R.layout.confirm_background);
			}
			else if(bInfo.getTicketStatus()==2){
				holder.ticketStatus.setText("CANCELLED");
				holder.ticketStatus.setBackgroundResource(R.layout.cancelled_background);
			}
			else if(bInfo.getTicketStatus()==3){
				holder.ticketStatus.setText("CONFIRMED");
				holder.ticketStatus.setBackgroundResource(R.layout.confirm_background);
			}
			else if(bInfo.getTicketStatus()==4){
				holder.ticketStatus.setText("CANCELLED");
				holder.ticketStatus.setBackgroundResource(R.layout.cancelled_background);
			}
			// The listener captures the TIN, position and status current at bind time.
			convertView.setOnClickListener(new OnTicketRowClickListener(holder.TIN, position, bInfo.getTicketStatus()));
			break;
		case TYPE_SEPARATOR:
			holder.header.setText(bInfo.getCategory());

			break;
		}

		return convertView;
	}
	private class ViewHolder {
		private TextView day;
		private TextView month;
		private TextView route;
		private TextView travels;
		private TextView header;
		private String TIN;
		private TextView ticketStatus;
		private String bookingReferenceNo;
	}
	private class OnTicketRowClickListener implements View.OnClickListener{
		String ticketNo;
		int position;
		int ticketStatus;

		public OnTicketRowClickListener(String ticketNo, int position, int ticketStatus){
			this.ticketNo =  ticketNo; 
			this.position = position;
			this.ticketStatus = ticketStatus;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			// Ticket numbers longer than two characters go to the ticket screen; shorter ones,
			// including an empty one, go to the cash-on-delivery screen.
			if(ticketNo.length()>2){
				// Statuses 2 and 4 are the cancelled codes and only get a toast.
				if((ticketStatus != 4) && (ticketStatus !=2)){
					intent = new Intent(context, TicketDetailsScreen.class);
					intent.putExtra("ticketNo", ticketNo);
					context.startActivity(intent);
					((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
				else{
					Toast.makeText(context,"You can't see the details of a cancelled ticket",Toast.LENGTH_SHORT).show();
				}
			}
			else{
				Model.getInstance().selectedCodBookingInfo = new BookingInfoData();
				// The booking at the captured position becomes the shared selection in Model.
				Model.getInstance().selectedCodBookingInfo = mData.get(position);
            	// The selection is stored as JSON in private preferences; commit writes it
            	// synchronously before the next screen is started.
            	SharedPreferences sp = context.getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = sp.edit();
                Gson gson = new Gson();
                e.putString("PrefSelectedCodBookingInfo", gson.toJson(Model.getInstance().selectedCodBookingInfo));
                e.commit(); 
				
				intent = new Intent(context, CashOnDeliverDetailsScreen.class);
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}

}
