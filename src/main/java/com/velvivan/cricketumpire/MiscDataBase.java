/*
 * Stores a few app settings in one SQLite row: a key string, a game name, a server access time and
 * a maximum over count. Callers create the object with a Context, call open before any getter or
 * setter, and call close afterwards, as MainActivity does. Getters query the whole table and read
 * the first row by column position. Setters update the row whose _id is 1, which onCreate inserts
 * with default values.
 */
package com.velvivan.cricketumpire;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MiscDataBase {

	// Constants for database and table
	public static final String KEY_ROW_ID = "_id";
	public static final String KEY_VALUE = "key";
	public static final String GAME_NAME = "game";
	public static final String SERVER_ACCESS_TIME = "sertime";
	public static final String GAME_MAX_OVERS = "maxovers";

	
	public static final String DATABASE_NAME = "miscDatabase";
	public static final String DATABASE_TABLE = "miscTable";
	/**
	 * Changing this number makes onUpgrade drop and recreate the table, which discards the stored
	 * settings.
	 */
	public static final int DATABASE_VERSION = 1;

	//Static helper
	private static class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE "+ DATABASE_TABLE + " ("+KEY_ROW_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+KEY_VALUE+" TEXT NOT NULL, "+GAME_NAME+" TEXT NOT NULL, "+SERVER_ACCESS_TIME+" INTEGER NOT NULL, "+GAME_MAX_OVERS+" INTEGER NOT NULL);");
			// Seeds the row with _id 1 that every setter targets. Without it, the updates would
			// change nothing and the getters would fail on an empty cursor.
			db.execSQL("INSERT INTO "+DATABASE_TABLE+" ("+KEY_ROW_ID+", "+KEY_VALUE+", "+GAME_NAME+", "+SERVER_ACCESS_TIME+", "+GAME_MAX_OVERS+" ) VALUES (1, \"\", \"default\", 4000, 2); ");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change discards all stored values and restores the defaults from
			// onCreate.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	private final Context ourContext;
	private DbHelper ourHelper;
	private SQLiteDatabase ourDatabase;

	//Constructor
	public MiscDataBase(Context c) {
		ourContext = c;
	}

	//Open the Database
	public MiscDataBase open() {
		// getWritableDatabase runs DbHelper.onCreate the first time the database is created, so
		// open must come before any other call.
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}
	
	//Close the Database
	public void close() {
		// Closes the helper's database; getters and setters need another open after this.
		ourHelper.close();
	}

	//Get Key
	public String getKey() { 
		
		String[] columns = new String[] { KEY_ROW_ID, KEY_VALUE, GAME_NAME, SERVER_ACCESS_TIME, GAME_MAX_OVERS};
		// Reads every row with no ordering, and moveToFirst takes the first one. That is the
		// seeded row while the table holds only that row.
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		
		c.moveToFirst();
		// Column indexes follow the columns array: 1 is the key, 2 the game, 3 the server access
		// time and 4 the maximum overs. Reordering the array changes what each getter returns.
		String key = c.getString(1);
		c.close();
		return key;
	}

	//Get Game name
	public String getName() { 
		
		String[] columns = new String[] { KEY_ROW_ID, KEY_VALUE, GAME_NAME, SERVER_ACCESS_TIME, GAME_MAX_OVERS};
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		
		c.moveToFirst();
		String name = c.getString(2); 
		c.close();
		return name;
	}
	
	public int getMaxOvers() { 
		
		String[] columns = new String[] { KEY_ROW_ID, KEY_VALUE, GAME_NAME, SERVER_ACCESS_TIME, GAME_MAX_OVERS};
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		
		c.moveToFirst();
		int maxovers = c.getInt(4); 
		c.close();
		return maxovers;
	}
	
	public int getServerAccessTime() {  
		
		String[] columns = new String[] { KEY_ROW_ID, KEY_VALUE, GAME_NAME, SERVER_ACCESS_TIME, GAME_MAX_OVERS};
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
	
		c.moveToFirst();
		int accessTime = c.getInt(3); 
		c.close();
		return accessTime;
	}
	
	//Set updated Key
	public void updateKey(String Key) {

		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(KEY_VALUE, Key);
		// The where clause fixes the row to _id 1, and the count of changed rows is not checked.
		ourDatabase.update(DATABASE_TABLE, cvUpdate, "_id=1", null);
	}

	//Set updated Name
	public void updateName(String Name) {

		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(GAME_NAME, Name);
		ourDatabase.update(DATABASE_TABLE, cvUpdate, "_id=1", null);
	}

	public void updateMaxOvers(int MaxOvers) {

		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(GAME_MAX_OVERS, MaxOvers);
		ourDatabase.update(DATABASE_TABLE, cvUpdate, "_id=1", null);
	}
	
	public void updateServerAccessTime(int AccessTime) {
		
		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(SERVER_ACCESS_TIME, AccessTime);
		ourDatabase.update(DATABASE_TABLE, cvUpdate, "_id=1", null);
	}
}
