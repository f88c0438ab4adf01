/*
 * Holds a RecyclerView loading row's progress text and progress bar, both looked up by id once
 * when the holder is built.
 */
package `in`.redbus.android.wallets

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

@Deprecated("Replaced with revamped screen")
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var progressText: TextView = view.findViewById(R.id.progress_text)
    var progressBar: ProgressBar = view.findViewById(R.id.row_loader)

}
