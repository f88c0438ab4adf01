/*
 * Sends a cash-on-delivery request as a JSON POST on a background thread and stores the reference
 * number from the reply in Model.codReferenceNo. The Callback gets onProgress on the UI thread
 * before the work and onResult(true or false) after it. On failure, ConstantResources.ERROR_ID
 * records the cause.
 */
package in.redbus.android.network;

import android.os.AsyncTask;

import com.google.gson.Gson;

import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.CodRequestData;
import in.redbus.android.util.ConstantResources;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class CodRequestGenerationOperation extends AsyncTask<String, Void, Boolean> {

	private CodRequestData codRequest;
	private Callback cb;
	
	public CodRequestGenerationOperation(Callback cb, CodRequestData codRequest) {
		this.cb = cb;
		this.codRequest = codRequest;
	}
	
	@Override
	protected void onPreExecute() {
		// publishProgress queues onProgressUpdate on the UI thread, and that is how cb.onProgress
		// fires at the start of the task.
		publishProgress(new Void[0]);
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		RestClient client = new RestClient("https://api.example/bookinginfo/CODRequest");
		client.AddParam("wsusername","YOUR_WS_USERNAME");
		client.AddParam("wsuserpwd","YOUR_WS_PASSWORD");
		client.AddHeader("Content-Type", "application/json");
		Gson gson = new Gson();
		client.createJSONRequest(gson.toJson(codRequest));

		try {
			client.Execute(RestClient.RequestMethod.POST);
			String response = client.getResponse().toString();
			// The reply body must be a JSON string literal, and Gson strips its quotes, so a body
			// of "R12" in quotes stores R12.
			Model.codReferenceNo = gson.fromJson(response, String.class);
			
			return true;
		} catch (SocketTimeoutException soto) {
			ConstantResources.ERROR_ID = 1;
			soto.printStackTrace();
			return false;
		} catch (ConnectTimeoutException connE) {
			ConstantResources.ERROR_ID = 2;
			connE.printStackTrace();
			return false;
		} catch (Exception e) {
			ConstantResources.ERROR_ID = 3;
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	protected void onProgressUpdate(Void... v) {
		cb.onProgress();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		cb.onResult(result);
	}

}
