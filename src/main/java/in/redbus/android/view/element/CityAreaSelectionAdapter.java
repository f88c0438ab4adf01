/*
 * Lists either the cash-on-delivery cities or areas held in the shared Model singleton as
 * selectable rows, and handles a tap on a row. fetchType 0 reads codCityList; any other value
 * reads codAreaList. A tap that checks a row makes it the only selected entry, marks the
 * name-matching entry in hdCities or hdAreas, stores the choice in Model and persists it through
 * Gson into SharedPreferences. It then closes the side panel with navigateToCodCityAreaScreen and
 * asks cashOnDeliveryCtx to fetch areas (after a city) or charges (after an area). A tap that
 * unchecks a row clears that list's selection, persists it and returns without navigating.
 */
package in.redbus.android.view.element;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.CityAreaData;
import in.redbus.android.util.ScrollToAnimation;
import in.redbus.android.util.Utils;

public class CityAreaSelectionAdapter extends BaseAdapter {
	private Context context;
	private int layoutResourceId;
	/**
	 * Chooses the data source for getCount, getItem, getView and the click listener: 0 means
	 * cities, every other value, including the -1 default, means areas.
	 */
	int fetchType = -1;
	/**
	 * Reassigned on every getView call; each row's click listener keeps its own reference to the
	 * holder that was current when the row was bound.
	 */
	private ViewHolder holder;
	/**
	 * Written only by the SlidingAnimation constructor, so they hold the layout params of the
	 * views in the most recently constructed SlidingAnimation.
	 */
	private RelativeLayout.LayoutParams slideOutViewLayoutParams,
			slideInViewLayoutParams, slideInView2LayoutParams;
	/**
	 * Drives the slide built in navigateToCodCityAreaScreen.
	 */
	private Interpolator mInterpolator = new DecelerateInterpolator(1.2f);

	/**
	 * The context is later cast to Activity to get a LayoutInflater, so it must be an Activity.
	 */
	public CityAreaSelectionAdapter(Context context, int layoutResourceId,
			int fetchType) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.fetchType = fetchType;
	}

	/**
	 * Callers should follow this with notifyDataSetChanged, because the count and rows are read
	 * from the newly chosen list.
	 */
	public void setFetchType(int fetchType) {
		this.fetchType = fetchType;
	}

	@Override
	public int getCount() {
		if (this.fetchType == 0) {
			return Model.getInstance().codCityList.size();
		} else {
			return Model.getInstance().codAreaList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (this.fetchType == 0) {
			return Model.getInstance().codCityList.get(position);
		} else {
			return Model.getInstance().codAreaList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled rows reuse the ViewHolder stored in their tag, and the row is rebound from the
	 * Model item at this position.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = view;
		if (row == null) {
			LayoutInflater inflator = ((Activity) this.context)
					.getLayoutInflater();
			row = inflator.inflate(this.layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.data = (TextView) row.findViewById(R.id.data);
			holder.checkbox = (ImageView) row
					.findViewById(R.id.cityAreaSelectionCheckBox);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		CityAreaData cityAreaStr = null;
		if (this.fetchType == 0) {
			cityAreaStr = Model.getInstance().codCityList.get(position);
		} else {
			cityAreaStr = Model.getInstance().codAreaList.get(position);
		}
		holder.data.setText(cityAreaStr.getName());
		holder.id = cityAreaStr.getId();
		// The holder's checked state is copied from the model item, so the listener's toggle
		// starts from the stored selection rather than from the row's last appearance.
		holder.isChecked = cityAreaStr.isSelected;

		if (holder.getChecked() == true) {
			holder.checkbox
					.setBackgroundResource(R.drawable.filter_option_active);
			holder.data.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			holder.data.setTextColor(Color.parseColor("#BBBBBB"));
			holder.checkbox.setBackgroundResource(R.drawable.filter_option);
		}

		// A fresh listener replaces any previous one on a recycled row, so the captured position
		// always matches the item just bound.
		row.setOnClickListener(new OnCityAreaSelectionRowClickListener(holder,
				position));
		return row;
	}

	private class ViewHolder {
		TextView data;
		ImageView checkbox;
		int id;
		Boolean isChecked = false;

		public Boolean getChecked() {
			return isChecked;
		}

		public void setChecked(Boolean isChecked) {
			this.isChecked = isChecked;
		}

	}

	private class OnCityAreaSelectionRowClickListener implements View.OnClickListener {
		ViewHolder holder;
		int location;

		public OnCityAreaSelectionRowClickListener(ViewHolder holder, int pos) {
			this.holder = holder;
			this.location = pos;
		}

		@Override
		public void onClick(View v) {
			// The toggle comes first, and the result decides the path: false means the user
			// unchecked the row, true means a new selection.
			holder.setChecked(!holder.getChecked());

			if (holder.getChecked() == false) {
				holder.data.setTextColor(Color.parseColor("#BBBBBB"));
				holder.checkbox.setBackgroundResource(R.drawable.filter_option);
				if (fetchType == 0) {
					// Every city is cleared, not just the tapped one, and each hdCities entry is
					// cleared as well, so no city stays selected anywhere.
					for (int i = 0; i < Model.getInstance().codCityList.size(); i++)
						Model.getInstance().codCityList.get(i)
								.setIsSelected(false);

					// Updating selected city in HD City List
					for (int i = 0; i < Model.getInstance().hdCities.size(); i++)
						Model.getInstance().hdCities.get(i).isSelected = false;

					Model.getInstance().isCitySelected = false;

					// The cleared lists and flag are written to the same preference keys that the
					// selection path writes; commit writes synchronously.
					SharedPreferences prefs = context
							.getSharedPreferences(
									"SharedPrefsCommonSharedPreferences",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor e = prefs.edit();
					Gson gson = new Gson();
					e.putString("PrefHDCityList",
							gson.toJson(Model.getInstance().hdCities));
					e.putString("PrefCodCityList",
							gson.toJson(Model.getInstance().codCityList));
					e.putBoolean("PrefIsCitySelected",
							Model.getInstance().isCitySelected);
					e.commit();

				} else {

					// Decheck All Areas first
					for (int i = 0; i < Model.getInstance().codAreaList.size(); i++)
						Model.getInstance().codAreaList.get(i).setIsSelected(
								false);

					// Updating selected area in HD Area List
					for (int i = 0; i < Model.getInstance().hdAreas.size(); i++)
						Model.getInstance().hdAreas.get(i).isSelected = false;

					// Besides the area state, the city name, id, lists and isCitySelected are
					// rewritten from their current Model values.
					Model.getInstance().isAreaSelected = false;

					// Updating COD Areas and Cities
					SharedPreferences prefs = context
							.getSharedPreferences(
									"SharedPrefsCommonSharedPreferences",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor e = prefs.edit();
					Gson gson = new Gson();

					e.putString("PrefHDAreaList",
							gson.toJson(Model.getInstance().hdAreas));
					e.putString("PrefCodAreaList",
							gson.toJson(Model.getInstance().codAreaList));

					e.putString("PrefCodCity",
							Model.getInstance().codCity);
					e.putString("PrefCodCityId",
							Model.getInstance().codCityId);
					e.putBoolean("PrefIsAreaSelected",
							Model.getInstance().isAreaSelected);
					e.putString("PrefHDCityList",
							gson.toJson(Model.getInstance().hdCities));
					e.putString("PrefCodCityList",
							gson.toJson(Model.getInstance().codCityList));

					e.putString("PrefCodCity",
							Model.getInstance().codCity);
					e.putString("PrefCodCityId",
							Model.getInstance().codCityId);
					e.putBoolean("PrefIsCitySelected",
							Model.getInstance().isCitySelected);
					e.commit();
				}
				// Deselection ends here: no navigation, no fetch and no adapter refresh.
				return;
			}
			
			// The row view carries its ViewHolder as its tag, and the text shown there becomes the
			// stored city or area name.
			ViewHolder viewHolder = (ViewHolder) v.getTag();
			if (fetchType == 0) {

				// Clearing every item before marking the tapped one keeps at most one city
				// selected.
				for (int i = 0; i < Model.getInstance().codCityList.size(); i++)
					Model.getInstance().codCityList.get(i).setIsSelected(false);

				Model.getInstance().codCityList.get(location).setIsSelected(
						holder.getChecked());

				// Updating selected city in HD City List
				for (int i = 0; i < Model.getInstance().hdCities.size(); i++) {
					// Each hdCities entry whose name equals the chosen city name is marked
					// selected; all others are cleared.
					if (Model.getInstance().hdCities.get(i).getCityName()
							.equals(
									Model.getInstance().codCityList
											.get(location).getName()))
						Model.getInstance().hdCities.get(i).isSelected = true;
					else
						Model.getInstance().hdCities.get(i).isSelected = false;
				}

				// Refreshing lets the rows that were just cleared redraw as unchecked.
				Model.getInstance().cityAreaSelectionAdapter
						.notifyDataSetChanged();

				Model.getInstance().codCity = viewHolder.data.getText()
						.toString();
				// The numeric id is stored as a string by concatenating it with an empty string;
				// the area button's label is then reset to its header text.
				Model.getInstance().codCityId = Model.getInstance().codCityList
						.get(location).getId()
						+ "";

				((TextView) ((RelativeLayout) ((Activity) v.getContext())
						.findViewById(R.id.codAreaSelectionButton))
						.findViewById(R.id.codAreaTxt))
						.setText(((Activity) v.getContext())
								.getString(R.string.codAreaSelectionHeader));

				Model.getInstance().isCitySelected = true;

				SharedPreferences prefs = context
						.getSharedPreferences(
								"SharedPrefsCommonSharedPreferences",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor e = prefs.edit();
				Gson gson = new Gson();
				e.putString("PrefHDCityList",
						gson.toJson(Model.getInstance().hdCities));
				e.putString("PrefCodCityList",
						gson.toJson(Model.getInstance().codCityList));

				e.putString("PrefCodCity",
						Model.getInstance().codCity);
				e.putString("PrefCodCityId",
						Model.getInstance().codCityId);
				e.putBoolean("PrefIsCitySelected",
						Model.getInstance().isCitySelected);
				e.commit();

				
				// codCity must already be set here, because navigateToCodCityAreaScreen writes
				// Model.codCity into the city button when fetchType is 0.
				navigateToCodCityAreaScreen(v.getContext());
				// Areas are fetched only after a city has been chosen and persisted.
				Model.getInstance().cashOnDeliveryCtx.fetchCodArea();

			} else {
				// Same single-selection rule as the city branch, applied to codAreaList and to
				// hdAreas matched by area name.
				for (int i = 0; i < Model.getInstance().codAreaList.size(); i++)
					Model.getInstance().codAreaList.get(i).setIsSelected(false);

				Model.getInstance().codAreaList.get(location).setIsSelected(
						holder.getChecked());

				// Updating selected area in HD Area List
				for (int i = 0; i < Model.getInstance().hdAreas.size(); i++) {
					if (Model.getInstance().hdAreas.get(i).getAreaName()
							.equals(
									Model.getInstance().codAreaList
											.get(location).getName()))
						Model.getInstance().hdAreas.get(i).isSelected = true;
					else
						Model.getInstance().hdAreas.get(i).isSelected = false;
				}

				Model.getInstance().cityAreaSelectionAdapter
						.notifyDataSetChanged();

				// navigateToCodCityAreaScreen reads codArea to label the area button, so it is set
				// before that call.
				Model.getInstance().codArea = viewHolder.data.getText()
						.toString();
				Model.getInstance().codAreaId = Model.getInstance().codAreaList
						.get(location).getId()
						+ "";

				Model.getInstance().isAreaSelected = true;

				SharedPreferences prefs = context
						.getSharedPreferences(
								"SharedPrefsCommonSharedPreferences",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor e = prefs.edit();
				Gson gson = new Gson();
				e.putString("PrefHDAreaList",
						gson.toJson(Model.getInstance().hdAreas));
				e.putString("PrefCodAreaList",
						gson.toJson(Model.getInstance().codAreaList));

				// The current city name and id are persisted again together with the area
				// selection.
				e.putString("PrefCodCity",
						Model.getInstance().codCity);
				e.putString("PrefCodCityId",
						Model.getInstance().codCityId);
				e.putBoolean("PrefIsAreaSelected",
						Model.getInstance().isAreaSelected);
				e.commit();
				
				navigateToCodCityAreaScreen(v.getContext());
				// Choosing an area leads to fetching the cash-on-delivery charges.
				Model.getInstance().cashOnDeliveryCtx.fetchCodCharges();

			}
			// The tapped row is styled as active straight away; the refresh that follows rebinds
			// all rows from the model selection.
			holder.checkbox
					.setBackgroundResource(R.drawable.filter_option_active);
			holder.data.setTextColor(Color.parseColor("#FFFFFF"));

			Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
			// Hides the soft keyboard state on the cash-on-delivery window after either selection.
			Model.getInstance().cashOnDeliveryCtx
					.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		}
	};

	/**
	 * Hides the keyboard, closes the side layout, slides the main layout back and writes the
	 * chosen name into the matching button. The window token is read from the decor view of
	 * cashOnDeliveryCtx.
	 */
	private void navigateToCodCityAreaScreen(Context ctx) {
		InputMethodManager imm = (InputMethodManager) Model.getInstance().cashOnDeliveryCtx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Model.getInstance().cashOnDeliveryCtx
                .getWindow().getDecorView().getWindowToken(), 0);

        Model.getInstance().cashOnDeliveryCtx.setSideLayoutOpen(false);

        RelativeLayout codMainLayout = (RelativeLayout) ((Activity) ctx)
                .findViewById(R.id.codMainLayout);
        // rl2 is hidden both here and after the slide starts.
        final RelativeLayout rl2 = (RelativeLayout) ((Activity) ctx)
                .findViewById(R.id.boardingPointSelectionLayout);
        rl2.setVisibility(8);

        // Any animation still attached to the main layout is removed before the new slide starts.
        codMainLayout.clearAnimation();
        // The slide runs from minus (screen width less 45 dp) to 0; for a width of 1080 px with 45
        // dp equal to 135 px, that is from -945 to 0.
        ScrollToAnimation slideout = new ScrollToAnimation(codMainLayout,
                -(Model.getInstance().width - Utils.dpToPx(45, ctx)), 0, mInterpolator);
        // Fill-after keeps the layout at the animation's end state once it finishes instead of
        // snapping back.
        slideout.setFillAfter(true);
        RelativeLayout rl = (RelativeLayout) ((Activity) ctx)
                .findViewById(R.id.codMainLayout);
        rl.startAnimation(slideout);

        // Raises the main layout above its siblings in the parent so it is drawn over the side
        // layout.
        rl.bringToFront();

        
        rl2.setVisibility(8);

        ((Activity) ctx).findViewById(R.id.dropShadow).setVisibility(8);
        ((Activity) ctx).findViewById(R.id.sideOverlay).setVisibility(8);
        // fetchType 0 labels the city button with Model.codCity; any other value labels the area
        // button with Model.codArea.
        if (this.fetchType == 0){
        	((TextView) ((RelativeLayout) ((Activity) ctx)
        			.findViewById(R.id.codCitySelectionButton))
        			.findViewById(R.id.selectedBoardingPoint)).setText(Model.getInstance().codCity);
        }else{
        	((TextView) ((RelativeLayout) ((Activity) ctx)
        			.findViewById(R.id.codAreaSelectionButton))
        			.findViewById(R.id.codAreaTxt)).setText(Model.getInstance().codArea);
        }
	}

	/**
	 * Slides views by rewriting their RelativeLayout margins on every frame rather than by
	 * applying a transformation matrix.
	 */
	private class SlidingAnimation extends Animation {
		private float mainViewStartX;
		private float mainViewEndX;
		private View slideInView;
		private View slideOutView;

		private float sideViewFromX;
		private float sideViewToX;

		private View slideInView2;

		private float sideView2FromX;
		private float sideView2ToX;

		/**
		 * v is the view sliding in, v2 the view sliding out and v3 an optional second view sliding
		 * in; their layout params are stored in the adapter's shared fields.
		 */
		public SlidingAnimation(float fromXDelta, float toXDelta,
				float fromXDeltaSV, float toXDeltaSV, float fromXDeltaSV2,
				float toXDeltaSV2, int animationDuration, View v, View v2,
				View v3) {
			this.setDuration(animationDuration);

			this.slideInView = v;
			this.slideOutView = v2;
			this.slideInView2 = v3;

			this.mainViewEndX = toXDelta;
			this.mainViewStartX = fromXDelta;
			slideOutViewLayoutParams = (RelativeLayout.LayoutParams) this.slideOutView
					.getLayoutParams();

			this.sideViewFromX = fromXDeltaSV;
			this.sideViewToX = toXDeltaSV;
			slideInViewLayoutParams = (RelativeLayout.LayoutParams) this.slideInView
					.getLayoutParams();

			// When v3 is null, no params are read for the second view and applyTransformation
			// takes the two-view branch.
			if (this.slideInView2 != null) {

				this.sideView2FromX = fromXDeltaSV2;
				this.sideView2ToX = toXDeltaSV2;
				slideInView2LayoutParams = (RelativeLayout.LayoutParams) this.slideInView2
						.getLayoutParams();
			}
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// Margins change only while time is below 1.0, so the last values written are the ones
			// computed on the final frame before the end.
			if (interpolatedTime < 1.0f) {

				if (this.slideInView2 == null) {
					// The factor (t - 1)^5 + 1 eases out: at t = 0 it is 0, and at t = 0.5 it is 1
					// - 0.03125 = 0.96875, so the views cover about 97 percent of their travel in
					// the first half.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (this.mainViewEndX - this.mainViewStartX)
							* (Math.pow((interpolatedTime - 1), 5) + 1));

					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX
							- (sideViewFromX - sideViewToX) * (Math
							.pow((interpolatedTime - 1), 5) + 1));

					// The outgoing view's left margin is held at the negative end offset on every
					// frame.
					slideOutViewLayoutParams.leftMargin = (int) (-this.mainViewEndX);

					// Editing LayoutParams fields has no effect until a new layout pass, so each
					// moved view requests one.
					slideInView.requestLayout();
					slideOutView.requestLayout();
				}

				else {
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (this.mainViewEndX - this.mainViewStartX)
							* (Math.pow((interpolatedTime - 1), 5) + 1));

					// This is the same interpolation as in the two-view branch, written as start
					// plus (end minus start) times the easing factor.
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX
							+ (sideViewToX - sideViewFromX) * (Math
							.pow((interpolatedTime - 1), 5) + 1));

					slideOutViewLayoutParams.leftMargin = (int) (-this.mainViewEndX);

					// The incoming view's left margin is held at the negative of its end offset.
					slideInViewLayoutParams.leftMargin = (int) (-this.sideViewToX);

					// The second incoming view moves with the same easing factor from its own
					// start offset to its own end offset.
					slideInView2LayoutParams.rightMargin = (int) (sideView2FromX - (sideView2FromX - sideView2ToX)
							* (Math.pow((interpolatedTime - 1), 5) + 1));

					slideInView.requestLayout();
					slideOutView.requestLayout();
					slideInView2.requestLayout();
				}
			}
		}
	}
}
