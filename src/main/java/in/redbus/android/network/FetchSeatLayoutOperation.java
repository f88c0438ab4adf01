/*
 * Fetches the seat layout of the currently selected bus on the chosen journey date and hands the
 * JSON to ModelUtils for parsing. The raw body is kept in Model.seatLayoutResponse. The task reads
 * its route and date from the Model singleton, so both must be set before execute is called. The
 * callback receives progress and a result that is true only when the parsed layout has seats.
 */
package in.redbus.android.network;

import in.redbus.android.data.model.ModelUtils;
import android.os.AsyncTask;

import in.redbus.android.data.model.Model;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class FetchSeatLayoutOperation extends AsyncTask<String, Void, Boolean>
{
	private Callback cb;	

	public FetchSeatLayoutOperation (Callback cb) 
	{
		this.cb = cb;		
	}

	@Override
	protected void onPreExecute()
	{
		publishProgress();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		// This line runs outside the try block, so a missing selectedBus or dateOfJourney is not
		// turned into an ERROR_ID.
		RestClient client = new RestClient("http://mobapps.example/routes/" + String.valueOf(Model.getInstance().selectedBus.getRouteId()) +"/doj" + 
				Model.getInstance().dateOfJourney.getDateOfJourney(3) + "/seatlayout");
		client.AddHeader("wsusername", "YOUR_WS_USERNAME");
		client.AddHeader("wsuserpwd", "YOUR_WS_PASSWORD");
		client.AddHeader("Accept", "application/json");

		try
		{
			client.Execute(RestClient.RequestMethod.GET);
			
			// 204: no seat layout available
			if(client.getResponseCode()==204)
			{
				// Code 5 separates "no layout" from network failures, and the method returns
				// before the body is read or parsed.
				ConstantResources.ERROR_ID = 5;
				return false;				
			}

			String response = client.getResponse();			
			// If parsing throws, the raw response is not stored and the generic catch reports
			// ERROR_ID 3.
			ModelUtils.parseSeatLayoutJson(response);
			Model.getInstance().seatLayoutResponse = new String();
			Model.getInstance().seatLayoutResponse = response;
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
		
		// Success depends on Model.seatLayout.seats after parsing, so an empty layout also returns
		// false, and no ERROR_ID is set in that case.
		return(!Model.getInstance().seatLayout.seats.isEmpty()?true:false);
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
