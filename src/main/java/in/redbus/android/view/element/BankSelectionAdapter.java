/*
 * Shows a list of banks as rows with a name and a check image, and lets the user pick at most one
 * bank. getView binds each row from the list given to the constructor and attaches a click
 * listener that keeps that row's holder and position. A click flips the holder's flag, rewrites
 * the selection in both this list and Model.getInstance().banks, then asks the adapter stored in
 * Model to redraw.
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
import in.redbus.android.data.objects.BankData;

import java.util.ArrayList;

public class BankSelectionAdapter extends BaseAdapter {
	private Context context;
	private int layoutResourceId;
	private ArrayList<BankData> banks;
	/**
	 * Reused by every getView call; listeners keep their own reference to the holder of the row
	 * they were made for.
	 */
	private ViewHolder holder;
	/**
	 * The list is stored by reference, so selection changes made by clicks show up in the caller's
	 * list too.
	 */
	public BankSelectionAdapter(Context context, int layoutResourceId, ArrayList<BankData> banks){
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.banks = banks;
	}
	@Override
	public int getCount() {
		return this.banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when the list has none to recycle; the holder is kept as the
		// view's tag so recycled views skip the findViewById lookups.
		if(convertView == null){
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			convertView = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new ViewHolder();
			holder.bankName = (TextView)convertView.findViewById(R.id.bankName);
			holder.checkbox = (ImageView)convertView.findViewById(R.id.bankSelectionCheckBox);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		BankData tempBankData = banks.get(position);
		
		holder.bankName.setText(tempBankData.getBankName());
		// The flag is reset from the data on every bind, so a recycled view never carries over the
		// state of the row it showed before.
		holder.setChecked(tempBankData.getIsSelected());
		
		if(holder.getChecked()){
			holder.checkbox.setBackgroundResource(R.drawable.filter_option_active);
			holder.bankName.setTextColor(Color.WHITE);
		}
		else{
			holder.bankName.setTextColor(Color.parseColor("#BBBBBB"));
			holder.checkbox.setBackgroundResource(R.drawable.filter_option);
		}
		// A fresh listener is set on each bind so its captured position always matches the row now
		// shown.
		convertView.setOnClickListener(new OnBankSelectionRowClickListener(holder, position));
		return convertView;
	}

	private class OnBankSelectionRowClickListener implements View.OnClickListener{
		ViewHolder holder;
		int location;
		
		public OnBankSelectionRowClickListener(ViewHolder holder, int location){
			this.holder = holder;
			this.location = location;
		}
		@Override
		public void onClick(View v) {
			holder.setChecked(!holder.getChecked());
			if(holder.getChecked()){
				// Checking a row clears every bank first so only one stays selected; e.g. with
				// three banks and row 1 tapped, entries 0 and 2 end false and entry 1 true.
				for(int i=0;i<banks.size();i++){
					banks.get(i).setIsSelected(false);
				}
				banks.get(location).setIsSelected(holder.getChecked());
				
				// Entries in Model's bank list are matched by bank name rather than position; each
				// entry with the same name is selected and all others are cleared.
				for(int i=0;i<Model.getInstance().banks.size();i++){
					if(Model.getInstance().banks.get(i).getBankName().equals(banks.get(location).getBankName())){
						Model.getInstance().banks.get(i).setIsSelected(true);
					}
					else{
						Model.getInstance().banks.get(i).setIsSelected(false);
					}
				}
			}
			else{
				// Unchecking clears only this row in the local list but every entry in Model's
				// list.
				banks.get(location).setIsSelected(holder.getChecked());
				for(int i=0;i<Model.getInstance().banks.size();i++){
					Model.getInstance().banks.get(i).setIsSelected(false);
				}
			}
			Model.getInstance().bankSelectionAdapter.notifyDataSetChanged();
		}
	}
	
	private class ViewHolder{
		TextView bankName;
		ImageView checkbox;
		Boolean isChecked = false;
		public Boolean getChecked() {
			return isChecked;
		}

		public void setChecked(Boolean isChecked) {
			this.isChecked = isChecked;
		}
	}
}
