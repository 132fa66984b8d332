/*
 * Hosts a UnityPlayer as the whole content view, forwards lifecycle, configuration, focus and
 * input events to it, and exposes methods the game side can call to show interstitial or video ads
 * or to ask to quit. onCreate stores the instance in the static uact and then initialises
 * SDKHelper, which keeps this activity as the context for later ad and exit calls. A receiver is
 * registered through FileDown in onResume and removed in onPause. Permission results for request
 * code 100 decide whether FileDown initialises its SDK or takes its other path.
 */
package cool.uuu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import talravo.smsPack.FileDown;
import talravo.smsPack.SDKHelper;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;
    /**
     * Static reference to the most recently created activity, set first thing in onCreate and not
     * cleared in onDestroy.
     */
    public static UnityPlayerActivity uact;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
        uact=this;
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);


		mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);


		mUnityPlayer.requestFocus();
		// Runs after the player exists so SDKHelper.instance points at this activity.
		SDKHelper.init(this);
	}

	public void ShowChaPing(int index)
    {
        if(SDKHelper.WHITEPACK)
            return;
        // Thanks to the short-circuit ||, setMoreAD(1001, 1) is only called when the first
        // comparison fails.
        if(index == FileDown.setMoreAD(1000, 0) || index == FileDown.setMoreAD(1001, 1))
        {
            SDKHelper.showInters();
        }
    }
    public void ShowVideoAD(int index)
    {
        if(SDKHelper.WHITEPACK)
            return;
        SDKHelper.showVidio();
    }
	/**
	 * Only shows a confirmation; the game ends only if the user confirms in SDKHelper.onExit.
	 */
	public void OutGame(int index)
    {
        SDKHelper.onExit();
    }
	@Override protected void onNewIntent(Intent intent)
	{
		// Replace the stored intent with the newly delivered one.
		setIntent(intent);
	}
    @Override protected void onDestroy ()
    {
        // The player is shut down before the activity itself is destroyed.
        mUnityPlayer.quit();
        super.onDestroy();
    }
	@Override protected void onPause ()
	{
		super.onPause();
		mUnityPlayer.pause();
		// Paired with the registration in onResume, so the receiver is registered only while the
		// activity is in the foreground.
		FileDown.unregisterHomeKeyReceiver(this);

	}
	@Override protected void onResume ()
	{
		super.onResume();
		mUnityPlayer.resume();
		FileDown.registerHomeKeyReceiver(this);
	}
    @Override public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is acted on: with both permissions granted FileDown.initSDK runs,
        // otherwise FileDown.PreSDK_Fuil, and with WHITEPACK set neither runs.
        switch (requestCode) {
            case 100:
                if (!hasNecessaryPMSGranted()) {
                    if(!SDKHelper.WHITEPACK)
                    {
                        FileDown.PreSDK_Fuil();
                    }
                } else {
                    if(!SDKHelper.WHITEPACK)
                    {
                        FileDown.initSDK();
                    }

                }
            default:
                break;
        }
    }

    /**
     * Returns true only when READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both granted; one
     * missing permission gives false.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, which carry repeated keys or a character string, go straight to
        // the player; others take the normal path, which ends in onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    /**
     * Each key and motion callback passes the event to the player and returns its result as the
     * handled flag.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)        { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
}
