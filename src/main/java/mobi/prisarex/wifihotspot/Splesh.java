package mobi.prisarex.wifihotspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;

/** The launcher: shows the splash, keeps the ids that the ad server is asked with, then opens HomeScreen. */
public class Splesh extends Activity {
	// The app's fixed id for the ad server.
	public static final String APP_ID = "1001";
	/**
	 * Static, so the ids stay set for later screens; they are null until this screen's onCreate
	 * runs.
	 */
	public static String IMEI, AID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splesh);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		IMEI = telephonyManager.getDeviceId();
		AID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// After 2000 ms this opens HomeScreen and finishes, so Back from HomeScreen doesn't return
		// to the splash.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Splesh.this, HomeScreen.class));
				finish();
			}
		}, 2000);
	}
}
