package com.velvivan.cricketumpire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;

import umpire.UmpireServer;

/**
 * Starts the server replacement on a free port and points the app's requests at it through the
 * JVM's proxy settings; the network is on.
 */
public abstract class ServerTestBase extends AppTestBase {

	UmpireServer server;

	@Before
	public void startServer() throws Exception {
		server = UmpireServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.port()));
		network(true);
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	static int status(PlayGame g) {
		return shadowOf(((ImageView) g.findViewById(R.id.serverupdate)).getDrawable()).getCreatedFromResId();
	}

	/** A match named name whose session is set up and whose first ball, a four, is posted. */
	static PlayGame posted(String name) throws Exception {
		PlayGame g = (PlayGame) open(new Intent("android.intent.action.PLAYGAME"));
		await(() -> g.sessionIdObtained);
		type(R.id.gameName, name);
		click(R.id.TossTeam1);
		pick("Player T1 P1");
		pick("Player T1 P2");
		pick("Player T2 P1");
		await(() -> ServerInterface.getGameList().equals(name + ":" + g.SessionId));
		ball(g, 4);
		return g;
	}

	/** A ball, after the post before it is answered, and until its own post is answered. */
	static void ball(PlayGame g, int runs) throws InterruptedException {
		await(() -> g.tasks.isEmpty());
		balls(g, runs);
		await(() -> g.tasks.isEmpty());
	}
}
