package com.yd.empty;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 0x7f130001;

        public static final int network_config = 0x7f130003;

        public static final int update_apk_paths = 0x7f130006;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f100065;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int empty_icon_ad = 0x7f0e0015;

        public static final int icon_no_slide_data = 0x7f0e002f;
    }

    public static final class layout {
        private layout() {
        }

        public static final int download_notification_layout = 0x7f0c008a;

        public static final int item_slide_banner = 0x7f0c00b3;

        public static final int item_slide_default = 0x7f0c00b4;

        public static final int view_slide_banner = 0x7f0c014b;

        public static final int view_slide_image = 0x7f0c014c;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 0x7f09002a;

        public static final int banner = 0x7f09006d;

        public static final int desc = 0x7f0900f1;

        public static final int download_size = 0x7f090112;

        public static final int download_status = 0x7f090113;

        public static final int download_success = 0x7f090114;

        public static final int download_success_size = 0x7f090115;

        public static final int download_success_status = 0x7f090116;

        public static final int download_text = 0x7f090117;

        public static final int icon = 0x7f09017d;

        public static final int image2 = 0x7f090185;

        public static final int ll_container = 0x7f09023c;

        public static final int ll_text = 0x7f09027d;

        public static final int rl_image = 0x7f090320;

        public static final int root = 0x7f09033a;

        public static final int tv_desc = 0x7f09045a;

        public static final int tv_title = 0x7f0904e0;
    }
}
