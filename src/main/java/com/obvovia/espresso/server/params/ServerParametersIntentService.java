package com.obvovia.espresso.server.params;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

// An intentService to execute asynchronously the retrieve from server task
public class ServerParametersIntentService extends IntentService {
	
	public static final String PARAM_IN_MSG = "imsg";
	public static final String PARAM_SERVER_PARAMETERS = "serverParameters";
	
	public ServerParametersIntentService() {
		super("SimpleIntentService");
	}

	// Queue a request on the IntentService to retrieve server parameters 
	public static void getParametersFromServer(Context context) {
		Intent msgIntent = new Intent(context, ServerParametersIntentService.class);
		msgIntent.putExtra(PARAM_IN_MSG, PARAM_SERVER_PARAMETERS);
		context.startService(msgIntent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			String msg = intent.getStringExtra(PARAM_IN_MSG);
			// A missing extra makes msg null, and the NullPointerException is swallowed by the
			// catch below.
			if (msg.equals(PARAM_SERVER_PARAMETERS)) {
				ServerParametersHandler serverParameterHandler = new ServerParametersHandler();
				// The package name is lowercased with a fixed locale so the same value is sent
				// whatever the device language.
				serverParameterHandler.getParametersFromServer(getPackageName().toLowerCase(Locale.ENGLISH));
				serverParameterHandler.saveParameters(this);
			}
		}
		catch (Exception e) {
			// if we fail getting server parameters it doesn't matter
		}
	}

}
