/*
 * Shows the shared Model's filterOptionList as rows of a caller-supplied layout, each with a label
 * and a checkbox image whose drawable and text colour reflect whether the option is checked.
 * getView copies each option's checked flag into the row's holder. A per-row click listener flips
 * that flag, redraws the row and writes the new state back to every option of the current filter
 * type, read from Model.filter under Model.filterType, whose label matches the row's text. The
 * displayed list and the updated list are reached through different Model fields, and the label
 * text is what links them.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.FilterOption;

public class FilterOptionsAdapter extends BaseAdapter {
	
	private Context context;
	private int layoutResourceId;
	private ViewHolder holder;
	
	public FilterOptionsAdapter(Context context, int layoutResourceId) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}
	
	@Override
	public int getCount() {
		// The row count follows the shared model list directly, so callers must call
		// notifyDataSetChanged after changing that list.
		return Model.getInstance().filterOptionList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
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
			holder.filterOption = (TextView) convertView.findViewById(R.id.filterOptionText);	
			holder.checkbox = (ImageView) convertView.findViewById(R.id.filterCheckBox);
			convertView.setTag(holder);					
		} else {
				holder = (ViewHolder) convertView.getTag();
		}
		
		FilterOption filter = Model.getInstance().filterOptionList.get(position);
		
		holder.filterOption.setText(filter.getFilterOption());
		// The holder keeps its own copy of the checked state, which the click listener toggles; it
		// is reset from the model on every bind so a recycled row does not keep the previous
		// option's state.
		holder.setChecked(filter.getChecked());

		if(holder.getChecked()){
			holder.checkbox.setBackgroundResource(R.drawable.filter_option_active);
			holder.filterOption.setTextColor(Color.WHITE);	
		}else{
			holder.checkbox.setBackgroundResource(R.drawable.filter_option);
			holder.filterOption.setTextColor(Color.parseColor("#BBBBBB"));
		}
		// The listener captures this holder, so a click updates whichever row view currently owns
		// it.
		convertView.setOnClickListener(new OnFilterOptionRowClickListener(holder, position));	// set on click listener
		return convertView;
	}
	
	private class OnFilterOptionRowClickListener implements View.OnClickListener { 

		int location;
		ViewHolder holder;
		
		public OnFilterOptionRowClickListener(ViewHolder holder, int location) { 
			this.holder = holder;
			this.location = location;
		} 
		
		@Override
		public void onClick(View v) { 

			// Only the holder flag and the matching filter options below are written here;
			// filterOptionList itself is not updated in this method.
			holder.setChecked(!holder.getChecked());

			if(holder.getChecked()){
				holder.checkbox.setBackgroundResource(R.drawable.filter_option_active);
				holder.filterOption.setTextColor(Color.WHITE);	
			}else{
				holder.checkbox.setBackgroundResource(R.drawable.filter_option);
				holder.filterOption.setTextColor(Color.parseColor("#BBBBBB"));
			}

			int i=0;
			// Scans every option of the filter selected by Model.filterType and sets the checked
			// flag on each one whose label equals this row's text, so duplicate labels change
			// together and a label with no match leaves the model as it was.
			while(i<Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().size()){	
				if(holder.filterOption.getText().toString().equals(Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().get(i).getFilterOption())){
					Model.getInstance().filter.get(Model.getInstance().filterType).getFilterOptions().get(i).setChecked(holder.getChecked());
				}
				i++;
			}
		} 
	}
	
	
	private class ViewHolder {
		TextView filterOption;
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
