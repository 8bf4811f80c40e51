// Replacement for PictureSelector (com.luck.picture.lib): picker style holder; the system picker keeps its own look.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
}
