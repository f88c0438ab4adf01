/*
 * Shows one booked ticket's details. onCreate reads the ticket number from the launching intent,
 * resets Model's shared ticket to an empty TicketData, saves it as JSON in private preferences,
 * then either starts a FetchTicketOperation or swaps in the no-internet layout. The callback's
 * onProgress shows a spinner and blocks touches through dispatchTouchEvent, and onResult unblocks
 * them. On success onResult saves Model's ticket and fills the text views from it; on failure it
 * shows an error banner. onPause writes the ticket to preferences and onResume reads it back, and
 * a back press first dismisses a visible banner before closing the screen.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.TicketData;
import in.redbus.android.network.Callback;
import in.redbus.android.network.FetchTicketOperation;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

public class TicketDetailsScreen extends Activity{
	private ImageButton back;
	
	private String ticketNumber;
	private TextView ticketNo ;
	private TextView route;
	private TextView dateOfJourney;
	private TextView travels ;
	private TextView busType;
	private TextView primaryPassengerName;
	private TextView seats;
	private TextView boardingPoint ;
	private TextView reportingTime; 
	private TextView address;
	private TextView landmark;
	private ProgressBar progressBar;
	private SharedPreferences mprefs;
	private ImageButton overFlowButtonErrorLayout  ;
	private ImageButton backErrorLayout ;
	private RelativeLayout noInternetLayout;
	private RelativeLayout ticketDetailsScreenLayout;
	private Button tryAgain ;
	private Callback ticketDetailsCallback ;
	/**
	 * True from onProgress until onResult; while it is true dispatchTouchEvent swallows every
	 * touch on the screen.
	 */
	private Boolean stopUserInteractions = false;
	private RelativeLayout mErrorMsgLayout = null;
	private TextView mErrorMsgView = null;
	/**
	 * Tracks the error banner so onBackPressed can hide it instead of finishing; set by the
	 * failure branch and showErrorMsg, cleared by a banner tap or a back press.
	 */
	private boolean isErrorLayoutVisible = false ;
	
	protected void onCreate( Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_details_screen);
		// to get the ticket number from the previous screen
		ticketNumber = getIntent().getExtras().getString("ticketNo");
		
		// Opened before anything else reads it; onPause and the fetch callback use it without a
		// null check.
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);
	
		//creating the new ticket object in memory
		Model.getInstance().ticket =  new TicketData();
		
		//convert the object to json string and save to preferences
		SharedPreferences.Editor edit = mprefs.edit();
		Gson gson = new Gson();
		// Saving the blank ticket straight away means a later onResume restores this empty ticket,
		// not a ticket left in preferences by an earlier visit, until a fetch succeeds and
		// overwrites it.
		edit.putString("PrefTicket", gson.toJson(Model.getInstance().ticket));
		edit.commit();
		
		ticketDetailsScreenLayout = (RelativeLayout)findViewById(R.id.ticketDetailsScreenLayout);
		noInternetLayout = (RelativeLayout)findViewById(R.id.noInternetErrorLayout);
		backErrorLayout = (ImageButton)findViewById(R.id.backErrorLayout);
		overFlowButtonErrorLayout = (ImageButton)findViewById(R.id.overflowButtonErrorLayout);
		tryAgain =(Button)findViewById(R.id.pleaseTryAgainButton);
		ImageButton overflow = (ImageButton) findViewById(R.id.overflowButton);
		overflow.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v){
	    		ModelUtils.initiatePopUp(TicketDetailsScreen.this, TicketDetailsScreen.this.getWindow().getDecorView().findViewById(android.R.id.content));
	    	}
	    });
		//changing the title of the screen
		TextView title = (TextView)findViewById(R.id.title);	
		title.setText(getResources().getString(R.string.title_activity_ticket_details_screen));
		
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				TicketDetailsScreen.this.finish();
				// Called after finish so the closing screen slides out to the right; the
				// error-layout back button and onBackPressed do the same.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		mErrorMsgLayout = (RelativeLayout)findViewById(R.id.ErrorMsgLayout);
		mErrorMsgLayout.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// INVISIBLE hides the banner but keeps its space in the layout.
				mErrorMsgLayout.setVisibility(View.INVISIBLE);
				isErrorLayoutVisible = false ;
				
			}
			
		});
		mErrorMsgView = (TextView)findViewById(R.id.ErrorMsg);
		
		ticketNo = (TextView)findViewById(R.id.ticketNo);
		route = (TextView) findViewById(R.id.route);
		dateOfJourney = (TextView) findViewById(R.id.dateOfJourney) ;
		travels = (TextView) findViewById(R.id.travels) ;
		busType = (TextView) findViewById(R.id.busType);
		primaryPassengerName = (TextView) findViewById(R.id.primaryPassengerName);
		seats = (TextView) findViewById(R.id.seats);
		boardingPoint = (TextView) findViewById(R.id.boardingPoint);
		reportingTime = (TextView) findViewById(R.id.reportingTime); 
		address = (TextView) findViewById(R.id.address);
		landmark = (TextView) findViewById(R.id.landmark);
		
		// progress bar shown while the ticket is being fetched
		progressBar =(ProgressBar)findViewById(R.id.progressbar);
		ticketDetailsCallback = new Callback(){

			@Override
			public void onResult(Boolean result) {
				progressBar.setVisibility(View.GONE);
				stopUserInteractions = false ;
				// Success path: Model's ticket is saved first, then read field by field into the
				// views.
				if(result==true){
				//saving the fetched ticket in shared preferences
						Editor e1 = mprefs.edit();
						Gson gson = new Gson();
						e1.putString("PrefTicket",gson.toJson(Model.getInstance().ticket));
						e1.commit();
						
						ticketNo.setText("Ticket No:  " +Model.getInstance().ticket.getTinNumber());
						// For example, source Pune and destination Goa give "Pune to Goa, ".
						String input = String.valueOf(Model.getInstance().ticket.getSource()) + " to " + Model.getInstance().ticket.getDestination()+ ", " ;
						route.setText(input);
						dateOfJourney.setText(Model.getInstance().ticket.getJourneyDate());
						travels.setText(Model.getInstance().ticket.getTravelsName());
						busType.setText(Model.getInstance().ticket.getBusType());
						primaryPassengerName.setText(Model.getInstance().ticket.getPassengerName());
						seats.setText("Seats: " +Model.getInstance().ticket.getSeatNos());
						boardingPoint.setText(Model.getInstance().ticket.getBoardingPoint());
						// For example, departure 21:30 and reporting 21:00 give "21:30 (Reporting
						// at 21:00)".
						String reportTime = String.valueOf(Model.getInstance().ticket.getDepartureTime()) +" (Reporting at " + Model.getInstance().ticket.getReportingTime()  + ")" ;
						reportingTime.setText(reportTime);
						address.setText(" " +Model.getInstance().ticket.getAddress());
						landmark.setText(" "+Model.getInstance().ticket.getLandmark());
					
				} else {
					
					// The error kind is read from a static field at the moment of failure. Values
					// 1, 2 and 3 pick the socket, connection and unknown messages; any other value
					// leaves the view's previous text in place, though the banner is still shown.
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
					}

					// The slide-down layout animation is attached before the banner becomes
					// visible.
					mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
					mErrorMsgLayout.setVisibility(View.VISIBLE);
					isErrorLayoutVisible = true ;
				
				}
			}
			
			

			@Override
			public void onProgress() {
				progressBar.setVisibility(View.VISIBLE);
				stopUserInteractions = true ;
			}
			
		};
		
		// The network is checked only here and on Try again. When offline, no fetch starts, and
		// the ticket layout is hidden in favour of the no-internet layout.
		if(Utils.isNetworkAvailable(TicketDetailsScreen.this)==true){

			// Each fetch gets the same callback and the ticket number taken from the intent.
			FetchTicketOperation fetchTicketOperation =  new FetchTicketOperation(ticketDetailsCallback, ticketNumber);
			fetchTicketOperation.execute("");
		}else{
			ticketDetailsScreenLayout.setVisibility(View.GONE);
			noInternetLayout.setVisibility(View.VISIBLE);
		}
		//on pressing back button when no internet available
		backErrorLayout.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				TicketDetailsScreen.this.finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
			
		overFlowButtonErrorLayout.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
		    	ModelUtils.initiatePopUpInternetError(TicketDetailsScreen.this, TicketDetailsScreen.this.getWindow().getDecorView().findViewById(android.R.id.content));
		    }
		});
		
		// Try again re-checks the network. If it is up, the ticket layout is restored and a new
		// fetch starts. If not, only a toast appears and the no-internet layout stays.
		tryAgain.setOnClickListener(new OnClickListener(){
			public void onClick(View v){

				if(Utils.isNetworkAvailable(TicketDetailsScreen.this) == true){
					ticketDetailsScreenLayout.setVisibility(View.VISIBLE);
					noInternetLayout.setVisibility(View.GONE);
					FetchTicketOperation fetchTicketOperation =  new FetchTicketOperation(ticketDetailsCallback, ticketNumber);
					fetchTicketOperation.execute("");
				}else{
					Toast.makeText(TicketDetailsScreen.this, "Oops! You still don't seem to have an active internet connection.", Toast.LENGTH_SHORT).show();
				}
			
					
			}
		});
	
		
	}
	
/**
 * Same banner steps as the callback's failure branch, but with text supplied by the caller.
 */
private void showErrorMsg (String msg){
		
		mErrorMsgView.setText(msg);
		mErrorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
		mErrorMsgLayout.setVisibility(View.VISIBLE);
		isErrorLayoutVisible = true ;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true marks the event as handled, so no view receives it. Key events such as
		// the back key do not pass through this method.
		return (stopUserInteractions) ? true : super.dispatchTouchEvent(ev);
	}
	/**
	 * A back press first closes a visible error banner; only a press with no banner showing
	 * finishes the screen.
	 */
	public void onBackPressed(){
		if(isErrorLayoutVisible){
			isErrorLayoutVisible = false ;
			mErrorMsgLayout.setVisibility(View.INVISIBLE);
		}else{
			TicketDetailsScreen.this.finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	protected void onResume(){
		ModelUtils.updateOverflowMenu();
		//restoring the ticket from the preferences
		if(mprefs!=null){
			Gson gson = new Gson();
			// Falls back to an empty string when the key is missing. onCreate writes the key
			// before the first onResume, so a value is normally present.
			String userJson = mprefs.getString("PrefTicket","");
			if(userJson!=""){
				// Model's ticket is replaced by a new object decoded from the JSON, so any
				// reference taken to the old object no longer tracks Model.
				Model.getInstance().ticket = gson.fromJson(userJson, TicketData.class);
			}
		}

		// The ticket is restored before the superclass resume runs.
		super.onResume();

	}
	@Override
	protected void onPause(){
		//saving the ticket to the preferences before pausing
		Editor e1 = mprefs.edit();
		Gson gson = new Gson();
		e1.putString("PrefTicket",gson.toJson(Model.getInstance().ticket));
		// commit writes synchronously, so the ticket is stored before the pause completes.
		e1.commit();
		super.onPause();
	}

	
}
