package com.velvivan.cricketumpire;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The game list's adapter: one row of the given layout, a TextView, for each game name.
 */
public class MyAdapter extends ArrayAdapter<String> {

	public MyAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
	}
}
