// Stand-in for the third-party interstitial ad; ad services are not rebuilt. It logs its call.
package talravo.smsPack;

import android.util.Log;

public class DiSanFang_Ads {
    public static void chaPingShow() { Log.i("DiSanFang_Ads", "chaPingShow"); }
}
