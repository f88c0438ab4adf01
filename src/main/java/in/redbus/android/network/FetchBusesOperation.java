/*
 * Fetches the bus routes from Model.source to Model.destination for Model.dateOfJourney on a
 * background thread and parses them into Model.buses. It then rebuilds Model.filter with five
 * filter groups. The reply body is Base64 text wrapping a gzip stream, which decompress unpacks
 * into JSON. The Callback gets onProgress on the UI thread first and onResult afterward. The
 * result is true only after a full parse; a 204 reply, a timeout or any parse error gives false,
 * with ConstantResources.ERROR_ID set.
 */
package in.redbus.android.network;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Base64;

import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BusData;
import in.redbus.android.data.objects.FilterData;
import in.redbus.android.data.objects.FilterOption;
import in.redbus.android.data.objects.SeatTypeData;
import in.redbus.android.util.ConstantResources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class FetchBusesOperation extends AsyncTask<String, Void, Boolean> {
	private Callback cb;
	public FetchBusesOperation(Callback cb) {
		this.cb = cb;
	}

	@Override
	protected void onPreExecute() {
		// Queues onProgressUpdate on the UI thread so cb.onProgress fires before the fetch starts.
		publishProgress(new Void[0]);
	}

	@Override
	protected Boolean doInBackground(String... params) {

			// The result is discarded. Every field used here is static, so reading it through
			// getInstance() works even before initInstance has run.
			Model.getInstance();
			// A fresh list on each run keeps routes from an earlier search out of the result. If
			// parsing fails partway, the list keeps the routes added before the failure.
			Model.buses = new ArrayList<BusData>();
			String sourceCityId = String.valueOf(Model.getInstance().source.getCityId());
			String destinationCityId = String.valueOf(Model.getInstance().destination.getCityId());
			// The request path embeds both city ids and the date as formatted by
			// getDateOfJourney(3).
			RestClient client = new RestClient("https://api.example/routes/" + "from" + sourceCityId + "/to" + destinationCityId + "/doj" + Model.getInstance().dateOfJourney.getDateOfJourney(3) + "/gziptrue");
			client.AddHeader("wsusername","YOUR_WS_USERNAME");
			client.AddHeader("wsuserpwd","YOUR_WS_PASSWORD");
			client.AddHeader("Accept","application/json");
			try	{

				client.Execute(RestClient.RequestMethod.GET);
				int respCode = client.getResponseCode();
				// A 204 reply carries no content, so the fetch fails with ERROR_ID 4, buses stays
				// empty and filter keeps its previous value.
				if (respCode == 204) {
					ConstantResources.ERROR_ID = 4;
					return false;
				}
				String resp = client.getResponse();
				String response = decompress(resp);
				JSONObject jsonObject = new JSONObject(response);	//	FIRST LEVEL OF HEIRARCHY
				// All three top-level arrays are required: a missing key makes getJSONArray throw
				// JSONException, which reaches the catch-all and sets ERROR_ID 3.
				JSONArray buses = jsonObject.getJSONArray("Routes");
				JSONArray bpFilters = jsonObject.getJSONArray("BoardingPointFilter");
				JSONArray dropOffPointFilters = jsonObject.getJSONArray("DropoffPointFilter");
				for (int i = 0; i < buses.length(); i++) {	//	SECOND LEVEL OF HEIRARCHY
					JSONObject route = buses.getJSONObject(i);	// route (Oneway route) details:
					BusData tempBus = new BusData();
					tempBus.seatTypes = new ArrayList<SeatTypeData>();
					tempBus.setBusType(route.getString("BusType"));
					tempBus.setTravels(route.getString("TrvName"));
					tempBus.setArrivalTime(route.getString("ArvTime"));
					tempBus.setDepartureTime(route.getString("DptTime"));
					JSONObject ratings = route.getJSONObject("OverallRating");
					tempBus.setRating(ratings.getDouble("OverallRating"));
					tempBus.setRevCount(ratings.getInt("RevCnt"));
					tempBus.setOperatorRatings(ratings.getDouble("OpRnk"));
					tempBus.setRouteId(route.getInt("RtID"));
					tempBus.setOperatorId(route.getInt("OperatorId"));
					JSONArray seatDetailArray = route.getJSONArray("StTpDtl");
					int seatsAvailable = 0;
					// minFare is seeded from the first seat type, so a route with an empty StTpDtl
					// array throws and fails the whole fetch. For fares 500, 450 and 700 with 3, 0
					// and 5 seats free, the loop gives minFare 450 and seatsAvailable 8, and a
					// type with no free seats still counts toward the minimum.
					int minFare = seatDetailArray.getJSONObject(0).getInt("Fare");
					for (int j = 0; j < seatDetailArray.length(); j++) {
						JSONObject seatDetail = seatDetailArray.getJSONObject(j);
						SeatTypeData tempSeatTypeData = new SeatTypeData();
						tempSeatTypeData.setFare(seatDetail.getInt("Fare"));
						tempSeatTypeData.setSeatsAvailable(seatDetail.getInt("StAvl"));
						tempBus.seatTypes.add(tempSeatTypeData);
						seatsAvailable = seatsAvailable + tempSeatTypeData.getSeatsAvailable();
						if (minFare > seatDetail.getInt("Fare")) {
							minFare = seatDetail.getInt("Fare");
						}
					}
					tempBus.setSeatsAvailable(seatsAvailable);
					tempBus.setMinFare(minFare);
					//	SAVE BOARDING POINTS
					JSONArray boardingPointsRoute = route.getJSONArray("BPPrims");
					// Only the BPLoc names, and below the DPLoc names, are kept for each route's
					// boarding and dropping points.
					tempBus.boardingPoint = new ArrayList<String>();
					for (int k = 0; k < boardingPointsRoute.length(); k++) {
						JSONObject boardingPointRoute = boardingPointsRoute.getJSONObject(k);
						tempBus.boardingPoint.add(boardingPointRoute.getString("BPLoc"));
					}
					//	SAVE DROPPING POINTS
					JSONArray droppingPointsRoute = route.getJSONArray("DPPrims");
					tempBus.droppingPoint = new ArrayList<String>();
					for (int l = 0; l < droppingPointsRoute.length(); l++) {
						JSONObject droppingPointRoute = droppingPointsRoute.getJSONObject(l);
						tempBus.droppingPoint.add(droppingPointRoute.getString("DPLoc"));
					}
					//	finally, add the bus to the bus list
					Model.getInstance().buses.add(tempBus);
				}
				//		INITIALIZE FILTERS
				ArrayList<FilterOption> filterOptions = new ArrayList<FilterOption>();
				FilterData filter = new FilterData();
				// The operator options list each travels name once, and only for buses with at
				// least one free seat: buses A with 5 seats, A with 2 and B with 0 give the single
				// option A. HashSet iteration order is unspecified, so the options come out in no
				// fixed order.
				Set<String> filterOptionsList = new HashSet<String>();
				for (int i = 0; i < Model.getInstance().buses.size(); i++) {
					if(Model.getInstance().buses.get(i).getSeatsAvailable() > 0)
						filterOptionsList.add(Model.getInstance().buses.get(i).travels);
				}
				Iterator<String> iterator = filterOptionsList.iterator();
				while (iterator.hasNext()) {
					FilterOption filterOption = new FilterOption();
					filterOption.setFilterOption(iterator.next().toString());
					filterOption.setChecked(false);
					filterOptions.add(filterOption);
				}
				filter.setFilterOptions(filterOptions);
				// A new list replaces the previous filters. Each group is added at the next free
				// index, so add(i, x) appends here and the index identifies the group.
				Model.getInstance().filter = new ArrayList<FilterData>();
				Model.getInstance().filter.add(0, filter);
				
				//		BOARDING POINT FILTER
				Set<String> boardingPointFilterOptionsList = new HashSet<String>();
				// Boarding and dropping options come from the V value of each entry in the
				// top-level filter arrays, deduplicated by a HashSet, and not from the per-route
				// lists saved above.
				ArrayList<FilterOption> boardingPointFilterOptions = new ArrayList<FilterOption>();
				FilterData boardingPointFilter = new FilterData();
				for (int i = 0; i < bpFilters.length(); i++) {
					JSONObject bpFilter = bpFilters.getJSONObject(i);
					boardingPointFilterOptionsList.add(bpFilter.getString("V"));
				}
				iterator = boardingPointFilterOptionsList.iterator();
				while (iterator.hasNext()) {
					FilterOption filterOption = new FilterOption();
					filterOption.setFilterOption(iterator.next().toString());
					filterOption.setChecked(false);
					boardingPointFilterOptions.add(filterOption);
				}
				boardingPointFilter.setFilterOptions(boardingPointFilterOptions);
				Model.getInstance().filter.add(1, boardingPointFilter);
				
				//		DROPPING POINT FILTER
				Set<String> droppingPointFilterOptionsList = new HashSet<String>();
				ArrayList<FilterOption> droppingPointFilterOptions = new ArrayList<FilterOption>();
				FilterData droppingPointFilter = new FilterData();
				for (int i = 0; i < dropOffPointFilters.length(); i++) {
					JSONObject dropOffPointFilter = dropOffPointFilters.getJSONObject(i);
					droppingPointFilterOptionsList.add(dropOffPointFilter.getString("V"));
				}
				iterator = droppingPointFilterOptionsList.iterator();
				while (iterator.hasNext()) {
					FilterOption filterOption = new FilterOption();
					filterOption.setFilterOption(iterator.next().toString());
					filterOption.setChecked(false);
					droppingPointFilterOptions.add(filterOption);
				}
				droppingPointFilter.setFilterOptions(droppingPointFilterOptions);
				Model.getInstance().filter.add(2, droppingPointFilter);
				
				//		BUS-TYPE FILTER
				ArrayList<FilterOption> busTypeFilterOptions = new ArrayList<FilterOption>();
				// The bus-type and rating options are fixed labels at positions 0 to 2, all
				// unchecked, whatever routes came back.
				FilterData busTypeFilter = new FilterData();
				FilterOption fo1 = new FilterOption();
				fo1.setFilterOption("A/C");
				fo1.setChecked(false);
				busTypeFilterOptions.add(0, fo1);
				FilterOption fo2 = new FilterOption();
				fo2.setFilterOption("Non A/C");
				fo2.setChecked(false);
				busTypeFilterOptions.add(1, fo2);
				FilterOption fo3 = new FilterOption();
				fo3.setFilterOption("Sleeper");
				fo3.setChecked(false);
				busTypeFilterOptions.add(2, fo3);
				busTypeFilter.setFilterOptions(busTypeFilterOptions);
				Model.getInstance().filter.add(3, busTypeFilter);
				
				//		RATINGS FILTER
				ArrayList<FilterOption> ratingFilterOptions = new ArrayList<FilterOption>();
				FilterData ratingFilter = new FilterData();
				FilterOption fo4 = new FilterOption();
				fo4.setFilterOption("Higher Rated");
				fo4.setChecked(false);
				ratingFilterOptions.add(0, fo4);
				FilterOption fo5 = new FilterOption();
				fo5.setFilterOption("Lower Rated");
				fo5.setChecked(false);
				ratingFilterOptions.add(1, fo5);
				FilterOption fo6 = new FilterOption();
				fo6.setFilterOption("All Buses");
				fo6.setChecked(false);
				ratingFilterOptions.add(2, fo6);
				ratingFilter.setFilterOptions(ratingFilterOptions);
				Model.getInstance().filter.add(4, ratingFilter);
					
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

	/**
	 * Runs on the UI thread after doInBackground and passes its Boolean to the callback.
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		cb.onResult(result);
	}
	
	/**
	 * Turns the Base64 reply into text: the decoded bytes after the four-byte prefix are gunzipped
	 * and read as UTF-8. A 24-byte decoded payload feeds bytes 4 to 23 to the gzip reader. Four or
	 * fewer decoded bytes yield an empty string, which the JSONObject constructor in
	 * doInBackground then rejects.
	 */
	@SuppressLint("NewApi")
	public static String decompress(String zipText) throws IOException {
		// Base64.decode throws IllegalArgumentException on malformed input, and doInBackground
		// counts that as ERROR_ID 3.
		byte[] compressed = Base64.decode(zipText, Base64.DEFAULT);
		if (compressed.length > 4) {
			// the first 4 bytes precede the gzip stream and are skipped
			GZIPInputStream gzipInputStream = new GZIPInputStream(
					new ByteArrayInputStream(compressed, 4,
							compressed.length - 4));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int value = 0;
			// Reads one byte at a time until read() returns -1 at the end of the stream, and never
			// writes that -1.
			while (value != -1) {
				value = gzipInputStream.read();
				if (value != -1) {
					baos.write(value);
				}

			}
			gzipInputStream.close();
			baos.close();
			return new String(baos.toByteArray(), "UTF-8");
		} else {
			return "";
		}

	}
}
