/*
 * ViewPager2 adapter that shows one TestimonialFragment per item, building each from the list
 * entry at its position.
 */
package `in`.redbus.android.busBooking

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import `in`.redbus.android.data.objects.seat.TestimonialItem
import `in`.redbus.android.view.TestimonialFragment

class TestimonialAdapter(
    activity: AppCompatActivity,
    private val testimonial: List<TestimonialItem>
) : FragmentStateAdapter(activity) {

    /**
     * The count follows the list given at construction, and the adapter offers no way to change
     * it.
     */
    override fun getItemCount() = testimonial.size

    override fun createFragment(position: Int): Fragment =
        TestimonialFragment.newInstance(testimonial[position])
}
