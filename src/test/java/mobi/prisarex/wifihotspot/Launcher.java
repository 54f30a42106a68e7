package mobi.prisarex.wifihotspot;

import org.junit.Test;

/**
 * The start (not a test): with the ad server stand-in on loopback, launches the app as a phone does
 * and prints what its first screen shows. Run it with `mvn -q test -Dtest=Launcher`.
 */
public class Launcher extends AppTest {

	@Test
	public void start() throws Exception {
		android.app.Activity screen = startApp();
		System.out.println("== " + screen.getClass().getSimpleName());
		// Prints only the texts of shown TextViews, from the whole window.
		for (String text : texts(screen.getWindow().getDecorView()))
			System.out.println(text);
	}
}
