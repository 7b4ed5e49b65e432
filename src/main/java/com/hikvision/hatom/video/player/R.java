package com.hikvision.hatom.video.player;

public final class R {

    private R() {
    }

    public final static class color {
        public final static int black = 2131099690;
        public final static int purple_200 = 2131099918;
        public final static int purple_500 = 2131099919;
        public final static int purple_700 = 2131099920;
        public final static int teal_200 = 2131099958;
        public final static int teal_700 = 2131099959;
        public final static int white = 2131099989;

        private color() {
        }
    }

    public final static class drawable {
        public final static int ic_launcher_background = 2131230832;
        public final static int ic_launcher_foreground = 2131230833;

        private drawable() {
        }
    }

    public final static class layout {
        public final static int activity_main = 2131492913;

        private layout() {
        }
    }

    public final static class mipmap {
        public final static int ic_launcher = 2131624035;
        public final static int ic_launcher_round = 2131624036;

        private mipmap() {
        }
    }

    public final static class string {
        public final static int app_name = 2131820572;

        private string() {
        }
    }
}
