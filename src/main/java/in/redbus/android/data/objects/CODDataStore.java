/*
 * Keeps one process-wide CODCustomerInfo in a lazily created singleton; getInstance is
 * synchronized so concurrent first calls create only one instance, though the public static field
 * can also be read or replaced directly.
 */
package in.redbus.android.data.objects;

public class CODDataStore {
    public static CODDataStore codDataStore;
    private CODDataStore(){

    }
    public static synchronized CODDataStore getInstance(){
        if(codDataStore==null) {
            codDataStore = new CODDataStore();
        }
        return codDataStore;
    }
    /**
     * Null until setCodCustomerInfo is called.
     */
    private CODCustomerInfo codCustomerInfo;

    public CODCustomerInfo getCodCustomerInfo() {
        return codCustomerInfo;
    }

    public void setCodCustomerInfo(CODCustomerInfo codCustomerInfo) {
        this.codCustomerInfo = codCustomerInfo;
    }



}
