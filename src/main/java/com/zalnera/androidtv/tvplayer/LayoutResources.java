/*
 * Holds layout resource ids as static int fields, for code that inflates layouts. A block of
 * constants spells each value in hex in its name, and four readable names copy their ids from
 * R.layout. None of the fields is final, so javac cannot inline them into other classes. Callers
 * read them from this class at run time, and any assignment anywhere changes the id that every
 * later reader sees.
 */
package com.zalnera.androidtv.tvplayer;

/**
 * Layout resource constants, named after their hexadecimal resource values.
 */
public final class LayoutResources {
    /**
     * Each value is 0x7f030000 (2130903040) plus the last hex digits of the name, and the block
     * rises by one per line. For example, layout_7f03002a is 2130903040 + 0x2a (42) = 2130903082.
     */
    public static int layout_7f030000 = 2130903040;
    /**
     * Because these are plain static ints and not compile-time constants, none of them can be used
     * as a case label in a switch. Compare ids with if/else instead.
     */
    public static int layout_7f030001 = 2130903041;
    public static int layout_7f030002 = 2130903042;
    public static int layout_7f030003 = 2130903043;
    public static int layout_7f030004 = 2130903044;
    public static int layout_7f030005 = 2130903045;
    public static int layout_7f030006 = 2130903046;
    public static int layout_7f030007 = 2130903047;
    public static int layout_7f030008 = 2130903048;
    public static int layout_7f030009 = 2130903049;
    public static int layout_7f03000a = 2130903050;
    public static int layout_7f03000b = 2130903051;
    public static int layout_7f03000c = 2130903052;
    public static int layout_7f03000d = 2130903053;
    public static int layout_7f03000e = 2130903054;
    public static int layout_7f03000f = 2130903055;
    public static int layout_7f030010 = 2130903056;
    public static int layout_7f030011 = 2130903057;
    public static int layout_7f030012 = 2130903058;
    public static int layout_7f030013 = 2130903059;
    public static int layout_7f030014 = 2130903060;
    public static int layout_7f030015 = 2130903061;
    public static int layout_7f030016 = 2130903062;
    public static int layout_7f030017 = 2130903063;
    public static int layout_7f030018 = 2130903064;
    public static int layout_7f030019 = 2130903065;
    public static int layout_7f03001a = 2130903066;
    public static int layout_7f03001b = 2130903067;
    public static int layout_7f03001c = 2130903068;
    public static int layout_7f03001d = 2130903069;
    public static int layout_7f03001e = 2130903070;
    public static int layout_7f03001f = 2130903071;
    public static int layout_7f030020 = 2130903072;
    public static int layout_7f030021 = 2130903073;
    public static int layout_7f030022 = 2130903074;
    public static int layout_7f030023 = 2130903075;
    public static int layout_7f030024 = 2130903076;
    public static int layout_7f030025 = 2130903077;
    public static int layout_7f030026 = 2130903078;
    public static int layout_7f030027 = 2130903079;
    public static int layout_7f030028 = 2130903080;
    public static int layout_7f030029 = 2130903081;
    public static int layout_7f03002a = 2130903082;
    public static int layout_7f03002b = 2130903083;
    public static int layout_7f03002c = 2130903084;
    public static int layout_7f03002d = 2130903085;
    public static int layout_7f03002e = 2130903086;
    public static int layout_7f03002f = 2130903087;
    public static int layout_7f030030 = 2130903088;
    public static int layout_7f030031 = 2130903089;
    public static int layout_7f030032 = 2130903090;
    public static int layout_7f030033 = 2130903091;
    public static int layout_7f030034 = 2130903092;
    public static int layout_7f030035 = 2130903093;
    public static int layout_7f030036 = 2130903094;
    public static int layout_7f030037 = 2130903095;
    public static int layout_7f030038 = 2130903096;
    public static int layout_7f030039 = 2130903097;
    public static int layout_7f03003a = 2130903098;
    public static int layout_7f03003b = 2130903099;
    public static int layout_7f03003c = 2130903100;
    public static int layout_7f03003d = 2130903101;
    public static int layout_7f03003e = 2130903102;
    public static int layout_7f03003f = 2130903103;
    public static int layout_7f030040 = 2130903104;
    public static int layout_7f030041 = 2130903105;
    public static int layout_7f030042 = 2130903106;
    public static int layout_7f030043 = 2130903107;
    public static int layout_7f030044 = 2130903108;
    public static int layout_7f030045 = 2130903109;
    public static int layout_7f030046 = 2130903110;
    public static int layout_7f030047 = 2130903111;
    public static int layout_7f030048 = 2130903112;
    public static int layout_7f030049 = 2130903113;
    public static int layout_7f03004a = 2130903114;
    public static int layout_7f03004b = 2130903115;
    public static int layout_7f03004c = 2130903116;
    public static int layout_7f03004d = 2130903117;
    public static int layout_7f03004e = 2130903118;
    public static int layout_7f03004f = 2130903119;
    public static int layout_7f030050 = 2130903120;
    public static int layout_7f030051 = 2130903121;
    public static int layout_7f030052 = 2130903122;
    public static int layout_7f030053 = 2130903123;
    public static int layout_7f030054 = 2130903124;
    public static int layout_7f030055 = 2130903125;
    public static int layout_7f030056 = 2130903126;
    public static int layout_7f030057 = 2130903127;
    public static int layout_7f030058 = 2130903128;
    public static int layout_7f030059 = 2130903129;
    public static int layout_7f03005a = 2130903130;
    public static int layout_7f03005b = 2130903131;
    public static int layout_7f03005c = 2130903132;
    public static int layout_7f03005d = 2130903133;
    /**
     * Last of the block: 0x5e is 94, so the value is 2130903040 + 94 = 2130903134, and the run
     * from 0x00 to 0x5e holds 95 constants.
     */
    public static int layout_7f03005e = 2130903134;

    // The names the code inflates layouts by, equal to R's ids.
    public static int player_activity = R.layout.player_activity;
    /**
     * These readable names take R's values once, when this class is first initialized. If one is
     * reassigned afterwards, later inflations use the new id.
     */
    public static int media_controller = R.layout.media_controller;
    /**
     * Read at the moment of inflation, so the value in force then decides which layout is built.
     */
    public static int player_menu = R.layout.player_menu;
    /**
     * The field name menuItem differs from the resource name player_menu_item that it resolves to.
     * A search for the resource name alone will therefore not find code that inflates through this
     * field.
     */
    public static int menuItem = R.layout.player_menu_item;
}
