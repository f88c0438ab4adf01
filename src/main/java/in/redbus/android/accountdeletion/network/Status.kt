/*
 * Lists the states that AccountDeletionApiState reports; none of its factories produce INITIAL.
 */
package `in`.redbus.android.accountdeletion.network

enum class Status {
  SUCCESS,
  ERROR,
  LOADING,
  INITIAL
}
