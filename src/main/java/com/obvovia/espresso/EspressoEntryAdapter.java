/*
 * Binds EspressoEntry items to list rows: either constructor stores the entries as an array, and
 * getView inflates the row layout only when no recycled view is given, caches its image, title and
 * description views in a holder tag, and fills them from data[position].
 */
package com.obvovia.espresso;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public class EspressoEntryAdapter extends ArrayAdapter {

	Context context;
	int layoutResourceId;
	EspressoEntry data[] = null;

	/**
	 * Copies the list into an array snapshot; each element must be an EspressoEntry or the cast
	 * throws ClassCastException, and an empty list gives a zero-length array.
	 */
	public EspressoEntryAdapter(Context context, int layoutResourceId, List list) {
		super(context, layoutResourceId, list);
		this.layoutResourceId = layoutResourceId;
		this.context = context;

		/** Create an array from the list **/
		EspressoEntry[] espressoEntries = new EspressoEntry[list.size()];
		Iterator iterator = list.iterator();
		int position = 0;
		while (iterator.hasNext()) {
			espressoEntries[position] = (EspressoEntry) iterator.next();
			position++;
		}
		data = espressoEntries;
	}

	public EspressoEntryAdapter(Context context, int layoutResourceId, EspressoEntry[] data) {
		// The same array backs ArrayAdapter, so getCount equals data.length and positions passed
		// to getView stay inside data.
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EspressoEntryHolder holder;

		// The context must be an Activity, because the inflater is taken from it by a cast below.
		if (convertView == null) {
			/** Inflate the view with the layout **/
			convertView = ((Activity) this.context).getLayoutInflater().inflate(layoutResourceId, parent, false);

			holder = new EspressoEntryHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.description);

			convertView.setTag(holder);  //put a handler on viewHolder to avoid to waste time doing findViewById()
		} else {
			holder = (EspressoEntryHolder) convertView.getTag();
		}

		EspressoEntry entry = data[position];
		holder.titleView.setText(entry.getTitle());
		holder.descriptionView.setText(entry.getDescription());
		holder.imageView.setImageResource(entry.getIcon());

		return convertView;
	}

	static class EspressoEntryHolder {
		ImageView imageView;
		TextView titleView;
		TextView descriptionView;
	}

}
