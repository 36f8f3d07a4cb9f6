package com.ixdazo.app.coin.manager;

public final class R {
    private R(){

    }

    public static final class color{
        public static final int purple_200 = 0x7f0601a4;
        public static final int white = 0x7f060200;
        public static final int purple_500 = 0x7f0601a5;
        public static final int purple_700 = 0x7f0601a6;
        public static final int teal_700 = 0x7f0601bd;
        public static final int teal_200 = 0x7f0601bc;
        public static final int black = 0x7f060060;


        private color(){

        }
    }

    public static final class drawable{

        private drawable(){

        }

        public static final int bg_custom_toast = 0x7f080106;
    }

    public static final class mipmap{
        private mipmap(){

        }

        public static final int app_icon = 0x7f0f0000;

    }

    public static final class string{
        private string(){

        }
        public static final int app_name = 0x7f12006a;
        public static final int ads_reward_fail = 0x7f12002e;

    }

    public static final class style{

        private style(){

        }

        public static final int Theme_SdkDemo = 0x7f13024b;
    }


}
