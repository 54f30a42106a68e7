/*
 * Reads system state through the given context. Airplane mode comes from the global setting: any
 * nonzero value counts as on, and a missing setting as off. Mobile and Wi-Fi connection state
 * comes from ConnectivityManager's info for each network type.
 */
package mobi.prisarex.wifihotspot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/** Answers DeviceBoosterScreen's questions about airplane mode and the connected networks. */
public class NetworkHelper {
	private Context context;

	public NetworkHelper(Context context) {
		this.context = context;
	}

	public boolean isAirplaneModeOn() {
		return Settings.Global.getInt(context.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public boolean isMyMobile() {
		return isConnected(ConnectivityManager.TYPE_MOBILE);
	}

	public boolean isWifiConnected() {
		return isConnected(ConnectivityManager.TYPE_WIFI);
	}

	private boolean isConnected(int type) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(type);
		// A device without that network type yields null info, which counts as not connected.
		return info != null && info.isConnected();
	}
}
