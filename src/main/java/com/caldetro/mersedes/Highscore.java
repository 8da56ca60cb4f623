/*
 * Lists the stored best time for each level, from level 1 up to the highest level reached, read
 * from the same preferences Game writes. The Clear button asks for confirmation, resets maxLevel
 * to 1 and every level's time to 0, and rebuilds the list. The Back button finishes the activity.
 * Music pausing on pause and resume follows the same Constans.isGoOnMyActivity handshake as Game.
 */
package com.caldetro.mersedes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Highscore extends Activity implements OnClickListener{
	List<String> levels;		
	ListView lv;
	Context context;

        @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_highscore);
		context = this;
		// The buttons use this font loaded from assets, while the list rows use the shared
		// Constans.type.
		Typeface type = Typeface.createFromAsset(getAssets(),"my_font.ttf"); 
		Button btnClear = (Button) findViewById(R.id.button_clear);
		btnClear.setTypeface(type);
		btnClear.setOnClickListener(this);
		Button btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setTypeface(type);
		btnBack.setOnClickListener(this);
		lv = (ListView)findViewById(R.id.listView_highscores);
		levels = new ArrayList<String>();
		// The default of 1 means level 1 is always listed. A time of 0 means that level has no
		// record yet.
		int maxLevel = getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("maxLevel", 1);
			for(int i = 0;i < maxLevel;i++)
				levels.add("Level " + (i+1) + ": " + getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("time" + (i+1), 0));
			// Overrides getView to apply the shared font and color to each row. The row layout's
			// root is a TextView.
			lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,levels) {
	        	@Override
	        	public View getView(int position, View view, ViewGroup viewGroup) {
	        		View v = super.getView(position, view, viewGroup);
	        		((TextView) v).setTypeface(Constans.type);
	        		((TextView) v).setTextColor(context.getResources().getColor(R.color.my_color));
	        	    return v;
	        	}
	        });
	        
	}
	
	
	@Override
	public void onPause() {
        // Pauses the shared music unless the activity is being left with the back key. Either way
        // it clears the flag.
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
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_clear: AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			                    alertDialogBuilder.setTitle("Clear highscore");						 
								alertDialogBuilder
									.setMessage("You realy want clearing your results?")
									.setCancelable(false)
									.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											SharedPreferences settings = getSharedPreferences("MilitaryMemoria", MODE_PRIVATE);
								        	SharedPreferences.Editor editor = settings.edit();
								        	// Writes the same preference keys Game reads, so the
								        	// cleared values take effect in the next game.
								        	editor.putInt("maxLevel", 1);
								        	// The keys must match the ones Game writes.
								        	for(int i = 0; i < Constans.levelCount; i++)
								        		editor.putInt("time" + (i+1), 0);
								        	editor.commit();
								        	// The list is rebuilt from the cleared preferences, so
								        	// it now has a single row, "Level 1: 0s.".
								        	levels = new ArrayList<String>();
								        	int maxLevel = getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("maxLevel", 1);
								        		for(int i = 0;i < maxLevel;i++)
								        			levels.add("Level " + (i+1) + ": " + getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("time" + (i+1), 0) + "s.");
								        		// A new adapter replaces the old list, because the
								        		// old adapter still holds the previous list object.
								        		lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,levels) {
								        		        	@Override
								        		        	public View getView(int position, View view, ViewGroup viewGroup) {
								        		        		View v = super.getView(position, view, viewGroup);
								        		        		((TextView) v).setTypeface(Constans.type);
								        		        		((TextView) v).setTextColor(context.getResources().getColor(R.color.my_color));
								        		        	    return v;
								        		        	}
								        		});
										}
									})
									.setNegativeButton("No",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											// if this button is clicked, just close
											// the dialog box and do nothing
											dialog.cancel();
										}
									});
						                // create alert dialog
						                AlertDialog alertDialog = alertDialogBuilder.create();
						 
						                // show it
						                alertDialog.show();				
		break;
		case R.id.button_back: finish();
		break;
		}
		
	}
}
