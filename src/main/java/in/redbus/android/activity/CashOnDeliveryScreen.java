/*
 * Runs the cash-on-delivery step of a booking: the user picks a delivery city and then an area,
 * sees the delivery charge added to the seat fare, and submits a cash-on-delivery request. Journey
 * data and selections live in the shared Model singleton and are mirrored into SharedPreferences:
 * onPause writes them and onResume reads them back. Each network operation reports through a
 * Callback whose onProgress shows the spinner and blocks touches and whose onResult updates the
 * views or raises the error banner. When the device is offline, networkCallType records which call
 * was skipped, and the try-again button replays that call.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.CODData;
import in.redbus.android.data.objects.CityAreaData;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.CodRequestData;
import in.redbus.android.data.objects.HDAreaData;
import in.redbus.android.data.objects.HDCityData;
import in.redbus.android.data.objects.PassengerData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.CodRequestGenerationOperation;
import in.redbus.android.network.FetchHDAreaOperation;
import in.redbus.android.network.FetchHDCityOperation;
import in.redbus.android.network.FetchHDDeliveryChargesOperation;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.ScrollToAnimation;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.CityAreaSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides its own views, the activity reads and writes many Model fields and SharedPreferences
 * keys. Changing a key name here also changes what onResume can restore.
 */
public class CashOnDeliveryScreen extends Activity {
	private RelativeLayout codLayout;
	private RelativeLayout codMainLayout;
	private TextView deliveryChargesText,deliveryCharges,totalFareText;

	private ProgressBar progressBar;
	
	private RelativeLayout noInternetLayout;
	
	private TextView citySelectionText;
	
	private TextView areaSelectionText;
	
	private TextView fareTextView;

	private Button continueButton;

	private Button tryAgain;
	private ImageButton backErrorLayout;
	private ImageButton overFlowButtonErrorLayout;
	
	private SharedPreferences mprefs;

	private ArrayAdapter<String> hdCityAdapter;
	private ArrayAdapter<String> hdAreaAdapter;

	private List<CityAreaData> hdCitiesList;
	private List<CityAreaData> hdAreaList;	

	/**
	 * Records which call was skipped while offline: 0 city list, 1 area list, 2 delivery charges,
	 * 3 cash-on-delivery request. Only the try-again handler reads it, and it is written only on
	 * offline branches.
	 */
	private int networkCallType;
	/**
	 * City id used by the area-list retry. fetchCodArea's offline branch copies Model.codCityId
	 * here, and OnCitySelectListener sets it from the matched city.
	 */
	private String selectedCityId = null;
	private String selectedAreaId = null;
	private Boolean isCitySelected = false;
	private Boolean isAreaSelected = false;

	/**
	 * While true, dispatchTouchEvent swallows every touch. Each callback sets it in onProgress and
	 * clears it in onResult, so a request that never reports back leaves the screen frozen.
	 */
	private boolean stopUserInteractions = false;
	/**
	 * Sum of the selected seats' fares, computed once in onCreate. Delivery charges are added to
	 * it only for display and are never stored back here.
	 */
	private float fare = 0;
	
	private Callback fetchHDCityCallback;

	private Callback fetchHDAreaCallback;

	private Callback fetchHDDeliveryChargesCallback;

	/**
	 * Shared error banner, reused by the validation, fetch-failure, request-failure and
	 * resume-failure paths. Only the message text differs between them.
	 */
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;

	/**
	 * Checked first in onBackPressed, so back dismisses a visible banner before it closes the side
	 * panel or the activity.
	 */
	private boolean isErrorLayoutVisible = false;

	/**
	 * When true, dismissing the banner also finishes the activity. It is set after a failed city,
	 * area or charges fetch and by the resume failure case. It is not set after a failed
	 * cash-on-delivery request, so that banner only hides.
	 */
	private boolean mShouldNavigateBack = false;

	private RelativeLayout mCityAreaSelectionLayout = null;
	private ListView mCityAreaListView = null;
	private RelativeLayout mCodCitySelcetionButton = null;
	private RelativeLayout mCodAreaSelcetionButton = null;

	private TextView mHeaderText = null;
	private EditText mCityAreaSearchText = null;
	/**
	 * True while the city/area side panel is open. sideOverlay taps and onBackPressed act on the
	 * panel only while it is set.
	 */
	private boolean isSideLayoutOpen = false;

	private View tintView;

	/**
	 * These three are assigned by the SlidingAnimation constructor, and applyTransformation
	 * mutates them. Because they sit on the activity rather than on the animation, a newer
	 * SlidingAnimation replaces the params an older one holds.
	 */
	private RelativeLayout.LayoutParams slideOutViewLayoutParams;

	private RelativeLayout.LayoutParams slideInViewLayoutParams;

	private RelativeLayout.LayoutParams slideInView2LayoutParams;

	private View dropShadow;

	private View sideOverlay;
	/**
	 * Stays -1 until a selection button is pressed. After that, 0 means the panel lists cities and
	 * 1 means areas, and updateCityAreaSearch filters the list this value selects.
	 */
	private int mFetchType = -1;
	private Callback codRequestCallback;

	/**
	 * Shared by the open and close slides so both ease out with the same curve.
	 */
	private Interpolator mInterpolator = new DecelerateInterpolator(1.2f);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cod_screen);

		// The screen width is stored in the Model because both slide animations compute their
		// travel distance from it.
		Display display = getWindowManager().getDefaultDisplay();
		Model.getInstance().width = display.getWidth();
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences",
				Context.MODE_PRIVATE);
		
		// Resets every cash-on-delivery selection to empty lists and strings, so a city, area or
		// charge from an earlier visit never shows up on a new screen.
		Model.getInstance().codCityList = new ArrayList<CityAreaData>();
		Model.getInstance().codAreaList = new ArrayList<CityAreaData>();
		
		Model.getInstance().codCity = new String();
		Model.getInstance().codArea = new String();
		Model.getInstance().codCityId = new String();
		Model.getInstance().codAreaId = new String();
		Model.getInstance().hdAreas = new ArrayList<HDAreaData>();
		Model.getInstance().hdCities = new ArrayList<HDCityData>();
		
		Model.getInstance().deliveryCharges = new String();

		// Writes the just-cleared state to preferences at once. Otherwise onResume, which runs
		// right after onCreate, would reload the selections saved by the previous visit's onPause.
		Gson gson = new Gson();
		SharedPreferences.Editor e = mprefs.edit();
		e.putString("PrefCodCity", Model.getInstance().codCity);
		e.putString("PrefCodArea", Model.getInstance().codArea);
		e.putString("PrefCodCityId", Model.getInstance().codCityId);
		e.putString("PrefCodAreaId", Model.getInstance().codAreaId);
		e.putString("PrefCodCityList", gson.toJson(Model.getInstance().codCityList));
		e.putString("PrefCodAreaList", gson.toJson(Model.getInstance().codAreaList));
		e.putString("PrefHDCityList", gson.toJson(Model.getInstance().hdCities));
		e.putString("PrefHDAreaList", gson.toJson(Model.getInstance().hdAreas));
		e.putString("PrefDeliveryCharges", Model.getInstance().deliveryCharges);
		e.commit();
		
		// Reloads journey data from preferences. The fare loop and both request builders below
		// read source, destination, seats and passengers, so these must be in the Model before
		// those run.
		if(mprefs != null){
			gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if(mprefs.getString("PrefSource", "")!="")
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefDestination", "");
			if(mprefs.getString("PrefDestination", "")!="")
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefSelectedSeats", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<SeatData>>(){}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, collectionType);
			}
			json = mprefs.getString("PrefPassengers", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<PassengerData>>(){}.getType();
				Model.getInstance().passengers = gson.fromJson(json, collectionType);
			}
			
		}
		
		mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);

		// Tapping the banner hides it. If the failure left the screen unusable, the tap also
		// finishes the activity.
		mErrorMsgLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false;
				if (mShouldNavigateBack) {
					mShouldNavigateBack = false;
					finish();
				}
			}
		});
		mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);

		// Registers this instance in the Model. navigateToCodCityAreaScreen reaches
		// setSideLayoutOpen through this reference.
		Model.getInstance().cashOnDeliveryCtx = this;

		//boarding point selection screen
		mHeaderText = (TextView) findViewById(R.id.boardingPointSelectionHeaderText);
		mCityAreaSearchText = (EditText) findViewById(R.id.typeOption);
		mCityAreaSelectionLayout = (RelativeLayout) findViewById(R.id.boardingPointSelectionLayout);
		mCityAreaListView = (ListView) findViewById(R.id.boardingPointSelectionList);
		mCodCitySelcetionButton = (RelativeLayout) findViewById(R.id.codCitySelectionButton);
		mCodCitySelcetionButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mCityAreaSearchText.setText("");
				mCityAreaSearchText.setHint(getString(R.string.codCitySelectionHint));
				mHeaderText.setText(getString(R.string.codCitySelectionHeader));
				Model.getInstance().cityAreaSelectionAdapter.setFetchType(0);
				Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
				mFetchType = 0;
				openBoardingPointSelectionScreen();
			}
		});
		// Area counterpart of the city button. It becomes visible only after fetchHDAreaCallback
		// has built an area adapter.
		mCodAreaSelcetionButton = (RelativeLayout) findViewById(R.id.codAreaSelectionButton);
		mCodAreaSelcetionButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mCityAreaSearchText.setText("");
				mCityAreaSearchText.setHint(getString(R.string.codAreaSelectionHint));
				mHeaderText.setText(getString(R.string.codAreaSelectionHeader));
				Model.getInstance().cityAreaSelectionAdapter.setFetchType(1);
				Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
				mFetchType = 1;
				openBoardingPointSelectionScreen();
			}
		});

		tintView = (View) findViewById(R.id.tintView);
		dropShadow = (View) findViewById(R.id.dropShadow);
		sideOverlay = (View) findViewById(R.id.sideOverlay);
		// The overlay covers the slid-away main layout while the panel is open. Tapping it hides
		// the keyboard and slides the panel closed. getCurrentFocus must be non-null here.
		sideOverlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isSideLayoutOpen) {
					InputMethodManager mgr = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					if (mFetchType == 0)
						navigateToCodCityAreaScreen(v.getContext());
					if (mFetchType == 1)
						navigateToCodCityAreaScreen(v.getContext());
				}
			}
		});


		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUp(CashOnDeliveryScreen.this, getWindow()
						.getDecorView().findViewById(android.R.id.content));
			}
		});


		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.title_activity_cod_screen);
		
		TextView subTitle = (TextView) findViewById(R.id.subTitle);
		subTitle.setTypeface(Utils.getLight(this));		
		subTitle.setText(R.string.subtitle_activity_cod_screen);
		
		fareTextView = (TextView) findViewById(R.id.totalFare);
		
		// Sums the fares of every selected seat. For example, seats at 450 and 500 give fare
		// 950.0, displayed as the rupee string followed by "950.0" through float-to-string
		// concatenation.
		for(int i=0;i<Model.getInstance().selectedSeats.size();i++){
			fare+=Model.getInstance().selectedSeats.get(i).getFare();
		}
		
		fareTextView.setText(getResources().getString(R.string.rupees) + fare);
		codLayout = (RelativeLayout) findViewById(R.id.cashOnDeliveryLayout);
		codMainLayout = (RelativeLayout) findViewById(R.id.codMainLayout);
		citySelectionText = (TextView) findViewById(R.id.codCitySelectionText);
		areaSelectionText = (TextView) findViewById(R.id.codAreaSelectionText);
		deliveryChargesText = (TextView) findViewById(R.id.deliveryChargesText);
		deliveryCharges=(TextView) findViewById(R.id.deliveryCharges);
		continueButton = (Button) findViewById(R.id.continueButton);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);
		
		totalFareText = (TextView) findViewById(R.id.totalFareText);
		
		deliveryChargesText.setTypeface(Utils.getLight(this));
		
		// On each keystroke the hint-style text is switched to the typed style or back, and then
		// the visible list is filtered.
		mCityAreaSearchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if(s.length()!=0)
				{
					mCityAreaSearchText.setTextColor(android.graphics.Color.parseColor("#333333"));
					mCityAreaSearchText.setTypeface(Utils.getMedium(CashOnDeliveryScreen.this));
					mCityAreaSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				else
				{
					mCityAreaSearchText.setTextColor(android.graphics.Color.parseColor("#888888"));
					mCityAreaSearchText.setTypeface(Typeface.DEFAULT);
					mCityAreaSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

				}
				
				updateCityAreaSearch();

			}
		});
		
		hdCitiesList = new ArrayList<CityAreaData>();

		// Handles the city-list fetch. On success it converts each HDCityData in the Model into a
		// CityAreaData with a parsed integer id; Integer.parseInt throws if an id is not numeric.
		// The Model's codCityList then refers to the same list object as hdCitiesList, so clearing
		// one clears the other.
		fetchHDCityCallback = new Callback() {

			@Override
			public void onResult(Boolean result) {
				if(result)
				{
					progressBar.setVisibility(View.INVISIBLE);
					stopUserInteractions = false;
					hdCitiesList.clear();
					for(int i = 0; i < Model.getInstance().hdCities.size();i++){
						CityAreaData tempCity = new CityAreaData();
						tempCity.setName(Model.getInstance().hdCities.get(i).getCityName());
						tempCity.setId(Integer.parseInt(Model.getInstance().hdCities.get(i).getCityId()));
						hdCitiesList.add(tempCity);
					}
					Model.getInstance().codCityList =  (ArrayList<CityAreaData>) hdCitiesList;
					
					Gson gson = new Gson();
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefCodCityList", gson.toJson(Model.getInstance().codCityList));
					e.putString("PrefHDCityList", gson.toJson(Model.getInstance().hdCities));
					e.commit();
					
					// A new adapter is built for the city list (type 0) and attached. The city
					// selection button and its label become visible only at this point.
					Model.getInstance().cityAreaSelectionAdapter = new CityAreaSelectionAdapter(CashOnDeliveryScreen.this, R.layout.cod_city_area_adapter_row, 0);
					mCityAreaListView.setAdapter(Model.getInstance().cityAreaSelectionAdapter);
					Model.getInstance().cityAreaSelectionAdapter.setFetchType(0);
					Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
					mCityAreaSearchText.setHint(getString(R.string.codCitySelectionHint));
					
					((TextView)findViewById(R.id.codCitySelectionText)).setVisibility(View.VISIBLE);
					((RelativeLayout)findViewById(R.id.codCitySelectionButton)).setVisibility(View.VISIBLE);
				}
				 else
				 {
					 // ConstantResources.ERROR_ID picks the message. Any other value leaves the
					 // banner showing whatever text it last held.
					 switch (ConstantResources.ERROR_ID) {
					case 1:
						mErrorMsgView.setText(getString(R.string.error_socket_ex));
						break;
					case 2:
						mErrorMsgView.setText(getString(R.string.error_connection_ex));
						break;
					case 3:
						mErrorMsgView.setText(getString(R.string.error_unknown_ex));
						break;
					default:
					}	
					if (progressBar.getVisibility() == View.VISIBLE)
						progressBar.setVisibility(View.GONE);
					stopUserInteractions = false;
					mErrorMsgLayout.setLayoutAnimation(Utils
							.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
					mErrorMsgLayout.bringToFront();
					mErrorMsgLayout.setClickable(true);
					// Without a city list the screen cannot continue, so dismissing this banner
					// closes the activity.
					mShouldNavigateBack = true;
				 }
			}

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.bringToFront();
				stopUserInteractions=true;
			}
		};
		
		hdAreaList = new ArrayList<CityAreaData>();

		// Handles the area-list fetch. It mirrors the city callback: it converts HDAreaData to
		// CityAreaData, makes the Model's codAreaList share hdAreaList's object, persists both
		// lists, and attaches a new type-1 adapter before showing the area button.
		fetchHDAreaCallback = new Callback() {

			@Override
			public void onResult(Boolean result) {
                       if(result)
                       {
                    	progressBar.setVisibility(View.INVISIBLE);
   					    stopUserInteractions=false;
   					    hdAreaList.clear();
   					    for(int i = 0; i < Model.getInstance().hdAreas.size();i++){
   						CityAreaData tempCity = new CityAreaData();
   						tempCity.setName(Model.getInstance().hdAreas.get(i).getAreaName());
   						tempCity.setId(Integer.parseInt(Model.getInstance().hdAreas.get(i).getAreaId()));
   						hdAreaList.add(tempCity);
					}
   					
   					Model.getInstance().codAreaList =  (ArrayList<CityAreaData>) hdAreaList;

					Gson gson = new Gson();
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefCodAreaList", gson.toJson(Model.getInstance().codAreaList));
					e.putString("PrefHDAreaList", gson.toJson(Model.getInstance().hdAreas));
					e.commit();
					
					Model.getInstance().cityAreaSelectionAdapter = new CityAreaSelectionAdapter(CashOnDeliveryScreen.this, R.layout.cod_city_area_adapter_row, 1);
					mCityAreaListView.setAdapter(Model.getInstance().cityAreaSelectionAdapter);
					Model.getInstance().cityAreaSelectionAdapter.setFetchType(1);
					Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
					mHeaderText.setText(getString(R.string.codAreaSelectionHeader));
					
					mCityAreaSearchText.setHint(getString(R.string.codAreaSelectionHint));
					
					((TextView)findViewById(R.id.codAreaSelectionText)).setVisibility(View.VISIBLE);
   					((RelativeLayout)findViewById(R.id.codAreaSelectionButton)).setVisibility(View.VISIBLE);
                       }
				 else
				 {
					 switch (ConstantResources.ERROR_ID) {
					case 1:
						mErrorMsgView.setText(getString(R.string.error_socket_ex));
						break;
					case 2:
						mErrorMsgView.setText(getString(R.string.error_connection_ex));
						break;
					case 3:
						mErrorMsgView.setText(getString(R.string.error_unknown_ex));
						break;
					default:
					}
					// Unlike the city and charges callbacks, this failure branch clears
					// stopUserInteractions only inside the progress-visible check.
					if (progressBar.getVisibility() == View.VISIBLE) {
						progressBar.setVisibility(View.INVISIBLE);
						stopUserInteractions = false;
					}
					mErrorMsgLayout.setLayoutAnimation(Utils
							.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
					mErrorMsgLayout.bringToFront();
					mErrorMsgLayout.setClickable(true);
					mShouldNavigateBack = true;
				 }
			}

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.bringToFront();
			    stopUserInteractions=true;
			}
										
		};	
		
		// Handles the delivery-charge fetch. On success it shows the charge and the new total. The
		// charge string saved here is the Gson JSON encoding of the Model string, while onPause
		// saves the raw string under the same key.
		fetchHDDeliveryChargesCallback = new Callback() {
            
			@Override
			public void onResult(Boolean result) {
				if(result)
				{
					progressBar.setVisibility(View.INVISIBLE);
                    stopUserInteractions = false;
                    
                    Gson gson = new Gson();
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefDeliveryCharges", gson.toJson(Model.getInstance().deliveryCharges));
					e.commit();
					
                    deliveryChargesText.setVisibility(View.VISIBLE);
                    deliveryCharges.setText(getResources().getString(R.string.rupees) + Model.getInstance().deliveryCharges);
                    // Float.parseFloat throws if the charge text is not numeric. For example, fare
                    // 950.0 with a charge of "50" shows the rupee string followed by "1000.0".
                    float updatedFare = fare + Float.parseFloat(Model.getInstance().deliveryCharges);
			        fareTextView.setText(getResources().getString(R.string.rupees) + updatedFare);
			        
			        deliveryCharges.setVisibility(View.VISIBLE);
			        fareTextView.setVisibility(View.VISIBLE);
			        totalFareText.setVisibility(View.VISIBLE);
				}
				else {
					switch (ConstantResources.ERROR_ID) {
					case 1:
						mErrorMsgView.setText(getString(R.string.error_socket_ex));
						break;
					case 2:
						mErrorMsgView.setText(getString(R.string.error_connection_ex));
						break;
					case 3:
						mErrorMsgView.setText(getString(R.string.error_unknown_ex));
						break;
					default:
					}
					if (progressBar.getVisibility() == View.VISIBLE) 
						progressBar.setVisibility(View.INVISIBLE);
					stopUserInteractions = false;
					mErrorMsgLayout.setLayoutAnimation(Utils
							.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
					mErrorMsgLayout.bringToFront();
					mErrorMsgLayout.setClickable(true);
					mShouldNavigateBack = true;
				}
			}

			@Override
			public void onProgress() {
						progressBar.setVisibility(View.VISIBLE);
						progressBar.bringToFront();
			
						stopUserInteractions = true;
			}
		};
		
		Model.getInstance().hdAreas = new ArrayList<HDAreaData>();
		
		backErrorLayout = (ImageButton)findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton)findViewById(R.id.overflowButtonErrorLayout);
		tryAgain = (Button) findViewById(R.id.pleaseTryAgainButton);
		backErrorLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});

		overFlowButtonErrorLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUpInternetError(CashOnDeliveryScreen.this,
						getWindow().getDecorView().findViewById(
								android.R.id.content));
			}
		});
		
        // Replays the call that networkCallType records. Type 1 uses the saved selectedCityId,
        // while type 2 reads the city and area ids from the Model. All four types require a live
        // network at the moment of the tap.
        tryAgain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utils.isNetworkAvailable(CashOnDeliveryScreen.this)) {
					codMainLayout.setVisibility(View.VISIBLE);
					codLayout.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.INVISIBLE);
					if(networkCallType == 0){
						FetchHDCityOperation fetchCityOperation = new FetchHDCityOperation(
								fetchHDCityCallback);
						fetchCityOperation.execute("");
					}
					else if(networkCallType == 1){
						FetchHDAreaOperation fetchHDAreaOperation = new FetchHDAreaOperation(
								fetchHDAreaCallback, selectedCityId);
						fetchHDAreaOperation.execute("");
					}
					else if(networkCallType == 2){
						FetchHDDeliveryChargesOperation fetchHDDeliveryChargesOperation = new FetchHDDeliveryChargesOperation(
								fetchHDDeliveryChargesCallback, Model.getInstance().codCityId,Model.getInstance().codAreaId,(""+(Model.getInstance().source.getCityId())), (""+(Model.getInstance().destination.getCityId())),Model.getInstance().passengers.get(0).getEmail(),Model.getInstance().passengers.get(0).getMobile(),Model.getInstance().passengers.size());
						fetchHDDeliveryChargesOperation.execute("");
					}
					else if(networkCallType == 3){
						// Builds the same request as the continue button. Each passenger field
						// comes from the first passenger, and every field except the address is
						// read without a null check.
						CodRequestData codRequestData = new CodRequestData(); 
						if (Model.getInstance().passengers.get(0).getFullAddress() != null) {
							codRequestData.setAddress(Model.getInstance().passengers.get(0).getFullAddress());
						} else {
							codRequestData.setAddress("");
						}

						codRequestData.setAge("" + Model.getInstance().passengers.get(0).getAge());
						codRequestData.setBpId((""+Model.getInstance().selectedBoardingPoint.getBoardingPointId()));
						codRequestData.setBusType(Model.getInstance().selectedBus.getBusType());
						codRequestData.setCityId(Model.getInstance().codCityId);
						codRequestData.setContactNo(Model.getInstance().passengers.get(0).getMobile());
						codRequestData.setDestinationId(""+(Model.getInstance().destination.getCityId()));
						codRequestData.setSourceId(""+(Model.getInstance().source.getCityId()));
						codRequestData.setEmailId(Model.getInstance().passengers.get(0).getEmail());
						codRequestData.setFullName(Model.getInstance().passengers.get(0).getFullName());
						codRequestData.setRouteId(""+Model.getInstance().selectedBus.getRouteId());
						codRequestData.setTitle(Model.getInstance().passengers.get(0).getTitle());
						codRequestData.setTravelDate(Model.getInstance().dateOfJourney.getDateOfJourney(2));
						codRequestData.setTravelsName(Model.getInstance().selectedBus.getTravels());
						float totalFare = 0;
						String seatNo = null;
						// Joins seat ids with commas and sums their fares. For example, ids "A1"
						// and "B2" at 450 and 500 give "A1,B2" and "950.0". The total sent
						// excludes the delivery charge. If no seats are selected, seatNo stays
						// null.
						for(int i=0; i< Model.getInstance().selectedSeats.size(); i++) {
							totalFare += Model.getInstance().selectedSeats.get(i).getFare();
							if(seatNo == null){
								seatNo = Model.getInstance().selectedSeats.get(i).getId();
							}
							else{
								seatNo = String.valueOf(seatNo);
								seatNo += ",";
								seatNo += Model.getInstance().selectedSeats.get(i).getId();
							}				
						}
						codRequestData.setSeatNos(seatNo);
						codRequestData.setTotalFare(""+totalFare);
						CodRequestGenerationOperation codRequestGenerationOperation = new CodRequestGenerationOperation(
								codRequestCallback, codRequestData);
						codRequestGenerationOperation.execute("");
					}
				} else {
					// Only a toast appears here. networkCallType keeps its value, so the next tap
					// retries the same call.
					Toast.makeText(
							CashOnDeliveryScreen.this,
							"Oops! You still don't seem to have an active internet connection.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        // The city list is the first fetch. Everything else on the screen depends on it, so it
        // starts during onCreate.
        if (Utils.isNetworkAvailable(this)) {
			FetchHDCityOperation fetchCityOperation = new FetchHDCityOperation(
					fetchHDCityCallback);
			fetchCityOperation.execute("");
		} else {
			networkCallType = 0;
			codMainLayout.setVisibility(View.INVISIBLE);
			noInternetLayout.setVisibility(View.VISIBLE);
		}
        
        // Only the continue and try-again (type 3) paths use this callback, and both can run only
        // after onCreate returns. A failed request hides the progress bar and shows the failure
        // banner.
        codRequestCallback = new Callback() {

			@Override
			public void onResult(Boolean result) {
				progressBar.setVisibility(View.GONE);
				stopUserInteractions = false;
				if (result) {
					SharedPreferences.Editor e = mprefs.edit();
					e.putString("PrefCodReferenceNo", Model.getInstance().codReferenceNo);
					e.commit();
					navigateToCodConfirmationScreen();
				} else {
					mErrorMsgView.setText(getString(R.string.error_cod_fail));
					mErrorMsgLayout.setLayoutAnimation(Utils
							.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
					mErrorMsgLayout.bringToFront();
					mErrorMsgLayout.setClickable(true);
				}
			}

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				stopUserInteractions = true;
			}
		};

		// Validates that both a city and an area name are set in the Model before building the
		// cash-on-delivery request. An offline tap is parked as retry type 3.
		continueButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
								
				if(TextUtils.isEmpty(Model.getInstance().codCity) || TextUtils.isEmpty(Model.getInstance().codArea)){
					// Numbers only the missing fields. With both names empty, the message gets "1.
					// Please select a city name." and "2. Please select an area name."; with only
					// the area empty, it gets just "1. Please select an area name.".
					int errorCount = 0;
					StringBuilder errorMsg=new StringBuilder();
					errorMsg.append(getString(R.string.Opps_msg));
					
					if(TextUtils.isEmpty(Model.getInstance().codCity))
					{
						errorMsg.append("\n"+(++errorCount)+". Please select a city name.");
					}
					
					if(TextUtils.isEmpty(Model.getInstance().codArea))
					{
						errorMsg.append("\n"+(++errorCount)+". Please select an area name.");
					}
					
					mErrorMsgView.setText(errorMsg.toString());
					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true;
				}
				
				else{
					// Stores the chosen ids before the network check, so codDetails is set even
					// when the request is deferred.
					Model.getInstance().codDetails = new CODData();
					Model.getInstance().codDetails.setAreaID(Model.getInstance().codAreaId);
					Model.getInstance().codDetails.setCityId(Model.getInstance().codCityId);
					if (Utils.isNetworkAvailable(CashOnDeliveryScreen.this)) {
						CodRequestData codRequestData = new CodRequestData(); 
						if (Model.getInstance().passengers.get(0).getFullAddress() != null) {
							codRequestData.setAddress(Model.getInstance().passengers.get(0).getFullAddress());
						} else {
							codRequestData.setAddress("");
						}

						codRequestData.setAge("" + Model.getInstance().passengers.get(0).getAge());
						codRequestData.setBpId((""+Model.getInstance().selectedBoardingPoint.getBoardingPointId()));
						codRequestData.setBusType(Model.getInstance().selectedBus.getBusType());
						codRequestData.setCityId(Model.getInstance().codCityId);
						codRequestData.setContactNo(Model.getInstance().passengers.get(0).getMobile());
						codRequestData.setDestinationId(""+(Model.getInstance().destination.getCityId()));
						codRequestData.setSourceId(""+(Model.getInstance().source.getCityId()));
						codRequestData.setEmailId(Model.getInstance().passengers.get(0).getEmail());
						codRequestData.setFullName(Model.getInstance().passengers.get(0).getFullName());
						codRequestData.setRouteId(""+Model.getInstance().selectedBus.getRouteId());
						codRequestData.setTitle(Model.getInstance().passengers.get(0).getTitle());
						codRequestData.setTravelDate(Model.getInstance().dateOfJourney.getDateOfJourney(2));
						codRequestData.setTravelsName(Model.getInstance().selectedBus.getTravels());
						float totalFare = 0;
						String seatNo = null;
						for(int i=0; i< Model.getInstance().selectedSeats.size(); i++) {
							totalFare += Model.getInstance().selectedSeats.get(i).getFare();
							if(seatNo == null){
								seatNo = Model.getInstance().selectedSeats.get(i).getId();
							}
							else{
								seatNo = String.valueOf(seatNo);
								seatNo += ",";
								seatNo += Model.getInstance().selectedSeats.get(i).getId();
							}				
						}
						codRequestData.setSeatNos(seatNo);
						codRequestData.setTotalFare(""+totalFare);
						CodRequestGenerationOperation codRequestGenerationOperation = new CodRequestGenerationOperation(
								codRequestCallback, codRequestData);
						codRequestGenerationOperation.execute("");
					} else {
						// This offline path hides codLayout with GONE, whereas the fetch paths
						// hide codMainLayout with INVISIBLE. The try-again handler makes both
						// visible again.
						networkCallType = 3;
						codLayout.setVisibility(View.GONE);
						noInternetLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A Model flag set outside this activity makes resuming show the failure banner. It also
		// arms mShouldNavigateBack, so dismissing the banner closes the screen.
		if (Model.getInstance().isFailureCase) {
			mErrorMsgView.setText(getString(R.string.error_cod_fail));
			mErrorMsgLayout.setLayoutAnimation(Utils
					.setLayoutAnim_slidedown());
			mErrorMsgLayout.setVisibility(View.VISIBLE);
			isErrorLayoutVisible = true;
			mErrorMsgLayout.bringToFront();
			mShouldNavigateBack = true;
		}
		
		// Restores journey data, selections, lists and charges from preferences. On the first
		// start these are the values onCreate just wrote, so each key is reloaded with its cleared
		// or current content.
		if(mprefs != null){
			Gson gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			if(mprefs.getString("PrefSource", "")!="")
				Model.getInstance().source = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefDestination", "");
			if(mprefs.getString("PrefDestination", "")!="")
				Model.getInstance().destination = gson.fromJson(json, CityData.class);
			json = mprefs.getString("PrefSelectedSeats", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<SeatData>>(){}.getType();
				Model.getInstance().selectedSeats = gson.fromJson(json, collectionType);
			}
			json = mprefs.getString("PrefPassengers", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<PassengerData>>(){}.getType();
				Model.getInstance().passengers = gson.fromJson(json, collectionType);	
			}

			if(mprefs.getString("PrefCodArea", "")!="")
				Model.getInstance().codArea = mprefs.getString("PrefCodArea", "");
			if(mprefs.getString("PrefCodCity", "")!="")
				Model.getInstance().codCity = mprefs.getString("PrefCodCity", "");
			if(mprefs.getString("PrefCodCityId", "")!="")
			    Model.getInstance().codCityId = mprefs.getString("PrefCodCityId", "");
			if(mprefs.getString("PrefCodAreaId", "")!="")
				Model.getInstance().codAreaId = mprefs.getString("PrefCodAreaId", "");
			
			
			json = mprefs.getString("PrefHDAreaList", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<HDAreaData>>(){}.getType();
				Model.getInstance().hdAreas = gson.fromJson(json, collectionType);
			}

			json = mprefs.getString("PrefHDCityList", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<HDCityData>>(){}.getType();
				Model.getInstance().hdCities = gson.fromJson(json, collectionType);
			}
			
			json = mprefs.getString("PrefCodAreaList", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<CityAreaData>>(){}.getType();
				Model.getInstance().codAreaList = gson.fromJson(json, collectionType);
			}


			json = mprefs.getString("PrefCodCityList", "");
			if(json!=""){
				java.lang.reflect.Type collectionType = new TypeToken<List<CityAreaData>>(){}.getType();
				Model.getInstance().codCityList = gson.fromJson(json, collectionType);
			}
			
			// The restored flags go into the Model's fields, not into this activity's
			// isCitySelected and isAreaSelected.
			Model.getInstance().isCitySelected = mprefs.getBoolean("PrefIsCitySelected", false);
			Model.getInstance().isAreaSelected = mprefs.getBoolean("PrefIsAreaSelected", false);
			
			if(mprefs.getString("PrefDeliveryCharges", "")!="")
				Model.getInstance().deliveryCharges = mprefs.getString("PrefDeliveryCharges", "");
			
		}
	}

	/**
	 * Rebuilds the visible city or area list from the full HD list in the Model, keeping entries
	 * whose upper-cased name contains the upper-cased query. For example, "ban" matches
	 * "Bangalore", and an empty query keeps every entry because contains("") is true. Each kept
	 * entry carries its isSelected flag across, and the adapter is notified inside the loop after
	 * each checked item.
	 */
	private void updateCityAreaSearch() {
		if(mCityAreaSearchText.getText().toString()!=null){
			if (mFetchType == 0){
				Model.getInstance().codCityList.clear();
				for(int i=0;i<Model.getInstance().hdCities.size();i++){
					if((Model.getInstance().hdCities.get(i).getCityName().toUpperCase()).contains(mCityAreaSearchText.getText().toString().toUpperCase())){
						CityAreaData cityAreaData = new CityAreaData();
						cityAreaData.setId(Integer.parseInt(Model.getInstance().hdCities.get(i).getCityId()));
						cityAreaData.setName(Model.getInstance().hdCities.get(i).getCityName());						
						cityAreaData.setIsSelected(Model.getInstance().hdCities.get(i).isSelected);
						Model.getInstance().codCityList.add(cityAreaData);
					}
					Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
				}				
			}else{
				Model.getInstance().codAreaList.clear();
				for(int i=0;i<Model.getInstance().hdAreas.size();i++){
					if((Model.getInstance().hdAreas.get(i).getAreaName().toUpperCase()).contains(mCityAreaSearchText.getText().toString().toUpperCase())){
						CityAreaData cityAreaData = new CityAreaData();
						cityAreaData.setId(Integer.parseInt(Model.getInstance().hdAreas.get(i).getAreaId()));
						cityAreaData.setName(Model.getInstance().hdAreas.get(i).getAreaName());
						cityAreaData.setIsSelected(Model.getInstance().hdAreas.get(i).isSelected);
						Model.getInstance().codAreaList.add(cityAreaData);
					}
					Model.getInstance().cityAreaSelectionAdapter.notifyDataSetChanged();
				}
			}
		}		
	}

	/**
	 * Public entry point for fetching the delivery charge. It uses the city and area ids already
	 * stored in the Model, plus the first passenger's email and mobile and the passenger count.
	 * Offline, the fetch becomes retry type 2.
	 */
	public void fetchCodCharges(){
		if (Utils.isNetworkAvailable(this)) {
			Callback callback = fetchHDDeliveryChargesCallback;
			FetchHDDeliveryChargesOperation fetchHDDeliveryChargesOperation = new FetchHDDeliveryChargesOperation(
					callback, Model.getInstance().codCityId,Model.getInstance().codAreaId,(""+(Model.getInstance().source.getCityId())), (""+(Model.getInstance().destination.getCityId())),Model.getInstance().passengers.get(0).getEmail(),Model.getInstance().passengers.get(0).getMobile(),Model.getInstance().passengers.size());
			fetchHDDeliveryChargesOperation.execute("");
		} else {
			networkCallType = 2;
			codMainLayout.setVisibility(View.INVISIBLE);
			noInternetLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Public entry point for fetching the area list of Model.codCityId. Offline, it copies that id
	 * into selectedCityId because the type-1 retry reads it from there.
	 */
	public void fetchCodArea(){
		if(Utils.isNetworkAvailable(this))
		{
			Callback callback = fetchHDAreaCallback;
			FetchHDAreaOperation fetchHDAreaOperation = new FetchHDAreaOperation(
					callback, Model.getInstance().codCityId);
			fetchHDAreaOperation.execute("");
		}
		else {
			selectedCityId = Model.getInstance().codCityId;
			networkCallType = 1;
			codMainLayout.setVisibility(View.INVISIBLE);
			noInternetLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returning true marks each touch as consumed before any child view sees it. Key events such
	 * as back are not routed through here.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopUserInteractions) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The confirmation screen follows a successful request. The reference number saved just before
	 * lets that screen read it from preferences.
	 */
	private void navigateToCodConfirmationScreen() {
		Intent intent = new Intent(this, CodConfirmationScreen.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/**
	 * Marks the panel open, then shows and slides the selection layout using a ScrollToAnimation
	 * built from codMainLayout and a distance of the screen width minus 45 dp. setFillAfter keeps
	 * the final position.
	 */
	private void openBoardingPointSelectionScreen() {
		isSideLayoutOpen = true;

		codMainLayout.clearAnimation();
		ScrollToAnimation open = new ScrollToAnimation(codMainLayout, 0,
				-(Model.getInstance().width - Utils.dpToPx(45, this)),
				mInterpolator);
		open.setFillAfter(true);
		open.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// The tap-to-close overlay appears only once the slide ends, so a tap during the
				// slide cannot start the close animation.
				sideOverlay.setVisibility(View.VISIBLE);
				sideOverlay.bringToFront();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
		mCityAreaSelectionLayout.setVisibility(View.VISIBLE);
		mCityAreaSelectionLayout.bringToFront();
		mCityAreaSelectionLayout.startAnimation(open);
		dropShadow.setVisibility(View.VISIBLE);
		dropShadow.bringToFront();
	}

	/**
	 * Closes the side panel by running the reverse ScrollToAnimation on the main layout and hiding
	 * the panel, shadow and overlay. Views are looked up through ctx cast to Activity, so ctx must
	 * be this activity or a context that resolves to it.
	 */
	private void navigateToCodCityAreaScreen(final Context ctx) {
		
		Model.getInstance().cashOnDeliveryCtx.setSideLayoutOpen(false);

		RelativeLayout codMainLayout = (RelativeLayout) ((Activity) ctx)
				.findViewById(R.id.codMainLayout);
		RelativeLayout rl2 = (RelativeLayout) ((Activity) ctx)
				.findViewById(R.id.boardingPointSelectionLayout);
		rl2.setVisibility(View.GONE);
		codMainLayout.clearAnimation();
		ScrollToAnimation close = new ScrollToAnimation(codMainLayout,
				-(Model.getInstance().width - Utils.dpToPx(45, this)), 0,
				mInterpolator);
		close.setFillAfter(true);
		RelativeLayout rl = (RelativeLayout) ((Activity) ctx)
				.findViewById(R.id.codMainLayout);
		rl.startAnimation(close);

		rl.bringToFront();

		rl2.setVisibility(View.GONE);

		View dropShadow = ((Activity) ctx).findViewById(R.id.dropShadow);

		dropShadow.setVisibility(View.GONE);
		
		View sideOverlay = ((Activity) ctx).findViewById(R.id.sideOverlay);

		sideOverlay.setVisibility(View.GONE);
	}

	/**
	 * Back acts in priority order: it first dismisses a visible banner (finishing if that banner
	 * requires it), then closes an open side panel, and only otherwise leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		
		if (isErrorLayoutVisible) {
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
			if (mShouldNavigateBack) {
				mShouldNavigateBack = false;
				finish();
			}
		} else if (isSideLayoutOpen) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			navigateToCodCityAreaScreen(this);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Called through the Model's stored reference when the panel closes, so that onBackPressed and
	 * the overlay stop treating the panel as open.
	 */
	public void setSideLayoutOpen(boolean state) {

		isSideLayoutOpen = state;

	}

	/**
	 * Spinner-style listener that maps a selected city name to its id by exact match. The first
	 * HDCityData with that name wins. Old areas are cleared before the new city's areas are
	 * fetched, so the previous city's areas are never shown.
	 */
	private class OnCitySelectListener implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			String selectedCity = parent.getItemAtPosition(position)
					.toString();
			HDCityData tempHDCity=null;
			boolean found = false;
			for(int i=0;i<Model.getInstance().hdCities.size();i++)
			{
				tempHDCity = Model.getInstance().hdCities.get(i);
				if (selectedCity.equals(tempHDCity.getCityName())) {
					selectedCityId = tempHDCity.getCityId();
					found = true;
					break;
				}
				else {
					isCitySelected = false;
				}
			}
			// nothing further happens when the selected name is not a known city
			if (!found)
				return;
			if(Model.getInstance().hdAreas.size()>0)
			{
				Model.getInstance().hdAreas.clear();
				hdAreaList.clear();
			}
			
			isCitySelected = true;
			
			if(Utils.isNetworkAvailable(CashOnDeliveryScreen.this))
			{
				FetchHDAreaOperation fetchHDAreaOperation = new FetchHDAreaOperation(
						fetchHDAreaCallback, selectedCityId);
				fetchHDAreaOperation.execute("");
			}
		 else {
				networkCallType = 1;
				codLayout.setVisibility(View.INVISIBLE);
				noInternetLayout.setVisibility(View.VISIBLE);
			}			
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	/**
	 * Maps a selected area name to its id by exact match and then requests the delivery charge for
	 * the current selectedCityId and this area. isAreaSelected becomes true even when the fetch is
	 * deferred for lack of network.
	 */
	private class OnAreaSelectListener implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			String selectedArea = parent.getItemAtPosition(position)
					.toString();
			HDAreaData tempHDArea=null;
			boolean found = false;
			for(int i=0;i<Model.getInstance().hdAreas.size();i++)
			{
			    tempHDArea = Model.getInstance().hdAreas.get(i);
				if (selectedArea.equals(tempHDArea.getAreaName())) {			
					found = true;
					break;			
				}
				else {					
					isAreaSelected = false;
				}
			}
			// nothing further happens when the selected name is not a known area
			if (!found)
				return;
			selectedAreaId = tempHDArea.getAreaId();
			
			if (Utils.isNetworkAvailable(CashOnDeliveryScreen.this)) {
				 Callback callback = fetchHDDeliveryChargesCallback;
				 FetchHDDeliveryChargesOperation fetchHDDeliveryChargesOperation = new FetchHDDeliveryChargesOperation(
					 callback, selectedCityId, selectedAreaId, ("" + (Model.getInstance().source.getCityId())), ("" + (Model.getInstance().destination.getCityId())), Model.getInstance().passengers.get(0).getEmail(), Model.getInstance().passengers.get(0).getMobile(), Model.getInstance().passengers.size());
				 fetchHDDeliveryChargesOperation.execute("");
			 } else {
				 networkCallType = 2;
				 codLayout.setVisibility(View.INVISIBLE);
				 noInternetLayout.setVisibility(View.VISIBLE);
			 }
			isAreaSelected = true;		
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}
	
	/**
	 * Slides up to three views by rewriting their RelativeLayout margins on each frame rather than
	 * by transforming them. The constructor stores the views and their layout params, and requires
	 * the first two views to have RelativeLayout params.
	 */
	private class SlidingAnimation extends Animation {

		private View slideOutView;
		private View slideInView;
		private View slideInView2;

		private float mainViewStartX;
		private float mainViewEndX;

		private float sideViewFromX;
		private float sideViewToX;

		private float sideView2FromX;
		private float sideView2ToX;

		public SlidingAnimation(float fromX, float toX, float sideViewFromX,
				float sideViewToX, float sideView2FromX, float sideView2ToX,
				int duration, View slideInView, View slideOutView,
				View slideInView2) {
			setDuration(duration);
			this.slideInView = slideInView;
			this.slideOutView = slideOutView;
			this.slideInView2 = slideInView2;
			mainViewEndX = toX;
			mainViewStartX = fromX;
			slideOutViewLayoutParams = (RelativeLayout.LayoutParams) slideOutView
					.getLayoutParams();
			this.sideViewFromX = sideViewFromX;
			this.sideViewToX = sideViewToX;
			slideInViewLayoutParams = (RelativeLayout.LayoutParams) slideInView
					.getLayoutParams();

			if (slideInView2 != null) {
				this.sideView2FromX = sideView2FromX;
				this.sideView2ToX = sideView2ToX;
				slideInView2LayoutParams = (RelativeLayout.LayoutParams) slideInView2
						.getLayoutParams();
			}

		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// Progress follows 1 + (t − 1)^5, which is 0 at t = 0, 0.96875 at t = 0.5 and 1 at t =
			// 1. So from 0 to 300 the margin reaches 290 halfway through. No margins are written
			// at t = 1, so the last frame drawn is the final position.
			if (interpolatedTime < 1.0f) {

				if (slideInView2 == null) {
					// With only two views, the outgoing view's right margin moves from the start
					// to the end offset while the incoming view's moves from sideViewFromX to
					// sideViewToX. The outgoing left margin is pinned to the negated end offset on
					// every frame.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + ((mainViewEndX - mainViewStartX) * (1.0 + Math
							.pow(interpolatedTime - 1.0f, 5.0))));
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX - ((sideViewFromX - sideViewToX) * (1.0 + Math
							.pow(interpolatedTime - 1.0f, 5.0))));
					slideOutViewLayoutParams.leftMargin = (int) (-mainViewEndX);
					slideInView.requestLayout();
					slideOutView.requestLayout();
				} else {
					// With a third view, the incoming view's left margin is also pinned to the
					// negated target offset, and the third view's right margin moves from
					// sideView2FromX to sideView2ToX.
					slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + ((mainViewEndX - mainViewStartX) * (1.0 + Math
							.pow(interpolatedTime - 1.0f, 5.0))));
					slideInViewLayoutParams.rightMargin = (int) (sideViewFromX + ((sideViewToX - sideViewFromX) * (1.0 + Math
							.pow(interpolatedTime - 1.0f, 5.0))));
					slideOutViewLayoutParams.leftMargin = (int) (-mainViewEndX);
					slideInViewLayoutParams.leftMargin = (int) (-sideViewToX);
					slideInView2LayoutParams.rightMargin = (int) (sideView2FromX - ((sideView2FromX - sideView2ToX) * (1.0 + Math
							.pow(interpolatedTime - 1.0f, 5.0))));
					slideInView.requestLayout();
					slideOutView.requestLayout();
					slideInView2.requestLayout();
				}
			}
		}
	}

	/**
	 * Saves all journey data, lists, selections, flags and the charge to preferences, so onResume
	 * can rebuild the Model if the process is killed while the user is away.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences.Editor e = mprefs.edit();
		Gson gson = new Gson();
		e.putString("PrefSource", gson.toJson(Model.getInstance().source));
		e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
		e.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));
		e.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		
		e.putString("PrefHDAreaList", gson.toJson(Model.getInstance().hdAreas));
		e.putString("PrefHDCityList", gson.toJson(Model.getInstance().hdCities));
		e.putString("PrefCodAreaList", gson.toJson(Model.getInstance().codAreaList));
		e.putString("PrefCodCityList", gson.toJson(Model.getInstance().codCityList));
		e.putString("PrefCodCity", Model.getInstance().codCity);
		e.putString("PrefCodArea", Model.getInstance().codArea);
		e.putString("PrefCodCityId", Model.getInstance().codCityId);
		e.putString("PrefCodAreaId", Model.getInstance().codAreaId);
		
		e.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
		e.putBoolean("PrefIsCitySelected", Model.getInstance().isCitySelected);
		e.putBoolean("PrefIsAreaSelected", Model.getInstance().isAreaSelected);
		e.putString("PrefDeliveryCharges", Model.getInstance().deliveryCharges);
		e.commit();
	}
}
