/*
 * Launches the app on Robolectric as a launcher would, runs the service intent the launcher
 * activity queues so the interstitial interval gets fetched, then prints that interval and the
 * home screen's list and saves a PNG of the screen. It asserts nothing and fails only if a step
 * throws.
 */
package com.obvovia.espresso;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvovia.espresso.server.params.ServerParametersHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric as Android does: mvn test -Dtest=StartApp [-Dparams.server.url=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The activity is found by resolving MAIN with LAUNCHER inside this package, so the test
		// follows whichever activity the manifest marks.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

		// Robolectric only records started services; the queued intent is handled here
		// synchronously so the interval is stored before it is printed.
		Intent queued = shadowOf(activity).getNextStartedService();
		Robolectric.buildIntentService(Class.forName(queued.getComponent().getClassName())
				.asSubclass(android.app.IntentService.class), queued).create().handleIntent();
		System.out.println("Interstitial ad interval: "
				+ ServerParametersHandler.getInterstitialAdInterval(null, activity) + " minutes");

		System.out.println("Home screen of " + activity.getTitle() + ":");
		ListView list = (ListView) activity.findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.title)).getText()
					+ " - " + ((TextView) row.findViewById(R.id.description)).getText());
		}

		// Layout has to run first: the decor view's size comes from it, and createBitmap throws on
		// a zero width or height.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, the project root under mvn test.
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/home-screen.png");
	}

}
