package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/********************************************************************************************************************
 * Purpose of this class: Displays the home screen of the application.User inputs are taken on the home screen	    *
 * which are used in further searches.Other options like overflow menu and search itself are on the home screen too   *
 *********************************************************************************************************************/
public class HomeScreen extends Activity {

	private Calendar calendar;
	private int dayOfMonth;
	private int month;
	private int year;
	private int dayOfWeek;
	private Boolean isSwapped = false;
	private TextView city1;
	private TextView city2;
	private TextView dojText;
	private Integer city1Id;
	private Integer city2Id;
	private SharedPreferences mprefs;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	private boolean isErrorLayoutVisible = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);
		if(mprefs != null){
			/** restore return trip flag and value of source city **/
			Model.getInstance().isReturnTrip = mprefs.getBoolean("PrefIsReturnTripString", false);
			
			Gson gson = new Gson();
			String json = mprefs.getString("PrefSource", "");
			// Gson returns null for the empty default string, so a missing key leaves source,
			// destination or date null. Later code treats null as "not chosen yet".
			Model.getInstance().source = gson.fromJson(json, CityData.class);
			/** restore value of destination city **/	
			json = mprefs.getString("PrefDestination", "");
			Model.getInstance().destination = gson.fromJson(json, CityData.class);
			/** restore value of DateOdJourney **/	
			json = mprefs.getString("PrefDateOfJourneyString", "");
			Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
		
			Model.getInstance().requestCode = mprefs.getInt("PrefRequestCode", -1);
		}
		/*Overflow  button in action bar*/
		ImageButton overflow =  (ImageButton) findViewById(R.id.overflowButton);
	    overflow.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(final View v) {
	        	ModelUtils.initiatePopUp(HomeScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
	        }
	    });
	    /*Hide back button in action bar*/
	    ImageButton back =  (ImageButton) findViewById(R.id.back);
	    back.setVisibility(View.GONE);
	    /*Showing title on act_home_screen*/
	    TextView title =  (TextView) findViewById(R.id.title);
	    title.setText(getResources().getString(R.string.title_activity_home_screen));
	    RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
	            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // -1 is RelativeLayout.TRUE, which turns the vertical-centre rule on.
	    lpTitle.addRule(RelativeLayout.CENTER_VERTICAL, -1);
	    lpTitle.setMargins(Utils.dpToPx(10, this), 0, 0, 0);
	    title.setLayoutParams(lpTitle);
/********************************************date of journey task*******************************************************/
		/* Get day,month,year on calendar and filling it in a string for display on screen */
		calendar = Calendar.getInstance(Locale.getDefault());
		dayOfMonth = calendar.get(Calendar.DATE);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		/* Set the default date of journey to today date */
		dojText = (TextView) findViewById(R.id.dateText);
				
		// With no saved date the journey defaults to today. It is committed at once so the search
		// button, which reloads from the prefs, finds a date.
		if(Model.getInstance().dateOfJourney == null)
		{
			Model.getInstance().dateOfJourney = new DateOfJourneyData(dayOfMonth, month, year, dayOfWeek);
			Gson gson = new Gson();
			SharedPreferences.Editor e = mprefs.edit();
			e.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));
			e.commit();
			
			dojText.setText("Today, "
					+ dayOfMonth + postfix(dayOfMonth)+ (new 
					DateFormatSymbols().getShortMonths()[month])
					+ " " + year);
		}else{
			Calendar today = Calendar.getInstance(Locale.getDefault());
			Calendar tomorrow = Calendar.getInstance(Locale.getDefault());
			tomorrow.add(Calendar.DATE, 1);
			// The saved date is pushed through Calendar and read back, so the day, month and year
			// shown are the ones Calendar holds.
			calendar.set(Model.getInstance().dateOfJourney.getYear(), Model.getInstance().dateOfJourney.getMonth(), Model.getInstance().dateOfJourney.getDayOfMonth());
			dayOfMonth = calendar.get(Calendar.DATE);
			month = calendar.get(Calendar.MONTH);
			year = calendar.get(Calendar.YEAR);
			 if ( dayOfMonth == today.get(Calendar.DATE) && month ==today.get(Calendar.MONTH) && year ==today.get(Calendar.YEAR)) {
				dojText.setText("Today, "
						+ dayOfMonth + postfix(dayOfMonth)+ (new 
						DateFormatSymbols().getShortMonths()[month])
						+ " " + year);
			    }else if( dayOfMonth == tomorrow.get(Calendar.DATE) && month ==tomorrow.get(Calendar.MONTH)&& year ==tomorrow.get(Calendar.YEAR)){
			    	
			    	dojText.setText("Tomorrow, "
							+ dayOfMonth + postfix(dayOfMonth)+ (new 
							DateFormatSymbols().getShortMonths()[month])
							+ " " + year);
			    }else{
			    	
			    	dojText.setText(Model.getInstance().dateOfJourney.getDayOfWeekString()+ ", "
							+ dayOfMonth + postfix(dayOfMonth) + (new 
							DateFormatSymbols().getShortMonths()[month])
							+ " " + year);
			    }	
			
			Gson gson = new Gson();
			SharedPreferences.Editor e = mprefs.edit();
			e.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));
			e.commit();
		}
/********************************************city selection Task*******************************************************/
		/*Setting city hint text */
		city1 =  (TextView) findViewById(R.id.cityName1);
		// Setting hint text colour
		city1.setTextColor(getResources().getColor(R.color.hint_color));
		// Setting hint text Size
		city1.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		// Setting hint text
		city1.setText(R.string.city_hint);
				
		city2 =  (TextView) findViewById(R.id.cityName2);
		// Setting hint text colour
		city2.setTextColor(getResources().getColor(R.color.hint_color));
		// Setting hint text Size
		city2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		// Setting hint text
		city2.setText(R.string.city_hint);
		
		// Cities replace the hints only when both are set. If one is missing, both keep the hint.
		if(Model.getInstance().source != null && Model.getInstance().destination != null ){
			city1.setTextColor(getResources().getColor(R.color.bolder_text_color));
			// Setting text Size
			city1.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			// Setting text to source city
			city1.setText(Model.getInstance().source.getCity());
			city2.setTextColor(getResources().getColor(R.color.bolder_text_color));
			// Setting text Size
			city2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			// Setting text to destination city
			city2.setText(Model.getInstance().destination.getCity());
		}
		
		// A return trip reverses the stored route once. It needs both source and destination
		// non-null, and the flag is cleared so the swap is not repeated on the next create.
		if(Model.getInstance().isReturnTrip)
		{
			city1.setTextColor(getResources().getColor(R.color.bolder_text_color));
			// Setting text Size
			city1.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			// Setting text to destination city
			city1.setText(Model.getInstance().destination.getCity());
			city2.setTextColor(getResources().getColor(R.color.bolder_text_color));
			// Setting text Size
			city2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			// Setting text to source city
			city2.setText(Model.getInstance().source.getCity());
			
			CityData tempCityData = new CityData();
			tempCityData = Model.getInstance().source;
			Model.getInstance().source = Model.getInstance().destination;
			Model.getInstance().destination = tempCityData;
			Model.getInstance().isReturnTrip = false;
			Gson gson = new Gson();
			SharedPreferences.Editor e = mprefs.edit();
			e.putBoolean("PrefIsReturnTripString", false);
			e.putString("PrefSource", gson.toJson(Model.getInstance().source));
			e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
			e.commit();
		}
	/*Set the clickListeners on the city layouts*/
	int sourceCityType = ConstantResources.SOURCE;
	RelativeLayout city1SelectLayout =  (RelativeLayout) findViewById(R.id.city1SelectLayout);
	city1SelectLayout.setOnClickListener(new  OnClickListenerCity(sourceCityType));
	
	int destinationCityType = ConstantResources.DESTINATION;
	RelativeLayout city2SelectLayout =  (RelativeLayout) findViewById(R.id.city2SelectLayout);
	city2SelectLayout.setOnClickListener(new  OnClickListenerCity(destinationCityType));
	
	mErrorMsgLayout = (RelativeLayout) findViewById(R.id.ErrorMsgLayout);
	// Tapping the banner hides it and clears the flag, so Back finishes the activity next time.
	mErrorMsgLayout.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
			isErrorLayoutVisible = false;
		}
	});

	mErrorMsgView = (TextView) findViewById(R.id.ErrorMsg);
/****************************************************swap button Task***********************************************************/
		 
	/* set onclick listener on the swap button */	
	ImageButton swap = (ImageButton) findViewById(R.id.swap);
	swap.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			//swapping true to false and false to true
			isSwapped = !isSwapped;
			
			// The swap works on the displayed text, so the hint string moves like a city name. The
			// side that receives the hint gets hint style (12sp, hint colour), and the other gets
			// 18sp bold colour.
			String city1TextString = city1.getText().toString();
			String city2TextString = city2.getText().toString();
			/* if "From" shows the hint then "To" is also given a hint*/
			if(city1TextString.equals(getString(R.string.city_hint)) ){
				// Setting hint text colour to hint colour
				city2.setTextColor(getResources().getColor(R.color.hint_color));
				// Setting hint text size
				city2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			}else{
				int color = getResources().getColor(R.color.bolder_text_color);
				
				// Setting text colour
				city2.setTextColor(color);
				// Setting text size
				city2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}
			/* if "To" shows the hint then "From" is also given a hint */
			if(city2TextString.equals(getString(R.string.city_hint)) ){
				// Setting hint text colour to hint colour
				city1.setTextColor(getResources().getColor(R.color.hint_color));
				// Setting hint text size
				city1.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			}else{
				int color = getResources().getColor(R.color.bolder_text_color);
				
				// Setting text colour 
				city1.setTextColor(color);
				// Setting text size
				city1.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}
			
			/* Setting city names*/	
			city1.setText(city2TextString);
			city2.setText(city1TextString);
			/*Swapping city Ids as well*/
			Integer temp = city2Id;
			city2Id = city1Id;
			city1Id = temp;
			
			/* swapping city vales in the model source and destination*/
			Model.getInstance().source = new CityData();
			Model.getInstance().destination = new CityData();
			
			Model.getInstance().source.setCity(city2TextString);
			Model.getInstance().source.setCityId(city1Id);
			Model.getInstance().destination.setCity(city1TextString);
			Model.getInstance().destination.setCityId(city2Id);
			
			Gson gson = new Gson();
			SharedPreferences.Editor e = mprefs.edit();
			e.putString("PrefSource", gson.toJson(Model.getInstance().source));
			e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
			e.commit();

		}
	});
/*******************************************date picker task*************************************************************/
	
	/*If user clicks on the date picker layout, go to the calendar screen*/
	RelativeLayout dateSelection = (RelativeLayout) findViewById(R.id.dateSelectLayout);
	dateSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 3 routes the result to the date branch of onActivityResult.
				Model.getInstance().requestCode = 3;
				Intent intent = new Intent(HomeScreen.this, CalendarScreen.class);
				startActivityForResult(intent, Model.getInstance().requestCode);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	
			}
			
	});
/******************************************* Bus Search Task *************************************************************/
	RelativeLayout search  = (RelativeLayout) findViewById(R.id.bottomBarHome);
	// Source, destination and date are re-read from the prefs first. The check below therefore
	// sees what onActivityResult or onPause last committed, not only what is on screen.
	search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Restore preferences
		            Gson gson = new Gson();
		   		 	String json = mprefs.getString("PrefSource", "");
		   		 	Model.getInstance().source = gson.fromJson(json, CityData.class);
		   		 	json = mprefs.getString("PrefDestination", "");
		   		 	Model.getInstance().destination = gson.fromJson(json, CityData.class);	
		   		 	json = mprefs.getString("PrefDateOfJourneyString", "");
		   		 	Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
					/* if source or destination is missing, both are the same city or there is no date text, show an error message */
					if(Model.getInstance().source == null || Model.getInstance().destination == null || Model.getInstance().source.getCity().equalsIgnoreCase(Model.getInstance().destination.getCity())
								||  dojText == null  ){
									
						// Each failed rule appends one numbered line. For example, with both
						// cities missing the text is the oops header, then "1. ... 'From' ...",
						// then "2. ... 'To' ...".
						StringBuilder ErrorMsg = new StringBuilder();
						int  ct = 0;
						ErrorMsg.append(getString(R.string.Opps_msg));
						if(Model.getInstance().source == null){
							ct++;
							ErrorMsg.append("\n" + ct +". Please enter your 'From' city name."); 
						}
						if (Model.getInstance().destination == null){
							ct++;
							ErrorMsg.append("\n" +ct+". Please enter your 'To' city name.");
						}
						if(Model.getInstance().source != null && Model.getInstance().destination != null )
								if(Model.getInstance().source.getCity().equalsIgnoreCase(Model.getInstance().destination.getCity())) {
									ct++;
									ErrorMsg.append("\n" +ct+ ". Please enter different city names for 'From' and 'To'.");
								}
								if(dojText == null){
									ct++;
									ErrorMsg.append("\n" +ct+ ". Please select a date of journey.");
								}
						mErrorMsgView.setText(ErrorMsg.toString());
						mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
						mErrorMsgLayout.setVisibility(View.VISIBLE);
						// onBackPressed reads this flag to decide whether Back closes the banner
						// or the screen.
						isErrorLayoutVisible = true;
											
					}else{ /* all the fields got valid values*/	
							Intent intent = new Intent(HomeScreen.this,ShowBusesScreen.class);
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
							
					}
				}
	
		}); 

   /* end of onCreate()*/
	}
	/* method to put postfix (st,nd,rd,th) date(1st,5th,..) which as shown on the date text*/		
	private String postfix(int dayOfMonth) {
		
	    String suffix;

	    // The suffix carries a trailing space so the month name follows directly. For example, 23
	    // gives "23rd Mar", and 11, 12 and 13 fall to the default, giving "11th", "12th" and
	    // "13th".
	    switch(dayOfMonth) {
	    case 1:
	    case 21:
	    case 31:
	      suffix = "st ";
	      break;
	    case 2:
	    case 22:
	      suffix = "nd ";
	      break;
	    case 3:
	    case 23:
	      suffix = "rd ";
	      break;
	    default:
	      suffix = "th ";
	    }
	    return suffix;
	}
	/*complete activity for result method */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		
		// Dispatch uses the request code kept in Model, not the parameter. The click listeners set
		// it to 1 (From city), 2 (To city) or 3 (calendar) before launching, and onPause/onResume
		// carry it through the prefs.
		switch(Model.getInstance().requestCode)
		{
		/*request code of city1*/
		case 1:
			if (resultCode == RESULT_OK) {
				/* Extract city1 value from the intent sent back by city selection screen*/
				String city = data.getStringExtra(ConstantResources.cityIdentifier);
				// The id falls back to 0 when the result carries no id extra.
				city1Id = data.getIntExtra(ConstantResources.cityIdIdentifier, 0);
				
				// Getting text colour
				int color = getResources().getColor(R.color.bolder_text_color);
				
				// Setting text colour
				city1.setTextColor(color);
				
				// Setting text size
				city1.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				
				city1.setText(city);
				
				// A new CityData is committed under "PrefSource" right away, so the search
				// button's reload sees it before any onPause.
				Model.getInstance().source = new CityData();
				Model.getInstance().source.setCity(city);
				Model.getInstance().source.setCityId(city1Id);
				
				Gson gson = new Gson();
				SharedPreferences.Editor e = mprefs.edit();
				e.putString("PrefSource", gson.toJson(Model.getInstance().source));
				e.commit();
				
			}
			break;
		/*request code of city2*/
		case 2:
			if (resultCode == RESULT_OK) {
				/* Extract city2 value from the intent sent back by city selection screen*/

				String city = data.getStringExtra(ConstantResources.cityIdentifier);
				// The id falls back to 0 when the result carries no id extra.
				city2Id = data.getIntExtra(ConstantResources.cityIdIdentifier, 0);
				
				// Getting text colour
				int color = getResources().getColor(R.color.bolder_text_color);
				
				// Setting text colour
				city2.setTextColor(color);
				
				// Setting text size
				city2.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				
				city2.setText(city);
				
				// A new CityData is committed under "PrefDestination" right away, so the search
				// button's reload sees it before any onPause.
				Model.getInstance().destination = new CityData();
				Model.getInstance().destination.setCity(city);
				Model.getInstance().destination.setCityId(city2Id);
				
				Gson gson = new Gson();
				SharedPreferences.Editor e = mprefs.edit();
				e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
				e.commit();
			}
			break;
		/*request code of calendar Screen*/
		case 3:
			if (resultCode ==RESULT_OK){
			/* Extract dates on day,month,year,dayofmonth of the date of journey*/
			dayOfMonth = data.getIntExtra(ConstantResources.dayOfMonthIdentifier, 0);
			month = data.getIntExtra(ConstantResources.monthIdentifier, 0);
			year = data.getIntExtra(ConstantResources.yearIdentifier, 0);
			
			Calendar today = Calendar.getInstance(Locale.getDefault());
			Calendar tomorrow = Calendar.getInstance(Locale.getDefault());
			tomorrow.add(Calendar.DATE, 1);
			
			// Calendar.MONTH is 0-based, the same index getShortMonths() expects. The weekday is
			// derived from the picked date rather than taken from the result intent.
			calendar.set(year, month, dayOfMonth);
			dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			
			/* Setting the modal dateOfJourney and setting the text of the text View*/
			Model.getInstance().dateOfJourney = new DateOfJourneyData(dayOfMonth, month, year, dayOfWeek);
			
			  if ( dayOfMonth == today.get(Calendar.DATE) && month ==today.get(Calendar.MONTH) && year ==today.get(Calendar.YEAR)) {
					dojText.setText("Today, "
							+ dayOfMonth + postfix(dayOfMonth)+ (new 
							DateFormatSymbols().getShortMonths()[month])
							+ " " + year);
				    }else if( dayOfMonth == tomorrow.get(Calendar.DATE) && month ==tomorrow.get(Calendar.MONTH)&& year ==tomorrow.get(Calendar.YEAR)){
				    	
				    	dojText.setText("Tomorrow, "
								+ dayOfMonth + postfix(dayOfMonth)+ (new 
								DateFormatSymbols().getShortMonths()[month])
								+ " " + year);
				    }else{
				    	
				    	dojText.setText(Model.getInstance().dateOfJourney.getDayOfWeekString()+ ", "
								+ dayOfMonth + postfix(dayOfMonth) + (new 
								DateFormatSymbols().getShortMonths()[month])
								+ " " + year);
				    }	
				
				Gson gson = new Gson();
				SharedPreferences.Editor e = mprefs.edit();
				e.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));
				e.commit();
				
				 // Picking a date goes straight to the bus list only when both cities are already
				 // chosen. Otherwise the user stays here.
				 if(Model.getInstance().source != null && Model.getInstance().destination != null )
		   				{
		   					Intent intent = new Intent(HomeScreen.this, ShowBusesScreen.class);
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		   				}
			}
			break;
		}
	}
	

	@Override
	public void onBackPressed() {
		// With the error banner open, Back only hides it. A second Back closes the screen.
		if(isErrorLayoutVisible)
		{
			isErrorLayoutVisible = false;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
		}else{
	    	finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
    /**
     * @see android.app.Activity#onResume().
     */
    @Override
    protected void onResume() {
           super.onResume();
		if(mprefs != null){
			 Model.getInstance().isReturnTrip = mprefs.getBoolean("PrefIsReturnTripString", false);
			 Gson gson = new Gson();
			 
			 String json = mprefs.getString("PrefSource","");
			 if (json != "")
				 Model.getInstance().source = gson.fromJson(json, CityData.class);
			 json = mprefs.getString("PrefDestination","");
			 if (json != "")
				 Model.getInstance().destination = gson.fromJson(json, CityData.class);
			 json = mprefs.getString("PrefDateOfJourneyString","");
			 if (json != "")
				 Model.getInstance().dateOfJourney = gson.fromJson(json, DateOfJourneyData.class);
			
			 // -1 is the default when "PrefRequestCode" was never stored, so the Model value is
			 // overwritten only by a code that was actually saved.
			 if (mprefs.getInt("PrefRequestCode", -1) != -1)
			 	Model.getInstance().requestCode =  mprefs.getInt("PrefRequestCode", -1);
			 
		}
    }
    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
      super.onPause();
      // Every field is written even when null. Gson writes null as the JSON "null", which reads
      // back as null, so an unset city stays unset after a restore.
      SharedPreferences.Editor e = mprefs.edit();
      e.putBoolean("PrefIsReturnTripString", Model.getInstance().isReturnTrip);
      Gson gson = new Gson();
      e.putString("PrefSource", gson.toJson(Model.getInstance().source));
      e.putString("PrefDestination", gson.toJson(Model.getInstance().destination));
      e.putString("PrefDateOfJourneyString", gson.toJson(Model.getInstance().dateOfJourney));
      e.putInt("PrefRequestCode", Model.getInstance().requestCode);
      e.commit();
    }


	private class  OnClickListenerCity implements View.OnClickListener{

		int cityType;
		public OnClickListenerCity(int cType) {
			cityType = cType;
		}
		
		@Override
		public void onClick(View v) {

			// The request code is chosen from the clicked view's id, while the city type passed to
			// CitySelectScreen comes from the constructor. Both listeners rely on the two
			// matching.
			if(v.getId() == R.id.city1SelectLayout)
			{
				Model.getInstance().requestCode = 1;
			}else
			{
				Model.getInstance().requestCode = 2;
			}
			 Intent intent = new Intent(HomeScreen.this, CitySelectScreen.class);
			 intent.putExtra(ConstantResources.CITY_TYPE, cityType);
			 startActivityForResult(intent, Model.getInstance().requestCode);
			 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		
	}
}
