/*
 * Main menu screen. Four buttons share one click listener that dispatches on the view id: three
 * start other activities of the app, and the fourth hands a fixed http link to an app that handles
 * ACTION_VIEW. AddManager is created and told to display ads in onCreate, initialised with 5 on
 * each resume, and stopped through its static call before super.onDestroy.
 */
package mobi.prisarex.wifihotspot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class HomeScreen extends Activity {

	private Button boostDeviceButton, helpButton, aboutUsButton, moreButton;
	private AddManager addManager;
	private String URL = "http://www.devshop.example/links/moreapps.aspx";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		addManager = new AddManager(HomeScreen.this);
		addManager.displayAdds();

		boostDeviceButton = (Button) findViewById(R.id.boostButton);
		helpButton = (Button) findViewById(R.id.helpButton);
		aboutUsButton = (Button) findViewById(R.id.aboutButton);
		moreButton = (Button) findViewById(R.id.moreButton);

		boostDeviceButton.setOnClickListener(listener);
		helpButton.setOnClickListener(listener);
		aboutUsButton.setOnClickListener(listener);
		moreButton.setOnClickListener(listener);

	}

	/**
	 * A field initializer, so the listener exists before onCreate runs and registers it on the
	 * four buttons.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Ids not listed reach default and do nothing.
			switch (v.getId()) {
			case R.id.boostButton:
				Intent intent = new Intent(HomeScreen.this,
						BoostYourDeviceScreen.class);
				startActivity(intent);
				break;
			case R.id.helpButton:
				Intent intent1 = new Intent(HomeScreen.this, HelpSceen.class);
				startActivity(intent1);
				break;
			case R.id.aboutButton:
				Intent intent2 = new Intent(HomeScreen.this, AboutUsScreen.class);
				startActivity(intent2);
				break;
			case R.id.moreButton:
				Intent intent3 = new Intent(Intent.ACTION_VIEW);
				intent3.setData(Uri.parse(URL));
				startActivity(intent3);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy. After the super call the root view tree is unbound and a
		// garbage collection is requested.
		AddManager.stopAdsAfterTime();
		super.onDestroy();
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	@Override
	protected void onResume() {
		AddManager.activityState = "Resumed";
		addManager.init(5);
		super.onResume();
	}

	/**
	 * Clears each background's drawable callback, recurses into children, and only then removes
	 * them from their parent group.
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
