/*
 * Lists boarding points from Model.getInstance().boardingPointList with their departure times and
 * a check image, and turns a tap into a single choice. The row listener marks the tapped point as
 * the only selected one in both that list and the seat layout's boarding points. It then stores
 * the point as Model's selectedBoardingPoint and calls navigateToBusDetailsScreen to close the
 * selection panel and slide the details layout back. The adapter keeps no list of its own, so
 * getCount and getView reflect whatever the shared list holds at call time.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BoardingPointData;
import in.redbus.android.util.ScrollToAnimation;
import in.redbus.android.util.Utils;

public class BoardingPointSelectionAdapter extends BaseAdapter{
	
	private Context context;
	private int layoutResourceId;
	private ViewHolder holder;
	/**
	 * Decelerating curve with factor 1.2, used by the closing scroll animation.
	 */
	private Interpolator mInterpolator = new DecelerateInterpolator(1.2f);
	/**
	 * Layout params written by SlidingAnimation; as adapter fields they hold the views of
	 * whichever SlidingAnimation was built last.
	 */
	private RelativeLayout.LayoutParams slideOutViewLayoutParams, slideInViewLayoutParams, slideInView2LayoutParams;
	
	public BoardingPointSelectionAdapter(Context context, int layoutResourceId){
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}
	
	@Override
	public int getCount() {
		return Model.getInstance().boardingPointList.size();
	}

	@Override
	public Object getItem(int position) {
		return Model.getInstance().boardingPointList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when none can be recycled; the holder is stored as its tag
		// so recycled rows skip the lookups.
		if(convertView == null){
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			convertView = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new ViewHolder();
			holder.boardingPoint = (TextView)convertView.findViewById(R.id.boardingPointText);
			holder.boardingPointTime = (TextView)convertView.findViewById(R.id.boardingPointTime);
			holder.checkbox = (ImageView)convertView.findViewById(R.id.boardingPointSelectionCheckBox);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		BoardingPointData tempBoardingPoint = Model.getInstance().boardingPointList.get(position);
		
		holder.boardingPoint.setText(tempBoardingPoint.getBoardingPoint());
		// The time is wrapped in brackets, e.g. a time string of 07:30 shows as (07:30).
		holder.boardingPointTime.setText("(" + tempBoardingPoint.getDepartureTimeString() + ")");
		// Reset from the data on every bind so a recycled view does not keep the previous row's
		// state.
		holder.setChecked(tempBoardingPoint.getIsSelected());
		
		if(holder.getChecked()){
			holder.checkbox.setBackgroundResource(R.drawable.filter_option_active);
			holder.boardingPoint.setTextColor(Color.WHITE);
			holder.boardingPointTime.setTextColor(Color.WHITE);
		}
		else{
			holder.boardingPoint.setTextColor(Color.parseColor("#BBBBBB"));
			holder.checkbox.setBackgroundResource(R.drawable.filter_option);
			holder.boardingPointTime.setTextColor(Color.parseColor("#BBBBBB"));
		}
		// A new listener per bind keeps the captured position in step with the row shown.
		convertView.setOnClickListener(new OnBoardingPointSelectionRowClickListener(holder, position));
		return convertView;
	}

	private void navigateToBusDetailsScreen(){
		// The keyboard is hidden only when some view in the details screen has focus, since hiding
		// needs that view's window token.
		InputMethodManager mgr=(InputMethodManager)Model.busDetailsScreenContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = Model.busDetailsScreenContext.getCurrentFocus();
		if(focusedView != null){
			mgr.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
		// Copies the chosen point's name into the details screen's label, so selectedBoardingPoint
		// must be set before this runs, as the row listener does.
		Model.busDetailsScreenContext.getSelectedBoardingPoint().setText(Model.getInstance().selectedBoardingPoint.getBoardingPoint());
		Model.getInstance().busDetailsScreenContext.setIsBoardingPointSelected(true);
		Model.getInstance().busDetailsScreenContext.setIsBoardingPointSelectionLayoutOpen(false);
		// The details layout scrolls between -(screen width - 45dp) and 0 using the decelerating
		// curve; e.g. a width of 1080 with 45dp at 135px gives -945.
		ScrollToAnimation close = new ScrollToAnimation(Model.getInstance().busDetailsScreenContext.getBusDetailsLayout(),-(Model.getInstance().width - Utils.dpToPx(45, Model.getInstance().busDetailsScreenContext)), 0, mInterpolator);
		// Keeps the end state once the animation finishes instead of snapping back.
		close.setFillAfter(true);
		Model.getInstance().busDetailsScreenContext.getBoardingPointSelectionLayout().setVisibility(View.INVISIBLE);
		Model.getInstance().busDetailsScreenContext.getBusDetailsLayout().startAnimation(close);
		Model.getInstance().busDetailsScreenContext.getBoardingPointSelectionLayout().setVisibility(View.GONE);
		// Raised above its siblings so it draws over the selection panel, whose shadow and overlay
		// are then hidden.
		Model.getInstance().busDetailsScreenContext.getBusDetailsLayout().bringToFront();
		Model.getInstance().busDetailsScreenContext.getDropShadow().setVisibility(View.GONE);
		Model.getInstance().busDetailsScreenContext.getSideOverlay().setVisibility(View.GONE);
	}
	private class OnBoardingPointSelectionRowClickListener implements View.OnClickListener{
		ViewHolder holder;
		int location;
		
		public OnBoardingPointSelectionRowClickListener(ViewHolder holder, int location){
			this.holder = holder;
			this.location = location;
		}
		
		@Override
		public void onClick(View v) {
			// The flag flips from the value set at bind time; only a tap that turns a row on
			// changes any data, while a tap on a checked row just flips the holder back and keeps
			// the selection.
			holder.setChecked(!holder.getChecked());
			if(holder.getChecked()){
				int i=0;
				// Every point is cleared first so exactly one stays selected.
				for(;i<Model.getInstance().boardingPointList.size();i++){
					Model.getInstance().boardingPointList.get(i).setIsSelected(false);
				}
				Model.getInstance().boardingPointList.get(location).setIsSelected(holder.getChecked());
				// The seat layout's points are matched by name, so each same-named entry is
				// selected and every other one cleared.
				for(i=0;i<Model.getInstance().seatLayout.getBoardingPoints().size();i++){
					if(Model.getInstance().seatLayout.getBoardingPoints().get(i).getBoardingPoint().equals(Model.getInstance().boardingPointList.get(location).getBoardingPoint())){
						Model.getInstance().seatLayout.getBoardingPoints().get(i).setIsSelected(true);
					}
					else{
						Model.getInstance().seatLayout.getBoardingPoints().get(i).setIsSelected(false);
					}
				}
				Model.getInstance().selectedBoardingPoint = Model.getInstance().boardingPointList.get(location);
				Model.getInstance().boardingPointSelectionAdapter.notifyDataSetChanged();
				navigateToBusDetailsScreen();
				
				// With no seats chosen yet, a click is simulated on the seat layout view so its
				// own click handling runs.
				if(Model.getInstance().selectedSeats.size()<=0){
					Model.getInstance().busDetailsScreenContext.getSeatLayout().performClick();
				}
			}
		}
		
	}
	
	private class ViewHolder{
		TextView boardingPoint;
		TextView boardingPointTime;
		ImageView checkbox;
		Boolean isChecked = false;
		public Boolean getChecked() {
			return isChecked;
		}
		public void setChecked(Boolean isChecked) {
			this.isChecked = isChecked;
		}
	}

	/**
	 * Moves up to three views by rewriting their margins on each frame rather than applying a
	 * transform.
	 */
	private class SlidingAnimation extends Animation{
		private View slideInView, slideOutView, slideInView2;
		private float mainViewStartX, mainViewEndX, sideViewFromX, sideViewToX, sideView2FromX, sideView2ToX;
		public SlidingAnimation(float fromXDelta, float toXDelta,
				float fromXDelta2, float toXDelta2,
				float fromXDelta3, float toXDelta3,
				int duration, View slideInView, View slideOutView, View slideInView2) {
			setDuration(duration);
			
			this.slideInView = slideInView;
			this.slideOutView = slideOutView;
			this.slideInView2 = slideInView2;
			this.mainViewEndX = toXDelta;
			this.mainViewStartX = fromXDelta;
			slideOutViewLayoutParams = (RelativeLayout.LayoutParams) slideOutView.getLayoutParams();
			this.sideViewFromX = fromXDelta2;
			this.sideViewToX = toXDelta2;
			slideInViewLayoutParams = (RelativeLayout.LayoutParams) slideInView.getLayoutParams();
			
			if(slideInView2!=null){
				this.sideView2FromX = fromXDelta3;
				this.sideView2ToX = toXDelta3;
				slideInView2LayoutParams = (RelativeLayout.LayoutParams) slideInView2.getLayoutParams();
			}
		}
	
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Frames at time 1.0 are skipped, so the margins keep the values from the last frame
			// below 1.
			if (interpolatedTime < 1.0f) {
				
				if(slideInView2==null){
					// The factor (t-1)^5+1 eases out: 0 at t=0, 1 at t=1 and 0.96875 at t=0.5, so
					// most movement happens early; e.g. moving from 0 to 300 gives a margin of 290
					// at the halfway point.
					slideOutViewLayoutParams.rightMargin = (int) (this.mainViewStartX + (mainViewEndX - mainViewStartX) * (Math.pow((interpolatedTime-1), 5) + 1));
					// From minus (from - to) times the curve equals from plus (to - from) times
					// the curve, the same path the three-view branch uses.
					slideInViewLayoutParams.rightMargin = (int) (this.sideViewFromX - (sideViewFromX - sideViewToX) * (Math.pow((interpolatedTime-1), 5) + 1));   
					// The left margin is fixed at the negated end value on every frame, not
					// interpolated.
					slideOutViewLayoutParams.leftMargin = -(int)mainViewEndX;
					slideInView.requestLayout();
					slideOutView.requestLayout();
				}
				else{
					slideOutViewLayoutParams.rightMargin = (int) (this.mainViewStartX + (mainViewEndX - mainViewStartX) * (Math.pow((interpolatedTime-1), 5) + 1));
					slideInViewLayoutParams.rightMargin = (int) (this.sideViewFromX + (sideViewToX - sideViewFromX) * (Math.pow((interpolatedTime-1), 5) + 1));
					slideOutViewLayoutParams.leftMargin = -(int)mainViewEndX;
					slideInViewLayoutParams.leftMargin = -(int)sideViewToX;
					// The third view follows the same curve between its own start and end values.
					slideInView2LayoutParams.rightMargin = (int) (this.sideView2FromX - (sideView2FromX - sideView2ToX) * (Math.pow((interpolatedTime-1), 5) + 1));
					slideInView.requestLayout();
					slideOutView.requestLayout();
					slideInView2.requestLayout();
				}
			}
		}
	}
}
