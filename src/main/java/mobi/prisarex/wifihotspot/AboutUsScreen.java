package mobi.prisarex.wifihotspot;

/** Shows About_Us_text between the ad bars. */
public class AboutUsScreen extends HelpSceen {

	public AboutUsScreen() {
		// 1 is the code HelpSceen passes to addManager.init on every resume.
		super(R.layout.about_us_screen, 1);
	}
}
