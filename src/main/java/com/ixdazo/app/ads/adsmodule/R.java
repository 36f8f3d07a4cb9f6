package com.ixdazo.app.ads.adsmodule;

/**
 * Wrapper class for fields generated from resource files by the Android build process.
 */
@SuppressWarnings("unused")
public final class R {
  private R() {}

  /** Attributes. */
  public static final class attr {
    public static final int style_type = 2130969549;

    private attr() {}
  }

  /** Colors. */
  public static final class color {
    public static final int DE000000 = 2131099649;
    public static final int F99000000 = 2131099660;
    public static final int FF000000 = 2131099661;
    public static final int FF19C07A = 2131099664;
    public static final int FF985F = 2131099676;
    public static final int FFF06D23 = 2131099679;
    public static final int FFF4F4F4 = 2131099680;
    public static final int FFFF3D00 = 2131099684;
    public static final int FFFFFF = 2131099685;

    private color() {}
  }

  /** Drawables. */
  public static final class drawable {
    public static final int bg_ad = 2131230961;
    public static final int btn_ad = 2131231044;
    public static final int green_8 = 2131231180;
    public static final int green_white_8 = 2131231182;
    public static final int ic_round_blue_bg = 2131231216;
    public static final int orange_2_24 = 2131231401;
    public static final int white_16_2 = 2131231587;
    public static final int white_24 = 2131231588;
    public static final int white_24_2 = 2131231589;
    public static final int white_2_24 = 2131231591;

    private drawable() {}
  }

  /** Identifiers. */
  public static final class id {
    public static final int appIcon = 2131361964;
    public static final int appName = 2131361965;
    public static final int close_btn = 2131362097;
    public static final int coin_banner_view = 2131362102;
    public static final int coin_native_view = 2131362103;
    public static final int linearLayout = 2131362527;
    public static final int native_body = 2131362787;
    public static final int native_btn = 2131362788;
    public static final int native_icon = 2131362791;
    public static final int native_media_view = 2131362792;
    public static final int native_notification_view = 2131362793;
    public static final int native_title = 2131362794;

    private id() {}
  }

  /** Layouts. */
  public static final class layout {
    public static final int banner_view = 2131558452;
    public static final int layout_splash_native = 2131558579;
    public static final int native_view = 2131558685;
    public static final int sdk_ad_native = 2131558702;

    private layout() {}
  }

  /** Styleables. */
  public static final class styleable {
    public static final int[] NativeAdsAttr = {2130969549};
    public static final int NativeAdsAttr_style_type = 0;

    private styleable() {}
  }
}
