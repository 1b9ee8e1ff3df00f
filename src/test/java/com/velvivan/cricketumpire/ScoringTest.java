package com.velvivan.cricketumpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.achartengine.ChartActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScoringTest extends AppTestBase {

	static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	static void extra(PlayGame g, int button, int runs) {
		click(g, button);
		click(new int[] { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5,
				R.id.radio6 }[runs]);
		click(R.id.ExtrasOK);
	}

	static void wicket(PlayGame g, int runs, String next) {
		click(g, R.id.buttonWicket);
		click(new int[] { R.id.radio0, R.id.radio1, R.id.radio2 }[runs]);
		click(R.id.WicketOK);
		if (next != null)
			pick(next);
	}

	@Test
	public void theTossPicksTheBattingSideAndTheListsOfferItsPlayers() throws Exception {
		PlayGame g = (PlayGame) open(new Intent("android.intent.action.PLAYGAME"));
		assertEquals("New Match", title());
		type(R.id.gameName, "Cup Final!");
		click(R.id.TossTeam2);
		assertEquals("Select Strike Batsman", title());
		ListView lv = (ListView) dialog().findViewById(R.id.playerlist);
		assertEquals(11, lv.getAdapter().getCount());
		pick("Player T2 P3");
		pick("Player T2 P4");
		assertEquals("Select Bowler", title());
		pick("Player T1 P9");
		assertTrue(text(g, R.id.textViewB1).startsWith("*Player T2 P3 : 0(0)"));
		assertTrue(text(g, R.id.textViewB2).startsWith(" Player T2 P4"));
		assertTrue(text(g, R.id.bowlerInfo).startsWith("Player T1 P9 : 0/0"));
		MiscDataBase db = new MiscDataBase(g).open();
		assertEquals("Cup Final", db.getName());
		db.close();
	}

	@Test
	public void aBallUpdatesScoreFiguresAndOverDetails() throws Exception {
		PlayGame g = match();
		balls(g, 4, 1);
		assertEquals("Runs: 5/0", text(g, R.id.RunsView));
		assertEquals("Overs: 0.2", text(g, R.id.OversView));
		assertEquals("Run Rate : 15.00", text(g, R.id.RunRateid));
		assertEquals(" Player T1 P1 : 5(2) 4x1 6x0   S/R 250.00", text(g, R.id.textViewB1));
		assertTrue(text(g, R.id.textViewB2).startsWith("*Player T1 P2"));
		assertEquals("Player T2 P1 : 0/5   0.2   E/R 15.00", text(g, R.id.bowlerInfo));
		assertEquals("Over Details:  4 1", text(g, R.id.OverDetailsView));
		balls(g, 0, 0, 0, 0);
		assertEquals("Select Bowler", title());
		pick("Player T2 P2");
		assertTrue(text(g, R.id.textViewB1).startsWith("*Player T1 P1"));
		assertTrue(text(g, R.id.bowlerInfo).startsWith("Player T2 P2 : 0/0   0.0"));
	}

	@Test
	public void extrasAddRunsByTheirOwnRules() throws Exception {
		PlayGame g = match();
		extra(g, R.id.buttonWide, 2);
		assertEquals("Runs: 2/0", text(g, R.id.RunsView));
		assertEquals("Overs: 0.0", text(g, R.id.OversView));
		extra(g, R.id.buttonNB, 1);
		assertEquals("Runs: 3/0", text(g, R.id.RunsView));
		assertTrue(text(g, R.id.textViewB2).startsWith("*"));
		extra(g, R.id.buttonByes, 2);
		assertEquals("Runs: 5/0", text(g, R.id.RunsView));
		assertEquals("Overs: 0.1", text(g, R.id.OversView));
		assertTrue(text(g, R.id.textViewB2).startsWith("*Player T1 P2 : 0(1)"));
		click(g, R.id.buttonCard);
		assertEquals("5", text(R.id.ExtrasDetails));
		assertEquals("Over Details:  wd2 nb1 by2", text(g, R.id.OverDetailsView));
	}

	@Test
	public void aWicketBringsTheNextBatsmanAndTheLastOneIsAllOut() throws Exception {
		PlayGame g = match();
		wicket(g, 1, "Player T1 P3");
		assertEquals("Runs: 1/1", text(g, R.id.RunsView));
		assertEquals("Overs: 0.1", text(g, R.id.OversView));
		assertTrue(text(g, R.id.textViewB1).startsWith("*Player T1 P3 : 0(0)"));
		assertEquals("Player T2 P1 : 1/1   0.1   E/R 6.00", text(g, R.id.bowlerInfo));
		click(g, R.id.buttonCard);
		assertEquals("1(1) 4x0 6x0", text(R.id.Player1Details));
		click(R.id.CardOK);
		for (int p = 4; p <= 11; p++)
			wicket(g, 0, "Player T1 P" + p);
		wicket(g, 0, null);
		assertEquals("All Out!!!", title());
		assertEquals("Runs: 1/10", text(g, R.id.RunsView));
	}

	@Test
	public void deleteTakesBackTheLastBallAndWicket() throws Exception {
		PlayGame g = match();
		balls(g, 4, 1);
		click(g, R.id.buttonDelete);
		click(R.id.btnryes);
		assertEquals("Runs: 4/0", text(g, R.id.RunsView));
		assertEquals("Overs: 0.1", text(g, R.id.OversView));
		assertTrue(text(g, R.id.textViewB1).startsWith("*Player T1 P1 : 4(1)"));
		wicket(g, 1, "Player T1 P3");
		click(g, R.id.buttonDelete);
		click(R.id.btnryes);
		assertEquals("Runs: 4/0", text(g, R.id.RunsView));
		assertEquals("Overs: 0.1", text(g, R.id.OversView));
		assertTrue(text(g, R.id.textViewB1).startsWith("*Player T1 P1 : 4(1)"));
		assertTrue(text(g, R.id.bowlerInfo).startsWith("Player T2 P1 : 0/4"));
	}

	@Test
	public void strikeAndChangesOfBatsmanAndBowler() throws Exception {
		PlayGame g = match();
		click(g, R.id.buttonStrike);
		assertTrue(text(g, R.id.textViewB2).startsWith("*Player T1 P2"));
		click(g, R.id.textViewB1);
		click(R.id.btnryes);
		pick("Player T1 P7");
		assertTrue(text(g, R.id.textViewB1).startsWith(" Player T1 P7"));
		click(g, R.id.bowlerInfo);
		click(R.id.btnryes);
		pick("Player T2 P5");
		assertTrue(text(g, R.id.bowlerInfo).startsWith("Player T2 P5"));
	}

	@Test
	public void maxOversFrom1To50AreKeptForTheNextMatch() throws Exception {
		PlayGame g = match();
		click(g, R.id.maxOversView);
		type(R.id.MaxOvers, "60");
		click(R.id.MaxOversOK);
		assertEquals("Enter Overs between 1 & 50. Default Value set.", ShadowToast.getTextOfLatestToast());
		click(g, R.id.maxOversView);
		type(R.id.MaxOvers, "5");
		click(R.id.MaxOversOK);
		assertEquals("(5)", text(g, R.id.maxOversView));
		assertEquals("(5)", text(match(), R.id.maxOversView));
	}

	@Test
	public void theCardShowsBattingAndSwapsToBowling() throws Exception {
		PlayGame g = match();
		balls(g, 6, 0);
		click(g, R.id.buttonCard);
		assertEquals("Player T1 P1", text(R.id.Player1));
		assertEquals("*6(2) 4x0 6x1", text(R.id.Player1Details));
		assertEquals("6/0", text(R.id.SCRuns));
		assertEquals("0.2", text(R.id.SCOvers));
		click(R.id.toggle);
		assertEquals("Player T2 P1", text(R.id.Player1));
		assertEquals("0   6   0.2   18.00", text(R.id.Player1Details));
		click(R.id.CardOK);
		assertTrue(!dialog().isShowing());
	}

	@Test
	public void theSecondInningsChasesAndNewMatchStartsOver() throws Exception {
		PlayGame g = match();
		balls(g, 4);
		click(g, R.id.buttonClear);
		click(R.id.btnsecinn);
		pick("Player T2 P1");
		pick("Player T2 P2");
		pick("Player T1 P1");
		assertEquals("Target 5", text(g, R.id.textViewTarget));
		balls(g, 1);
		assertEquals(" need 4 from 11 at 2.18", text(g, R.id.textViewRRR));
		click(g, R.id.textViewTarget);
		assertEquals("1st Inn Score Card", title());
		assertEquals("*4(1) 4x1 6x0", text(R.id.Player1Details));
		click(R.id.CardOK);
		click(g, R.id.textViewRRR);
		assertEquals("Over Details:  4", text(R.id.textViewprevInnOvers));
		click(R.id.prevOK);
		click(g, R.id.buttonClear);
		click(R.id.btnnew);
		assertEquals("New Match", title());
	}

	@Test
	public void statsOpenTheRunChartWithTheWicket() throws Exception {
		PlayGame g = match();
		balls(g, 4, 1);
		wicket(g, 0, "Player T1 P3");
		String shown = chart(g);
		assertTrue(shown, shown.startsWith("Run Comparison"));
		assertTrue(shown, shown.contains("Curr Inn: (0, 0) (1, 4) (2, 5) (3, 5)"));
		assertTrue(shown, shown.contains("Wicket: (3, 5)"));

		extra(g, R.id.buttonWide, 1);
		click(g, R.id.buttonClear);
		click(R.id.btnsecinn);
		pick("Player T2 P1");
		pick("Player T2 P2");
		pick("Player T1 P1");
		shown = chart(g);
		assertTrue(shown, shown.contains("Prev Inn: (0, 0) (1, 4) (2, 5) (3, 5)"));
	}

	/** Stats, then the text of the chart screen it opens. */
	private static String chart(PlayGame g) throws Exception {
		click(g, R.id.statButton);
		Activity chart = follow(g);
		assertTrue(chart instanceof ChartActivity);
		android.widget.ScrollView screen = (android.widget.ScrollView) ((android.view.ViewGroup) chart
				.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) screen.getChildAt(0)).getText().toString();
	}

	@Test
	public void playersPickedMidMatchReplaceTheNames() throws Exception {
		PlayGame g = match();
		click(g, R.id.playerButton);
		Intent toPool = shadowOf(g).getNextStartedActivityForResult().intent;
		LoadPlayers pool = (LoadPlayers) open(toPool);
		PoolTest.add(pool, "Ann");
		PoolTest.add(pool, "Bob");
		shadowOf(g).receiveResult(toPool, Activity.RESULT_OK, PoolTest.pickFirstTwo(pool));
		idle();
		assertTrue(text(g, R.id.textViewB1).startsWith("*Ann"));
		assertTrue(text(g, R.id.bowlerInfo).startsWith("Bob"));
	}

	@Test
	public void leavingSavesCareerStatsOfThePickedPlayers() throws Exception {
		PlayGame g = match(PoolTest.annAndBobPicked(), "Stats", "Ann", "Player T1 P2", "Bob");
		balls(g, 4, 0);
		wicket(g, 0, "Player T1 P3");
		g.onBackPressed();
		assertEquals("Do you want to discard the progress?", text(R.id.revalertmessege));
		click(R.id.btnryes);
		assertTrue(g.isFinishing());

		LoadPlayers again = PoolTest.pool();
		PlayerDatabase db = new PlayerDatabase(again).open();
		assertEquals("1", db.getElement(1, 2));
		assertEquals("4", db.getElement(1, 3));
		assertEquals("3", db.getElement(1, 4));
		assertEquals("1", db.getElement(1, 9));
		assertEquals("4", db.getElement(2, 6));
		assertEquals("3", db.getElement(2, 7));
		assertEquals("1004", db.getElement(2, 10));
		db.close();
	}
}
