package app.novel.core.reader;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import core.account.AccountManager;

/**
 * The reader's settings as request parameters.
 */
public class BookConfig {
    /** The common parameters of a novel-server request: the signed-in uid, empty when signed out. */
    public static Map<String, String> getParams() {
        return Collections.singletonMap("uid", Objects.toString(new AccountManager().getUid(), ""));
    }
}
