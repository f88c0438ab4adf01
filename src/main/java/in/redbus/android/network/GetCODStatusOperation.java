/*
 * Fetches the current status of one or more cash-on-delivery booking references and writes the
 * updated statuses into the booking history kept in SharedPreferences. doInBackground deserializes
 * the reply with Gson into TicketStatusResponseData objects. It then calls
 * updatingSharedPreferences, which loads the stored BookingInfoData list, matches entries by
 * reference number and saves the list back. Any exception during fetching, parsing or updating
 * ends the task with false and an ERROR_ID, and the callback receives progress and the result on
 * the UI thread.
 */
package in.redbus.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lorralin.core.entities.common.BookingInfoData;
import in.redbus.android.data.objects.TicketStatusResponseData;
import in.redbus.android.util.ConstantResources;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class GetCODStatusOperation extends AsyncTask<String, Void, Boolean>
{

	private Callback cb;
	private String codReferenceNos;
	private Context context;

	public GetCODStatusOperation(Callback cb, String codReferenceNos, Context context) 
	{
		this.cb = cb;		
		this.codReferenceNos = codReferenceNos;
		this.context = context;
	}

	@Override
	protected void onPreExecute()
	{
		publishProgress();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		RestClient client = new RestClient("http://mobapps.example/bookinginfo/RequestIds/" + codReferenceNos);
		client.AddParam("wsusername", "YOUR_WS_USERNAME");
		client.AddParam("wsuserpwd", "YOUR_WS_PASSWORD");

		try
		{
			client.Execute(RestClient.RequestMethod.GET);

			String response = client.getResponse();						

			List<TicketStatusResponseData> ticketStatusResponse = new ArrayList<TicketStatusResponseData>();
			Gson gson = new Gson();				
			Type collectionType = new TypeToken<List<TicketStatusResponseData>>(){}.getType();
			// The TypeToken keeps the generic element type so Gson builds a List of
			// TicketStatusResponseData rather than untyped maps.
			ticketStatusResponse = gson.fromJson(response, collectionType);				

			// This runs in the background thread, so the SharedPreferences read and the commit
			// happen off the UI thread.
			updatingSharedPreferences(ticketStatusResponse);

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

	/**
	 * Status codes written here: 0 when the TIN is short and the status is "0", 1 when the TIN is
	 * short and the status is empty, 3 when the TIN is short and the status is nonzero or when the
	 * TIN is set and the status is "0", and 4 when the TIN is set and the status is nonzero. A
	 * non-numeric status throws NumberFormatException before anything is committed.
	 */
	protected void updatingSharedPreferences(List<TicketStatusResponseData> ticketStatusResponse)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE);   		

		// An empty stored value parses to null in Gson, which the check below turns into an early
		// return with nothing written.
		String allTicketInfo = sharedPreferences.getString("PrefBookingHistoryData","");

		List<BookingInfoData> tempBookingInfoDataList = new ArrayList<BookingInfoData>();
		Type collectionType = new TypeToken<List<BookingInfoData>>(){}.getType();
		Gson gson = new Gson();				
		tempBookingInfoDataList = gson.fromJson(allTicketInfo, collectionType);
		if(tempBookingInfoDataList == null)
		{
			return;
		}

		String refNumber = null;

		// Update the stored status of every booking whose reference matches a response entry
		for(int j=0;j<ticketStatusResponse.size();j++)
		{			
			for(int i=0;i<tempBookingInfoDataList.size();i++)
			{				
				// Every stored booking with a matching reference is updated. When several response
				// entries match the same booking, the last one in the response wins.
				refNumber = getRefNoFromResponse(ticketStatusResponse.get(j));

				if(refNumber != null && refNumber.equals(tempBookingInfoDataList.get(i).getBookingReferenceNo()))
				{					
					// "Has a TIN" here means more than two characters. A TIN of "" or "AB" falls
					// into the else branch and leaves the stored TIN unchanged.
					if(ticketStatusResponse.get(j).getTIN().length()>2)
					{
						tempBookingInfoDataList.get(i).setTIN(ticketStatusResponse.get(j).getTIN());						
						if(Integer.parseInt(ticketStatusResponse.get(j).getStatus())==0)
						{
							tempBookingInfoDataList.get(i).setTicketStatus(3);
						}
						else
						{
							tempBookingInfoDataList.get(i).setTicketStatus(4);
						}						
					}					
					else 
					{
						// The empty-status check must come first, because Integer.parseInt("")
						// would throw.
						if(ticketStatusResponse.get(j).getStatus().equalsIgnoreCase(""))
						{
							tempBookingInfoDataList.get(i).setTicketStatus(1);
						}
						else if(Integer.parseInt(ticketStatusResponse.get(j).getStatus())==0)
						{							
							tempBookingInfoDataList.get(i).setTicketStatus(0);
						}
						else
						{
							tempBookingInfoDataList.get(i).setTicketStatus(3);
						}												
					}
				}
			}
		}

		// The whole list is rewritten under the same key only after every match is applied, so an
		// exception in the loop leaves the stored history untouched.
		SharedPreferences.Editor e = context.getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE).edit();   		
		e.putString("PrefBookingHistoryData", gson.toJson(tempBookingInfoDataList));   		
		e.commit();
		allTicketInfo = context.getSharedPreferences("SharedPrefsCommonSharedPreferences", Context.MODE_PRIVATE).getString("PrefBookingHistoryData","");
	}
	
	/**
	 * Returns the RequestID whenever it is non-empty, otherwise the TIN if that is non-empty,
	 * otherwise null. For example, TIN "T9" with RequestID "R1" gives "R1", and TIN "T9" with
	 * RequestID "" gives "T9". A null TIN or RequestID throws NullPointerException.
	 */
	public String getRefNoFromResponse(TicketStatusResponseData inp)
	{
		String refNo = null;
		
		if(!inp.getTIN().equalsIgnoreCase("") && !inp.getRequestID().equalsIgnoreCase(""))
		{
			refNo = inp.getRequestID();
		}		
		else if(!inp.getTIN().equalsIgnoreCase(""))
		{
			refNo = inp.getTIN();
		}
		else if(!inp.getRequestID().equalsIgnoreCase(""))
		{
			refNo = inp.getRequestID();
		}
		
		return refNo;
	}
}
