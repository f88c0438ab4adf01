/*
 * Holds three strings, a request id, a TIN and a status, with plain getters and setters; nothing
 * here parses or checks them.
 */
package in.redbus.android.data.objects;

public class TicketStatusResponseData {
	private String RequestID;

	private String TIN;

	private String Status;

	public String getRequestID() {
		return RequestID;
	}

	public void setRequestID(String requestID) {
		RequestID = requestID;
	}

	public String getTIN() {
		return TIN;
	}

	public void setTIN(String tIN) {
		TIN = tIN;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	

}
