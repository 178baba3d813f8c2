/*
 * Click handler that holds the action-bar setup task; each click finishes that task's activity, so
 * the back button closes the screen.
 */
package lib.core.novel.business.home;

import android.view.View;

import com.baidu.searchbox.discovery.novel.ActionBarSetupTask;

/** The shelf's back button. */
public class LeftZoneListener implements View.OnClickListener {
    public final ActionBarSetupTask task;

    public LeftZoneListener(ActionBarSetupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.finish();
    }
}
