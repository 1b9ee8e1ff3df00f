/*
 * Shows a live cricket score for one game by polling a server, and charges a stored balance for
 * each view. onResume builds a Timer whose task, posted to the main thread, refreshes the balance
 * badge and then starts a GetGameInfoTask. That task's result reaches handler, which calls
 * UpdateFields to parse the feed, draw runs, overs, run rates and target, and take 50 from
 * ChargeVariable. The two buttons fetch a scorecard with GetScoreCardTask and show it through
 * handlerSC and ScoreCard. ChargeVariable is loaded from and saved to MiscDataBase and is raised
 * when an ad leads out of the app; crossing a slab or running empty shows an interstitial unless
 * TaskPaused is set.
 */
package com.velvivan.cricketumpire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class LiveScoreActivity extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener{
	/**
	 * GetGameInfoTask instances in flight; while this is non-empty, timer ticks and swipes start
	 * no new fetch.
	 */
	List<GetGameInfoTask> tasks;
	/**
	 * result holds the raw live feed read by UpdateFields; resultSC holds the scorecard feed read
	 * by ScoreCard.
	 */
	String result,resultSC;
	/**
	 * Team section of the scorecard after it is rewritten into JSON; the extras line is also read
	 * from it.
	 */
	String parseres;
	String GameName;
	/**
	 * Newlines are stripped in onCreate; joined with GameName as "name:id" and URL-encoded for
	 * every request.
	 */
	String Gameid;
	/**
	 * First-innings total as "runs/wickets" and "overs.balls", set by UpdateFields only when the
	 * feed has a "req" section.
	 */
	String TarRuns,TarOvers;
	Button ScoreCard;
	Button TargetScoreCard;
	TextView LiveRuns;
	TextView LiveOvers;
	TextView LiveMaxOvers;
	TextView LiveRequired;
	TextView LiveOverDetails;
	TextView MiscDetails;
	TextView RunRate;
	TextView NeedInfo;
	
	/**
	 * AdPercent shows ChargeVariable divided by 50; both labels blink when a fetch is refused for
	 * lack of balance.
	 */
	TextView AdPercent;
	TextView AdPercent1;
	MiscDataBase mDb;
	/**
	 * Feed keys chosen by the button pressed; ScoreCard reads battingteam for one view and
	 * bowlingteam for the swapped view.
	 */
	String battingteam,bowlingteam;
	private ProgressBar spinner;
	private SimpleGestureFilter detector;
	Dialog dialog;
	ImageView iv;
    TimerTask doAsynchronousTask;
    Timer timer;
    /**
     * Only ShowInterstitial reads this flag; it does not stop polling.
     */
    boolean TaskPaused=false;

	AdView mAdView;

    AdRequest adRequest;
	
	InterstitialAd mInterstitialAd;
	
	/**
	 * Balance: each parsed feed and each closed scorecard costs 50, it is clamped at 0, and ad
	 * credits are capped at timehighlimit. onCreate replaces the 200 with the stored value.
	 */
	int ChargeVariable = 200;
	int timehighlimit = 6000;
	/**
	 * Refresh ticks left while the balance is empty; at 0 an interstitial is tried, and
	 * ShowInterstitial resets it to 4 only when one is shown.
	 */
	int AdResetCount = 4;
	
	/**
	 * Current innings as "runs/wickets" and "overs.balls", shown in the scorecard header for the
	 * Card button.
	 */
	String Runs="0/0";
	String Overs="0.0";
	
	// For Current innings and 1st innings information
	boolean swapflag=true;
	
	LineGraph line = new LineGraph();
	
	// Thresholds of ChargeVariable; crossing one shows an interstitial
	int[] slabs = {500,   800,  1300,  1700,  2100,  2500,  3000,  3400,  3800,  5100,  5600};
	/**
	 * Slab indexes before and after the latest 50 deduction in UpdateFields; UpdateAdVariable
	 * shows an interstitial while they differ.
	 */
	int PrevSlab=0;
	int CurrSlab=0;
	
	/**
	 * Set on leaving; the handlers and the timer runnable then do nothing.
	 */
	boolean backpressed=false;
	
	@Override
	public void onClick(View v) {
		
		spinner.setVisibility(View.VISIBLE);
		// With an empty balance the labels blink and nothing is fetched.
		if(ChargeVariable <= 0 ){
			BlinkUpdate();
			spinner.setVisibility(View.GONE);
			return;
		}
		switch (v.getId()) 
		{
			// The Card button requests "currinn" with the t1 batting key; the Target button
			// requests "previnn" with t2 batting and t1 bowling keys. Runs and Overs are passed,
			// but doInBackground reads only the first two arguments.
			case R.id.LivebuttonCard:
				battingteam = "t1battingsc";
				bowlingteam = "t2bowlingsc";
				
				// Pausing holds interstitials back while the card loads and is shown. The OK button
				// of the card, or of the first-innings alert, resumes them.
				pauseAsynchronousTask();
				
				try {
					// URLEncoder.encode declares a checked encoding exception, hence the try.
					new GetScoreCardTask().execute(URLEncoder.encode(GameName+":"+Gameid, "UTF-8"),"currinn",Runs,Overs);
				} catch (Exception e) {
				}
		  	break;
			case R.id.LivebuttonTargetCard:
				battingteam = "t2battingsc";
				bowlingteam = "t1bowlingsc";
				
				pauseAsynchronousTask();
				
				try {
					new GetScoreCardTask().execute(URLEncoder.encode(GameName+":"+Gameid, "UTF-8"),"previnn",TarRuns,TarOvers);
				} catch (Exception e) {
				}
			break;
		}
	}
	
	private void BlinkUpdate(){
		// Fades from invisible to visible over 50 ms after a 20 ms offset, then plays three
		// reversing repeats, four passes in all; one Animation drives both labels.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		    	anim.setDuration(50); //You can manage the time of the blink with this parameter
		    	anim.setStartOffset(20);
		    	anim.setRepeatMode(Animation.REVERSE);
		    	anim.setRepeatCount(3);
		    	AdPercent1.startAnimation(anim);
		    	AdPercent.startAnimation(anim);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();

		if (extras != null){
			GameName=extras.getString("game_name");
			String temp = extras.getString("game_id");
			// Every newline in the id is removed before it goes into the request key.
			if(temp.contains("\n")) 
				   Gameid = temp.replace("\n", "");
			else
				Gameid = temp;
		}
		
		// Defining the view
		setContentView(R.layout.live_score_info);
		
		// Initialising text views
		LiveRuns = (TextView) findViewById(R.id.LiveRunsView);
		LiveOvers = (TextView) findViewById(R.id.LiveOversView);
		LiveMaxOvers = (TextView) findViewById(R.id.livemaxoversview);
		LiveRequired = (TextView) findViewById(R.id.LivetextViewTarget);
		LiveOverDetails = (TextView) findViewById(R.id.LiveOverDetailsView);
		MiscDetails = (TextView) findViewById(R.id.LivetextViewMisc);
		RunRate = (TextView) findViewById(R.id.LiveRunRateid);
		NeedInfo = (TextView) findViewById(R.id.LivetextViewRRR);
		spinner = (ProgressBar)findViewById(R.id.progressBar);
		iv = (ImageView) findViewById(R.id.adstatus);
		AdPercent = (TextView) findViewById(R.id.adpercent);
		AdPercent1 = (TextView) findViewById(R.id.adpercent1);
		
		// Hidden until a fetch starts.
		spinner.setVisibility(View.GONE);
		// Initialising button
		ScoreCard = (Button) findViewById(R.id.LivebuttonCard);
		TargetScoreCard = (Button) findViewById(R.id.LivebuttonTargetCard);
		
		// initialising task array
		tasks = new ArrayList<GetGameInfoTask>();
		// Create an ad.
		mInterstitialAd = new InterstitialAd(this);
		// The listener is set before the first load so that onAdClosed loads the next ad.
		mInterstitialAd.setAdListener(CuIstAdListener);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestNewInterstitial();
		
		mAdView = (AdView)findViewById(R.id.adView);
        // Built once; callAsynchronousTask reuses it on each resume.
        adRequest = new AdRequest.Builder().build();
        
        mAdView.setAdListener(CuBnrAdListener);
		// Register click listener
		ScoreCard.setOnClickListener(this);
		TargetScoreCard.setOnClickListener(this);
        
		detector = new SimpleGestureFilter(this,this);
		
		//Open the database
		mDb = new MiscDataBase(this);
		mDb.open();
	    // The stored balance overrides the default of 200.
	    ChargeVariable = mDb.getServerAccessTime();
		mDb.close();
		
		backpressed=false;
		TaskPaused = false;

	}
	
	
	// Set up ads
	private void requestNewInterstitial() {
	    // An interstitial is shown once, so one is loaded at startup and another after each close.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice("YOUR_DEVICE_HASH")
	    .build();

	    mInterstitialAd.loadAd(adRequest);
	}

    @Override
    public void onBackPressed() {
		// Stops the timer and its task so no further ticks post, then saves the balance before the
		// activity finishes.
		timer.cancel();
		timer.purge();
    	doAsynchronousTask.cancel();
		mDb.open();
		mDb.updateServerAccessTime(ChargeVariable);
		mDb.close();
		 
    	// Messages still queued for the handlers become no-ops.
    	backpressed=true;
    	TaskPaused = true;
    	
    	finish();
        super.onBackPressed();
    }

	@Override
	protected void onResume() {
	  super.onResume();
	  // Clears the pause that onPause set. A new Timer is needed because a cancelled
	  // java.util.Timer cannot schedule again.
	  resumeAsynchronousTask();
	  timer = new Timer();
	  callAsynchronousTask();
	}
	
	@Override
	protected void onPause() {
	  super.onPause();
	  pauseAsynchronousTask();
	  // No fetch, and no charge, while the screen is not seen; onResume starts the timer again.
	  timer.cancel();
	}
	
	private void ShowInterstitial(){
		// Shows only a loaded ad and only while nothing is paused; AdResetCount restarts at 4 only
		// when an ad is actually shown.
		if (mInterstitialAd.isLoaded() && !TaskPaused) {
		      mInterstitialAd.show();
		      AdResetCount = 4;
		 }
	}
	
	AdListener CuBnrAdListener = new AdListener(){
		public void onAdClosed(){
			// Do nothing
		}
		public void onAdOpened(){
			super.onAdOpened();
		}
		public void onAdLeftApplication(){
			// Leaving the app from the banner credits 500, capped: 5800 becomes 6300 and is cut to
			// 6000.
			ChargeVariable += 500;
			if(ChargeVariable>timehighlimit) ChargeVariable = timehighlimit; 
		    super.onAdLeftApplication();
		}
	};
	
	AdListener CuIstAdListener = new AdListener(){
		public void onAdClosed(){
			requestNewInterstitial();
		}
		public void onAdOpened(){
			super.onAdOpened();
		}
		public void onAdLeftApplication(){
			// Leaving the app from an interstitial credits 800 under the same cap.
			ChargeVariable += 800;
			if(ChargeVariable>timehighlimit) ChargeVariable = timehighlimit; 
		    super.onAdLeftApplication();
		}
	};
	
    public void callAsynchronousTask() {
    	
    	// The banner reloads each time polling starts.
    	mAdView.loadAd(adRequest);
        
        doAsynchronousTask = new TimerTask() {       
            @Override
            public void run() {
                // TimerTask.run is on the timer thread, so the work is posted to the main thread
                // where views may be touched. post(Runnable) runs the runnable and does not reach
                // handleMessage.
                handler.post(new Runnable() {
                    public void run() {       
                    	if(!backpressed)
                    	{
                    		// Runs on every tick before the fetch check, so the badge and
                    		// interstitials update even when no fetch is made.
                    		UpdateAdVariable();
                    		try {
                                spinner.setVisibility(View.VISIBLE);
                    			// Only one fetch runs at a time: GetGameInfoTask adds itself to
                    			// tasks before it executes and removes itself on completion.
                    			if(ChargeVariable <= 0 || tasks.size() > 0 ){
                        			BlinkUpdate();
                        			spinner.setVisibility(View.GONE);
                        			return;
                        		}
                    			new GetGameInfoTask().execute(URLEncoder.encode(GameName+":"+Gameid, "UTF-8"));
        					} catch (Exception e) {
        					}
                    	}
                    }
                });
            }
        };
       
        // Runs at once, then every 30 seconds until onPause cancels the timer.
        timer.schedule(doAsynchronousTask, 0, 30000);
    }
    
    private void UpdateAdVariable(){
    	// Empty balance: error icon, blink, clamp to 0 and count down. Starting from 4, the fourth
    	// empty tick tries an interstitial.
    	if(ChargeVariable <= 0){
			iv.setImageResource(R.drawable.btnservererror);
			BlinkUpdate();
			ChargeVariable = 0;
			AdResetCount--;
			if(AdResetCount <= 0)
			{	ShowInterstitial();
			}
		}
		else{
			iv.setImageResource(R.drawable.btnserverest);
			// PrevSlab and CurrSlab change only in UpdateFields, so a crossing keeps trying an
			// interstitial on each tick until the next parse.
			if(PrevSlab != CurrSlab)
				ShowInterstitial();
			}
		// For example 6000 shows "120" and 230 shows "5" (4.6 rounded).
		AdPercent.setText(String.format("%.0f", (float) ChargeVariable / 50));
		
		//Add to database
		mDb.open();
		// Saved every tick so the balance survives the process.
		mDb.updateServerAccessTime(ChargeVariable);
		mDb.close();
		
    }
    
    public void pauseAsynchronousTask() {
        TaskPaused=true;
    }
    
    public void resumeAsynchronousTask() {
    	TaskPaused=false;
    }

	// Gesture detection

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Call onTouchEvent of SimpleGestureFilter class
		this.detector.onTouchEvent(me);
		// The detector sees every touch first, and normal dispatch still runs so the buttons get
		// their clicks.
		return super.dispatchTouchEvent(me);
	}
	
	final Handler handler = new Handler() {
		   @Override
		   public void handleMessage(Message msg) {
			   if(!backpressed)
			   {
				   // Runs on the main thread after a live fetch; the parse and all view updates
				   // happen here.
				   spinner.setVisibility(View.GONE);
				   UpdateFields();
			   }
		   }
	};
	
	final Handler handlerSC = new Handler() {
		   @Override
		   public void handleMessage(Message msg) {
			   if(!backpressed)
			   {
				   spinner.setVisibility(View.GONE);
				   // ScoreCard(true) opens the view keyed by battingteam; with an empty balance
				   // the fetched card is dropped.
				   if(ChargeVariable > 0)
					   ScoreCard(true);
			   }
		   }
	};
	
	final Handler handlerwarning = new Handler() {
		   @Override
		   public void handleMessage(Message msg) {
			   if(!backpressed)
			   {
				   AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(LiveScoreActivity.this);
				   dlgAlert.setMessage("Info");
				   dlgAlert.setTitle("No information available !");
				   dlgAlert.setPositiveButton("OK", null);
				   dlgAlert.setCancelable(true);
				   dlgAlert.create().show();
			   }
		   }
	};
	
	
	private void UpdateFields()
	{
	 try 
	 {
		// "runs" is read as "runs/wickets"; "overs" is split on "/" into overs played and the
		// maximum.
		Runs = JSONParser.parseFeedStatus(result,"runs");
		String TempOvers = JSONParser.parseFeedStatus(result,"overs");
		String[] TempOversArray = TempOvers.split("/");
		Overs = TempOversArray[0];
		LiveRuns.setText("Runs: "+ Runs);
		LiveOvers.setText("Overs: "+ Overs);
		LiveMaxOvers.setText("(" + TempOversArray[1] + ")");
		
		// Overs "4.3" becomes 43, giving 4 overs and 3 balls, 27 balls in all; 36 runs gives a run
		// rate of 36/27*6 = 8.00.
		int IntRun = Integer.parseInt(Runs.split("/")[0]);
		float overs = Float.parseFloat(Overs)*10;
		int intOver = (int) (overs/10);
		int intBalls = (int) (overs%10);
		
		float RunRateVal = 0;
		// With no balls bowled the rate stays 0 instead of dividing by zero.
		if(intOver != 0 || intBalls!= 0)
			RunRateVal = ((float)IntRun/(intOver*6+intBalls))*6;
		
		String RRstring = String.format("%.2f", RunRateVal);
		RunRate.setText("RunRate : " + RRstring);
			
		String TarStr = JSONParser.parseFeedStatus(result,"req");
		// Extract "req" attributes and update teams
		if(TarStr.equals(""))
		{
			LiveRequired.setText("");
		}
		else
		{
			// "req" is an unquoted key:value list; quoting both sides and adding braces makes
			// r:150,mo:20 into {"r":"150","mo":"20"} for JSONParser.
			TarStr = TarStr.replace(",", "\",\"");
			TarStr = TarStr.replace(":", "\":\"");
			TarStr = "{\"" + TarStr + "\"}";

			int TarScore = Integer.parseInt(JSONParser.parseFeedStatus(TarStr,"r"));
			int maxovers = Integer.parseInt(JSONParser.parseFeedStatus(TarStr,"mo"));
			int curballs = Integer.parseInt(JSONParser.parseFeedStatus(TarStr,"b"));
			int curovers = Integer.parseInt(JSONParser.parseFeedStatus(TarStr,"o"));
			
			// "r" is the first-innings total, so the target is one more.
			LiveRequired.setText("Target : " + Integer.toString(TarScore+1));
			// Required runs, balls and run rate
			if(TarScore >= IntRun){
				// With a total of 150, 120 scored, 20 overs and 4.3 bowled: need 31 from 120-24-3
				// = 93 at 31/93*6 = 2.00.
				int RequiredRuns = (TarScore - IntRun + 1);
				int ballsRem = (maxovers*6 - intOver*6 - intBalls);
				
				float reqRR = 0;
				if(ballsRem > 0)
					reqRR = (float)RequiredRuns/(ballsRem)*6;
				
				String reqRRStr = String.format("%.2f", reqRR);
				
				if(ballsRem > 0 && RequiredRuns > 0)
					NeedInfo.setText(" need "+RequiredRuns+" from "+ballsRem+" at "+reqRRStr);
				else if(ballsRem == 0 && RequiredRuns > 1)
					NeedInfo.setText(" Match Lost!!");
				else if(ballsRem == 0  && RequiredRuns == 1)
					NeedInfo.setText(" Match Drawn!!");
				else
					NeedInfo.setText("");
			}
			else
				NeedInfo.setText(" Match Won!!");
				
			// First innings
			TarRuns = TarScore + "/" + JSONParser.parseFeedStatus(TarStr,"w");
			// Built from the "o" and "b" fields of "req".
			TarOvers = Integer.toString(curovers) + "." + Integer.toString(curballs);
		}
		LiveOverDetails.setText(JSONParser.parseFeedStatus(result,"odstr"));
		MiscDetails.setText(JSONParser.parseFeedStatus(result,"misc"));

	    // An 820 balance gives slab 1 and 770 gives 0, so the next tick shows an interstitial.
	    // Below 500, FindSlab also returns 0, so dropping under 500 counts as no crossing.
	    PrevSlab = FindSlab(ChargeVariable);
	    
		ChargeVariable = ChargeVariable -50;
		if(ChargeVariable<0) ChargeVariable=0;

	    CurrSlab = FindSlab(ChargeVariable);
	 }  
	catch(Exception e)
	{
		// Any parse failure, such as a missing key, a bad number or an overs value without "/", is
		// treated as a vanished game: show a toast and leave through onBackPressed, which saves
		// the balance.
		Toast.makeText(this, "Match name is changed/deleted.", Toast.LENGTH_SHORT).show();
		onBackPressed();
		return;
	}
	  
	}
	
	
	private int FindSlab(int in){
		// Scans from the highest threshold down and returns the first index the value reaches:
		// 2200 gives 4 (2100). Values under 500 also give 0.
		int cnt = slabs.length - 1;
		while(cnt >= 0)
		{
			if(in >= slabs[cnt])
				return cnt;
			else cnt--;
		}
		return 0;
	}
	
	@Override
	public void onSwipe(int direction) {
		switch (direction) {
			// Direction 2 forces a refresh with the same checks as a timer tick, but a refused
			// fetch does not blink.
			case 2:
				try {
					UpdateAdVariable();
                    spinner.setVisibility(View.VISIBLE);
					if(ChargeVariable <= 0 || tasks.size() > 0 ){
						spinner.setVisibility(View.GONE);
						return;
					}
					new GetGameInfoTask().execute(URLEncoder.encode(GameName+":"+Gameid, "UTF-8"));
				} catch (Exception e) {
				}
				break;
			} 
	}
	
	@Override
	public void onDoubleTap() {
	}
	
	private void ScoreCard(boolean In)
	{
		// Full-width dialog; the widened attributes are applied after show.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.card_dialog);
		dialog.setTitle(Html.fromHtml("<font color='#000000'><b>Score Card</b></font>"));
		dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		Button CardOKButton = (Button) dialog.findViewById(R.id.CardOK);
		Button SwapButton = (Button) dialog.findViewById(R.id.toggle);
		
		TextView[] TVPlayer = new TextView[11];
		TextView[] TVPlayerInfo = new TextView[11];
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

		if(In)	// Current innings
		{
			// Each entry "n0" to "n10" with "|" must hold six tokens: the name, two joined tokens,
			// one in parentheses, then "4x" and "6x" values. An entry without "|" sets only the
			// name.
			parseres = JSONParser.parseFeedStatus(resultSC,battingteam);
			// An empty section is replaced by a first-innings alert that returns before the card's
			// OK listener exists, so its own OK resumes interstitials and no 50 is charged.
			if(!(parseres.equals(null) || parseres.equals("")) )
			{
				parseres = parseres.replace(",", "\",\"");
				parseres = parseres.replace(":", "\":\"");
				parseres = "{\"" + parseres + "\"}";
				String Info;
				for(short count = 0; count < 11; count++)
				{
					Info = JSONParser.parseFeedStatus(parseres,"n"+count);
					if(Info.contains("|"))
					{
						StringTokenizer st = new StringTokenizer(Info,"|");
						TVPlayer[count].setText(st.nextToken());
						TVPlayerInfo[count].setText(
															st.nextToken()	+
														st.nextToken()		+"("+
														st.nextToken()	+") 4x"	+
														st.nextToken()	+" 6x"	+
														st.nextToken()
													);
					}
					else TVPlayer[count].setText(Info);
				}
				swapflag = false;	// Swap over to previous
			}
			else
			{
				dialog.dismiss();
				dialog = new Dialog(this);
				dialog.setContentView(R.layout.alert_dialog);
				dialog.setTitle(Html.fromHtml("<font color='#000000'><b>1st innings</b></font>"));
				dialog.getWindow().setBackgroundDrawableResource(R.color.kakhi);
				dialog.setCanceledOnTouchOutside(false);
				lp.copyFrom(dialog.getWindow().getAttributes());
				lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.show();
				dialog.getWindow().setAttributes(lp);
				Button OkButton = (Button) dialog.findViewById(R.id.btnalok);
				TextView alerttv = (TextView) dialog.findViewById(R.id.alertmessege);
				alerttv.setText("This is first innings !");
				OkButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						resumeAsynchronousTask();
					}
				});
				return;
			}
		}
		else	// previous innings 
		{
			// Each entry is "name|wickets|runs|balls"; count1 packs the rows so empty entries
			// leave no gaps.
			parseres = JSONParser.parseFeedStatus(resultSC,bowlingteam);
			parseres = parseres.replace(",", "\",\"");
			parseres = parseres.replace(":", "\":\"");
			parseres = "{\"" + parseres + "\"}";
			String Info;
			int count1 = 0;
			for(short count = 0; count < 11; count++)
			{
				try
				{
					Info = JSONParser.parseFeedStatus(parseres,"n"+count);
				}
				catch(Exception e)
				{
					// A key that fails to parse skips that slot.
					continue;
				}
				if(Info.equals(""))
				{
					//Do nothing
				}
				else
				{
					float economy=0;
					StringTokenizer st = new StringTokenizer(Info,"|");
					TVPlayer[count1].setText(st.nextToken());
					int wicket = Integer.parseInt(st.nextToken());
					int runs = Integer.parseInt(st.nextToken());
					int balls = Integer.parseInt(st.nextToken());
					// 24 runs from 20 balls shows overs "3.2" and economy 6*24/20 = 7.20.
					if(balls>0) 
						economy = ((float)6*runs)/(balls);
					
					String RRstring = String.format("%.2f", economy);
					
					TVPlayerInfo[count1].setText(
														Integer.toString(wicket) +"   "	+
													Integer.toString(runs)		+"   "	+
													Integer.toString(balls/6)	+"."	+
													Integer.toString(balls%6)	+"   "	+
													RRstring
												);
					count1++;
				}
			}
			swapflag = true; // Swap over to current
		}
		// Extras come from whichever section was parsed last.
		ExtrasInfo.setText(JSONParser.parseFeedStatus(parseres,"e")); 
		// The header follows the button pressed, not the view shown: the Card button shows
		// Runs/Overs, and the Target button shows TarRuns/TarOvers.
		if(battingteam.equals("t1battingsc"))
		{
			CardRuns.setText(Runs);
			CardOvers.setText(Overs);
		}
		else
		{
			CardRuns.setText(TarRuns);
			CardOvers.setText(TarOvers);
		}
		CardOKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Closing the card costs 50 and lets interstitials show again.
				ChargeVariable -= 50;
				if(ChargeVariable < 0)
					ChargeVariable = 0;
				resumeAsynchronousTask();
			}
		});
		SwapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Reopens the other view from the same resultSC without a refetch; swapflag
				// alternates on each open.
				ScoreCard(swapflag);		// Swap over
			}
		});
		
	}
	private class GetScoreCardTask extends AsyncTask {

		/**
		 * Runs off the main thread with the encoded key and the innings type; onPostExecute runs
		 * on the main thread and hands off to handlerSC.
		 */
		protected String doInBackground(Object...args) {
			String sCinfo = "";
			if(null != args && args[0] instanceof String) {
				String game = (String) args[0];
				String type = (String) args[1];
				sCinfo = ServerInterface.getSCinfo(game,type);
			}
			return sCinfo;
		}

		@Override
		protected void onPostExecute(Object objResult) {
			if(null != objResult && objResult instanceof String) {
				resultSC = (String) objResult;
				if(!resultSC.equals(null)) {
					handlerSC.sendEmptyMessage(0);
				}
				else
				{
					handlerwarning.sendEmptyMessage(0);
				}
			}
		}
	}
	
	private class GetGameInfoTask extends AsyncTask {

		protected String doInBackground(Object...args) {
			String gameInfo = "";
			if(null != args && args[0] instanceof String) {
				String game = (String) args[0];
				gameInfo = ServerInterface.getGameInfo(game);
			}
			return gameInfo;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the main thread before the background work, so tasks is
			// non-empty at once and overlapping ticks are refused.
			tasks.add(this);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object objResult) {
			if(null != objResult && objResult instanceof String) {
				result = (String) objResult;
				if(!result.equals(null)) {
					handler.sendEmptyMessage(0);
				}
				else
				{
					handlerwarning.sendEmptyMessage(0);
				}
				// Removal happens only after a String result, which clears the way for the next
				// fetch.
				tasks.remove(this);
			}
		}
	}
}
