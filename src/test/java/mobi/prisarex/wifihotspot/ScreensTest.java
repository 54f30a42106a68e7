/*
 * Robolectric tests of moving between screens. The launcher must reach HomeScreen through the
 * splash. The home buttons must open the booster menu, help, about and an outside page of more
 * apps, and help and about must show their texts. Each booster-menu button must start
 * DeviceBoosterScreen with its own name in the "boosting" extra.
 */
package mobi.prisarex.wifihotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class ScreensTest extends AppTest {

	@Test
	public void launcherOpensHomeThroughSplash() throws Exception {
		// startApp idles the main looper for two seconds, the same delay the splash waits before
		// opening HomeScreen.
		assertTrue(startApp() instanceof HomeScreen);
	}

	@Test
	public void homeMenuOpensItsScreens() throws Exception {
		Activity home = launch(new Intent(app, HomeScreen.class));
		// The buttons and screens arrays are paired by index.
		int[] buttons = { R.id.boostButton, R.id.helpButton, R.id.aboutButton };
		Class<?>[] screens = { BoostYourDeviceScreen.class, HelpSceen.class, AboutUsScreen.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes each started intent off the queue, so each click is
			// checked against its own intent.
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// The more button opens a web page with ACTION_VIEW instead of starting one of the app's
		// screens.
		home.findViewById(R.id.moreButton).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://www.devshop.example/links/moreapps.aspx", more.getDataString());
	}

	@Test
	public void helpAndAboutShowTheirTexts() throws Exception {
		Activity help = launch(new Intent(app, HelpSceen.class));
		assertTrue(texts(help.getWindow().getDecorView()).contains(app.getString(R.string.help_text)));
		Activity about = launch(new Intent(app, AboutUsScreen.class));
		assertTrue(texts(about.getWindow().getDecorView()).contains(app.getString(R.string.About_Us_text)));
	}

	@Test
	public void boosterMenuOpensTheBoosterWithItsName() throws Exception {
		Activity menu = launch(new Intent(app, BoostYourDeviceScreen.class));
		int[] buttons = { R.id.networkButton, R.id.wifiButton, R.id.ramButton, R.id.batteryButton,
				R.id.processorButton };
		int[] names = { R.string.Network_Booster_text, R.string.wifi_text, R.string.RAM_Booster_text,
				R.string.Battery_Booster_text, R.string.processor_booster_text };
		Intent booster = null;
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			booster = shadowOf(menu).getNextStartedActivity();
			assertEquals(DeviceBoosterScreen.class.getName(), booster.getComponent().getClassName());
			assertEquals(app.getString(names[i]), booster.getStringExtra("boosting"));
		}
		// The loop leaves booster holding the last intent, the processor booster's, so launching
		// it checks that the title shows the name passed in.
		Activity screen = launch(booster);
		assertEquals(app.getString(R.string.processor_booster_text),
				((TextView) screen.findViewById(R.id.tittleText)).getText().toString());
	}
}
