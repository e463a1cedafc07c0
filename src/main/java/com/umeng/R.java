package com.umeng;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f02000e;
    }
    public static final class id {
        public static final int new_fragment=0x7f070026;
        public static final int realtabcontent=0x7f070027;
        public static final int simple_fragment=0x7f070025;
        /**  Start analytics example 
         */
        public static final int umeng_example_analytics_duration=0x7f070020;
        public static final int umeng_example_analytics_ekv=0x7f07001c;
        public static final int umeng_example_analytics_event=0x7f07001b;
        public static final int umeng_example_analytics_event_begin=0x7f07001d;
        public static final int umeng_example_analytics_event_end=0x7f07001e;
        public static final int umeng_example_analytics_flush=0x7f070024;
        public static final int umeng_example_analytics_fragment_stack=0x7f070022;
        public static final int umeng_example_analytics_fragment_tabs=0x7f070023;
        public static final int umeng_example_analytics_js_analytic=0x7f070021;
        public static final int umeng_example_analytics_make_crash=0x7f07001a;
        public static final int umeng_example_analytics_online_config=0x7f070019;
        public static final int umeng_example_analytics_social=0x7f07001f;
        public static final int webview=0x7f070028;
    }
    public static final class layout {
        public static final int umeng_example_analytics=0x7f030007;
        public static final int umeng_example_analytics_fragment_stack=0x7f030008;
        public static final int umeng_example_analytics_fragment_tabs=0x7f030009;
        public static final int umeng_example_analytics_webview=0x7f03000a;
    }
    public static final class string {
        public static final int event_begin=0x7f040004;
        public static final int event_duration=0x7f040006;
        public static final int event_end=0x7f040005;
        public static final int flush_cache=0x7f04000b;
        public static final int js_in_webview=0x7f04000a;
        public static final int kv_event=0x7f040002;
        public static final int make_crash=0x7f040001;
        public static final int normal_event=0x7f040003;
        public static final int online_config=0x7f040000;
        public static final int page_stack=0x7f040007;
        public static final int page_tabs=0x7f040008;
        public static final int social_analytics=0x7f040009;
    }
}
