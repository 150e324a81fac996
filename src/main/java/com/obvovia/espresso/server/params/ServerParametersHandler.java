package com.obvovia.espresso.server.params;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches ad parameters from a server for a package name and keeps the interstitial interval and
 * last-shown time in the default shared preferences.
 */
public class ServerParametersHandler {
	
	private String mServerData;
	
	public static final String PREF_INTERSTITIAL_AD_INTERVAL   = "interstitialAdInterval";
	public static final String PREF_INTERSTITIAL_AD_SHOWED_DATE = "interstitialAdShowedDate";
	
	// Authentication credentials to the server
	private static final String mUsername = "YOUR_USERNAME";
	private static final String mPassword = "YOUR_PASSWORD";
	
	private String getAllServerData(String packageName) {
		try {
			StringBuilder builder = new StringBuilder();
			UsernamePasswordCredentials credentials = 
					new UsernamePasswordCredentials(mUsername, mPassword);
			
			// Set the time-out time
			HttpParams httpParams = new BasicHttpParams();
			int timeoutConnection = 5000;
			// Only the socket read timeout is set to 5000 ms; no connection timeout is set on
			// these params.
			HttpConnectionParams.setSoTimeout(httpParams, timeoutConnection);
			
			// Create the HTTP client 
			final HttpClient httpClient = new DefaultHttpClient(httpParams);
			final HttpPost httpPost = new HttpPost(System.getProperty("params.server.url", "https://params-server.example/ws/getServerParameters.php"));
			final BasicScheme basicAuth = new BasicScheme();
			
		    // The Basic auth header is added up front, so the server never has to send a challenge
		    // first.
		    httpPost.addHeader(basicAuth.authenticate(credentials, httpPost));
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("package_name", packageName));
			
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			StatusLine statusLine = httpResponse.getStatusLine();
			// Any status but 200 returns an empty string, which makes saveParameters fail to parse
			// and keep the stored values.
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
			} 
			// any other status leaves the result empty as we work fine with default values
			
			httpClient.getConnectionManager().shutdown();
			return builder.toString();
		}
		catch (Exception e) {
			// rethrow checked exceptions unchanged without declaring them
			throw ServerParametersHandler.<RuntimeException>sneakyThrow(e);
		}
	}
	
	public static int getInterstitialAdInterval(SharedPreferences settings, Context context) {
		// if settings is provided we can use it to retrieve the shared preferences
		// except if we want to synchronize in which case we need to get a context before
		if (settings == null) {
			settings = PreferenceManager.getDefaultSharedPreferences(context);
		}

		// Returns -1 when no interval was ever saved, which showInterstitial treats as disabled.
		return settings.getInt(PREF_INTERSTITIAL_AD_INTERVAL, -1);
	}
	
	public static long getInterstitialAdShowedDate(SharedPreferences settings, Context context) {
		// if settings is provided we can use it to retrieve the shared preferences
		// except if we want to synchronize in which case we need to get a context before
		if (settings == null) {
			settings = PreferenceManager.getDefaultSharedPreferences(context);
		}

		return settings.getLong(PREF_INTERSTITIAL_AD_SHOWED_DATE, 0);
	}
	
	public static void setInterstitialAdInterval(SharedPreferences settings, int interval, Context context) {
		if (settings == null) {
			settings = PreferenceManager.getDefaultSharedPreferences(context);
		}
		Editor editor = settings.edit();
		editor.putInt(PREF_INTERSTITIAL_AD_INTERVAL, interval);
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.commit();
	}
	
	public static void setInterstitialAdShowedDate(SharedPreferences settings, long date, Context context) {
		if (settings == null) {
			settings = PreferenceManager.getDefaultSharedPreferences(context);
		}
		Editor editor = settings.edit();
		editor.putLong(PREF_INTERSTITIAL_AD_SHOWED_DATE, date);
		editor.commit();
	}
	
	public static boolean showInterstitial(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int interstitialAdInterval = ServerParametersHandler.getInterstitialAdInterval(
				settings, context);
		long interstitialAdShowedDate = ServerParametersHandler.getInterstitialAdShowedDate(
				settings, context);
		// A stored date of 0 means no ad has been shown yet, so the first call starts the clock
		// now and returns false unless the interval is 0.
		if (interstitialAdShowedDate == 0) {
			interstitialAdShowedDate = System.currentTimeMillis();
			setInterstitialAdShowedDate(settings, interstitialAdShowedDate, context);
		}
		// A negative interval, the default when the server never answered, disables interstitials.
		// Minutes become milliseconds in long math, so 10 minutes gives 600000 ms without int
		// overflow.
		return (interstitialAdInterval >= 0 && 
				System.currentTimeMillis() >= interstitialAdShowedDate + interstitialAdInterval * 60l * 1000l);
	}
	
	public void getParametersFromServer(String packageName) {
		// Overwrites any data from an earlier call; saveParameters reads only the latest result.
		mServerData = getAllServerData(packageName);
	}
	
	/*
	 * If, for some reason, we cannot parse the server data we won't do anything 
	 * as we use default parameters
	 */
	public void saveParameters(Context context) {
		int interstitialAdInterval;
		try {
			JSONObject data = new JSONObject(mServerData);
			// A missing key, a non-numeric value, empty data or invalid JSON all throw
			// JSONException and leave the saved interval as it was.
			interstitialAdInterval = data.getInt("interstitial_ad_interval");
			setInterstitialAdInterval(null, interstitialAdInterval, context);
		}
		catch (JSONException e) {
			// no need to test different kinds of data error as we work fine with default values
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so the original throwable is thrown as it is
		// and this method never returns.
		throw (T) thrown;
	}
}
