/*
 * Exercises the home screen: its button labels, the stored server-access balance and the quit
 * confirmation. It also covers the network check before live scores, starting matches, and passing
 * players chosen in the pool back into a new match. Each test starts from a MainActivity built by
 * home() and inspects the dialogs and intents it produces.
 */
package com.velvivan.cricketumpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class HomeTest extends AppTestBase {

	/**
	 * Reads the balance straight from MiscDataBase and closes it, so each call uses a fresh
	 * handle.
	 */
	private static int balance(Activity a) {
		MiscDataBase db = new MiscDataBase(a).open();
		int b = db.getServerAccessTime();
		db.close();
		return b;
	}

	@Test
	public void homeMenuShowsItsButtonsAndRaisesTheBalanceTo600Only() {
		MainActivity a = home();
		assertEquals("Select Players", text(a, R.id.selectPlayer));
		assertEquals("New Match", text(a, R.id.playGame));
		assertEquals("Live Scores", text(a, R.id.liveScore));
		assertEquals("Exit", text(a, R.id.exit));
		assertEquals(4000, balance(a));

		MiscDataBase db = new MiscDataBase(a).open();
		// A fresh install keeps 4000, while a balance of 100 is expected to read 600 after the
		// next home start.
		db.updateServerAccessTime(100);
		db.close();
		assertEquals(600, balance(home()));
	}

	@Test
	public void quitAsksAndYesClosesNoStays() {
		MainActivity a = home();
		click(a, R.id.exit);
		assertEquals("Do you want to quit?", text(R.id.revalertmessege).trim());
		click(R.id.btnrno);
		assertFalse(a.isFinishing());

		// Back press must open the same quit dialog as the Exit button.
		a.onBackPressed();
		assertEquals("Do you want to quit?", text(R.id.revalertmessege).trim());
		click(R.id.btnryes);
		assertTrue(a.isFinishing());
	}

	@Test
	public void liveScoresOpenOnlyWithANetwork() throws Exception {
		MainActivity a = home();
		click(a, R.id.liveScore);
		assertEquals("Internet not available", shadowOf(dialog()).getTitle().toString());
		network(true);
		click(a, R.id.liveScore);
		assertEquals("android.intent.action.LIVESCORES", shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void eachNewMatchOpensTheScoringScreenWithTheToss() throws Exception {
		MainActivity a = home();
		click(a, R.id.playGame);
		PlayGame g = match(shadowOf(a).getNextStartedActivity(), "First", "Player T1 P1", "Player T1 P2", "Player T2 P1");
		balls(g, 1);
		// The first match is left with yes, and New Match must then open PlayGame again with a
		// fresh New Match dialog.
		g.onBackPressed();
		click(R.id.btnryes);
		click(a, R.id.playGame);
		assertTrue(follow(a) instanceof PlayGame);
		assertEquals("New Match", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void pickedPlayersComeBackAndTheMatchStartsWithThem() throws Exception {
		MainActivity a = home();
		PlayerDatabase db = new PlayerDatabase(a).open();
		db.createEntry("Ann", "0", "0", "0", "0", "0", "0", "0", "0", "0");
		db.createEntry("Bob", "0", "0", "0", "0", "0", "0", "0", "0", "0");
		db.close();
		click(a, R.id.selectPlayer);
		// Select Players starts the pool for a result, so its result intent is fed back below
		// through receiveResult.
		Intent toPool = shadowOf(a).getNextStartedActivityForResult().intent;
		LoadPlayers pool = (LoadPlayers) open(toPool);
		Intent result = PoolTest.pickFirstTwo(pool);
		assertEquals("[Ann]", result.getStringArrayListExtra("TEAM1PLAYERS").toString());
		// Team 2's key list holds the row id of the second player created, 2, because rows are
		// numbered from 1 in insert order.
		assertEquals("[2]", result.getStringArrayListExtra("TEAM2KEYS").toString());

		shadowOf(a).receiveResult(toPool, Activity.RESULT_OK, result);
		PlayGame g = match(shadowOf(a).getNextStartedActivity(), "Picked", "Ann", "Player T1 P2", "Bob");
		assertTrue(text(g, R.id.textViewB1).startsWith("*Ann"));
		assertTrue(text(g, R.id.bowlerInfo).startsWith("Bob"));
	}
}
