package in.redbus.android.data.objects.seat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of PassengerInfo.values, mapped by Gson. When a key is missing, id stays 0 and the
 * strings stay null.
 */
class Value {

	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("idLabel")
	private String idLabel;
	@Expose
	@SerializedName("name")
	private String name;

	/**
	 * 
	 * @return
	 *     The id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *     The id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 *     The idLabel
	 */
	public String getIdLabel() {
		return idLabel;
	}

	/**
	 * 
	 * @param idLabel
	 *     The idLabel
	 */
	public void setIdLabel(String idLabel) {
		this.idLabel = idLabel;
	}

	/**
	 * 
	 * @return
	 *     The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *     The name
	 */
	public void setName(String name) {
		this.name = name;
	}

}
