/*
 * Places a tentative seat hold with the booking service on a background thread and reports the
 * outcome to a Callback. The request body comes from the shared Model singleton: selected boarding
 * point, journey date, route, passengers and seats. Gson serialises it and RestClient sends it as
 * a POST. On success the returned reference is written back into Model. On any failure a cause
 * code goes into the static ConstantResources.ERROR_ID, and onResult receives true or false on the
 * UI thread.
 */
package in.redbus.android.network;

import android.os.AsyncTask;

import com.google.gson.Gson;

import in.redbus.android.data.model.Model;
import com.lorralin.core.entities.seat.SeatData;
import in.redbus.android.data.objects.TentativeBookingRequestData;
import in.redbus.android.util.ConstantResources;
import in.redbus.android.util.Utils;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class TentativeBookingOperation extends AsyncTask<String, Void, Boolean>{

	/**
	 * Receives onProgress before the request and onResult with its outcome, both on the UI thread;
	 * it is used without a null check.
	 */
	private Callback cb;
	
	public TentativeBookingOperation(final Callback cb){
		this.cb=cb;
	}
	
	@Override
	protected void onPreExecute() {
		// publishProgress is routed through onProgressUpdate below, so cb.onProgress runs before
		// doInBackground starts its request.
		publishProgress();
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		RestClient client=new RestClient(ConstantResources.tentativeBookingUrl);
		client.AddHeader(ConstantResources.usernameTag, ConstantResources.username);
		client.AddHeader(ConstantResources.passwordTag, ConstantResources.password);
		client.AddHeader("Accept", ConstantResources.jsonDataType);
		client.AddHeader(ConstantResources.contentTypeTag, ConstantResources.jsonDataType);

		TentativeBookingRequestData tentativeBookingRequestData=new TentativeBookingRequestData();
		tentativeBookingRequestData.setBoardingPoint(""+Model.getInstance().selectedBoardingPoint.getBoardingPointId());
		tentativeBookingRequestData.setDateOfJourney(Model.getInstance().dateOfJourney.getDateOfJourney(2));
		tentativeBookingRequestData.setRouteId(Model.getInstance().selectedBus.routeId);
		tentativeBookingRequestData.setListPassengerDetails(Model.getInstance().passengers);
		tentativeBookingRequestData.setDeviceName(Utils.getDeviceName());
		tentativeBookingRequestData.setDeviceOS(Utils.getDeviceOS());
		// Comma-joins the seat ids in list order, e.g. A1 then B2 gives "A1,B2"; with no selected
		// seats it stays null.
		String seatsSelected=null;
		for(int i=0;i<Model.getInstance().selectedSeats.size();i++){
			SeatData tempSeat=Model.getInstance().selectedSeats.get(i);
			if(seatsSelected!=null){
				seatsSelected+=","+tempSeat.getId();
			}
			else{
				seatsSelected=tempSeat.getId();
			}
		}
		tentativeBookingRequestData.setSeatsSelected(seatsSelected);

		Gson gson = new Gson();
		String jsonData = gson.toJson(tentativeBookingRequestData);
		client.createJSONRequest(jsonData);


		String tentativeBookingNumber;
		try{
			client.Execute(RestClient.RequestMethod.POST);
			String response=client.getResponse();

			JSONObject jsonResponse= new JSONObject(response);
			tentativeBookingNumber=jsonResponse.getString("TentativeBookingReferenceNo");	
			JSONObject responseJsonObject=jsonResponse.getJSONObject("Response");
			// read to make sure the response carries these fields
			responseJsonObject.getString("ResponseMessage");
			responseJsonObject.getString("Suggestion");

			// A reference of "0" is the rejection case, so Model keeps its previous number and the
			// method ends below with ERROR_TENTATIVE_FAIL.
			if(!tentativeBookingNumber.equals("0")){
				Model.getInstance().tentativeBookingNumber=tentativeBookingNumber;
			}

		} catch (SocketTimeoutException soto) {
			// Each failure branch records its cause in the shared static ERROR_ID before returning
			// false, since the callback receives only the boolean.
			ConstantResources.ERROR_ID=ConstantResources.ERROR_SOCKET_TIMEOUT;
			soto.printStackTrace();
			return false;
		}  catch (ConnectTimeoutException connE) {
			ConstantResources.ERROR_ID=ConstantResources.ERROR_CONNECTION_TIMEOUT;
			connE.printStackTrace();
			return false;
		} catch (Exception e) {
			// Also catches the JSONException from an unparsable body or a missing key, so those
			// cases report ERROR_UNKNOWN rather than ERROR_TENTATIVE_FAIL.
			ConstantResources.ERROR_ID=ConstantResources.ERROR_UNKNOWN;
			e.printStackTrace();
			return false;
		}
		if(!tentativeBookingNumber.equals("0"))
			return true;
		else{
			ConstantResources.ERROR_ID=ConstantResources.ERROR_TENTATIVE_FAIL;
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		cb.onProgress();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		cb.onResult(result);
	}

}
