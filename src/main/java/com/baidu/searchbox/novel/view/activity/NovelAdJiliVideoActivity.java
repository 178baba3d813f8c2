package com.baidu.searchbox.novel.view.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import cm.largeboard.R;
import novel.download.list.handler.JiliAdCallback;
import novel.download.list.handler.JiliAdRequestTask;
import sdk.core.module.message.MessageBus;
import sdk.core.module.platform.base.ad.AdEvent;
import sdk.core.module.platform.base.ad.AdRequestManager;

/**
 * Plays a rewarded video for a task (taskId, taskToken, taskType in the intent); its end claims the reward.
 */
public class NovelAdJiliVideoActivity extends AppCompatActivity {
    private static final String AD_CODE = "novel_jili_video";

    public String taskId;
    public String taskToken;
    public int taskType;
    private NovelAdJiliVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("taskId");
        taskToken = getIntent().getStringExtra("taskToken");
        taskType = getIntent().getIntExtra("taskType", 0);
        videoView = new NovelAdJiliVideoView(this);
        setContentView(videoView);
        MessageBus.register(this, NovelAdJiliVideoView.VideoEvent.class, new JiliAdRequestTask(this));
        AdRequestManager.getInstance().requestVideo(AD_CODE, new JiliAdCallback(this));
    }

    @Override
    protected void onDestroy() {
        MessageBus.unregister(this);
        super.onDestroy();
    }

    /** The video ad came: play it. */
    public class RewardSuccessTask implements Runnable {
        private final AdEvent adEvent;

        public RewardSuccessTask(AdEvent adEvent) {
            this.adEvent = adEvent;
        }

        @Override
        public void run() {
            if (!isFinishing()) {
                videoView.play(adEvent);
            }
        }
    }

    /** No video ad: say so and close. */
    public class RewardFailTask implements Runnable {
        private final String error;

        public RewardFailTask(String error) {
            this.error = error;
        }

        @Override
        public void run() {
            Toast.makeText(NovelAdJiliVideoActivity.this,
                    error != null ? error : getString(R.string.jili_video_fail), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
