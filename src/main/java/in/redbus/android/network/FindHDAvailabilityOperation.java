/*
 * Asks the server whether home delivery is allowed for a journey date, departure time and
 * operator, and reports that answer as the task result. As in the other operations, the callback
 * gets onProgress at the start and onResult with the boolean at the end.
 */
package in.redbus.android.network;

import android.os.AsyncTask;

import in.redbus.android.util.ConstantResources;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class FindHDAvailabilityOperation extends AsyncTask<String, Void, Boolean>
{
	private Callback cb;
	public String dateOfJourney;
	public Integer departureTime;
	public int operatorId;

	/**
	 * It starts as false, so any exception before the response is read makes the task report
	 * false.
	 */
	private Boolean isHdAllowed = false;

	public FindHDAvailabilityOperation(Callback cb, String dateOfJourney, Integer departureTime, int operatorId) 
	{
		this.cb =cb;
		this.dateOfJourney=dateOfJourney;
		this.departureTime=departureTime;
		this.operatorId=operatorId;
	}

	@Override
	protected void onPreExecute() 
	{
		publishProgress();		
	}

	@Override
	protected Boolean doInBackground(String... params) 
	{
		RestClient client = new RestClient("http://mobapps.example/bookinginfo/isHDAllowed?dateOfJourney=" + dateOfJourney
				+ "&depTime=" + departureTime 
				+ "&operatorID="+ operatorId);
		client.AddParam("wsusername", "YOUR_WS_USERNAME");
		client.AddParam("wsuserpwd", "YOUR_WS_PASSWORD");

		try 
		{
			client.Execute(RestClient.RequestMethod.GET);
			
			// This is a plain substring test: a body such as {"allowed":true} gives true, and any
			// body without the text "true" gives false.
			if(client.getResponse().contains("true"))
			{
				isHdAllowed = true;
			}
			else
			{
				isHdAllowed = false;
			}
		}
		catch (SocketTimeoutException soto)
		{
			// These catches do not return, so control falls through to the final return with
			// isHdAllowed still false. A false result may therefore mean "not allowed" or
			// "failed", and ERROR_ID is what tells them apart.
			ConstantResources.ERROR_ID = 1;
			soto.printStackTrace();
		}
		catch (ConnectTimeoutException connE)
		{
			ConstantResources.ERROR_ID = 2;
			connE.printStackTrace();
		}
		catch (Exception e)
		{
			ConstantResources.ERROR_ID = 3;
			e.printStackTrace();
		}
		
		return isHdAllowed;	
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
