/*
 * String constants naming the success and failure animation types.
 */
package `in`.redbus.busHire.srp.ui

interface AnimationType {
    companion object{
        const val SUCCESS = "success"
        const val FAILURE = "failure"
    }

}
