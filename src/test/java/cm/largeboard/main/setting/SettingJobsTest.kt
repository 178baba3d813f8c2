/*
 * Tests the settings, suggestion, about and BindWechatActivity screens against a stub server
 * started and stopped around each test. SettingActivity.start launches from the application with
 * NEW_TASK, and the activity is then built from that same intent. Server replies show up only as
 * toasts, finishing or the signed-in uid, so each step waits for the expected toast text or state.
 */
package cm.largeboard.main.setting

import android.content.Intent
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import com.weather.app.main.WebViewActivity
import core.account.AccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testutil.startServer
import testutil.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    private lateinit var server: StubServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun settingRowsOpenScreensAndLogoutToastFollowsBackend() {
        SettingActivity.start(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component?.className)
        // Masking with NEW_TASK checks that this flag is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        val activity = Robolectric.buildActivity(SettingActivity::class.java, started).setup().get()
        activity.viewBinding.tvAbout.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.viewBinding.tvSuggest.performClick()
        assertEquals(SuggestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        AccountManager().setUid("42")
        // With uid 42 signed in, the first logout succeeds, shows the success toast and clears the
        // uid.
        activity.viewBinding.tvLogout.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已退出登录" }
        assertNull(AccountManager().uid)
        // Signed out already: the backend refuses.
        activity.viewBinding.tvLogout.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "网络错误" }
        // A refused logout shows the network error toast but keeps the settings screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun suggestionIsSent() {
        val activity = Robolectric.buildActivity(SuggestActivity::class.java).setup().get()
        activity.viewBinding.etSuggest.setText("字再大一点")
        activity.viewBinding.btnSend.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
    }

    @Test
    fun aboutLinksAndFifthLogoTap() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val binding = activity.viewBinding
        // The shown version must match the versionName that the fifth logo tap reports below.
        assertEquals("1.0.9", binding.tvVersion.text.toString())
        // Both rows open WebViewActivity and differ only in the title extra.
        for ((row, title) in listOf(binding.tvUserAgreement to "用户协议", binding.tvPrivacyPolicy to "隐私政策")) {
            row.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component?.className)
            assertEquals(title, started.getStringExtra("title"))
        }

        // Four taps show no toast and the fifth shows one containing the versionName, so the count
        // has to reach five.
        repeat(4) { binding.ivLogo.performClick() }
        assertNull(ShadowToast.getTextOfLatestToast())
        binding.ivLogo.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("versionName:1.0.9"))
    }

    @Test
    fun bindWechatClosesOnTheSignInResult() {
        val activity = Robolectric.buildActivity(BindWechatActivity::class.java).setup().get()
        // A transparent status bar with light appearance off means the status bar icons are drawn
        // light.
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertFalse(WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
        // The click starts sign-in, and the activity finishes once the result arrives, so the test
        // only waits for finishing.
        activity.viewBinding.tvBindWechat.performClick()
        waitFor { activity.isFinishing }
    }
}
