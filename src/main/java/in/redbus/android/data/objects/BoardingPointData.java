/*
 * Plain holder for one boarding point: its id, place name, departure time as a number and as text,
 * and a selected flag. The getters and setters only read and write the public fields.
 */
package in.redbus.android.data.objects;

public class BoardingPointData {

	public Integer boardingPointId;
	/**
	 * Starts false, so a new point is unselected until setIsSelected is called.
	 */
	public Boolean isSelected = false;

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getDepartureTimeString() {
		return departureTimeString;
	}

	public void setDepartureTimeString(String departureTimeString) {
		this.departureTimeString = departureTimeString;
	}

	public String boardingPoint;
	/**
	 * departureTime and departureTimeString are stored separately, and setting one never changes
	 * the other.
	 */
	public Integer departureTime;
	public String departureTimeString;
	
	public String getBoardingPoint() {
		return boardingPoint;
	}
	public void setBoardingPoint(String boardingPoint) {
		this.boardingPoint = boardingPoint;
	}
	public Integer getDepartureTime() {
		return departureTime;
	}
	public void setDepartureTime(Integer departureTime) {
		this.departureTime = departureTime;
	}
	public Integer getBoardingPointId() {
		return boardingPointId;
	}
	public void setBoardingPointId(Integer boardingPointId) {
		this.boardingPointId = boardingPointId;
	}
	
}
