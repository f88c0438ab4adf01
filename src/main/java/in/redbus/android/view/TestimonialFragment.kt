/*
 * Shows one testimonial. newInstance stores the item in the fragment's arguments under the
 * "testimonial" key, and onActivityCreated reads it back under that same key. It then copies the
 * item's title, comment, name, operator and route into the bound text views.
 */
package `in`.redbus.android.view

import android.os.Bundle
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.data.objects.seat.TestimonialItem
import `in`.redbus.android.databinding.FragmentTestimonialViewBinding

class TestimonialFragment() : BaseFragmentVB<FragmentTestimonialViewBinding>(FragmentTestimonialViewBinding::inflate) {

    companion object {
        fun newInstance(testimonialItem: TestimonialItem):TestimonialFragment {
            val bundle = Bundle().apply {
                putParcelable("testimonial", testimonialItem)
            }
            return TestimonialFragment().apply {
                arguments = bundle
            }
        }
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val testimonialItem = arguments?.getParcelable<TestimonialItem>("testimonial")

        // With no item in the arguments nothing is set, and the views keep whatever the layout
        // gives them.
        testimonialItem?.let {
            binding.textTitle.text = it.title
            binding.textComment.text = it.comment
            binding.textName.text= it.name
            binding.textOperator.text = it.operator
            binding.textRoute.text = it.route
        }
    }

}
