/*
 * Shows a timed "boosting" screen and then a message dialog, after first trying to open the system
 * tethering settings. onCreate launches a tether settings activity, then calls setView. setView
 * fills four text rows and starts a background thread that sleeps, then, on the UI thread, hides
 * the rows and opens a dialog through setDialog. The dialog's OK button either finishes the
 * activity, re-checks the connection through NetworkHelper, or opens a settings page with a
 * request code. onActivityResult uses that code to re-check and repeat the view-or-dialog step.
 * The check flag, written by both the worker thread and the UI thread, controls the back key.
 */
package mobi.prisarex.wifihotspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class DeviceBoosterScreen extends Activity {

	private AddManager addManager;
	private String boostingStr;
	private NetworkHelper networkHelper;
	private LinearLayout linearLayout;
	private TextView text1TextView, text2TextView, text3TextView,
			text4TextView, tittleTextView;
	private Dialog dialog;
	/**
	 * False while a setView wait is pending and true once its dialog is shown; onBackPressed
	 * finishes only when it is true. The worker thread sets it at the start of each wait and the
	 * UI thread sets it after.
	 */
	private boolean check = false;
	// Set in onDestroy, so that a wait still running then shows no dialog on the gone window.
	private boolean destroyed = false;
	/**
	 * Request codes for startActivityForResult. onActivityResult matches WIFI and AIRPLANE, and
	 * every other code, NETWORK included, takes its last branch.
	 */
	private int WIFI = 1001, NETWORK = 1002, AIRPLANE = 1003;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since the platform rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_booster_screen);
		networkHelper = new NetworkHelper(DeviceBoosterScreen.this);
		// Without extras boostingStr stays null, and that null is what the title and every later
		// dialog title receive.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			boostingStr = bundle.getString("boosting");
		}

		linearLayout = (LinearLayout) findViewById(R.id.myLinearLayout);
		text1TextView = (TextView) findViewById(R.id.text1);
		text2TextView = (TextView) findViewById(R.id.text2);
		text3TextView = (TextView) findViewById(R.id.text3);
		text4TextView = (TextView) findViewById(R.id.text4);
		tittleTextView = (TextView) findViewById(R.id.tittleText);
		tittleTextView.setText(boostingStr);
		addManager = new AddManager(DeviceBoosterScreen.this);
		// The settings launch and the first setView share this try, so an exception from either
		// switches to the fallback text, whose dialog follows after a 1 ms wait.
		try {
			// Starts the settings activity in front of this one; the worker thread's wait started
			// below keeps running while it is shown.
			showTetherSetting();
			// The last argument is milliseconds for Thread.sleep, so here the dialog follows after
			// 8 ms; the rescan paths pass 8000 for an 8-second wait.
			setView("...",
					"...",
					"...",
					"...",
					"If you are having any problem in setting up your WiFi HotSpot or USB Tethering just write us at support@devshop.example with your handset model and OS verion and we will be more than happy to help you and if you like our app please give us 5 stars rating on Android Market(Google Play).",
					8L);

		} catch (Exception e) {
			try {

				setView(
						"...",
						"...",
						"...",
						"...",
						"It seems that our app does not work on your handset due to some handset problem but we can tell you steps to enable hotspot. 1.Open Settings -> 2.Open Wireless and settings -> 3.Open wifi setting or Portable hotspot and tehtering -> 4. Enable portable wifi hotspot or usb tethering. And if you still have any issue please write us at support@devshop.example we will resolve it within 2 hours .if you like our app please give us 5 stars rating on Android Market(Google Play).",
						1L);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Shows the four progress lines at once and defers the result dialog to a new thread, so the
	 * UI thread is not blocked during the wait. Each call starts its own thread, so two calls in
	 * quick succession each open a dialog, and the dialog field ends up holding the later one.
	 */
	private void setView(final String text1, final String text2,
			final String text3, final String text4, final String toast,
			final long time) throws Exception {
		linearLayout.setVisibility(View.VISIBLE);
		text1TextView.setText(text1);
		text2TextView.setText(text2);
		text3TextView.setText(text3);
		text4TextView.setText(text4);
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				check = false;

				try {
					// An interrupt only cuts the wait short; the dialog is still posted.
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Views and dialogs may only be touched on the UI thread, hence the hop back
				// before hiding the rows.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (destroyed)
							return;
						check = true;
						linearLayout.setVisibility(View.INVISIBLE);
						// toast becomes the dialog body. With rescan false and action "other", OK
						// finishes the activity, and the cancel button is hidden.
						setDialog(boostingStr, toast, "other", false, false,
								false);
					}
				});

			}
		});
		thread.start();
	}

	/**
	 * Checks the explicit component with isIntentAvailable before launching it. If it does not
	 * resolve, a second package and class pair is tried, and a short toast with manual steps is
	 * the last resort. No exception is raised in that case, so onCreate keeps its normal text.
	 */
	public void showTetherSetting() {

		String packagename = "com.android.settings";
		String classname = "com.android.settings.TetherSettings";
		Intent intent = new Intent();
		intent.setClassName(packagename, classname);

		if (isIntentAvailable(getApplicationContext(), intent)) {
			startActivity(intent);
		} else {
			packagename = "com.htc.WifiRouter";
			classname = "com.htc.WifiRouter.WifiRouter";

			intent.setClassName(packagename, classname);
			if (isIntentAvailable(getApplicationContext(), intent)) {
				startActivity(intent);
			} else {

				Toast.makeText(
						getApplicationContext(),
						"It seems that our app does not work on your handset due to some handset problem but we can tell you steps to enable hotspot. 1.Open Settings -> 2.Open Wireless and settings -> 3.Open wifi setting or Portable hotspot and tehtering -> 4. Enable portable wifi hotspot or usb tethering",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Resolves the intent against installed activities with MATCH_DEFAULT_ONLY and reports whether
	 * at least one matches. An explicit class name resolves only if that exact component exists.
	 */
	public boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * action selects what OK does, and it is compared with equals, so it must not be null. With
	 * rescan true, "network" and "wifi" re-test the connection and any other value finishes
	 * the activity. Without it, "other" finishes, "wifi" and "airplane" open their settings pages,
	 * and every remaining value opens the data roaming settings.
	 */
	private void setDialog(final String tittle, final String settext,
			final String action, final boolean showCancelButton,
			final boolean rescan, final boolean airplane) {
		dialog = new Dialog(DeviceBoosterScreen.this, R.style.customDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The later setCancelable(false) overrides this one, so back and outside taps cannot close
		// the dialog; only its buttons do.
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.main_dialog);
		dialog.setCancelable(false);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Copies the window's current attributes so only width and height change; they are applied
		// after show().
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(params);

		TextView tittleTextView = (TextView) dialog.findViewById(R.id.texttitle);
		TextView settextTextView = (TextView) dialog.findViewById(R.id.setttext);
		tittleTextView.setText(tittle);
		settextTextView.setText(settext);
		// The view with id cancelButton serves as OK and cancelButton1 as Cancel.
		Button okButton = (Button) dialog.findViewById(R.id.cancelButton);
		Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton1);
		if (showCancelButton)
			cancelButton.setVisibility(View.VISIBLE);
		else
			cancelButton.setVisibility(View.GONE);
		// Attached even when the button is hidden; it dismisses whatever dialog the field holds at
		// click time.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		if (rescan) {
			okButton.setText("Rescan");
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: with airplane mode off and isMyMobile true, an 8-second setView
					// runs. If isMyMobile is false, this same rescan dialog reopens with Cancel
					// visible. With airplane mode on, the airplane dialog opens instead, and its
					// OK opens airplane settings.
					if (action.equals("network")) {
						dialog.dismiss();
						if (!networkHelper.isAirplaneModeOn()) {
							if (networkHelper.isMyMobile())
								try {
									setView(
											"Getting network information ...",
											"Clearing caches ...",
											"Removing unwanted Internet Usage ...",
											"Boosting Network ...",
											"Your Network is Boost by", 8000);
								} catch (Exception e) {
									e.printStackTrace();
								}
							else
								setDialog(
										"Network Error",
										"Don't have any Network to Boost, Tap on Rescan and check if any Network is available.",
										"network", true, true, false);
						} else {
							setDialog(
									"Network Error",
									"Your Phone is in Airplane Mode, Tap on OK and open Setting",
									"airplane", false, false, true);
						}
					} else if (action.equals("wifi")) {
						dialog.dismiss();
						if (networkHelper.isWifiConnected()) {
							try {
								setView("Getting wifi information ...",
										"Clearing caches ...",
										"Removing unwanted Internet Usage ...",
										"Boosting wifi ...",
										"Your wifi is Boost by", 8000);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else
							setDialog(
									"Wifi Error",
									"Don't have any Network to Boost, Tap on Rescan and check if any Network is available.",
									"wifi", true, true, false);

					} else {
						// Any action other than network or wifi just closes the screen on Rescan.
						dialog.dismiss();
						finish();
					}
				}
			});
		} else {
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (action.equals("other")) {
						dialog.dismiss();
						finish();

					} else if (action.equals("wifi")) {
						dialog.dismiss();
						startActivityForResult(new Intent(
								Settings.ACTION_WIFI_SETTINGS), WIFI);

					} else if (action.equals("airplane")) {
						dialog.dismiss();
						startActivityForResult(new Intent(
								Settings.ACTION_AIRPLANE_MODE_SETTINGS),
								AIRPLANE);

					} else {
						dialog.dismiss();
						// Below API 15 the intent is pinned to an explicit phone settings
						// component; from 15 on, the plain action is resolved by the system.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							Intent intent = new Intent(
									Settings.ACTION_DATA_ROAMING_SETTINGS);
							ComponentName cName = new ComponentName(
									"com.android.phone",
									"com.android.phone.Settings");
							intent.setComponent(cName);
							startActivityForResult(intent, NETWORK);

						} else
							startActivityForResult(new Intent(
									Settings.ACTION_DATA_ROAMING_SETTINGS),
									NETWORK);

					}
				}
			});
		}

	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a wait is pending, so the activity cannot close before its dialog
		// appears; only a log line is written.
		if (check)
			finish();
		else
			Log.i("####Phone Booster####", "Thread is Running.....");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode and data are not read. The connection state is re-read from NetworkHelper
		// instead, whatever the user did in settings.
		if (requestCode == WIFI) {
			if (networkHelper.isWifiConnected()) {
				try {
					setView("Getting wifi information ...",
							"Clearing caches ...",
							"Removing unwanted Internet Usage ...",
							"Boosting wifi ...", "Your wifi is Boost by", 8000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				setDialog("Wifi Error",
						"Don't have any Network to Boost, Tap on OK and open Setting",
						"wifi", true, true, false);
			}
		} else if (requestCode == AIRPLANE) {
			if (!networkHelper.isAirplaneModeOn()) {
				if (networkHelper.isMyMobile())
					try {
						setView("Getting network information ...",
								"Clearing caches ...",
								"Removing unwanted Internet Usage ...",
								"Boosting Network ...",
								"Your Network is Boost by", 8000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				else
					setDialog(
							"Network Error",
							"Don't have any Network to Boost, Tap on OK and open Setting",
							"network", true, true, false);
			} else {
				setDialog("Network Error",
						"Your Phone is in Airplane Mode, Tap on OK and open Setting",
						"airplane", false, false, true);
			}
		} else {
			// NETWORK and any other code land here; the checks are the same as in the AIRPLANE
			// branch.
			if (!networkHelper.isAirplaneModeOn()) {
				if (networkHelper.isMyMobile())
					try {
						setView("Getting network information ...",
								"Clearing caches ...",
								"Removing unwanted Internet Usage ...",
								"Boosting Network ...",
								"Your Network is Boost by", 8000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				else
					setDialog(
							"Network Error",
							"Don't have any Network to Boost, Tap on OK and open Setting",
							"network", true, true, false);
			} else {
				setDialog("Network Error",
						"Your Phone is in Airplane Mode, Tap on OK and open Setting",
						"airplane", false, false, true);
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Detaches background drawable callbacks and empties the view tree under RootView, then
		// requests a garbage collection.
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	@Override
	protected void onResume() {
		// Sets the static state on AddManager before init; this screen passes 3, and HomeScreen
		// passes 5.
		AddManager.activityState = "Resumed";
		addManager.init(3);
		super.onResume();
	}

	/**
	 * Depth-first: children are visited before their parent's removeAllViews. A child's own
	 * removeAllViews does not change the parent's child count, so the loop bound stays valid.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

}
