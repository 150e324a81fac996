/*
 * Checks that starting the home screen fetches the interstitial interval from a local ParamsServer
 * and stores it, and that a refused request leaves the stored interval as it was. Each test starts
 * a server on a free loopback port and publishes its URL in the params.server.url system property;
 * stopServer clears both afterwards.
 */
package com.obvovia.espresso.server.params;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.obvovia.espresso.EspressoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import paramsserver.ParamsServer;

@RunWith(RobolectricTestRunner.class)
public class ServerParametersIntentServiceTest {

	private HttpServer server;

	/**
	 * Port 0 lets the system pick a free port, read back to build the URL; the intervals text is a
	 * properties file of package=minutes.
	 */
	private void startServer(String intervals, String password) throws Exception {
		Path file = Files.createTempFile("intervals", ".properties");
		Files.writeString(file, intervals);
		server = ParamsServer.start(0, file, "YOUR_USERNAME", password);
		System.setProperty("params.server.url",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/ws/getServerParameters.php");
	}

	/** Starts the home screen and runs the service intent that it queued, as Android would. */
	private static int fetchInterval() {
		EspressoActivity activity = Robolectric.setupActivity(EspressoActivity.class);
		Intent queued = shadowOf(activity).getNextStartedService();
		Robolectric.buildIntentService(ServerParametersIntentService.class, queued).create().handleIntent();
		return ServerParametersHandler.getInterstitialAdInterval(null, activity);
	}

	@After
	public void stopServer() {
		// Clearing the property means no later test sees this server's URL; server is null when no
		// test started one.
		System.clearProperty("params.server.url");
		if (server != null)
			server.stop(0);
	}

	@Test
	public void homeScreenFetchesAndSavesTheInterval() throws Exception {
		startServer("com.obvovia.espresso=7\n", "YOUR_PASSWORD");
		assertEquals(7, fetchInterval());
	}

	@Test
	public void refusedRequestsKeepTheStoredInterval() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ServerParametersHandler.setInterstitialAdInterval(null, 3, context);

		// This server has no entry for the package and answers 404; the next expects another
		// password and answers 401. Both times 3 must remain. It is stopped first because
		// startServer overwrites the field stopServer uses.
		startServer("other.package=7\n", "YOUR_PASSWORD");
		assertEquals(3, fetchInterval());
		server.stop(0);

		startServer("com.obvovia.espresso=7\n", "another password");
		assertEquals(3, fetchInterval());
	}

}
