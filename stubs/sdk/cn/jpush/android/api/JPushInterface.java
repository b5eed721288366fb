// Stand-in for the JPush SDK's JPushInterface: there is no push service here (JPush needs its native
// JCore), so init only records the context and setAlias checks the alias as JPush does and answers on
// the main looper: 0 (success), 6003 (invalid alias) or 6001 (init not called).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class JPushInterface {

    private static final int OK = 0;
    private static final int ERROR_NOT_INITED = 6001;
    private static final int ERROR_INVALID_ALIAS = 6003;
    /** JPush: letters, digits, _ - @ # and Chinese characters, at most 40 bytes. */
    private static final Pattern ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_\\-@#]*$");
    private static final int ALIAS_MAX_BYTES = 40;

    private static volatile Context appContext;
    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Binds the alias to this device; the callback gets (code, alias, null tags) on the main looper. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code;
        if (appContext == null) {
            code = ERROR_NOT_INITED;
        } else if (alias == null || !ALIAS.matcher(alias).matches()
                || alias.getBytes(Charset.forName("UTF-8")).length > ALIAS_MAX_BYTES) {
            code = ERROR_INVALID_ALIAS;
        } else {
            code = OK;
        }
        if (debugMode) {
            Log.d("JPushInterface", "setAlias(" + alias + ") -> " + code);
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, null);
            }
        });
    }
}
