/*
 * Backs the game grid. Each of the cols * rows cells has a shuffled picture name in arrPict and a
 * Status in arrStatus, and the two lists are kept at the same length. getView draws the named
 * drawable for open or pending cells, a cover for closed cells and a blank for deleted ones. Game
 * drives it: openPrevCells reveals only the targets, openAndShuffleAllCells reshuffles and opens
 * everything, checkCellAndRemove scores a tap against Constans.arrNumbers, and ifDeleteCell
 * completes a pending removal.
 */
package com.caldetro.mersedes;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

class GridAdapter extends BaseAdapter {
	private Context mContext;
	private Integer mCols, mRows;
	private Resources mRes;
	private ArrayList<String> arrPict;
	private ArrayList<Status> arrStatus;
	private String PictureCollection;
	
	private enum Status{
		/**
		 * A cell in CELL_READY_TO_DELETE still shows its picture until ifDeleteCell turns it into
		 * CELL_DELETE.
		 */
		CELL_OPEN, CELL_CLOSE, CELL_DELETE, CELL_READY_TO_DELETE
	}
	

	public GridAdapter(Context c, int cols, int rows) {
		super();
		mContext = c;
		mCols = cols;
		mRows = rows;
		arrPict = new ArrayList<String>();
		arrStatus = new ArrayList<Status>();
		PictureCollection = "map";
		mRes = mContext.getResources();
		makePictArray();
		openAllCells();
	}

	private void makePictArray() {
		
		arrPict.clear();
		for (int i = 0; i < mCols * mRows; i++) {
			// Builds names "map0" to "map23" for the 4x6 grid. A drawable resource must exist
			// under each name for getView to find it.
			arrPict.add(PictureCollection + Integer.toString(i));
		}
		Collections.shuffle(arrPict);
	}

	public int getCount() {
		return mCols * mRows;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public void openAllCells(){
		arrStatus.clear();
		for (int i = 0; i < mCols*mRows; i++) {
			arrStatus.add(Status.CELL_OPEN);
		}
	}

	public void openAndShuffleAllCells(){
		Collections.shuffle(arrPict);
		openAllCells();
	}
	
	/**
	 * Shows only the target pictures, named PictureCollection + n for each n in
	 * Constans.arrNumbers, and blanks every other cell.
	 */
	public void openPrevCells(){
		arrStatus.clear();
		for (int i = 0; i < mCols*mRows; i++) {
			arrStatus.add(Status.CELL_DELETE);
			for(int j = 0; j < Constans.arrNumbers.size(); j++){
				// Matches by name, since picture n is stored as the prefix plus n.
				if(arrPict.get(i).equals(PictureCollection + String.valueOf(Constans.arrNumbers.get(j)))) 
					arrStatus.set(i, Status.CELL_OPEN);
			}
		}
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view;
		if (convertView == null) {
			view = new ImageView(mContext);
		} else {
			view = (ImageView) convertView;
		}
		switch(arrStatus.get(position)){
		case CELL_OPEN: 
		    view.setImageResource(mRes.getIdentifier(arrPict.get(position), "drawable",mContext.getPackageName()));
		    break;	
		case CELL_READY_TO_DELETE: 
		    view.setImageResource(mRes.getIdentifier(arrPict.get(position), "drawable",mContext.getPackageName()));
		    break;	    
		case CELL_CLOSE:
			view.setImageResource(R.drawable.close);
			break;
		default: view.setImageResource(R.drawable.none);
		    break;
		}
		// Integer division sizes each cell. For example, a 480x800 screen with a 4x6 grid gives a
		// width of 120 - 5 - 2 = 113 and a height of 114 - 14 - 2 = 98.
		view.setLayoutParams(new AbsListView.LayoutParams(Game.width/mCols - 20/mCols - 2, Game.height/(mRows + 1) - 100/(mRows + 1) - 2));
		return view;
		
	}
	
	public int checkCellAndRemove(int i){
		String activePictureName = arrPict.get(i);
		// Tapping a cell that is blank or already pending returns 2 and changes nothing.
		if(arrStatus.get(i) == Status.CELL_DELETE || arrStatus.get(i) == Status.CELL_READY_TO_DELETE){
			return 2;
		}
		for(int j = 0; j < Constans.arrNumbers.size(); j++ ){
			if(activePictureName.equals(PictureCollection + String.valueOf(Constans.arrNumbers.get(j)))){
				// Removing the matched number means each target can be scored only once. It also
				// lets Game detect a win when the list becomes empty.
				Constans.arrNumbers.remove(j);
				arrStatus.set(i, Status.CELL_READY_TO_DELETE);
				this.notifyDataSetChanged();
				return 1;
			}
		}
		return 0;
	}
	
	public void checkOpenCellsPrev(){
		// Compares only the first and last open cells and closes both if their pictures differ.
		// With more than two cells open, the ones in between are not checked.
		int first = arrStatus.indexOf(Status.CELL_OPEN);
		int last = arrStatus.lastIndexOf(Status.CELL_OPEN);
		if(first != last){	
		if(			
						!(arrPict.get(first).equals(arrPict.get(last)))
			    ){
			arrStatus.set(first, Status.CELL_CLOSE);
		    arrStatus.set(last, Status.CELL_CLOSE);
		   }
		}
	}
	
	public boolean checkOpenCellsPost(){
		// Marks the first and last open cells for removal and returns true only when they show the
		// same picture.
		int first = arrStatus.indexOf(Status.CELL_OPEN);
		int last = arrStatus.lastIndexOf(Status.CELL_OPEN);
		if(first != last){	
		if(arrPict.get(first).equals(arrPict.get(last))
			    ){
			arrStatus.set(first, Status.CELL_READY_TO_DELETE);
		    arrStatus.set(last, Status.CELL_READY_TO_DELETE);
		    return true;
		   }
		}
		return false;
	}
	
	public void ifDeleteCell(){
		// Picks the first pending cell in grid order. It does nothing when no cell is pending.
		int first = arrStatus.indexOf(Status.CELL_READY_TO_DELETE);
		if(first != -1)
		    arrStatus.set(first, Status.CELL_DELETE);
	}

	
	
}
