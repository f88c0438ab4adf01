/*
 * Renders a list item with a close icon and an apply-filter label, and sends both clicks through
 * this holder's single onClick. Each click is passed to the listener set by setItemClickListener,
 * and then analytics events are sent. That listener must be set before the item can be clicked,
 * because onClick calls it without checking.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter;
import in.redbus.android.util.ET;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class EducationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private SrpAdapter.RecyclerItemClickListener itemClickListener;

	public void setItemClickListener(SrpAdapter.RecyclerItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public EducationViewHolder(View itemView) {
		super(itemView);

		// The views are only looked up here to attach listeners, so they stay local and this
		// holder keeps no reference to them.
		ImageView closeIcon = (ImageView) itemView.findViewById(R.id.close_icon);
		TextView applyFilter = (TextView) itemView.findViewById(R.id.apply_filter);

		closeIcon.setOnClickListener(this);
		applyFilter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Routing is by view id, so any view other than these two does nothing. In each case the
		// adapter callback runs first and the tracking calls follow.
		switch (v.getId()) {
			case R.id.close_icon:
				itemClickListener.onEducationCloseButtonClick();

				ET.closeInLiveTracking();
				RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().sendLiveTrackingCloseEvent();
				break;
			case R.id.apply_filter:
				itemClickListener.onApplyLiveTrackingFilterClick();

				ET.filterAppliedInLiveTrackingTIle();
				RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().sendLiveTrackingFilterAppliedEvent();

				break;
		}
	}
}
