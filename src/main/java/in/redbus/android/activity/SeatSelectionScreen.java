/*
 * Shows a bus's seat map split into a lower deck (seats with z == 0) and an upper deck (any other
 * z), and lets the user pick seats before confirming or backing out. The state is shared through
 * the Model singleton: selectedSeats, seatLayout, selectedBus and busDetailsScreenContext, the
 * screen whose labels and seat drawing this one updates. The same values are saved as JSON in
 * SharedPreferences under three keys. onCreate reloads them and snapshots the selection as it was
 * on entry, then sizes one SeatLargeView per deck. Done keeps the edits; Cancel, the back arrow
 * and the back key all call resetAllSeatSelection to restore the snapshot. onPause writes the
 * three keys and onResume reads them back.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BusData;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.data.objects.SeatLayoutData;
import in.redbus.android.util.Utils;
import in.redbus.android.view.element.SeatLargeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeatSelectionScreen extends Activity {

	/**
	 * Holds the SeatData objects that were in selectedSeats when the screen opened;
	 * resetAllSeatSelection hands them back to Model. It stays null if nothing was selected on
	 * entry.
	 */
	private ArrayList<SeatData> mPreviosSeatSel = null;
	/**
	 * Maps each index in seatLayout's seat list whose seat was selected on entry to true. Indexes
	 * that were not selected are absent rather than false.
	 */
	private HashMap<Integer, Boolean> mPrevSeatMap = null;
	/**
	 * The seat and fare texts the bus details screen showed on entry; resetAllSeatSelection writes
	 * them back unchanged.
	 */
	private String mPrevSeatsNos = null;
	private String mPrevtotalFare = null;

	private SharedPreferences prefs;

	private TextView seatsSelected;
	private TextView seatsSelectedText;
	private TextView fareTextView;
	private RelativeLayout seatLayoutLower;
	private RelativeLayout seatLayoutUpper;
	private Button lowerDeck;
	private Button upperDeck;
	/**
	 * Tracks which deck tab is active, so that tapping the tab already shown does nothing.
	 */
	private Boolean isLowerDeckClicked;
	private Boolean isUpperDeckClicked;
	private RelativeLayout busDeckSelectionLayout;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seat_selection_screen);

		// Mode 0 is MODE_PRIVATE. The three JSON keys read below are also written by the Done
		// handler, resetAllSeatSelection and onPause.
		prefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", 0);	

		Display display = getWindowManager().getDefaultDisplay();
		// The width is stored in Model because the bottom bars below use it to split the screen
		// into two halves.
		Model.getInstance().width = display.getWidth();


		if(prefs!=null){

			Gson gson = new Gson();

			//Retrieve selected seats
			String selectedSeatsString = prefs.getString("PrefSelectedBus", "");   
			selectedSeatsString = prefs.getString("PrefSelectedSeats", "");   
			if(selectedSeatsString!=""){
				// A TypeToken is needed because the List type loses its element type at runtime.
				// Without it Gson would not build SeatData elements.
				Type type = new TypeToken<List<SeatData>>(){}.getType();
				Model.getInstance().selectedSeats = (List<SeatData>) gson.fromJson(selectedSeatsString, type);
			}

			//Retrieve selected bus
			selectedSeatsString = prefs.getString("PrefSelectedBus", "");
			if(selectedSeatsString!=""){
				Model.getInstance().selectedBus = gson.fromJson(selectedSeatsString, BusData.class);
			}

			if(selectedSeatsString!=""){
				Model.getInstance().selectedBus = gson.fromJson(selectedSeatsString, BusData.class);
			}

			//Retrieve selected seats layout
			selectedSeatsString = prefs.getString("PrefSeatLayout", "");   
			if(selectedSeatsString!=""){
				Model.getInstance().seatLayout = gson.fromJson(selectedSeatsString, SeatLayoutData.class);
			}
		}



		/* action bar */
		ImageButton optionsMenu = (ImageButton)findViewById(R.id.overflowButton);
		optionsMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ModelUtils.initiatePopUp(SeatSelectionScreen.this,getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});

		ImageButton backArrow = (ImageButton)findViewById(R.id.back);
		backArrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetAllSeatSelection();
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		TextView title = (TextView)findViewById(R.id.title);
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.title_activity_seat_selection_screen);

		TextView subTitle = (TextView)findViewById(R.id.subTitle);
		subTitle.setTypeface(Utils.getLight(this));
		// selectedBus must be non-null here, either from the preferences just read or already set
		// on Model.
		subTitle.setText(Model.getInstance().selectedBus.getTravels());

		seatsSelected = (TextView)findViewById(R.id.seatsSelected);
		seatsSelectedText = (TextView)findViewById(R.id.seatsSelectedText);
		fareTextView = (TextView)findViewById(R.id.fare);		
		TextView rs = (TextView)findViewById(R.id.rsText);


		busDeckSelectionLayout = (RelativeLayout)findViewById(R.id.busDeckSelectionLayout);


		RelativeLayout seatsLayout = (RelativeLayout)findViewById(R.id.seatsLayout);
		RelativeLayout fareLayout = (RelativeLayout)findViewById(R.id.fareLayout);

		// The 15dp is the three 5dp margins of the two bars: the left margin of the seats bar and
		// both side margins of the fare bar. Example: at width 1080 with 15dp = 45px, each bar is
		// (1080-45)/2 = 517px.
		RelativeLayout.LayoutParams lpSeatsLayout = new RelativeLayout.LayoutParams((Model.getInstance().width-Utils.dpToPx(15,this))/2,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpSeatsLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
		lpSeatsLayout.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		lpSeatsLayout.setMargins(Utils.dpToPx(5, this), Utils.dpToPx(5, this), 0, Utils.dpToPx(5, this));

		RelativeLayout.LayoutParams lpFareLayout = new RelativeLayout.LayoutParams((Model.getInstance().width-Utils.dpToPx(15,this))/2,Utils.dpToPx(40, this));
		lpFareLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		lpFareLayout.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		lpFareLayout.addRule(RelativeLayout.RIGHT_OF, R.id.seatsLayout);
		lpFareLayout.setMargins(Utils.dpToPx(5, this), Utils.dpToPx(5, this), Utils.dpToPx(5, this),Utils.dpToPx(5, this));

		seatsLayout.setLayoutParams(lpSeatsLayout);
		fareLayout.setLayoutParams(lpFareLayout);


		seatsSelected.setTypeface(Utils.getLight(this));
		seatsSelectedText.setTypeface(Utils.getMedium(this));
		fareTextView.setTypeface(Utils.getMedium(this));
		rs.setTypeface(Utils.getMedium(this));

		String seatsString = "Seats:";
		float totalFare = 0;

		// Builds "Seats:" followed by comma-separated seat ids and sums their fares. For example,
		// ids 3 and 4 with fares 500 and 450 give "Seats:3,4" and 950.0. On the first pass
		// seatsString still holds the literal, so no comma is added.
		if(Model.getInstance().selectedSeats.size()>0){
			mPreviosSeatSel = new ArrayList<SeatData>();
			for (int i = 0; i < Model.getInstance().selectedSeats.size(); i++) {
				if(seatsString=="Seats:"){
					seatsString += Model.getInstance().selectedSeats.get(i).getId();
				}
				else{
					seatsString += ","+Model.getInstance().selectedSeats.get(i).getId();
				}

				totalFare += Model.getInstance().selectedSeats.get(i).getFare();
				// The snapshot holds the same SeatData objects as selectedSeats, not copies made
				// here.
				mPreviosSeatSel.add(Model.getInstance().selectedSeats.get(i));
			}
		}



		seatsSelected.setText(seatsString);
		fareTextView.setText(""+totalFare);


		// Records the index of every selected seat so that resetAllSeatSelection can restore the
		// flags by position.
		if(Model.getInstance().seatLayout.getSeats().size()>0){
			mPrevSeatMap = new HashMap<Integer, Boolean>();
			for (int i = 0; i < Model.getInstance().seatLayout.getSeats().size(); i++) {
				if(((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).isSelected())
				{
					mPrevSeatMap.put(i, true);
				}
			}
		}
		// Snapshots the labels of the bus details screen before any seat is touched here.
		mPrevSeatsNos = Model.getInstance().busDetailsScreenContext.getSeatsSelected().getText().toString();
		mPrevtotalFare = Model.getInstance().busDetailsScreenContext.getTotalFare().getText().toString();



		seatLayoutLower = (RelativeLayout)findViewById(R.id.seatLayoutLower);
		seatLayoutUpper = (RelativeLayout)findViewById(R.id.seatLayoutUpper);


		List<SeatData> lowerSeats = new ArrayList<SeatData>();
		List<SeatData> upperSeats = new ArrayList<SeatData>();

		// For each deck, the code tracks the largest y among its seats together with that seat's
		// width, and the largest x together with that seat's height. The col values start at 1 so
		// that the (col-1) term in the size formula adds nothing for single-cell seats.
		int rowWithMaxXLowerSeat = 0;
		int rowWithMaxYLowerSeat = 0;
		int colWithMaxXLowerSeat = 1;
		int colWithMaxYLowerSeat = 1;


		int rowWithMaxXUpperSeat = 0;
		int rowWithMaxYUpperSeat = 0;
		int colWithMaxXUpperSeat = 1;
		int colWithMaxYUpperSeat = 1;

		SeatData tempSeatData;

		int padding = Utils.dpToPx(10, this);

		for (int i = 0; i < Model.getInstance().seatLayout.getSeats().size(); i++) {
			tempSeatData = (SeatData) Model.getInstance().seatLayout.getSeats().get(i);
			// A seat goes to the lower deck only when z is exactly 0; every other z value goes to
			// the upper deck.
			if(tempSeatData.z == 0){
				lowerSeats.add(tempSeatData);
			}
			else{
				upperSeats.add(tempSeatData);
			}			
		}
		for(int i =0; i < lowerSeats.size(); i++ ){
			tempSeatData = lowerSeats.get(i);
			// The comparison is strict, so when several seats share the maximum, the first one
			// found supplies the width or height.
			if(tempSeatData.y > rowWithMaxXLowerSeat){
				rowWithMaxXLowerSeat = tempSeatData.y;
				colWithMaxXLowerSeat = tempSeatData.width;
			}
			if(tempSeatData.x > rowWithMaxYLowerSeat){
				rowWithMaxYLowerSeat = tempSeatData.x;
				colWithMaxYLowerSeat = tempSeatData.height;
			}
		}

		for(int i =0; i < upperSeats.size(); i++ ){
			tempSeatData = upperSeats.get(i);
			if(tempSeatData.y > rowWithMaxXUpperSeat){
				rowWithMaxXUpperSeat = tempSeatData.y;
				colWithMaxXUpperSeat = tempSeatData.width;
			}
			if(tempSeatData.x > rowWithMaxYUpperSeat){
				rowWithMaxYUpperSeat = tempSeatData.x;
				colWithMaxYUpperSeat = tempSeatData.height;
			}
		}


		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seat_layout_screen_nor_avl);	
		Bitmap driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.driver_icon);	

		// Width is (seat bitmap width + padding) × (max y + 1 + extra width) + 2 × 10dp. Example:
		// 40px bitmap, 20px padding, max y 4, width 1 gives 60 × 5 + 40 = 340px. Height adds
		// padding plus a driver-icon row: a 40px bitmap, max x 9, height 2 and a 50px icon give 60
		// × 11 + 20 + 70 = 750px.
		int lowerSeatsLayoutWidth = ((tempBitmap.getWidth()+padding)*(rowWithMaxXLowerSeat+1+(colWithMaxXLowerSeat-1)))+2*Utils.dpToPx(10, this);
		int lowerSeatsLayoutHeight = ((tempBitmap.getHeight()+padding)*(rowWithMaxYLowerSeat+1+(colWithMaxYLowerSeat-1)))+padding+(driverIcon.getHeight()+padding);



		RelativeLayout.LayoutParams lowerLayoutParams = new RelativeLayout.LayoutParams(lowerSeatsLayoutWidth, lowerSeatsLayoutHeight);
		lowerLayoutParams.addRule(RelativeLayout.BELOW, R.id.seatLegendLayout);
		lowerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
		// The lower-deck view is added even when lowerSeats is empty. It receives deck index 0 and
		// the fare and seat text views of this screen.
		seatLayoutLower.addView(new SeatLargeView(this, lowerSeats, padding, rowWithMaxXLowerSeat,lowerLayoutParams.width, 0,fareTextView,seatsSelected));
		seatLayoutLower.setLayoutParams(lowerLayoutParams);

		// The upper deck is sized and drawn only when it has seats; otherwise the deck tabs are
		// hidden further down.
		if(upperSeats.size()>0){

			int upperSeatsLayoutWidth = ((tempBitmap.getWidth()+padding)*(rowWithMaxXUpperSeat+1+(colWithMaxXUpperSeat-1)))+2*Utils.dpToPx(10, this);
			int upperSeatsLayoutHeight = ((tempBitmap.getHeight()+padding)*(rowWithMaxYUpperSeat+1+(colWithMaxYUpperSeat-1)))+padding+(driverIcon.getHeight()+padding);


			RelativeLayout.LayoutParams upperLayoutParams = new RelativeLayout.LayoutParams(upperSeatsLayoutWidth, upperSeatsLayoutHeight);
			upperLayoutParams.addRule(RelativeLayout.BELOW, R.id.seatLegendLayout);
			upperLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
			seatLayoutUpper.addView(new SeatLargeView(this, upperSeats, padding, rowWithMaxXUpperSeat, upperLayoutParams.width, 1,fareTextView, seatsSelected));
			seatLayoutUpper.setLayoutParams(upperLayoutParams);
		}
		lowerDeck = (Button)findViewById(R.id.lowerDeck);
		upperDeck = (Button)findViewById(R.id.upperDeck);
		// The lower deck starts as the active tab.
		isLowerDeckClicked = true;
		isUpperDeckClicked = false;
		lowerDeck.setBackgroundResource(R.drawable.left_button_active);
		lowerDeck.setTextColor(Color.WHITE);
		lowerDeck.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Switching shows the lower layout, hides the upper one and swaps the active
				// button backgrounds and text colours.
				if(!isLowerDeckClicked){
					seatLayoutLower.setVisibility(View.VISIBLE);
					seatLayoutUpper.setVisibility(View.GONE);
					lowerDeck.setBackgroundResource(R.drawable.left_button_active);
					upperDeck.setBackgroundResource(R.drawable.right_button);
					lowerDeck.setTextColor(Color.WHITE);
					upperDeck.setTextColor(Color.BLACK);
					isLowerDeckClicked = true;
					isUpperDeckClicked = false;
				}
			}
		});


		upperDeck.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// This mirrors the lower-deck handler with the two decks swapped.
				if(!isUpperDeckClicked){
					seatLayoutLower.setVisibility(View.GONE);
					seatLayoutUpper.setVisibility(View.VISIBLE);
					lowerDeck.setBackgroundResource(R.drawable.left_button);
					upperDeck.setBackgroundResource(R.drawable.right_button_active);
					lowerDeck.setTextColor(Color.BLACK);
					upperDeck.setTextColor(Color.WHITE);
					isUpperDeckClicked = true;
					isLowerDeckClicked = false;
				}
			}
		});

		final Button done = (Button)findViewById(R.id.doneButton);
		final Button cancel = (Button)findViewById(R.id.cancelButton);

		if(upperSeats.size()==0){
			busDeckSelectionLayout.setVisibility(View.GONE);
		}

		// Done keeps the current selection and pushes it to the bus details screen before closing.
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/*Save seat layout and selected seats*/
				Gson gson = new Gson();
				SharedPreferences.Editor prefsEditor = prefs.edit();
				// The edited layout is saved before the rebuild below replaces Model's seat
				// layout.
				prefsEditor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
				prefsEditor.putString("PrefSeatLayout", gson.toJson(Model.getInstance().seatLayout));
				prefsEditor.commit();


				/*Rebuild the seat layout and apply the selected seats to it*/
				ModelUtils.parseSeatLayoutJson(Model.getInstance().seatLayoutResponse);

				// Matches seats by id, copying the seat name and the selected flag from
				// selectedSeats onto the rebuilt layout. Each layout seat is compared with every
				// selected seat.
				for (int i = 0; i < Model.getInstance().seatLayout.getSeats().size(); i++) {
					for (int j = 0; j < Model.getInstance().selectedSeats.size(); j++) {
						if(((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).getId().equals(Model.getInstance().selectedSeats.get(j).getId())){
							((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).setSeatName(Model.getInstance().selectedSeats.get(j).getSeatName());
							((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).setSelected(Model.getInstance().selectedSeats.get(j).isSelected());
						}
					}
				}


				// Unlike the header text, this list has no prefix: ids 3 and 4 with fares 500 and
				// 450 give "3,4" and "Rs. 950.0". An empty selection shows "No seat selected" and
				// "Rs. 0".
				String seatsString = "";
				float totalFare = 0;
				if(Model.getInstance().selectedSeats.size()>0){
					for (int i = 0; i < Model.getInstance().selectedSeats.size(); i++) {
						if(seatsString==""){
							seatsString += Model.getInstance().selectedSeats.get(i).getId();
						}
						else{
							seatsString += ","+Model.getInstance().selectedSeats.get(i).getId();
						}
						totalFare += Model.getInstance().selectedSeats.get(i).getFare();
					}
					Model.getInstance().busDetailsScreenContext.getSeatsSelected().setText(seatsString);
					Model.getInstance().busDetailsScreenContext.getTotalFare().setText("Rs. "+totalFare);
				}
				else{
					Model.getInstance().busDetailsScreenContext.getSeatsSelected().setText("No seat selected");
					Model.getInstance().busDetailsScreenContext.getTotalFare().setText("Rs. "+0);
				}


				// The labels change the header's size, so it is laid out again. The seat drawing
				// is redone before its layout is requested.
				Model.getInstance().busDetailsScreenContext.getHeaderLayout().requestLayout();
				Model.getInstance().busDetailsScreenContext.drawSeatLayout();
				Model.getInstance().busDetailsScreenContext.getSeatLayout().requestLayout();

				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/*Reset all seat selection before doing anything*/
				resetAllSeatSelection();
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		RelativeLayout.LayoutParams lpDone = new RelativeLayout.LayoutParams((Model.getInstance().width-Utils.dpToPx(1, this))/2,Utils.dpToPx(48, this));
		lpDone.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
		lpDone.setMargins(0, Utils.dpToPx(1, this), 0, 0);
		RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams((Model.getInstance().width-Utils.dpToPx(1, this))/2,Utils.dpToPx(48, this));
		lpCancel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		lpCancel.setMargins(0, Utils.dpToPx(1, this), 0, 0);

		done.setLayoutParams(lpDone);
		cancel.setLayoutParams(lpCancel);		


	}

	/**
	 * Puts everything back to how it was on entry. It restores the selected flags by index, then
	 * restores selectedSeats and rebuilds the layout from seatLayoutResponse. After that it
	 * reapplies the selection, saves it, and restores and redraws the bus details screen.
	 */
	private void resetAllSeatSelection() {
		for (int i = 0; i < Model.getInstance().seatLayout.getSeats().size(); i++) {
			SeatData sData = (SeatData) Model.getInstance().seatLayout.getSeats().get(i);
			// A seat ends up selected only if its index is in the snapshot map built in onCreate.
			sData.setSelected(mPrevSeatMap.get(i)!=null);
		}

		// A null snapshot means nothing was selected on entry, so Model gets a fresh empty list.
		if(mPreviosSeatSel==null){
			Model.getInstance().selectedSeats = new ArrayList<SeatData>();
		}
		else{
			Model.getInstance().selectedSeats = mPreviosSeatSel;
			// After the snapshot list is handed to Model, the field points to a new empty list
			// instead.
			mPreviosSeatSel = new ArrayList<SeatData>();
		}

		/*Rebuild the seat layout and apply the selected seats to it*/
		ModelUtils.parseSeatLayoutJson(Model.getInstance().seatLayoutResponse);

		for (int i = 0; i < Model.getInstance().seatLayout.getSeats().size(); i++) {
			for (int j = 0; j < Model.getInstance().selectedSeats.size(); j++) {
				if(((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).getId().equals(Model.getInstance().selectedSeats.get(j).getId())){
					((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).setSeatName(Model.getInstance().selectedSeats.get(j).getSeatName());
					((SeatData) Model.getInstance().seatLayout.getSeats().get(i)).setSelected(Model.getInstance().selectedSeats.get(j).isSelected());
				}
			}
		}

		/*Save seat layout and selected seats*/
		Gson gson = new Gson();
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		prefsEditor.putString("PrefSeatLayout", gson.toJson(Model.getInstance().seatLayout));
		prefsEditor.commit();

		/*Set previous seats selected and fare*/
		Model.getInstance().busDetailsScreenContext.getSeatsSelected().setText(mPrevSeatsNos);
		Model.getInstance().busDetailsScreenContext.getTotalFare().setText(mPrevtotalFare);


		Model.getInstance().busDetailsScreenContext.getHeaderLayout().requestLayout();
		Model.getInstance().busDetailsScreenContext.drawSeatLayout();
		Model.getInstance().busDetailsScreenContext.getSeatLayout().requestLayout();
	}

	/**
	 * The back key discards changes in the same way as the back arrow and the Cancel button.
	 */
	@Override
	public void onBackPressed() {
		resetAllSeatSelection();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the same three keys as onCreate, so values saved in onPause replace Model's
		// state when the screen returns.
		ModelUtils.updateOverflowMenu();
		if(prefs!=null){

			Gson gson = new Gson();

			//Retrieve selected seats
			String selectedSeatsString = prefs.getString("PrefSelectedBus", "");   
			selectedSeatsString = prefs.getString("PrefSelectedSeats", "");   
			if(selectedSeatsString!=""){
				Type type = new TypeToken<List<SeatData>>(){}.getType();
				Model.getInstance().selectedSeats = (List<SeatData>) gson.fromJson(selectedSeatsString, type);
			}

			//Retrieve selected bus
			selectedSeatsString = prefs.getString("PrefSelectedBus", "");
			if(selectedSeatsString!=""){
				Model.getInstance().selectedBus = gson.fromJson(selectedSeatsString, BusData.class);
			}

			if(selectedSeatsString!=""){
				Model.getInstance().selectedBus = gson.fromJson(selectedSeatsString, BusData.class);
			}

			//Retrieve selected seats layout
			selectedSeatsString = prefs.getString("PrefSeatLayout", "");   
			if(selectedSeatsString!=""){
				Model.getInstance().seatLayout = gson.fromJson(selectedSeatsString, SeatLayoutData.class);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		/*Save selected bus, seats and layout*/
		SharedPreferences.Editor prefsEditor = prefs.edit();
		Gson gson = new Gson();
		prefsEditor.putString("PrefSelectedBus", gson.toJson(Model.getInstance().selectedBus));
		prefsEditor.putString("PrefSelectedSeats", gson.toJson(Model.getInstance().selectedSeats));
		prefsEditor.putString("PrefSeatLayout", gson.toJson(Model.getInstance().seatLayout));
		prefsEditor.commit();

	}
}
