/*
 * Runs one level of a picture memory game. newGame picks targetCount random picture numbers into
 * Constans.arrNumbers and shows only those pictures while a chronometer counts gameTime up from a
 * negative start. At 0 the grid is reshuffled and fully shown, and each tap must hit a target: a
 * hit removes it and a Timer task blanks the cell, while a miss ends the level. Clearing every
 * target stops the clock, stores a per-level best time in shared preferences and advances to the
 * next level.
 */
package com.caldetro.mersedes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pad.android.iappad.AdController;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class Game extends Activity implements Chronometer.OnChronometerTickListener {
	//Screen width and height
        public static int width;
	public static int height;
        public AdController myController;
	/**
	 * This is negative during the countdown and counts seconds of searching once it reaches 0.
	 * Taps are ignored while it is negative.
	 */
	private int gameTime;
	private GridView mGrid;
	private GridAdapter mAdapter;
	private TextView mTime;
        private TextView mCountdownScreen;
	private TextView mLevelScreen;
	private Chronometer mTimeScreen;
	private RelativeLayout mBottomPictureLayout;
	private Timer timer;
	/**
	 * Sample ids returned by SoundPool.load, which play takes to pick the sound.
	 */
	private int open, win, lose, same,  soundTimer;
	private SoundPool sounds;
	
		

        @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_game2);
                mCountdownScreen = (TextView) findViewById(R.id.searchimage);
		mTime = (TextView) findViewById(R.id.timeview);
		mLevelScreen = (TextView) findViewById(R.id.stepview);
		mTimeScreen = (Chronometer) findViewById(R.id.timeCH);
		mTimeScreen.setOnChronometerTickListener(this);
		mBottomPictureLayout = (RelativeLayout) findViewById(R.id.layout_bot_picture);
		timer = new Timer();
		//Get screen width & height
                width =  getWindowManager().getDefaultDisplay().getWidth();
		height =  getWindowManager().getDefaultDisplay().getHeight();
		
		mTimeScreen.setTypeface(Constans.type);
		mTime.setTypeface(Constans.type);
		mLevelScreen.setTypeface(Constans.type);
                mCountdownScreen.setTypeface(Constans.type);
		mGrid = (GridView) findViewById(R.id.field);
		mGrid.setEnabled(true);
		// Allows up to 10 sounds to play at once on the music stream.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		open = sounds.load(this, R.raw.open, 1);
		win = sounds.load(this, R.raw.win, 1);
		soundTimer = sounds.load(this, R.raw.sound_timer, 1);
		same = sounds.load(this, R.raw.same, 1);
    	lose = sounds.load(this, R.raw.lose, 1);
		

		// newGame indexes the level tables with currentLevel - 1, so currentLevel must lie in
		// 1..levelCount here.
		newGame(Constans.levelCols, Constans.levelRows);
		
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				 if(gameTime >= 0){	
					 
					
					if(Constans.isMusic)
				    sounds.play(open, 1, 1, 0, 0, 1);	
					// Completes the oldest pending removal at once, so a quick tap does not leave
					// the previous hit showing until its 500 ms task runs.
					mAdapter.ifDeleteCell();
					if(Constans.arrNumbers.size() < 0){
						if(Constans.isMusic)
						sounds.play(win, 1, 1, 0, 0, 1);
						mTimeScreen.stop();
						ShowGameOver();
						return;
			        }
				     
					// 0 means the cell is not a target and the level is lost. 1 means a target was
					// found and removed from arrNumbers. 2 means the cell was already blanked and
					// the tap is ignored.
					switch(mAdapter.checkCellAndRemove(position)){
				     case 0: loseGame();
				     break;
				     // Each hit schedules a DeleteCellTask, which blanks the found cell after 500 ms.
				     case 1: timer.schedule(new DeleteCellTask(), 500);
				     // Finding the last target wins the level.
				     if(Constans.arrNumbers.size() == 0){
				    	 if(Constans.isMusic)
				    	 sounds.play(win, 1, 1, 0, 0, 1);	
			             mTimeScreen.stop();
			        	 ShowGameOver();
		          	 }
				     break;
				     case 2: break;
				    }
			    }
			 }
		});
		
		final LinearLayout layout = (LinearLayout) findViewById(R.id.layout_adingame);
         // Posting delays the ad load until the layout has been laid out. The ad then loads
         // asynchronously.
         layout.post(new Runnable() {
                 @Override
                 public void run() {
                         String myAdId = Constans.leadboltID_BannerSmall;
                         myController = new AdController(Game.this, myAdId);

                         myController.setAsynchTask(true);

                         myController.loadAd();
                 }
         });
		
	}

		
	/**
	 * Stops the clock and shows a dialog that cannot be dismissed. Its only button restarts the
	 * same level, because currentLevel is left unchanged.
	 */
	public void loseGame(){
		if(Constans.isMusic)
	    sounds.play(lose,1, 1, 0, 0, 1);	
	    mTimeScreen.stop();
		 AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		 alertbox.setTitle("Wrong image!"); 
		 alertbox.setMessage("You lose!");
		 alertbox.setNeutralButton("Again", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					newGame(Constans.levelCols, Constans.levelRows);
			     }
			});
		 alertbox.setCancelable(false);
		 alertbox.show();
	}

	/**
	 * Called once a second. gameTime starts at minus the level's countdown, e.g. -6 on level 1, so
	 * ticks show 5 down to 1 in mCountdownScreen. On reaching 0 the pictures are reshuffled and all
	 * shown, and the player must pick out the targets.
	 */
	public void onChronometerTick(Chronometer chronometer) {
		gameTime++;
		if (gameTime == 0) {
			if(Constans.isMusic)
			sounds.play(same, 1, 1, 0, 0, 1);	
			mCountdownScreen.setText("");
			mAdapter.openAndShuffleAllCells();
		}
		if (gameTime >= 0)
			mTime.setText("Time: " + gameTime);
		else{
			
			if(Constans.isMusic)
			 sounds.play(soundTimer, 1, 1, 0, 0, 1);
			 // Sizes the digit to half the view's height minus 5. For example, a 200 px tall view
			 // gives 95. newGame shrinks it back to 1.
			 mCountdownScreen.setTextSize(mCountdownScreen.getHeight()/2 - 5 );
			 mCountdownScreen.setText("" + (0 - gameTime));
			 mTime.setText("Time: " + 0);		
		}
		// Redraws the grid every second so status changes made by taps and timer tasks appear.
		mAdapter.notifyDataSetChanged();
	}
	
	public void newGame(int mCols, int mRows) {
		gameTime = 0;
		mGrid.setNumColumns(mCols);
		mAdapter = new GridAdapter(this, mCols, mRows);
		mGrid.setAdapter(mAdapter);
		// Resets the base so ticks start again one second after this call.
		mTimeScreen.setBase(SystemClock.elapsedRealtime());
		mTimeScreen.start();
		mLevelScreen.setText("Level " + Constans.currentLevel);
		mTime.setText("Time: " + gameTime);
		// Starts from every cell number 0..23, shuffled, and then trims the list to the targets.
		Constans.arrNumbers.clear();
		for(int i = 0; i < mCols*mRows; i++ ){
			Constans.arrNumbers.add(i);
		}
		Collections.shuffle(Constans.arrNumbers);
		// Keeps targetCount[level - 1] random indices. For example, level 3 removes 24 - 4 = 20
		// entries and leaves 4 targets.
		for(int i = 0; i < mCols*mRows - Constans.targetCount[Constans.currentLevel-1]; i++ ){
			Constans.arrNumbers.remove(0);
		}
		// Level 1 gives -6, so the countdown shows 6 and the search begins six ticks later.
		gameTime = 0 - Constans.time[Constans.currentLevel-1];
		mCountdownScreen.setText("" + (0 - gameTime));
		mTime.setText("Time: " + 0);
		// Shows only the target pictures during the countdown.
		mAdapter.openPrevCells();
	    mCountdownScreen.setTextSize(1);
	}

	
	
	
	/**
	 * A stored time of 0 means the level has no record yet, so any finishing time is saved.
	 * Otherwise the time is saved only if it is lower. For example, a record of 12 and a finish of
	 * 9 stores 9 and adds "New record!".
	 */
	private void ShowGameOver(){
		
		mTime.setText("Time: " + gameTime);
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle("Congratulations!"); 
        String message = "";
        if(Constans.currentLevel<Constans.levelCount)
        	message = "Level complete!";
        else 
        	message = "You won this game!";
        SharedPreferences settings = getSharedPreferences("MilitaryMemoria", MODE_PRIVATE);
        int recordTime = settings.getInt("time" + Constans.currentLevel, 0);
        SharedPreferences.Editor editor = settings.edit();
        message += "\nTime: " + gameTime;
        if(recordTime != 0){
        	if(recordTime > gameTime){
        		editor.putInt("time" + Constans.currentLevel, gameTime);
        		message += ". New record!";
        	}
        }else{
        	editor.putInt("time" + Constans.currentLevel, gameTime);
        	message += ". New record!";
        }
        editor.commit();
        alertbox.setMessage(message);
    	alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
                // maxLevel is raised only when the new level goes past it. Passing levelCount
                // steps back, so the last level is replayed and maxLevel stays at levelCount.
                Constans.currentLevel++;
                if(getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("maxLevel", 1)< Constans.currentLevel){
                	if(Constans.currentLevel>Constans.levelCount)
                		Constans.currentLevel--;
                	else
                		getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).edit().putInt("maxLevel", Constans.currentLevel).commit();
                }
                newGame(Constans.levelCols, Constans.levelRows);
		     }
		});
		alertbox.show();
	}
	
	@Override
	public void onPause() {
        // Pauses the shared music unless the activity is being left with the back key. Either way
        // it clears the flag for the next transition.
        if(!Constans.isGoOnMyActivity) if(Constans.isMusic)  Constans.player.pause();
        Constans.isGoOnMyActivity = false;
	super.onPause();
	}

	@Override
	public void onResume() {
	if(!Constans.isGoOnMyActivity)  if(Constans.isMusic)   Constans.player.start();
        Constans.isGoOnMyActivity = false;
	super.onResume();
	}
        
        @Override
        public void onBackPressed() {
            // Marks this exit so the pause that follows keeps the music playing.
            Constans.isGoOnMyActivity = true;
            super.onBackPressed();
        }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
	}
	
	
	
	@Override
	public void onDestroy() {
		// Cancels the timer so no pending DeleteCellTask runs after the activity is gone, then
		// frees the loaded sounds.
		timer.cancel();
		sounds.release();
		super.onDestroy();
	}
	
	/**
	 * Runs on the Timer's thread and hands the blanking to the UI thread, which owns the adapter.
	 */
	class DeleteCellTask extends TimerTask {	         
	        public void run() {         
	        	runOnUiThread(new Runnable() {
	        		public void run() {
	        			mAdapter.ifDeleteCell();
	        		}
	        	});
	        }
	}


}
