/*
 * Shows one bus's details, its seat map and a boarding point picker, and leads on to the passenger
 * details step. onCreate resets the booking fields of the shared Model singleton, writes those
 * empty values to SharedPreferences, restores route and bus from there, wires every listener and
 * starts FetchSeatLayoutOperation. Its callback fills the header, draws the seat map, saves the
 * layout and fills the boarding point list. onPause serializes the Model fields to preferences as
 * JSON and onResume reads them back, so the two must list the same keys and types. All touches are
 * swallowed while the fetch runs, and the nested SlidingAnimation moves views by rewriting their
 * RelativeLayout margins frame by frame.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BoardingPointData;
import in.redbus.android.data.objects.BusData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.PassengerData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.data.objects.SeatLayoutData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.FetchSeatLayoutOperation;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.ScrollToAnimation;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.BoardingPointSelectionAdapter;
import in.redbus.android.view.element.SeatSmallView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusDetailsScreen extends Activity {    
	/*Start of variables for the slide-in animation of boarding point selection layout*/
	private RelativeLayout boardingPointSelectionLayout;
	private View tintView;
	/**
	 * Main content panel. It is hidden when there is no network at start, shown again by a
	 * successful "try again", and moved by the ScrollToAnimation in open and close.
	 */
	private RelativeLayout busDetailsLayout;
	/**
	 * Shown, together with sideOverlay, only while the boarding point picker is open;
	 * closeBoardingPointSelectionScreen hides both.
	 */
	private View dropShadow;
	/**
	 * Strip beside the open picker; tapping it closes the picker, and it becomes visible only once
	 * the slide-in animation has ended.
	 */
	private View sideOverlay;
	private ListView boardingPointListView;
	/*End of variables for the slide-in animation of boarding point selection layout*/
	
	private EditText typeBoardingPoint;
	/**
	 * Looked up in onCreate but never written in this class; public getter and setter let other
	 * code holding this activity reach it.
	 */
	private TextView selectedBoardingPoint;
	
	/**
	 * Boxed flag that the continue button requires to be true; within this class it changes only
	 * through setIsBoardingPointSelected.
	 */
	private Boolean isBoardingPointSelected = false;
	/**
	 * Set by open/close of the picker and by its public setter; decides what back press and side
	 * overlay taps do.
	 */
	private Boolean isBoardingPointSelectionLayoutOpen = false;
	
	private Button continueButton = null;
	private RelativeLayout boardingPointSelectionButton = null;
	
	private RelativeLayout seatLayout;
	
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	/**
	 * Tracked by hand because onBackPressed must know whether to dismiss the error overlay before
	 * anything else.
	 */
	private boolean isErrorLayoutVisible = false;
	/**
	 * Set only when the seat layout fetch fails, so that dismissing the error (tap or back) also
	 * finishes the activity instead of leaving an empty screen.
	 */
	private boolean mShouldNavigateBack = false;

	/**
	 * Factor 1.2 makes the picker slide decelerate a little more sharply than the default factor
	 * of 1.0.
	 */
	private Interpolator mInterpolator = new DecelerateInterpolator(1.2f);
	
	private ImageButton backErrorLayout;
	private ImageButton overFlowButtonErrorLayout;
	private Button tryAgain;
	/*For storing bus details screen related informations*/
	private SharedPreferences mprefs;
	/*
	 * UI to display internet not available
	 */
	private RelativeLayout noInternetLayout;

	/**
	 * Built once in onCreate and reused by both the initial fetch and the "try again" button, so
	 * both paths update the screen the same way.
	 */
	private Callback seatLayoutCallback;
	
	private TextView travels;
	private TextView journeyTime;
	private TextView busType;
	private TextView fare;
	private TextView noOfSeatsAvailable;
	private TextView seatsSelected;
	private TextView totalFare;
	private ProgressBar progressBar;
	private TextView rsText;
	
	private RelativeLayout headerLayout;
	
	/**
	 * Three layout param fields on the activity, filled by each SlidingAnimation constructor;
	 * building a second SlidingAnimation replaces the params the first one animates.
	 */
	private RelativeLayout.LayoutParams slideInView2LayoutParams;
	private RelativeLayout.LayoutParams slideOutViewLayoutParams;
	private RelativeLayout.LayoutParams slideInViewLayoutParams;
	
	/**
	 * Non-null only when the screen was opened with extras; the fetch callback then restores the
	 * boarding point that onCreate left in preferences.
	 */
	private Bundle bundle;
	
	/**
	 * True between onProgress and onResult of the seat layout fetch; dispatchTouchEvent consumes
	 * every touch while it is set.
	 */
	private Boolean stopUserInteractions = false;
	
	/**
	 * Lets other code holding this activity keep the open flag in step when it shows or hides the
	 * picker itself.
	 */
	public void setIsBoardingPointSelectionLayoutOpen (
			Boolean isBoardingPointSelectionLayoutOpen){
		this.isBoardingPointSelectionLayoutOpen = isBoardingPointSelectionLayoutOpen;
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_details_screen);
		
		// Publishes this instance through the Model; onDestroy clears it only if it still points
		// here.
		Model.getInstance().busDetailsScreenContext = this;
		
		// Screen width in pixels, stored in Model.width and used below for half-width header
		// columns, the 70/30 split of the instruction row and the picker slide distance.
		Display display = getWindowManager().getDefaultDisplay();
	    @SuppressWarnings("deprecation")
		int width = display.getWidth(); // deprecated

		// The name and MODE_PRIVATE give one preference file that onPause and onResume use for
		// every Pref* key of this screen.
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences",
                Context.MODE_PRIVATE);

	    
	    Model.getInstance().width = width;
	    
	    // Every booking field gets a fresh empty object, so a new visit starts with no seats, no
	    // boarding point, no passengers and no seat layout.
	    Model.getInstance().boardingPointList = new ArrayList<BoardingPointData>();
	    
		Model.getInstance().selectedSeats = new ArrayList<SeatData>();
		
		Model.getInstance().selectedBoardingPoint = new BoardingPointData();
		
		Model.getInstance().tentativeBookingNumber = new String();

		Model.getInstance().passengers = new ArrayList<PassengerData>();
		
		Model.getInstance().seatLayout = new SeatLayoutData();
		
		Model.getInstance().seatLayoutResponse = new String();
		
		// The empty values are written to preferences straight away, except the boarding point on
		// a reopen with extras. Otherwise onResume, which runs right after onCreate, would load the
		// previous selection back into the Model.
		SharedPreferences.Editor prefsEditor = mprefs.edit();
		Gson gson = new Gson();
        
        // With extras the old boarding point stays in preferences, because the fetch callback
        // reads it back and marks it in the fresh list.
        if(getIntent().getExtras() == null) {
        	prefsEditor.putString("PrefSelectedBoardingPoint", gson.toJson(Model.getInstance().selectedBoardingPoint));
        }
        prefsEditor.putString("PrefBoardingPointList", gson.toJson(Model.getInstance().boardingPointList));
        prefsEditor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
        prefsEditor.putString("PrefTentativeBookingNumber", gson.toJson(Model.getInstance().tentativeBookingNumber));
        prefsEditor.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));
        prefsEditor.putString("PrefSeatLayout", gson.toJson(Model.getInstance().seatLayout));
        prefsEditor.putString("PrefSeatLayoutResponse", Model.getInstance().seatLayoutResponse);
        
        // commit writes synchronously, so the empty values are on disk before the onResume that
        // follows onCreate reads them.
        prefsEditor.commit();
        
		// Only source, destination and selected bus are taken from preferences here; an empty
		// string means nothing was saved and the Model keeps its current value.
		if(mprefs != null)
		{
			Gson gson1 = new Gson();
	        String json = "";
	        json = mprefs.getString("PrefSource", "");
	        if(json != ""){
	        	Model.getInstance().source = gson1.fromJson(json, CityData.class);
	        }
	        	        
	        json = mprefs.getString("PrefDestination", "");
	        if(json != ""){
	        	Model.getInstance().destination = gson1.fromJson(json, CityData.class);
	        }
	        
	        json = mprefs.getString("PrefDateOfJourneyString", "");
	        
	        json = mprefs.getString("PrefSelectedBus", "");
	        if(json != ""){
	        	Model.getInstance().selectedBus = gson1.fromJson(json, BusData.class);
	        }
	        	        
	        json = mprefs.getString("PrefSelectedBoardingPoint", "");        
		}
	    
	    dropShadow = findViewById(R.id.dropShadow);
		sideOverlay = findViewById(R.id.sideOverlay);
		
		// Hides the keyboard of the focused view first, because the picker's filter field may
		// still hold focus when the picker slides away.
		sideOverlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isBoardingPointSelectionLayoutOpen == true) {
					InputMethodManager imm = (InputMethodManager)getSystemService(
						      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					
					closeBoardingPointSelectionScreen();
				}
			}
		});
		
		headerLayout = (RelativeLayout) findViewById(R.id.busDetailsHeader);
	    /*Start of initializing the id's required for the slide-in animation of boarding point selection layout*/
		boardingPointSelectionLayout = (RelativeLayout) 
				findViewById(R.id.boardingPointSelectionLayout);
		tintView = (View) findViewById(R.id.tintView);
		busDetailsLayout = (RelativeLayout) findViewById(R.id.busDetailsLayout);
		typeBoardingPoint = (EditText) findViewById(R.id.typeOption);
		boardingPointListView = (ListView) findViewById(R.id.boardingPointSelectionList);
		selectedBoardingPoint = (TextView) findViewById(R.id.selectedBoardingPoint);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		seatLayout = (RelativeLayout) findViewById(R.id.seatLayout);
		seatsSelected = (TextView) findViewById(R.id.selectedSeats);
		totalFare = (TextView) findViewById(R.id.totalFare);
		
		mErrorMsgLayout = (RelativeLayout)findViewById(R.id.ErrorMsgLayout);
		// Tapping the error banner dismisses it; after a fetch failure the same tap also leaves
		// the screen.
		mErrorMsgLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false;
				if(mShouldNavigateBack){
					mShouldNavigateBack = false;
					finish();
				}
				
			}
		});
	    mErrorMsgView = (TextView)findViewById(R.id.ErrorMsg);
		
		noInternetLayout = (RelativeLayout) findViewById(R.id.noInternetErrorLayout);
		
		rsText = (TextView) findViewById(R.id.rsText);
	    
		Model.getInstance().tentativeBookingNumber = "";
		
		 /*getting the intent bundle to check for the failure status of the booking*/
		bundle = this.getIntent().getExtras();
		
		// Opening with extras is taken as a failed booking: the chosen seats are dropped and the
		// banner asks the user to pick new ones.
		if(bundle != null) {
			Model.getInstance().selectedSeats = new ArrayList<SeatData>();
			
			bundle.get("failurestatus");
			StringBuilder errorMsgBuilder = new StringBuilder();
			String errorMsg = "";
			
        	errorMsgBuilder.append("\n\nThe seats you selected don't seem to be available anymore.Please select new seats from the available seats below and continue booking.");
        	errorMsg = errorMsgBuilder.toString();
			mErrorMsgView.setText(errorMsg);	
			
			// The banner gets a slide-down layout animation each time it is made visible, both
			// here and on the other error paths.
			mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
	  		mErrorMsgLayout.setVisibility(View.VISIBLE);
	  		isErrorLayoutVisible = true;
		}
		
		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	ModelUtils.initiatePopUp(BusDetailsScreen.this, 
	        			getWindow().getDecorView().findViewById(android.R.id.content));
	        }
	    });
		
		// overridePendingTransition after finish sets the exit animation, reversing the slide used
		// when screens are opened forward.
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	finish();
	  		   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	        }
	    });
		
		TextView title = (TextView) findViewById(R.id.title);
		Typeface typeface = Utils.getMedium(BusDetailsScreen.this);
		title.setTypeface(typeface);
		title.setText(R.string.title_activity_bus_details_screen);
		
		TextView subTitle = (TextView) findViewById(R.id.subTitle);
		typeface = Utils.getLight(BusDetailsScreen.this);
		subTitle.setTypeface(typeface);	
		// Requires Model.source and Model.destination to be non-null, either already in the Model
		// or restored from preferences above.
		subTitle.setText(Model.getInstance().source.getCity()+ 
				" to " + Model.getInstance().destination.getCity());
		
		travels = (TextView) findViewById(R.id.travels);
		journeyTime = (TextView) findViewById(R.id.journeyTime);
		busType = (TextView) findViewById(R.id.busType);
		fare = (TextView) findViewById(R.id.fare);
		RelativeLayout fareLayout = (RelativeLayout) findViewById(R.id.fareLayout);
	    		
	    // Travels, bus type and fare each take half the screen width; a 1080 px screen gives 540
	    // px columns, while journey time wraps its content on the right.
	    int widthLeftSmallButtons = Model.getInstance().width/2;
	    RelativeLayout.LayoutParams lpTravels = new RelativeLayout.
			    	LayoutParams(widthLeftSmallButtons, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // -1 is RelativeLayout.TRUE, so this rule is switched on.
	    lpTravels.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
	    lpTravels.setMargins(Utils.dpToPx(5, BusDetailsScreen.this), Utils.dpToPx(5, BusDetailsScreen.this), 
	    		Utils.dpToPx(5, BusDetailsScreen.this), Utils.dpToPx(5, BusDetailsScreen.this));
	    
	    RelativeLayout.LayoutParams lpJourneyTime = new RelativeLayout.
		    	LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		    			RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lpJourneyTime.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
	    lpJourneyTime.setMargins(Utils.dpToPx(5, BusDetailsScreen.this), Utils.dpToPx(5, BusDetailsScreen.this), 
	    		Utils.dpToPx(5, BusDetailsScreen.this), Utils.dpToPx(5, BusDetailsScreen.this));
	    
	    int widthCenterSmallButtons = Model.getInstance().width/2;
	    RelativeLayout.LayoutParams lpBusType = new RelativeLayout.
			    	LayoutParams(widthCenterSmallButtons, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lpBusType.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
	    		    
	    int widthRightSmallButtons = Model.getInstance().width/2;
	    RelativeLayout.LayoutParams lpFareLayout = new RelativeLayout.
			    	LayoutParams(widthRightSmallButtons, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lpFareLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
	    
	    travels.setLayoutParams(lpTravels);
	    typeface = Utils.getMedium(BusDetailsScreen.this);
	    travels.setTypeface(typeface);
	    
	    journeyTime.setLayoutParams(lpJourneyTime);
	    travels.setTypeface(typeface);
	    
	    busType.setLayoutParams(lpBusType);
	    typeface = Utils.getLight(BusDetailsScreen.this);
	    busType.setTypeface(typeface);
	    
	    fareLayout.setLayoutParams(lpFareLayout);
	    typeface = Utils.getMedium(BusDetailsScreen.this);
	    fare.setTypeface(typeface);
	    
	    TextView instruction = (TextView) findViewById(R.id.instructionText);
	    noOfSeatsAvailable = (TextView) findViewById(R.id.noOfSeatsAvailable);
	    
	    // The row width minus 20 dp is split 70/30; with a 1080 px screen and 40 px of margin, the
	    // instruction gets 728 px and the seat count 312 px.
	    int widthInstructionText = (int) ((Model.getInstance().width - 
	    		Utils.dpToPx(20, BusDetailsScreen.this))*0.7);
	    LinearLayout.LayoutParams lpInstruction = new LinearLayout.
			    	LayoutParams(widthInstructionText, LinearLayout.LayoutParams.WRAP_CONTENT);
	    
	    int widthNoOfSeatsAvailable = (int) ((Model.getInstance().width - 
	    		Utils.dpToPx(20, BusDetailsScreen.this))*0.3);
	    LinearLayout.LayoutParams lpNoOfSeatsAvailable = new LinearLayout.
			    	LayoutParams(widthNoOfSeatsAvailable, LinearLayout.LayoutParams.WRAP_CONTENT);
	    
	    instruction.setLayoutParams(lpInstruction);
	    noOfSeatsAvailable.setLayoutParams(lpNoOfSeatsAvailable);
	    
	    // Request code 1 is the one onActivityResult handles, to open the picker after seats are
	    // chosen.
	    seatLayout.setOnClickListener(new View.OnClickListener() {        
	        @Override
	        public void onClick(View v) {
	        	Intent intent = new Intent(BusDetailsScreen.this, 
	        			SeatSelectionScreen.class);
	        	startActivityForResult(intent, 1);
	        	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	        }
	    });
		
		// Typed text is dark, medium and 14 sp, while an empty field goes back to grey, default
		// and 12 sp; every change also re-filters the list.
		typeBoardingPoint.addTextChangedListener(new TextWatcher() {
	        
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            if(s.length()!=0){
	            	typeBoardingPoint.setTextColor(Color.parseColor("#333333"));
					typeBoardingPoint.setTypeface(Utils.getMedium(BusDetailsScreen.this));
					typeBoardingPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	            }
	            else {
	            	typeBoardingPoint.setTextColor(Color.parseColor("#888888"));
					typeBoardingPoint.setTypeface(Typeface.DEFAULT);
					typeBoardingPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
	            // Needs Model.boardingPointSelectionAdapter to exist, since updateBoardingPoint
	            // notifies it.
	            updateBoardingPoint();				
	        }
	        
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	        	
	        }
	        
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        }
	    });
		
		// Initial summary shown until another part of the program updates these views.
		seatsSelected.setText("No seat selected");
		totalFare.setText("Rs. 0");
		
	    // Emptied again so the fetch callback's addAll starts from no boarding points.
	    Model.getInstance().boardingPointList = new ArrayList<BoardingPointData>();
	    
	    boardingPointSelectionButton = (RelativeLayout)findViewById(
		   		R.id.boardingPointSelectionButton);
		// Clearing the filter text fires the watcher before the new adapter is made, so that
		// refresh reaches the previous adapter; the new one is then set on the list and the picker
		// slides in.
		boardingPointSelectionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(typeBoardingPoint.getText().toString().length()>0){
					typeBoardingPoint.setText("");
				}
				    
				Model.getInstance().boardingPointSelectionAdapter = 
									 new BoardingPointSelectionAdapter(BusDetailsScreen
									 .this, R.layout.boarding_point_selection_row);
	    
	    		boardingPointListView.setAdapter(Model.getInstance().boardingPointSelectionAdapter);
	    
	    		openBoardingPointSelectionScreen();
				    
				}
		});
		
		continueButton = (Button)findViewById(R.id.continueButton);
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both at least one seat and a boarding point are required; isIdReqd on the
				// fetched layout decides which customer info screen opens, and the passenger list
				// is emptied each time.
				if(Model.getInstance().selectedSeats.size() > 0 
						&& isBoardingPointSelected == true)
				{
					if(Model.getInstance().seatLayout.isIdReqd)
					{
						Model.getInstance().passengers = new ArrayList<PassengerData>();
						Intent intent = new Intent(BusDetailsScreen.this, 
								CustomerInfoScreenIdReqd.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else
					{
						Model.getInstance().passengers = new ArrayList<PassengerData>();
						Intent intent = new Intent(BusDetailsScreen.this, 
								CustomerInfoScreen.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
				}else{		
					// Messages are numbered with ++num in order; with no seats and no boarding
					// point the banner shows the oops text, then "1. Please select your seat(s)."
					// and "2. Please select one boarding point...".
					int num = 0;
					StringBuilder errorMsgBuilder = new StringBuilder();
					String errorMsg = "";
					
					errorMsgBuilder.append(getString(R.string.Opps_msg));
					
					if(Model.getInstance().selectedSeats.size() <=0){
						errorMsgBuilder.append("\n").append(++num).append(". "
								+ "Please select your seat(s).");
					}
					if(Model.getInstance().selectedSeats.size() > 6){
						errorMsgBuilder.append("\n").append(++num).append(". "
								+ "You can book maximum 6 seats in one booking.");
					}
					if(isBoardingPointSelected == false){
						errorMsgBuilder.append("\n").append(++num).append(". "
								+ "Please select one boarding point for your journey.");
					}
					errorMsg = errorMsgBuilder.toString();
					
					mErrorMsgView.setText(errorMsg);		
					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
			  		mErrorMsgLayout.setVisibility(View.VISIBLE);
			  		isErrorLayoutVisible = true;
				}
			}
		});
		
		// onProgress blocks touches and shows the spinner; onResult undoes both and either renders
		// the layout or shows an error that leads back.
		seatLayoutCallback = new Callback()
        {			
			@Override
			public void onResult(Boolean status)
			{
				stopUserInteractions = false;
				progressBar.setVisibility(View.GONE);
				
				if(status)
				{	
					populateHeaders();
					drawSeatLayout();
					
					// Any later onResume reloads PrefSeatLayout into the Model, so without this
					// write the fetched layout would be replaced by the empty one saved in
					// onCreate.
					SharedPreferences.Editor prefsEditor = mprefs.edit();
					Gson gson1 = new Gson();
					
					prefsEditor.putString("PrefSeatLayout", gson1.toJson(Model.getInstance().seatLayout));
					prefsEditor.putString("PrefSeatLayoutResponse", Model.getInstance().seatLayoutResponse);
					
					prefsEditor.commit();
					
					// Appends the fetched points to the list the picker adapter filters; the
					// picker shows nothing until this has run.
					Model.getInstance().boardingPointList.addAll(Model.getInstance().seatLayout.getBoardingPoints());
					
					/*
					 * restoring the previously selected boarding point when the screen was opened with extras
					 */
					if(bundle != null) {
						Gson gson = new Gson();
						Model.getInstance().selectedBoardingPoint = gson.fromJson(mprefs.getString
								("PrefSelectedBoardingPoint", ""), BoardingPointData.class);
						
						for(int i=0;i<Model.getInstance().boardingPointList.size();i++) {
							Integer boardingPointId = Model.getInstance().selectedBoardingPoint.getBoardingPointId();
							if(boardingPointId != null && boardingPointId.equals(
									Model.getInstance().boardingPointList.get(i).getBoardingPointId())) {
								Model.getInstance().boardingPointList.get(i).setIsSelected(true);
							}
						}
					}														
				}
				else
				{
					stopUserInteractions = false;
					progressBar.setVisibility(View.GONE);
					
					// Picks the message resource for ConstantResources.ERROR_ID; any other value
					// leaves the banner text as it was.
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

					case 5:
						mErrorMsgView.setText(getString(R.string.error_noseat_ex));	
						break;

					default:
						break;
					}
					
					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
			  		mErrorMsgLayout.setVisibility(View.VISIBLE);
			  		
			  		isErrorLayoutVisible = true;
			  		
					// Makes the next dismissal of this banner, by tap or back, finish the
					// activity.
					mShouldNavigateBack = true;
					
						Toast.makeText(BusDetailsScreen.this,
								"Oops something unexpected happened . Please try again.",
								Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onProgress()
			{
				stopUserInteractions = true;
				progressBar.setVisibility(View.VISIBLE);
			}			
        };
		
        backErrorLayout = (ImageButton) findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton) findViewById(R.id.overflowButtonErrorLayout);
    	tryAgain = (Button)findViewById(R.id.pleaseTryAgainButton);
    
	    // The no-internet layout's own back button, which leaves the screen with the same reverse
	    // slide.
	    backErrorLayout.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
	        	BusDetailsScreen.this.finish();
	        	BusDetailsScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	        }
	    });
	    
	    overFlowButtonErrorLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
	        public void onClick(View v) {
	        		ModelUtils.initiatePopUpInternetError(BusDetailsScreen.this, 
		        			getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});
	    
	    // The network is checked again; on success the main layout returns and the fetch reruns
	    // with the shared callback, otherwise only a toast appears.
	    tryAgain.setOnClickListener(new View.OnClickListener() {        
	        @Override
	        public void onClick(View v) {
	        	if(Utils.isNetworkAvailable(BusDetailsScreen.this))
	        	{
	        		busDetailsLayout.setVisibility(View.VISIBLE);
	        		noInternetLayout.setVisibility(View.INVISIBLE);
	        		
	        		FetchSeatLayoutOperation fetchSeatLayoutTask = new FetchSeatLayoutOperation(seatLayoutCallback);
    	        	fetchSeatLayoutTask.execute("");
	        	}
	        	else
	        	{
	        		Toast.makeText(BusDetailsScreen.this,
							"Oops! You still don't seem to have an active internet connection.",
							Toast.LENGTH_SHORT).show();
	        	}
	        }
	    });
	    
	    if(Utils.isNetworkAvailable(BusDetailsScreen.this))
    	{
    		// The local variable refers to the same callback object as the field.
    		Callback seatLayoutCallback = this.seatLayoutCallback;
    		
    		FetchSeatLayoutOperation fetchSeatLayoutTask = new FetchSeatLayoutOperation(seatLayoutCallback);
        	fetchSeatLayoutTask.execute("");
    	}
    	else
    	{
    		busDetailsLayout.setVisibility(View.GONE);
    		noInternetLayout.setVisibility(View.VISIBLE);
    	}
	}
	
	/**
	 * resultCode and data are ignored; after the seat screen, seats chosen without a boarding
	 * point open the picker on their own, set up the same way as the picker button does.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	    super.onActivityResult(requestCode, resultCode, data);
	    switch(requestCode) { 
	    
	    case (1) : { 
	       if (Model.getInstance().selectedSeats.size() > 0  && isBoardingPointSelected == false)
	       {
				if(typeBoardingPoint.getText().toString().length()>0){
					typeBoardingPoint.setText("");
				}
				    
				Model.getInstance().boardingPointSelectionAdapter = 
									 new BoardingPointSelectionAdapter(BusDetailsScreen
									 .this, R.layout.boarding_point_selection_row);
	    
	    		boardingPointListView.setAdapter(Model.getInstance().boardingPointSelectionAdapter);
	    
	    		openBoardingPointSelectionScreen();
			}
	       break; 
	       } 
	    } 
	}
	/**
	 * It populates the header views from bus data
	 */
	private void populateHeaders()
	{
		// Reads Model.selectedBus, restored in onCreate and onResume, so the bus must be set
		// before the fetch returns.
		travels.setText(Model.getInstance().selectedBus.getTravels());
		Typeface typeface = Utils.getMedium(BusDetailsScreen.this);
		travels.setTypeface(typeface);
		
		journeyTime.setText(Model.getInstance().selectedBus.getDepartureTime() + 
				"-" + Model.getInstance().selectedBus.getArrivalTime());

		typeface = Utils.getMedium(BusDetailsScreen.this);
		journeyTime.setTypeface(typeface);
		
		busType.setText(Model.getInstance().selectedBus.getBusType());
		
		typeface = Utils.getLight(BusDetailsScreen.this);
		busType.setTypeface(typeface);
		
		String sTempFare = null;
		// Fares of all seat types are joined with "/" after one leading space, for example 500 and
		// 650 give " 500/650"; with no seat types the text is null and the view shows nothing.
		for(int i=0;i<Model.getInstance().selectedBus.getSeatTypes().size();i++) {
		
			if(sTempFare == null) {
				sTempFare = " " + Model.getInstance().selectedBus.getSeatTypes().get(i).getFare();
			}
			else {
				sTempFare = sTempFare + "/" + Model.getInstance().selectedBus.getSeatTypes().get(i).getFare();
			}
		}
	
		fare.setText(sTempFare);		
		typeface = Utils.getMedium(BusDetailsScreen.this);
		fare.setTypeface(typeface);
		// rsText is the currency label beside the fare, so it gets the same typeface.
		rsText.setTypeface(typeface);
	}
	/**
	 * This method draws the seat layout by adding the seatSmall views to the relative layout
	 */
	public void drawSeatLayout()
	{
		int noOfAvailableSeats = 0;
		int noOfLowerSeats = 0;
		
		List<SeatData> lowerSeats = new ArrayList<SeatData>();
		List<SeatData> upperSeats = new ArrayList<SeatData>();
		
		int maxYLowerSeats = 0;
		int maxXLowerSeats = 0;
		
		int xLowerSeatsMaxRowHeight = 1;
		int yLowerSeatsMaxColumnWidth = 1;
		
		int maxYUpperSeats = 0;
		int maxXUpperSeats = 0;
		
		int xUpperSeatsMaxRowHeight = 1;
		int yUpperSeatsMaxColumnWidth = 1;
		
		SeatData tempSeatData = null;
		
		int space = Utils.dpToPx(2, BusDetailsScreen.this);
		
		// Seats are split by deck: z of 0 is the lower deck, any other z the upper. Available
		// seats are counted over both decks and for the lower deck alone.
		for(int i=0;i<Model.getInstance().seatLayout.getSeats().size();i++) {
			tempSeatData = Model.getInstance().seatLayout.getSeats().get(i);
			if(tempSeatData.isAvailable) {
				noOfAvailableSeats++;
			}
			if(tempSeatData.z == 0) {
				lowerSeats.add(tempSeatData);
				if(tempSeatData.isAvailable) {
					noOfLowerSeats++;
				}
			}
			else {
				upperSeats.add(tempSeatData);
			}
		}
		
		// Keeps the largest x and y per deck; when a seat raises the max y its height goes into
		// yLowerSeatsMaxColumnWidth, and when it raises the max x its width goes into
		// xLowerSeatsMaxRowHeight. Seats at 0 never raise the max, so the spans stay 1.
		for(int i=0;i<lowerSeats.size();i++) {
			
			tempSeatData = lowerSeats.get(i);
			if(tempSeatData.y > maxYLowerSeats) {
				maxYLowerSeats = tempSeatData.y;
				yLowerSeatsMaxColumnWidth = tempSeatData.height;
			}
			if(tempSeatData.x > maxXLowerSeats) {
				maxXLowerSeats = tempSeatData.x;
				xLowerSeatsMaxRowHeight = tempSeatData.width;
			}
			}
		for(int i=0;i<upperSeats.size();i++) {
			
			tempSeatData = upperSeats.get(i);
			if(tempSeatData.y > maxYUpperSeats) {
				maxYUpperSeats = tempSeatData.y;
				yUpperSeatsMaxColumnWidth = tempSeatData.height;
			}
			if(tempSeatData.x > maxXUpperSeats) {
				maxXUpperSeats = tempSeatData.x;
				xUpperSeatsMaxRowHeight = tempSeatData.width;
			}
		}
		
		// The count covers both decks even though only one deck is drawn below.
		noOfSeatsAvailable.setText(new StringBuilder().append(noOfAvailableSeats)
				.append(" ").append("Available").toString());
		
		// Decoded only to measure one seat cell in pixels for the container size.
		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), 
				R.drawable.seat_layout_tab_nor_avl);
		
		seatLayout = (RelativeLayout) findViewById(R.id.seatLayout);
		
		LinearLayout.LayoutParams lp = null;
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// The lower deck is drawn only when it has at least one available seat; otherwise the
		// upper deck is drawn. Each SeatSmallView gets the seat, its whole deck list and the 2 dp
		// spacing.
		if(noOfLowerSeats != 0) {
			for(int i=0;i<lowerSeats.size();i++) {
				
				tempSeatData = lowerSeats.get(i);
				
				seatLayout.addView(new SeatSmallView(BusDetailsScreen.this, tempSeatData, lowerSeats, space));
				// Width is (cell width + space) times (maxX + 1 + span - 1) plus 5 dp on each
				// side; a 40 px cell, 4 px space, maxX 4 and span 2 give 44 * 6 = 264 px plus
				// margins. Height works the same way with maxY and the other span.
				lp = new LinearLayout.LayoutParams((tempBitmap.getWidth() + space)*
						(maxXLowerSeats+1+(yLowerSeatsMaxColumnWidth-1)) + 
						Utils.dpToPx(5, BusDetailsScreen.this)*2,
						(tempBitmap.getHeight() + space)*(maxYLowerSeats+1+(xLowerSeatsMaxRowHeight-1)) + 
			    		Utils.dpToPx(5, BusDetailsScreen.this)*2);			
			}
		}
		else {
			for(int i=0;i<upperSeats.size();i++) {
				tempSeatData = upperSeats.get(i);
				seatLayout.addView(new SeatSmallView(BusDetailsScreen.this, tempSeatData, upperSeats, space));
				
				lp = new LinearLayout.LayoutParams((tempBitmap.getWidth() + space)*
						(maxXUpperSeats+1+(yUpperSeatsMaxColumnWidth-1)) + 
						Utils.dpToPx(5, BusDetailsScreen.this)*2,
						(tempBitmap.getHeight() + space)*(maxYUpperSeats+1+(xUpperSeatsMaxRowHeight-1)) + 
			    		Utils.dpToPx(5, BusDetailsScreen.this)*2);
			}
		}
		// With an empty deck list lp keeps the wrap-content params made above; in either case the
		// map is centered in its LinearLayout parent.
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		seatLayout.setLayoutParams(lp);
	}
	/**
	 * It updates the list of boarding points based on what is typed in the boarding point selection text box
	 */
	private void updateBoardingPoint() {
		
		// Filters by case-insensitive substring, so "cen" matches "Central Bus Stand"; an empty
		// text matches every point because contains("") is true.
		if(typeBoardingPoint.getText().toString() != null){
			
			// The list is rebuilt from seatLayout's full set of points, so earlier filters do not
			// narrow later ones.
			Model.getInstance().boardingPointList.clear();
			
			for(int i=0;i<Model.getInstance().seatLayout.getBoardingPoints().size();i++){
				
				if(Model.getInstance().seatLayout.getBoardingPoints().get(i).getBoardingPoint()
						.toUpperCase().contains(typeBoardingPoint.getText().toString().toUpperCase())){
					
						Model.getInstance().boardingPointList.add(
								Model.getInstance().seatLayout.getBoardingPoints().get(i));
				}
				// Runs once per boarding point, so the adapter is refreshed as entries are added;
				// with no points it is never called.
				Model.getInstance().boardingPointSelectionAdapter.notifyDataSetChanged();				
			}
		}
	}
	
	/**
	 * It handles the slide-in animation of boarding point selection layout 
	 */
	private void openBoardingPointSelectionScreen() {
		
		isBoardingPointSelectionLayoutOpen = true;
		busDetailsLayout.clearAnimation();
		
		// The offset is the screen width minus 45 dp, for example -(1080 - 90) = -990 px if 45 dp
		// is 90 px; close uses the same value in reverse.
		ScrollToAnimation open = new ScrollToAnimation(busDetailsLayout,
				0, -(Model.getInstance().width - Utils.dpToPx(45, BusDetailsScreen.this)),
				mInterpolator);
		// setFillAfter keeps the end state after the animation, so the picker does not jump back
		// when it finishes.
		open.setFillAfter(true);
		
		boardingPointSelectionLayout.setVisibility(View.VISIBLE);
		boardingPointSelectionLayout.bringToFront();
		
		open.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The overlay is shown only after the slide ends, so taps during the slide cannot
				// start a close midway.
				sideOverlay.setVisibility(View.VISIBLE);
				sideOverlay.bringToFront();				
			}
		});
		
		boardingPointSelectionLayout.startAnimation(open);
		
		dropShadow.setVisibility(View.VISIBLE);
		dropShadow.bringToFront();
	}
	/**
	 * It handles the slide-out animation of boarding point selection layout 
	 */
	private void closeBoardingPointSelectionScreen() {
		
		// The flag is cleared first, so back presses and overlay taps made during the slide-out
		// already act as if the picker were closed.
		isBoardingPointSelectionLayoutOpen = false;
		
		ScrollToAnimation close = new ScrollToAnimation(busDetailsLayout,
				-(Model.getInstance().width - Utils.dpToPx(45, BusDetailsScreen.this)), 0,
				mInterpolator);
		close.setFillAfter(true);
		
		// The picker is hidden at once while the main panel animates back from the offset to 0.
		boardingPointSelectionLayout.setVisibility(View.INVISIBLE);
				
		busDetailsLayout.startAnimation(close);
		
		boardingPointSelectionLayout.setVisibility(View.GONE);
		
		busDetailsLayout.bringToFront();
		
		dropShadow.setVisibility(View.GONE);
		sideOverlay.setVisibility(View.GONE);
	}

	/**
	 * Public accessors let code holding this activity, such as through
	 * Model.busDetailsScreenContext, reach the picker views and flags.
	 */
	public RelativeLayout getBoardingPointSelectionLayout() {
		return boardingPointSelectionLayout;
	}

	public void setBoardingPointSelectionLayout(
			RelativeLayout boardingPointSelectionLayout) {
		this.boardingPointSelectionLayout = boardingPointSelectionLayout;
	}

	public View getTintView() {
		return tintView;
	}

	public void setTintView(View tintView) {
		this.tintView = tintView;
	}

	public RelativeLayout getBusDetailsLayout() {
		return busDetailsLayout;
	}

	public void setBusDetailsLayout(RelativeLayout busDetailsLayout) {
		this.busDetailsLayout = busDetailsLayout;
	}

	public View getDropShadow() {
		return dropShadow;
	}

	public void setDropShadow(View dropShadow) {
		this.dropShadow = dropShadow;
	}

	public Boolean getIsBoardingPointSelected() {
		return isBoardingPointSelected;
	}

	/**
	 * In this class the only way the boarding point flag becomes true, which continueButton
	 * requires.
	 */
	public void setIsBoardingPointSelected(Boolean isBoardingPointSelected) {
		this.isBoardingPointSelected = isBoardingPointSelected;
	}

	public RelativeLayout getHeaderLayout() {
		return headerLayout;
	}

	public TextView getSelectedBoardingPoint() {
		return selectedBoardingPoint;
	}

	public void setSelectedBoardingPoint(TextView selectedBoardingPoint) {
		this.selectedBoardingPoint = selectedBoardingPoint;
	}

	public View getSideOverlay() {
		return sideOverlay;
	}

	public void setSideOverlay(View sideOverlay) {
		this.sideOverlay = sideOverlay;
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) 
    {
        // Returning true marks every touch as handled, so no view gets input until the fetch
        // callback clears the flag.
        if (stopUserInteractions)
        {
            return true;
        } 
        else 
        {
            return super.dispatchTouchEvent(ev);
        }
    }
	
	/**
	 * Back first closes the error banner, finishing the activity only after a fetch failure, then
	 * closes an open picker, and otherwise leaves with the reverse slide.
	 */
	@Override
	public void onBackPressed() {
	    if(isErrorLayoutVisible){
	    	isErrorLayoutVisible = false;
	    	mErrorMsgLayout.setVisibility(View.INVISIBLE);
	    	if(mShouldNavigateBack){
				mShouldNavigateBack = false;
				finish();
			}
	    } else if(isBoardingPointSelectionLayoutOpen == true) {
	    	InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			closeBoardingPointSelectionScreen();
		} else {
	        finish();
	        BusDetailsScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	    }
	}
	
	/**
	 * Animates up to three views by writing margins on their RelativeLayout params each frame
	 * instead of transforming them. slideOutView always moves; slideInView and slideInView2 move
	 * only when slideInView2 is non-null.
	 */
	private class SlidingAnimation extends Animation {
		private View slideInView;
		private View slideOutView;
	    private View slideInView2;
		
		private float sideViewFromX;
		private float sideViewToX;
		private float sideView2FromX;
		private float sideView2ToX;
		
		private float mainViewEndX;
		private float mainViewStartX;

	    public SlidingAnimation(float fromX, float toX, float sideViewFromX, float sideViewToX, 
	    		float sideView2FromX, float sideView2ToX, int duration, View slideInView, View slideOutView, View slideInView2) {
	        setDuration(duration);
	        this.slideInView = slideInView;
	        this.slideOutView = slideOutView;
	        this.slideInView2 = slideInView2;
	        
	        /*
	         * set the end x of main view
	         */
	        
	        mainViewEndX = toX;
	        mainViewStartX = fromX;
	        	        
	        // Each view must carry RelativeLayout.LayoutParams or the casts throw; the params go
	        // into the activity fields, which applyTransformation then changes in place.
	        slideOutViewLayoutParams = (RelativeLayout.LayoutParams) slideOutView.getLayoutParams();
	        
	        /*
	         * set parameters for sideView1
	         */
	        this.sideViewFromX = sideViewFromX;
	        this.sideViewToX = sideViewToX;
	        
	        slideInViewLayoutParams = (RelativeLayout.LayoutParams) slideInView.getLayoutParams();
	        
	        /*
	         * set parameters for sideView2
	         */
	        if(slideInView2 != null) {
	        	this.sideView2FromX = sideView2FromX;
	        	this.sideView2ToX = sideView2ToX;        
	        	
	        	slideInView2LayoutParams = (RelativeLayout.LayoutParams) slideInView2.getLayoutParams();
	        }	               
	    }            
	    
	    @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {
	        super.applyTransformation(interpolatedTime, t);

	        // The easing 1 + (t - 1)^5 is a quintic ease-out, so at t = 0.5 the view has moved 1 -
	        // 0.03125 = 96.9 % of the way. Frames at t = 1 are skipped, so the margins keep the
	        // last value computed below 1.
	        if(interpolatedTime < 1.0f) {
	        	if(slideInView2 == null) {
	        		slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX 
	        		- mainViewStartX) * (Math.pow(interpolatedTime-1, 5)+1));
	            
	        		// The left margin is fixed at the negated end value for the whole run, while
	        		// only the right margin is interpolated.
	        		slideOutViewLayoutParams.leftMargin = (int) (-mainViewEndX);
	        		slideOutView.requestLayout();
	        	}
	        	else {
	        		slideOutViewLayoutParams.rightMargin = (int) (mainViewStartX + (mainViewEndX 
			        - mainViewStartX) * (Math.pow(interpolatedTime-1, 5)+1));
	        		
	        		slideInViewLayoutParams.rightMargin = (int) (sideViewFromX + (sideViewToX 
	        		- sideViewFromX) * (Math.pow(interpolatedTime-1, 5)+1));
			        
	        		slideOutViewLayoutParams.leftMargin = (int) (-mainViewEndX);
	        		slideInViewLayoutParams.leftMargin = (int) (-sideViewToX);
			        
	        		// Written as from - (from - to) * e, which is the same interpolation as the
	        		// other views' from + (to - from) * e.
	        		slideInView2LayoutParams.rightMargin = (int) (sideView2FromX - (sideView2FromX - 
	        		sideView2ToX) * (Math.pow(interpolatedTime-1, 5)+1));
			
	        		slideInView.requestLayout();
	        		slideOutView.requestLayout();
	        		slideInView2.requestLayout();
			 	}
	        }
	    }
	}
	
	@Override
	protected void onResume() {
		
		// Every Model field saved by onPause is read back here, each skipped when its stored
		// string is empty, and each replaces the Model's object with a newly deserialized one.
		ModelUtils.updateOverflowMenu();
		
		if(mprefs != null)
		{
			Gson gson = new Gson();
	        
			String json = "";
	        json = mprefs.getString("PrefSource", "");
	        if(json != ""){
	        	Model.getInstance().source = gson.fromJson(json, CityData.class);
	        }
	        	        
	        json = mprefs.getString("PrefDestination", "");
	        if(json != ""){
	        	Model.getInstance().destination = gson.fromJson(json, CityData.class);
	        }
	        
	        json = mprefs.getString("PrefDateOfJourneyString", "");
	        if(json != ""){
	        	Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
	        }
	        
	        // Generic lists need a TypeToken because erasure hides the element type from Gson;
	        // right after onCreate these keys hold the empty lists written there.
	        json = mprefs.getString("PrefBoardingPointList", "");
	        if(json != ""){
	        	Type type = new TypeToken<List<BoardingPointData>>(){}.getType();
	        	Model.getInstance().boardingPointList = gson.fromJson(json, type);
	        }
	        
	        json = mprefs.getString("PrefSelectedSeats", "");
	        if(json != ""){
	        	Type type = new TypeToken<List<SeatData>>(){}.getType();
	        	Model.getInstance().selectedSeats = gson.fromJson(json, type);
	        }
	        
	        json = mprefs.getString("PrefSelectedBus", "");
	        if(json != ""){
	        	Model.getInstance().selectedBus = gson.fromJson(json, BusData.class);
	        }
	        
	        json = mprefs.getString("PrefSelectedBoardingPoint", "");
	        if(json != ""){
	        	Model.getInstance().selectedBoardingPoint = gson.fromJson(json, BoardingPointData.class);
	        }
	        
	        // The raw response is read as a plain string, without Gson.
	        json = mprefs.getString("PrefTentativeBookingNumber", "");
	        if(json != ""){
				// The booking number was stored with gson.toJson, as a quoted JSON string, so Gson
				// decodes it back to a plain String.
				Model.getInstance().tentativeBookingNumber = gson.fromJson(json, String.class);
			}
	        
	        json = mprefs.getString("PrefPassengers", "");
	        if(json != ""){
	        	Type type = new TypeToken<List<PassengerData>>(){}.getType();
	        	Model.getInstance().passengers = gson.fromJson(json, type);
	        }
	        
	        json = mprefs.getString("PrefSeatLayout", "");
	        if(json != ""){
	        	Model.getInstance().seatLayout = gson.fromJson(json, SeatLayoutData.class);
	        }
	        
	        // Unlike the other keys, the seat layout response was stored raw by putString, so it
	        // is copied as is.
	        if(mprefs.getString("PrefSeatLayoutResponse", "") != ""){
				Model.getInstance().seatLayoutResponse = mprefs.getString(
						"PrefSeatLayoutResponse", "");
			}
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Runs after super.onPause and commits synchronously; Gson writes null Model fields as
		// "null", which onResume turns back into null.
		SharedPreferences.Editor prefsEditor = mprefs.edit();
		Gson gson = new Gson();
        
        prefsEditor.putString("PrefSource", gson.toJson(Model.getInstance().source));
        prefsEditor.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
        prefsEditor.putString("PrefDateOfJourneyString", 
        		gson.toJson(Model.getInstance().dateOfJourney));
        prefsEditor.putString("PrefBoardingPointList", gson.toJson(Model.getInstance().boardingPointList));
        prefsEditor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
        prefsEditor.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
        prefsEditor.putString("PrefSelectedBoardingPoint", gson.toJson(Model.getInstance().selectedBoardingPoint));
        prefsEditor.putString("PrefTentativeBookingNumber", gson.toJson(Model.getInstance().tentativeBookingNumber));
        prefsEditor.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));	        
        prefsEditor.putString("PrefSeatLayout", gson.toJson(Model.getInstance().seatLayout));
        // The raw response is stored without Gson, matching the plain read in onResume.
        prefsEditor.putString("PrefSeatLayoutResponse", Model.getInstance().seatLayoutResponse);
        
        prefsEditor.commit();
	}
	
	
	@Override
	protected void onDestroy() {
		// Clears the Model's reference only if it still points here, so a newer instance that
		// registered itself in its own onCreate is not cleared.
		if (Model.getInstance().busDetailsScreenContext == this) {
			Model.getInstance().busDetailsScreenContext = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Returns the seat map container, which drawSeatLayout looks up again and resizes each time it
	 * draws.
	 */
	public RelativeLayout getSeatLayout() {
		return seatLayout;
	}

	public void setSeatLayout(RelativeLayout seatLayout) {
		this.seatLayout = seatLayout;
	}

	/**
	 * Public so other code holding this activity can update the seat and fare summary set to its
	 * starting values in onCreate.
	 */
	public TextView getSeatsSelected() {
		return seatsSelected;
	}

	public TextView getTotalFare() {
			return totalFare;
	}
}
