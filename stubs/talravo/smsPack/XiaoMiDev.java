// Stand-in for the Xiaomi interstitial ad; ad services are not rebuilt. It logs its calls.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class XiaoMiDev {
    public static void XiaoMiDevInit(Activity act, String apiStatistics) { Log.i("XiaoMiDev", "XiaoMiDevInit " + apiStatistics); }
    public static void show() { Log.i("XiaoMiDev", "show"); }
}
