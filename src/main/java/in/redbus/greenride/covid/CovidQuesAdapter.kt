/*
 * Shows a list of questions in a RecyclerView, each row with a heading, description, SVG icon and
 * checkbox; items are cast to DriverItem when isDriver is true and to PaxItem otherwise. Tapping a
 * row or pressing its checkbox writes the checked state into that item's response field, then
 * counts how many items are answered. When all are answered it invokes the proceed callback and
 * reports true to the incomplete listener; otherwise it reports false. A callback that was never
 * set through its setter is skipped.
 */
package `in`.redbus.greenride.covid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView

import `in`.redbus.android.util.SvgLoader
import `in`.redbus.greenride.R

class CovidQuesAdapter(private var questionList: List<Any>, val isDriver: Boolean) :
    RecyclerView.Adapter<CovidQuesAdapter.QuesViewHolder>() {
    private var selectedPosition: Int = 0
    private var onCheckChanged: ((Boolean) -> Unit)? = null
    /**
     * Receives the list of answered items and whether they are DriverItem objects.
     */
    private var proceed: ((List<Any>, Boolean) -> Unit)? = null

    class QuesViewHolder(
        private val adapter: CovidQuesAdapter,
        rootView: View
    ) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
        val txtHead: TextView = rootView.findViewById(R.id.text_saftey_head)
        val txtDesc: TextView = rootView.findViewById(R.id.text_saftey_desc)

        val cbQues: CheckBox = rootView.findViewById(R.id.check_box_saftey)
        val imageViewAvatar: SVGImageView = rootView.findViewById(R.id.img_saftey_avatar)

        init {
            rootView.setOnClickListener(this)
            // isPressed filters out changes made in code, such as the isChecked assignment in
            // onBindViewHolder when a row is rebound, so only user touches record an answer.
            cbQues.setOnCheckedChangeListener { button, _ ->
                if (button.isPressed)
                    setCheckState(button as CheckBox)
            }
        }

        /**
         * A row tap toggles the checkbox in code; since the box is not pressed, the listener above
         * ignores that change, so setCheckState is called directly here.
         */
        override fun onClick(v: View?) {
            adapter.selectedPosition = adapterPosition
            val box: CheckBox? = v?.findViewById(R.id.check_box_saftey)
            box?.let { it.isChecked = !it.isChecked }
            setCheckState(box)
        }

        // Stores the answer and tells the listeners whether every question is now checked
        private fun setCheckState(cb: CheckBox?) {
            // The element type at the tapped position decides which class every element is cast to
            // in the filter; a list mixing DriverItem and PaxItem would fail the cast.
            val list = if (adapter.questionList[adapterPosition] is DriverItem) {
                (adapter.questionList[adapterPosition] as DriverItem).response = cb!!.isChecked
                adapter.questionList.filter {
                    (it as DriverItem).response
                }
            } else {
                (adapter.questionList[adapterPosition] as PaxItem).response = cb!!.isChecked
                adapter.questionList.filter {
                    (it as PaxItem).response
                }
            }

            // Example: with 4 questions, checking the fourth makes the filtered size 4, equal to
            // the total, so proceed fires; unchecking any one drops it to 3 and reports false.
            if (list.size == adapter.questionList.size) {
                adapter.proceed?.invoke(
                    list,
                    adapter.questionList[adapterPosition] is DriverItem
                )
                adapter.onCheckChanged?.invoke(true)
            } else {
                adapter.onCheckChanged?.invoke(false)
            }
        }
    }

    fun setContinueListener(proceed: (List<Any>, Boolean) -> Unit) {
        this.proceed = proceed
    }

    fun setQuesIncompleteListener(onCheckChanged: (Boolean) -> Unit) {
        this.onCheckChanged = onCheckChanged
    }

    override fun getItemCount(): Int {
        return questionList.size
    }

    override fun onBindViewHolder(holder: QuesViewHolder, position: Int) {
        // This cast follows isDriver rather than the element type, so the list passed in must
        // match the flag.
        if (isDriver) {
            val driverItem = questionList[position] as DriverItem
            with(driverItem) {
                holder.txtHead.text = detail
                holder.txtDesc.text = subText
                holder.cbQues.isChecked = response
                // The icon loads through a callback and is set on this holder when it arrives; on
                // failure the image view is left unchanged.
                SvgLoader.parseSvgUrl(icon, object : SvgLoader.Companion.SvgCallback {

                    override fun success(svg: SVG) {
                        holder.imageViewAvatar.setSVG(svg)
                    }

                    override fun failure() {
                    }
                })
            }
        } else {
            val paxItem = questionList[position] as PaxItem
            with(paxItem) {
                holder.txtHead.text = detail
                holder.txtDesc.text = subText
                holder.cbQues.isChecked = response
                SvgLoader.parseSvgUrl(icon, object : SvgLoader.Companion.SvgCallback {
                    override fun success(svg: SVG) {
                        holder.imageViewAvatar.setSVG(svg)
                    }

                    override fun failure() {
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_covid_ques,
            parent, false
        )
        return QuesViewHolder(this, view)
    }
}
