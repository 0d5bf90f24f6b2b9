package com.alivc.videochat;

public final class R {
  public static final class color {
    public static final int black = 0x7f05001e;
    public static final int light_black = 0x7f05007c;
    public static final int light_green = 0x7f05007d;
    public static final int light_red = 0x7f05007e;
  }
  public static final class drawable {
    public static final int background_oval = 0x7f07005b;
    public static final int background_rect = 0x7f07005c;
    public static final int shape_oval_black = 0x7f070120;
    public static final int shape_rect_black = 0x7f070121;
  }
  public static final class id {
    public static final int back = 0x7f08004a;
    public static final int opera_button = 0x7f080194;
    public static final int preview_button = 0x7f0801a4;
    public static final int push_button = 0x7f0801aa;
    public static final int audio_fps = 0x7f080048;
    public static final int video_fps = 0x7f080255;
    public static final int audio_bitrate = 0x7f080047;
    public static final int video_bitrate = 0x7f080254;
    public static final int pts = 0x7f0801a9;
    public static final int close_relative = 0x7f08007f;
    public static final int log_check = 0x7f08017b;
    public static final int clear = 0x7f08007b;
    public static final int close = 0x7f08007e;
    public static final int push_status_log = 0x7f0801ac;
    public static final int push_chart_log = 0x7f0801ab;
    public static final int diagram_list = 0x7f080091;
    public static final int data_list = 0x7f080089;
    public static final int cpu_change = 0x7f080084;
    public static final int mem_change = 0x7f080180;
    public static final int current_cpu = 0x7f080085;
    public static final int current_mem = 0x7f080086;
    public static final int big_window_layout = 0x7f08004e;
    public static final int small_window_layout = 0x7f0801f7;
    public static final int stop = 0x7f08020a;
    public static final int text = 0x7f080215;
  }
  public static final class string {
    public static final int debug_aspd = 0x7f0d0033;
    public static final int debug_vspd = 0x7f0d004f;
    public static final int debug_spd = 0x7f0d004b;
    public static final int debug_drop_videoupload = 0x7f0d003b;
    public static final int debug_drop_audioupload = 0x7f0d0039;
    public static final int debug_drop_packet = 0x7f0d003a;
    public static final int debug_videouploadlatest = 0x7f0d004e;
    public static final int debug_audiouploadlatest = 0x7f0d0034;
    public static final int debug_sendtimelatest = 0x7f0d004a;
    public static final int debug_buffersizelatest = 0x7f0d0037;
    public static final int debug_queue_videoupload = 0x7f0d0048;
    public static final int debug_queue_audioupload = 0x7f0d0044;
    public static final int debug_queue_videorender = 0x7f0d0047;
    public static final int debug_queue_videoencode = 0x7f0d0046;
    public static final int debug_queue_audioencode = 0x7f0d0043;
    public static final int debug_queue_buffer = 0x7f0d0045;
    public static final int debug_fps_videoupload = 0x7f0d0040;
    public static final int debug_fps_videoencode = 0x7f0d003e;
    public static final int debug_fps_videocapture = 0x7f0d003d;
    public static final int debug_fps_videorender = 0x7f0d003f;
    public static final int debug_fps = 0x7f0d003c;
    public static final int debug_basic_data = 0x7f0d0035;
    public static final int debug_res = 0x7f0d0049;
    public static final int debug_url = 0x7f0d004d;
    public static final int debug_bitrate_control = 0x7f0d0036;
    public static final int debug_cpu = 0x7f0d0038;
    public static final int debug_mem = 0x7f0d0042;
    public static final int debug_system_data = 0x7f0d004c;
    public static final int debug_function_text = 0x7f0d0041;
  }
  public static final class layout {
    public static final int debug_view_big = 0x7f0a002d;
    public static final int debug_view_small = 0x7f0a002e;
    public static final int push_chart_log = 0x7f0a0081;
    public static final int push_status_log = 0x7f0a0083;
  }
}
