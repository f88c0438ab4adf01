/*
 * Holds one ID proof type name with a selected flag that starts false; the constructor sets only
 * the name.
 */
package in.redbus.android.data.objects;

/*-----------------------------------------------------
 * This orientation data-model holds id proof types
 *------------------------------------------------------*/
public class IdProofTypeData {
	public IdProofTypeData(String idProofType) {
		this.idProofType = idProofType;
	}
	public String idProofType;
	public Boolean selected = false;
	
	public String getIdProofType() {
		return idProofType;
	}
	public void setIdProofType(String idProofType) {
		this.idProofType = idProofType;
	}
	public Boolean getSelected() {
		return selected;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
}
