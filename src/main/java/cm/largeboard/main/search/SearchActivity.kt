/*
 * Search screen that shows only a hinted text field as its whole content.
 */
package cm.largeboard.main.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import cm.largeboard.R

/** The search screen: a field for what to search for. */
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EditText(this).apply { setHint(R.string.news_search_hint) })
    }

    companion object {
        /**
         * Lets Java call SearchActivity.launch(activity) without going through Companion.
         */
        @JvmStatic
        fun launch(activity: Activity) = activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
