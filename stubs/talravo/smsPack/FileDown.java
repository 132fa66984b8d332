// Stand-in for the maker's ad SDK; ad services are not rebuilt. It asks for the permissions that
// the activity checks, keeps whether the ads are ready, and holds the ad-control lists that its
// server would send as two fields. Each call is logged.
package talravo.smsPack;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class FileDown {
    private static final String TAG = "FileDown";
    public static String[] custom = {};
    public static String[] SP_JF = {"A", "B", "C"};
    private static boolean ready = false;

    public static void init(Activity act, String id, String channel, int[][] res, boolean debug)
    {
        Log.i(TAG, "init " + id + " " + channel);
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
    public static void initSDK()
    {
        Log.i(TAG, "initSDK");
        ready = true;
    }
    public static void PreSDK_Fuil()
    {
        Log.i(TAG, "PreSDK_Fuil");
        ready = false;
    }
    public static boolean initCheck(boolean show) { return ready; }
    public static int getCustomLength() { return custom.length; }
    public static String getCustom(int i) { return custom[i]; }
    // SDKHelper's counter never resets, so the index wraps round the list.
    public static String getSP_JF(int i) { return SP_JF[i % SP_JF.length]; }
    // No server override: the value asked for is the value used.
    public static int setMoreAD(int value, int slot) { return value; }
    public static void registerHomeKeyReceiver(Activity act) { Log.i(TAG, "registerHomeKeyReceiver"); }
    public static void unregisterHomeKeyReceiver(Activity act) { Log.i(TAG, "unregisterHomeKeyReceiver"); }
}
