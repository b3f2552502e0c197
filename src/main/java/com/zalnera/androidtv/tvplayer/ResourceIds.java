/*
 * Holds view ids as static int fields in two parts. The first is a long block whose names spell
 * their values in hex under the 0x7f08 prefix, split by blank lines and not in numeric order. The
 * second is a closing set of readable names that copy ids from R.id for view lookups. The fields
 * are not final, so readers fetch them from this class at run time, and an assignment anywhere
 * changes the id every later reader sees.
 */
package com.zalnera.androidtv.tvplayer;

/**
 * View id resource constants, named after their hexadecimal resource values.
 */
public final class ResourceIds {
    /**
     * A value is 0x7f080000 (2131230720) plus the last three hex digits of its name. Here 0x025 is
     * 37, giving 2131230757. The block is not sorted: 0x25 comes before 0x24, so find a constant
     * by its name rather than by scanning in order.
     */
    public static int id_7f080025 = 2131230757;
    public static int id_7f080024 = 2131230756;
    public static int id_7f080023 = 2131230755;
    public static int id_7f080021 = 2131230753;
    public static int id_7f080022 = 2131230754;
    public static int id_7f080028 = 2131230760;
    public static int id_7f080032 = 2131230770;
    public static int id_7f08002d = 2131230765;
    public static int id_7f080027 = 2131230759;
    public static int id_7f08002e = 2131230766;
    public static int id_7f080038 = 2131230776;
    public static int id_7f08002c = 2131230764;
    public static int id_7f08002b = 2131230763;
    public static int id_7f080031 = 2131230769;
    public static int id_7f08002f = 2131230767;
    public static int id_7f080030 = 2131230768;
    public static int id_7f080026 = 2131230758;

    /**
     * This group starts at 0x033 = 51, so 2131230720 + 51 = 2131230771, and 0x034 and 0x035 follow
     * one apart.
     */
    public static int id_7f080033 = 2131230771;
    public static int id_7f080034 = 2131230772;
    public static int id_7f080035 = 2131230773;
    public static int id_7f08002a = 2131230762;
    public static int id_7f080029 = 2131230761;
    public static int id_7f080036 = 2131230774;
    public static int id_7f080037 = 2131230775;

    /**
     * 0x006 is 6, so the value is 2131230726. The id_7f080000 entry below equals the base itself,
     * 2131230720.
     */
    public static int id_7f080006 = 2131230726;
    public static int id_7f08000b = 2131230731;
    public static int id_7f08001e = 2131230750;
    /**
     * 0x140 is 320, giving 2131231040, near the top of the block's range.
     */
    public static int id_7f080140 = 2131231040;
    public static int id_7f080000 = 2131230720;
    public static int id_7f080002 = 2131230722;
    public static int id_7f080001 = 2131230721;
    public static int id_7f08000d = 2131230733;
    public static int id_7f080133 = 2131231027;
    public static int id_7f080137 = 2131231031;
    public static int id_7f08012f = 2131231023;
    public static int id_7f080014 = 2131230740;
    public static int id_7f080012 = 2131230738;
    public static int id_7f080010 = 2131230736;

    /**
     * 0x0cb is 203, giving 2131230923. The next line jumps down to 0x072, because the blank-line
     * groups do not follow value order.
     */
    public static int id_7f0800cb = 2131230923;
    public static int id_7f080072 = 2131230834;
    public static int id_7f08003b = 2131230779;
    public static int id_7f08003c = 2131230780;
    public static int id_7f080071 = 2131230833;
    public static int id_7f08003a = 2131230778;
    public static int id_7f08003d = 2131230781;
    public static int id_7f08003e = 2131230782;
    public static int id_7f080017 = 2131230743;
    public static int id_7f080016 = 2131230742;
    public static int id_7f08001c = 2131230748;
    public static int id_7f080077 = 2131230839;
    public static int id_7f080078 = 2131230840;
    public static int id_7f080079 = 2131230841;
    public static int id_7f08007a = 2131230842;
    public static int id_7f08011d = 2131231005;
    public static int id_7f08014a = 2131231050;

    /**
     * 0x080 is 128, giving 2131230848.
     */
    public static int id_7f080080 = 2131230848;
    public static int id_7f080073 = 2131230835;
    public static int id_7f080074 = 2131230836;
    public static int id_7f080075 = 2131230837;
    public static int id_7f08003f = 2131230783;
    public static int id_7f0800cc = 2131230924;
    public static int id_7f0800bf = 2131230911;
    public static int id_7f08007f = 2131230847;
    public static int id_7f08007e = 2131230846;
    public static int id_7f0800c0 = 2131230912;
    public static int id_7f080040 = 2131230784;
    public static int id_7f0800cd = 2131230925;
    public static int id_7f080009 = 2131230729;
    public static int id_7f080083 = 2131230851;

    /**
     * 0x084 is 132, so 2131230720 + 132 = 2131230852.
     */
    public static int id_7f080084 = 2131230852;
    public static int id_7f080131 = 2131231025;
    public static int id_7f080142 = 2131231042;
    public static int id_7f0800c8 = 2131230920;
    public static int id_7f0800c9 = 2131230921;
    public static int id_7f0800ca = 2131230922;
    public static int id_7f080015 = 2131230741;
    public static int id_7f080013 = 2131230739;
    public static int id_7f080011 = 2131230737;

    /**
     * Stands alone between blank lines: 0x020 is 32, so the value is 2131230752.
     */
    public static int id_7f080020 = 2131230752;

    /**
     * The longest group. It starts with 0x0b2 = 178, giving 2131230898, and then wanders between
     * the 0x04x, 0x08x and 0x09x entries.
     */
    public static int id_7f0800b2 = 2131230898;
    public static int id_7f080116 = 2131230998;
    public static int id_7f080086 = 2131230854;
    public static int id_7f080043 = 2131230787;
    public static int id_7f080044 = 2131230788;
    public static int id_7f080085 = 2131230853;
    public static int id_7f080042 = 2131230786;
    public static int id_7f080045 = 2131230789;
    public static int id_7f080046 = 2131230790;
    public static int id_7f080088 = 2131230856;
    public static int id_7f080089 = 2131230857;
    public static int id_7f08008a = 2131230858;
    public static int id_7f080087 = 2131230855;
    public static int id_7f08008b = 2131230859;
    public static int id_7f08008e = 2131230862;
    public static int id_7f08008c = 2131230860;
    public static int id_7f08008d = 2131230861;
    public static int id_7f08008f = 2131230863;
    public static int id_7f080091 = 2131230865;
    public static int id_7f080090 = 2131230864;
    public static int id_7f080092 = 2131230866;
    public static int id_7f0800a2 = 2131230882;
    public static int id_7f080047 = 2131230791;
    public static int id_7f080094 = 2131230868;
    public static int id_7f080095 = 2131230869;
    public static int id_7f080097 = 2131230871;
    public static int id_7f080093 = 2131230867;
    public static int id_7f080096 = 2131230870;
    public static int id_7f080099 = 2131230873;
    public static int id_7f08009c = 2131230876;
    public static int id_7f08009f = 2131230879;
    public static int id_7f080098 = 2131230872;
    public static int id_7f08009b = 2131230875;
    public static int id_7f08009e = 2131230878;
    public static int id_7f08009d = 2131230877;
    public static int id_7f08009a = 2131230874;
    public static int id_7f0800a1 = 2131230881;
    public static int id_7f0800a5 = 2131230885;
    public static int id_7f0800a7 = 2131230887;
    public static int id_7f0800a0 = 2131230880;
    public static int id_7f0800a4 = 2131230884;
    public static int id_7f0800a6 = 2131230886;
    public static int id_7f0800a3 = 2131230883;
    public static int id_7f080048 = 2131230792;
    public static int id_7f080019 = 2131230745;
    public static int id_7f0800a9 = 2131230889;
    public static int id_7f0800aa = 2131230890;
    public static int id_7f0800a8 = 2131230888;
    public static int id_7f080136 = 2131231030;
    public static int id_7f08007b = 2131230843;
    public static int id_7f08000e = 2131230734;

    /**
     * 0x13e is 318, giving 2131231038.
     */
    public static int id_7f08013e = 2131231038;
    public static int id_7f080148 = 2131231048;
    public static int id_7f080145 = 2131231045;
    public static int id_7f0800ab = 2131230891;
    public static int id_7f080121 = 2131231009;
    public static int id_7f080049 = 2131230793;
    public static int id_7f08004b = 2131230795;
    public static int id_7f0800ac = 2131230892;
    public static int id_7f08004a = 2131230794;
    public static int id_7f08012d = 2131231021;
    public static int id_7f080103 = 2131230979;

    /**
     * 0x115 is 277, giving 2131230997. The id_7f080039 on the next line is only 0x39 = 57 above
     * the base.
     */
    public static int id_7f080115 = 2131230997;
    public static int id_7f080039 = 2131230777;
    public static int id_7f080003 = 2131230723;
    public static int id_7f080004 = 2131230724;
    public static int id_7f08001f = 2131230751;
    public static int id_7f080105 = 2131230981;
    public static int id_7f080149 = 2131231049;

    /**
     * 0x0ad is 173, so the value is 2131230893.
     */
    public static int id_7f0800ad = 2131230893;
    public static int id_7f0800b9 = 2131230905;
    public static int id_7f0800bc = 2131230908;
    public static int id_7f0800bb = 2131230907;
    public static int id_7f0800bd = 2131230909;
    public static int id_7f0800ba = 2131230906;
    public static int id_7f0800b5 = 2131230901;
    public static int id_7f0800b6 = 2131230902;

    /**
     * 0x0b7 is 183, giving 2131230903, one above the id_7f0800b6 that ends the previous group.
     */
    public static int id_7f0800b7 = 2131230903;
    public static int id_7f0800b8 = 2131230904;
    public static int id_7f08007d = 2131230845;
    public static int id_7f080143 = 2131231043;
    public static int id_7f08001a = 2131230746;
    public static int id_7f08000a = 2131230730;
    public static int id_7f080051 = 2131230801;
    public static int id_7f08004f = 2131230799;
    public static int id_7f08004e = 2131230798;
    public static int id_7f080050 = 2131230800;
    public static int id_7f08004c = 2131230796;
    public static int id_7f08004d = 2131230797;
    public static int id_7f0800c5 = 2131230917;
    public static int id_7f0800c6 = 2131230918;
    public static int id_7f0800c4 = 2131230916;
    public static int id_7f0800c7 = 2131230919;

    /**
     * 0x0c3 is 195, giving 2131230915.
     */
    public static int id_7f0800c3 = 2131230915;
    public static int id_7f0800c1 = 2131230913;
    public static int id_7f08013a = 2131231034;
    public static int id_7f08012b = 2131231019;
    public static int id_7f08012c = 2131231020;
    public static int id_7f08012e = 2131231022;
    public static int id_7f080118 = 2131231000;
    public static int id_7f08013f = 2131231039;
    public static int id_7f08010e = 2131230990;
    public static int id_7f08010f = 2131230991;

    /**
     * 0x102 is 258, giving 2131230978.
     */
    public static int id_7f080102 = 2131230978;
    public static int id_7f08014b = 2131231051;
    public static int id_7f08014c = 2131231052;
    public static int id_7f08014e = 2131231054;
    public static int id_7f08014d = 2131231053;
    public static int id_7f0800d0 = 2131230928;
    public static int id_7f0800ce = 2131230926;
    public static int id_7f0800cf = 2131230927;
    public static int id_7f0800d1 = 2131230929;
    public static int id_7f080139 = 2131231033;
    public static int id_7f080138 = 2131231032;
    public static int id_7f080132 = 2131231026;
    public static int id_7f08013b = 2131231035;
    public static int id_7f080144 = 2131231044;
    public static int id_7f080130 = 2131231024;

    /**
     * 0x00f is 15, so the value is 2131230735.
     */
    public static int id_7f08000f = 2131230735;
    public static int id_7f0800c2 = 2131230914;
    public static int id_7f0800b0 = 2131230896;
    public static int id_7f080058 = 2131230808;
    public static int id_7f080053 = 2131230803;
    public static int id_7f080054 = 2131230804;
    public static int id_7f080055 = 2131230805;
    public static int id_7f0800d2 = 2131230930;
    public static int id_7f080057 = 2131230807;
    public static int id_7f080052 = 2131230802;
    public static int id_7f080056 = 2131230806;

    /**
     * 0x13c is 316, giving 2131231036.
     */
    public static int id_7f08013c = 2131231036;
    public static int id_7f0800d7 = 2131230935;
    public static int id_7f0800d8 = 2131230936;
    public static int id_7f0800d9 = 2131230937;
    public static int id_7f0800d4 = 2131230932;
    public static int id_7f0800d3 = 2131230931;
    public static int id_7f0800d5 = 2131230933;
    public static int id_7f0800d6 = 2131230934;
    public static int id_7f08011c = 2131231004;
    public static int id_7f080104 = 2131230980;
    public static int id_7f0800b4 = 2131230900;
    public static int id_7f08001b = 2131230747;
    public static int id_7f08001d = 2131230749;
    public static int id_7f08005b = 2131230811;

    /**
     * 0x05a is 90, giving 2131230810. It sits right below id_7f08005b, which ends the group above.
     */
    public static int id_7f08005a = 2131230810;
    public static int id_7f080059 = 2131230809;
    public static int id_7f08005f = 2131230815;
    public static int id_7f08005c = 2131230812;
    public static int id_7f08005d = 2131230813;
    public static int id_7f08005e = 2131230814;
    public static int id_7f0800db = 2131230939;
    public static int id_7f080041 = 2131230785;
    public static int id_7f0800dd = 2131230941;
    public static int id_7f0800de = 2131230942;
    public static int id_7f0800df = 2131230943;
    public static int id_7f0800e0 = 2131230944;
    public static int id_7f0800dc = 2131230940;

    /**
     * 0x063 is 99, so 2131230720 + 99 = 2131230819.
     */
    public static int id_7f080063 = 2131230819;
    public static int id_7f080062 = 2131230818;
    public static int id_7f080064 = 2131230820;
    public static int id_7f0800e1 = 2131230945;
    public static int id_7f0800f2 = 2131230962;
    public static int id_7f0800e5 = 2131230949;
    public static int id_7f080066 = 2131230822;
    public static int id_7f0800f0 = 2131230960;
    public static int id_7f0800ed = 2131230957;
    public static int id_7f0800e3 = 2131230947;
    public static int id_7f080067 = 2131230823;
    public static int id_7f0800e2 = 2131230946;
    public static int id_7f0800e4 = 2131230948;
    public static int id_7f0800e6 = 2131230950;
    public static int id_7f0800ea = 2131230954;
    public static int id_7f0800eb = 2131230955;
    public static int id_7f0800e9 = 2131230953;
    public static int id_7f0800e8 = 2131230952;
    public static int id_7f0800e7 = 2131230951;

    /**
     * 0x065 is 101, giving 2131230821.
     */
    public static int id_7f080065 = 2131230821;
    public static int id_7f0800f1 = 2131230961;
    public static int id_7f0800ee = 2131230958;
    public static int id_7f0800ef = 2131230959;
    public static int id_7f0800ec = 2131230956;
    public static int id_7f080061 = 2131230817;
    public static int id_7f080060 = 2131230816;
    public static int id_7f080134 = 2131231028;
    public static int id_7f0800f4 = 2131230964;
    public static int id_7f080069 = 2131230825;
    public static int id_7f08006a = 2131230826;
    public static int id_7f0800f3 = 2131230963;
    public static int id_7f080068 = 2131230824;
    public static int id_7f08006b = 2131230827;
    public static int id_7f08006c = 2131230828;
    public static int id_7f0800be = 2131230910;
    public static int id_7f080076 = 2131230838;
    public static int id_7f080081 = 2131230849;
    public static int id_7f080082 = 2131230850;
    public static int id_7f080005 = 2131230725;
    public static int id_7f080008 = 2131230728;
    public static int id_7f080007 = 2131230727;
    public static int id_7f080117 = 2131230999;

    /**
     * 0x119 is 281, giving 2131231001.
     */
    public static int id_7f080119 = 2131231001;
    public static int id_7f08011a = 2131231002;
    public static int id_7f08011b = 2131231003;
    public static int id_7f080135 = 2131231029;
    public static int id_7f080147 = 2131231047;
    public static int id_7f080146 = 2131231046;
    public static int id_7f08011e = 2131231006;
    public static int id_7f080141 = 2131231041;

    /**
     * 0x00c is 12, giving 2131230732.
     */
    public static int id_7f08000c = 2131230732;
    public static int id_7f0800f5 = 2131230965;
    public static int id_7f0800f6 = 2131230966;
    public static int id_7f0800f8 = 2131230968;
    public static int id_7f0800f7 = 2131230967;
    public static int id_7f080101 = 2131230977;
    public static int id_7f080106 = 2131230982;
    public static int id_7f0800b1 = 2131230897;

    /**
     * 0x0af is 175, giving 2131230895.
     */
    public static int id_7f0800af = 2131230895;
    public static int id_7f080113 = 2131230995;
    public static int id_7f080110 = 2131230992;
    public static int id_7f08010d = 2131230989;
    public static int id_7f08010c = 2131230988;
    public static int id_7f0800ae = 2131230894;
    public static int id_7f080108 = 2131230984;
    public static int id_7f080112 = 2131230994;
    public static int id_7f080111 = 2131230993;
    public static int id_7f080107 = 2131230983;

    /**
     * 0x0b3 is 179, giving 2131230899.
     */
    public static int id_7f0800b3 = 2131230899;
    public static int id_7f08010a = 2131230986;
    public static int id_7f080109 = 2131230985;
    public static int id_7f08010b = 2131230987;
    public static int id_7f080114 = 2131230996;
    public static int id_7f08011f = 2131231007;
    public static int id_7f080120 = 2131231008;

    /**
     * 0x0fc is 252, giving 2131230972.
     */
    public static int id_7f0800fc = 2131230972;
    public static int id_7f0800da = 2131230938;
    public static int id_7f080124 = 2131231012;
    public static int id_7f0800f9 = 2131230969;

    /**
     * 0x0fb is 251, giving 2131230971, one below the id_7f0800fc that opens the previous group.
     */
    public static int id_7f0800fb = 2131230971;
    public static int id_7f0800fa = 2131230970;
    public static int id_7f0800ff = 2131230975;
    public static int id_7f0800fe = 2131230974;
    public static int id_7f080100 = 2131230976;
    public static int id_7f0800fd = 2131230973;
    public static int id_7f080123 = 2131231011;
    public static int id_7f080122 = 2131231010;

    /**
     * 0x070 is 112, so the value is 2131230832.
     */
    public static int id_7f080070 = 2131230832;
    public static int id_7f08006f = 2131230831;
    public static int id_7f08006d = 2131230829;
    public static int id_7f08006e = 2131230830;
    public static int id_7f08012a = 2131231018;
    public static int id_7f080127 = 2131231015;
    public static int id_7f080129 = 2131231017;
    public static int id_7f080126 = 2131231014;
    public static int id_7f080128 = 2131231016;
    public static int id_7f080125 = 2131231013;
    public static int id_7f080018 = 2131230744;
    /**
     * 0x14f is 335, giving 2131231055. No name in the block has a higher entry than 0x14f, and
     * id_7f080000 is the lowest name.
     */
    public static int id_7f08014f = 2131231055;
    public static int id_7f08007c = 2131230844;
    public static int id_7f08013d = 2131231037;

    // The names the code looks views up by, equal to R's ids.
    public static int video_view = R.id.video_view;
    /**
     * Like the ones above it, these readable names copy R.id values once, when this class is first
     * initialized. A lookup by one of them finds a view only if the inflated hierarchy contains
     * that id, and findViewById returns null when it does not.
     */
    public static int media_loading = R.id.media_loading;
    public static int loading_title = R.id.loading_title;
    public static int loading_source_traffic = R.id.loading_source_traffic;
    public static int loading_progress = R.id.loading_progress;
    /**
     * Read at the time of each lookup, so a reassignment made before that lookup changes which
     * view is found.
     */
    public static int pause_button = R.id.pause_button;
    public static int base_controller_view = R.id.base_controller_view;
    public static int buffering_view = R.id.buffering_view;
    public static int buffering_speed = R.id.buffering_speed;
    public static int speeding_image = R.id.speeding_image;
    public static int speeding_text = R.id.speeding_text;
    public static int seek_bar = R.id.seek_bar;
    public static int end_time = R.id.end_time;
    public static int current_time = R.id.current_time;
    public static int title = R.id.title;
    public static int system_time = R.id.system_time;
    public static int thumb_view = R.id.thumb_view;
    public static int thumb_text = R.id.thumb_text;
    public static int menu_main_panel = R.id.menu_main_panel;
    public static int menu_source_item = R.id.menu_source_item;
    public static int menu_mode_item = R.id.menu_mode_item;
    public static int menu_mode_title = R.id.menu_mode_title;
    public static int menu_quality_item = R.id.menu_quality_item;
    public static int menu_quality_title = R.id.menu_quality_title;
    public static int menu_list_item = R.id.menu_list_item;
    public static int menu_list_title = R.id.menu_list_title;
    public static int menu_sub_container = R.id.menu_sub_container;
    /**
     * The field name menuItemText differs from the resource name menu_item_text that it resolves
     * to.
     */
    public static int menuItemText = R.id.menu_item_text;
    /**
     * Holds the same id as menuItemText, so within one hierarchy a lookup by either field returns
     * the same view. The two are separate fields, though, so reassigning one leaves the other
     * unchanged.
     */
    public static int episode_range_title = R.id.menu_item_text;
}
