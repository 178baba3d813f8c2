package app.main.ui.adapter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.main.util.ChannelNames
import app.main.util.ChannelType

/** A page per channel; pages are alike for every channel type. */
class NewsPagerAdapter(fm: FragmentManager, private val channels: IntArray, type: ChannelType) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = channels.size

    override fun getItem(position: Int): Fragment =
        ChannelFragment().apply { arguments = Bundle().apply { putInt("channel", channels[position]) } }
}

/** A channel's page: the channel's own news list is not part of this app, so it shows the channel's name. */
class ChannelFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = ChannelNames.getName(requireArguments().getInt("channel"))
        }
}
