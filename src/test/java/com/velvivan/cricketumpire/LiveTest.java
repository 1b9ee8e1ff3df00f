/*
 * Drives the live-score screens against the server from ServerTestBase. A match is posted from
 * PlayGame, then LiveScores or LiveScoreActivity is opened and polled with await until background
 * fetches fill the views. The tests check the game list and search, the chase figures, a
 * swipe-down refresh, and a fetch after returning from the background. They also check that an
 * unknown game closes the screen and that the score-card dialogs work.
 */
package com.velvivan.cricketumpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LiveTest extends ServerTestBase {

	private static LiveScores games() throws Exception {
		return (LiveScores) open(new Intent("android.intent.action.LIVESCORES"));
	}

	private static Intent liveIntent(String name, int id) {
		// The game id travels as a string extra, the same form the game list puts in its intent.
		return new Intent("android.intent.action.LIVESCOREACTIVITY").putExtra("game_name", name)
				.putExtra("game_id", Integer.toString(id));
	}

	private static LiveScoreActivity live(String name, int id) throws Exception {
		return (LiveScoreActivity) open(liveIntent(name, id));
	}

	private static String listed(LiveScores a) {
		ListView lv = (ListView) a.findViewById(R.id.matcheslist);
		StringBuilder sb = new StringBuilder();
		// A list with no adapter yet counts as empty, so callers can poll before the first fetch
		// ends.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
			sb.append(lv.getAdapter().getItem(i)).append(';');
		return sb.toString();
	}

	/**
	 * Opens the search dialog, enters the name and confirms.
	 */
	private static void search(LiveScores a, String name) {
		click(a, R.id.btnsearch);
		type(R.id.btnsgamename, name);
		click(R.id.btnsok);
	}

	@Test
	public void theGameListOpensTheTappedGame() throws Exception {
		PlayGame g = posted("Final");
		LiveScores a = games();
		await(() -> listed(a).equals("Final;"));
		((ListView) a.findViewById(R.id.matcheslist)).performItemClick(null, 0, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("android.intent.action.LIVESCOREACTIVITY", i.getAction());
		assertEquals("Final", i.getStringExtra("game_name"));
		assertEquals(Integer.toString(g.SessionId), i.getStringExtra("game_id"));
	}

	@Test
	public void searchListsMatchingGamesAndABlankNameSearchesNothing() throws Exception {
		posted("Final");
		LiveScores a = games();
		await(() -> listed(a).equals("Final;"));
		search(a, "zz");
		await(() -> listed(a).equals(""));
		// fIN must still find Final, so the search is expected to ignore case.
		search(a, "fIN");
		await(() -> listed(a).equals("Final;"));
		// A blank name must leave the list alone, and with nothing to await, a fixed pause and
		// idle give any fetch time to change it first.
		search(a, "   ");
		Thread.sleep(300);
		idle();
		assertEquals("Final;", listed(a));
	}

	@Test
	public void theLiveScoreShowsTheChaseAndASwipeDownFetchesItAgain() throws Exception {
		PlayGame g = posted("Final");
		click(g, R.id.buttonClear);
		// Clearing starts the second innings, with team 2 batting and a team 1 player bowling.
		click(R.id.btnsecinn);
		pick("Player T2 P1");
		pick("Player T2 P2");
		pick("Player T1 P1");
		ball(g, 1);
		LiveScoreActivity a = live("Final", g.SessionId);
		await(() -> text(a, R.id.LiveRunsView).equals("Runs: 1/0"));
		assertEquals("Overs: 0.1", text(a, R.id.LiveOversView));
		assertEquals("(2)", text(a, R.id.livemaxoversview));
		assertEquals("RunRate : 6.00", text(a, R.id.LiveRunRateid));
		// The target is the first innings' 4 plus 1. A 2-over limit gives 12 balls, and with one
		// bowled, 4 are needed from 11, which is 4 × 6 / 11 ≈ 2.18 per over.
		assertEquals("Target : 5", text(a, R.id.LivetextViewTarget));
		assertEquals(" need 4 from 11 at 2.18", text(a, R.id.LivetextViewRRR));
		assertEquals("Over Details:  1", text(a, R.id.LiveOverDetailsView));
		assertTrue(text(a, R.id.LivetextViewMisc).contains("Player T2 P1 : 1(1)"));
		assertTrue(text(a, R.id.LivetextViewMisc).contains("Player T1 P1 : 0/1   0.1"));

		ball(g, 4);
		long t = SystemClock.uptimeMillis();
		// A vertical drag from y=100 to y=500 moves 400 pixels down, which the gesture filter
		// reports as direction 2 and which triggers a fresh fetch.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 500, 0));
		await(() -> text(a, R.id.LiveRunsView).equals("Runs: 5/0"));
		// The four takes the chase to 5, which reaches the target.
		assertEquals(" Match Won!!", text(a, R.id.LivetextViewRRR));
		a.onBackPressed();
	}

	@Test
	public void aLiveScoreLeftAndOpenedAgainFetchesAtOnce() throws Exception {
		PlayGame g = posted("Final");
		ActivityController<LiveScoreActivity> c = Robolectric
				.buildActivity(LiveScoreActivity.class, liveIntent("Final", g.SessionId)).setup();
		await(() -> text(c.get(), R.id.LiveRunsView).equals("Runs: 4/0"));
		// The extra ball is recorded while the screen is stopped, and resuming must fetch 6/0 with
		// no swipe.
		c.pause().stop();
		ball(g, 2);
		c.restart().start().resume();
		await(() -> text(c.get(), R.id.LiveRunsView).equals("Runs: 6/0"));
		c.get().onBackPressed();
	}

	@Test
	public void aGameThatIsGoneClosesTheScreen() throws Exception {
		LiveScoreActivity a = live("Nope", 9);
		// No game named Nope was posted, so the screen is expected to toast and finish.
		await(() -> "Match name is changed/deleted.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
	}

	@Test
	public void theCardsComeFromTheServerAndAFirstInningsHasNoTarget() throws Exception {
		PlayGame g = posted("Final");
		LiveScoreActivity a = live("Final", g.SessionId);
		await(() -> text(a, R.id.LiveRunsView).equals("Runs: 4/0"));
		click(a, R.id.LivebuttonCard);
		await(() -> dialog().findViewById(R.id.Player1) != null && text(R.id.Player1).equals("Player T1 P1"));
		// The striker carries a *, followed by runs(balls) and the counts of fours and sixes.
		assertEquals("*4(1) 4x1 6x0", text(R.id.Player1Details));
		assertEquals("4/0", text(R.id.SCRuns));
		click(R.id.toggle);
		assertEquals("Player T2 P1", text(R.id.Player1));
		// The last figure is the economy: 4 runs off one ball is 4 × 6 = 24.00 per over.
		assertEquals("0   4   0.1   24.00", text(R.id.Player1Details));
		click(R.id.CardOK);
		click(a, R.id.LivebuttonTargetCard);
		await(() -> dialog().findViewById(R.id.alertmessege) != null);
		assertEquals("This is first innings !", text(R.id.alertmessege));
		a.onBackPressed();
	}
}
