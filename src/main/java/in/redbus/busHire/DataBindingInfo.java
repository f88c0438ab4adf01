/*
 * Declares an empty class with a no-argument constructor and no state.
 */
package in.redbus.busHire;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
