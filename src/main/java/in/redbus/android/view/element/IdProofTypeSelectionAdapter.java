/*
 * Displays Model.idProofTypeList as single-choice rows, each showing the proof type name and a
 * checkbox drawable that reflects its selected flag. getView loads each entry's selected flag into
 * a view holder, and the row's click listener toggles it. Selecting clears all entries, marks the
 * tapped one, refreshes the list through the adapter stored at Model.idProofTypeSelectionAdapter
 * and saves the whole list as JSON in shared preferences. Deselecting clears all entries and
 * refreshes. Model.isIdProofSelected is then set to the new state, so after any click at most one
 * entry is selected.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.IdProofTypeData;

public class IdProofTypeSelectionAdapter extends BaseAdapter{

	private Context context;
	private int layoutResourceId;
	private ViewHolder holder;

	public IdProofTypeSelectionAdapter(Context context, int layoutResourceId) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}


	@Override
	public int getCount() {
		return Model.getInstance().idProofTypeList.size();
	}


	@Override
	public Object getItem(int position) {
		// Returns the model entry itself at that index, not a copy made by this adapter.
		return Model.getInstance().idProofTypeList.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {		
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.idProofType = (TextView) convertView.findViewById(R.id.idProofTypeText);
			holder.checkbox = (ImageView) convertView.findViewById(R.id.idProofCheckBox);

			convertView.setTag(holder);					
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		IdProofTypeData tempIdProofTypeData = Model.getInstance().idProofTypeList.get(position);
		
		holder.idProofType.setText(tempIdProofTypeData.getIdProofType());
		// Holder state is reloaded from the model on each bind, so the click listener toggles from
		// the value last shown for this row.
		holder.setChecked(tempIdProofTypeData.getSelected());

		if(holder.getChecked()){
			holder.checkbox.setBackgroundResource(R.drawable.filter_option_active);
			holder.idProofType.setTextColor(Color.WHITE);	
		}else{
			holder.checkbox.setBackgroundResource(R.drawable.filter_option);
			holder.idProofType.setTextColor(Color.parseColor("#BBBBBB"));
		}
		convertView.setOnClickListener(new OnIdProofTypeClickListener(holder, position));	// set on click listener
		return convertView;
	}

	private class OnIdProofTypeClickListener implements View.OnClickListener { 

		int location;
		ViewHolder holder;

		public OnIdProofTypeClickListener(ViewHolder holder, int location) { 
			this.holder = holder;
			this.location = location;
		} 

		@Override
		public void onClick(View v) { 

			// Because the toggle starts from the holder's flag, tapping the selected row clears
			// the choice and tapping any other row selects it.
			holder.setChecked(!holder.getChecked());

			if(holder.getChecked()){
				// Clearing every entry before marking location is what keeps a single selection;
				// for example, with entry 0 selected, tapping entry 2 clears entries 0, 1 and 2
				// and then sets entry 2.
				int i=0;
				while(i<Model.getInstance().idProofTypeList.size()){
					Model.getInstance().idProofTypeList.get(i).setSelected(false);
					i++;
				}
				Model.getInstance().idProofTypeList.get(location).setSelected(holder.getChecked());
				// Refreshes through the adapter registered in Model, which must have been stored
				// there before any click, or this line throws NullPointerException.
				Model.getInstance().idProofTypeSelectionAdapter.notifyDataSetChanged();
				// Only a selection is persisted: the whole list is serialized with Gson and saved
				// under PrefIdProofList using commit, which writes synchronously; the deselect
				// branch below writes nothing to preferences.
				SharedPreferences mprefs = context.getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = mprefs.edit();
				Gson gson=new Gson();
				e.putString("PrefIdProofList", gson.toJson(Model.getInstance().idProofTypeList));
				e.commit();
			}else{
				int i=0;
				while(i<Model.getInstance().idProofTypeList.size()){
					Model.getInstance().idProofTypeList.get(i).setSelected(false);
					i++;
				}
				Model.getInstance().idProofTypeSelectionAdapter.notifyDataSetChanged();
			}

			// Mirrors the final toggle state into Model for other code that reads
			// isIdProofSelected.
			Model.getInstance().isIdProofSelected=holder.getChecked();
		} 
	}


	private class ViewHolder {
		TextView idProofType;
		ImageView checkbox;
		Boolean isChecked=false;

		public Boolean getChecked() {
			return isChecked;
		}
		public void setChecked(Boolean isChecked) {
			this.isChecked = isChecked;
		}
	}
}
