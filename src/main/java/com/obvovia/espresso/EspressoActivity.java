/*
 * Shows the main list screen: on first creation it asks ServerParametersIntentService for
 * parameters from the server. It fills a ListView, through EspressoEntryAdapter, with a fixed
 * array of 26 EspressoEntry rows, each built from two string resources and one drawable. On a tap
 * it starts InfosActivity with the tapped row's index in the "position" extra, and InfosActivity
 * uses that index as the page its ViewPager opens on.
 */
package com.obvovia.espresso;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvovia.espresso.server.params.ServerParametersIntentService;

public class EspressoActivity extends ActionBarActivity {

    private ListView listView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content layout is given as a raw resource id; it must provide the views with ids
		// toolbar and listview that are looked up next.
		setContentView(2130903066);

		/** Prepare and display the toolbar **/
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar is optional: when the layout lacks it, no support action bar is set and
		// onCreate carries on.
		if (toolbar != null)
			setSupportActionBar(toolbar);

		/** Get the preferences from the server if it's the first time the activity is opened **/
		if (savedInstanceState == null)
			ServerParametersIntentService.getParametersFromServer(this);

		/** Instantiate the espresso data **/
		EspressoEntry[] data = {
				new EspressoEntry(getString(2131492995), getString(2131493004), 2130837611),
				new EspressoEntry(getString(2131492997), getString(2131493001), 2130837607),
				new EspressoEntry(getString(2131493061), getString(2131493065), 2130837639),
				new EspressoEntry(getString(2131493031), getString(2131493035), 2130837627),
				new EspressoEntry(getString(2131493037), getString(2131493041), 2130837629),
				new EspressoEntry(getString(2131493016), getString(2131493020), 2130837621),
				new EspressoEntry(getString(2131492974), getString(2131492978), 2130837603),
				new EspressoEntry(getString(2131493049), getString(2131493053), 2130837633),
				new EspressoEntry(getString(2131492966), getString(2131492970), 2130837601),
				new EspressoEntry(getString(2131492914), getString(2131492918), 2130837567),
				new EspressoEntry(getString(2131492989), getString(2131492993), 2130837609),
				new EspressoEntry(getString(2131492889), getString(2131492893), 2130837559),
				new EspressoEntry(getString(2131493025), getString(2131493029), 2130837625),
				new EspressoEntry(getString(2131492948), getString(2131492952), 2130837595),
				new EspressoEntry(getString(2131492908), getString(2131492912), 2130837565),
				new EspressoEntry(getString(2131493043), getString(2131493047), 2130837631),
				new EspressoEntry(getString(2131492883), getString(2131492887), 2130837557),
				new EspressoEntry(getString(2131492954), getString(2131492958), 2130837597),
				new EspressoEntry(getString(2131493006), getString(2131493010), 2130837613),
				new EspressoEntry(getString(2131493055), getString(2131493059), 2130837637),
				new EspressoEntry(getString(2131492902), getString(2131492906), 2130837563),
				new EspressoEntry(getString(2131492980), getString(2131492984), 2130837605),
				new EspressoEntry(getString(2131493013), getString(2131493023), 2130837622),
				new EspressoEntry(getString(2131492896), getString(2131492900), 2130837561),
				new EspressoEntry(getString(2131492960), getString(2131492964), 2130837599),
				new EspressoEntry(getString(2131493070), getString(2131493074), 2130837641)
		};

		/** Create the Adapter **/
		EspressoEntryAdapter adapter = new EspressoEntryAdapter(this, R.layout.item_infos, data);


		/** Create the ListView **/
		listView = (ListView) findViewById(R.id.listview);
		// setAdapter throws NullPointerException if the layout has no ListView with id listview;
		// the rows appear in the order of the data array above.
		listView.setAdapter(adapter);


		/** Defines the action to perform when an entry is touched **/
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row view was inflated through the activity's layout inflater, so its context
				// is used to start the detail screen.
				Intent intent = new Intent(view.getContext(), InfosActivity.class);
				// The row index becomes the page index directly: InfosActivity passes it to
				// setCurrentItem (default 0), so tapping the third row, position 2, opens page 2
				// of the pager.
				intent.putExtra("position", position);
				view.getContext().startActivity(intent);
			}
		});
	}

}
