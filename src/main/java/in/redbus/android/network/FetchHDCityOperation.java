/*
 * Downloads the cities that offer home delivery and stores them in Model.hdCities, following the
 * same AsyncTask flow as the area fetch. onPreExecute queues cb.onProgress, doInBackground does
 * the request and parsing off the UI thread, and onPostExecute delivers true or false to
 * cb.onResult.
 */
package in.redbus.android.network;

import android.os.AsyncTask;

import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.HDCityData;
import in.redbus.android.util.ConstantResources;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class FetchHDCityOperation extends AsyncTask<String, Void, Boolean>
{
	private Callback cb;	
	
	public FetchHDCityOperation(Callback cb) 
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
		RestClient client = new RestClient("http://mobapps.example/bookinginfo/GetHDCities");
		client.AddParam("wsusername", "YOUR_WS_USERNAME");
		client.AddParam("wsuserpwd", "YOUR_WS_PASSWORD");

		try
		{
			client.Execute(RestClient.RequestMethod.GET);

			String response = client.getResponse();		
			
			JSONArray hdCityArray = new JSONArray(response);
			
			// The list is reset before parsing, so it is empty or partly filled if parsing fails.
			// A response of "[]" yields true with an empty list.
			Model.getInstance().hdCities = new ArrayList<HDCityData>();

			for (int i=0; i<hdCityArray.length(); i++)
			{	
				JSONObject hdCityObject = hdCityArray.getJSONObject(i);				
				HDCityData tempCityData = new HDCityData();		

				// A missing MHDCityId or MHDCityName key throws, which ends the loop and reports
				// ERROR_ID 3.
				tempCityData.setCityId(hdCityObject.getString("MHDCityId"));
				tempCityData.setCityName(hdCityObject.getString("MHDCityName"));				

				Model.getInstance().hdCities.add(tempCityData);
			}
			return true;			
		} 
		catch (SocketTimeoutException soto)
		{
			// ERROR_ID is a shared static that nothing here resets on success, so it only
			// describes the last failure.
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
