// Stand-in for the rewarded video ad; ad services are not rebuilt. It logs its calls, and a
// shown video ends at once and is reported to SDKHelper.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class StimulateAd {
    public static void Init(Activity act, int[][] res, String TDID) { Log.i("StimulateAd", "Init " + TDID); }
    public static void shipingShow()
    {
        Log.i("StimulateAd", "shipingShow");
        SDKHelper.getVidioSuccess();
    }
}
