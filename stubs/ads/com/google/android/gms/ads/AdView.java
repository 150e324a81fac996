// Stand-in for the Google Mobile Ads SDK's banner view: ad services are not rebuilt here. It is a
// plain coloured bar that shows the word "Ad" once a request is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(255, 193, 7));
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	/** Loads the banner. */
	public void a(b_2 request) {
		setText("Ad");
	}

	/** Pauses the banner: the stand-in has nothing running. */
	public void b() {
	}

	/** Resumes the banner: the stand-in has nothing running. */
	public void c() {
	}

	/** Destroys the banner. */
	public void a() {
		setText(null);
	}

}
