/*
 * Groups the inputs of a tentative booking request behind plain getters and setters: boarding
 * point, journey date, route id, passenger list, selected seats, and device name and OS.
 */
package in.redbus.android.data.objects;

import java.util.List;

public class TentativeBookingRequestData {
	/**
	 * The first three fields start with a capital letter, so their setters assign them without
	 * "this." even though the parameters have lower-case names.
	 */
	private String BoardingPoint;
	private String DateOfJourney;
	private long RouteId;
	private List<PassengerData> listPassengerDetails;
	/**
	 * The selected seats are held as one String rather than a list.
	 */
	private String seatsSelected;
	private String deviceName;
	private String deviceOS;
	
	
	public String getDeviceOS() {
		return deviceOS;
	}
	public void setDeviceOS(String deviceOS) {
		this.deviceOS = deviceOS;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getBoardingPoint() {
		return BoardingPoint;
	}
	public void setBoardingPoint(String boardingPoint) {
		BoardingPoint = boardingPoint;
	}
	public String getDateOfJourney() {
		return DateOfJourney;
	}
	public void setDateOfJourney(String dateOfJourney) {
		DateOfJourney = dateOfJourney;
	}
	public long getRouteId() {
		return RouteId;
	}
	public void setRouteId(long routeId) {
		RouteId = routeId;
	}
	public List<PassengerData> getListPassengerDetails() {
		return listPassengerDetails;
	}
	public void setListPassengerDetails(
			List<PassengerData> listPassengerDetails) {
		this.listPassengerDetails = listPassengerDetails;
	}
	public String getSeatsSelected() {
		return seatsSelected;
	}
	public void setSeatsSelected(String seatsSelected) {
		this.seatsSelected = seatsSelected;
	}
}
