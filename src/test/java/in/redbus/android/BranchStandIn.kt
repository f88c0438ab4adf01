package `in`.redbus.android

import io.branch.referral.Branch
import io.branch.referral.network.BranchRemoteInterface
import org.json.JSONObject

/**
 * Branch's link service as far as the app's start asks it (its servers are out of reach here): the session request of
 * the install or open answers with the data of the link the user clicked before, exactly as the test gives it.
 */
object BranchStandIn {

    fun clickedBeforeInstall(linkData: JSONObject) {
        Branch.getInstance().branchRemoteInterface = object : BranchRemoteInterface() {
            override fun doRestfulGet(url: String) = BranchResponse("{}", 200)

            override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
                if (!url.endsWith("/install") && !url.endsWith("/open")) return BranchResponse("{}", 200)
                println("Branch stand-in: POST $url -> the clicked link's data")
                return BranchResponse(JSONObject().put("session_id", "standin-session").put("identity_id", "standin-identity")
                    .put("link", "https://travelapp.app.link/standin").put("data", linkData.toString()).toString(), 200)
            }
        }
    }
}
