/*
 * Tests the player pool screen LoadPlayers: adding players through the edit dialog, ticking team
 * boxes, the stats dialogs, photo capture and deletion. Rows are found by fixed view ids: 2000
 * plus the row for thumbnails, 6000 plus the row for team 1 boxes, and 7000 plus the row for team
 * 2 boxes. HomeTest and RulesTest reuse its helpers to build pools and the match intent the home
 * screen sends.
 */
package com.velvivan.cricketumpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PoolTest extends AppTestBase {

	static LoadPlayers pool() throws Exception {
		return (LoadPlayers) open(new Intent("android.intent.action.LOADPLAYERS"));
	}

	static void add(LoadPlayers p, String name) {
		click(p, R.id.addPlayer);
		type(R.id.editPlayer, name);
		click(R.id.EPOk);
	}

	static LoadPlayers poolOf(String... names) throws Exception {
		LoadPlayers p = pool();
		for (String n : names)
			add(p, n);
		return p;
	}

	/** Ticks row 0 for team 1 and row 1 for team 2, then goes back: the pool's result. */
	static Intent pickFirstTwo(LoadPlayers p) {
		// Ids 6000 and 7001 are the team 1 box of row 0 and the team 2 box of row 1, and back
		// press returns the picks as the activity's result.
		p.findViewById(6000).performClick();
		p.findViewById(7001).performClick();
		p.onBackPressed();
		return shadowOf(p).getResultIntent();
	}

	/** The match intent the home screen sends after Ann is picked for team 1 and Bob for team 2. */
	static Intent annAndBobPicked() throws Exception {
		// Merging the pool's result extras gives the match the same team lists and keys the home
		// screen passes on.
		return new Intent("android.intent.action.PLAYGAME").putExtra("TOBEEVAL", true)
				.putExtras(pickFirstTwo(poolOf("Ann", "Bob")));
	}

	private static LinearLayout rows(Activity p) {
		return (LinearLayout) p.findViewById(R.id.playerPool);
	}

	static TextView name(Activity p, int row) {
		// Each row is a LinearLayout whose second child is the name view.
		return (TextView) ((LinearLayout) rows(p).getChildAt(row)).getChildAt(1);
	}

	private static Bitmap thumbnail(Activity p, int row) {
		return ((BitmapDrawable) ((ImageButton) p.findViewById(2000 + row)).getDrawable()).getBitmap();
	}

	@Test
	public void addingAPlayerKeepsOnlyPlainCharactersAndShowsTheDefaultThumbnail() throws Exception {
		// Of the four entries only two become rows: the empty name and the punctuation-only name
		// are dropped, and O'Neil-2 loses its apostrophe and hyphen.
		LoadPlayers p = poolOf("O'Neil-2", "", "!?!", "Joe Root");
		assertEquals(2, rows(p).getChildCount());
		assertEquals("ONeil2", name(p, 0).getText().toString());
		Bitmap logo = BitmapFactory.decodeStream(p.getResources().openRawResource(R.drawable.playerlogo));
		assertTrue(thumbnail(p, 0).sameAs(logo));
		PlayerDatabase db = new PlayerDatabase(p).open();
		// getData(1) gives the name column for all rows in order, so index 0 is the first player
		// and index 1 the second.
		assertEquals("ONeil2", db.getData(1)[0]);
		assertEquals("Joe Root", db.getData(1)[1]);
		db.close();
	}

	@Test
	public void teamPicksAreListedClearedAndShownAgain() throws Exception {
		LoadPlayers p = poolOf("Ann", "Bob");
		p.findViewById(6000).performClick();
		p.findViewById(7001).performClick();
		click(p, R.id.team1);
		LinearLayout list = (LinearLayout) dialog().findViewById(R.id.playList);
		assertEquals("Ann", ((TextView) ((LinearLayout) list.getChildAt(0)).getChildAt(0)).getText().toString());
		// Team 1's dialog lists only the one ticked player.
		assertEquals(1, list.getChildCount());

		// A pool opened later shows the static picks still ticked, and clearing with yes empties
		// the lists.
		LoadPlayers again = pool();
		assertTrue(((android.widget.CheckBox) again.findViewById(6000)).isChecked());
		assertTrue(((android.widget.CheckBox) again.findViewById(7001)).isChecked());
		click(again, R.id.clearSelection);
		click(R.id.btnryes);
		assertTrue(LoadPlayers.player1List.isEmpty());
		assertTrue(LoadPlayers.player2KeyList.isEmpty());
	}

	@Test
	public void statsShowBattingThenBowling() throws Exception {
		LoadPlayers p = poolOf("Ann");
		PlayerDatabase db = new PlayerDatabase(p).open();
		// matches, runs, balls, high score, runs given, balls bowled, wickets, outs, best (3/25)
		String[] v = { "4", "90", "60", "45", "75", "45", "3", "2", "3025" };
		// The column index i + 2 puts v[0] in column 2, following the order of the comment above.
		for (int i = 0; i < v.length; i++)
			db.updateEntry(1, v[i], i + 2);
		db.close();
		name(p, 0).performClick();
		idle();
		assertEquals("4", text(R.id.matchinfo));
		assertEquals("90", text(R.id.runsinfo));
		// The strike rate is 90 runs × 100 / 60 balls = 150.00, and the average is 90 / 2 outs =
		// 45.00.
		assertEquals("150.00", text(R.id.strikeinfo));
		assertEquals("45.00", text(R.id.averageinfo));
		assertEquals("45", text(R.id.highscoreinfo));
		click(R.id.moreoption);
		assertEquals("Runs Given", text(R.id.rank));
		assertEquals("75", text(R.id.rankinfo));
		// 45 balls bowled show as 7.3 overs (7 × 6 + 3). Strike is 45 / 3 wickets = 15.00, average
		// is 75 / 3 = 25.00, and economy is 75 × 6 / 45 = 10.00. The stored 3025 reads as 3/25,
		// wickets × 1000 + runs.
		assertEquals("7.3", text(R.id.matchinfo));
		assertEquals("3", text(R.id.runsinfo));
		assertEquals("15.00", text(R.id.strikeinfo));
		assertEquals("25.00", text(R.id.averageinfo));
		assertEquals("3/25", text(R.id.highscoreinfo));
		assertEquals("10.00", text(R.id.econRateInfo));
	}

	@Test
	public void aCapturedPhotoIsSavedAndBecomesTheThumbnail() throws Exception {
		// Storage is marked mounted so that the photo files can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoadPlayers p = poolOf("Ann");
		name(p, 0).performClick();
		idle();
		click(R.id.capture);
		Intent ask = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", ask.getAction());
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// IMAGE_CAPTURE with no output file returns a small bitmap in the "data" extra, which is
		// what this result imitates.
		shadowOf(p).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertTrue(((BitmapDrawable) ((android.widget.ImageView) dialog().findViewById(R.id.playerPic)).getDrawable()).getBitmap().sameAs(photo));
		File root = Environment.getExternalStorageDirectory();
		// Both the full and low sizes are saved under the player's row id, 1.
		assertTrue(new File(root, "CricketUmpire/Full/1.jpg").exists());
		assertTrue(new File(root, "CricketUmpire/Low/1.jpg").exists());
		click(R.id.buttonOK);
		assertEquals(20, thumbnail(p, 0).getWidth());
	}

	@Test
	public void deletingNeedsTheWordAndNoPicks() throws Exception {
		LoadPlayers p = poolOf("Ann", "Bob");
		name(p, 0).performLongClick();
		type(R.id.editPlayer, "remove");
		click(R.id.EPOk);
		// Any word other than delete is refused with a toast.
		assertEquals("Failed to delete player", ShadowToast.getTextOfLatestToast());

		name(p, 0).performLongClick();
		type(R.id.editPlayer, "delete");
		click(R.id.EPOk);
		assertEquals(1, rows(p).getChildCount());
		assertEquals("Bob", name(p, 0).getText().toString());

		// Once the remaining player is ticked for a team, a long press shows a refusal dialog and
		// the row stays.
		p.findViewById(6000).performClick();
		name(p, 0).performLongClick();
		assertEquals("Cant delete!", shadowOf(dialog()).getTitle().toString());
		assertFalse(rows(p).getChildCount() == 0);
	}
}
