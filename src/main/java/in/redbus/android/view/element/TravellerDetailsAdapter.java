/*
 * Lists the passengers held in Model.passengers, each row showing a gender icon and a one-line
 * summary built from title, full name and age. getView inflates or reuses a row of the supplied
 * layout, caches its two views in a holder, then fills them from the passenger at that position.
 * Rows have no click handling.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.PassengerData;

public class TravellerDetailsAdapter extends BaseAdapter {
	
	private Context context;
	private int layoutResourceId;
	private ViewHolder holder;
	
	public TravellerDetailsAdapter(Context context, int layoutResourceId) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public int getCount() {
		// Reads the shared list directly, so the adapter shows changes to it once
		// notifyDataSetChanged is called.
		return Model.getInstance().passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return Model.getInstance().passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {		
			// The context passed in must be an Activity, since the inflater is obtained through
			// this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.genderImage = (ImageView) convertView.findViewById(R.id.genderImage);			
			holder.travellerDetail = (TextView) convertView.findViewById(R.id.travellerDetails);						
			convertView.setTag(holder);					
		} else {
				holder = (ViewHolder) convertView.getTag();
		}
		
		PassengerData tempPassenger = Model.getInstance().passengers.get(position);	
		// Only the exact lowercase "male" picks the male icon; any other value, including "Male",
		// shows the female icon, and a null gender throws NullPointerException.
		if(tempPassenger.getGender().equals("male")) {
			holder.genderImage.setImageResource(R.drawable.male);
		}
		else{
			holder.genderImage.setImageResource(R.drawable.female);
		}
		// Joined with no space after the comma or before years: for example, title Ms, name X Y
		// and age 30 give "Ms X Y,30years".
		holder.travellerDetail.setText(tempPassenger.getTitle()+" "+
									   tempPassenger.getFullName()+","+
									   tempPassenger.getAge()+ "years");
		return convertView;
	}
	
	private class ViewHolder {
		
		TextView travellerDetail;		
		ImageView genderImage;
	}
}
