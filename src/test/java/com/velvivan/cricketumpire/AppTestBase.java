/*
 * Base for the Robolectric tests. Before each test it clears the static team selections in
 * LoadPlayers and switches the simulated network off. Its helpers start activities from intents,
 * press views in the latest dialog or in an activity, and drain the main looper so posted work
 * runs. Higher-level helpers chain these into a full match start and a run of scored balls.
 */
package com.velvivan.cricketumpire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Shared helpers: screens are started with the intents the app sends, and dialogs answered by
 * their buttons. Offline unless a test turns the network on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void resetApp() {
		// These lists are static and would otherwise carry picks from one test into the next.
		LoadPlayers.player1List.clear();
		LoadPlayers.player2List.clear();
		LoadPlayers.player1KeyList.clear();
		LoadPlayers.player2KeyList.clear();
		network(false);
	}

	static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection; otherwise a connected Wi-Fi
		// network is reported.
		if (!on)
			shadowOf(cm).setActiveNetworkInfo(null);
		else
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that the intent last started by from resolves to. */
	static Activity follow(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return open(i);
	}

	static Activity open(Intent i) throws Exception {
		// An explicit intent names its class directly, while an implicit action such as PLAYGAME
		// is resolved through the manifest's intent filters.
		String name = i.getComponent() != null ? i.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
		// The copy keeps the started activity from sharing the caller's Intent object.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(i)).setup().get();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(int id) {
		// Idling after the click lets handlers posted by it run before the caller checks any
		// result.
		dialog().findViewById(id).performClick();
		idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	static void type(int id, String s) {
		((TextView) dialog().findViewById(id)).setText(s);
	}

	/** Picks the named row of the shown list dialog. */
	static void pick(String name) {
		ListView lv = (ListView) dialog().findViewById(R.id.playerlist);
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (lv.getAdapter().getItem(i).equals(name)) {
				// Passing i as both position and id fires the list's item-click listener the way a
				// tap on that row would.
				lv.performItemClick(null, i, i);
				idle();
				return;
			}
		throw new AssertionError(name + " not in the list");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, as background work finishes. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Runs at most 200 rounds of 50 ms, about ten seconds, before failing.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!done.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** A new match on the given intent: Team 1 bats, strikers and bowler as named. */
	static PlayGame match(Intent i, String name, String striker, String other, String bowler) throws Exception {
		PlayGame g = (PlayGame) open(i);
		type(R.id.gameName, name);
		// Choosing Team 1 leads to three list dialogs, answered in order with the striker, the
		// non-striker and the bowler.
		click(R.id.TossTeam1);
		pick(striker);
		pick(other);
		pick(bowler);
		return g;
	}

	static PlayGame match() throws Exception {
		return match(new Intent("android.intent.action.PLAYGAME"), "Test", "Player T1 P1", "Player T1 P2", "Player T2 P1");
	}

	static void balls(PlayGame g, int... runs) {
		// Each value from 0 to 6 indexes its run button; any other value throws
		// ArrayIndexOutOfBoundsException.
		for (int r : runs)
			click(g, new int[] { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
					R.id.button5, R.id.button6 }[r]);
	}
}
