// Stand-in for the start of the Xiaomi ad network that the maker's ad SDK drives; ad services
// are not rebuilt. It logs its call.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class XiaoMi {
    public static void XiaoMiInit(Activity act) { Log.i("XiaoMi", "XiaoMiInit"); }
}
