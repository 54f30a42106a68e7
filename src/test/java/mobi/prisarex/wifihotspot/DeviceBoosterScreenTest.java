/*
 * Robolectric tests of DeviceBoosterScreen and NetworkHelper. Each screen is launched with a
 * booster name in the "boosting" extra. Its checks are driven by calling onActivityResult with the
 * Wi-Fi or network request code, while shadows set network and airplane-mode state. Dialogs are
 * found by their owning screen and title, and their buttons are clicked. The cases cover opening
 * tethering settings or a toast when that activity is missing, the error dialogs with their Rescan
 * and second buttons, the boosting text, back being ignored while boosting, and a destroyed screen
 * showing no result.
 */
package mobi.prisarex.wifihotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class DeviceBoosterScreenTest extends AppTest {
	/**
	 * Request codes that make the screen run its Wi-Fi check or its network check when passed to
	 * onActivityResult.
	 */
	private static final int WIFI = 1001, NETWORK = 1002;

	@Test
	public void boostingOpensTetheringThenShowsTheResult() throws Exception {
		ComponentName tether = new ComponentName("com.android.settings",
				"com.android.settings.TetherSettings");
		// Registering the tethering settings activity lets the screen start it. When it is removed
		// at the end of the test, the screen has to fall back to a toast with instructions.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(tether);
		DeviceBoosterScreen screen = booster("WiFi HotSpot");
		assertEquals(tether, shadowOf(screen).getNextStartedActivity().getComponent());
		// Right after the launch, text1 reads "..." until the result dialog is shown.
		assertEquals("...", text(screen.findViewById(R.id.text1)));
		Dialog dialog = awaitDialog(screen, "WiFi HotSpot");
		assertTrue(text(dialog.findViewById(R.id.setttext)).contains("support@devshop.example"));
		dialog.findViewById(R.id.cancelButton).performClick();
		// Cancel on the result dialog finishes the screen.
		assertTrue(screen.isFinishing());

		shadowOf(app.getPackageManager()).removeActivity(tether);
		booster("WiFi HotSpot");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("steps to enable hotspot"));
	}

	@Test
	public void wifiCheckOffersRescanThenBoosts() throws Exception {
		DeviceBoosterScreen screen = booster("Network Booster");
		// The screen first shows a dialog titled with the booster name. Dismissing it means later
		// lookups with that title find only newer dialogs.
		awaitDialog(screen, "Network Booster").dismiss();
		network(ConnectivityManager.TYPE_WIFI, false);
		// With Wi-Fi down, the Wi-Fi check must show an error dialog with its second button
		// visible and its first button labelled Rescan.
		screen.onActivityResult(WIFI, Activity.RESULT_OK, null);
		Dialog dialog = awaitDialog(screen, "Wifi Error");
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancelButton1).getVisibility());
		assertEquals("Rescan", text(dialog.findViewById(R.id.cancelButton)));

		network(ConnectivityManager.TYPE_WIFI, true);
		// Wi-Fi is connected before Rescan is clicked, so the rescan passes and boosting starts.
		dialog.findViewById(R.id.cancelButton).performClick();
		assertEquals("Boosting wifi ...", text(screen.findViewById(R.id.text4)));
		Thread.sleep(200);
		// Back pressed 200 ms into the boost must not finish the screen.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		Dialog result = awaitDialog(screen, "Network Booster");
		assertEquals("Your wifi is Boost by", text(result.findViewById(R.id.setttext)));
	}

	@Test
	public void aScreenClosedDuringTheBoostShowsNoDialog() throws Exception {
		// The controller is kept so that the test can destroy the activity while the boost is
		// still running.
		ActivityController<DeviceBoosterScreen> controller = Robolectric.buildActivity(DeviceBoosterScreen.class,
				new Intent(app, DeviceBoosterScreen.class).putExtra("boosting", "Network Booster")).setup();
		DeviceBoosterScreen screen = controller.get();
		awaitDialog(screen, "Network Booster").dismiss();
		network(ConnectivityManager.TYPE_WIFI, true);
		screen.onActivityResult(WIFI, Activity.RESULT_OK, null);
		controller.destroy();
		// After 8.5 seconds and an idled main looper, any pending boost result has had its chance
		// to post, yet no result dialog may be showing for the destroyed screen.
		Thread.sleep(8500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dialog(screen, "Network Booster"));
	}

	@Test
	public void networkCheckFollowsAirplaneModeAndMobileData() throws Exception {
		DeviceBoosterScreen screen = booster("Network Booster");
		awaitDialog(screen, "Network Booster").dismiss();
		// With airplane mode on, the network error dialog has only one button, and that button
		// opens the airplane-mode settings.
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		screen.onActivityResult(NETWORK, Activity.RESULT_OK, null);
		Dialog dialog = awaitDialog(screen, "Network Error");
		assertEquals(View.GONE, dialog.findViewById(R.id.cancelButton1).getVisibility());
		dialog.findViewById(R.id.cancelButton).performClick();
		Intent airplane = shadowOf(screen).getNextStartedActivity();
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, airplane.getAction());

		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
		network(ConnectivityManager.TYPE_MOBILE, false);
		// Coming back from those settings with airplane mode off but mobile data down must show
		// the error again, now offering Rescan.
		shadowOf(screen).receiveResult(airplane, Activity.RESULT_OK, null);
		dialog = awaitDialog(screen, "Network Error");
		assertEquals("Rescan", text(dialog.findViewById(R.id.cancelButton)));

		network(ConnectivityManager.TYPE_MOBILE, true);
		dialog.findViewById(R.id.cancelButton).performClick();
		assertEquals("Boosting Network ...", text(screen.findViewById(R.id.text4)));
		// A failing network check during boosting shows the error once more, and its second button
		// finishes the screen.
		network(ConnectivityManager.TYPE_MOBILE, false);
		screen.onActivityResult(NETWORK, Activity.RESULT_OK, null);
		awaitDialog(screen, "Network Error").findViewById(R.id.cancelButton1).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void networkHelperReadsTheSystemState() {
		NetworkHelper helper = new NetworkHelper(app);
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		assertTrue(helper.isAirplaneModeOn());
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
		assertFalse(helper.isAirplaneModeOn());
		network(ConnectivityManager.TYPE_MOBILE, true);
		network(ConnectivityManager.TYPE_WIFI, false);
		assertTrue(helper.isMyMobile());
		assertFalse(helper.isWifiConnected());
		network(ConnectivityManager.TYPE_MOBILE, false);
		network(ConnectivityManager.TYPE_WIFI, true);
		assertFalse(helper.isMyMobile());
		assertTrue(helper.isWifiConnected());
		network(ConnectivityManager.TYPE_WIFI, false);
		assertFalse(helper.isMyMobile() || helper.isWifiConnected());
	}

	private DeviceBoosterScreen booster(String name) throws Exception {
		return (DeviceBoosterScreen) launch(new Intent(app, DeviceBoosterScreen.class).putExtra("boosting", name));
	}

	private void network(int type, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Replaces what getNetworkInfo(type) returns, which is the value NetworkHelper reads, with
		// an available network in the connected or disconnected state.
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/** Waits for the screen to show a dialog with the title; an earlier test's screens may show theirs too. */
	private static Dialog awaitDialog(Activity screen, String title) throws InterruptedException {
		// await gives up after twelve seconds, and assertNotNull then fails with the title as its
		// message.
		await(() -> dialog(screen, title) != null);
		Dialog dialog = dialog(screen, title);
		assertNotNull(title, dialog);
		return dialog;
	}

	private static Dialog dialog(Activity screen, String title) {
		Dialog found = null;
		// Robolectric keeps every dialog shown in the process, so the filter keeps only showing
		// dialogs whose base context is this screen and whose title matches. When several match,
		// the last one wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen
					&& title.equals(text(dialog.findViewById(R.id.texttitle))))
				found = dialog;
		return found;
	}

	private static String text(View view) {
		// The view must be a TextView, or the cast throws.
		return ((TextView) view).getText().toString();
	}
}
