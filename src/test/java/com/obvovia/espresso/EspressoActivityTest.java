/*
 * Checks the home screen on Robolectric: its list holds 26 entries whose rows show title and
 * summary, tapping a row starts InfosActivity with that row's index, and EspressoEntryAdapter
 * draws a given list in that list's order, B before A, not sorted. Rows are read by asking the
 * list's adapter for views.
 */
package com.obvovia.espresso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EspressoActivityTest {

	/**
	 * A missing id gives null, so getText throws NullPointerException rather than returning empty
	 * text.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsTheEntriesAndATapOpensThatEntrysPage() {
		EspressoActivity activity = Robolectric.setupActivity(EspressoActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(26, list.getAdapter().getCount());

		// Index 22 is the 23rd row, which is why it shows "Title 23".
		View row = list.getAdapter().getView(22, null, list);
		assertEquals("Title 23", text(row, R.id.title));
		assertEquals("Summary 23", text(row, R.id.description));

		// Position and id are both 22, and the test expects that index back as the "position"
		// extra.
		list.performItemClick(row, 22, 22);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfosActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(22, started.getIntExtra("position", -1));
	}

	@Test
	public void listConstructorDrawsTheEntriesInTheListsOrder() {
		EspressoActivity activity = Robolectric.setupActivity(EspressoActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		EspressoEntryAdapter adapter = new EspressoEntryAdapter(activity, R.layout.item_infos, Arrays.asList(
				new EspressoEntry("B", "second", R.drawable.espresso_2_icon),
				new EspressoEntry("A", "first", R.drawable.espresso_1_icon)));

		assertEquals(2, adapter.getCount());
		assertEquals("B", text(adapter.getView(0, null, list), R.id.title));
		assertEquals("first", text(adapter.getView(1, null, list), R.id.description));
	}

}
