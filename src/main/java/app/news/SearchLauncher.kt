/*
 * Permission-grant callback that records tracking for the application and then opens the search
 * screen from the given activity, ignoring which permissions were granted.
 */
package app.news

import androidx.fragment.app.FragmentActivity
import app.main.util.AppTracker
import cm.largeboard.HApplication
import cm.largeboard.main.search.SearchActivity

internal class SearchLauncher(private val activity: FragmentActivity) : (List<String>) -> Unit {
    override fun invoke(granted: List<String>) {
        AppTracker.track(HApplication.instance)
        SearchActivity.launch(activity)
    }
}
