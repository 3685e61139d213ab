// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: a plain local push client.
// init registers the device; setAlias/deleteAlias/setTags keep the alias and tags on the device and
// report each operation to the app's JPushMessageReceiver (action cn.jpush.android.intent.RECEIVE_MESSAGE).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String PREFS = "jpush_stand_in";

    /**
     * Only sets a flag in preferences; the JPush SDK's init also starts its push service and
     * registers the device with the JPush server.
     */
    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        report(context, sequence, alias, null, false);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        report(context, sequence, null, null, false);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        report(context, sequence, null, tags, true);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void report(Context context, int sequence, String alias, Set<String> tags, boolean tagOperation) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putExtra("alias", alias);
        if (tags != null) intent.putExtra("tags", tags.toArray(new String[0]));
        intent.putExtra("tagOperation", tagOperation);
        context.sendBroadcast(intent);
    }
}
