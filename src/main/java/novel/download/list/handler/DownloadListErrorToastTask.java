/*
 * Runnable that shows the same network-error toast as DownloadListErrorToast, but it takes the
 * activity from an ErrorHolder instead of a ResultHolder.
 */
package novel.download.list.handler;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity.ErrorHolder;

import lib.widget.common.ui.toast.coupon.CouponReminderToast;

public class DownloadListErrorToastTask implements Runnable {

    public final ErrorHolder holder;

    public DownloadListErrorToastTask(ErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        CouponReminderToast.make(holder.activity, "网络异常，请稍后再试").show();
    }
}
