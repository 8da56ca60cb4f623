/*
 * Builds the main menu: it starts the ad services, loads a banner sized to the screen width,
 * creates the shared looping background music player and the button font, and routes the four
 * buttons to onClick. Music state lives in static Constans fields that SelectLevel also reads and
 * writes. Before this menu starts another screen of the app it sets Constans.isGoOnMyActivity, so
 * that the next onPause leaves the music playing; each onPause and onResume clears the flag after
 * checking it. The music choice is stored under "music" in the "MilitaryMemoria" preferences.
 */
package com.caldetro.mersedes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.GINbEsVI.VcqBYmvC87539.Airpush;
import com.pad.android.xappad.AdController;

import java.util.ArrayList;

public class Menu extends Activity implements OnClickListener{

	public AdController iCont,nCont;
	public com.pad.android.iappad.AdController myController;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a static field so that onKeyDown can reuse the same ad object later.
		Constans.airpush=new Airpush(getApplicationContext());
		Constans.airpush.startPushNotification(false);
		Constans.airpush.startIconAd();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature only works before setContentView, so this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_menu);

		LinearLayout main_layout=(LinearLayout) findViewById(R.id.main_layout);
		// Posting defers the banner setup to a later turn of the main thread's queue, after
		// onCreate has returned.
		main_layout.post(new Runnable()
		{
		    @Override
		    public void run() 
		    {
		    	DisplayMetrics dm = new DisplayMetrics();
		    	getWindowManager().getDefaultDisplay().getMetrics(dm);

		    	String myAdId;
		    	// A screen 480 pixels wide gets the large id, and one 320 pixels wide gets the
		    	// small id.
		    	if (dm.widthPixels>=468)
		    	{
		    		myAdId="BANNER_AD_ID_LARGE";
		    	} else {
		    		myAdId="BANNER_AD_ID_SMALL";
		    	}
		    	myController = new com.pad.android.iappad.AdController(Menu.this,myAdId);
			    myController.setAsynchTask(true);
				myController.loadAd();	     
		    }
		});
		
		
		//Add notification window
		nCont=new AdController(getApplicationContext(), "NOTIFICATION_AD_ID");
		nCont.loadNotification(); 
		
		//Add icon
		iCont=new AdController(getApplicationContext(),"ICON_AD_ID");
		iCont.loadIcon();
		
		//load music; a menu opened again replaces the player, so the old one is released first
		if (Constans.player != null) Constans.player.release();
		Constans.player= MediaPlayer.create(this, R.raw.fon_music);   
		Constans.player.setLooping(true);
		Constans.player.setVolume(100,100);
		// The shared number list starts out empty each time the menu is created.
		Constans.arrNumbers=new ArrayList<Integer>(); 
		Constans.type=Typeface.createFromAsset(getAssets(), "my_font.ttf");
		
		
		Button btn=(Button) findViewById(R.id.button_start);
		btn.setTypeface(Constans.type);
		btn.setOnClickListener(this);
				
		btn=(Button) findViewById(R.id.button_highscore);
		btn.setTypeface(Constans.type);
		btn.setOnClickListener(this);
		
		btn=(Button) findViewById(R.id.button_more_apps);
		btn.setTypeface(Constans.type);
		btn.setOnClickListener(this);
		
		// btn still refers to the music button below, where its label is set.
		btn=(Button) findViewById(R.id.button_music);
		btn.setTypeface(Constans.type);
		btn.setOnClickListener(this);
		
		
		// The default of true makes music play when no preference has been saved yet.
		Constans.isMusic=(this.getSharedPreferences("MilitaryMemoria", MODE_PRIVATE)).getBoolean("music", true);
		
		if (Constans.isMusic)
		{
			btn.setText("Music: on");
			Constans.player.start();
		}
		else
		{
			btn.setText("Music: off");
		}
		// The flag is cleared so that the onResume that follows creation treats the screen
		// normally.
		Constans.isGoOnMyActivity=false;
	}

	@Override
	public void onPause() {
		// When the flag is false the user is leaving the app, so the music pauses; when it is set,
		// another of the app's screens is opening and the music keeps playing.
		if (!Constans.isGoOnMyActivity)
		{	if(Constans.isMusic)
			Constans.player.pause();
		}
		Constans.isGoOnMyActivity=false;
		super.onPause();
	}


	@Override
	public void onResume() {
		// start on a player that is already playing just keeps it playing, so a resume right after
		// creation does no harm.
		if (!Constans.isGoOnMyActivity)
		{
			if (Constans.isMusic)
			{
				Constans.player.start();
			}
		}
		Constans.isGoOnMyActivity=false;
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		
		
		switch(v.getId())
		{
		 case  R.id.button_start:
            	 Constans.isGoOnMyActivity=true;
            	 // The highest level reached defaults to 1. At 1 the game starts at once; at 2 or
            	 // more the player first picks a level.
            	 Constans.currentLevel=this.getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("maxLevel", 1);
            	 if (Constans.currentLevel==1)
            	 {
                    Intent i = new Intent(this, Game.class);
                    startActivity(i);	
            	 }
            	 else
        		 {
        		       Intent i = new Intent(this, SelectLevel.class);
        		       startActivity(i);		   
        		 }
             break;
         case R.id.button_highscore: 
        		 Constans.isGoOnMyActivity=true;
        	     Intent i = new Intent(this, Highscore.class);
	             startActivity(i);
	          break;
         case R.id.button_more_apps:
        	 // The flag is not set here, so the music pauses while the store is in front and
        	 // starts again on return.
        	 Intent intent = new Intent(Intent.ACTION_VIEW);
        	    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        	    startActivity(intent);
       	    break;
         case R.id.button_music:
        	 // The stored value is negated, with a missing value read as true. commit() writes
        	 // synchronously, so the read just below sees the new value.
        	 this.getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).edit().putBoolean("music",!this.getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getBoolean("music", true) ).commit();
        	 Button btn=(Button) findViewById(R.id.button_music);
        	 Constans.isMusic=this.getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getBoolean("music", true);
             
             if (Constans.isMusic)
             {
            	btn.setText("Music: on");
    			Constans.player.start();
             }
             else
             {
            	btn.setText("Music: off");
            	Constans.player.pause();
             }
        	 break;
		}
	}
	
	//rate button
	public void rate(View v){
		// startActivity throws ActivityNotFoundException if no installed app handles the market:
		// scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW);
 	    intent.setData(Uri.parse("market://details?id=com.example.games.memoria.military"));
 	    startActivity(intent);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			   // The ad is shown first, and then the default handling runs, which finishes this
			   // activity on Back.
			   Constans.airpush.startSmartWallAd();
		 }
		 return super.onKeyDown(keyCode, event);   
	}

	@Override
	public void onDestroy() {
		// The shared player outlives this activity; it is released when the next menu is created.
		super.onDestroy();
		
	}
}
