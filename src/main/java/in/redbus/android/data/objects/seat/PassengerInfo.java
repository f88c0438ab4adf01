package in.redbus.android.data.objects.seat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped passenger info entry. It is package-private, so only this package can use it.
 */
class PassengerInfo {

	@Expose
	@SerializedName("createOrderLabel")
	private String createOrderLabel;
	/**
	 * A missing id key leaves the Java default 0, which cannot be told apart from a sent 0.
	 */
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("idLabel")
	private String idLabel;
	@Expose
	@SerializedName("idWaterMark")
	private String idWaterMark;
	/**
	 * The JSON key is the lowercase idfieldrule. SerializedName fixes the key, so the Java field
	 * can be renamed without changing parsing.
	 */
	@Expose
	@SerializedName("idfieldrule")
	private String idfieldrule;
	@Expose
	@SerializedName("idorder")
	private int idorder;
	/**
	 * The getter is named isIsPrimaryID because the field already starts with "is". Gson reads
	 * fields rather than getters, so getter names do not affect parsing.
	 */
	@Expose
	@SerializedName("isPrimaryID")
	private boolean isPrimaryID;
	/**
	 * A missing flag reads as false.
	 */
	@Expose
	@SerializedName("isRepetitive")
	private boolean isRepetitive;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("type")
	private String type;
	/**
	 * When the key is absent, this empty list remains because Gson uses the default constructor.
	 * An explicit JSON null sets the field to null.
	 */
	@Expose
	@SerializedName("values")
	private List<Value> values = new ArrayList<Value>();

	/**
	 * 
	 * @return
	 *     The createOrderLabel
	 */
	public String getCreateOrderLabel() {
		return createOrderLabel;
	}

	/**
	 * 
	 * @param createOrderLabel
	 *     The createOrderLabel
	 */
	public void setCreateOrderLabel(String createOrderLabel) {
		this.createOrderLabel = createOrderLabel;
	}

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
	 *     The idWaterMark
	 */
	public String getIdWaterMark() {
		return idWaterMark;
	}

	/**
	 * 
	 * @param idWaterMark
	 *     The idWaterMark
	 */
	public void setIdWaterMark(String idWaterMark) {
		this.idWaterMark = idWaterMark;
	}

	/**
	 * 
	 * @return
	 *     The idfieldrule
	 */
	public String getIdfieldrule() {
		return idfieldrule;
	}

	/**
	 * 
	 * @param idfieldrule
	 *     The idfieldrule
	 */
	public void setIdfieldrule(String idfieldrule) {
		this.idfieldrule = idfieldrule;
	}

	/**
	 * 
	 * @return
	 *     The idorder
	 */
	public int getIdorder() {
		return idorder;
	}

	/**
	 * 
	 * @param idorder
	 *     The idorder
	 */
	public void setIdorder(int idorder) {
		this.idorder = idorder;
	}

	/**
	 * 
	 * @return
	 *     The isPrimaryID
	 */
	public boolean isIsPrimaryID() {
		return isPrimaryID;
	}

	/**
	 * 
	 * @param isPrimaryID
	 *     The isPrimaryID
	 */
	public void setIsPrimaryID(boolean isPrimaryID) {
		this.isPrimaryID = isPrimaryID;
	}

	/**
	 * 
	 * @return
	 *     The isRepetitive
	 */
	public boolean isIsRepetitive() {
		return isRepetitive;
	}

	/**
	 * 
	 * @param isRepetitive
	 *     The isRepetitive
	 */
	public void setIsRepetitive(boolean isRepetitive) {
		this.isRepetitive = isRepetitive;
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

	/**
	 * 
	 * @return
	 *     The type
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 *     The type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 
	 * @return
	 *     The values
	 */
	public List<Value> getValues() {
		return values;
	}

	/**
	 * 
	 * @param values
	 *     The values
	 */
	public void setValues(List<Value> values) {
		// Stores the given list itself, so later changes made by the caller show up here.
		this.values = values;
	}

}
