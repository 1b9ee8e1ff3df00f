/*
 * Runs the main menu, where each button either starts another screen by intent action or opens a
 * dialog. Team player names and keys chosen on the player-selection screen come back through
 * onActivityResult under request code 102 and immediately start a match. A match started straight
 * from the menu sends the lists as they are, which are empty unless a selection has already
 * returned. Live scores open only when a connected network is reported; otherwise an alert is
 * shown. Back and Exit share one confirmation dialog that finishes the activity on Yes.
 */
package com.velvivan.cricketumpire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnClickListener {

	Button LiveScores, Exit, SelectPlayer, NewMatch;
	Dialog dialog;
	/**
	 * The team lists start empty and are replaced as a whole by the lists returned from player
	 * selection. They are forwarded to the match screen under the same extra names.
	 */
	ArrayList<String> Team1Players = new ArrayList<String>();
	ArrayList<String> Team2Players = new ArrayList<String>();
	ArrayList<String> Team1Key = new ArrayList<String>();
	ArrayList<String> Team2Key = new ArrayList<String>();
	MiscDataBase mDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; it asks for confirmation through the same dialog as the Exit
		// button.
		ExitDialog("Cricket Umpire", "Do you want to quit?                 ");
	}

	private void initialize() {
		setContentView(R.layout.menu_screen);

		SelectPlayer = (Button) findViewById(R.id.selectPlayer);
		NewMatch = (Button) findViewById(R.id.playGame);
		LiveScores = (Button) findViewById(R.id.liveScore);
		Exit = (Button) findViewById(R.id.exit);

		SelectPlayer.setOnClickListener(this);
		NewMatch.setOnClickListener(this);
		LiveScores.setOnClickListener(this);
		Exit.setOnClickListener(this);
		mDb = new MiscDataBase(this);
		mDb.open();
		// Raises a stored server access time below 600 to 600 on each launch. For example, the
		// 4000 seeded by a new database is left alone, while a stored 300 becomes 600.
		if (mDb.getServerAccessTime() < 600) {
			mDb.updateServerAccessTime(600);
		}
		// The database is opened and closed within this method only.
		mDb.close();
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.selectPlayer:
			i = new Intent("android.intent.action.LOADPLAYERS");
			// Request code 102 must match the check in onActivityResult, which reads the chosen
			// teams back.
			startActivityForResult(i, 102);
			break;
		case R.id.playGame:
			StartMatch();
			break;
		case R.id.liveScore:
			// Checked before starting, so without a connection the live-score screen is never
			// opened.
			if (isNetworkAvailable()) {
				i = new Intent("android.intent.action.LIVESCORES");
				startActivity(i);
			} else
				NoInetAvailableDialogue();
			break;
		case R.id.exit:
			ExitDialog("Quit", "Do you want to quit?               ");
			break;
		default:
			break;
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 102) {
			// A cancelled selection keeps the earlier team lists and starts no match.
			if (resultCode == RESULT_OK) {
				// Each list is replaced, not merged, with the one the selection screen returned.
				Team1Players = data.getStringArrayListExtra("TEAM1PLAYERS");
				Team2Players = data.getStringArrayListExtra("TEAM2PLAYERS");
				Team1Key = data.getStringArrayListExtra("TEAM1KEYS");
				Team2Key = data.getStringArrayListExtra("TEAM2KEYS");
				StartMatch();
			}
		}

	}

	private void StartMatch() {
		Intent i = new Intent("android.intent.action.PLAYGAME");
		i.putExtra("TOBEEVAL", true);
		i.putStringArrayListExtra("TEAM1PLAYERS", Team1Players);
		i.putStringArrayListExtra("TEAM2PLAYERS", Team2Players);
		i.putStringArrayListExtra("TEAM1KEYS", Team1Key);
		i.putStringArrayListExtra("TEAM2KEYS", Team2Key);
		startActivity(i);
	}

	/**
	 * Shows a one-button alert about the missing network; OK only dismisses it.
	 */
	private void NoInetAvailableDialogue() {
		dialog = new Dialog(MainActivity.this);
		dialog.setContentView(R.layout.alert_dialog);
		dialog.setTitle(Html
				.fromHtml("<font color='#000000'><b>Internet not available</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);

		// Copies the current window attributes so that only width and height change, then applies
		// them after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		Button OkButton = (Button) dialog.findViewById(R.id.btnalok);
		TextView alerttv = (TextView) dialog.findViewById(R.id.alertmessege);
		alerttv.setText("Please check your network connection and try again.");
		OkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * title is put into HTML unescaped, so markup characters in it are interpreted.
	 */
	private void ExitDialog(String title, String message) {
		// Stored in the dialog field, which the Yes and No listeners below use to dismiss it.
		dialog = new Dialog(MainActivity.this);
		dialog.setContentView(R.layout.revalert_dialog);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>" + title
				+ "</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		Button YesButton = (Button) dialog.findViewById(R.id.btnryes);
		Button NoButton = (Button) dialog.findViewById(R.id.btnrno);
		TextView alerttv = (TextView) dialog.findViewById(R.id.revalertmessege);
		alerttv.setText(message);
		YesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Yes finishes the activity and leaves the menu; No only closes the dialog.
				MainActivity.this.finish();
			}
		});

		NoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

}
