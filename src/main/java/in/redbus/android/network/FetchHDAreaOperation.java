/*
 * Downloads the home-delivery areas of one city on a background thread and stores them in the
 * shared Model singleton. The constructor captures the callback and city id. onPreExecute queues a
 * progress update that reaches cb.onProgress on the UI thread. doInBackground fetches and parses a
 * JSON array, and onPostExecute passes the boolean outcome to cb.onResult. The cause of a failure
 * is recorded in ConstantResources.ERROR_ID and is not part of the result.
 */
package in.redbus.android.network;

import android.os.AsyncTask;

import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.HDAreaData;
import in.redbus.android.util.ConstantResources;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class FetchHDAreaOperation extends AsyncTask<String, Void, Boolean>
{
	private Callback cb;	
	private String cityId;
	
	public FetchHDAreaOperation(Callback cb, String cityId) 
	{
		this.cb = cb;
		this.cityId = cityId;
	}
	
	@Override
	protected void onPreExecute()
	{
		publishProgress();
	}
	
	@Override
	protected Boolean doInBackground(String... params)
	{
		RestClient client = new RestClient("http://mobapps.example/bookinginfo/GetHDAreas/cityId" + cityId);
		client.AddParam("wsusername", "YOUR_WS_USERNAME");
		client.AddParam("wsuserpwd", "YOUR_WS_PASSWORD");

		try
		{
			client.Execute(RestClient.RequestMethod.GET);

			String response = client.getResponse();		
			
			JSONArray hdAreaArray = new JSONArray(response);
			
			// The list is replaced before the loop, so a parse error partway through leaves
			// Model.hdAreas holding only the entries added so far.
			Model.getInstance().hdAreas = new ArrayList<HDAreaData>();

			for (int i=0; i<hdAreaArray.length(); i++)
			{	
				JSONObject hdAreaObject = hdAreaArray.getJSONObject(i);				
				HDAreaData tempAreaData = new HDAreaData();		

				// getString throws a JSONException when a key is missing, and the generic catch
				// below turns that into ERROR_ID 3.
				tempAreaData.setAreaId(hdAreaObject.getString("MHDAreaId"));
				tempAreaData.setAreaName(hdAreaObject.getString("MHDAreaName"));				

				Model.getInstance().hdAreas.add(tempAreaData);
			}
			return true;			
		} 
		catch (SocketTimeoutException soto)
		{
			// The codes are 1 for a read timeout, 2 for a connect timeout and 3 for anything else.
			// These catches must stay ahead of the Exception catch, because an earlier catch of
			// Exception would make them unreachable and the class would not compile.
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
