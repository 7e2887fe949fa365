package com.syvavel.bridge196jh;

public final class R {
    public static final class anim {
        public static final int smc_progress = 2130968576;
    }

    public static final class drawable {
        public static final int kulsdk_updata_background = 2130837505;
        public static final int kulsdk_updata_bt = 2130837506;
        public static final int kulsdk_updata_icon = 2130837507;
        public static final int kulsdk_updata_loading = 2130837508;
        public static final int kulsdk_updata_loading1 = 2130837509;
        public static final int kulsdk_updata_loading2 = 2130837510;
        public static final int loading_01 = 2130837511;
        public static final int loading_02 = 2130837512;
        public static final int loading_03 = 2130837513;
        public static final int loading_04 = 2130837514;
        public static final int loading_05 = 2130837515;
        public static final int loading_06 = 2130837516;
        public static final int loading_07 = 2130837517;
        public static final int loading_08 = 2130837518;
        public static final int loading_09 = 2130837519;
        public static final int smc_bg = 2130837520;
        public static final int smc_loading = 2130837521;
        public static final int smc_splash = 2130837522;
        public static final int updata_loading = 2130837523;
        public static final int upload_loading = 2130837524;
        public static final int upload_loading_bg = 2130837525;
        public static final int ydsdk_updata_background = 2130837526;
        public static final int ydsdk_updata_bt = 2130837527;
        public static final int ydsdk_updata_icon = 2130837528;
        public static final int ydsdk_updata_loading1 = 2130837529;
        public static final int ydsdk_updata_loading2 = 2130837530;
        public static final int yl_loading_01 = 2130837531;
        public static final int yl_loading_02 = 2130837532;
        public static final int yl_loading_03 = 2130837533;
        public static final int yl_loading_04 = 2130837534;
        public static final int yl_loading_05 = 2130837535;
        public static final int yl_loading_06 = 2130837536;
        public static final int yl_loading_07 = 2130837537;
        public static final int yl_loading_08 = 2130837538;
        public static final int yl_loading_09 = 2130837539;
        public static final int yl_upload_loading = 2130837540;
        public static final int yl_upload_loading_bg = 2130837541;
    }

    public static final class id {
        public static final int digitkeypadrootlayout = 2131165230;
        public static final int editTextpassword = 2131165235;
        public static final int jianpan = 2131165233;
        public static final int kulsdk_auth_bottom_tip1 = 2131165193;
        public static final int kulsdk_auth_bottom_tip2 = 2131165194;
        public static final int kulsdk_auth_bottom_tip3 = 2131165195;
        public static final int kulsdk_auth_bottom_tip4 = 2131165196;
        public static final int kulsdk_auth_logo = 2131165186;
        public static final int kulsdk_auth_logolayout = 2131165185;
        public static final int kulsdk_auth_rootlayout = 2131165184;
        public static final int kulsdk_auth_tip1 = 2131165188;
        public static final int kulsdk_auth_tip2 = 2131165189;
        public static final int kulsdk_auth_tip3 = 2131165190;
        public static final int kulsdk_auth_tip4 = 2131165191;
        public static final int kulsdk_auth_tiplayout = 2131165187;
        public static final int kulsdk_auth_tiplayout_bottom = 2131165192;
        public static final int kulsdk_updata_content = 2131165197;
        public static final int kulsdk_updata_download = 2131165198;
        public static final int kulsdk_updata_loading_img = 2131165199;
        public static final int kulsdk_updata_real = 2131165202;
        public static final int kulsdk_updata_speed = 2131165200;
        public static final int kulsdk_updata_sum = 2131165201;
        public static final int layout_pass = 2131165232;
        public static final int linearLayout = 2131165205;
        public static final int mainwebview = 2131165203;
        public static final int msg = 2131165206;
        public static final int progressBar = 2131165207;
        public static final int queding = 2131165234;
        public static final int quxiao = 2131165236;
        public static final int splash_layout = 2131165204;
        public static final int transpwdpdpanel = 2131165231;
        public static final int upload_loading_iv = 2131165238;
        public static final int upload_loading_llay = 2131165237;
        public static final int upload_loading_tv = 2131165239;
        public static final int yd_updata_content = 2131165253;
        public static final int yd_updata_download = 2131165254;
        public static final int yd_updata_loading_img = 2131165255;
        public static final int yd_updata_real = 2131165258;
        public static final int yd_updata_speed = 2131165256;
        public static final int yd_updata_sum = 2131165257;
        public static final int ydsdk_auth_bottom_tip1 = 2131165249;
        public static final int ydsdk_auth_bottom_tip2 = 2131165250;
        public static final int ydsdk_auth_bottom_tip3 = 2131165251;
        public static final int ydsdk_auth_bottom_tip4 = 2131165252;
        public static final int ydsdk_auth_logo = 2131165242;
        public static final int ydsdk_auth_logolayout = 2131165241;
        public static final int ydsdk_auth_rootlayout = 2131165240;
        public static final int ydsdk_auth_tip1 = 2131165244;
        public static final int ydsdk_auth_tip2 = 2131165245;
        public static final int ydsdk_auth_tip3 = 2131165246;
        public static final int ydsdk_auth_tip4 = 2131165247;
        public static final int ydsdk_auth_tiplayout = 2131165243;
        public static final int ydsdk_auth_tiplayout_bottom = 2131165248;
    }

    public static final class layout {
        public static final int kulsdk_auth_layout = 2130903040;
        public static final int kulsdk_updata_layout = 2130903041;
        public static final int layout_express_smc = 2130903042;
        public static final int password_keypad = 2130903045;
        public static final int smc_loading = 2130903046;
        public static final int upload_loading_view = 2130903047;
        public static final int ydsdk_auth_layout = 2130903048;
        public static final int ydsdk_updata_layout = 2130903049;
        public static final int yl_upload_loading_view = 2130903050;
    }

    public static final class string {
        public static final int confirm = 2131034113;
        public static final int network_confirm = 2131034114;
        public static final int no = 2131034115;
        public static final int notice = 2131034116;
        public static final int smc_tip_1 = 2131034117;
        public static final int smc_tip_2 = 2131034118;
        public static final int smc_tip_3 = 2131034119;
        public static final int yes = 2131034120;
    }
}
