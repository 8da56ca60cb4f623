package com.caldetro.mersedes;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int my_color=0x7f060000;
    }
    public static final class drawable {
        public static final int close=0x7f020000;
        public static final int game_background=0x7f020001;
        public static final int highscore_background=0x7f020002;
        public static final int ic_action_search=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int main_background=0x7f020005;
        public static final int map0=0x7f020006;
        public static final int map1=0x7f020007;
        public static final int map10=0x7f020008;
        public static final int map11=0x7f020009;
        public static final int map12=0x7f02000a;
        public static final int map13=0x7f02000b;
        public static final int map14=0x7f02000c;
        public static final int map15=0x7f02000d;
        public static final int map16=0x7f02000e;
        public static final int map17=0x7f02000f;
        public static final int map18=0x7f020010;
        public static final int map19=0x7f020011;
        public static final int map2=0x7f020012;
        public static final int map20=0x7f020013;
        public static final int map21=0x7f020014;
        public static final int map22=0x7f020015;
        public static final int map23=0x7f020016;
        public static final int map3=0x7f020017;
        public static final int map4=0x7f020018;
        public static final int map5=0x7f020019;
        public static final int map6=0x7f02001a;
        public static final int map7=0x7f02001b;
        public static final int map8=0x7f02001c;
        public static final int map9=0x7f02001d;
        public static final int none=0x7f02001e;
        public static final int select_level_backgroung=0x7f02001f;
    }
    public static final class id {
        public static final int button_back=0x7f09000b;
        public static final int button_clear=0x7f09000a;
        public static final int button_highscore=0x7f09000e;
        public static final int button_more_apps=0x7f09000f;
        public static final int button_music=0x7f090010;
        public static final int button_sl_back=0x7f090012;
        public static final int button_start=0x7f09000d;
        public static final int field=0x7f090005;
        public static final int frameLayout1=0x7f090008;
        public static final int layout_adingame=0x7f090001;
        public static final int layout_bot_picture=0x7f090006;
        public static final int layout_top_game=0x7f090000;
        public static final int listView_highscores=0x7f090009;
        public static final int listView_levels=0x7f090011;
        public static final int main_layout=0x7f09000c;
        public static final int menu_settings=0x7f090013;
        public static final int searchimage=0x7f090007;
        public static final int stepview=0x7f090002;
        public static final int timeCH=0x7f090004;
        public static final int timeview=0x7f090003;
    }
    public static final class layout {
        public static final int activity_game2=0x7f030000;
        public static final int activity_highscore=0x7f030001;
        public static final int activity_menu=0x7f030002;
        public static final int activity_select_level=0x7f030003;
    }
    public static final class menu {
        public static final int activity_game2=0x7f080000;
        public static final int activity_highscore=0x7f080001;
        public static final int activity_main_page=0x7f080002;
        public static final int activity_menu=0x7f080003;
        public static final int activity_select_level=0x7f080004;
        public static final int activity_settings=0x7f080005;
    }
    public static final class raw {
        public static final int fon_music=0x7f040000;
        public static final int lose=0x7f040001;
        public static final int open=0x7f040002;
        public static final int same=0x7f040003;
        public static final int sound_timer=0x7f040004;
        public static final int win=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_game2=0x7f050003;
        public static final int title_activity_highscore=0x7f050006;
        public static final int title_activity_main_page=0x7f050008;
        public static final int title_activity_menu=0x7f050004;
        public static final int title_activity_select_level=0x7f050007;
        public static final int title_activity_settings=0x7f050005;
    }
    public static final class style {
        public static final int AppTheme=0x7f070004;
        public static final int MyButton=0x7f070003;
        public static final int MyGameText=0x7f070000;
        public static final int MyListView=0x7f070002;
        public static final int MyText=0x7f070001;
    }
}
