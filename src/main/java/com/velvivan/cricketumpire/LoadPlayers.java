/*
 * Manages the player pool screen: players are read from PlayerDatabase into parallel arrays, and
 * each one is shown as a row with a thumbnail, a name and two team checkboxes. Ticking a box
 * rebuilds the matching static team lists of names and keys. A player's array index, its database
 * row position and the offsets in its view IDs (2000 for name and photo, 6000 and 7000 for the
 * team boxes) stay equal, because each add or delete rebuilds every row from the database. Tapping
 * a row opens a stats dialog that can take a camera photo saved under the player's key, and a long
 * press starts deletion. Pressing back returns the four team lists as the activity result.
 */
package com.velvivan.cricketumpire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LoadPlayers extends Activity implements OnClickListener {

	ScrollView scrollPlayers;
	LinearLayout playerPool;
	Button AddToTeam1, AddToTeam2, Capture, addPlayer, OK,
			ClearSelection, MoreOption;

	EditText et;
	Intent i;
	Dialog dialog;
	/**
	 * Request code for the camera intent started from the info dialog, the only activity this
	 * screen starts for a result.
	 */
	static final int cameraData = 0;
	/**
	 * Set to 1 by addNewPlayer so that the next row built by CreateLinearLayout scrolls the list
	 * to the bottom; CreateLinearLayout resets it to 0.
	 */
	short scrolldown = 0;

	/**
	 * PlayerCount is both the number of rows shown and the index the next row is built at; id
	 * holds the view ID of the row last tapped, which the stats methods turn back into a position.
	 */
	int PlayerCount = 0, IdtoDelete, id,
			NumPlayersT1, NumPlayersT2, gTeam;

	PlayerDatabase pDb;

	/**
	 * Parallel arrays indexed by list position and capped at 100 players; PlayerCB[0] holds the
	 * team 1 boxes and PlayerCB[1] the team 2 boxes.
	 */
	TextView[] PlayerNamesTV = new TextView[100];
	LinearLayout[] PlayerNamesLL = new LinearLayout[100];
	CheckBox[][] PlayerCB = new CheckBox[2][100];
	ImageButton[] PlayerImages = new ImageButton[100];

	String[] PlayerName = new String[100];
	String[] PlayerKey = new String[100];
	ImageView iv;
	Bitmap bmp;
	CheckBox[] PlayerListCB = new CheckBox[20];
	/**
	 * Static, so the selections outlive this activity and are reapplied to the checkboxes by
	 * initialize on the next launch; each name list stays index-aligned with its key list.
	 */
	static ArrayList<String> player1List = new ArrayList<String>();
	static ArrayList<String> player2List = new ArrayList<String>();
	static ArrayList<String> player1KeyList = new ArrayList<String>();
	static ArrayList<String> player2KeyList = new ArrayList<String>();

	/**
	 * Key of the player whose photo is loaded or saved next; it is set before each row is built
	 * and when the info dialog opens.
	 */
	String PhotoName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.players_pool);
		initialize();
	}

	@Override
	public void onClick(View v) {
		// Checkbox IDs are 6000 + index for team 1 and 7000 + index for team 2, so any box click
		// rebuilds that team's whole list from the ticked state.
		if (v.getId() >= 6000 && v.getId() < 6500)
			AddPlayersToTeam(1);
		else if (v.getId() >= 7000 && v.getId() < 7500)
			AddPlayersToTeam(2);
		else
			switch (v.getId()) {
			case R.id.team1:
				ShowTeam(1);
				break;
			case R.id.team2:
				ShowTeam(2);
				break;
			case R.id.addPlayer:
				// The arrays hold 100 entries, so adding stops at 100 players.
				if (PlayerCount < 100)
					addNewPlayer();
				break;
			case R.id.clearSelection:
				dialog = new Dialog(this);
				dialog.setContentView(R.layout.revalert_dialog);
				dialog.setTitle(Html
						.fromHtml("<font color='#000000'><b>Clear selection?</b></font>"));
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
				TextView Message = (TextView) dialog
						.findViewById(R.id.revalertmessege);
				Message.setText("Are you sure to clear the selection?");

				YesButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Boxes are unticked first, so AddPlayersToTeam then rebuilds both lists
						// as empty.
						dialog.dismiss();
						ClearPlayer1Selection();
						AddPlayersToTeam(1);
						ClearPlayer2Selection();
						AddPlayersToTeam(2);

					}
				});

				NoButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
	}

	/**
	 * Ticks the team 1 box of each player whose key is in player1KeyList, matching against the
	 * database key array, whose index is the row position.
	 */
	private void CheckPlayersOfTeam1()

	{
		ClearPlayer1Selection();
		pDb.open();
		String[] dbPlayerKey = pDb.getData(0);
		pDb.close();
		for (int cnt = 0; cnt < player1KeyList.size(); cnt++) {
			for (int cnt1 = 0; cnt1 < 100; cnt1++) {
				if (dbPlayerKey[cnt1].equals(player1KeyList.get(cnt))) {
					PlayerCB[0][cnt1].setChecked(true);
					break;
				}
			}
		}
	}

	/**
	 * Same as the team 1 version, for the team 2 boxes and player2KeyList.
	 */
	private void CheckPlayersOfTeam2()

	{
		ClearPlayer2Selection();
		pDb.open();
		String[] dbPlayerKey = pDb.getData(0);
		pDb.close();
		for (int cnt = 0; cnt < player2KeyList.size(); cnt++) {
			for (int cnt1 = 0; cnt1 < 100; cnt1++) {
				if (dbPlayerKey[cnt1].equals(player2KeyList.get(cnt))) {
					PlayerCB[1][cnt1].setChecked(true);
					break;
				}
			}
		}
	}

	public boolean onLongClick(View v) {
		boolean res = false;
		switch (v.getId()) {
		case R.id.team1:
			res = true;
			break;
		case R.id.team2:
			res = true;
			break;
		}
		return res;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// On a successful capture, the bitmap from the result's data extra is shown in the info
		// dialog and written twice under the current PhotoName.
		if (resultCode == RESULT_OK) {

			Bundle extras = data.getExtras();
			bmp = (Bitmap) extras.get("data");
			iv.setImageBitmap(bmp);

			String Path = "/CricketUmpire";
			String fileName = PhotoName + ".jpg";
			try {
				String state = Environment.getExternalStorageState();
				// Nothing is written when external storage is not mounted; the folders are created
				// one level at a time with mkdir, the base folder first.
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					File folder = new File(
							Environment.getExternalStorageDirectory() + Path);
					if (!folder.exists()) {
						folder.mkdir();
					}
					File myDir = new File(
							Environment.getExternalStorageDirectory() + Path
									+ "/Full/");
					if (!myDir.exists()) {
						myDir.mkdir();
					}
					File file = new File(myDir, fileName);
					File myDir2 = new File(
							Environment.getExternalStorageDirectory() + Path
									+ "/Low/");
					if (!myDir2.exists()) {
						myDir2.mkdir();
					}

					File file2 = new File(myDir2, fileName);

					// An existing photo is removed from both folders before the new one is
					// written.
					if (file.exists()) {
						file.delete();
						file2.delete();
					}
					FileOutputStream out = new FileOutputStream(file);
					// Quality 100 for the Full copy shown in the info dialog, quality 10 for the
					// Low copy used as the list thumbnail.
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					FileOutputStream out1 = new FileOutputStream(file2);
					bmp.compress(Bitmap.CompressFormat.JPEG, 10, out1);
					out1.flush();
					out1.close();
				}
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "Cannot create image",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Hands back both teams' names and keys under these extra names; the result is RESULT_OK
		// even when both teams are empty.
		Intent sendPlayers = new Intent();
		sendPlayers.putStringArrayListExtra("TEAM1PLAYERS", player1List);
		sendPlayers.putStringArrayListExtra("TEAM2PLAYERS", player2List);
		sendPlayers.putStringArrayListExtra("TEAM1KEYS", player1KeyList);
		sendPlayers.putStringArrayListExtra("TEAM2KEYS", player2KeyList);
		setResult(RESULT_OK, sendPlayers);
		finish();
	}

	private void initialize() {
		addPlayer = (Button) findViewById(R.id.addPlayer);
		playerPool = (LinearLayout) findViewById(R.id.playerPool);
		scrollPlayers = (ScrollView) findViewById(R.id.scrollPlayers);
		AddToTeam1 = (Button) findViewById(R.id.team1);
		AddToTeam2 = (Button) findViewById(R.id.team2);
		ClearSelection = (Button) findViewById(R.id.clearSelection);
		addPlayer.setOnClickListener(this);
		AddToTeam1.setOnClickListener(this);
		AddToTeam2.setOnClickListener(this);
		ClearSelection.setOnClickListener(this);
		// The rows must be built before selections are reapplied, since the check methods tick
		// boxes that fetchPlayers creates.
		pDb = new PlayerDatabase(this);
		fetchPlayers();
		CheckPlayersOfTeam1();
		CheckPlayersOfTeam2();
	}

	/**
	 * Reads names and keys by position and stops at the first null name or at 100. PlayerCount is
	 * reset to 0 but old rows are not removed here, so callers remove them from playerPool first.
	 */
	private void fetchPlayers() // to fetch players from the database
	{
		PlayerCount = 0;
		pDb.open();
		String[] dbPlayerName = pDb.getData(1);
		String[] dbPlayerKey = pDb.getData(0);
		pDb.close();
		int cnt = 0;
		while (cnt < 100 && dbPlayerName[cnt] != null) {
			PlayerName[PlayerCount] = dbPlayerName[cnt];
			PlayerKey[PlayerCount] = dbPlayerKey[cnt];
			// PhotoName must be set before CreateLinearLayout, which loads the thumbnail for that
			// key; PlayerCount is raised only afterwards because CreateLinearLayout indexes by it.
			PhotoName = PlayerKey[PlayerCount];
			CreateLinearLayout(PlayerName[PlayerCount], PlayerKey[PlayerCount]);
			PlayerCount++;
			cnt++;
		}

	}

	private void addNewPlayer() {
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.edit_player);
		et = (EditText) dialog.findViewById(R.id.editPlayer);
		Button bt = (Button) dialog.findViewById(R.id.EPOk);
		dialog.setTitle(Html
				.fromHtml("<font color='#000000'><b>Add Player</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		scrolldown = 1;
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayerName[PlayerCount] = et.getText().toString();
				// Keeps only letters, digits, underscore and space: "O'Brien-2" becomes "OBrien2",
				// and a name made only of other characters becomes empty and adds nothing.
				PlayerName[PlayerCount] = PlayerName[PlayerCount].replaceAll("[^_ A-Za-z0-9]", "");
				if (!PlayerName[PlayerCount].equals("")
						&& !PlayerName[PlayerCount].equals(null))
				{
					pDb.open();
					// The new player starts with nine stats columns set to "0"; its key is then
					// read from the row at position PlayerCount, the slot just after the existing
					// players.
					pDb.createEntry(PlayerName[PlayerCount], "0", "0", "0",
							"0", "0", "0", "0", "0", "0");
					long row = Long.parseLong(pDb
							.ReturnNthRow(PlayerCount));
					PlayerKey[PlayerCount] = pDb.getElement(row, 0);
					pDb.close();
				}
				dialog.dismiss();
				if (!PlayerName[PlayerCount].equals("")
						&& !PlayerName[PlayerCount].equals(null))
				{
					PhotoName = PlayerKey[PlayerCount];
					CreateLinearLayout(PlayerName[PlayerCount],
							PlayerKey[PlayerCount]);
					PlayerCount++;
				}
			}
		});
	}

	/**
	 * Builds one row at index PlayerCount: a 120 by 120 photo button and a name that both carry ID
	 * PlayerCount + 2000, then the two team boxes at the 6000 and 7000 offsets, so the listeners
	 * can recover the index from the view ID. Rows alternate between two backgrounds through
	 * Togglefield.
	 */
	private void CreateLinearLayout(String ForPlayer, String AndPlayerKey) {
		PlayerNamesLL[PlayerCount] = new LinearLayout(this);
		PlayerImages[PlayerCount] = new ImageButton(this);
		PlayerNamesTV[PlayerCount] = new TextView(this);
		PlayerNamesLL[PlayerCount].setGravity(Gravity.CENTER_VERTICAL);

		PlayerNamesTV[PlayerCount].setGravity(Gravity.CENTER_VERTICAL);
		PlayerNamesTV[PlayerCount].setPadding(10, 10, 10, 10);
		PlayerNamesTV[PlayerCount].setTextColor(Color.BLACK);
		PlayerNamesTV[PlayerCount].setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams loparams = (LinearLayout.LayoutParams) PlayerNamesTV[PlayerCount]
				.getLayoutParams();
		// Weight 1 lets the name take the remaining width, which pushes the checkboxes to the
		// right edge.
		loparams.weight = 1.0f;
		PlayerNamesTV[PlayerCount].setLayoutParams(loparams);

		PlayerCB[0][PlayerCount] = new CheckBox(this);
		PlayerCB[1][PlayerCount] = new CheckBox(this);
		PlayerNamesTV[PlayerCount].setText(ForPlayer);
		PlayerNamesTV[PlayerCount].setClickable(true);
		PlayerNamesTV[PlayerCount]
				.setBackgroundResource(R.drawable.hlplayerslist);
		PlayerNamesTV[PlayerCount].setId(PlayerCount + 2000);
		PlayerImages[PlayerCount].setId(PlayerCount + 2000);
		// loadPhotoFromSDLow reads the current PhotoName, which callers set to this player's key.
		bmp = loadPhotoFromSDLow();
		PlayerImages[PlayerCount].setImageBitmap(bmp);
		PlayerNamesTV[PlayerCount]
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		PlayerNamesTV[PlayerCount].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				id = v.getId();
				ListPlayerInfo();
			}
		});
		PlayerNamesTV[PlayerCount].setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int id = v.getId();
				DeletePlayer(id);
				return true;
			}
		});
		PlayerImages[PlayerCount].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				id = v.getId();
				ListPlayerInfo();
			}
		});
		PlayerImages[PlayerCount].setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int id = v.getId();
				DeletePlayer(id);
				return true;
			}
		});
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				120, 120);
		PlayerImages[PlayerCount].setLayoutParams(layoutParams);

		PlayerNamesLL[PlayerCount].addView(PlayerImages[PlayerCount]);
		PlayerNamesLL[PlayerCount].addView(PlayerNamesTV[PlayerCount]);

		LinearLayout PlayerNamesTemp = new LinearLayout(this);
		PlayerCB[0][PlayerCount].setId(PlayerCount + 6000);
		PlayerCB[1][PlayerCount].setId(PlayerCount + 7000);
		PlayerCB[0][PlayerCount].setOnClickListener(this);
		PlayerCB[1][PlayerCount].setOnClickListener(this);
		PlayerNamesTemp.addView(PlayerCB[0][PlayerCount]);
		PlayerNamesTemp.addView(PlayerCB[1][PlayerCount]);
		PlayerNamesTemp.setGravity(Gravity.RIGHT);
		PlayerNamesLL[PlayerCount].addView(PlayerNamesTemp);
		if(Togglefield == 0)
			PlayerNamesLL[PlayerCount].setBackgroundResource(R.drawable.listbg);
		else
			PlayerNamesLL[PlayerCount].setBackgroundResource(R.drawable.listbgalt);
		Togglefield = 1 - Togglefield;
		playerPool.addView(PlayerNamesLL[PlayerCount]);
		if (scrolldown == 1)
			scrollPlayers.fullScroll(ScrollView.FOCUS_DOWN);
		scrolldown = 0;
	}

	/**
	 * Alternates between 0 and 1 for each row built; it is not reset when the list is rebuilt.
	 */
	private int Togglefield = 0;
	
	private void DeletePlayer(int id) {
		// Only name and photo views (IDs 2000 to 2499) lead here; id - 2000 is the player's
		// position.
		if (id >= 2000 && id < 2500) {
			IdtoDelete = id - 2000;
			// players may only be deleted while no team has a selection
			if (PlayerCount > 0 && player1KeyList.size() == 0
					&& player2KeyList.size() == 0) {
				// Deletion is confirmed through the add-player dialog layout, reused with a typing
				// prompt.
				dialog = new Dialog(this);

				dialog.setContentView(R.layout.edit_player);
				et = (EditText) dialog.findViewById(R.id.editPlayer);
				Button bt = (Button) dialog.findViewById(R.id.EPOk);
				dialog.setTitle(Html
						.fromHtml("<font color='#000000'><b>Type delete   </b></font>"));
				dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				bt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The typed word must equal "delete" exactly, case included; anything else
						// shows a failure toast.
						if (et.getText().toString().equals("delete"))
							deletePlayer();
						else
							Toast.makeText(LoadPlayers.this,
									"Failed to delete player",
									Toast.LENGTH_LONG).show();
					}
				});
			} else {
				// When either team has a selection, only an explanation dialog is shown.
				dialog = new Dialog(this);
				dialog.setContentView(R.layout.alert_dialog);

				dialog.setTitle(Html
						.fromHtml("<font color='#000000'><b>Cant delete!</b></font>"));
				dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
				dialog.setCanceledOnTouchOutside(false);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(dialog.getWindow().getAttributes());

				lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.show();
				dialog.getWindow().setAttributes(lp);
				Button OkButton = (Button) dialog.findViewById(R.id.btnalok);
				TextView Message = (TextView) dialog
						.findViewById(R.id.alertmessege);
				Message.setText("Players cannot be deleted when they are selected in the team");
				OkButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}
	}

	/**
	 * Removes every row, then deletes the database row and photos of the player at IdtoDelete
	 * unless either of that player's team boxes is ticked. Rebuilding afterwards moves later
	 * players up, so their view IDs match their new positions.
	 */
	private void deletePlayer() {

		for (int cnt = 0; cnt < PlayerCount; cnt++)
			playerPool.removeView(PlayerNamesLL[cnt]);
		pDb.open();
		if (!(PlayerCB[0][IdtoDelete].isChecked() || PlayerCB[1][IdtoDelete]
				.isChecked())) {
			String searchedString = pDb.ReturnNthRow(IdtoDelete);
			pDb.deleteEntry(Long.parseLong(searchedString));
			deletePhoto(searchedString);
		}
		pDb.close();
		fetchPlayers();
	}

	/**
	 * Opens a full-screen dialog for the tapped player: id - 2000 gives the position, which
	 * ReturnNthRow turns into a row ID, and the key from column 0 becomes PhotoName so the full
	 * photo and any new capture use it.
	 */
	private void ListPlayerInfo() {
		pDb.open();
		long rowId = Long.parseLong(pDb.ReturnNthRow(id - 2000));
		String PlayerName = pDb.getElement(rowId, 1);
		PhotoName = pDb.getElement(rowId, 0);
		pDb.close();

		dialog = new Dialog(this);
		dialog.setContentView(R.layout.player_info);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>" + PlayerName
				+ "</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);
		OK = (Button) dialog.findViewById(R.id.buttonOK);
		Capture = (Button) dialog.findViewById(R.id.capture);
		iv = (ImageView) dialog.findViewById(R.id.playerPic);
		MoreOption = (Button) dialog.findViewById(R.id.moreoption);

		// The dialog always opens on the batting view, so the More button's toggle starts at
		// false.
		toggle = false;

		OK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Rebuilding the rows refreshes the thumbnail after a capture; the team boxes are
				// then re-ticked from the static lists.
				for (int cnt = 0; cnt < PlayerCount; cnt++)
					playerPool.removeView(PlayerNamesLL[cnt]);
				fetchPlayers();
				CheckPlayersOfTeam1();
				CheckPlayersOfTeam2();
			}
		});

		Capture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				i = new Intent("android.media.action.IMAGE_CAPTURE");
				LoadPlayers.this.startActivityForResult(i, cameraData);
			}
		});
		MoreOption.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggle = !toggle;
				if (toggle) {
					ShowBowlingInfo();
				} else {
					ShowBattingInfo();
				}

			}
		});
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());

		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		loadPhotoFromSDFull();
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		ShowBattingInfo();
	}

	boolean toggle = false;

	/**
	 * Fills the shared label and value views with batting figures read by column: 2 matches, 3
	 * runs, 4 balls faced, 5 high score and 9 innings. Strike rate is runs per 100 balls, so 45
	 * runs off 30 balls shows 150.00. Average is runs per innings, so 120 runs over 4 innings
	 * shows 30.00.
	 */
	private void ShowBattingInfo() {
		float batavg, strikeRate;
		((TextView) dialog.findViewById(R.id.rank)).setText("Rank");
		((TextView) dialog.findViewById(R.id.matches)).setText("Matches");
		((TextView) dialog.findViewById(R.id.totalruns)).setText("Total Runs");
		((TextView) dialog.findViewById(R.id.batstrrate)).setText("Strike Rate");
		((TextView) dialog.findViewById(R.id.batavg)).setText("Batting average");
		((TextView) dialog.findViewById(R.id.highscore)).setText("High Score");
		((TextView) dialog.findViewById(R.id.econRate)).setText("");

		pDb.open();
		long rowId = Long.parseLong(pDb.ReturnNthRow(id - 2000));
		((TextView) dialog.findViewById(R.id.rankinfo)).setText("N/A");

		int matchplayed = Integer.parseInt(pDb.getElement(rowId, 2));
		TextView tv2 = (TextView) dialog.findViewById(R.id.matchinfo);
		tv2.setText(Integer.toString(matchplayed));

		int TotalRuns = Integer.parseInt(pDb.getElement(rowId, 3));
		TextView tv3 = (TextView) dialog.findViewById(R.id.runsinfo);
		tv3.setText(Integer.toString(TotalRuns));

		TextView tv7 = (TextView) dialog.findViewById(R.id.strikeinfo);
		int TotalBalls = Integer.parseInt(pDb.getElement(rowId, 4));
		// With no balls faced, the strike rate stays 0 instead of dividing by zero.
		strikeRate = 0;
		if(TotalBalls !=0)
			strikeRate = (float) TotalRuns / TotalBalls * 100;
		tv7.setText(String.format("%.2f", strikeRate));
		TextView tv6 = (TextView) dialog.findViewById(R.id.averageinfo);
		int innings = Integer.parseInt(pDb.getElement(rowId, 9));
		// With no innings, the total runs are shown as the average.
		batavg = TotalRuns;
		if(innings != 0)
			batavg = (float) TotalRuns / innings;
		tv6.setText(String.format("%.2f", batavg));
		TextView tv5 = (TextView) dialog.findViewById(R.id.highscoreinfo);
		int HighScore = Integer.parseInt(pDb.getElement(rowId, 5));
		tv5.setText(Integer.toString(HighScore));

		((TextView) dialog.findViewById(R.id.econRateInfo)).setText("");
		pDb.close();
	}

	/**
	 * Reuses the same views under bowling labels, reading column 6 runs given, 7 balls bowled, 8
	 * wickets and 10 best bowling.
	 */
	private void ShowBowlingInfo() {

		((TextView) dialog.findViewById(R.id.rank)).setText("Runs Given");
		((TextView) dialog.findViewById(R.id.matches)).setText("Overs Bowled");
		((TextView) dialog.findViewById(R.id.totalruns)).setText("Wickets Taken");
		((TextView) dialog.findViewById(R.id.batstrrate)).setText("Strike Rate");
		((TextView) dialog.findViewById(R.id.batavg)).setText("Bowling average");
		((TextView) dialog.findViewById(R.id.highscore)).setText("Best Bowling");
		((TextView) dialog.findViewById(R.id.econRate)).setText("Economy");

		pDb.open();
		long rowId = Long.parseLong(pDb.ReturnNthRow(id - 2000));

		TextView tv22 = (TextView) dialog.findViewById(R.id.rankinfo);
		int RunsGiven = Integer.parseInt(pDb.getElement(rowId, 6));
		tv22.setText(Integer.toString(RunsGiven));

		TextView tv32 = (TextView) dialog.findViewById(R.id.matchinfo);
		 int TotalBalls = Integer.parseInt(pDb.getElement(rowId, 7));
		// Balls are shown as overs.balls, so 27 balls shows 4.3.
		int oversBowled = TotalBalls / 6;
		int ballsInOver = TotalBalls % 6;
		tv32.setText(Integer.toString(oversBowled) + "."
				+ Integer.toString(ballsInOver));
		TextView tv42 = (TextView) dialog.findViewById(R.id.runsinfo);
		int TotalWickets = Integer.parseInt(pDb.getElement(rowId, 8));
		tv42.setText(Integer.toString(TotalWickets));

		TextView tv72 = (TextView) dialog.findViewById(R.id.strikeinfo);
		// Strike rate is balls per wicket and average is runs per wicket: 24 balls and 60 runs for
		// 2 wickets show 12.00 and 30.00. With no wickets, the raw balls and runs are shown.
		float strikeRate = TotalBalls;
		if(TotalWickets != 0)
			strikeRate = (float) TotalBalls / TotalWickets;
		tv72.setText(String.format("%.2f", strikeRate));

		TextView tv62 = (TextView) dialog.findViewById(R.id.averageinfo);
		float avg = RunsGiven;
		if(TotalWickets != 0)
			avg = (float) RunsGiven / TotalWickets;
		tv62.setText(String.format("%.2f", avg));

		TextView tv52 = (TextView) dialog.findViewById(R.id.highscoreinfo);
		// best bowling is stored as wickets * 1000 + runs
		int WicRunCombined = Integer.parseInt(pDb.getElement(rowId, 10));
		// For example 3025 splits into 3 wickets and 25 runs, shown as 3/25.
		int goodwickets = WicRunCombined / 1000;
		int underTotal = WicRunCombined % 1000;
		tv52.setText(Integer.toString(goodwickets) + "/"
				+ Integer.toString(underTotal));
		pDb.close();

		TextView tv82 = (TextView) dialog.findViewById(R.id.econRateInfo);
		// Economy is runs per six balls, so 30 runs off 24 balls shows 7.50; with no balls bowled
		// it is 0.
		float economy = 0;
		if(TotalBalls != 0)
			economy = (float) RunsGiven / TotalBalls * 6;
		tv82.setText(String.format("%.2f", economy));

	}

	/**
	 * Shows the Full photo for PhotoName in the dialog's image view if the file exists and is
	 * readable; otherwise, or on a read error, the view keeps its layout image.
	 */
	private void loadPhotoFromSDFull() {
		String fileName = "/CricketUmpire/Full/" + PhotoName + ".jpg";
		File f = new File(Environment.getExternalStorageDirectory() + fileName);
		try {
			if (f.exists() && f.canRead()) {
				FileInputStream fiStream = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fiStream);
				fiStream.close();
				iv.setImageBitmap(bmp);
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Starts from the bundled playerlogo image and replaces it with the Low photo for PhotoName
	 * when that file is readable; the result is also left in the shared bmp field.
	 */
	private Bitmap loadPhotoFromSDLow() {
		String fileName = "/CricketUmpire/Low/" + PhotoName + ".jpg";
		InputStream is = getResources().openRawResource(R.drawable.playerlogo);
		bmp = BitmapFactory.decodeStream(is);
		File f = new File(Environment.getExternalStorageDirectory() + fileName);
		try {
			is.close();
			if (f.exists() && f.canRead()) {
				FileInputStream fiStream = new FileInputStream(f);
				bmp = BitmapFactory.decodeStream(fiStream);
				fiStream.close();
			}
		} catch (IOException e) {
		}
		return bmp;
	}

	/**
	 * Deletes the Full and Low photo files named by the given string; a file that does not exist
	 * is skipped.
	 */
	private void deletePhoto(String Keyid) {

		String Path = "/CricketUmpire";
		String fileName = Keyid + ".jpg";
		File myDir = new File(Environment.getExternalStorageDirectory() + Path
				+ "/Full/");
		File file = new File(myDir, fileName);
		if (file.exists()) {
			file.delete();
		}
		File myDir2 = new File(Environment.getExternalStorageDirectory() + Path
				+ "/Low/");

		File file2 = new File(myDir2, fileName);
		if (file2.exists())
			file2.delete();
	}

	/**
	 * Rebuilds one team's name and key lists from scratch, in row order, from that team's ticked
	 * boxes and counts them; a team number other than 1 or 2 changes nothing.
	 */
	private void AddPlayersToTeam(int Team) {

		if (Team == 1) {
			player1List.clear();
			player1KeyList.clear();
			NumPlayersT1 = 0;
			for (int cnt = 0; cnt < PlayerCount; cnt++) {
				if (PlayerCB[0][cnt].isChecked()) {
					player1List.add(PlayerName[cnt]);
					player1KeyList.add(PlayerKey[cnt]);
					NumPlayersT1++;
				}
			}
		}

		if (Team == 2) {
			player2List.clear();
			player2KeyList.clear();
			NumPlayersT2 = 0;
			for (int cnt = 0; cnt < PlayerCount; cnt++) {
				if (PlayerCB[1][cnt].isChecked()) {
					player2List.add(PlayerName[cnt]);
					player2KeyList.add(PlayerKey[cnt]);
					NumPlayersT2++;
				}
			}
		}
	}

	/**
	 * Opens a dialog listing one team's names from the static lists. The dialog field must hold
	 * this dialog before CreatePlayerLinearLayout runs, since that method adds rows to its
	 * playList view.
	 */
	private void ShowTeam(int Team) {
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.team_list_dialog);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Team " + Team
				+ "</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		if (Team == 1) {
			gTeam = 1;
			for (int cnt = 0; cnt < player1List.size(); cnt++)
				CreatePlayerLinearLayout(player1List.get(cnt), cnt); // List First Team Members
		} else if (Team == 2) {
			gTeam = 2;
			for (int cnt = 0; cnt < player2List.size(); cnt++)
				CreatePlayerLinearLayout(player2List.get(cnt), cnt); // List Second Team Members
		}
		Button PLOk = (Button) dialog.findViewById(R.id.playListOK);

		PLOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Adds one read-only name row to the current dialog's playList, with a 40 left and 20 right
	 * margin.
	 */
	private void CreatePlayerLinearLayout(String ForPlayer, int pos) {
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		para.setMargins(40, 0, 20, 0);
		LinearLayout PlayerList = (LinearLayout) dialog
				.findViewById(R.id.playList);
		LinearLayout PlayerListLL = new LinearLayout(this);
		TextView PlayerListTV = new TextView(this);
		PlayerListTV.setText(ForPlayer);
		PlayerListTV.setTextColor(Color.BLACK);
		PlayerListTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		PlayerListLL.addView(PlayerListTV);
		PlayerListLL.setLayoutParams(para);
		PlayerListLL.setGravity(Gravity.CENTER_HORIZONTAL);
		PlayerList.addView(PlayerListLL);
	}

	/**
	 * Unticks the team 1 boxes of the rows shown without touching player1KeyList; callers run
	 * AddPlayersToTeam afterwards when the list must follow.
	 */
	private void ClearPlayer1Selection() {
		for (int cnt = 0; cnt < PlayerCount; cnt++) {
			PlayerCB[0][cnt].setChecked(false);
		}
	}

	/**
	 * Same as the team 1 version, for the team 2 boxes.
	 */
	private void ClearPlayer2Selection() {
		for (int cnt = 0; cnt < PlayerCount; cnt++) {
			PlayerCB[1][cnt].setChecked(false);
		}
	}

}
