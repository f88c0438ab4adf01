/*
 * Activity base whose content is the ViewBinding made by bindingFactory, set in onCreate.
 */
package `in`.redbus.android.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the ViewBinding made by bindingFactory, set in onCreate.
 */
abstract class BaseActivityVB<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    val TAG: String = javaClass.simpleName

    private var _binding: VB? = null

    /**
     * The binding is made on first access and then kept, so reading it before onCreate gives the
     * same view that becomes the content.
     */
    val binding: VB
        get() = _binding ?: bindingFactory(layoutInflater).also { _binding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
