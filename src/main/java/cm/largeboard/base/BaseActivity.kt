package cm.largeboard.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the screen's binding, shows its root, then lets the screen set itself up in init().
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewBinding: VB

    abstract fun initViewBinding(inflater: LayoutInflater): VB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = initViewBinding(layoutInflater)
        setContentView(viewBinding.root)
        init()
    }
}
