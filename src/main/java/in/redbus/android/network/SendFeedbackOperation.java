/*
 * Sends user feedback together with device details to the feedback service as a POST whose data is
 * carried in the query string. The constructor captures the callback and the three user fields.
 * doInBackground builds the URL and checks for a 201 reply, and the callback receives progress and
 * the boolean outcome on the UI thread.
 */
package in.redbus.android.network;

import android.net.Uri;
import android.os.AsyncTask;

import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class SendFeedbackOperation extends AsyncTask<String, Void, Boolean>
{
	private Callback cb;

	private String name,emailId,feedback;

	public SendFeedbackOperation (Callback cb, String name, String emailId, String feedback) 
	{
		this.cb = cb;		

		this.name = name;
		this.emailId = emailId;
		this.feedback = feedback;
	}

	@Override
	protected void onPreExecute()
	{
		publishProgress();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{	
		// The user fields are Uri.encode'd, which already turns their spaces into %20. The device
		// name and OS values are added without encoding.
		String feedBackUrlExtension="name="+Uri.encode(name)+"&emailID="+Uri.encode(emailId)+"&feedback="+Uri.encode(feedback)+"&DeviceName="+Utils.getDeviceName()+"&DeviceOS="+Utils.getDeviceOS();	
		// This catches spaces left in the unencoded device values. For example, a DeviceName of
		// "Pixel 5" becomes Pixel%205.
		feedBackUrlExtension = feedBackUrlExtension.replaceAll(" ","%20");
		RestClient client = new RestClient("http://mobapps.example/rbfeedback/app?" + feedBackUrlExtension);
		client.AddHeader("wsusername", "YOUR_WS_USERNAME");
		client.AddHeader("wsuserpwd", "YOUR_WS_PASSWORD");

		try
		{
			client.Execute(RestClient.RequestMethod.POST);
			
			// Only 201 counts as success. Any other status returns false without setting ERROR_ID,
			// so a stale code from an earlier failure may still be present.
			if(client.getResponseCode()==201)
			{
				return true;				
			}
			else
			{
				return false;
			}			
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
