// Stand-in for native ad slot 1; ad services are not rebuilt. It logs its calls.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class Native_1 {
    public static void Init(Activity act, int[][] res, String API) { Log.i("Native_1", "Init " + API); }
    public static void NaitveShow() { Log.i("Native_1", "NaitveShow"); }
}
