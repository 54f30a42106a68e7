package mobi.prisarex.wifihotspot;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app in Robolectric against the ad server stand-in, as a phone would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Application app;
	protected AdServer server;
	private final List<HomeScreen> homes = new ArrayList<HomeScreen>();

	@Before
	public void startAdServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The ads' state is static and outlives a test, as it outlives a screen in the app.
		AddManager.Src.clear();
		AddManager.Link.clear();
		AddManager.top_add = AddManager.bottom_add = null;
		AddManager.upper_add = AddManager.lower_add = "default";
		AddManager.secCounter = AddManager.addCounter = 0;
		AddManager.addsDuration = 30;
		AddManager.bgAdsTime = 0;
		server = new AdServer();
		// Set before any activity is launched, so the first fetches already go to the local
		// server.
		server.useAsProxy();
	}

	@After
	public void stopAds() throws Exception {
		// Each HomeScreen launched here has its ads paused before the server stops.
		Field field = HomeScreen.class.getDeclaredField("addManager");
		field.setAccessible(true);
		for (HomeScreen home : homes)
			((AddManager) field.get(home)).pauseAdds();
		server.stop();
	}

	/** Starts the launcher activity that the manifest names and returns the screen it leads to. */
	protected Activity startApp() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// With no launcher activity get(0) throws; with several, the first one is taken.
		ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
		Activity splash = launch(main.setClassName(launcher.packageName, launcher.name));
		// Runs the splash's 2-second delayed post, which starts the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return launch(shadowOf(splash).getNextStartedActivity());
	}

	/** Creates, starts and resumes the activity that the intent names. */
	protected Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible; HomeScreens are kept so
		// stopAds can pause them.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		if (activity instanceof HomeScreen)
			homes.add((HomeScreen) activity);
		return activity;
	}

	/** The texts that the view shows. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only shown views count, so texts under a GONE parent are left out.
		if (view instanceof TextView && view.isShown())
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** Lets the app's threads run and their posts reach the screen until the condition holds. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 120 rounds of 100 ms, about 12 s. It returns without failing, so callers assert
		// afterwards.
		for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
