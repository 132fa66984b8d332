/*
 * Static hub for ad display and quitting: init stores the activity that later calls use and,
 * unless WHITEPACK is set, starts FileDown and another SDK class, while SDK_init, SDK_native and
 * SDK_Splash set up the reward, native and splash parts. showInters picks the next ad key, first
 * from FileDown's custom list and then from getSP_JF, and AD_List throttles calls to one per 60
 * seconds before sending the key to a show method. Most entry points return at once when WHITEPACK
 * is true. All state is static, so init must run before the others.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import cool.uuu.R;

import java.util.Timer;
import java.util.TimerTask;

public class SDKHelper {
    public static String GET_ID = "522";
    /**
     * When true, init, the setup methods, showInters and showVidio return without doing anything;
     * onExit still works.
     */
    public static boolean WHITEPACK = false;
    public static String SP_NAME ="xiaomi";

    public static final int landscape = 0;//横屏
    public static final int portrait = 1;  //竖屏

    public static String SP_APP_ID="YOUR_SP_APP_ID"; //广告AppID
    public static String OPEN_App_ID = "0";//开屏广告ID
    public static String SP_Native_ID[] = new String[3];//原生广告ID
    public static String SP_Inter_ID = "0";//插屏广告ID
    public static String SP_Vidio_ID = "0";//视频广告ID
    public static String SP_Splash_ID = "0";   //开屏广告ID

    public static String TD_Key="YOUR_TD_KEY";

    public static String Xiaomi_APP_KEY = "YOUR_XIAOMI_APP_KEY";


    /**
     * Set by init; onExit and the throttle toast dereference it directly, so they throw a
     * NullPointerException if called before init.
     */
    static Activity instance;
    public static void init(Activity act)
    {
        instance=act;
        if(!WHITEPACK)
        {
            // res is passed along so FileDown receives the layout and view ids listed at the
            // bottom of this class.
            FileDown.init(instance, GET_ID,SP_NAME, res, false);
            XiaoMi.XiaoMiInit(instance);
        }
    }

    public static void SDK_init(String apiStatistics, String TDID){
        if(WHITEPACK)
            return;
        XiaoMiDev.XiaoMiDevInit(instance,apiStatistics);
        StimulateAd.Init(instance,res,TDID);//激励
    }

    public static void SDK_native(int index,String API)
    {
        if(WHITEPACK)
            return;
        // index picks one of three native slots, 0 to 2; any other value does nothing.
        switch (index)
        {
            case 0:
                Native_1.Init(instance, res, API);
                break;
            case 1:
                Native_2.Init(instance, res, API);
                break;
            case 2:
                Native_3.Init(instance, res, API);
                break;
            default:
                break;
        }
    }
    public static void SDK_Splash(String SplashID)
    {
        if(WHITEPACK)
            return;
        // Stored before the null and "0" checks, so SP_Splash_ID takes whatever is passed,
        // including null.
        SP_Splash_ID = SplashID;
        if(SplashID==null)
            return;
        if(SplashID.equals("0"))
            return;
    }

    public static int showAd_Num = 0;//广告显示编号
    public static int showCustom_Num = 0;//自定义广告显示编号
    public static void showInters()
    {
        if(WHITEPACK)
            return;
        // Custom entries come first, in order: with getCustomLength() of 2, calls use
        // getCustom(0), getCustom(1), then getSP_JF(0), getSP_JF(1) and onward, since neither
        // counter is reset here.
        if(FileDown.getCustomLength() > 0)
        {
            if(showCustom_Num < FileDown.getCustomLength())
            {
                AD_List(FileDown.getCustom(showCustom_Num));
                // Counters advance even when AD_List refuses the call because of throttling, so
                // that key is skipped, not retried.
                showCustom_Num++;
            }else {
                AD_List(FileDown.getSP_JF(showAd_Num));
                showAd_Num++;
            }
        }else{
            AD_List(FileDown.getSP_JF(showAd_Num));
            showAd_Num++;
        }
    }

    public static void showVidio()
    {
        if(WHITEPACK)
            return;
        StimulateAd.shipingShow();
    }
    /**
     * Set by an accepted AD_List call and cleared by a Timer thread 60 seconds later.
     */
    public static boolean mSleeep = false;
    public static void AD_List(String index)
    {
        // The window starts before initCheck and the null check, so a call that ends up showing
        // nothing still blocks further calls for 60 seconds.
        if(!mSleeep)
        {
            mSleeep = true;
            // 60秒内不允许再次调用
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mSleeep = false;
                    // Cancelling the Timer from its own one-shot task lets its background thread
                    // end.
                    timer.cancel();
                }
            }, 60000);
        }else{
            // Toasts must be shown on the UI thread, so the message is posted there.
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(instance, "广告调用频繁", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        if(!FileDown.initCheck(false))
            return;

        if(index==null)
            return;
        // Key "A", "B" or "C" selects which show method runs; any other key does nothing.
        if(index.equals("A"))
            XiaoMiDev.show();
        else if(index.equals("B"))
            DiSanFang_Ads.chaPingShow();
        else if(index.equals("C"))
            Native_1.NaitveShow();
    }

    public static void onExit()
    {
        // Posted to the UI thread so the dialog can be requested from any calling thread.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(instance).setMessage("是否确定退出游戏")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // finish followed by System.exit(0) ends the whole
                                        // process, not just the activity; the negative button only
                                        // dismisses the dialog.
                                        instance.finish();
                                        System.exit(0);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }
        });
    }

    public static void getVidioSuccess()
    {
    }

    /**
     * Resource ids handed to FileDown, StimulateAd and the Native classes: row 0 holds a single 0,
     * and rows 1 to 4 hold the closeview ids, the morygame ids, the native ids and the
     * stimulate_ad_layout ids.
     */
    public static int[][] res={{0},
            {R.id.jump,R.id.jump3,R.id.jump1,R.id.close,R.id.down,R.layout.closeview_oppo,R.layout.closeview_vivo,
                    R.layout.closeview_xiaomi,R.layout.closeview_p_oppo,R.layout.closeview_p_vivo,R.layout.closeview_p_xiaomi},
            {R.id.play,R.id.more,R.layout.morygame_landscape,R.layout.morygame_portrait,R.layout.morygame2_landscape,R.layout.morygame2_portrait,R.layout.morygame3_landscape,R.layout.morygame3_portrait},
            {R.layout.native_portrait,R.layout.native_landscape,R.id.container,R.id.action_close},
            {R.layout.stimulate_ad_layout,R.id.vidio_close,R.id.container1,R.id.container2}};
}
