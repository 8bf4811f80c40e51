/*
 * Drag modes read by IFloatWindow. FIXED and INACTIVE get no drag listener, ACTIVE drags without
 * settling, and SLIDE and BACK animate after release.
 */
package com.miroto.mumulibrary.tool.floatwindow;

/**
 * 悬浮窗的拖动方式
 */
public final class MoveType {
    /** 不能拖动 */
    public static final int FIXED = 0;
    public static final int INACTIVE = 1;
    /** 拖到哪停在哪 */
    public static final int ACTIVE = 2;
    /** 松手后贴到较近的左右边 */
    public static final int SLIDE = 3;
    /** 松手后回到原位 */
    public static final int BACK = 4;

    private MoveType() {
    }
}
