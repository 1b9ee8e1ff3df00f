/*
 * Keeps cricket statistics for each player in one SQLite table, where every stat column is TEXT
 * NOT NULL, so numbers are stored and returned as strings. A caller builds the object with a
 * Context, calls open() before anything else, and calls close() when done. All the query and
 * update methods share the database handle that open() stores. The read and update methods pick a
 * column by an index into the same eleven-column order: 0 is the row id, 1 the name, and 10 best
 * bowling.
 */
package com.velvivan.cricketumpire;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerDatabase {
	
	public static final String KEY_ROW_ID = "_id";
	public static final String KEY_PLAYER_NAME = "players_name";
	public static final String KEY_MATCHES = "no_matches";
	public static final String KEY_RUNS_SCORED="runs_scored";
	public static final String KEY_BALLS_TAKEN="balls_faced";
	public static final String KEY_PLAYER_HS="high_score";
	public static final String KEY_RUNS_CONCEDED="runs_given";
	public static final String KEY_BALLS_BOWLED="balls_bowled";
	public static final String WICKETS_TAKEN = "wickets_taken";
	public static final String OUT_COUNT ="out_count";
	public static final String BEST_BOWLING ="best_bowling";

	public static final String DATABASE_NAME="playerDatabase2";
	public static final String DATABASE_TABLE = "peopleTable";
	public static final int DATABASE_VERSION=1;
	
	private DbHelper ourHelper;
	private final Context ourContext;
	/**
	 * Null until open() runs, so any query, insert, update or delete before then fails.
	 */
	private SQLiteDatabase ourDatabase;
	
	private static class DbHelper extends SQLiteOpenHelper
	{

		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Numeric stats are declared TEXT, so sorting or comparing them in SQL works on text,
			// not on numbers. Every column is NOT NULL, so a null argument to createEntry stops
			// its row from being inserted.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE +" (" + KEY_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
					KEY_PLAYER_NAME + " TEXT NOT NULL, "+ KEY_MATCHES + " TEXT NOT NULL, "+ KEY_RUNS_SCORED + " TEXT NOT NULL, "+
					KEY_BALLS_TAKEN + " TEXT NOT NULL, "+ KEY_PLAYER_HS + " TEXT NOT NULL, "+
					KEY_RUNS_CONCEDED + " TEXT NOT NULL, "+ KEY_BALLS_BOWLED + " TEXT NOT NULL, "+
					WICKETS_TAKEN + " TEXT NOT NULL, "+ OUT_COUNT + " TEXT NOT NULL, "+				
					BEST_BOWLING + " TEXT NOT NULL);"					
					);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops all stored players and recreates an empty table.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
		
	}
	
	public PlayerDatabase (Context c)
	{
		ourContext = c;
	}
	
	public PlayerDatabase open()
	{
		ourHelper = new DbHelper(ourContext);
		// Opens the database file, or creates it, and runs onCreate when the table does not exist
		// yet.
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}
	
	public void close()
	{
		ourHelper.close();
	}
	
	public void createEntry(String name, String matches, String runs, String ballstaken, String hs, String runsconceded, String ballsbowled, String wicketstaken, String out_count, String best_bowling) 
	{
		ContentValues cv = new ContentValues();
		cv.put(KEY_PLAYER_NAME, name);
		cv.put(KEY_MATCHES, matches);
		cv.put(KEY_RUNS_SCORED, runs);
		cv.put(KEY_BALLS_TAKEN, ballstaken);
		cv.put(KEY_PLAYER_HS, hs);
		cv.put(KEY_RUNS_CONCEDED, runsconceded);
		cv.put(KEY_BALLS_BOWLED, ballsbowled);
		cv.put(WICKETS_TAKEN, wicketstaken);
		cv.put(OUT_COUNT, out_count);
		cv.put(BEST_BOWLING, best_bowling);	


		// The new row id is assigned by AUTOINCREMENT and is not returned to the caller.
		ourDatabase.insert(DATABASE_TABLE, null, cv);
	}
	
	/**
	 * Returns column val of every row in query order, where val follows the columns array below (0
	 * row id, 1 name, 10 best bowling). The array is sized for 100 rows: unfilled slots stay
	 * null and rows past the 100th are left out.
	 */
	public String[] getData(int val)
	{
		String[] columns = new String[] {KEY_ROW_ID, KEY_PLAYER_NAME, KEY_MATCHES, KEY_RUNS_SCORED, KEY_BALLS_TAKEN,
				KEY_PLAYER_HS, KEY_RUNS_CONCEDED, KEY_BALLS_BOWLED, WICKETS_TAKEN, OUT_COUNT, BEST_BOWLING};
		
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		
		String[] result = new String[100];
		int cnt = 0;
		
		for (c.moveToFirst(); !c.isAfterLast() && cnt < result.length; c.moveToNext())
		{
			// A val outside 0 to 10 is not a valid column for this cursor.
			result[cnt++] = c.getString(val);
		}
		c.close();
		
		return result;	
	}
	
	public String getElement(long l, int type)
	{
		String returnString="";
		String[] columns = new String[] {KEY_ROW_ID, KEY_PLAYER_NAME, KEY_MATCHES, KEY_RUNS_SCORED, KEY_BALLS_TAKEN,
				KEY_PLAYER_HS, KEY_RUNS_CONCEDED, KEY_BALLS_BOWLED, WICKETS_TAKEN, OUT_COUNT, BEST_BOWLING};
		// The id is a long, so it can be placed in the selection without quoting. If no row has
		// that id, the cursor is empty and getString fails instead of returning the empty default.
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, KEY_ROW_ID + "=" +l, null, null, null, null);
		if (c!=null)
		{
			c.moveToFirst();
			returnString = c.getString(type);
			c.close();
		}
		
		return returnString;
	}
	
	public String searchEntry(long lRow, String Value)
	{
		String[] columns = new String[] {KEY_ROW_ID, KEY_PLAYER_NAME, KEY_MATCHES, KEY_RUNS_SCORED, KEY_BALLS_TAKEN,
				KEY_PLAYER_HS, KEY_RUNS_CONCEDED, KEY_BALLS_BOWLED, WICKETS_TAKEN, OUT_COUNT, BEST_BOWLING};
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		String tempString="";
		
		// Scans every row and compares names exactly, case included. It returns the matching name
		// if one exists and an empty string otherwise.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
		{
			if (Value != null && Value.equals(c.getString(1)))
			{
				tempString = c.getString(1);
			}
		}
		c.close();
		
		return tempString;
	}

	/**
	 * Returns the row id of the Nth row in the order the unordered query gives, counting from
	 * zero. For example, Nth = 2 steps from the first row to the third row.
	 */
	public String ReturnNthRow(int Nth)
	{
		
		String[] columns = new String[] {KEY_ROW_ID, KEY_PLAYER_NAME, KEY_MATCHES, KEY_RUNS_SCORED, KEY_BALLS_TAKEN,
				KEY_PLAYER_HS, KEY_RUNS_CONCEDED, KEY_BALLS_BOWLED, WICKETS_TAKEN, OUT_COUNT, BEST_BOWLING};
		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null, null, null);
		String tempString="";
		c.moveToFirst();
		
		try
		{
			while (Nth!=0)
			{
				c.moveToNext();
				Nth--;
			}
			
			// When Nth runs past the last row, the cursor is after the end, getString throws, and
			// the catch returns "".
			tempString += c.getString(0);
		}
		catch (Exception e)
		{
			c.close();
			return "";
		}
		c.close();
		return tempString;
	}
	
	public void updateEntry(long lRow, String Value, int type)
	{
		String[] columns = new String[] {KEY_ROW_ID, KEY_PLAYER_NAME, KEY_MATCHES, KEY_RUNS_SCORED, KEY_BALLS_TAKEN,
				KEY_PLAYER_HS, KEY_RUNS_CONCEDED, KEY_BALLS_BOWLED, WICKETS_TAKEN, OUT_COUNT, BEST_BOWLING};
		ContentValues cvUpdate = new ContentValues();
		
		// type is the column index; index 0 (the row id) is never updated
		if (type>0)
		{
			// A type above 10 indexes past the columns array.
			cvUpdate.put(columns[type],Value);
					}
		
		// Only the row whose id equals lRow changes; if no row matches, nothing is updated.
		ourDatabase.update(DATABASE_TABLE, cvUpdate,KEY_ROW_ID + "=" + lRow, null);
				
	}
	
	public void deleteEntry(long lRow)
	{
		// Removes the row with this id; an id that matches no row deletes nothing.
		ourDatabase.delete(DATABASE_TABLE, KEY_ROW_ID +"=" + lRow, null);
	}
		
	}
