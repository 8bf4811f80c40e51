/*
 * Names three menu resources as int constants; the private constructor blocks instantiation.
 */
package com.miroto.utillibrary;

public final class R$menu {
  public static final int example_menu = 2131558400;
  
  public static final int example_menu2 = 2131558401;
  
  public static final int ucrop_menu_activity = 2131558406;
  
  private R$menu() {}
}
