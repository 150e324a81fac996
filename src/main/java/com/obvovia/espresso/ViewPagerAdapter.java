/*
 * Supplies the pages of the detail ViewPager: page count and page titles come from the
 * espresso_titles string array, and instantiateItem inflates one page layout and fills it by
 * comparing that page's title text against 26 fixed string resources, taking the image, title,
 * subtitle, description and synonyms of the first match. Each page is keyed by its own root view,
 * which instantiateItem adds to the container, isViewFromObject recognises and destroyItem
 * removes. A page whose title matches none of the strings shows only that title.
 */
package com.obvovia.espresso;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * Used for every resource lookup, both the title array in the constructor and the strings and
	 * comparisons in instantiateItem.
	 */
	private final Context context;
	/**
	 * Static, so all instances share one array; each new adapter reloads it, and getCount and
	 * getPageTitle of every existing adapter then read the newest copy.
	 */
	private static String[] titles;

	public ViewPagerAdapter(Context context) {
		this.context = context;
		titles = this.context.getResources().getStringArray(R.array.espresso_titles);
	}

	@Override
	public int getCount() {
		// An empty espresso_titles array yields zero pages, so no page is ever instantiated.
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Indexes the array directly; a position outside 0 to getCount() minus one throws
		// ArrayIndexOutOfBoundsException.
		return titles[position];
	}

	/**
	 * Left empty: this and finishUpdate are the View-based overloads, and nothing is done before
	 * or after a batch of page changes.
	 */
	@Override
	public void startUpdate(View view) {}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The inflater is taken from the container's context rather than from the stored one.
		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false so the container's layout parameters are applied without adding
		// the view yet; it is added explicitly before returning.
		View view = inflater.inflate(R.layout.item_espresso, container, false);

		// The five child views are found by raw id; if item_espresso lacks one, it is null and the
		// matched branch throws NullPointerException when setting it, while the fallback branch
		// needs only the title view.
		ImageView illustration = (ImageView) view.findViewById(2131361876);
		TextView titleView = (TextView) view.findViewById(2131361877);
		TextView subtitleView = (TextView) view.findViewById(2131361878);
		TextView synonymsView = (TextView) view.findViewById(2131361880);
		TextView descriptionView = (TextView) view.findViewById(2131361882);

		/** Fill the page matching the page title **/
		if (getPageTitle(position).equals(this.context.getString(2131493005))) {
			illustration.setImageResource(2130837610);
			titleView.setText(this.context.getString(2131492995));
			subtitleView.setText(this.context.getString(2131493003));
			descriptionView.setText(this.context.getString(2131492996));
			synonymsView.setText(this.context.getString(2131493002));
		} else if (getPageTitle(position).equals(this.context.getString(2131492988))) {
			illustration.setImageResource(2130837606);
			titleView.setText(this.context.getString(2131492997));
			subtitleView.setText(this.context.getString(2131493000));
			descriptionView.setText(this.context.getString(2131492998));
			synonymsView.setText(this.context.getString(2131492999));
		} else if (getPageTitle(position).equals(this.context.getString(2131493066))) {
			illustration.setImageResource(2130837638);
			titleView.setText(this.context.getString(2131493061));
			subtitleView.setText(this.context.getString(2131493064));
			descriptionView.setText(this.context.getString(2131493062));
			synonymsView.setText(this.context.getString(2131493063));
		} else if (getPageTitle(position).equals(this.context.getString(2131493036))) {
			illustration.setImageResource(2130837626);
			titleView.setText(this.context.getString(2131493031));
			subtitleView.setText(this.context.getString(2131493034));
			descriptionView.setText(this.context.getString(2131493032));
			synonymsView.setText(this.context.getString(2131493033));
		} else if (getPageTitle(position).equals(this.context.getString(2131493042))) {
			illustration.setImageResource(2130837628);
			titleView.setText(this.context.getString(2131493037));
			subtitleView.setText(this.context.getString(2131493040));
			descriptionView.setText(this.context.getString(2131493038));
			synonymsView.setText(this.context.getString(2131493039));
		} else if (getPageTitle(position).equals(this.context.getString(2131493021))) {
			illustration.setImageResource(2130837620);
			titleView.setText(this.context.getString(2131493016));
			subtitleView.setText(this.context.getString(2131493019));
			descriptionView.setText(this.context.getString(2131493017));
			synonymsView.setText(this.context.getString(2131493018));
		} else if (getPageTitle(position).equals(this.context.getString(2131492979))) {
			illustration.setImageResource(2130837602);
			titleView.setText(this.context.getString(2131492974));
			subtitleView.setText(this.context.getString(2131492977));
			descriptionView.setText(this.context.getString(2131492975));
			synonymsView.setText(this.context.getString(2131492976));
		} else if (getPageTitle(position).equals(this.context.getString(2131493054))) {
			illustration.setImageResource(2130837632);
			titleView.setText(this.context.getString(2131493049));
			subtitleView.setText(this.context.getString(2131493052));
			descriptionView.setText(this.context.getString(2131493050));
			synonymsView.setText(this.context.getString(2131493051));
		} else if (getPageTitle(position).equals(this.context.getString(2131492971))) {
			illustration.setImageResource(2130837600);
			titleView.setText(this.context.getString(2131492966));
			subtitleView.setText(this.context.getString(2131492969));
			descriptionView.setText(this.context.getString(2131492967));
			synonymsView.setText(this.context.getString(2131492968));
		} else if (getPageTitle(position).equals(this.context.getString(2131492919))) {
			illustration.setImageResource(2130837566);
			titleView.setText(this.context.getString(2131492914));
			subtitleView.setText(this.context.getString(2131492917));
			descriptionView.setText(this.context.getString(2131492915));
			synonymsView.setText(this.context.getString(2131492916));
		} else if (getPageTitle(position).equals(this.context.getString(2131492994))) {
			illustration.setImageResource(2130837608);
			titleView.setText(this.context.getString(2131492989));
			subtitleView.setText(this.context.getString(2131492992));
			descriptionView.setText(this.context.getString(2131492990));
			synonymsView.setText(this.context.getString(2131492991));
		} else if (getPageTitle(position).equals(this.context.getString(2131492894))) {
			illustration.setImageResource(2130837558);
			titleView.setText(this.context.getString(2131492889));
			subtitleView.setText(this.context.getString(2131492892));
			descriptionView.setText(this.context.getString(2131492890));
			synonymsView.setText(this.context.getString(2131492891));
		} else if (getPageTitle(position).equals(this.context.getString(2131493030))) {
			illustration.setImageResource(2130837624);
			titleView.setText(this.context.getString(2131493025));
			subtitleView.setText(this.context.getString(2131493028));
			descriptionView.setText(this.context.getString(2131493026));
			synonymsView.setText(this.context.getString(2131493027));
		} else if (getPageTitle(position).equals(this.context.getString(2131492953))) {
			illustration.setImageResource(2130837594);
			titleView.setText(this.context.getString(2131492948));
			subtitleView.setText(this.context.getString(2131492951));
			descriptionView.setText(this.context.getString(2131492949));
			synonymsView.setText(this.context.getString(2131492950));
		} else if (getPageTitle(position).equals(this.context.getString(2131492913))) {
			illustration.setImageResource(2130837564);
			titleView.setText(this.context.getString(2131492908));
			subtitleView.setText(this.context.getString(2131492911));
			descriptionView.setText(this.context.getString(2131492909));
			synonymsView.setText(this.context.getString(2131492910));
		} else if (getPageTitle(position).equals(this.context.getString(2131493048))) {
			illustration.setImageResource(2130837630);
			titleView.setText(this.context.getString(2131493043));
			subtitleView.setText(this.context.getString(2131493046));
			descriptionView.setText(this.context.getString(2131493044));
			synonymsView.setText(this.context.getString(2131493045));
		} else if (getPageTitle(position).equals(this.context.getString(2131492888))) {
			illustration.setImageResource(2130837556);
			titleView.setText(this.context.getString(2131492883));
			subtitleView.setText(this.context.getString(2131492886));
			descriptionView.setText(this.context.getString(2131492884));
			synonymsView.setText(this.context.getString(2131492885));
		} else if (getPageTitle(position).equals(this.context.getString(2131492959))) {
			illustration.setImageResource(2130837596);
			titleView.setText(this.context.getString(2131492954));
			subtitleView.setText(this.context.getString(2131492957));
			descriptionView.setText(this.context.getString(2131492955));
			synonymsView.setText(this.context.getString(2131492956));
		} else if (getPageTitle(position).equals(this.context.getString(2131493011))) {
			illustration.setImageResource(2130837612);
			titleView.setText(this.context.getString(2131493006));
			subtitleView.setText(this.context.getString(2131493009));
			descriptionView.setText(this.context.getString(2131493007));
			synonymsView.setText(this.context.getString(2131493008));
		} else if (getPageTitle(position).equals(this.context.getString(2131493060))) {
			illustration.setImageResource(2130837636);
			titleView.setText(this.context.getString(2131493055));
			subtitleView.setText(this.context.getString(2131493058));
			descriptionView.setText(this.context.getString(2131493056));
			synonymsView.setText(this.context.getString(2131493057));
		} else if (getPageTitle(position).equals(this.context.getString(2131492907))) {
			illustration.setImageResource(2130837562);
			titleView.setText(this.context.getString(2131492902));
			subtitleView.setText(this.context.getString(2131492905));
			descriptionView.setText(this.context.getString(2131492903));
			synonymsView.setText(this.context.getString(2131492904));
		} else if (getPageTitle(position).equals(this.context.getString(2131492985))) {
			illustration.setImageResource(2130837604);
			titleView.setText(this.context.getString(2131492980));
			subtitleView.setText(this.context.getString(2131492983));
			descriptionView.setText(this.context.getString(2131492981));
			synonymsView.setText(this.context.getString(2131492982));
		} else if (getPageTitle(position).equals(this.context.getString(2131493024))) {
			illustration.setImageResource(2130837619);
			titleView.setText(this.context.getString(2131493013));
			subtitleView.setText(this.context.getString(2131493022));
			descriptionView.setText(this.context.getString(2131493014));
			synonymsView.setText(this.context.getString(2131493015));
		} else if (getPageTitle(position).equals(this.context.getString(2131492901))) {
			illustration.setImageResource(2130837560);
			titleView.setText(this.context.getString(2131492896));
			subtitleView.setText(this.context.getString(2131492899));
			descriptionView.setText(this.context.getString(2131492897));
			synonymsView.setText(this.context.getString(2131492898));
		} else if (getPageTitle(position).equals(this.context.getString(2131492965))) {
			illustration.setImageResource(2130837598);
			titleView.setText(this.context.getString(2131492960));
			subtitleView.setText(this.context.getString(2131492963));
			descriptionView.setText(this.context.getString(2131492961));
			synonymsView.setText(this.context.getString(2131492962));
		} else if (getPageTitle(position).equals(this.context.getString(2131493075))) {
			illustration.setImageResource(2130837640);
			titleView.setText(this.context.getString(2131493070));
			subtitleView.setText(this.context.getString(2131493073));
			descriptionView.setText(this.context.getString(2131493071));
			synonymsView.setText(this.context.getString(2131493072));
		} else titleView.setText(getPageTitle(position));

		// The page must be attached to the container here; ViewPager does not add the returned
		// object itself.
		container.addView(view, 0);
		// The view itself is the key object that ViewPager later hands to isViewFromObject and
		// destroyItem.
		return view;
	}

	/**
	 * The default ViewGroup overload forwards here; the cast requires the container to be a
	 * ViewPager, and removing the page view undoes the addView in instantiateItem.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because instantiateItem returns the page view as its key, a view belongs to a key
		// exactly when they are the same view.
		return view.equals(object);
	}

	@Override
	public void finishUpdate(View container) {}

}
