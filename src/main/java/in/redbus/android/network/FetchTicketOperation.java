/*
 * Looks up a booked ticket by its number and copies the JSON reply into a new TicketData on the
 * Model singleton. The constructor takes the callback and ticket number. doInBackground performs
 * the GET request and maps each JSON key to a setter. onProgressUpdate and onPostExecute relay
 * progress and the outcome to the callback on the UI thread. Network errors and parse errors
 * return false, with the cause stored in ConstantResources.ERROR_ID.
 */
package in.redbus.android.network;

import android.os.AsyncTask;

import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.TicketData;
import in.redbus.android.util.ConstantResources;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class FetchTicketOperation extends AsyncTask<String, Void, Boolean>
{
	private Callback cb;	
	private String ticketNumber;
	
	public FetchTicketOperation(Callback cb, String ticketNumber) 
	{
		this.cb = cb;
		this.ticketNumber = ticketNumber;
	}
	
	@Override
	protected void onPreExecute()
	{
		publishProgress();
	}
	
	@Override
	protected Boolean doInBackground(String... params)
	{
		RestClient client = new RestClient("http://mobapps.example/bookinginfo/ticketNo_" + ticketNumber);
		client.AddHeader("wsusername", "YOUR_WS_USERNAME");
		client.AddHeader("wsuserpwd", "YOUR_WS_PASSWORD");
		client.AddHeader("Accept", "application/json");

		try
		{
			client.Execute(RestClient.RequestMethod.GET);

			String response = client.getResponse();
			JSONObject jsonObject = new JSONObject(response);			
			// The previous ticket is discarded before any field is read. If a key is missing
			// partway through, Model.ticket keeps a partly filled object while the task reports
			// false.
			Model.getInstance().ticket = new TicketData();			
			
			// The TIN comes from the caller's argument, not from the response, so it is set even
			// when the reply lacks one.
			Model.getInstance().ticket.setTinNumber(ticketNumber);
			// Each getString throws on a missing key, so every listed key must be present for the
			// task to succeed. The first absent key stops the copy and gives ERROR_ID 3.
			Model.getInstance().ticket.setPassengerName(jsonObject.getString("PersonName"));
			Model.getInstance().ticket.setAddress(jsonObject.getString("BpAddress"));
			Model.getInstance().ticket.setBoardingPoint(jsonObject.getString("BpLocation"));
			Model.getInstance().ticket.setBusType(jsonObject.getString("BusType"));
			Model.getInstance().ticket.setDepartureTime(jsonObject.getString("BpTime"));
			Model.getInstance().ticket.setDestination(jsonObject.getString("Destination"));
			Model.getInstance().ticket.setFare(jsonObject.getString("TicketFare"));
			Model.getInstance().ticket.setLandmark(jsonObject.getString("BpLandMark"));
			Model.getInstance().ticket.setReportingTime(jsonObject.getString("ReportingTime"));
			Model.getInstance().ticket.setRoute(jsonObject.getString("Route"));
			Model.getInstance().ticket.setSeatNos(jsonObject.getString("SeatNos"));
			Model.getInstance().ticket.setSource(jsonObject.getString("Source"));
			Model.getInstance().ticket.setTravelsContact(jsonObject.getString("BpContactNos"));
			Model.getInstance().ticket.setTravelsName(jsonObject.getString("TravelsName"));
			Model.getInstance().ticket.setJourneyDate(jsonObject.getString("JourneyDate"));			
		} 
		catch (SocketTimeoutException soto)
		{
			ConstantResources.ERROR_ID = 1;
			soto.printStackTrace();
			return false;			
		}
		catch (ConnectTimeoutException connE)
		{
			ConstantResources.ERROR_ID = 2;
			connE.printStackTrace();
			return false;
		}
		catch (Exception e)
		{
			ConstantResources.ERROR_ID = 3;
			e.printStackTrace();
			return false;			
		}					

		// Success rests on the passenger name alone. The other fields are not checked once parsing
		// completes.
		return(Model.getInstance().ticket.getPassengerName()!=null?true:false);
	}	

	@Override
	protected void onProgressUpdate(Void... v) 
	{
		cb.onProgress();
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{    
		cb.onResult(result);
	}
}
