/*
 * One feedback submission; param and channel default to fixed values, and score is the only
 * non-string field.
 */
package rb.odfeedback.data

data class LTFeedback (
    //fixed request key
    val param: String = "YOUR_API_PARAM" ,
    var doj: String ,
    var time: String,
    var s_id: String,
    var op_id: String,
    var score: Float,
    var comments: String,
    var s_no: String,
    var ticket_no: String,
    var mobile_no: String,
    val channel: String = "AndroidApp",
    var tag: String,
    var appversion: String
)
