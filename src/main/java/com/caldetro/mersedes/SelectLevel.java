/*
 * Lists one row for each level from 1 up to the highest reached, which is stored as "maxLevel".
 * Tapping a row starts Game with that level in Constans.currentLevel and finishes this screen.
 * Pausing and resuming share Menu's handling of the music player and of the isGoOnMyActivity flag.
 */
package com.caldetro.mersedes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectLevel extends Activity implements OnClickListener{

	/**
	 * Holds this activity for the anonymous adapter and click listener.
	 */
	Context context;
	ListView lv;
	Button btnBack;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_level);
		context=this;
		lv=(ListView) findViewById(R.id.listView_levels);
		
		final List<String> levels=new ArrayList<String>();
		int maxLevel= this.getSharedPreferences("MilitaryMemoria", MODE_PRIVATE).getInt("maxLevel", 1);
		// A maxLevel of 3 gives "Level 1", "Level 2" and "Level 3"; a value of 0 or less leaves
		// the list empty.
		for (int i=0;i<maxLevel;i++)
		{
			levels.add("Level "+(i+1));
		}
		
		
		lv.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,levels)
		{
			 @Override
			 public View getView(int position, View convertView, ViewGroup parent) {
			      View view =super.getView(position, convertView, parent);
			      // The cast holds because the root view of simple_list_item_1 is a TextView.
			      TextView tv = (TextView) view;
			      
			      tv.setTypeface(Constans.type);
			      tv.setTextColor(context.getResources().getColor(R.color.my_color));
			      
			      return view;
			    }
		});
		
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are numbered from zero, so tapping the first row picks level 1.
				Constans.currentLevel=position+1;
				Constans.isGoOnMyActivity=true;				
				Intent i = new Intent(context, Game.class);
				startActivity(i);	
				// Finishing removes this screen, so Back from the game skips the level list.
				finish();
			}
		});
		
		btnBack=(Button) findViewById(R.id.button_sl_back);
		btnBack.setTypeface(Constans.type);
		btnBack.setOnClickListener(this);

	}
	
	@Override
	public void onPause() {
		// A row tap sets the flag first, so going to Game keeps the music playing.
		if (!Constans.isGoOnMyActivity)
		{
			if (Constans.isMusic)
			{
				Constans.player.pause();
			}
		}
		Constans.isGoOnMyActivity=false;	

		super.onPause();
	}
	
	@Override
	public void onResume() {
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
		 case  R.id.button_sl_back:
		      // The flag stays unset here, so onPause pauses the music, and the menu's onResume
		      // starts it again.
		      finish();
		      break;
		}
	}
	
	
}
