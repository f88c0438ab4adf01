/*
 * Lets the user pick a city. The list starts with recent searches or suggested cities and is
 * filtered from Model.cities as the user types. The chosen city lives in the static
 * Model.selectedCity: onCreate and onResume load it from the "PrefSelectedCity" preference,
 * onPause saves it, and onDestroy appends it to a comma-separated history under "PrefCityString",
 * which onCreate reads to build the recent list. The adapter is built once over filteredList, and
 * every update clears and refills that same list and then calls notifyDataSetChanged.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.CitySuggestionListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CitySelectScreen extends Activity {

	/**
	 * Preference key of the comma-separated history. onDestroy appends one entry each time the
	 * screen is destroyed.
	 */
	private static final String PREF_CITY_STRING = "PrefCityString";
	/**
	 * Stays 0 when the Intent has no extras. Only ConstantResources.SOURCE selects the source
	 * subtitle; every other value shows the destination subtitle.
	 */
	private int cityType;
	private ListView citySuggestionList;
	private EditText citySelection;
	/**
	 * Backing list of the adapter. It must be changed in place, because the adapter keeps this
	 * reference.
	 */
	private ArrayList<String> filteredList = new ArrayList<String>();
	private ArrayList<String> recentList = new ArrayList<String>();
	private ArrayList<String> suggestedCities = new ArrayList<String>();
	private String recentSearches;
	private String[] recentSearchesList;
	private TextView citySuggestionListHeader;
	private SharedPreferences mprefs;
	private BaseAdapter citySuggestionListAdapter;
	/**
	 * While true, dispatchTouchEvent consumes every touch before it reaches any view.
	 */
	private Boolean stopUserInteractions = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select_screen);
		
		/*
		 * Fetch previously saved selected city
		 */
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Application.MODE_PRIVATE);
		if(mprefs != null) {
			new Gson();
			Model.getInstance();
			// Overwrites the shared selection with the stored value, or with an empty string if
			// none is stored.
			Model.selectedCity = mprefs.getString("PrefSelectedCity", "");
		}
		
		Model.getInstance();
		// The loop below and updateSuggestionList call Model.cities.size() directly, so the list
		// must be non-null after this point.
		if(Model.cities == null) {
			
			ModelUtils.updateCityList();
		}
		
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			cityType  = extras.getInt(ConstantResources.CITY_TYPE);
		}
		
		ImageButton overflow = (ImageButton)findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ModelUtils.initiatePopUp(CitySelectScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});
		
		TextView title = (TextView)findViewById(R.id.title);
		//Apply the medium font
		title.setTypeface(Utils.getMedium(this));
				
		title.setText(R.string.title_activity_city_select_screen);
		
		TextView subTitle = (TextView)findViewById(R.id.subTitle);
		//Apply the light font
		subTitle.setTypeface(Utils.getLight(this));
		
		if(cityType == ConstantResources.SOURCE) {
			
			subTitle.setText(R.string.subtitle_source);
		} else {
			
			subTitle.setText(R.string.subtitle_destination);
		}
		
		ImageButton back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		/*
		 * Fetch city list
		 */
		List<String> cities = new ArrayList<String>();

		for(int i = 0; i < Model.cities.size(); i++) {

			cities.add((String)Model.cities.get(i).getCity());
		}
		
		citySuggestionListHeader = (TextView)findViewById(R.id.citySuggestionListHeader);
		
		/*
		 * Recently used data
		 */
		recentSearches = mprefs.getString(PREF_CITY_STRING, "");
		
		if(recentSearches != "") {
			
			recentSearchesList = recentSearches.split(",");
			HashSet<String> hs = new HashSet<String>();
			
			// Walks the history from its end, the newest entry, backwards into a HashSet, so
			// repeats collapse, and stops once six distinct entries are held.
			// "Pune,Goa,Pune,Delhi" visits Delhi, Pune, Goa and Pune, leaving {Delhi, Pune, Goa}.
			for(int i = recentSearchesList.length; i > 0; i--) {
				
				hs.add(recentSearchesList[i - 1]);
				
				if(hs.size() > 5) {
					
					break;
				}
			}
			
			// Appending a null selectedCity in onDestroy writes the text "null", and empty
			// selections leave empty entries; neither is shown.
			hs.remove("null");
			hs.remove("");
			
			// recentList takes the HashSet's iteration order, not the order of recency.
			recentList.addAll(hs);
			
			// Recent entries are shown only when at least two distinct ones remain. Otherwise
			// suggested cities are shown.
			if(recentList.size() > 1) {
				
				filteredList.addAll(recentList);
			} else {
				
				suggestedCities.addAll(Utils.getSuggestedCities());
				filteredList.addAll(suggestedCities);
				citySuggestionListHeader.setText("Suggested cities");
			}
		} else {
			
			suggestedCities.addAll(Utils.getSuggestedCities());
			filteredList.addAll(suggestedCities);
			citySuggestionListHeader.setText("Suggested cities");
		}
		
		citySuggestionList = (ListView)findViewById(R.id.citySuggestionList);
		citySuggestionListAdapter = new CitySuggestionListAdapter(CitySelectScreen.this, filteredList, R.layout.city_suggestion_list_row);
		
		citySuggestionList.setAdapter(citySuggestionListAdapter);

		citySelection = (EditText)findViewById(R.id.typeCity);
		
		citySelection.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Non-empty text filters the full city list and is shown dark, medium weight, at
				// 14sp. Empty text switches to grey default type at 12sp and restores the recent
				// or suggested list by the same two-entry rule as onCreate.
				if(s.length() != 0) {
					
					updateSuggestionList();
					citySelection.setTextColor(Color.parseColor("#333333"));
					citySelection.setTypeface(Utils.getMedium(CitySelectScreen.this));
					citySelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				} else {

					citySelection.setTextColor(Color.parseColor("#888888"));
					citySelection.setTypeface(Typeface.DEFAULT);
					citySelection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					filteredList.clear();
					if(recentList.size() > 1) {
						
						filteredList.addAll(recentList);
						citySuggestionListAdapter.notifyDataSetChanged();
						citySuggestionListHeader.setText("Recent searches");
					} else {
						
						filteredList.addAll(suggestedCities);
						citySuggestionListAdapter.notifyDataSetChanged();
						citySuggestionListHeader.setText("Suggested cities");
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// do nothing
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// do nothing
			}
		});
	}
	
	/**
	 * Case-insensitive substring match of the typed text against every city in Model.cities,
	 * keeping their order. Typing "pur" keeps "Jaipur" and "Nagpur".
	 */
	private void updateSuggestionList() {
		
		citySuggestionListHeader.setText("Suggestions");
		filteredList.clear();
		Model.getInstance();
		for(int i = 0; i < Model.cities.size(); i++) {

			if(Model.cities.get(i).getCity().toUpperCase().contains(citySelection.getText().toString().toUpperCase())) {

				filteredList.add(Model.cities.get(i).getCity());
			}
		}
		
		citySuggestionListAdapter.notifyDataSetChanged();
	}
	
	@Override 
	protected void onDestroy() {
		
		// When the key is absent, stores the selected city alone. Otherwise it appends ",city", so
		// "Goa" followed by selecting "Pune" becomes "Goa,Pune". The history keeps growing, and
		// the reader in onCreate looks only at its newest distinct entries.
		SharedPreferences.Editor editor = mprefs.edit();
		Model.getInstance();
		if(mprefs.getString(PREF_CITY_STRING, null) == null) {
			
			editor.putString(PREF_CITY_STRING, Model.selectedCity);
		} else {
			
			editor.putString(PREF_CITY_STRING, new StringBuilder(mprefs.getString(PREF_CITY_STRING, "")).append(",").append(Model.selectedCity).toString());
		}
		// Written synchronously before the superclass tears the activity down.
		editor.commit();
		super.onDestroy();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(stopUserInteractions) {			
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Model.getInstance();
		// Same check as onCreate, so the city list is loaded before any typing reaches
		// updateSuggestionList.
		if(Model.cities == null) {
			
			ModelUtils.updateCityList();
		}
		
		/*
		 * Fetch previously saved selected city
		 */
		if(mprefs != null) {
			new Gson();
			String oldString = mprefs.getString("PrefSelectedCity", "");
			if(oldString != "") {
				Model.selectedCity = mprefs.getString("PrefSelectedCity", "");			
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		SharedPreferences.Editor editor = mprefs.edit();
		Model.getInstance();
		// Saves the current selection so onCreate and onResume can restore it after the process is
		// recreated.
		editor.putString("PrefSelectedCity", Model.selectedCity);
		editor.commit();
	}
}
