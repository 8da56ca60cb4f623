/*
 * Holds the game's global state as static fields that every activity reads and writes. These are
 * the current level, the list of target picture numbers for the running level, the background
 * player and its music switch, the shared typeface, ad ids and per-level tables. The tables are
 * indexed by level - 1.
 */
package com.caldetro.mersedes;

import android.graphics.Typeface;
import android.media.MediaPlayer;

import com.GINbEsVI.VcqBYmvC87539.Airpush;

import java.util.ArrayList;

public class Constans {
   
        public static boolean isMusic = false;
        public static final String leadboltID_BannerBig = "LEADBOLT_BANNER_BIG_ID";
        public static final String leadboltID_BannerSmall = "LEADBOLT_BANNER_SMALL_ID";
        public static final String leadboltID_Icon = "LEADBOLT_ICON_ID";
        public static final String leadboltID_Notification = "LEADBOLT_NOTIFICATION_ID";
        public static int currentLevel;
        public static final int levelCols = 4;
        public static final int levelRows = 6;
        public static final int levelCount = 20;
        public static final int addSame = 5;
        /**
         * Game clears and refills this list on every new level, so it must already exist before a
         * game starts.
         */
        public static ArrayList<Integer> arrNumbers;
        public static MediaPlayer player;
        /**
         * Set true by onBackPressed so the pause and resume that follow keep the music running.
         * Each onPause and onResume resets it to false.
         */
        public static boolean isGoOnMyActivity = false;  
        public static Typeface type;
        public static Airpush airpush;
        /**
         * targetCount[i] is how many pictures level i + 1 asks the player to find, and time[i] is
         * that level's countdown in seconds. Both hold levelCount entries.
         */
        public static final int[] targetCount = {2, 3, 4 , 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
        public static final int[] time = {6, 6, 7, 7, 7, 8, 8, 9, 12, 13, 15, 17, 18, 19, 20, 22, 24, 26, 28, 30};
}
