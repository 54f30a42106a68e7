/*
 * Robolectric tests of the ad bars as the screens show them and of AddManager's static state, run
 * against the loopback ad server that AppTest sets up. With the server stopped, every screen must
 * fall back to the default lower image. With it running, the timer must rotate image and text ads,
 * hit the counting link and open an ad's link on touch. Further cases check how the
 * background-time answer is read, which ad records are accepted, and the size limit for blank
 * images.
 */
package mobi.prisarex.wifihotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AddManagerTest extends AppTest {

	@Test
	public void everyScreenShowsTheLowerAdBarWithTheDefaultImage() throws Exception {
		// With the server stopped, every ad request fails, so each screen has to show its default.
		server.stop();
		Class<?>[] screens = { HomeScreen.class, BoostYourDeviceScreen.class, DeviceBoosterScreen.class,
				HelpSceen.class, AboutUsScreen.class };
		Activity[] activities = new Activity[screens.length];
		for (int i = 0; i < screens.length; i++)
			activities[i] = launch(new Intent(app, screens[i]));
		// The sleep lets the app's ad threads finish their failed requests; idling the main looper
		// then applies what they posted.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap staticadd2 = BitmapFactory.decodeResource(app.getResources(), R.drawable.staticadd2);
		for (Activity activity : activities) {
			assertEquals(View.GONE, activity.findViewById(R.id.LinearLayout_upper).getVisibility());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.LinearLayout_lower).getVisibility());
			assertTrue(image(activity, R.id.ImageView_lower).sameAs(staticadd2));
		}
	}

	@Test
	public void theTimerFetchesImageAndTextAdsAndHitsTheCountingLink() throws Exception {
		// A two-second duration makes the second fetch come well within await's limit of 120 tries
		// of 100 ms, which is twelve seconds.
		server.duration = 2;
		Activity home = launch(new Intent(app, HomeScreen.class));
		// The server's images are 300 pixels wide, so this width shows that a fetched ad has
		// replaced the default. The first record puts image 0 above and image 1 below.
		await(() -> image(home, R.id.ImageView_lower).getWidth() == 300);
		assertEquals(300, image(home, R.id.ImageView_lower).getWidth());
		assertEquals(300, image(home, R.id.ImageView_upper).getWidth());
		// The second fetch brings a text ad below and, as acuCounter is 2, hits the counting link.
		View lower = home.findViewById(R.id.LinearLayout_lower);
		await(() -> texts(lower).contains("Read the news at news.example"));
		assertEquals(Arrays.asList("Read the news at news.example"), texts(lower));
		assertEquals(View.GONE, home.findViewById(R.id.ImageView_lower).getVisibility());
		assertEquals(1, server.acuHits.get());
	}

	@Test
	public void touchingAnAdOpensItsLink() throws Exception {
		Activity home = launch(new Intent(app, HomeScreen.class));
		await(() -> image(home, R.id.ImageView_lower).getWidth() == 300);
		// The lower image comes from the first record's second ad, so a touch must open that ad's
		// link.
		home.findViewById(R.id.ImageView_lower).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://games.example/play", link.getDataString());
	}

	@Test
	public void leavingHomeAsksWhenTheAdTimerPauses() throws Exception {
		// A non-numeric answer must leave bgAdsTime at 300, while "1" must be taken as 1.
		server.bgAdsTime = "soon";
		Robolectric.buildActivity(HomeScreen.class).setup().destroy();
		assertEquals(300, AddManager.bgAdsTime);
		server.bgAdsTime = "1";
		ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
		home.destroy();
		assertEquals(1, AddManager.bgAdsTime);
		// After 2.5 seconds, well past a background time of 1, secCounter must stay the same over
		// the next 1.5 seconds.
		Thread.sleep(2500);
		long counted = AddManager.secCounter;
		Thread.sleep(1500);
		assertEquals(counted, AddManager.secCounter);
	}

	@Test
	public void adDataNeedsSevenFieldsAndAPositiveDuration() {
		AddManager manager = new AddManager(app);
		// The one-element array lets the anonymous NetHandler return whichever answer the test
		// sets next.
		final String[] answer = { "a#la#b#lb#20#3#acu" };
		AddManager.netHandler = new NetHandler() {
			@Override
			public String getDataFrmUrl(String url) {
				return answer[0];
			}
		};
		manager.getAdsData();
		assertEquals(Arrays.asList("a", "b"), AddManager.Src);
		assertEquals(Arrays.asList("la", "lb"), AddManager.Link);
		assertEquals(20, AddManager.addsDuration);
		assertEquals(3, AddManager.acuCounter);
		// Only six fields, so the record is rejected and Src keeps a and b.
		answer[0] = "c#lc#d#ld#20#3";
		manager.getAdsData();
		assertEquals(Arrays.asList("a", "b"), AddManager.Src);
		// Seven fields but a duration of 0: the ads are taken, yet addsDuration keeps its earlier
		// 20.
		answer[0] = "c#lc#d#ld#0#3#acu";
		manager.getAdsData();
		assertEquals(Arrays.asList("c", "d"), AddManager.Src);
		assertEquals(20, AddManager.addsDuration);
	}

	@Test
	public void imagesOfTenPixelsOrLessAreBlank() {
		AddManager manager = new AddManager(app);
		// A bitmap counts as blank when either side is 10 pixels or less; 11 by 11 does not.
		assertTrue(manager.isBlankImage(Bitmap.createBitmap(10, 50, Bitmap.Config.ARGB_8888)));
		assertTrue(manager.isBlankImage(Bitmap.createBitmap(50, 10, Bitmap.Config.ARGB_8888)));
		assertFalse(manager.isBlankImage(Bitmap.createBitmap(11, 11, Bitmap.Config.ARGB_8888)));
	}

	private static Bitmap image(Activity activity, int id) {
		// The ImageView must hold a BitmapDrawable, or the cast throws.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}
}
