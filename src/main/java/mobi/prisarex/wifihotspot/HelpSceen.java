/*
 * An activity that shows a title-less page with the ad bars. The constructor picks the layout and
 * the code given to AddManager.init. onCreate shows the layout and creates the manager, so it must
 * run before onResume. Each onResume marks the ads as resumed and sets them up again. onDestroy
 * walks the view tree under RootView, detaches background drawables and empties every group.
 */
package mobi.prisarex.wifihotspot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Shows help_text between the ad bars; AboutUsScreen shows its page the same way. */
public class HelpSceen extends Activity {
	private AddManager addManager;
	private final int layout, activityCode;

	public HelpSceen() {
		// Android creates the activity through this no-argument constructor, which selects the
		// help page and code 4. AboutUsScreen uses the other constructor to pass its own page and
		// code 1.
		this(R.layout.help_screen, 4);
	}

	HelpSceen(int layout, int activityCode) {
		this.layout = layout;
		this.activityCode = activityCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		addManager = new AddManager(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	@Override
	protected void onResume() {
		AddManager.activityState = "Resumed";
		addManager.init(activityCode);
		super.onResume();
	}

	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			// Clearing the callback means the drawable no longer points back at a view that is
			// being torn down.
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
