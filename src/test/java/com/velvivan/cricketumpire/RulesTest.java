/*
 * Checks scoring rules through PlayGame: the innings ending at the over limit, strike rotation on
 * runs and extras, undoing extras on an over's last ball, and the result of a chase. It also
 * checks how career figures are kept in PlayerDatabase and the zero guards in the stats dialogs.
 * It covers lookups past the last database row, the seeded MiscDataBase defaults and JSONParser on
 * bad input. The over limit is written before match() so the new game starts with it.
 */
package com.velvivan.cricketumpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTestBase {

	private static String title() {
		return ScoringTest.title();
	}

	/**
	 * Must run before match() for the new game to use this limit.
	 */
	private static void maxOvers(int overs) {
		MiscDataBase db = new MiscDataBase(RuntimeEnvironment.getApplication()).open();
		db.updateMaxOvers(overs);
		db.close();
	}

	@Test
	public void theInningsEndsAtMaxOvers() throws Exception {
		maxOvers(1);
		PlayGame g = match();
		// Five dots make 0.5 overs, and the sixth makes 1.0, which ends the innings under a
		// one-over limit.
		balls(g, 0, 0, 0, 0, 0);
		assertEquals("Overs: 0.5", text(g, R.id.OversView));
		balls(g, 0);
		assertEquals("Overs: 1.0", text(g, R.id.OversView));
		assertEquals("Innings Complete", title());
		assertEquals("Maximum Over limit reached !!\n", text(R.id.alertmessege));
	}

	@Test
	public void oddRunsChangeStrikeExceptOnAWide() throws Exception {
		PlayGame g = match();
		// Three runs hand the strike to the second batter, a wide of 1 leaves it there, a single
		// bye swaps it back, and two no-ball runs leave it.
		balls(g, 3);
		assertTrue(text(g, R.id.textViewB2).startsWith("*"));
		ScoringTest.extra(g, R.id.buttonWide, 1);
		assertTrue(text(g, R.id.textViewB2).startsWith("*"));
		ScoringTest.extra(g, R.id.buttonByes, 1);
		assertTrue(text(g, R.id.textViewB1).startsWith("*"));
		ScoringTest.extra(g, R.id.buttonNB, 2);
		assertTrue(text(g, R.id.textViewB1).startsWith("*"));
	}

	@Test
	public void deleteTakesBackAWideANoBallAndByesOnTheOversLastBall() throws Exception {
		PlayGame g = match();
		// Runs 2,0,0,0,0 put the over at 0.5, so each extra below comes on what would be its last
		// ball; after delete, every figure must be back at 2/0 and 0.5 with zero extras.
		balls(g, 2, 0, 0, 0, 0);
		int[][] extras = { { R.id.buttonWide, 4 }, { R.id.buttonNB, 2 }, { R.id.buttonByes, 3 } };
		for (int[] extra : extras) {
			ScoringTest.extra(g, extra[0], extra[1]);
			// Byes are a legal ball and complete the over, so a new bowler must be picked; wides
			// and no-balls are not counted as balls.
			if (extra[0] == R.id.buttonByes)
				pick("Player T2 P2");
			click(g, R.id.buttonDelete);
			click(R.id.btnryes);
			assertEquals("Runs: 2/0", text(g, R.id.RunsView));
			assertEquals("Overs: 0.5", text(g, R.id.OversView));
			assertTrue(text(g, R.id.textViewB1).startsWith("*Player T1 P1 : 2(5)"));
			assertTrue(text(g, R.id.bowlerInfo).contains("0/2   0.5"));
			click(g, R.id.buttonCard);
			assertEquals("0", text(R.id.ExtrasDetails));
			click(R.id.CardOK);
		}
	}

	/** First innings of one over: a four then five dots; then the chase's balls. */
	private static String chase(int... runs) throws Exception {
		maxOvers(1);
		PlayGame g = match();
		// The first innings makes 4 in one over, so the chase needs 5 from 6 balls.
		balls(g, 4, 0, 0, 0, 0, 0);
		click(g, R.id.buttonClear);
		click(R.id.btnsecinn);
		pick("Player T2 P1");
		pick("Player T2 P2");
		pick("Player T1 P1");
		balls(g, runs);
		return text(g, R.id.textViewRRR);
	}

	@Test
	public void theChaseNeedsWinsLosesOrDraws() throws Exception {
		// With no ball bowled, 5 from 6 is 5 × 6 / 6 = 5.00 per over. A six passes the target, six
		// dots lose, and 4 ties the first innings' 4.
		assertEquals(" need 5 from 6 at 5.00", chase());
		assertEquals(" Match Won!!", chase(6));
		assertEquals(" Match Lost!!", chase(0, 0, 0, 0, 0, 0));
		assertEquals(" Match Drawn!!", chase(4, 0, 0, 0, 0, 0));
	}

	/** A match of the given balls, the striker then out if out is set, left with its stats saved. */
	private static void playAndLeave(Intent picks, boolean out, int... runs) throws Exception {
		// A copy is used so every call starts from the same extras.
		PlayGame g = match(new Intent(picks), "Club", "Ann", "Player T1 P2", "Bob");
		balls(g, runs);
		if (out)
			ScoringTest.wicket(g, 0, "Player T1 P3");
		g.onBackPressed();
		click(R.id.btnryes);
	}

	@Test
	public void highScoreAndBestBowlingKeepTheBetterFigure() throws Exception {
		Intent picks = PoolTest.annAndBobPicked();
		// After a 6 not out and a 4 with the striker out, the high score stays 6 and total runs
		// reach 10. The bowler's best, 1 wicket for 4, is stored as 1 × 1000 + 4 = 1004.
		playAndLeave(picks, false, 6);
		playAndLeave(picks, true, 4);
		PlayerDatabase db = new PlayerDatabase(RuntimeEnvironment.getApplication()).open();
		assertEquals("6", db.getElement(1, 5));
		assertEquals("10", db.getElement(1, 3));
		assertEquals("1004", db.getElement(2, 10));
		db.close();
		// A wicketless over of 1 run must not replace the better 1004.
		playAndLeave(picks, false, 1);
		db = new PlayerDatabase(RuntimeEnvironment.getApplication()).open();
		assertEquals("1004", db.getElement(2, 10));
		db.close();
	}

	@Test
	public void statsDialogsHandleZeroBallsOutsAndWickets() throws Exception {
		LoadPlayers p = PoolTest.poolOf("Ann");
		PlayerDatabase db = new PlayerDatabase(p).open();
		// Column 3 gets 7 runs and column 6 gets 5 runs given, while balls, outs and wickets stay
		// 0.
		db.updateEntry(1, "7", 3);
		db.updateEntry(1, "5", 6);
		db.close();
		PoolTest.name(p, 0).performClick();
		idle();
		// With zero balls the strike rate shows 0.00, and with zero outs the average shows the
		// runs themselves, 7.00.
		assertEquals("0.00", text(R.id.strikeinfo));
		assertEquals("7.00", text(R.id.averageinfo));
		click(R.id.moreoption);
		assertEquals("0.0", text(R.id.matchinfo));
		assertEquals("0.00", text(R.id.strikeinfo));
		// In the same way, with no wickets the bowling average shows the 5 runs given.
		assertEquals("5.00", text(R.id.averageinfo));
		assertEquals("0/0", text(R.id.highscoreinfo));
		assertEquals("0.00", text(R.id.econRateInfo));
		// A second press goes back to the batting view.
		click(R.id.moreoption);
		assertEquals("Matches", text(R.id.matches));
	}

	@Test
	public void databaseLookupsPastTheLastRowAndSeededDefaults() {
		PlayerDatabase p = new PlayerDatabase(RuntimeEnvironment.getApplication()).open();
		// With no rows ReturnNthRow gives "". After one entry, row 0 is id "1" and row 1 is past
		// the end.
		assertEquals("", p.ReturnNthRow(0));
		p.createEntry("Ann", "0", "0", "0", "0", "0", "0", "0", "0", "0");
		assertEquals("1", p.ReturnNthRow(0));
		assertEquals("", p.ReturnNthRow(1));
		// With a single row, the second slot of the name column is null.
		assertNull(p.getData(1)[1]);
		p.close();

		MiscDataBase m = new MiscDataBase(RuntimeEnvironment.getApplication()).open();
		// A fresh database is seeded with name "default", a 4000 balance and a 2-over limit.
		assertEquals("", m.getKey());
		assertEquals("default", m.getName());
		assertEquals(4000, m.getServerAccessTime());
		assertEquals(2, m.getMaxOvers());
		m.close();
	}

	@Test
	public void jsonParserGivesEmptyForEmptyBrokenOrKeylessInput() {
		assertEquals("", JSONParser.parseFeedStatus(null, "status"));
		assertEquals("", JSONParser.parseFeedStatus("", "status"));
		assertEquals("", JSONParser.parseFeedStatus("{\"status\":", "status"));
		assertEquals("", JSONParser.parseFeedStatus("{\"runs\":\"4/0\"}", "status"));
		// Surrounding whitespace is accepted, and the value comes back as a string.
		assertEquals("true", JSONParser.parseFeedStatus(" {\"status\":\"true\"}\n", "status"));
	}
}
