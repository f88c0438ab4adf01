/*
 * Asks the server for the home-delivery charge of a booking and stores the raw value in
 * Model.deliveryCharges. Every input is captured by the constructor. The query string is built in
 * doInBackground off the UI thread, and the callback gets progress and result on the UI thread.
 */
package in.redbus.android.network;

import android.net.Uri;
import android.os.AsyncTask;

import in.redbus.android.data.model.Model;
import in.redbus.android.util.ConstantResources;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class FetchHDDeliveryChargesOperation extends AsyncTask<String, Void, Boolean> 
{
	private Callback cb;
	private String cityId,areaId,sourceId,destinationId,email,mobile;
	private int noOfSeats;

	public FetchHDDeliveryChargesOperation(Callback cb, String cityId, String areaId, String sourceId, String destinationId, String email, String mobile, int noOfSeats)
	{
		this.cb = cb;
		this.cityId=cityId;
		this.areaId=areaId;
		this.sourceId=sourceId;
		this.destinationId=destinationId;
		this.email=email;
		this.mobile=mobile;
		this.noOfSeats=noOfSeats;
	}

	@Override
	protected void onPreExecute() 
	{
		publishProgress();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{	
		// Each string value is passed through Uri.encode so spaces or symbols in the email or
		// mobile cannot break the query. noOfSeats is an int and needs no encoding.
		RestClient client = new RestClient("http://mobapps.example/bookinginfo/getHDDelCharges?cityId="+Uri.encode(cityId)+"&areaId="+Uri.encode(areaId)+"&sourceId="+Uri.encode(sourceId)+
				"&destinationId="+Uri.encode(destinationId)+"&email="+Uri.encode(email)+"&mobile="+Uri.encode(mobile)+"&noofseats="+noOfSeats);	
		client.AddParam("wsusername", "YOUR_WS_USERNAME");
		client.AddParam("wsuserpwd", "YOUR_WS_PASSWORD");
		
		try 
		{
			client.Execute(RestClient.RequestMethod.GET);
			// For a body such as {"Charge":"150","Tax":"0"}, splitting on commas keeps
			// {"Charge":"150", and splitting that on colons gives "150" with its quotes kept. A
			// body without a colon throws ArrayIndexOutOfBoundsException, which is reported as
			// ERROR_ID 3.
			String response = client.getResponse();
				
			// The charge is the value of the first "key:value" pair in the response
			Model.getInstance().deliveryCharges = response.split(",")[0].split(":")[1];				
			
			// True only means a value was extracted. Its format is not checked.
			return true;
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
