/*
 * Maps thirteen image names to fixed int constants, rising in value from each field to the next,
 * for static reference only, since the constructor is private.
 */
package com.miroto.utillibrary;

public final class R$mipmap {
  public static final int arrow_down = 2131623937;
  
  /**
   * Values jump by 87 here, from 2131623937 to 2131624024, so neighbouring names need not hold
   * neighbouring numbers.
   */
  public static final int clear_normal = 2131624024;
  
  public static final int clear_pressed = 2131624025;
  
  public static final int eye_close = 2131624065;
  
  public static final int eye_open = 2131624066;
  
  public static final int ic_clear_white_48dp = 2131624069;
  
  public static final int ic_tip = 2131624072;
  
  public static final int icon_img_default = 2131624096;
  
  public static final int icon_orange_arrow_down = 2131624105;
  
  public static final int icon_orange_arrow_up = 2131624106;
  
  public static final int no_data = 2131624208;
  
  public static final int search = 2131624213;
  
  public static final int topbar_warn_dot = 2131624224;
  
  private R$mipmap() {}
}
