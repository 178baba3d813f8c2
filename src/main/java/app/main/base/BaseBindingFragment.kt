package app.main.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.main.util.FontSize

/**
 * A fragment over a view binding: builds its views in initViews and sizes its texts in applyTextSizes, again
 * whenever the font size changes. The binding stays set after onDestroyView.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    lateinit var viewBinding: VB
        private set

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun initViews()

    open fun applyTextSizes() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // The font size holds a value, so this also runs once when the view starts.
        FontSize.scale.observe(viewLifecycleOwner) { applyTextSizes() }
    }
}
