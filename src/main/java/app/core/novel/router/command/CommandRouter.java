package app.core.novel.router.command;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

/**
 * Carries out a command handed to a novel screen: the command is a page address, opened in the
 * novel page screen.
 */
public class CommandRouter {
    private final Context context;

    private CommandRouter(Context context) {
        this.context = context;
    }

    public static CommandRouter getInstance(Context context) {
        return new CommandRouter(context);
    }

    public void dispatch(String command) {
        Intent intent = new Intent(context, DiscoveryNovelSecondActivity.class);
        intent.putExtra("key_request_url", command);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
