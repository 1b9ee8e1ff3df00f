/*
 * Scores a cricket match ball by ball on one screen. onClick turns each button or display tap into
 * a run, an extra, a wicket or a dialog, and updates the in-memory arrays for the batting team. It
 * then calls UpdateInfo, which redraws the totals, logs the ball into overInfo and the
 * over-details text, and posts the whole score to a web server when a network and a session id are
 * available. Player, bowler, extras and wicket choices run through chained dialogs whose click
 * handlers finish the scoring. initializeVariables copies the finished innings into the Target
 * fields before resetting, and the chase display, score cards and server payload read that copy.
 * Per-player totals go to a local player database when an innings is cleared or the match is left,
 * and ad callbacks refill ChargeVariable, the budget that each server post draws on.
 */
package com.velvivan.cricketumpire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * All state lives in instance fields shared by dialog callbacks, AsyncTask workers and handlers.
 * TeamPlaying selects the batting side's row in every per-team array and TeamPlaying ^ 1 the
 * bowling side's row. Most arrays are sized for 11 players and 400 logged entries.
 */
@SuppressLint("SimpleDateFormat")
public class PlayGame extends Activity implements OnClickListener {

	 /**
	  * Base address for every request; each call appends a script name (getsessionid.php,
	  * getactualid.php or test.php) to it.
	  */
	 static final String SERVER_URL = "http://umpire-server.example/others/temporary/server-comm/";

	 /* ASK DIALOG BOX */
	 
	 boolean AskDialog = true;
	 /**
	  * Checkbox from the wicket dialog, kept in a field because UpdatePlayerOnWicket and its list
	  * callback read it after that dialog is dismissed; when checked, the wicket ball is added to
	  * balls faced, balls bowled and the over count.
	  */
	 CheckBox ckbox ;
	 /**
	  * Run-out checkbox state captured by the wicket dialog's OK button; when true the bowler is
	  * not credited with the wicket.
	  */
	 boolean CheckBoxStatus = false;
	 /**
	  * Set by the discard dialog's Yes button so that the re-entered onBackPressed saves and
	  * really leaves instead of asking again.
	  */
	 boolean backpressedflag = false;
	 
	 /* Display views */
	 TextView AdPercent, AdPercent1;
	 /**
	  * Text views for crease slots 0 and 1; several paths rebuild their text from the name fields
	  * and the batsman array rather than editing it.
	  */
	 TextView Batsman1Disp, Batsman2Disp;
	 /**
	  * Names shown for slot 0 and slot 1 of currPlaying; set to an empty string when a wicket
	  * leaves nobody to come in.
	  */
	 String Batsman1Name, Batsman2Name;
	 TextView BowlerInfoDisp;
	 TextView ChargeVarDisp;
	 TextView MaxOversDisp;
	 TextView OverDetailsDisp;
	 TextView OversDisp;
	 String RRRstring;
	 TextView ReqRunRateDisp;
	 TextView RunRateDisp;
	 TextView RunsDisp;
	 View SelectedPlayer;
	 /**
	  * Shows the outcome of the latest server exchange as an update, established or error image.
	  */
	 ImageView ServerStatus;
	 TextView ServerUpdate;
	 TextView TargetDisp;
	 
	 /* Buttons */
	 Button Button0, Button1, Button2, Button3, Button4, Button5, Button6;
	 Button ButtonByes, ButtonCard, ButtonClear, ButtonDelete, ButtonNB, ButtonPlayer, ButtonStrike, ButtonWicket, ButtonWide;
	 Button Statistics;
	 RadioButton rd0, rd1, rd2, rd3, rd4, rd5;
	 
	 /* Declarations for declaring Score, IDs, List of Buttons */
	 
	final String BLANK_SPACE = "                                  ";
	/**
	 * Session id sent with every score post as sessId; written by the background tasks from their
	 * worker threads.
	 */
	int SessionId = 1; 
	/**
	 * UpdateInfo posts scores only while this is true; it is set once a session id is parsed, and
	 * cleared by errorhandler or when the network disappears.
	 */
	boolean sessionIdObtained = false;
	/**
	 * Marks a session-id request as pending, so repeated UpdateInfo calls do not start a new
	 * request on every ball.
	 */
	boolean forUpdateFlag = false;
	/**
	 * Once true the activity is being left, so the handlers and task callbacks stop touching the
	 * views.
	 */
	boolean backpressed = false;
	String GameName = "Default";
	/**
	 * Posting budget. Each UpdateInfo that reaches the post step spends 50, ad clicks add 500 or
	 * 800 up to timehighlimit, and the value is saved to MiscDataBase at each over end and on
	 * exit. The default 200 allows four posts: 200, 150, 100 and 50.
	 */
	int ChargeVariable = 200; // COUNTER FOR OVERALL UPDATING TO SERVER
	/**
	 * Upper cap for ChargeVariable in the ad listeners, equal to 120 posts at 50 each.
	 */
	int timehighlimit = 6000;
	 
	/**
	 * Innings totals. Balls counts legal deliveries in the current over from 0 to 5, and
	 * IncrementBall rolls the sixth into Overs.
	 */
	int Runs = 0;
	int Wickets = 0;
	int Overs = 0; 
	int Balls = 0;		
	int prevBall = 0;
	int currPtr = 0; // index of the next entry in overInfo
	int next = 0;
	/**
	 * out[team][player] becomes 1 once that player has been dismissed in that team's innings.
	 */
	int out[][] = new int[2][11];
	/**
	 * Set to 1 once a player has left the crease by dismissal or replacement. It is not kept per
	 * team, so initializeVariables copies it to Targetplayed and then clears it for each new
	 * innings.
	 */
	int played[] = new int[11];
	/**
	 * Slot k holds the player index of the (k+1)th wicket; the delete dialog reads it back to
	 * restore that batsman.
	 */
	int WicketArray[] = new int[11]; // keeps track of batsman that are out
	/**
	 * Loaded from MiscDataBase in initialize and changed only through EnterMaxOvers, which accepts
	 * 1 to 50.
	 */
	int MaxOvers = 2;  // defines the max overs allowed in an inning.
	int TeamPlaying = 0; // 0 or 1 - Team1 or Team2 respectively
	/**
	 * Team whose batting arrays initializeVariables copies into the Target fields; it is set
	 * before each call that starts a new innings.
	 */
	int PrevTeamPlaying = 0;
	/**
	 * Indices into Bowlers, starting at 10. prevBowler lets a delete that crosses back over an
	 * over boundary restore the bowler of that over.
	 */
	int currBowler = 10,prevBowler = 10;
	/**
	 * Toggled by the score-card Swap buttons: true shows the batting view and false the bowling
	 * view.
	 */
	boolean swapflag = true;
	/**
	 * Each entry is RunsGot plus a type offset: 0 for a ball scored off the bat or a counted
	 * wicket, 10 for a no ball or an uncounted wicket, 20 for a wide and 30 for byes. A wide with
	 * 2 runs is stored as 22, and the delete dialog decodes these ranges.
	 */
	int overInfo[][] = new int[2][400]; // Total Run information is stored here for the overs with WD & NB
	/**
	 * Written at currPtr before a ball is logged: the striker's player index for a run button, and
	 * 11 for no balls, wides and byes.
	 */
	int batsmanInfo[][] = new int[2][400];  // batsman info corresponding to overinfo is stored in this array
	int players[][][] = new int[2][4][11]; //for storing the batting details of all players (Runs, Balls, 4s, 6s)
	int BowlersInfo[][][] = new int[2][3][11];	//for storing the bowling details of all bowlers (Wickets, Runs, Balls)
	/**
	 * The first index is the statistic (0 runs, 1 balls, 2 fours, 3 sixes) and the second is
	 * crease slot 0 or 1. UpdateInfo copies both slots into players after every update.
	 */
	int batsman[][] = new int[4][2]; // for storing the details of the two current batsmen (Runs, Balls, 4s, 6s)
	/**
	 * OverRuns[team][b] is the total runs after legal ball b, where b = Overs*6 + Balls;
	 * IncrementBall fills it and UpdateStatistics plots it.
	 */
	int OverRuns[][] = new int[2][400]; //Stores the Over Details for Plotting graph
	/**
	 * Crease slot on strike, 0 or 1; it is flipped with strike ^ 1 on odd runs and at each over
	 * end.
	 */
	short strike = 0; //As applied in the above variable ; '*' represents the one who is strike. 
	int extras = 0; // for storing total number of wides,nbs,byes and legbyes conceded by the team
	/**
	 * Player indices into PlayerNames for crease slots 0 and 1.
	 */
	int currPlaying[] = new int[2];	
	/**
	 * Set to 10 by every control except the run buttons, so the second switch in onClick scores
	 * only run-button taps.
	 */
	int UpdateType = 0;
	/**
	 * Runs of the delivery being recorded. Run buttons or dialog radio buttons set it, and
	 * UpdateInfo reads it later when it logs the ball.
	 */
	int RunsGot = 0;
	int GlobalCount = 0;
	/**
	 * Indexed by wicket number from 1 to 10; the position stored is the one reached after the
	 * wicket ball has been counted.
	 */
	int FallOfWicket[][][] = new int[2][3][11];	//for storing runs, overs and balls at each fall of wicket
	float RunRate = 0;
	String RRstring = String.format("%.2f",0.0);	//to get RRstring string (for display)	
	String reqRRStr = String.format("%.2f",0.0); // to get reqd RR
	/**
	 * Strike rates for slots 0 and 1, recomputed in UpdateInfo as runs per 100 balls.
	 */
	Float[] StrikeRate = new Float[2]; // to get strike rate of current strike and non strike playing
	/**
	 * Grows by one " <label><runs>" entry per logged ball, with " |" inserted between overs.
	 */
	String OverDetailsString="Over Details: ";	//to store the total display string (Over details string)
	/**
	 * Copy of OverDetailsString taken when a new innings starts, shown during the chase.
	 */
	String TargetODString = "Over Details: ";
	/**
	 * Label put before a ball's runs in the over details: W, Wx, wd, nb, by, del or dec; run
	 * buttons leave it empty.
	 */
	String OtherString="";
	String extraString="";
	/**
	 * Target text, the first-innings total plus one.
	 */
	String Target ="";
	boolean status = false;
	/**
	 * Two-step flag. IncrementBall sets FirstTime at an over end, the next UpdateInfo arms
	 * FirstTimeSet, and the UpdateInfo after that appends " |" before its own entry.
	 */
	boolean FirstTime = false, FirstTimeSet = false;
	String PlayerNames[] = new String[11]; // for storing the names of batting team
	String Bowlers[] = new String[11]; //for storing the names of bowling team
	int listedPlayer[] = new int[11]; // maps list positions in the selection dialogs to player indices
	
	/* varaibles for storing target information */
	
	int TargetRuns = Runs,TargetOvers = Overs,TargetBalls = Balls,Targetextras=extras,TargetWickets = Wickets;
	/**
	 * Targetplayers[stat][player] holds the batting figures of PrevTeamPlaying at the moment the
	 * new innings started.
	 */
	int Targetplayers[][] = new int[4][11];
	String TargetNames[] = new String[11];
	/**
	 * Crease slots at the end of the first innings, starred on its score card.
	 */
	int TcurrPlaying[] = new int[2];
	int Targetout[] = new int[11];
	int Targetplayed[] = new int[11];
	/**
	 * Runs still needed to pass the first-innings total.
	 */
	int RequiredRuns;
	/**
	 * True during a second innings. It turns on the chase text, the first-innings graph series and
	 * the extra server fields.
	 */
	boolean RRreq= false;
	
	/* variables for alert boxes */
	AlertDialog.Builder alert;
	/**
	 * One dialog field reused by every dialog method, and their listeners dismiss whatever it
	 * holds at click time. msbox uses dialog1 so an alert can open without replacing it.
	 */
	Dialog dialog,dialog1;
	/**
	 * Match-name field of the toss dialog, read by its two team buttons.
	 */
	EditText GN;
	
	/* Essentials for implementing Database stuff */
	MiscDataBase mDb;
	
	/* Variables for locally storing server parameters */
	String Onlinestatus;
	
	/* for error handling */
	boolean ErrorAsk = false;
	
	/* Variables for graph fragment manager */
	LineGraph line = new LineGraph();
	
	/* READED FROM INTENT. FIRST TIME TO THE ACTIVITY */
	ArrayList <String> Team1Players = new ArrayList <String> ();
	ArrayList <String> Team2Players = new ArrayList <String> ();
	/**
	 * Database row ids, as strings, of the players at the same positions in Team1Players and
	 * Team2Players; SaveBattingInfo and SaveBowlingInfo parse them to update each player's record.
	 */
	ArrayList <String> Team1Key = new ArrayList <String> ();
	ArrayList <String> Team2Key = new ArrayList <String> ();
	
	/**
	 * Team lists are read from the intent only when TOBEEVAL is true; otherwise the empty lists
	 * keep the generated names. initialize runs first because WhoIsPlaying needs the views and mDb
	 * that it sets up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		/* Read Data from the intent */
		Intent intent = getIntent();
		boolean Value = intent.getBooleanExtra("TOBEEVAL", false);
		if (Value){
			Team1Players = intent.getStringArrayListExtra("TEAM1PLAYERS");
			Team2Players = intent.getStringArrayListExtra("TEAM2PLAYERS");
			Team1Key = intent.getStringArrayListExtra("TEAM1KEYS");
			Team2Key = intent.getStringArrayListExtra("TEAM2KEYS");	
		}
		
		initialize();		 
		WhoIsPlaying();	//That is who is playing first Team 1 or Team 2
	}

	
	/*
	 * Function for controlling menu items
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu) 
	*/
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    // Adds no items of its own; returning true lets the menu be displayed.
	    super.onCreateOptionsMenu(menu);
	    return true;
	}

	/**
	 * Function which intents the result according to the menus selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    // Only the exit item is handled, and the method returns false for every item, even after
	    // finishing.
	    switch (item.getItemId())
	    {
	        case R.id.exit:
	            finish();
	            break;
	    }
	    return false;
	}
	
	/**
	 * Two-pass flow. The first press opens a confirmation dialog, and its Yes button sets
	 * backpressedflag and calls this method again, which saves and leaves.
	 */
	@Override
	public void onBackPressed() {
		if (backpressedflag){
			backpressedflag = false;
			// An innings with no runs and no wickets is not written to the player database.
			if (!(Runs == 0 && Wickets ==0)){
				SaveBattingInfo();
				SaveBowlingInfo();
			}
			// Persists the remaining posting budget so the next match starts with it.
			mDb.open();
			mDb.updateServerAccessTime(ChargeVariable);
			mDb.close(); 
			// Set before the activity finishes, so late network replies skip their view updates.
			backpressed = true;
			super.onBackPressed();			
		}		
		else{
			dialog = new Dialog(PlayGame.this);
			dialog.setContentView(R.layout.revalert_dialog);
			dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Discard Match</b></font>"));
			dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
			dialog.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.show();
			dialog.getWindow().setAttributes(lp);
		
		    Button YesButton = (Button) dialog.findViewById(R.id.btnryes);
		    Button NoButton = (Button) dialog.findViewById(R.id.btnrno);
		    TextView tv = (TextView) dialog.findViewById(R.id.revalertmessege);
			tv.setText("Do you want to discard the progress?");
			
			 YesButton.setOnClickListener(new OnClickListener() {
		    	 		public void onClick(View v) {
				    	 dialog.dismiss();
				    	 backpressedflag = true;
				    	 onBackPressed();
		    	 }
		    });
		            
		      NoButton.setOnClickListener(new OnClickListener() {
		    	  	   public void onClick(View v) {
		    	  		   dialog.dismiss();
		    	  		   backpressedflag = false;
		    	  	   }
		      });
		}	
	}
		
	
	/**
	 * Works in two steps. The first switch maps the tapped view to RunsGot or opens a dialog, and
	 * the second switch records a plain scoring ball only when UpdateType stayed 0.
	 */
	@Override
	public void onClick(View v) {		
  		// Reset on every tap so a run button reaches the scoring case with its own RunsGot and no
  		// leftover label.
  		UpdateType = 0;
  		RunsGot = 0;
  		OtherString = "";
  		switch(v.getId()){  		       	
  		  case R.id.button0: RunsGot = 0; 	
 					break;				  
 		  case R.id.button1: RunsGot = 1; 	
 					break;				  
 		  case R.id.button2: RunsGot = 2; 	
 					break;				  
 		  case R.id.button3: RunsGot = 3; 	
 					break;				  
 		  case R.id.button4: RunsGot = 4; 	
 					break;				  
 		  case R.id.button5: RunsGot = 5; 	
 					break;				  
 		  case R.id.button6: RunsGot = 6; 	
 					break;				  
 		  case R.id.buttonDelete: 
 			 			  UpdateType = 10;
 			 			  ShowAlertOnDelete();
 			 			  break;
 		  	  // Tapping the target text shows the first innings' batting card. swapflag is reset
 		  	  // so its Swap button goes to the bowling view next.
 		  	  case R.id.textViewTarget: UpdateType = 10;
 	  				  swapflag = true;
 	 				  ShowTargetScoreCard(true);
 	 				  break;
 	 				  
 	 		  case R.id.textViewRRR: UpdateType = 10;
 	 			      ShowTargetOverDetails();
 	 			 	 break;
 			 			   
 			   	 
 			   // Tapping a batsman's line offers to retire that slot; striker_no tells
 			   // UpdatePlayer which slot to refill.
 			   case R.id.textViewB1: {
 				   	   UpdateType = 10;
 				   	   dialog = new Dialog(PlayGame.this);
 		    	 		dialog.setContentView(R.layout.revalert_dialog);
 		    	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>"+Batsman1Name+"</b></font>"));
 		    	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
 		    	 		dialog.setCanceledOnTouchOutside(false);
 		    	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
 		    	 		lp.copyFrom(dialog.getWindow().getAttributes());
 		    	 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
 		    	 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
 		    	 		dialog.show();
 		    	 		dialog.getWindow().setAttributes(lp);
 		    	 	    Button YesButton = (Button) dialog.findViewById(R.id.btnryes);
 		    	 	    Button NoButton = (Button) dialog.findViewById(R.id.btnrno);
 		    	 	    TextView alerttv = (TextView) dialog.findViewById(R.id.revalertmessege);
 		    	 			alerttv.setText("Is "+Batsman1Name+" declaring?"+BLANK_SPACE);
 		    	 			 YesButton.setOnClickListener(new OnClickListener() {
 		    	 		    	 	public void onClick(View v) {
 		    		    	 		  dialog.dismiss(); 
 		    		    	 		  striker_no = 0;
 		    		    	 		  UpdatePlayer();
 		    	 		    	 	}
 		    	 		    });
 		    		            
 		      	 	NoButton.setOnClickListener(new OnClickListener() {
 		    	  	   public void onClick(View v) {
 		    	 			dialog.dismiss();
 		    	  	   }
 		    	  	});	
 	    	 break;
 			   }
 			   case R.id.textViewB2: {
 				   	  UpdateType = 10;
 				  	   dialog = new Dialog(PlayGame.this);
 		    	 		dialog.setContentView(R.layout.revalert_dialog);
 		    	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>"+Batsman2Name+"</b></font>"));
 		    	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
 		    	 		dialog.setCanceledOnTouchOutside(false);
 		    	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
 		    	 		lp.copyFrom(dialog.getWindow().getAttributes());
 		    	 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
 		    	 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
 		    	 		dialog.show();
 		    	 		dialog.getWindow().setAttributes(lp);
 		    	 	    Button YesButton = (Button) dialog.findViewById(R.id.btnryes);
 		    	 	    Button NoButton = (Button) dialog.findViewById(R.id.btnrno);
 		    	 	    TextView alerttv = (TextView) dialog.findViewById(R.id.revalertmessege);
 		    	 			alerttv.setText("Is "+Batsman2Name+" declaring?"+BLANK_SPACE);
 		    	 			 YesButton.setOnClickListener(new OnClickListener() {
 		    	 		    	 	public void onClick(View v) {
 		    		    	 		  dialog.dismiss(); 
 		    		    	 		  striker_no = 1;
 		    		    	 		  UpdatePlayer();
 		    	 		    	 	}
 		    	 		    });
 		    		            
 		      	 	NoButton.setOnClickListener(new OnClickListener() {
 		    	  	   public void onClick(View v) {
 		    	 			dialog.dismiss();
 		    	  	   }
 		    	  	});	
 	    	 break;
 			   }
 			   
 			   // Tapping the bowler line lets the user change the bowler mid-over through the same
 			   // SelectBowler list.
 			   case R.id.bowlerInfo: {
 				  UpdateType = 10;
 				  dialog = new Dialog(PlayGame.this);
	    	 		dialog.setContentView(R.layout.revalert_dialog);
	    	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>"+Bowlers[currBowler]+"</b></font>"));
	    	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
	    	 		dialog.setCanceledOnTouchOutside(false);
	    	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    	 		lp.copyFrom(dialog.getWindow().getAttributes());
	    	 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    	 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    	 		dialog.show();
	    	 		dialog.getWindow().setAttributes(lp);
	    	 	    Button YesButton = (Button) dialog.findViewById(R.id.btnryes);
	    	 	    Button NoButton = (Button) dialog.findViewById(R.id.btnrno);
	    	 	    TextView alerttv = (TextView) dialog.findViewById(R.id.revalertmessege);
	    	 			alerttv.setText("Is "+Bowlers[currBowler]+" declaring this over?"+BLANK_SPACE);
	    	 			 YesButton.setOnClickListener(new OnClickListener() {
	    	 		    	 	public void onClick(View v) {
	    		    	 		  dialog.dismiss();
	    		    	 		  SelectBowler();
	    	 		    	 	}
	    	 		    });
	    		            
	      	 	NoButton.setOnClickListener(new OnClickListener() {
	    	  	   public void onClick(View v) {
	    	 			dialog.dismiss();
	    	  	   }
	    	  	});	
 	    	 break;
 			   }
 			   
 	 				  		  	
  		  // Extras mark the log position with 11 before their dialog opens; the dialog's OK button
  		  // does the actual scoring.
  		  case R.id.buttonNB:
  			   		UpdateType = 10;
 				   	batsmanInfo[TeamPlaying][currPtr] = 11;
 				   	UpdateNBInfo();
 				   	break;
 				   			  	  	 
 			
 		  case R.id.buttonWide: 
 			  		UpdateType = 10;
 					batsmanInfo[TeamPlaying][currPtr] = 11;
 					UpdateWideInfo();
 					break;
 					
 		  case R.id.buttonClear:
 			      	 		 UpdateType = 10;
 			      	 		 ShowAlertOnClear();	 // that is update delete,w,clear message of each graph_players
 			      	 	break;
 		 
		   case R.id.buttonCard:
				  UpdateType = 10;
				  swapflag = true;
				  ScoreCard(true);
			      break;
			      
		   // The graph series are rebuilt before the graph activity starts, so it shows the
		   // current innings.
		   case R.id.statButton:
			      UpdateType = 10;
			      UpdateStatistics();
				  Intent lineIntent = line.getIntent(this);
				  startActivity(lineIntent);
				  break; 
			      
		  // Opens the player screen with request code 101; onActivityResult picks up the chosen
		  // teams.
		  case R.id.playerButton:
			UpdateType = 10;	
			Intent i = new Intent("android.intent.action.LOADPLAYERS");
		    startActivityForResult(i, 101);  
		    break;         
					  case R.id.buttonStrike:
						 UpdateType = 10;
			 			  ChangeStrike(); 		
			 			  break;		
			 			  			 			
			 			  			     			  
 		  case R.id.buttonWicket: 
				 UpdateType = 10;
 				 UpdateWicketInfo();
 				 break;
 				  	 		   
 				 
 			case R.id.buttonByes: 
 				UpdateType = 10;
				batsmanInfo[TeamPlaying][currPtr] = 11;
				UpdateByesInfo();		
				break;			   				 
 					
  			case R.id.maxOversView:	
  				UpdateType = 10;
				EnterMaxOvers();
 				break;	 				  		 				  			 		  	  		 			  	 		 			 			 			   			  	 
  		}
  			
  		switch(UpdateType){
		
		case 0: 
			// Example: slot 0 is on strike and hits 3. Runs and slot 0's runs rise by 3 and its
			// balls by 1, the odd run moves strike to slot 1, the bowler is charged 3 runs and a
			// ball, and UpdateInfo logs " 3".
			Runs = Runs + RunsGot;
			batsman[0][strike] = batsman[0][strike] + RunsGot;
			batsman[1][strike] = batsman[1][strike] + 1;
			if (RunsGot == 4){
				batsman[2][strike] = batsman[2][strike] + 1;
			}
			if (RunsGot == 6){
				batsman[3][strike] = batsman[3][strike] + 1;
			}				
			batsmanInfo[TeamPlaying][currPtr] = currPlaying[strike];
			// Strike changes here before IncrementBall, which flips it again at an over end, so a
			// single off the last ball keeps the same batsman on strike for the next over.
			if (RunsGot % 2 != 0){
				strike = (short) (strike ^ 1);
			}
			
			// Bowling figures sit in the fielding side's row, TeamPlaying ^ 1.
			BowlersInfo[TeamPlaying^1][1][currBowler] =	BowlersInfo[TeamPlaying^1][1][currBowler] + RunsGot; //Runs conceded
			BowlersInfo[TeamPlaying^1][2][currBowler] =	BowlersInfo[TeamPlaying^1][2][currBowler] + 1; //Balls bowled
			IncrementBall();					
			UpdateInfo(0,0);
			break;
		
	}
}

	/**
	 * Rebuilds the graph series. Series 1 is cumulative runs per legal ball for the batting side,
	 * and series 3 plots its wickets at over*6+ball against the score. In a second innings, series
	 * 2 and 4 add the first innings the same way.
	 */
	private void UpdateStatistics() {
		int temp = Overs*6 + Balls;
		line.empty();
		int cnt;
		for (cnt = 0;cnt <= temp; cnt++){
			line.addToSeries1(cnt, OverRuns[TeamPlaying][cnt]);
		}
		
		// Wicket entries start at index 1 in FallOfWicket, so the loop runs from 1 to Wickets.
		for (cnt=1;cnt <= Wickets;cnt++){
			line.addToSeries3(FallOfWicket[TeamPlaying][1][cnt]*6+FallOfWicket[TeamPlaying][2][cnt],FallOfWicket[TeamPlaying][0][cnt]);
		}
		
		if (RRreq == true){
			// temp becomes the other team's index, the side that batted first.
			if (TeamPlaying == 1){
				temp = 0;
			}
			else{
				temp = 1;
			}
			// First-innings runs are plotted up to its last legal ball or until the cumulative
			// score reaches TargetRuns. One more point is then added at the stopping index so the
			// line ends at that score.
			for (cnt = 0;cnt < TargetOvers*6+TargetBalls && OverRuns[temp][cnt] <= TargetRuns-1; cnt++){
				line.addToSeries2(cnt, OverRuns[temp][cnt]);
			}
			line.addToSeries2(cnt, OverRuns[temp][cnt]);
			for (cnt=1;cnt <= TargetWickets;cnt++){
				line.addToSeries4(FallOfWicket[temp][1][cnt]*6+FallOfWicket[temp][2][cnt],FallOfWicket[temp][0][cnt]);
			}
		}
	}
	
	/**
	 * On return from the player screen the four lists are replaced. WhoIsPlaying, normally past
	 * its toss dialog by then, reloads the names without resetting the score.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // See which child activity is calling us back.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) { 
            	Team1Players = data.getStringArrayListExtra("TEAM1PLAYERS");
    			Team2Players = data.getStringArrayListExtra("TEAM2PLAYERS");
    			Team1Key = data.getStringArrayListExtra("TEAM1KEYS");
    			Team2Key = data.getStringArrayListExtra("TEAM2KEYS");
            	WhoIsPlaying();
            }
            
        } 
   }

	/* function to decide whether team playing is Team1 or Team2. */
	private void WhoIsPlaying() {
		// AskDialog is true at start and after PlayFirstInn. It is cleared at once, so later calls
		// only refresh the names.
		if (AskDialog == true){
			
			// Lets GetSessId show one message if the first session-id request for this match
			// fails.
			ErrorAsk = true;
			
			AskDialog = false;
			dialog = new Dialog(PlayGame.this);
			dialog.setContentView(R.layout.toss_dialog);
			dialog.setTitle(Html.fromHtml("<font color='#000000'><b>New Match</b></font>"));
			dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();			 
			Button bt1 = (Button) dialog.findViewById(R.id.TossTeam1);
			Button bt2 = (Button) dialog.findViewById(R.id.TossTeam2);
			GN= (EditText) dialog.findViewById(R.id.gameName);
			GN.setText(this.GameName);			
			bt1.setOnClickListener(new OnClickListener() {		
                public void onClick(View v) {
                	TeamPlaying = 0;                 	
                	GameName = GN.getText().toString();
                	// Only letters, digits, spaces and underscores are kept, so "Final #2!"
                	// becomes "Final 2".
                	GameName = GameName.replaceAll("[^_ A-Za-z0-9]","");
                	// The name is saved before UpdateSessionId because that method reads it back
                	// from MiscDataBase.
                	mDb.open();
                	mDb.updateName(GameName);
                	mDb.close();
                	UpdateSessionId();                	
                	dialog.dismiss();
                	// initializeVariables must follow the TeamPlaying choice so the generated
                	// names carry the right team number. UpdateFirstPlayer then starts the
                	// striker, non-striker and bowler dialog chain.
                	initializeVariables();
                	UpdateFirstPlayer();
                	}                
            });
			
			bt2.setOnClickListener(new OnClickListener() {		
                public void onClick(View v) {
                	TeamPlaying = 1;
                	GameName = GN.getText().toString();
                	GameName = GameName.replaceAll("[^_ A-Za-z0-9]","");
                	mDb.open();
                	mDb.updateName(GameName);
                	mDb.close();
                	UpdateSessionId();
                	dialog.dismiss();
                	initializeVariables();
                	UpdateFirstPlayer();
                	}
            });				
		}		
		else{
			// Without the toss dialog, only the names are reloaded from the team lists and
			// redrawn; UpdateInfo(-1,-1) logs nothing.
			getPlayers();
			Batsman1Name = PlayerNames[currPlaying[0]];
			Batsman2Name = PlayerNames[currPlaying[1]];
			UpdateInfo(-1,-1);
		}
	}

	/**
	 * Copies the batting side's list into PlayerNames and the other side's into Bowlers, capped at
	 * 11 entries. A list of 7 fills indices 0 to 6 and leaves the rest with their generated names,
	 * and an empty list changes nothing.
	 */
	private void getPlayers() {
		int cnt,MaxVal;
		if (TeamPlaying == 0){
			if (!Team1Players.isEmpty()){
				MaxVal = Team1Players.size();				
				// More than 10 names caps the count at 11, so a list of 14 copies only its first
				// 11.
				if (MaxVal > 10) {
					MaxVal = 11;
				}				
				for (cnt=0;cnt<MaxVal;cnt++){
					PlayerNames[cnt] = Team1Players.get(cnt);
				}		
			}			
			if (!Team2Players.isEmpty()){
				MaxVal = Team2Players.size();				
				if (MaxVal > 10) {
					MaxVal = 11;
				}
				for (cnt=0;cnt<MaxVal;cnt++){
					Bowlers[cnt] = Team2Players.get(cnt);
				}
			}		
		}
		else{
			if (TeamPlaying == 1){
				if (!Team2Players.isEmpty()){
					MaxVal = Team2Players.size();
					if (MaxVal > 10) {
						MaxVal = 11;
					}
					for (cnt=0;cnt<MaxVal;cnt++){
					PlayerNames[cnt] = Team2Players.get(cnt);
					}
				}			
				if (!Team1Players.isEmpty()){
					MaxVal = Team1Players.size();
					if (MaxVal > 10) {
						MaxVal = 11;
					}
					for (cnt=0;cnt<MaxVal;cnt++){
						Bowlers[cnt] = Team1Players.get(cnt);
					}
				}
			}	
		}			
	}

	/**
	 * During a chase, shows TargetODString, the first innings' over log; otherwise explains that
	 * no earlier innings exists.
	 */
	private void ShowTargetOverDetails() {
		if (RRreq){
			dialog = new Dialog(PlayGame.this);
			dialog.setContentView(R.layout.prev_overs);
			dialog.setTitle(Html.fromHtml("<font color='#000000'><b>1st Innings</b></font>"));
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
			dialog.show();
			
		    TextView prevOverDet = (TextView) dialog.findViewById(R.id.textViewprevInnOvers);
		    prevOverDet.setMovementMethod(new ScrollingMovementMethod());
		    Button prevOKbtn = (Button) dialog.findViewById(R.id.prevOK);
	    	prevOverDet.setText(TargetODString);
	    		    			            
	      	prevOKbtn.setOnClickListener(new OnClickListener() {
	    	  	   public void onClick(View v) {
	    	  		   dialog.dismiss();
	    	  	   }
	    	});	    	 		
		}	
		else{
			dialog = new Dialog(PlayGame.this);
			dialog.setContentView(R.layout.prev_overs);
			dialog.setTitle(Html.fromHtml("<font color='#000000'><b>1st Innings</b></font>"));
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
			dialog.show();
			
		    TextView prevOverDet = (TextView) dialog.findViewById(R.id.textViewprevInnOvers);
		    prevOverDet.setMovementMethod(new ScrollingMovementMethod());
		    Button prevOKbtn = (Button) dialog.findViewById(R.id.prevOK);
		    
	    	prevOverDet.setText("This is the first innings. Data not available.");
	    		    			            
	      	prevOKbtn.setOnClickListener(new OnClickListener() {
	    	  	   public void onClick(View v) {
	    	  		   dialog.dismiss();
	    	  	   }
	    	});	
		}		
	}

	/**
	 * Crease slot chosen by the declaring dialogs; it is read when UpdatePlayer's list item is
	 * tapped.
	 */
	short striker_no;
	/**
	 * Records a wicket after the wicket dialog has set strike to the dismissed batsman's slot and
	 * RunsGot to the runs completed. Candidates are players not out and not at the crease, and
	 * listedPlayer maps each list position back to a player index.
	 */
	private void UpdatePlayerOnWicket() {		
		int count1 = 0;
		int count;
		ArrayList<String> playerNames = new ArrayList<String>();
		
		for (count = 0 ; count < 11 ; count++){
			if (out[TeamPlaying][count] ==0 && count != currPlaying[0] && count != currPlaying[1]){
				playerNames.add(PlayerNames[count]);
				listedPlayer[count1] = count;
				count1=count1+1;
			}
		}
		
		// Nobody is left to come in. The dismissed slot takes the partner's index, so both slots
		// point at the same player, and the name for that slot is cleared.
		if (playerNames.size() == 0){
			// The ball counts toward balls faced and bowled only when the wicket dialog's checkbox
			// was ticked.
			int flag = 0;
			if (ckbox.isChecked() == true){
				flag = 1;
			}			
			// Runs taken on the wicket ball go into the dismissed batsman's saved figures.
			players[TeamPlaying][0][currPlaying[strike]] = batsman[0][strike] + RunsGot;
			players[TeamPlaying][1][currPlaying[strike]] = batsman[1][strike] + flag;
			players[TeamPlaying][2][currPlaying[strike]] = batsman[2][strike] ;
			players[TeamPlaying][3][currPlaying[strike]] = batsman[3][strike] ;
			
			BowlersInfo[TeamPlaying^1][1][currBowler] =	BowlersInfo[TeamPlaying^1][1][currBowler] + RunsGot; //Runs conceded
			if (CheckBoxStatus == false){
				BowlersInfo[TeamPlaying^1][0][currBowler] =BowlersInfo[TeamPlaying^1][0][currBowler] + 1; //Wicket credited to the bowler unless run out
			}
			BowlersInfo[TeamPlaying^1][2][currBowler] =	BowlersInfo[TeamPlaying^1][2][currBowler] + flag; //Balls bowled
			
			played[currPlaying[strike]] = 1;
			out[TeamPlaying][currPlaying[strike]] = 1;
			// Stored before Wickets is incremented, so index k holds the (k+1)th wicket, which the
			// delete dialog reads after decrementing.
			WicketArray[Wickets] = currPlaying[strike];
			currPlaying[strike] = currPlaying[strike ^ 1];
			
			if (strike == 0){
				Batsman1Name = "";
			}
			else{
				Batsman2Name = "";
			}						
			batsman[0][strike] = players[TeamPlaying][0][currPlaying[strike]];
			batsman[1][strike] = players[TeamPlaying][1][currPlaying[strike]];
			batsman[2][strike] = players[TeamPlaying][2][currPlaying[strike]];
			batsman[3][strike] = players[TeamPlaying][3][currPlaying[strike]];			 
			Runs = Runs + RunsGot;
			Wickets = Wickets + 1;			
			// A counted ball advances the over and logs as W with offset 0; an uncounted one logs
			// as Wx with offset 10.
			if (ckbox.isChecked() == true){
				IncrementBall();
				OtherString = "W";
				UpdateInfo(0,0);
			}
			else{
				OtherString = "Wx";
				UpdateInfo(10,0) ;
			}					
			// The fall of wicket is recorded after IncrementBall, so it holds the position after
			// the wicket ball. The delete dialog compares it with the current Overs and Balls to
			// tell that the last ball was a wicket.
			FallOfWicket[TeamPlaying][0][Wickets] = Runs;
			FallOfWicket[TeamPlaying][1][Wickets] = Overs;
			FallOfWicket[TeamPlaying][2][Wickets] = Balls;
		}
				
		else{
			dialog = new Dialog(PlayGame.this);
	 		dialog.setContentView(R.layout.listplayers_dialog);
	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Select Batsman</b></font>"));
	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
	 		dialog.setCanceledOnTouchOutside(false);
	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	 		lp.copyFrom(dialog.getWindow().getAttributes());
	 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	 		dialog.show();
	 		dialog.getWindow().setAttributes(lp);
	 		
	 		ListView listvw = (ListView) dialog.findViewById(R.id.playerlist);
	 		
	 		ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(this,R.layout.list,playerNames);
			
			listvw.setAdapter(newAdapter);
			listvw.setOnItemClickListener(new OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	            		final int which, long id) {	            	
	                	dialog.dismiss();
	                	int flag = 0;
	                	
	                	if(ckbox.isChecked() == true){
	            			flag = 1;
	            		}
	            		players[TeamPlaying][0][currPlaying[strike]] = batsman[0][strike] + RunsGot;
	            		players[TeamPlaying][1][currPlaying[strike]] = batsman[1][strike] + flag;
	            		players[TeamPlaying][2][currPlaying[strike]] = batsman[2][strike] ;
	            		players[TeamPlaying][3][currPlaying[strike]] = batsman[3][strike] ;
			 			
	            		BowlersInfo[TeamPlaying^1][1][currBowler] =	BowlersInfo[TeamPlaying^1][1][currBowler] + RunsGot;
	            		if (CheckBoxStatus == false){
	            			BowlersInfo[TeamPlaying^1][0][currBowler] =BowlersInfo[TeamPlaying^1][0][currBowler] + 1; //Wicket credited to the bowler unless run out
	            		}
	            		
	            		BowlersInfo[TeamPlaying^1][2][currBowler] =	BowlersInfo[TeamPlaying^1][2][currBowler] + flag; //Balls bowled
			 			
	            		played[currPlaying[strike]] = 1;
	            		out[TeamPlaying][currPlaying[strike]] = 1;
	            		WicketArray[Wickets] = currPlaying[strike];
	            		// The chosen player enters the dismissed slot with any figures they
	            		// already have, such as those from an earlier retirement.
	            		currPlaying[strike] = listedPlayer[which];
	            		
	            		if (strike == 0){
	    					Batsman1Name = PlayerNames[listedPlayer[which]];
	    				}
	    				else{
	    					 Batsman2Name = PlayerNames[listedPlayer[which]];
	    				}
	    				 
	    				batsman[0][strike] = players[TeamPlaying][0][currPlaying[strike]];
	    				batsman[1][strike] = players[TeamPlaying][1][currPlaying[strike]];
	    				batsman[2][strike] = players[TeamPlaying][2][currPlaying[strike]];
	    				batsman[3][strike] = players[TeamPlaying][3][currPlaying[strike]];
				 							 			 	
	    				Runs = Runs + RunsGot;
				 		Wickets = Wickets + 1;
				 		if (ckbox.isChecked() == true){
							IncrementBall();
							OtherString = "W";
							UpdateInfo(0,0);
						}
						else{
							OtherString = "Wx";
							UpdateInfo(10,0) ;
						}
						FallOfWicket[TeamPlaying][0][Wickets] = Runs;
						FallOfWicket[TeamPlaying][1][Wickets] = Overs;
						FallOfWicket[TeamPlaying][2][Wickets] = Balls;
								
				 		// An interstitial is shown only if one has finished loading.
				 		ShowInterstitial();
	            }
	       });
		}
	}
	
	/**
	 * Replaces the batsman in slot striker_no with a chosen player who is not out and not at the
	 * crease. The leaving player's figures are saved and marked played but not out, so score cards
	 * show "d", and the newcomer's saved figures are loaded. UpdateInfo(-1,-1) redraws without
	 * logging a ball or an over-details entry.
	 */
	private void UpdatePlayer() {		
		
		int count1 = 0;
		int count;
		ArrayList<String> playerNames = new ArrayList<String>();
		
		for (count = 0 ; count < 11 ; count++){
			if (out[TeamPlaying][count] ==0 && count != currPlaying[0] && count != currPlaying[1]){
				playerNames.add(PlayerNames[count]);
				listedPlayer[count1] = count;
				count1=count1+1;
			}
		}
		
		dialog = new Dialog(PlayGame.this);
 		dialog.setContentView(R.layout.listplayers_dialog);
 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Select Batsman "+Integer.toString(striker_no+1)+"</b></font>"));
 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
 		dialog.setCanceledOnTouchOutside(false);
 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
 		lp.copyFrom(dialog.getWindow().getAttributes());
 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
 		dialog.show();
 		dialog.getWindow().setAttributes(lp);
 		 		
 		ListView listvw = (ListView) dialog.findViewById(R.id.playerlist);
 		
 		ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(this,R.layout.list,playerNames);
		
		listvw.setAdapter(newAdapter);
		listvw.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
            		final int which, long id) {
            			 	
	                	dialog.dismiss();
	                	
	                	players[TeamPlaying][0][currPlaying[striker_no]] = batsman[0][striker_no] ;
	                	players[TeamPlaying][1][currPlaying[striker_no]] = batsman[1][striker_no];
	                	players[TeamPlaying][2][currPlaying[striker_no]] = batsman[2][striker_no] ;
	                	players[TeamPlaying][3][currPlaying[striker_no]] = batsman[3][striker_no] ;
			 			
	                	played[currPlaying[striker_no]] = 1;	                	
	                	currPlaying[striker_no] = listedPlayer[which];
	                	
	                	if (striker_no == 0){
	    					Batsman1Name = PlayerNames[listedPlayer[which]];
	    				}
	                	
	                	if (striker_no == 1){
	                		 Batsman2Name = PlayerNames[listedPlayer[which]];
	    				}
	    				 
	                	batsman[0][striker_no] = players[TeamPlaying][0][listedPlayer[which]];
	                	batsman[1][striker_no] = players[TeamPlaying][1][listedPlayer[which]];
	                	batsman[2][striker_no] = players[TeamPlaying][2][listedPlayer[which]];
	                	batsman[3][striker_no] = players[TeamPlaying][3][listedPlayer[which]];
				 					 			 	
	                	OtherString = "dec";
	                	UpdateInfo(-1,-1);
	            }
	       });		
	}
	
	/**
	 * Flashes both counter texts: a 50 ms fade-in after a 20 ms offset, reversed and repeated
	 * three times, which gives four passes.
	 */
	private void BlinkUpdate() {
    	Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(50); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(3);
        AdPercent1.startAnimation(anim);
        AdPercent.startAnimation(anim); 	
    }
 
	/**
	 * Order matters here. Views and listeners come first, then the tasks list before any
	 * UpdateInfo can post, then saved settings from MiscDataBase, and finally initializeVariables
	 * and the first redraw.
	 */
	private void initialize(){
		  setContentView(R.layout.activity_main);
 		  
 		  RunsDisp = (TextView) findViewById(R.id.RunsView);
 		  OversDisp = (TextView) findViewById(R.id.OversView);
 		  MaxOversDisp = (TextView) findViewById(R.id.maxOversView);
 		  RunRateDisp = (TextView) findViewById(R.id.RunRateid);
 		  OverDetailsDisp = (TextView) findViewById(R.id.OverDetailsView);
 		  OverDetailsDisp.setMovementMethod(new ScrollingMovementMethod());
 		  Batsman1Disp = (TextView) findViewById(R.id.textViewB1);
 		  Batsman2Disp = (TextView) findViewById(R.id.textViewB2);
 		  TargetDisp = (TextView) findViewById(R.id.textViewTarget);
 		  ReqRunRateDisp = (TextView) findViewById(R.id.textViewRRR);
 		  BowlerInfoDisp = (TextView) findViewById(R.id.bowlerInfo);
 		  ServerUpdate = (TextView) findViewById(R.id.textserverUpdating);
 		  ServerStatus = (ImageView)findViewById(R.id.serverupdate);
 		  AdPercent = (TextView)findViewById(R.id.clicksremain);
 		  AdPercent1 = (TextView)findViewById(R.id.clicksremain1);
 		  
 		  Button0 = (Button) findViewById(R.id.button0);
 		  Button1 = (Button) findViewById(R.id.button1);
 		  Button2 = (Button) findViewById(R.id.button2);
 		  Button3 = (Button) findViewById(R.id.button3);
 		  Button4 = (Button) findViewById(R.id.button4);
 		  Button5 = (Button) findViewById(R.id.button5);
 		  Button6 = (Button) findViewById(R.id.button6);
 		  ButtonWide = (Button) findViewById(R.id.buttonWide);
 		  ButtonNB = (Button) findViewById(R.id.buttonNB);
 		  ButtonWicket = (Button) findViewById(R.id.buttonWicket);
 		  ButtonByes = (Button) findViewById(R.id.buttonByes);
 		  ButtonClear = (Button) findViewById(R.id.buttonClear);
 		  ButtonDelete =(Button) findViewById(R.id.buttonDelete);
 		  ButtonStrike = (Button) findViewById(R.id.buttonStrike);
 		  ButtonCard = (Button) findViewById(R.id.buttonCard);
 		  ButtonPlayer = (Button) findViewById(R.id.playerButton);
 		  Statistics = (Button) findViewById(R.id.statButton);
 		 
 		  Button0.setOnClickListener(this);
 		  Button1.setOnClickListener(this);
 		  Button2.setOnClickListener(this);
 		  Button3.setOnClickListener(this);
 		  Button4.setOnClickListener(this);
 		  Button5.setOnClickListener(this);
 		  Button6.setOnClickListener(this);
 		  ButtonWide.setOnClickListener(this);
 		  ButtonNB.setOnClickListener(this);
 		  ButtonWicket.setOnClickListener(this);
 		  ButtonByes.setOnClickListener(this);	  			
 		  ButtonClear.setOnClickListener(this);
 		  ButtonDelete.setOnClickListener(this);
 		  ButtonStrike.setOnClickListener(this);
 		  ButtonCard.setOnClickListener(this);
 		  ButtonPlayer.setOnClickListener(this);
 		  Statistics.setOnClickListener(this);
 		  
 		  MaxOversDisp.setOnClickListener(this);
 		  Batsman1Disp.setOnClickListener(this);
 		  Batsman2Disp.setOnClickListener(this);
 		  TargetDisp.setOnClickListener(this);
 		  ReqRunRateDisp.setOnClickListener(this);
 		  BowlerInfoDisp.setOnClickListener(this);
 		 
 		  
 		  // Must exist before UpdateServer checks its size.
 		  tasks = new ArrayList<UpdateServerTask>();
 		  	  
 		 mInterstitialAd = new InterstitialAd(this);
         mInterstitialAd.setAdListener(CuIstAdListener);
         mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");     
         requestNewInterstitial();
 		 
         mAdView = (AdView) this.findViewById(R.id.adView);
		 adRequest = new AdRequest.Builder().build();
		 mAdView.setAdListener(CuBnrAdListener);
		 mAdView.loadAd(adRequest);		 
		 
		 // Match name, max overs and posting budget carry over from the last session through
		 // MiscDataBase.
		 mDb = new MiscDataBase(this);
		 mDb.open();
		 GameName = mDb.getName();		 
		 MaxOvers = mDb.getMaxOvers();		 
		 ChargeVariable = mDb.getServerAccessTime();
		 mDb.close();
		 
		 backpressed = false;
		 // The innings is still empty here, so the Target copy holds zeros and Target becomes "1".
		 initializeVariables();
		 Batsman1Name = PlayerNames[currPlaying[0]];
		 Batsman1Disp.setText ("*"+Batsman1Name + " : "+Integer.toString(batsman[0][0]) + "("+ Integer.toString(batsman[1][0])+") 4x"+Integer.toString(batsman[2][0])+ " 6x"+Integer.toString(batsman[3][0])+ "   S/R "+String.format("%.2f",StrikeRate [0]));
		 Batsman2Name = PlayerNames[currPlaying[1]];
		 Batsman2Disp.setText("*"+Batsman2Name + " : "+Integer.toString(batsman[0][1]) + "("+ Integer.toString(batsman[1][1])+") 4x"+Integer.toString(batsman[2][1])+ " 6x"+Integer.toString(batsman[3][1])+ "   S/R "+String.format("%.2f",StrikeRate [0]));
		 UpdateInfoOnClear();
		 
		 UpdateInfo(-1,-1);
	}
	// Request a New Interstitial
	private void requestNewInterstitial() {
        // Builds a request with a test device id and starts loading the next interstitial;
        // CuIstAdListener calls this again after each one is closed.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
        mInterstitialAd.loadAd(adRequest); 		
	}
	
	// Show the Interstitial Ad if one is loaded
	private void ShowInterstitial() {
		if (mInterstitialAd.isLoaded()) {
             mInterstitialAd.show();
        }			
	}
 
	/**
	 * Starts a new innings. It first copies the current innings into the Target fields, so it must
	 * run before any reset: with 145 runs, Target becomes "146" and TargetRuns 145. Totals, logs
	 * and crease slots then reset to players 0 and 1, the batting side's figures and out flags are
	 * cleared, names return to generated defaults, and getPlayers overwrites them from the team
	 * lists.
	 */
	private void initializeVariables(){
 		Target = Integer.toString(Runs + 1);
 		TargetRuns = Runs;TargetOvers = Overs;TargetBalls = Balls;Targetextras = extras;TargetWickets = Wickets;
 		TcurrPlaying[0] = currPlaying[0];TcurrPlaying[1] = currPlaying[1];
 		TargetODString = OverDetailsString;
 		
 		Runs = 0;
 		Balls = 0;
 		Overs = 0;
 		extras = 0;
 		prevBall = 0;
 		strike = 0;
 		Wickets = 0;
 		OverDetailsString="Over Details: ";
 		currPtr = 0;  		
 		currPlaying[0] = 0;
 		currPlaying[1] = 1;
 		currBowler = 10;
 		short count;
 		for (count = 0;count <11;count++){
 			
 			// Batting figures come from PrevTeamPlaying's row, so PrevTeamPlaying must name the
 			// finished innings' team when this runs.
 			Targetplayers[0][count] = players[PrevTeamPlaying][0][count];
 			Targetplayers[1][count] = players[PrevTeamPlaying][1][count];
 			Targetplayers[2][count] = players[PrevTeamPlaying][2][count];
 			Targetplayers[3][count] = players[PrevTeamPlaying][3][count];
 			TargetNames[count] = PlayerNames[count];
 			Targetout[count] = out[PrevTeamPlaying][count];
 			Targetplayed[count] = played[count];
 			
 			// Generated names: with TeamPlaying 0 and count 2, batsmen get "Player T1 P3" and
 			// bowlers "Player T2 P3".
 			PlayerNames[count] = "Player T"+ Integer.toString(TeamPlaying + 1) +" P"+Integer.toString(count + 1);
 			Bowlers[count] = "Player T"+ Integer.toString((TeamPlaying ^ 1) + 1) +" P"+Integer.toString(count + 1);
 			players[TeamPlaying][0][count] = 0;
 			players[TeamPlaying][1][count] = 0;
 			players[TeamPlaying][2][count] = 0;
 			players[TeamPlaying][3][count] = 0;
 			out[TeamPlaying][count] = 0;
 			played[count] = 0;
 		}
 		
 		for (count = 0 ;count<10 ;count ++){
 			FallOfWicket[TeamPlaying][0][count] = 0;
 			FallOfWicket[TeamPlaying][1][count] = 0;
 			FallOfWicket[TeamPlaying][2][count] = 0;
 		}
 			 			
 		for (count = 0;count<4;count++){
 			batsman[count][0] = 0;
 			batsman[count][1] = 0;
 		}
 		
 		getPlayers();
 	} 		
 
	/**
	 * Lists all eleven names, puts the chosen one in slot 0 as striker, then moves on to
	 * UpdateSecondPlayer.
	 */
	private void UpdateFirstPlayer() {
		 int count1 = 0;
		 ArrayList<String> playerNames = new ArrayList<String>();
		 for (int count = 0 ; count < 11 ; count++){
			 	playerNames.add(PlayerNames[count]);
			 	listedPlayer[count1] = count;
				count1=count1+1;
			}				 	 
			 
		 	dialog = new Dialog(PlayGame.this);
	 		dialog.setContentView(R.layout.listplayers_dialog);
	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Select Strike Batsman</b></font>"));
	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
	 		dialog.setCanceledOnTouchOutside(false);
	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	 		lp.copyFrom(dialog.getWindow().getAttributes());
	 		dialog.show();
	 		dialog.getWindow().setAttributes(lp);
	 		ListView listvw = (ListView) dialog.findViewById(R.id.playerlist);
	 		ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(this,R.layout.list,playerNames);
			listvw.setAdapter(newAdapter);
			listvw.setOnItemClickListener(new OnItemClickListener() {
					 @Override
		            public void onItemClick(AdapterView<?> parent, View view,
		            		final int which, long id) {
		                	dialog.dismiss();
		                	currPlaying[0] = listedPlayer[which];
		    				Batsman1Name = PlayerNames[listedPlayer[which]];
		    				Batsman1Disp.setText("*"+Batsman1Name + " : "+Integer.toString(batsman[0][0]) + "("+ Integer.toString(batsman[1][0])+") 4x"+Integer.toString(batsman[2][0])+ " 6x"+Integer.toString(batsman[3][0])+ "   S/R "+String.format("%.2f",StrikeRate [0]));
		    				UpdateSecondPlayer();
		            }
			  });		
	}
				
	/**
	 * Lists everyone except the striker. The choice fills slot 1, redraws the scoreboard and moves
	 * on to SelectBowler, which completes the start-of-innings sequence.
	 */
	private void UpdateSecondPlayer() {
		int count1 = 0;
		ArrayList<String> playerNames = new ArrayList<String>();
		for (int count = 0 ; count < 11 ; count++){
			if (count != currPlaying[0]){
			 	playerNames.add(PlayerNames[count]);
			 	listedPlayer[count1] = count;
				count1=count1+1;
			}
		}				 	 
		 
	 	dialog = new Dialog(PlayGame.this);
 		dialog.setContentView(R.layout.listplayers_dialog);
 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Select Non Strike Batsman</b></font>"));
 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
 		dialog.setCanceledOnTouchOutside(false);
 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
 		lp.copyFrom(dialog.getWindow().getAttributes());
 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
 		dialog.show();
 		dialog.getWindow().setAttributes(lp);
 		ListView listvw = (ListView) dialog.findViewById(R.id.playerlist);
 		ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(this,R.layout.list,playerNames);
		listvw.setAdapter(newAdapter);
		listvw.setOnItemClickListener(new OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	            		final int which, long id) {
	                	dialog.dismiss();
	                	currPlaying[1] = listedPlayer[which];
	    				Batsman2Name = PlayerNames[currPlaying[1]];
	    				Batsman2Disp.setText(Batsman2Name + " : "+Integer.toString(batsman[0][1]) + "("+ Integer.toString(batsman[1][1])+") 4x"+Integer.toString(batsman[2][1])+ " 6x"+Integer.toString(batsman[3][1])+ "   S/R "+String.format("%.2f",StrikeRate [1]));
	    				UpdateInfoOnClear();
	    				UpdateInfo(-1,-1);
	    	    		SelectBowler();
	            }
	          });	
	}
	
	/**
	 * Lists every fielding player except the current bowler, so the list shown at an over end
	 * leaves out whoever bowled it. On a choice, prevBowler keeps the old bowler for the delete
	 * dialog and the bowler line is redrawn. Both team branches build the same list.
	 */
	private void SelectBowler() {
		int count1 = 0;
		
		ArrayList<String> playerNames = new ArrayList<String>();
		int count;
		 
		if (TeamPlaying == 0){
			for (count = 0 ; count < 11 ; count++){
				if (count != currBowler){					
					playerNames.add(Bowlers[count]);
					listedPlayer[count1] = count;
					count1=count1+1;
				}
			}
		}
		if (TeamPlaying == 1){
			for (count = 0 ; count < 11 ; count++){
				if (count != currBowler){
					playerNames.add(Bowlers[count]);
					listedPlayer[count1] = count;
					count1=count1+1;
				}
			}
		}
		
	 	dialog = new Dialog(PlayGame.this);
	 		dialog.setContentView(R.layout.listplayers_dialog);
	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Select Bowler</b></font>"));
	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
	 		dialog.setCanceledOnTouchOutside(false);
	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	 		lp.copyFrom(dialog.getWindow().getAttributes());
	 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	 		dialog.show();
	 		dialog.getWindow().setAttributes(lp);
	 		ListView listvw = (ListView) dialog.findViewById(R.id.playerlist);
	 		ArrayAdapter<String> newAdapter = new ArrayAdapter<String>(this,R.layout.list,playerNames);
			listvw.setAdapter(newAdapter);
			listvw.setOnItemClickListener(new OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	            		final int which, long id) {
	                	dialog.dismiss();
	                	prevBowler = currBowler;
	                	currBowler = listedPlayer[which];
	                	UpdateBowlerDisplay();
	            }
	          });	
	}
	
	/**
	 * Economy is 6 * runs / balls: 14 runs from 9 balls shows overs as 1.3 and E/R 9.33. With no
	 * balls yet, economy stays 0 rather than dividing by zero.
	 */
	private void UpdateBowlerDisplay() {
		float economy = 0;		
		if (BowlersInfo[TeamPlaying^1][2][currBowler]>0)
		economy = 6.0f * BowlersInfo[TeamPlaying^1][1][currBowler]/(BowlersInfo[TeamPlaying^1][2][currBowler]);
	   	BowlerInfoDisp.setText(Bowlers[currBowler]+" : "+BowlersInfo[TeamPlaying^1]
	   										[0][currBowler]+"/"+BowlersInfo[TeamPlaying^1][1][currBowler]+"   "
	   										+BowlersInfo[TeamPlaying^1][2][currBowler]/6+"."+
	   										BowlersInfo[TeamPlaying^1][2][currBowler]%6+"   E/R "
	   										+String.format("%.2f",economy));  
		
	}
	
	/**
	 * Swaps strike and redraws both lines with the star on the new striker, using the strike rates
	 * UpdateInfo last computed.
	 */
	private void ChangeStrike() {
		char b1,b2;
		strike=(short) (strike^ 1);
		if (strike == 0){
			b1 = '*';
			b2 = ' ';			
		}
		else{
			b1 = ' ';
			b2 = '*';
		}
		
		Batsman1Disp.setText(b1+Batsman1Name + " : "+Integer.toString(batsman[0][0]) + "("+ Integer.toString(batsman[1][0])
				+") 4x"+ Integer.toString(batsman[2][0])+ " 6x"+ Integer.toString(batsman[3][0])+ "   S/R "+ 
				String.format("%.2f",StrikeRate [0]));
		Batsman2Disp.setText(b2+Batsman2Name + " : "+Integer.toString(batsman[0][1]) + "("+ Integer.toString(batsman[1][1])+") 4x"+Integer.toString(batsman[2][1])
				+ " 6x"+ Integer.toString(batsman[3][1])+ "   S/R "+ 
				String.format("%.2f",StrikeRate [1]));
	}
	
	/**
	 * A plain alert with one OK button. It uses dialog1, so an alert such as the over-limit
	 * message can open while the bowler list held in dialog is still showing.
	 */
	private void msbox(String Title,String Message){
		
	 	dialog1 = new Dialog(PlayGame.this);
		dialog1.setContentView(R.layout.alert_dialog);
		dialog1.setTitle(Html.fromHtml("<font color='#000000'><b>"+Title+"</b></font>"));
		dialog1.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog1.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog1.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog1.show();
		dialog1.getWindow().setAttributes(lp);
		
	    Button OkButton = (Button) dialog1.findViewById(R.id.btnalok);
	    TextView tv = (TextView) dialog1.findViewById(R.id.alertmessege);
		tv.setText(Message);
		
		 OkButton.setOnClickListener(new OnClickListener() {
	    	 		public void onClick(View v){	    	 				    	 				
			    	 	dialog1.dismiss();
	    	 		}
	    	});
	}
	
	/**
	 * After confirmation, undoes the last logged ball by decoding its overInfo entry, one below
	 * currPtr.
	 */
	private void ShowAlertOnDelete() {
		status = false;
		dialog = new Dialog(PlayGame.this);
 		dialog.setContentView(R.layout.revalert_dialog);
 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Cricket Umpire</b></font>"));
 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
 		dialog.setCanceledOnTouchOutside(false);
 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
 		lp.copyFrom(dialog.getWindow().getAttributes());
 		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
 		dialog.show();
 		dialog.getWindow().setAttributes(lp);
 		
	    Button YesButton = (Button) dialog.findViewById(R.id.btnryes);
	    Button NoButton = (Button) dialog.findViewById(R.id.btnrno);
	    TextView tv = (TextView) dialog.findViewById(R.id.revalertmessege);
 			tv.setText("Do you want to delete the previous ball? Score Card may get corrupted.");
 			 YesButton.setOnClickListener(new OnClickListener() {
    	 		    	 	public void onClick(View v) {
	    	 		    		dialog.dismiss();   	
	    	 		    		// Overs and Balls are never negative, so this is zero only at 0.0,
	    	 		    		// where there is nothing to undo.
	    	 		    		if ((Overs|Balls) ==0){
	    	 		    			// 0 OVERS   				    	 			
	    	 		    		}
	    	 		    		else{
		    	 					// the latest fall of wicket is stored at index Wickets
		    	 					boolean WicketBall = false;
		    	 					// The last ball was a wicket when the latest fall of wicket
		    	 					// sits exactly at the current position. The player stored in
		    	 					// WicketArray then returns to the slot on strike with their
		    	 					// saved figures.
		    	 					if ((Wickets > 0) && (FallOfWicket
		    							[TeamPlaying][1][Wickets] == Overs) 
		    							&& (FallOfWicket[TeamPlaying][2][Wickets] == Balls)){
		    	 						if ((Balls | Overs) !=0){
			    	 						Wickets = Wickets -1;
			    	 						WicketBall = true;
				    	 					BowlersInfo[TeamPlaying^1][0][currBowler] = BowlersInfo[TeamPlaying^1][0][currBowler] - 1;
				    	 				if (strike == 0){				    	 					
					    	 				out[TeamPlaying][currPlaying[0]] = 0;
					    	 				currPlaying[0] = WicketArray[Wickets]; 
					    	 				Batsman1Name = PlayerNames[currPlaying[0]];				    	 				
					    	 				batsman[0][0] = players[TeamPlaying][0][currPlaying[0]];
					    	 				batsman[1][0] = players[TeamPlaying][1][currPlaying[0]];
					    	 				batsman[2][0] = players[TeamPlaying][2][currPlaying[0]];
					    	 				batsman[3][0] = players[TeamPlaying][3][currPlaying[0]];				    	 					
				    	 				}
				    	 				else{
					    	 				out[TeamPlaying][currPlaying[1]] = 0;
					    	 				currPlaying[1] = WicketArray[Wickets];
					    	 				Batsman2Name = PlayerNames[currPlaying[1]];
					    	 				batsman[0][1] = players[TeamPlaying][0][currPlaying[1]];
					    	 				batsman[1][1] = players[TeamPlaying][1][currPlaying[1]];
					    	 				batsman[2][1] = players[TeamPlaying][2][currPlaying[1]];
					    	 				batsman[3][1] = players[TeamPlaying][3][currPlaying[1]];
				    	 				}
		    	 					}
		    	 					}
		    	 					
		    	 					// UpdateInfo advances currPtr after writing, so the last entry
		    	 					// sits one below it.
		    	 					currPtr = currPtr - 1;
					    	 			if (currPtr < 0){
							    	 		currPtr = 0;
					    	 			}					
		    	 					
				    	 				// Values below 10 are balls scored off the bat, counted
				    	 				// wickets included.
				    	 				if (overInfo[TeamPlaying][currPtr] < 10){
						    	 				Balls = Balls-1;
						    	 				// Going back past ball 0 returns to ball 5 of the
						    	 				// previous over, undoes the over-end strike flip and
						    	 				// puts prevBowler back as bowler.
						    	 				if (-1 == Balls){
						    	 					Balls = 5;
						    	 					Overs = Overs-1;
						    	 					strike = (short) (strike ^ 1);
						    	 					currBowler = prevBowler;
						    	 				}
						    	 				
						    	 				RunsGot = overInfo[TeamPlaying][currPtr];
						    	 				// a wicket ball's runs do not change strike
						    	 				if (!WicketBall && 1 == RunsGot%2){
						    	 					strike = (short) (strike ^ 1);
						    	 				}
						    	 				// Runs come off the batsman now on strike, who after
						    	 				// both flips is the one who faced the ball. Example:
						    	 				// 3 runs logged at 2.4 moves back to 2.3, flips
						    	 				// strike back, and takes 3 from Runs, from that
						    	 				// batsman and from the bowler.
						    	 				Runs = Runs - RunsGot;
						    	 				batsman[0][strike] = batsman[0][strike] - RunsGot; //runs scored
						    	 				batsman[1][strike] = batsman[1][strike] - 1; // balls faced
				    	 						
				    	 						BowlersInfo[TeamPlaying^1][1][currBowler] = BowlersInfo[TeamPlaying^1][1][currBowler] - RunsGot; 
				    	 						//Runs conceded
				    	 					BowlersInfo[TeamPlaying^1][2][currBowler] =	BowlersInfo[TeamPlaying^1][2][currBowler] - 1;
				    	 					//Balls bowled
		    	 							if (RunsGot == 4){
				    	 							batsman[2][strike] = batsman[2][strike] - 1;
					    	 				}
						    	 				
				    	 						if (RunsGot == 6){
				    	 								batsman[3][strike] = batsman[3][strike] - 1;
					    	 					}				
				    	 				}	
				    	 				
				    	 				else{
				    	 					// 30 and above are byes: the ball and the runs come
				    	 					// off, and the runs also come off extras, but not off
				    	 					// the batsman's runs.
				    	 					if (overInfo[TeamPlaying] [currPtr]>=30) {																				
				    	 							RunsGot = overInfo[TeamPlaying][currPtr]-30;
				    	 							Runs = Runs - RunsGot;
				    	 							Balls = Balls-1;
				    	 							if (-1 == Balls){
				    	 								Balls = 5;
				    	 								Overs = Overs-1;
				    	 								strike = (short) (strike ^ 1);
				    	 								currBowler = prevBowler;
				    	 							}
				    	 							if (1 == RunsGot%2){
				    	 								strike = (short) (strike ^ 1);
				    	 							}
				    	 								BowlersInfo[TeamPlaying^1][1][currBowler] = BowlersInfo
				    	 								[TeamPlaying^1][1][currBowler] - RunsGot; //Runs conceded
				    	 								BowlersInfo[TeamPlaying^1][2][currBowler] =	BowlersInfo
				    	 								[TeamPlaying^1][2][currBowler] - 1; //Balls bowled
				    	 							extras = extras - RunsGot;
				    	 							batsman[1][strike] = batsman[1][strike] - 1; // balls faced
				    	 							msbox("Info", "Check for strike batsman");
				    	 					}
						    	 				
				    	 					else{
				    	 							// 20 to 29 are wides: only the runs come off, since
				    	 							// no ball was counted.
				    	 							if (overInfo[TeamPlaying][currPtr]>=20){
				    	 								RunsGot = overInfo[TeamPlaying][currPtr]-20;
		    	 										Runs = Runs - RunsGot;
								    	 				BowlersInfo[TeamPlaying^1][1][currBowler] = BowlersInfo[TeamPlaying^1][1][currBowler] - RunsGot; //Runs conceded
								    	 				extras = extras - RunsGot;
										    	 		msbox("Info", "Check for strike batsman");			
										    	}
		    	 											
				    	 							else{
		    	 										// 10 to 19 are no balls and uncounted wickets: only
		    	 										// the runs come off, and for odd runs the strike
		    	 										// flip is undone unless it was a wicket.
		    	 										RunsGot = overInfo[TeamPlaying][currPtr]-10;
		    	 										Runs = Runs - RunsGot;
												    	BowlersInfo[TeamPlaying^1][1][currBowler] = BowlersInfo[TeamPlaying^1][1][currBowler] - RunsGot; //Runs conceded
												    	extras = extras - RunsGot;
												    	if (!WicketBall && 1 == RunsGot%2){
												    		strike = (short) (strike ^ 1);
												    	}
												    	msbox("Info", "Check for strike batsman");
			    	 								}				    	 				
											}				    	 				
				    	 				}				    	 			
				    	 			
				    	 				// currPtr drops again because UpdateInfo adds one back,
				    	 				// and with inVal -1 nothing is written. The net effect
				    	 				// leaves currPtr on the removed entry for the next ball to
				    	 				// overwrite: from 5 it reads entry 4, drops to 3, and
				    	 				// UpdateInfo returns it to 4.
				    	 				OtherString = "del";
					    	 			currPtr = currPtr-1;						    	 			
					    	 			if (currPtr < 0){
					    	 				currPtr = 0;
					    	 			}
						    	 		// inVal1 of 0 appends " del" and the removed runs to the
						    	 		// over details.
						    	 		UpdateInfo(-1,0);
						    	 		UpdateBowlerDisplay();
		    	 					}				    	 			
	    	 		    	 	}
    	 		    	}); 		    
 			 NoButton.setOnClickListener(new OnClickListener() {
	        	  public void onClick(View v) {
	        		  dialog.dismiss();
	        		  backpressedflag = false;
	        	  }
 			 });
	}
	
	/**
	 * Zeroes the bowling figures of both teams; used when a new match starts.
	 */
	private void ClearBowlerScores(){
		int cnt;
		for (cnt = 0 ;cnt<11;cnt++){
			BowlersInfo[0][0][cnt] = 0;
			BowlersInfo[0][1][cnt] = 0;
			BowlersInfo[0][2][cnt] = 0;
			BowlersInfo[1][0][cnt] = 0;
			BowlersInfo[1][1][cnt] = 0;
			BowlersInfo[1][2][cnt] = 0;
		}
	}
		
	/**
	 * Offers a new match, a second innings or cancel.
	 */
	private void ShowAlertOnClear() {
		status = false;
			dialog = new Dialog(PlayGame.this);
	 		dialog.setContentView(R.layout.new_innings);
	 		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Innings type</b></font>"));
	 		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
	 		dialog.setCanceledOnTouchOutside(false);
	 		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	 		lp.copyFrom(dialog.getWindow().getAttributes());
	 		lp.width = WindowManager.LayoutParams.FILL_PARENT;
	 		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	 		dialog.show();
	 		dialog.getWindow().setAttributes(lp);
	 		
	 		Button NewGameButton = (Button) dialog.findViewById(R.id.btnnew);
	 		Button CancelButton = (Button) dialog.findViewById(R.id.btncancel);
	 		Button SecInnButton = (Button) dialog.findViewById(R.id.btnsecinn);
		    	 			 NewGameButton.setOnClickListener(new OnClickListener() {
		    	 		    	 	public void onClick(View v) {
		    		    	 		  dialog.dismiss();   
		    		    	 		  PlayFirstInn();
		    	 		    	 	}
		    	 		    });
		    		            
		      	 CancelButton.setOnClickListener(new OnClickListener() {
		    	  	   public void onClick(View v) {
		    	 			dialog.dismiss();
		    	  	   }
		    	  	});	
		      	 
		      	 SecInnButton.setOnClickListener(new OnClickListener() {
		     	  	   public void onClick(View v) {
		     	 			dialog.dismiss();
		     	 			PlaySecInn();
		     	  	   }
		     	  	});	 				 		
	}
	
	/**
	 * Saves the innings, then reopens the toss dialog. The dialog does not block, so
	 * ClearBowlerScores runs before the user picks a team.
	 */
	private void PlayFirstInn(){
		if (!(Runs == 0 && Wickets ==0)){
			SaveBattingInfo();
			SaveBowlingInfo();
		}
		AskDialog = true;
	 	PrevTeamPlaying = TeamPlaying;
		RRreq = false;
		WhoIsPlaying();
		ClearBowlerScores();
	}
	
	/**
	 * Saves the innings and swaps the batting side, setting PrevTeamPlaying first so
	 * initializeVariables copies the finished innings. It then turns on chase mode and starts the
	 * player dialogs. Bowling figures are not cleared, so the first innings' bowling stays in
	 * BowlersInfo[TeamPlaying] for constructT1BowlSC and the target card.
	 */
	private void PlaySecInn(){		
		if (!(Runs == 0 && Wickets ==0)){
			SaveBattingInfo();
			SaveBowlingInfo();
		}
		if (TeamPlaying==0){
			TeamPlaying = 1;
			PrevTeamPlaying = 0;
		}
		else{
			TeamPlaying = 0;
			PrevTeamPlaying = 1;
		}
		initializeVariables();
		RRreq = true;
	 	UpdateFirstPlayer();
	}
	
	/**
	 * Redraws both batsman lines with the star on the striker, using the strike rates UpdateInfo
	 * last computed.
	 */
	private void UpdateNamesInfo() {
			char b1,b2;
			if (strike == 0){
				b1 = '*';
				b2 = ' ';			
			}
			else{
				b1 = ' ';
				b2 = '*';	
			}
			
			Batsman1Disp.setText(b1+Batsman1Name + " : "+Integer.toString(batsman[0][0]) + "("+ Integer.toString(batsman[1][0])+") 4x"+Integer.toString(batsman[2][0])
					+ " 6x"+Integer.toString(batsman[3][0])+ "   S/R "+String.format("%.2f",StrikeRate [0]));
			Batsman2Disp.setText(b2+Batsman2Name + " : "+Integer.toString(batsman[0][1]) + "("+ Integer.toString(batsman[1][1])+") 4x"+Integer.toString(batsman[2][1])
					+ " 6x"+Integer.toString(batsman[3][1])+ "   S/R "+String.format("%.2f",StrikeRate [1]));			
		}
 	
	/**
	 * Adds the batting side's figures from this innings to each player's record: one match, runs,
	 * balls faced, a raised highest score and dismissals. Position cnt in the key list is matched
	 * to player index cnt in players.
	 */
	private void SaveBattingInfo(){
		String ReadVal,UpdatedString;
		int TempVal,lSize,cnt;
		long lRow = 0;		
		PlayerDatabase pDb = new PlayerDatabase(PlayGame.this);
		pDb.open();
		if (TeamPlaying == 0){
			lSize = Team1Key.size();
		}
		else{
			lSize = Team2Key.size();
		}
		
		for (cnt = 0 ;cnt<lSize;cnt++){
			if ((TeamPlaying == 0) && ( Team1Key.get(cnt)!= null)){
				lRow = Long.parseLong(Team1Key.get(cnt));
			}
			else{
				if ((1 == TeamPlaying) && ( Team2Key.get(cnt)!= null)){
					lRow = Long.parseLong(Team2Key.get(cnt));
				}				
			}			
			/* The following block is for updating the number of matches */					
			
			ReadVal = pDb.getElement(lRow, 2);
			// Each column is read as text, increased through AddFormatString and written back.
			UpdatedString = AddFormatString(ReadVal, 1);
			//For Updating the Matches that the player has played.
			pDb.updateEntry(lRow, UpdatedString, 2);
			/* The following block is for updating the number of runs scored in the match */
			ReadVal = pDb.getElement(lRow, 3);
			UpdatedString = AddFormatString(ReadVal, players[TeamPlaying][0][cnt]);
			pDb.updateEntry(lRow, UpdatedString, 3);
			// PURPOSE: to update the total number of runs scored by the player.
								
			/* The following block updates the total number of valid balls the player has faced */
			ReadVal = pDb.getElement(lRow, 4);
			UpdatedString  = AddFormatString(ReadVal, players[TeamPlaying][1][cnt]);
			pDb.updateEntry(lRow, UpdatedString, 4);
			// PURPOSE: to update the total number of balls faced by the player.
			
			/* The following block is for updating the highest scores */
			ReadVal = pDb.getElement(lRow, 5);
			// The stored highest score rises by the difference only when it is beaten: stored 40
			// and scored 55 adds 15, while scored 30 adds 0.
			TempVal = 0;
			if (Integer.parseInt(ReadVal)<players[TeamPlaying][0][cnt]){
				TempVal = players[TeamPlaying][0][cnt] - Integer.parseInt(ReadVal);
			}
			UpdatedString = AddFormatString(ReadVal, TempVal);
			pDb.updateEntry(lRow, UpdatedString, 5);
			// PURPOSE: to update the highest score made by the player.
			
			ReadVal = pDb.getElement(lRow, 9);
			// out is 0 or 1, so this adds one dismissal when the player was out.
			UpdatedString = AddFormatString(ReadVal, out[TeamPlaying][cnt]);
			//For Updating the number of out of the player.							
			pDb.updateEntry(lRow, UpdatedString, 9);
		}
		pDb.close();
	}
	
	/**
	 * Adds the fielding side's runs conceded, balls and wickets to its players' records and keeps
	 * each player's best figures.
	 */
	private void SaveBowlingInfo(){
		int lSize,cnt;
		PlayerDatabase pDb = new PlayerDatabase(PlayGame.this);
		pDb.open();
		long lRow = 0;
		String ReadVal;
		String UpdatedString;
		if (TeamPlaying == 0){
			lSize = Team2Key.size();
		}
		else{
			lSize = Team1Key.size();
		}
	
		for (cnt = 0 ;cnt<lSize;cnt++){
			if ((TeamPlaying == 0) && ( Team2Key.get(cnt)!= null)){
				lRow = Long.parseLong(Team2Key.get(cnt));
			}
			else{
				if ((1 == TeamPlaying) && ( Team1Key.get(cnt)!= null)){
					lRow = Long.parseLong(Team1Key.get(cnt));
				}				
			}
			
			/* The following block is for updating the total number of runs given by the player during bowling */
			ReadVal = pDb.getElement(lRow, 6);
			UpdatedString = AddFormatString(ReadVal, BowlersInfo[TeamPlaying^1][1][cnt]);
			pDb.updateEntry(lRow, UpdatedString, 6);
			
			/* The following block updates the numbers of balls bowled by the player in his career */
			ReadVal = pDb.getElement(lRow, 7);
			UpdatedString  = AddFormatString(ReadVal, BowlersInfo[TeamPlaying^1][2][cnt]);
			pDb.updateEntry(lRow, UpdatedString, 7);
			
			/* The following block updates the total number of wickets taken by the player */
			ReadVal = pDb.getElement(lRow, 8);
			UpdatedString  = AddFormatString(ReadVal, BowlersInfo[TeamPlaying^1][0][cnt]);
			pDb.updateEntry(lRow, UpdatedString, 8);							
			
			/* The following block updates the field:  Bowling details (best figures stored as wickets*1000 + runs) */			
			int TempVal = Integer.parseInt(pDb.getElement(lRow, 10));
			// Best figures are packed as wickets*1000 + runs, so 3027 means 3 wickets for 27 runs.
			int TempWicket = TempVal/1000;
			int TempScore = TempVal-TempWicket*1000;
			// Empty stored figures are replaced outright.
			if (((TempWicket == 0)&&(TempScore == 0))){
					TempVal = BowlersInfo[TeamPlaying^1][0][cnt]*1000 + BowlersInfo[TeamPlaying^1][1][cnt];
			}
			else{
					// Otherwise the new figures win with more wickets, or with equal wickets and
					// fewer runs: stored 2025 gives way to 3040 but not to 2030.
					if (((TempWicket == BowlersInfo[TeamPlaying^1][0][cnt])&&(TempScore>BowlersInfo[TeamPlaying^1][1][cnt]))||(TempWicket<BowlersInfo[TeamPlaying^1][0][cnt])){
							TempVal = BowlersInfo[TeamPlaying^1][0][cnt]*1000 + BowlersInfo[TeamPlaying^1][1][cnt];
					}
			}
			// Adding to "0" only formats TempVal, so the column is overwritten.
			UpdatedString  = AddFormatString("0",TempVal);
			pDb.updateEntry(lRow, UpdatedString, 10);				        	
		}			
		pDb.close();		
	}
	
	/**
	 * Parses the stored text and adds val; non-numeric text throws NumberFormatException.
	 */
	private String AddFormatString(String in, int val) {
		return Integer.toString(Integer.parseInt(in) + val);
	}

 	/**
 	 * Central redraw after every action. inVal of -1 skips logging to overInfo, otherwise RunsGot
 	 * + inVal is stored at currPtr, and inVal1 of -1 skips the over-details entry. currPtr
 	 * advances on every call. The method also keeps players in step with the crease slots and
 	 * decides whether to post to the server.
 	 */
 	private void UpdateInfo(int inVal,int inVal1){
			RunsDisp.setText("Runs: " + Integer.toString(Runs) + "/"
			+ Integer.toString(Wickets));
			OversDisp.setText("Overs: " + Integer.toString(Overs) + "."
			+ Integer.toString(Balls));
			MaxOversDisp.setText("("+ Integer.toString(MaxOvers)+")");
			
			// Runs per legal ball times 6: 47 runs at 5.3 is 47/33*6 = 8.55. Before the first
			// legal ball the float result is not finite, which is why the display below falls back
			// to 0.00.
			RunRate = (float) Runs / (Overs * 6 + Balls) * 6;
			RRstring = String.format("%.2f", RunRate);
			if (RRreq){	
				// While the target is not passed, RequiredRuns = TargetRuns - Runs + 1. Chasing
				// 120 with 100 scored needs 21; at 15.2 of 20 overs, 28 balls remain, so the rate
				// is 4.50.
				if (TargetRuns >= Runs){
					RequiredRuns =  TargetRuns - Runs + 1;
					int ballsRem = (MaxOvers*6)-((Overs*6)+(Balls));
					float reqRR = 0;		
					if (ballsRem > 0){
						reqRR = (float)RequiredRuns/ballsRem*6;
					}
						
					reqRRStr = String.format("%.2f", reqRR);
					if (ballsRem > 0 && RequiredRuns>0){
						RRRstring = " need "+RequiredRuns+ " from "+ballsRem+" at "+reqRRStr;				
					}
					else if (ballsRem == 0 && RequiredRuns>1) {
							RRRstring = " Match Lost!!";
					}
						else if (ballsRem == 0 && RequiredRuns == 1){
									RRRstring = " Match Drawn!!";		
								}
						}
				else{
						// Runs above TargetRuns means the chase succeeded.
						RRRstring = " Match Won!!";
					}
				ReqRunRateDisp.setText(RRRstring);
			}
			if ((Overs|Balls) !=0){
				RunRateDisp.setText("Run Rate : "+ RRstring);
			}
			else{
				RunRateDisp.setText("Run Rate : 0.00");
			}

			// See FirstTime: the " |" separator goes in before the first entry of a new over.
			if (FirstTimeSet){
				FirstTimeSet = false;
				FirstTime = false;
				OverDetailsString = OverDetailsString + " |";
			}
				
			if (FirstTime){
				FirstTimeSet = true;
			}
			if (inVal!=-1){
				overInfo[TeamPlaying][currPtr] = RunsGot + inVal;
			}				
			currPtr = currPtr+1;
			
			// The log wraps after 400 entries and overwrites from index 0.
			if (currPtr == 400){
				currPtr = 0;
			}
			
			char b1, b2;
			if (strike == 0){
				b1 = '*';
				b2 = ' ';			
			}
			else{
				b1 = ' ';
				b2 = '*';
			}
			
			if (inVal1!=-1){
				OverDetailsString = OverDetailsString + " "+OtherString+RunsGot;
			}
			OverDetailsDisp.setText(OverDetailsString);	
			// Runs per 100 balls: 34 off 25 is 136.00, and 0 when no balls have been faced.
			if (batsman[1][0]!=0)
			StrikeRate[0] = ((float)batsman[0][0])/(batsman[1][0])*100;
			else
				StrikeRate[0] = 0f;
				
			if (batsman[1][1]!=0)
			StrikeRate[1] = ((float)batsman[0][1])/(batsman[1][1])*100;
			else
				StrikeRate[1] = 0f;
				
			Batsman1Disp.setText(b1+Batsman1Name + " : "+Integer.toString(batsman[0][0])
			+ "("+ Integer.toString(batsman[1][0])+") 4x"+Integer.toString(batsman[2][0])
			+ " 6x"+Integer.toString(batsman[3][0])+ "   S/R "+String.format("%.2f",StrikeRate [0]));
			Batsman2Disp.setText(b2+Batsman2Name + " : "+Integer.toString(batsman[0][1]) + "("
			+ Integer.toString(batsman[1][1])+") 4x"+Integer.toString(batsman[2][1])
			+ " 6x"+Integer.toString(batsman[3][1])+ "   S/R "+String.format("%.2f",StrikeRate [1]));
			
			// Copies the live slot figures back into players so score cards and the server payload
			// see them.
			players[TeamPlaying][0][currPlaying[0]] = batsman[0][0];
			players[TeamPlaying][1][currPlaying[0]] = batsman[1][0];
			players[TeamPlaying][2][currPlaying[0]] = batsman[2][0];
			players[TeamPlaying][3][currPlaying[0]] = batsman[3][0];
		
			players[TeamPlaying][0][currPlaying[1]] = batsman[0][1];
			players[TeamPlaying][1][currPlaying[1]] = batsman[1][1];
			players[TeamPlaying][2][currPlaying[1]] = batsman[2][1];
			players[TeamPlaying][3][currPlaying[1]] = batsman[3][1];		
			
			UpdateBowlerDisplay();	
			
			// Only an alert; scoring goes on until the user starts a new innings.
			if (Wickets >=10){
				msbox("All Out!!!","Next Innings.");
			}		
			
			ServerStatus.setImageResource(R.drawable.btnserverupdate);
			// Posts only with a network and a session id. Each pass spends 50 of the budget, even
			// when UpdateServer sends nothing because a post is still running. At zero the icon
			// turns to error and the counter blinks.
			if (isNetworkAvailable()){
				if (sessionIdObtained){
					if (ChargeVariable > 0){
						UpdateServer();
						ChargeVariable = ChargeVariable - 50;
					}
					else{
						ServerStatus.setImageResource(R.drawable.btnservererror);						
						BlinkUpdate();						
					}
				}
				else{
					// Without a session id, one request is started, and forUpdateFlag blocks more
					// until a reply or an error clears it.
					if (!forUpdateFlag){
						forUpdateFlag = true;
						UpdateSessionId();
					}
				}
			}
			else{
				// Network lost: the session is forgotten so a new one is requested when the
				// network returns.
				sessionIdObtained = false;
				forUpdateFlag = false;
			}
			
			UpdateServCount();			
	}
	
	/**
	 * Shows how many posts the budget allows, rounded half up: 200 shows 4, and 175 also shows 4
	 * (3.5 rounded).
	 */
	private void UpdateServCount() {		
		AdPercent.setText(String.format("%.0f", (float) ChargeVariable / 50));		
	}
	
	/**
	 * When MiscDataBase holds a key from an earlier exchange, asks the server for the session id
	 * tied to it; otherwise requests a new one by match name. Any exception while reading the
	 * database or starting the task is swallowed.
	 */
	private void UpdateSessionId() {
		if (isNetworkAvailable()){
			try{
				mDb.open();
				String key = mDb.getKey();
				String name = mDb.getName();
				mDb.close();
				if (!key.equals("")){	
					RequestPackage p = new RequestPackage();
			        String uri = SERVER_URL + "getsessionid.php";
			        p.setMethod("POST");
					p.setUri(uri);
					p.setParam("command", "getactualid");
					p.setParam("key", key);	
					p.setParam("name", name);
					GetActualId task = new GetActualId();
					task.execute(p);	
			
				}
				else{
			        fetchSessionId(); // simply send the game name and receive the session id
				}
			}catch(Exception e){
			}
		}
	}
	
	/**
	 * Asks for a session id by match name; GetSessId handles the reply.
	 */
	private void fetchSessionId() {
        RequestPackage p = new RequestPackage();
        String uri = SERVER_URL + "getsessionid.php";
        p.setMethod("POST");
		p.setUri(uri);
		p.setParam("command", "getsessionid");
		p.setParam("name", this.GameName);
		GetSessId task = new GetSessId();
		task.execute(p);		
	}

	/**
	 * Packs the whole score into form fields: totals as "145/6" and "18.2/20", the over details,
	 * the batting and bowling cards, and in a chase the target and the first innings' cards. Only
	 * one post runs at a time, so this call sends nothing while tasks is not empty.
	 */
	private void UpdateServer() { 
	        RequestPackage p = new RequestPackage();
	        String uri = SERVER_URL + "test.php";
	        p.setMethod("POST");
			p.setUri(uri);
			
			p.setParam("runs",Integer.toString(Runs)+"/"+Integer.toString(Wickets));
			p.setParam("overs", Integer.toString(Overs)+"."+Integer.toString(Balls)+"/"+Integer.toString(MaxOvers));
			
			if (RRreq){
				p.setParam("req", this.constructtargetscore());
				p.setParam("t2battingsc",this.constructT2BatSC());
				p.setParam("t1bowlingsc",this.constructT1BowlSC());
				p.setParam("todstr",TargetODString);	
			}
			else{
				p.setParam("req", "");
				p.setParam("t2battingsc", "");
				p.setParam("t1bowlingsc", "");
				p.setParam("todstr", "");
			}
			
			p.setParam("sessId", Integer.toString(SessionId));
			p.setParam("odstr", OverDetailsString);	
			p.setParam ("misc", constructmisc());
			p.setParam("t1battingsc",this.constructT1BatSC());
			p.setParam("t2bowlingsc",this.constructT2BowlSC());
			
			if (tasks.size() == 0){
				UpdateServerTask task = new UpdateServerTask();
				task.execute(p);
			}
	}
	
	// return IP address  
	public String getIpAdd() {		
		// Walks every network interface and keeps the last address seen, returned as
		// InetAddress.toString(), which starts with "/". No interfaces or any exception gives the
		// empty string.
		String ipAddress = "";
		try {
				InetAddress inetAddress = null;
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				    NetworkInterface intf = en.nextElement();
				    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
				        	inetAddress = enumIpAddr.nextElement();
				    }
				}
				ipAddress=inetAddress.toString();
		} 
		catch (Exception ex) {
		}
		return ipAddress;		
	}
	
	/* Function to check whether network is available or not */
	private boolean isNetworkAvailable() {
	    // True only when an active network exists and is connected.
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
     
    /**
     * Builds text such as "r:145,w:6,o:20,b:0,mo:20": first-innings runs, wickets, overs and
     * balls, then the current over limit.
     */
    String constructtargetscore(){
    	String misc ="";
    	misc = StringAdd(misc, "r", Integer.toString(TargetRuns))+",";
		misc = StringAdd(misc, "w", Integer.toString(TargetWickets))+",";
		misc = StringAdd(misc, "o", Integer.toString(TargetOvers))+",";
		misc = StringAdd(misc, "b", Integer.toString(TargetBalls))+",";
		misc = StringAdd(misc, "mo", Integer.toString(MaxOvers)); 
        return misc;    	
    }
        
    /**
     * Sends the exact text of both batsman lines and the bowler line as shown on screen, separated
     * by newlines.
     */
    String constructmisc(){
        String misc = "\n";
		misc = misc + Batsman1Disp.getText().toString() + "\n";
		misc = misc + Batsman2Disp.getText().toString() + "\n\n";
		misc = misc + BowlerInfoDisp.getText().toString();
    	return misc;    	
    }
    
    /**
     * Batting card of the current innings as comma-separated
     * "n<index>:<name>|<mark>|runs|balls|4s|6s" entries, followed by "e:<extras>". The mark is "*"
     * at the crease, "d" for played and not out, and a space for out. Players yet to bat appear by
     * name only, e.g. "n5:Player T1 P6,". Crease figures come from batsman and the rest from
     * players.
     */
    String constructT1BatSC(){
    	String misc = "";
    	short count;
		for (count = 0 ;count < 11;count++){			
			if (currPlaying[0] == count){
				misc = StringAdd(misc, "n"+count, Batsman1Name)+"|";
				misc = misc + "*|";
				misc = misc + Integer.toString(batsman[0][0]) + "|";
				misc = misc + Integer.toString(batsman[1][0]) + "|";
				misc = misc + Integer.toString(batsman[2][0]) + "|";
				misc = misc + Integer.toString(batsman[3][0]) + ",";
			}
			else{
				if (currPlaying[1] == count){
					misc = StringAdd(misc, "n"+count, Batsman2Name)+"|";
					misc = misc + "*|";
					misc = misc + Integer.toString(batsman[0][1]) + "|";
					misc = misc + Integer.toString(batsman[1][1]) + "|";
					misc = misc + Integer.toString(batsman[2][1]) + "|";
					misc = misc + Integer.toString(batsman[3][1]) + ",";
				}		
				else{
					if (played[count] == 1){
					
						misc = StringAdd(misc, "n"+count, PlayerNames[count])+"|";
						if (out[TeamPlaying][count] == 0 && played[count] == 1 ){
							misc = misc + "d|";
						}
						else{
							misc = misc + " |";
						}		
						misc = misc + Integer.toString(players[TeamPlaying][0][count]) + "|";
						misc = misc + Integer.toString(players[TeamPlaying][1][count]) + "|";
						misc = misc + Integer.toString(players[TeamPlaying][2][count]) + "|";
						misc = misc + Integer.toString(players[TeamPlaying][3][count]) + ",";
					}
					else{
						misc = StringAdd(misc, "n"+count, PlayerNames[count])+",";		
					}	
				}						
			}							
		}
		misc = StringAdd(misc, "e", Integer.toString(extras)); 
        return misc;
    }
    
    /**
     * Same format for the first innings, built from the Target copy; TcurrPlaying players are
     * marked "*" whether or not they had played.
     */
    String constructT2BatSC(){
    	String misc = "";
    	short count;
		for (count = 0 ;count < 11;count++){
			if ((Targetplayed[count] == 1) || TcurrPlaying[0] == count || TcurrPlaying[1] == count){
				misc = StringAdd(misc, "n"+count, TargetNames[count])+"|";
				
				if ((TcurrPlaying[0] == count || TcurrPlaying[1] == count)){
					misc = misc + "*|";
				}
				else{
					if (Targetout[count] == 0 && Targetplayed[count] == 1 ){
						misc = misc + "d|";
					}
					else{
						misc = misc + " |";
					}	
				}												
				
				misc = misc + Integer.toString(Targetplayers[0][count]) + "|";
				misc = misc + Integer.toString(Targetplayers[1][count]) + "|";			
				misc = misc + Integer.toString(Targetplayers[2][count]) + "|";
				misc = misc + Integer.toString(Targetplayers[3][count]) + ",";				
			}
			else{
				misc = StringAdd(misc, "n"+count, TargetNames[count])+",";		
			}								
		}
    	misc = StringAdd(misc, "e", Integer.toString(Targetextras)); 
        return misc;    	
    }
    
    /**
     * Bowling by the current fielding side: each bowler with any wicket, run or ball appears as
     * "n<index>:<name>|wickets|runs|balls,", followed by the current extras.
     */
    String constructT2BowlSC(){
    	String misc = "";
    	short count;
		for (count = 0 ;count < 11;count++){
			if (BowlersInfo[TeamPlaying^1][0][count] != 0 || BowlersInfo[TeamPlaying^1][1][count] != 0 || 
					BowlersInfo[TeamPlaying^1][2][count] != 0){
				misc = StringAdd(misc, "n"+count, Bowlers[count])+"|";
				misc = misc + Integer.toString(BowlersInfo[TeamPlaying^1][0][count]) + "|";
				misc = misc + Integer.toString(BowlersInfo[TeamPlaying^1][1][count]) + "|";
				misc = misc + Integer.toString(BowlersInfo[TeamPlaying^1][2][count]) + ",";
			}					
		}
    	misc = StringAdd(misc, "e", Integer.toString(extras)); 
        return misc;    	
    }
    
    /**
     * In a chase, the bowling the current batting side did in the first innings, named from
     * PlayerNames and closed with the first-innings extras.
     */
    String constructT1BowlSC(){
		String misc = "";
		short count;
		for (count = 0 ;count < 11;count++){
			if (BowlersInfo[TeamPlaying][0][count] != 0 || BowlersInfo[TeamPlaying][1][count] != 0 || BowlersInfo[TeamPlaying][2][count] != 0){
				misc = StringAdd(misc, "n"+count, PlayerNames[count])+"|";
				misc = misc + Integer.toString(BowlersInfo[TeamPlaying][0][count]) + "|";
				misc = misc + Integer.toString(BowlersInfo[TeamPlaying][1][count]) + "|";
				misc = misc + Integer.toString(BowlersInfo[TeamPlaying][2][count]) + ",";
			}					
		}
    	misc = StringAdd(misc, "e", Integer.toString(Targetextras)); 
        return misc;    	
    }
    
    /**
     * Appends "key:value"; "e" and "4" give "e:4".
     */
    String StringAdd(String Toupdate, String Key, String Value ){
    	return Toupdate + Key + ":" + Value;
    }
    
	/**
	 * Resets the scoreboard texts for a fresh innings with slot 0 starred; the target line is
	 * shown only in a chase.
	 */
	private void UpdateInfoOnClear(){
		RunsDisp.setText("Runs: " + Integer.toString(Runs) + "/"
		+ Integer.toString(Wickets));
		OversDisp.setText("Overs: " + Integer.toString(Overs) + "."
		+ Integer.toString(Balls));
		MaxOversDisp.setText("("+ Integer.toString(MaxOvers)+")");
		
		RunRateDisp.setText("Run Rate : 0.00");
		OverDetailsDisp.setText("Over Details: ");
		RRRstring = " need "+RequiredRuns+ " from "+(TargetOvers*6)+" at "+reqRRStr;				
		
		if (RRreq){
			
			TargetDisp.setText("Target "+Target);
		}
		else{
			TargetDisp.setText("");
			ReqRunRateDisp.setText("");
		}
		
		Batsman1Disp.setText("*"+Batsman1Name + " : "+Integer.toString(batsman[0][0])
		+ "("+ Integer.toString(batsman[1][0])+") 4x"+Integer.toString(batsman[2][0])
		+ " 6x"+Integer.toString(batsman[3][0])+ "   S/R "+String.format("%.2f",StrikeRate [0]));
		Batsman2Disp.setText(Batsman2Name + " : "+Integer.toString(batsman[0][1]) + "("
		+ Integer.toString(batsman[1][1])+") 4x"+Integer.toString(batsman[2][1])
		+ " 6x"+Integer.toString(batsman[3][1])+ "   S/R "+String.format("%.2f",StrikeRate [1]));
	}		
					
	/**
	 * Counts one legal delivery. The sixth ball closes the over: strike flips, the budget is saved
	 * and the bowler list opens. Once Overs reaches MaxOvers, every further ball repeats the alert
	 * without blocking scoring. At 3.2 the score is stored at OverRuns index 20.
	 */
	private void IncrementBall() {
		Balls = Balls+1;
		
		if (6 == Balls) {
			Overs = Overs+1;
			Balls = 0;
			FirstTime = true;
			strike=(short) (strike ^ 1);
			mDb.open();
			mDb.updateServerAccessTime(ChargeVariable);
			mDb.close();
			SelectBowler();
		}
		
		if (Overs >= MaxOvers){
			msbox("Innings Complete", "Maximum Over limit reached !!\n");
		}
		
		int temp = Overs*6 + Balls;
		if (temp < 400){
			OverRuns[TeamPlaying][temp] = Runs;			
		}			
	} 
	
	/**
	 * Collects the runs completed, which batsman is out, and two checkboxes. The six radio buttons
	 * clear each other in code, and RunsGot stays at the 0 set in onClick if none is tapped.
	 */
	private void UpdateWicketInfo(){
		 dialog = new Dialog(PlayGame.this);
		 dialog.setContentView(R.layout.wicket_dialog);
		 dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Wicket details</b></font>"));
		 dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		 dialog.setCanceledOnTouchOutside(false);
		 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(dialog.getWindow().getAttributes());
		 lp.width = WindowManager.LayoutParams.FILL_PARENT;
		 dialog.show();
		 dialog.getWindow().setAttributes(lp);
		
		 final RadioButton rd0 = (RadioButton)dialog.findViewById(R.id.radio0);
		 final RadioButton rd1 = (RadioButton)dialog.findViewById(R.id.radio1);
		 final RadioButton rd2 = (RadioButton)dialog.findViewById(R.id.radio2);
		 final RadioButton rd3 = (RadioButton)dialog.findViewById(R.id.radio3);
		 final RadioButton rd4 = (RadioButton)dialog.findViewById(R.id.radio4);
		 final RadioButton rd5 = (RadioButton)dialog.findViewById(R.id.radio5);
		
		 final RadioButton rdBM1 = (RadioButton) dialog.findViewById(R.id.Batsman1);
		 final RadioButton rdBM2 = (RadioButton) dialog.findViewById(R.id.Batsman2);
		
		 ckbox = (CheckBox) dialog.findViewById(R.id.checkBoxWicket);
		
		 rd3.setChecked(false);
		
		 rd0.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd5.setChecked(false); 
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		RunsGot = 0;
		     	}
		 });
		 
		 rd1.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd5.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		RunsGot = 1; 	
		     	}
		 });
		
		 rd2.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd5.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		RunsGot = 2; 	
		     	}
		 });
		
		 rd3.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd5.setChecked(false);
		     		rd4.setChecked(false);
		     		RunsGot = 3; 	
		     	}
		 });
		
		 rd4.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd5.setChecked(false);
		     		RunsGot = 4; 	
		     	}
		 });
		 
		 rd5.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		RunsGot = 5; 	
		     	}
		 });
		
		 Button WickOKButton = (Button) dialog.findViewById(R.id.WicketOK);
		 Button WickCancelButton = (Button) dialog.findViewById(R.id.WicketCancel);
		
		 // The striker is preselected as the dismissed batsman.
		 rdBM1.setText(PlayerNames[currPlaying[0]]);rdBM2.setText(PlayerNames[currPlaying[1]]);
		 if (strike == 1){
		  		rdBM2.setChecked(true);
		 }
		 else{
			 	rdBM1.setChecked(true);
		 }
		 
		 WickOKButton.setOnClickListener(new OnClickListener() {
		   		public void onClick(View v){
		   			CheckBox IsRunOut = (CheckBox) dialog.findViewById(R.id.checkBoxrunout);
		   			CheckBoxStatus = IsRunOut.isChecked();
		   			dialog.dismiss();
		   			// strike is repointed to the dismissed slot, which UpdatePlayerOnWicket then
		   			// treats as the outgoing batsman; no wicket is recorded once 10 have fallen.
		   			strike = 1;
		   			if (rdBM1.isChecked()){
		   				strike = 0;
		   			}
		   			if (Wickets < 10)
		   			UpdatePlayerOnWicket();
		   		}
		  });
		    		            
		  WickCancelButton.setOnClickListener(new OnClickListener() {
		   	  	   public void onClick(View v) {
		   	 			dialog.dismiss();
		   	  	   }
		   	  	});	 			 
	}
	
	/**
	 * Wide: the runs go to the total, to extras and to the bowler, logged with offset 20. No ball
	 * is counted, and the batsmen's figures and strike stay as they are.
	 */
	private void UpdateWideInfo() {
		 dialog = new Dialog(PlayGame.this);
		 dialog.setContentView(R.layout.extras_dialog);
		 dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Runs conceded</b></font>"));
		 dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		 dialog.setCanceledOnTouchOutside(false);			
		 dialog.show();
		
		 final RadioButton rd0 = (RadioButton)dialog.findViewById(R.id.radio0);
		 final RadioButton rd1 = (RadioButton)dialog.findViewById(R.id.radio1);
		 final RadioButton rd2 = (RadioButton)dialog.findViewById(R.id.radio2);
		 final RadioButton rd3 = (RadioButton)dialog.findViewById(R.id.radio3);
		 final RadioButton rd4 = (RadioButton)dialog.findViewById(R.id.radio4);
		 final RadioButton rd5 = (RadioButton)dialog.findViewById(R.id.radio5);
		 final RadioButton rd6 = (RadioButton)dialog.findViewById(R.id.radio6);
		
		 rd3.setChecked(false);
		
		 rd0.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd5.setChecked(false); 
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 0;
		     	}
		 });
		 
		 rd1.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd5.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 1; 	
		     	}
		 });
		
		 rd2.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd5.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 2; 	
		     	}
		 });
		
		 rd3.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd5.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 3; 	
		     	}
		 });
		
		 rd4.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd5.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 4; 	
		     	}
		 });
		 
		 rd5.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 5; 	
		     	}
		 });
		 
		 rd6.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd5.setChecked(false);
		     		RunsGot = 6; 	
		     	}
		 });
		
		 Button ExtrasOKButton = (Button) dialog.findViewById(R.id.ExtrasOK);
		 Button ExtrasCancelButton = (Button) dialog.findViewById(R.id.ExtrasCancel);
		
		 ExtrasOKButton.setOnClickListener(new OnClickListener() {
		   		public void onClick(View v){
		   			dialog.dismiss();
		   			Runs = Runs + RunsGot;
		   			extras = extras + RunsGot;
		   			BowlersInfo[TeamPlaying^1][1][currBowler] =	BowlersInfo[TeamPlaying^1][1][currBowler] + RunsGot; //Runs conceded
		   			OtherString = "wd";
		   			UpdateInfo(20,0);
		   		}
		  });
		    		            
		  ExtrasCancelButton.setOnClickListener(new OnClickListener() {
		   	  	   public void onClick(View v) {
		   	 			dialog.dismiss();
		   	  	   }
		   	  	});	 			 
	}
	
	/**
	 * No ball: the runs go to the total, to extras and to the bowler, odd runs swap strike, and no
	 * ball is counted; logged with offset 10.
	 */
	private void UpdateNBInfo() {
		 
		 dialog = new Dialog(PlayGame.this);
		 dialog.setContentView(R.layout.extras_dialog);
		 dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Runs conceded</b></font>"));
		 dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
		
		 final RadioButton rd0 = (RadioButton)dialog.findViewById(R.id.radio0);
		 final RadioButton rd1 = (RadioButton)dialog.findViewById(R.id.radio1);
		 final RadioButton rd2 = (RadioButton)dialog.findViewById(R.id.radio2);
		 final RadioButton rd3 = (RadioButton)dialog.findViewById(R.id.radio3);
		 final RadioButton rd4 = (RadioButton)dialog.findViewById(R.id.radio4);
		 final RadioButton rd5 = (RadioButton)dialog.findViewById(R.id.radio5);
		 final RadioButton rd6 = (RadioButton)dialog.findViewById(R.id.radio6);
		
		 rd3.setChecked(false);
		
		 rd0.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd5.setChecked(false); 
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 0;
		     	}
		 });
		 
		 rd1.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd5.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 1; 	
		     	}
		 });
		
		 rd2.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd5.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 2; 	
		     	}
		 });
		
		 rd3.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd5.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 3; 	
		     	}
		 });
		
		 rd4.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd5.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 4; 	
		     	}
		 });
		 
		 rd5.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 5; 	
		     	}
		 });
		 
		 rd6.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd0.setChecked(false);
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd5.setChecked(false);
		     		RunsGot = 6; 	
		     	}
		 });

		 Button ExtrasOKButton = (Button) dialog.findViewById(R.id.ExtrasOK);
		 Button ExtrasCancelButton = (Button) dialog.findViewById(R.id.ExtrasCancel);
		
		 ExtrasOKButton.setOnClickListener(new OnClickListener() {
		   		public void onClick(View v){
		   			dialog.dismiss();
		   			Runs = Runs + RunsGot;
		   			if (1 == RunsGot%2){
		   				strike = (short) (strike ^ 1);
		   			}
		   			extras = extras + RunsGot;
		   			BowlersInfo[TeamPlaying^1][1][currBowler] =	BowlersInfo[TeamPlaying^1][1][currBowler] + RunsGot; //Runs conceded
		   			OtherString = "nb";
		   			UpdateInfo(10,0);
		   		}
		   		});
		    		            
		  ExtrasCancelButton.setOnClickListener(new OnClickListener() {
		   	  	   public void onClick(View v) {
		   	 			dialog.dismiss();
		   	  	   }
		   	  	});	 			 
	}

	/**
	 * Byes: a legal ball for the bowler and for the striker's balls faced, with runs going to the
	 * total, to extras and to the bowler but not to the batsman. Odd runs swap strike before
	 * IncrementBall, and the ball is logged with offset 30.
	 */
	private void UpdateByesInfo() {
		 
		 dialog = new Dialog(PlayGame.this);
		 dialog.setContentView(R.layout.extras_dialog);
		 dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Runs conceded</b></font>"));
		 dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		 dialog.setCanceledOnTouchOutside(false);
		 dialog.show();
		
		 final RadioButton rd0 = (RadioButton)dialog.findViewById(R.id.radio0);
		 final RadioButton rd1 = (RadioButton)dialog.findViewById(R.id.radio1);
		 final RadioButton rd2 = (RadioButton)dialog.findViewById(R.id.radio2);
		 final RadioButton rd3 = (RadioButton)dialog.findViewById(R.id.radio3);
		 final RadioButton rd4 = (RadioButton)dialog.findViewById(R.id.radio4);
		 final RadioButton rd5 = (RadioButton)dialog.findViewById(R.id.radio5);
		 final RadioButton rd6 = (RadioButton)dialog.findViewById(R.id.radio6);
		
		 rd3.setChecked(false);
	 
		 rd0.setOnClickListener(new OnClickListener(){
		     	public void onClick(View v){
		     		rd5.setChecked(false); 
		     		rd1.setChecked(false);
		     		rd2.setChecked(false);
		     		rd3.setChecked(false);
		     		rd4.setChecked(false);
		     		rd6.setChecked(false);
		     		RunsGot = 0;
		     	}
		 	});
		 
			 rd1.setOnClickListener(new OnClickListener(){
			     	public void onClick(View v){
			     		rd0.setChecked(false);
			     		rd5.setChecked(false);
			     		rd2.setChecked(false);
			     		rd3.setChecked(false);
			     		rd4.setChecked(false);
			     		rd6.setChecked(false);
			     		RunsGot = 1; 	
			     	}
			 });
		
			 rd2.setOnClickListener(new OnClickListener(){
			     	public void onClick(View v){
			     		rd0.setChecked(false);
			     		rd1.setChecked(false);
			     		rd5.setChecked(false);
			     		rd3.setChecked(false);
			     		rd4.setChecked(false);
			     		rd6.setChecked(false);
			     		RunsGot = 2; 	
			     	}
			 });
		
			 rd3.setOnClickListener(new OnClickListener(){
			     	public void onClick(View v){
			     		rd0.setChecked(false);
			     		rd1.setChecked(false);
			     		rd2.setChecked(false);
			     		rd5.setChecked(false);
			     		rd4.setChecked(false);
			     		rd6.setChecked(false);
			     		RunsGot = 3; 	
			     	}
			 });
		
			 rd4.setOnClickListener(new OnClickListener(){
			     	public void onClick(View v){
			     		rd0.setChecked(false);
			     		rd1.setChecked(false);
			     		rd2.setChecked(false);
			     		rd3.setChecked(false);
			     		rd5.setChecked(false);
			     		rd6.setChecked(false);
			     		RunsGot = 4; 	
			     	}
			 });
		 
			 rd5.setOnClickListener(new OnClickListener(){
			     	public void onClick(View v){
			     		rd0.setChecked(false);
			     		rd1.setChecked(false);
			     		rd2.setChecked(false);
			     		rd3.setChecked(false);
			     		rd4.setChecked(false);
			     		rd6.setChecked(false);
			     		RunsGot = 5; 	
			     	}
			 });
		 
			 rd6.setOnClickListener(new OnClickListener(){
			     	public void onClick(View v){
			     		rd0.setChecked(false);
			     		rd1.setChecked(false);
			     		rd2.setChecked(false);
			     		rd3.setChecked(false);
			     		rd4.setChecked(false);
			     		rd5.setChecked(false);
			     		RunsGot = 6; 	
			     	}
			 });

		 Button ExtrasOKButton = (Button) dialog.findViewById(R.id.ExtrasOK);
		 Button ExtrasCancelButton = (Button) dialog.findViewById(R.id.ExtrasCancel);
		
		 ExtrasOKButton.setOnClickListener(new OnClickListener() {
		   		public void onClick(View v){
		   			dialog.dismiss();
		   			Runs = Runs + RunsGot;
		   			extras = extras + RunsGot;
		   			BowlersInfo [TeamPlaying^1][1][currBowler] =	BowlersInfo[TeamPlaying^1][1][currBowler] + RunsGot; //Runs conceded
		   			BowlersInfo[TeamPlaying^1][2][currBowler] =BowlersInfo[TeamPlaying^1][2][currBowler] + 1; //Balls bowled
		   			batsman[1][strike] = batsman[1][strike] + 1;
		   			if (1 == RunsGot%2){
		   				strike = (short) (strike ^ 1);
		   			}
		   			IncrementBall();
		   			OtherString = "by";
		   			UpdateInfo(30,0);		   			
		   		}});
		    		            
		  ExtrasCancelButton.setOnClickListener(new OnClickListener() {
		   	  	   public void onClick(View v) {
		   	 			dialog.dismiss();
		   	  	   }
		   	  	});	 
	}
	
	/**
	 * First-innings card. With In true it shows the Target batting copy, starring TcurrPlaying;
	 * with false it lists the figures in BowlersInfo[TeamPlaying], the current batting side's
	 * first-innings bowling. Swap closes the dialog and reopens it with the other view.
	 */
	private void ShowTargetScoreCard(boolean In) {		
		dialog = new Dialog(PlayGame.this);
		dialog.setContentView(R.layout.card_dialog);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>1st Inn Score Card</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		
		Button CardOKButton = (Button) dialog.findViewById(R.id.CardOK);
		Button SwapButton = (Button) dialog.findViewById(R.id.toggle);
		TextView[] TVPlayer = new TextView[11];
		TextView[]TVPlayerInfo = new TextView[11];
		TextView CardRuns = (TextView) dialog.findViewById(R.id.SCRuns);
		TextView CardOvers = (TextView) dialog.findViewById(R.id.SCOvers);
		TVPlayer[0] = (TextView) dialog.findViewById(R.id.Player1);
		TVPlayer[1] = (TextView) dialog.findViewById(R.id.Player2);			
		TVPlayer[2] = (TextView) dialog.findViewById(R.id.Player3);
		TVPlayer[3] = (TextView) dialog.findViewById(R.id.Player4);
		TVPlayer[4] = (TextView) dialog.findViewById(R.id.Player5);
		TVPlayer[5] = (TextView) dialog.findViewById(R.id.Player6);
		TVPlayer[6] = (TextView) dialog.findViewById(R.id.Player7);
		TVPlayer[7] = (TextView) dialog.findViewById(R.id.Player8);
		TVPlayer[8] = (TextView) dialog.findViewById(R.id.Player9);
		TVPlayer[9] = (TextView) dialog.findViewById(R.id.Player10);
		TVPlayer[10] = (TextView) dialog.findViewById(R.id.Player11);
			
		TVPlayerInfo[0] = (TextView) dialog.findViewById(R.id.Player1Details);
		TVPlayerInfo[1] = (TextView) dialog.findViewById(R.id.Player2Details);			
		TVPlayerInfo[2] = (TextView) dialog.findViewById(R.id.Player3Details);
		TVPlayerInfo[3] = (TextView) dialog.findViewById(R.id.Player4Details);
		TVPlayerInfo[4] = (TextView) dialog.findViewById(R.id.Player5Details);
		TVPlayerInfo[5] = (TextView) dialog.findViewById(R.id.Player6Details);
		TVPlayerInfo[6] = (TextView) dialog.findViewById(R.id.Player7Details);
		TVPlayerInfo[7] = (TextView) dialog.findViewById(R.id.Player8Details);				
		TVPlayerInfo[8] = (TextView) dialog.findViewById(R.id.Player9Details);
		TVPlayerInfo[9] = (TextView) dialog.findViewById(R.id.Player10Details);			
		TVPlayerInfo[10] = (TextView) dialog.findViewById(R.id.Player11Details);
		
		TextView ExtrasInfo = (TextView) dialog.findViewById(R.id.ExtrasDetails); 
		
		if (In == true){
		
			for (short count = 0;count < 11;count++){
				TVPlayer[count].setText(TargetNames[count]);					
			}
			
			for (short count = 0 ;count < 11;count++){//display order must read the details from players array
				extraString = "";
				if (Targetout[count] == 0 && Targetplayed[count] == 1){
					extraString = "d ";
				}
				
				if (Targetplayed[count] == 1){
				TVPlayerInfo[count].setText(extraString+Integer.toString(Targetplayers[0][count]) + "("
						+ Integer.toString(Targetplayers[1][count]) + ") 4x"
						+ Integer.toString(Targetplayers[2][count])+ " 6x"
						+ Integer.toString(Targetplayers[3][count]));
				}
			}
			
			//HIGHLIGHTING THE CURRENTLY PLAYING 2 BATSMAN
			TVPlayerInfo[TcurrPlaying[0]].setText("*"+ Integer.toString(Targetplayers[0][TcurrPlaying[0]]) + "("
					+ Integer.toString(Targetplayers[1][TcurrPlaying[0]]) + ") 4x"
					+ Integer.toString(Targetplayers[2][TcurrPlaying[0]])+ " 6x"
					+ Integer.toString(Targetplayers[3][TcurrPlaying[0]]));
			TVPlayerInfo[TcurrPlaying[1]].setText("*"+Integer.toString(Targetplayers[0][TcurrPlaying[1]]) + "("
					+ Integer.toString(Targetplayers[1][TcurrPlaying[1]]) + ") 4x"
					+ Integer.toString(Targetplayers[2][TcurrPlaying[1]])+ " 6x"
					+ Integer.toString(Targetplayers[3][TcurrPlaying[1]]));
		}
				
		else{
			// Bowlers fill the first rows in index order, each row reading "wickets   runs   O.B
			// economy": 2 wickets, 18 runs and 14 balls give "2   18   2.2   7.71".
			int count1 = 0;
			for (short count = 0;count < 11;count++){
				if  (BowlersInfo[TeamPlaying][0][count] != 0 || BowlersInfo[TeamPlaying][1][count] != 0 || BowlersInfo[TeamPlaying][2][count] != 0){
				
					float economy = 0;
					if (BowlersInfo[TeamPlaying][2][count]>0)
					economy = 6.0f * BowlersInfo[TeamPlaying][1][count]/BowlersInfo[TeamPlaying][2][count];
					
										
					TVPlayer[count1].setText(PlayerNames[count]);					
									
					TVPlayerInfo[count1].setText(Integer.toString(BowlersInfo[TeamPlaying]
									[0][count])+"   "+
									Integer.toString(BowlersInfo[TeamPlaying][1][count])+"   "+
									Integer.toString(BowlersInfo[TeamPlaying][2][count]/6)+"."+
									Integer.toString(BowlersInfo[TeamPlaying][2][count]%6)+"   "+ 
									String.format("%.2f",economy));
					
					count1 = count1 + 1;
				}
			}
			
		}
		
		ExtrasInfo.setText(Integer.toString(Targetextras));
		CardRuns.setText(Integer.toString(TargetRuns)+ "/"+Integer.toString(TargetWickets));
		CardOvers.setText(Integer.toString(TargetOvers)+ "."+Integer.toString(TargetBalls));
		
		
		CardOKButton.setOnClickListener(new OnClickListener() {
		   		public void onClick(View v){
		   			dialog.dismiss();
		   			
		   		}
					});

		SwapButton.setOnClickListener(new OnClickListener() {
				 public void onClick(View v){
				   			dialog.dismiss();
				   			swapflag = !swapflag;
				   			ShowTargetScoreCard(swapflag);
				   		}
			});
	}
	
	/**
	 * Current innings card, laid out like ShowTargetScoreCard but read from the live arrays. OK
	 * refreshes the batsman lines from currPlaying, and since onClick sets swapflag before the
	 * first call, the first Swap shows bowling.
	 */
	private void ScoreCard(boolean In) {
		
			dialog = new Dialog(PlayGame.this);
			dialog.setContentView(R.layout.card_dialog);
			dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Score Card</b></font>"));
			dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
			dialog.setCanceledOnTouchOutside(false);
			
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;				
			dialog.show();
			dialog.getWindow().setAttributes(lp);
			
			Button CardOKButton = (Button) dialog.findViewById(R.id.CardOK);
			Button SwapButton = (Button) dialog.findViewById(R.id.toggle);
			TextView[] TVPlayer = new TextView[11];
			TextView[]TVPlayerInfo = new TextView[11];
			TextView CardRuns = (TextView) dialog.findViewById(R.id.SCRuns);
			TextView CardOvers = (TextView) dialog.findViewById(R.id.SCOvers);
			TVPlayer[0] = (TextView) dialog.findViewById(R.id.Player1);
			TVPlayer[1] = (TextView) dialog.findViewById(R.id.Player2);			
			TVPlayer[2] = (TextView) dialog.findViewById(R.id.Player3);
			TVPlayer[3] = (TextView) dialog.findViewById(R.id.Player4);
			TVPlayer[4] = (TextView) dialog.findViewById(R.id.Player5);
			TVPlayer[5] = (TextView) dialog.findViewById(R.id.Player6);
			TVPlayer[6] = (TextView) dialog.findViewById(R.id.Player7);
			TVPlayer[7] = (TextView) dialog.findViewById(R.id.Player8);
			TVPlayer[8] = (TextView) dialog.findViewById(R.id.Player9);
			TVPlayer[9] = (TextView) dialog.findViewById(R.id.Player10);
			TVPlayer[10] = (TextView) dialog.findViewById(R.id.Player11);
				
			TVPlayerInfo[0] = (TextView) dialog.findViewById(R.id.Player1Details);
			TVPlayerInfo[1] = (TextView) dialog.findViewById(R.id.Player2Details);			
			TVPlayerInfo[2] = (TextView) dialog.findViewById(R.id.Player3Details);
			TVPlayerInfo[3] = (TextView) dialog.findViewById(R.id.Player4Details);
			TVPlayerInfo[4] = (TextView) dialog.findViewById(R.id.Player5Details);
			TVPlayerInfo[5] = (TextView) dialog.findViewById(R.id.Player6Details);
			TVPlayerInfo[6] = (TextView) dialog.findViewById(R.id.Player7Details);
			TVPlayerInfo[7] = (TextView) dialog.findViewById(R.id.Player8Details);				
			TVPlayerInfo[8] = (TextView) dialog.findViewById(R.id.Player9Details);
			TVPlayerInfo[9] = (TextView) dialog.findViewById(R.id.Player10Details);			
			TVPlayerInfo[10] = (TextView) dialog.findViewById(R.id.Player11Details);
			
			TextView ExtrasInfo = (TextView) dialog.findViewById(R.id.ExtrasDetails); 
			
			if (In == true){
			
				for (short count = 0;count < 11;count++){
					TVPlayer[count].setText(PlayerNames[count]);					
				}
				
				for (short count = 0 ;count < 11;count++){//display order must read the details from players array
					extraString = "";
					if (out[TeamPlaying][count] == 0 && played[count] == 1 ){
						extraString = "d ";
					}
					
					if (played[count] == 1){
					TVPlayerInfo[count].setText(extraString+Integer.toString(players[TeamPlaying][0][count]) + "("
							+ Integer.toString(players[TeamPlaying][1][count]) + ") 4x"
							+ Integer.toString(players[TeamPlaying][2][count])+ " 6x"
							+ Integer.toString(players[TeamPlaying][3][count]));
					}
				}
				
				//HIGHLIGHTING THE CURRENTLY PLAYING 2 BATSMAN
				TVPlayerInfo[currPlaying[0]].setText("*"+ Integer.toString(players[TeamPlaying][0][currPlaying[0]]) + "("
						+ Integer.toString(players[TeamPlaying][1][currPlaying[0]]) + ") 4x"
						+ Integer.toString(players[TeamPlaying][2][currPlaying[0]])+ " 6x"
						+ Integer.toString(players[TeamPlaying][3][currPlaying[0]]));
				TVPlayerInfo[currPlaying[1]].setText("*"+Integer.toString(players[TeamPlaying][0][currPlaying[1]]) + "("
						+ Integer.toString(players[TeamPlaying][1][currPlaying[1]]) + ") 4x"
						+ Integer.toString(players[TeamPlaying][2][currPlaying[1]])+ " 6x"
						+ Integer.toString(players[TeamPlaying][3][currPlaying[1]]));
			}
					
			else{
				int count1 = 0;
				for (short count = 0;count < 11;count++){
					if  (BowlersInfo[TeamPlaying^1][0][count] != 0 || BowlersInfo[TeamPlaying^1][1][count] != 0 || BowlersInfo[TeamPlaying^1][2][count] != 0){						
						float economy = 0;
						if (BowlersInfo[TeamPlaying^1][2][count]>0)
						economy = 6.0f * BowlersInfo[TeamPlaying^1][1][count]/BowlersInfo[TeamPlaying^1][2][count];						
											
						TVPlayer[count1].setText(Bowlers[count]);					
										
						TVPlayerInfo[count1].setText(Integer.toString(BowlersInfo[TeamPlaying^1][0][count])+"   "+
										Integer.toString(BowlersInfo[TeamPlaying^1][1][count])+"   "+
										Integer.toString(BowlersInfo[TeamPlaying^1][2][count]/6)+"."+
										Integer.toString(BowlersInfo[TeamPlaying^1][2][count]%6)+"   "+ 
										String.format("%.2f",economy));						
						count1 = count1 + 1;
					}
				}
				
			}
			
			ExtrasInfo.setText(Integer.toString(extras));
			CardRuns.setText(Integer.toString(Runs)+ "/"+Integer.toString(Wickets));
			CardOvers.setText(Integer.toString(Overs)+ "."+Integer.toString(Balls));
			
			
			CardOKButton.setOnClickListener(new OnClickListener() {
			   		public void onClick(View v){
			   			dialog.dismiss();
			   			Batsman1Name = PlayerNames[currPlaying[0]];
			    		Batsman2Name = PlayerNames[currPlaying[1]];
			    		UpdateNamesInfo();
			    		swapflag = false;
			   		}
						});

			SwapButton.setOnClickListener(new OnClickListener() {
					 public void onClick(View v){
					   			dialog.dismiss();
					   			swapflag = !swapflag;
					   			ScoreCard(swapflag);
					   		}
				});
		}
	
	/**
	 * Accepts 1 to 50 overs, saves the value and redraws; other numbers or non-numeric text leave
	 * MaxOvers unchanged.
	 */
	private void EnterMaxOvers() {
		dialog = new Dialog(PlayGame.this);
		dialog.setContentView(R.layout.max_overs_dialog);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Enter Max Overs</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		final EditText MaxOversET = (EditText) dialog.findViewById(R.id.MaxOvers);
		Button MaxOversOKButton = (Button) dialog.findViewById(R.id.MaxOversOK);
		MaxOversET.setText(Integer.toString(MaxOvers));
		
		MaxOversOKButton.setOnClickListener(new OnClickListener() {						
				public void onClick(View v){
					int tempInt;		   			
		   			dialog.dismiss();
		   			try {
		   				tempInt = Integer.parseInt(MaxOversET.getText().toString());
		   				if ((tempInt > 0) && (tempInt < 51)){
		   					MaxOvers = tempInt;
		   					mDb.open();
		   					mDb.updateMaxOvers(MaxOvers);		
		   					mDb.close();
		   					Toast.makeText(getApplicationContext(), "Maximum Overs set to "+Integer.toString(MaxOvers), Toast.LENGTH_LONG).show();
		   					UpdateInfo(-1,-1);
		   				}
		   				else{
		   					Toast.makeText(getApplicationContext(), "Enter Overs between 1 & 50. Default Value set.", Toast.LENGTH_LONG).show();
		   				}
					} catch (NumberFormatException e) {
						Toast.makeText(getApplicationContext(), "Could not set Maximum Overs. Default Value Set.", Toast.LENGTH_LONG).show();
					}
				}												
		});		
	}
	
	
	/**
	 * Score posts in progress. UpdateServerTask adds itself on start and removes itself in
	 * onPostExecute while the screen is open, and UpdateServer posts only when this list is empty.
	 */
	List<UpdateServerTask> tasks;
		  
	/*
	 * CODE FOR ADVERTISING PURPOSE
	 */
	
	InterstitialAd mInterstitialAd;
	AdView mAdView;
	AdRequest adRequest;
	
	/**
	 * Banner listener: leaving the app through the ad adds 500 to the budget, capped at
	 * timehighlimit, and closing it refreshes the counter.
	 */
	AdListener CuBnrAdListener = new AdListener(){		
						 public void onAdClosed(){
		 					UpdateServCount();
				 		}
			
						 public void onAdOpened(){
							 super.onAdOpened();
						 }
				 
						public void onAdLeftApplication() {
				             ChargeVariable+= 500;
				             if (ChargeVariable > timehighlimit){
				            	 ChargeVariable = timehighlimit;
				             }
				 			super.onAdLeftApplication();
				 		}						 		
	};
	
	
/**
 * Interstitial listener: leaving through it adds 800 with the same cap, and closing it loads the
 * next interstitial.
 */
AdListener CuIstAdListener = new AdListener(){			
				 public void onAdClosed(){
					 requestNewInterstitial();
					 UpdateServCount();					 
			 	 }
				 public void onAdOpened(){
					 super.onAdOpened();			
					 }
		 
				public void onAdLeftApplication() {
		             ChargeVariable+= 800;
		             if (ChargeVariable > timehighlimit){
		            	 ChargeVariable = timehighlimit;
		             }
		 			super.onAdLeftApplication();
		 		}								
};
				
/**
 * Created on the main thread, so the getactualid.php request starts from there after GetSessId
 * reports a provisional id. It sends that id, the match name, the device address and a timestamp
 * in HH.mm.ss.dd.MM.yyyy form.
 */
Handler handlergetactualid = new Handler() {
public void handleMessage(Message msg) {
	 if (!backpressed){
		 RequestPackage p = new RequestPackage();
	        String uri = SERVER_URL + "getactualid.php";
	        p.setMethod("POST");
			p.setUri(uri);				
			p.setParam("command", "getactualid");
			p.setParam("id", Integer.toString(SessionId));
			p.setParam("name", GameName);
			p.setParam("ip", getIpAdd());			
			DateFormat dateFormat = new SimpleDateFormat("HH.mm.ss.dd.MM.yyyy");
			Date date = new Date();
			String currentDateandTime = dateFormat.format(date);			
			p.setParam("date", currentDateandTime);
		GetActualSessId task = new GetActualSessId();
		task.execute(p);
	 }
   }
 };

 
 /**
  * Receives messages from the background tasks. It shows the optional "Try" text, sets the error
  * icon and clears both session flags so UpdateInfo requests a new id.
  */
 Handler errorhandler = new Handler() {
	 public void handleMessage(Message msg) {
	   if (!backpressed){
		   String temp = msg.getData().getString("Try"); 
		   if (temp!=null){
			   	Toast.makeText( PlayGame.this, temp, Toast.LENGTH_LONG).show();
			}
	   		ServerStatus.setImageResource(R.drawable.btnservererror);
			sessionIdObtained = false;
			forUpdateFlag = false;
		}
	 }
 };
				
/**
 * The reply is a plain integer id for the stored key; any failure while reading it falls back to
 * requesting a fresh id by name.
 */
private class GetActualId extends AsyncTask<RequestPackage, String, Integer> {
	@Override
	protected void onPreExecute() {
	}

@Override
	protected void onPostExecute(Integer result) {
	}

	@Override
	protected Integer doInBackground(RequestPackage... params) {
		String content = HttpManager.getData(params[0]);		
					try {
							content = content.trim();						
							SessionId = Integer.parseInt(content);
							sessionIdObtained = true;
	 						forUpdateFlag = false;
					} catch (Exception e) {
								// if the session id could not be obtained, ask the server for a new session id
								fetchSessionId();
					}				 
			return SessionId;			
	}				
}

/**
 * Turns a "name:value,name:value" reply into JSON before parsing, so sessid:42,key:x becomes
 * {"sessid":"42","key":"x"}. A parse failure goes to errorhandler. The key is read outside that
 * try, so it is stored in MiscDataBase for later UpdateSessionId calls even when the id did not
 * parse.
 */
private class GetActualSessId extends AsyncTask<RequestPackage, String, Integer> {
	@Override
	protected void onPreExecute() {
	}

@Override
	protected void onPostExecute(Integer result) {
	}

	@Override
	protected Integer doInBackground(RequestPackage... params) {
		String content = HttpManager.getData(params[0]);		
			try {
					content = content.trim();
					content = "{\"" +content+"\"}";							
					content = content.replace(":", "\":\"");
					content = content.replace(",", "\",\"");
					SessionId = Integer.parseInt(JSONParser.parseFeedStatus(content, "sessid"));
					sessionIdObtained = true;
					forUpdateFlag = false;
			} catch (Exception e) {
							errorhandler.sendEmptyMessage(0);
			}
			String key = JSONParser.parseFeedStatus(content, "key");
			try{
				mDb.open();
				mDb.updateKey(key);
				mDb.close();
			}
			catch(Exception e){
		
			}
			return SessionId;			
	}				
}

/**
 * The reply is a plain integer provisional id, handed on to handlergetactualid for confirmation.
 * On failure, the first attempt of a match made with a network asks the user to change the match
 * name; later failures only set the error state.
 */
private class GetSessId extends AsyncTask<RequestPackage, String, Integer> {
	@Override
	protected void onPreExecute() {
	}

@Override
	protected void onPostExecute(Integer result) {
	}

	@Override
	protected Integer doInBackground(RequestPackage... params) {
		String content = HttpManager.getData(params[0]);		
					try {
							content = content.trim();
							SessionId = Integer.parseInt(content);
							handlergetactualid.sendEmptyMessage(0);	
						} catch (Exception e) {
							if (ErrorAsk && isNetworkAvailable()){
								Message msg = new Message();
								Bundle bundle = new Bundle();
								ErrorAsk = false;									
								bundle.putString("Try", "Change Match name for online update");
								msg.setData(bundle);
								errorhandler.sendMessage(msg);
							}
							else{
								errorhandler.sendEmptyMessage(0);	
							}
					}
		return SessionId;		
	}				
}

/**
 * Posts the score. doInBackground returns "false" for an empty reply and otherwise the "status"
 * field, and also stores it in Onlinestatus, which onPostExecute reads to pick the icon.
 */
private class UpdateServerTask extends AsyncTask<RequestPackage, String, String> {
	@Override
	protected void onPreExecute() {
	// executes in UI thread	
		tasks.add(this);
		}

@Override
	protected void onPostExecute(String result) {
	if (!backpressed){
			if (Onlinestatus == null){
				  ServerStatus.setImageResource(R.drawable.btnservererror);
			}
			else{				
				// "true" shows the established icon; anything else shows the error icon.
				if (Onlinestatus.equals("true")){
								ServerStatus.setImageResource(R.drawable.btnserverest);
				}
				else{
							ServerStatus.setImageResource(R.drawable.btnservererror);
						}	
					tasks.remove(this);
			}			
		}
	}
		
	@Override
	protected String doInBackground(RequestPackage... params) {				
		String content = HttpManager.getData(params[0]);
		Onlinestatus = "false";
		String status = "false";
	
		if (content.equals("")){
			return Onlinestatus;	
		}
		else{
			try{
				content = content.trim();
				status = JSONParser.parseFeedStatus(content, "status");
			}
			catch(Exception e){
				status = "false";		
			}
			Onlinestatus = status;
			return status;			
		}
	}	
}
								
}
