/*
 * Shows a news page with a tabbed pager of channels, a weather and date header, a rotating search
 * hint, search and font-size buttons, and a status-bar image that appears when the app bar
 * collapses. Channel ids arrive through newInstance arguments and are read in onCreate. initViews
 * later uses them to build one tab per channel, with the id stored in each tab's tag. A hint timer
 * runs for the life of the view and stops in onDestroyView. A separate one-second timer counts
 * time between onResume and onPause, and that time is reported as page stay.
 */
package app.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.main.base.BaseBindingFragment
import app.base.core.MyFactory
import app.main.core.news.NewsDataProvider
import app.main.databinding.FragmentNewsBinding
import app.main.log.StatsReporter
import app.main.ui.adapter.NewsPagerAdapter
import app.main.util.AppTracker
import app.main.util.ChannelNames
import app.main.util.ChannelType
import app.main.util.PermissionUtil
import app.main.util.ResourceUtil
import app.main.util.applyTextSize
import app.main.util.bindClick
import app.main.util.hide
import app.main.util.show
import cm.largeboard.HApplication
import cm.largeboard.R
import cm.largeboard.main.dialog.SetFontSizeDialog
import cm.lib.CMLibFactory
import cm.lib.core.`in`.ICMTimer
import cm.lib.core.`in`.ICMTimerListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.weather.app.MainActivity
import weather.service.core.location.provider.LocationWeather
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [NewsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewsFragment : BaseBindingFragment<FragmentNewsBinding>() {
    /**
     * Channel ids from the arguments; each tab gets the matching id as its tag, and that tag is
     * logged on tab clicks.
     */
    private lateinit var channels: IntArray
    /**
     * Hint timer created in startHintTimer during initViews; onDestroyView stops it, so it must be
     * created before the view is destroyed.
     */
    private lateinit var timer: ICMTimer
    private val dataProvider =
        MyFactory.getInstance().createInstance(NewsDataProvider::class.java)
    /**
     * Stay counter, recreated on each resume and stopped on pause.
     */
    private var resumeTimer: ICMTimer? = null
    /**
     * Ticks counted since the last resume; onPause reports them as milliseconds, so 12 ticks
     * report 12000.
     */
    private var elapsedSeconds = 0L

    private fun setupTabs() {
        viewBinding.viewPager.adapter = NewsPagerAdapter(
            childFragmentManager,
            channels,
            ChannelType.NEWS
        )
        // ViewPager keeps up to ten pages on each side of the current one alive, so switching
        // among nearby channels does not rebuild their pages.
        viewBinding.viewPager.offscreenPageLimit = 10
        // With autoRefresh false the tabs are taken from the adapter once; the custom views below
        // are applied to those tabs.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager, false)
        for (i in 0..channels.size) {
            val tab = viewBinding.tabLayout.getTabAt(i)
            if (tab != null) {
                tab.tag = channels[i]
                tab.setCustomView(R.layout.item_tab_layout)
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_text)
                if (textView != null) {
                    textView.text = ChannelNames.getName(channels[i])
                    // Only the first tab starts in the selected colour; tabListener handles every
                    // later change.
                    updateTabColor(tab, i == 0)
                }
            }
        }
        // The same lazy listener instance is removed in onDestroyView, so the removal matches this
        // registration.
        viewBinding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    /**
     * Recolours tabs as selection moves and logs the tab's channel id, read from its tag, on both
     * select and reselect.
     */
    private val tabListener: TabLayout.OnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabColor(tab, true)
                StatsReporter.logTabClick(tab?.tag as Int)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabColor(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabColor(tab, true)
                StatsReporter.logTabClick(tab?.tag as Int)
            }
        }
    }

    /**
     * Does nothing if the tab, its custom view or its text view is missing.
     */
    private fun updateTabColor(tab: TabLayout.Tab?, select: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_text)?.apply {
            if (select) {
                setTextColor(ResourceUtil.getColor(R.color.color_news_select_text))
            } else {
                setTextColor(ResourceUtil.getColor(R.color.color_news_unselect_text))
            }
        }
    }

    private fun setupHeader() {
        with(LocationWeather.getInstance()) {
            addListener(this@NewsFragment, object : LocationWeather.Listener {
                override fun onWeatherUpdated(address: String?, temperature: Float) {
                    with(viewBinding) {
                        // View.post runs the updater on the main thread, whatever thread delivers
                        // the weather callback.
                        tvTemperature.post(AddressTemperatureUpdater(this, address, temperature))
                    }
                }

                // No data leaves the header showing its previous address and temperature.
                override fun onNoData() {
                }
            })
            start()
        }
        viewBinding.tvTemperature.setOnClickListener {
            // Tracking, logging and opening the weather screen run only inside the callback given
            // to PermissionUtil.request, not directly on tap.
            PermissionUtil.request(activity as AppCompatActivity) {
                AppTracker.track(HApplication.instance)
                StatsReporter.logWeatherClick()
                startActivity(Intent(activity, MainActivity::class.java))
            }
        }
        // The date is formatted with Chinese month and day markers and a short weekday, and it is
        // set only once when the header is built.
        val dateFormat = SimpleDateFormat("MM月dd日 EE", Locale.CHINA)
        viewBinding.tvDate.text = dateFormat.format(Date())
    }

    /**
     * Each time the timer calls onComplete, the hint is replaced with the next text from
     * dataProvider.
     */
    private fun startHintTimer() {
        timer = CMLibFactory.getInstance().createInstance(ICMTimer::class.java)

        timer.start(0L, 4000L, object : ICMTimerListener {
            override fun onComplete(tick: Long) {
                viewBinding.tvHint.text = dataProvider.getHintText()
            }
        })
    }

    private fun setupListeners() {
        viewBinding.ivSearch.setOnClickListener {
            StatsReporter.logSearchClick()
            // Returns without acting if the fragment is no longer attached to an activity.
            val activity: FragmentActivity = activity ?: return@setOnClickListener
            // SearchLauncher is the permission callback, so the search screen opens from inside
            // PermissionUtil's flow.
            PermissionUtil.request(activity as AppCompatActivity, SearchLauncher(activity))
        }
        viewBinding.tvFontSize.bindClick {
            StatsReporter.logFontSizeClick()
            // The dialog is built and shown only while an activity is attached.
            activity?.let { act ->
                SetFontSizeDialog(act as AppCompatActivity)
            }?.show(true, true)
        }
        viewBinding.appBar.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                // The offset is zero or negative as the bar collapses. With totalScrollRange 300,
                // an offset of -300 shows the status-bar image and -150 hides it.
                val verticalOffset = Math.abs(offset)
                if (appBarLayout != null && verticalOffset == appBarLayout.totalScrollRange) {
                    viewBinding.ivStatusBar.show()
                } else {
                    viewBinding.ivStatusBar.hide()
                }
            }
        })
    }

    /**
     * Reapplies the dimension-based text sizes to the header views and to the title of every tab.
     */
    override fun applyTextSizes() {
        viewBinding.tvAddress.applyTextSize(R.dimen.text_size_news_address)
        viewBinding.tvDate.applyTextSize(R.dimen.text_size_news_date)
        viewBinding.tvHint.applyTextSize(R.dimen.text_size_new_search)
        viewBinding.tvTemperature.applyTextSize(R.dimen.text_size_news_temperature)

        for (i in 0..channels.size) {
            val tab = viewBinding.tabLayout.getTabAt(i)
            if (tab != null) {
                val textView = tab.customView?.findViewById<TextView>(R.id.tv_tab_text)
                if (textView != null) {
                    textView.applyTextSize(R.dimen.text_size_news_tab)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentNewsBinding =
        FragmentNewsBinding.inflate(inflater)

    /**
     * Everything here relies on channels already being set by onCreate from the arguments.
     */
    override fun initViews() {
        setupTabs()
        setupListeners()
        startHintTimer()
        setupHeader()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The fragment must be created through newInstance so that the arguments carry the
            // channel array.
            channels = it.getIntArray(CHANNELS_KEY)!!
        }
        StatsReporter.logPageShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the hint timer so its callback no longer writes to this view's binding.
        timer.stop()
        viewBinding.tabLayout.removeOnTabSelectedListener(tabListener)
    }

    override fun onPause() {
        super.onPause()
        // The counter is stopped before its count is reported as milliseconds.
        resumeTimer?.stop()
        StatsReporter.logPageStay(elapsedSeconds * 1000)
    }

    override fun onResume() {
        super.onResume()
        // Any earlier counter is stopped before it is replaced, so only one timer increments
        // elapsedSeconds.
        resumeTimer?.stop()
        elapsedSeconds = 0L
        resumeTimer = CMLibFactory.getInstance().createInstance(ICMTimer::class.java).also {
            it.start(0L, 1000L, object : ICMTimerListener {
                override fun onComplete(tick: Long) {
                    elapsedSeconds++
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(channelIds: IntArray) =
            NewsFragment().apply {
                arguments = Bundle().apply {
                    putIntArray(CHANNELS_KEY, channelIds)
                }
            }
    }
}
