package com.velvivan.cricketumpire;

/**
 * The live score calls to the server; each returns the body, or "" when the server can't be
 * reached.
 */
public class ServerInterface {

	/**
	 * "name:id" of every game with a posted score, joined by commas.
	 */
	public static String getGameList() {
		return get("getgamelist.php");
	}

	/**
	 * Like getGameList, for the games whose name contains name.
	 */
	public static String getSearchedGameList(String name) {
		RequestPackage p = new RequestPackage();
		p.setUri(PlayGame.SERVER_URL + "searchgame.php");
		p.setParam("name", name);
		return HttpManager.getData(p);
	}

	/**
	 * The latest score of game, an already URL-encoded "name:id", as JSON.
	 */
	public static String getGameInfo(String game) {
		return get("getgameinfo.php?game=" + game);
	}

	/**
	 * The score cards of game for type "currinn" or "previnn", as JSON.
	 */
	public static String getSCinfo(String game, String type) {
		return get("getscinfo.php?game=" + game + "&type=" + type);
	}

	private static String get(String path) {
		RequestPackage p = new RequestPackage();
		p.setUri(PlayGame.SERVER_URL + path);
		return HttpManager.getData(p);
	}
}
