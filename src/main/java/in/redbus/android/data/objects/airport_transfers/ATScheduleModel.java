/*
 * Holds a source, a destination and a start and end time as plain strings, set and read only
 * through setters and getters; nothing parses the times or checks start against end.
 */
package in.redbus.android.data.objects.airport_transfers;

public class ATScheduleModel {

	private String src;
	private String dst;
	private String startTime;
	private String endTime;
	
	public String getDst() {
		return dst;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getSrc() {
		return src;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setDst(String dst) {
		this.dst = dst;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
