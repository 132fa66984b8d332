// Stand-in for native ad slot 2; ad services are not rebuilt. It logs its calls.
package talravo.smsPack;

import android.app.Activity;
import android.util.Log;

public class Native_2 {
    public static void Init(Activity act, int[][] res, String API) { Log.i("Native_2", "Init " + API); }
}
