/*
 * Click handler that keeps the action-bar setup task and, on each click, asks NovelHomeActivity to
 * open the shelf menu for that task's activity.
 */
package lib.core.novel.business.home;

import android.view.View;

import com.baidu.searchbox.discovery.novel.ActionBarSetupTask;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

/** The shelf's edit button: opens the shelf menu. */
public class LeftSecondListener implements View.OnClickListener {
    public final ActionBarSetupTask task;

    public LeftSecondListener(ActionBarSetupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        NovelHomeActivity.openShelfMenu(task.activity);
    }
}
