package com.obvovia.espresso;

/**
 * One espresso of the home screen's list: its title, its summary and its icon.
 */
public class EspressoEntry {

	private final String title;
	private final String description;
	/**
	 * Holds a drawable resource id rather than an image; the tests pass R.drawable values here.
	 */
	private final int icon;

	public EspressoEntry(String title, String description, int icon) {
		this.title = title;
		this.description = description;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getIcon() {
		return icon;
	}

}
