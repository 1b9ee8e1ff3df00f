/*
 * Shows a list of games fetched from the server and opens a live-score screen for the row that is
 * tapped. onCreate shows a spinner and starts a background fetch. The result string is split into
 * the parallel arrays responseListName and responseListId, which the item click handler indexes by
 * list position. The search button opens a dialog, and the name entered there drives a second
 * fetch that replaces both arrays and the adapter in the same way. The backpressed flag, set when
 * the user leaves, stops either finished task from touching the views.
 */
package com.velvivan.cricketumpire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.StringTokenizer;

public class LiveScores extends Activity implements View.OnClickListener {
	Intent i;
	ListView listvw;
	/**
	 * Parallel to responseListName: index pos of each array describes the row at list position
	 * pos.
	 */
	String[] responseListId;
	String[] responseListName;
	private ProgressBar spinner;
	Dialog dialog;
	TextView tv;
	String gameName;

	Button SearchButton;
	boolean backpressed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchlist);

		listvw = (ListView) findViewById(R.id.matcheslist);

		SearchButton = (Button) findViewById(R.id.btnsearch);
		SearchButton.setOnClickListener(this);
		backpressed = false;
		
		spinner = (ProgressBar) findViewById(R.id.progressBarLive);
		spinner.setVisibility(ProgressBar.VISIBLE);
		// Open the live score screen of the selected game
		listvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Exceptions are swallowed, including the ActivityNotFoundException that
				// startActivity throws when nothing handles the action, so a failed tap simply
				// does nothing.
				try {
					// The target screen is resolved from this action string, not from a class, and
					// it receives the tapped row's id and display name.
					i = new Intent("android.intent.action.LIVESCOREACTIVITY");
					i.putExtra("game_id", responseListId[pos]);
					i.putExtra("game_name", responseListName[pos]);
					LiveScores.this.startActivity(i);
				} catch(Exception e) {}
			}
		});
	
		// Runs off the main thread; its onPostExecute hides the spinner shown above.
		new GetListTask().execute();
	}

	private class GetListTask extends AsyncTask {
		// Fetches the game list from the server as "name:id" pairs separated
		// by commas.
		@Override
		protected String doInBackground(Object... args) {
			return ServerInterface.getGameList();
		}

		@Override
		protected void onPostExecute(Object obj_result) {
			if(backpressed)
				return;
			// A null or non-String result leaves the previous list and arrays as they were, and
			// only the spinner is hidden.
			if (obj_result == null || !(obj_result instanceof String)) {
			} else {
				String result = (String) obj_result;
				// Both arrays are sized with countTokens before any token is consumed.
				// StringTokenizer skips empty entries, so "a:1,,b:2" gives two rows.
				StringTokenizer tk = new StringTokenizer(result, ",");
				responseListName = new String[tk.countTokens()];
				responseListId = new String[tk.countTokens()];
				int i = 0;
				while (tk.hasMoreTokens()) {
					// A token without a colon, such as an error message, is listed with an empty id.
					// Text after a second colon is dropped, e.g. "a:1:x" gives name "a" and id "1".
					String temp[] = tk.nextToken().split(":");
					responseListName[i] = temp[0];
					responseListId[i++] = temp.length > 1 ? temp[1] : "";
				}
				// The adapter shows names only; the ids stay in responseListId for the click
				// handler.
				MyAdapter newAdapter = new MyAdapter(LiveScores.this,
						R.layout.list, responseListName);
				listvw.setAdapter(newAdapter);
			}
			spinner.setVisibility(ProgressBar.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnsearch:
			OnSearch();
			break;
		default:
			break;
		}

	}
	
	/**
	 * Builds a fresh dialog on each press and keeps it in the dialog field so the button listeners
	 * can dismiss it.
	 */
	private void OnSearch() {
		dialog = new Dialog(LiveScores.this);
		dialog.setContentView(R.layout.search_dialog);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Search Game</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(dialog.getWindow().getAttributes());
	    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    dialog.show();
	    dialog.getWindow().setAttributes(lp);

		Button OkButton = (Button) dialog.findViewById(R.id.btnsok);
		Button CancelButton = (Button) dialog.findViewById(R.id.btnscancel);
		tv = (TextView) dialog.findViewById(R.id.btnsgamename);
		
		OkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The trimmed text goes into gameName, which GetSearchedGameList reads on its
				// background thread. A blank entry only closes the dialog and starts no search.
				gameName = tv.getText().toString().trim();
				dialog.dismiss();
				if (!gameName.trim().equals("")) {
					spinner.setVisibility(ProgressBar.VISIBLE);
					new GetSearchedGameList().execute();
				}
			}
		});
		CancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Parses results the same way as GetListTask. A finished search replaces both arrays, so later
	 * taps refer to the search results.
	 */
	private class GetSearchedGameList extends
			AsyncTask {
		// Fetches the games matching the searched name as "name:id" pairs
		// separated by commas.
		@Override
		protected String doInBackground(Object... args) {
			return ServerInterface.getSearchedGameList(gameName);
		}

		@Override
		protected void onPostExecute(Object obj_result) {
			if(backpressed)
				return;
			if (obj_result == null || !(obj_result instanceof String)) {
			} else {
				String result = (String) obj_result;
				StringTokenizer tk = new StringTokenizer(result, ",");
				responseListName = new String[tk.countTokens()];
				responseListId = new String[tk.countTokens()];
				int i = 0;
				while (tk.hasMoreTokens()) {
					String temp[] = tk.nextToken().split(":");
					responseListName[i] = temp[0];
					responseListId[i++] = temp.length > 1 ? temp[1] : "";
				}
				MyAdapter newAdapter = new MyAdapter(LiveScores.this,
						R.layout.list, responseListName);
				listvw.setAdapter(newAdapter);
			}
			// As for the initial list, the spinner is hidden on a failed search too.
			spinner.setVisibility(ProgressBar.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// The flag is set before super so that a task finishing later skips every view update.
		backpressed = true;
		super.onBackPressed();
	}
}
