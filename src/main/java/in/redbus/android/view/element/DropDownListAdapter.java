/*
 * Backs an overflow drop-down list whose rows show the given strings. Tapping a row closes the
 * popup through ModelUtils and starts a screen chosen purely by the row's position. The
 * constructor copies the items into its own list. getView inflates or reuses a row and attaches a
 * fresh click listener carrying that row's index, and the listener maps indices 0 to 4 onto
 * booking history, a phone call, about, feedback and home. A static selected string is shared by
 * every instance through its getter and setter.
 */
package in.redbus.android.view.element;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.activity.AboutUsScreen;
import in.redbus.android.activity.BookingHistoryScreen;
import in.redbus.android.activity.FeedbackScreen;
import in.redbus.android.activity.HomeScreen;
import in.redbus.android.util.Utils;

import java.util.ArrayList;

public class DropDownListAdapter extends BaseAdapter {

	private ArrayList<String> mListItems;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Static, so a value set through any adapter instance is seen by all instances and by the
	 * static getter; it starts as an empty string.
	 */
	private static String selected="";

	private ViewHolder holder;
	public static String getSelected() {
		return selected;
	}

	/**
	 * An instance method that writes the class-wide static field, so calling it on one adapter
	 * changes what getSelected returns everywhere.
	 */
	public void setSelected(String selected) {
		DropDownListAdapter.selected = selected;
	}

	public DropDownListAdapter(Context context, ArrayList<String> items) {
		// Copies the caller's items into a new list, so later additions to or removals from the
		// passed list do not change the rows; getCount reads this copy.
		mListItems = new ArrayList<String>();
		mListItems.addAll(items);
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// Inflated without attaching to parent, because the list view adds the returned row
			// itself.
			convertView = mInflater.inflate(R.layout.drop_down_list_row, parent,
					false);

			holder = new ViewHolder();

			holder.tv = (TextView) convertView
					.findViewById(R.id.SelectOption);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set in the branch above, so only text,
			// font and listener need refreshing.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv.setText(mListItems.get(position));
		holder.tv.setTypeface(Utils.getLight(context));
		// A new listener is set on every bind, so a recycled row's click targets its current
		// position rather than the one it was created for.
		convertView.setOnClickListener(new OnOverflowMenuRowClickListener(
				position)); // set on click listener

		return convertView;
	}

	private class OnOverflowMenuRowClickListener implements
			View.OnClickListener {

		private int position;

		public OnOverflowMenuRowClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			ModelUtils.closePopup();
			// The action is chosen by index alone, so reordering the items passed to the
			// constructor changes which label opens which screen; positions above 4 only close the
			// popup.
			if (position == 0) {
				Intent intent = new Intent(context,
						BookingHistoryScreen.class);
				// The cast on the next line requires the context given to the constructor to be an
				// Activity, or the slide transition throws ClassCastException.
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			} else if (position == 1) {
				// ACTION_CALL places the call directly instead of showing the dialer, and NEW_TASK
				// lets the call activity start outside the current task.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:5550100"));
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(callIntent);
			} else if (position == 2) {
				Intent intent = new Intent(context, AboutUsScreen.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			} else if (position == 3) {

				Intent intent = new Intent(context, FeedbackScreen.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}

			else if (position == 4) {
				Intent intent = new Intent(context, HomeScreen.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}

	private class ViewHolder {
		TextView tv;
	}

}
