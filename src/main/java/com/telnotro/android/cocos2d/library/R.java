package com.telnotro.android.cocos2d.library;

public final class R
{
    public static final class layout
    {
        public static final int promotion = 0x7f030000;
    }

    public static final class id
    {
        public static final int content_view = 0x7f090000;
        public static final int video_view = 0x7f090001;
        public static final int surfaceView = 0x7f090002;
        public static final int ivLogo = 0x7f090003;
        public static final int ivHeader = 0x7f090004;
        public static final int ivPlay = 0x7f090005;
        public static final int banner_image = 0x7f090006;
        public static final int closeBtn = 0x7f090007;
    }

    public static final class drawable
    {
        public static final int close2x = 0x7f020001;
    }

    public static final class dimen
    {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int button_size = 0x7f050002;
        public static final int close_button_padding = 0x7f050003;
        public static final int play_button_margin_bottom = 0x7f050004;
        public static final int play_button_margin_left = 0x7f050005;
    }

    public static final class anim
    {
        public static final int fade_in = 0x7f040000;
        public static final int fade_out = 0x7f040001;
    }
}
