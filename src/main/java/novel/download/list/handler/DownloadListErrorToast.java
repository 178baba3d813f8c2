/*
 * Runnable that shows a network-error toast, asking the user to try again later, on the activity
 * held by a ResultHolder; nothing else is read from the holder.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity.ResultHolder;

import lib.widget.common.ui.toast.coupon.CouponReminderToast;

public class DownloadListErrorToast implements Runnable {

    public final ResultHolder holder;

    public DownloadListErrorToast(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        CouponReminderToast.make(holder.activity, "网络异常，请稍后再试").show();
    }
}
