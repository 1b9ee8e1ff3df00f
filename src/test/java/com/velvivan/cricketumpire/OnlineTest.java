/*
 * Checks online posting against the test server. A match receives a session id and an alphanumeric
 * key, and its balls reach the server. A later PlayGame on the same key gets the same id. A match
 * name already in use prompts a rename, and a zero balance stops posting.
 */
package com.velvivan.cricketumpire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OnlineTest extends ServerTestBase {

	private static MiscDataBase db(PlayGame g) {
		return new MiscDataBase(g).open();
	}

	@Test
	public void aMatchGetsAnIdAndKeyPostsEachBallAndKeepsItsIdOnTheKey() throws Exception {
		PlayGame g = posted("Final");
		assertEquals(R.drawable.btnserverest, status(g));
		MiscDataBase db = db(g);
		String key = db.getKey();
		db.close();
		assertTrue(key, key.matches("[A-Za-z0-9]+"));
		// The game is addressed as name:id with the colon URL-encoded as %3A, and only the first
		// JSON field is compared.
		assertEquals("{\"runs\":\"4/0\"", ServerInterface.getGameInfo("Final%3A" + g.SessionId).split(",")[0]);

		PlayGame later = (PlayGame) open(new Intent("android.intent.action.PLAYGAME"));
		await(() -> later.sessionIdObtained);
		assertEquals(g.SessionId, later.SessionId);
	}

	@Test
	public void aNameInUseAsksForAnotherName() throws Exception {
		PlayGame first = (PlayGame) open(new Intent("android.intent.action.PLAYGAME"));
		await(() -> first.sessionIdObtained);
		MiscDataBase db = db(first);
		// With the stored key blanked, the next match no longer owns the session holding the name,
		// so the toss must ask for another name.
		db.updateKey("");
		db.close();
		open(new Intent("android.intent.action.PLAYGAME"));
		click(R.id.TossTeam1);
		await(() -> "Change Match name for online update".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void noBalanceMeansNothingIsPosted() throws Exception {
		PlayGame g = (PlayGame) open(new Intent("android.intent.action.PLAYGAME"));
		MiscDataBase db = db(g);
		db.updateServerAccessTime(0);
		db.close();
		PlayGame broke = match(new Intent("android.intent.action.PLAYGAME"), "Broke", "Player T1 P1", "Player T1 P2", "Player T2 P1");
		await(() -> broke.sessionIdObtained);
		balls(broke, 4);
		assertEquals(R.drawable.btnservererror, status(broke));
		assertEquals("0", text(broke, R.id.clicksremain));
		// The pause gives any stray post time to arrive before the game list is checked to be
		// empty.
		Thread.sleep(300);
		assertEquals("", ServerInterface.getGameList());
	}
}
