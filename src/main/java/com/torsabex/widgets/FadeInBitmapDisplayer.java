/*
 * Fades loaded images in over 500 ms by passing DURATION to the library's fade-in displayer.
 */
package com.torsabex.widgets;

/**
 * 图片显示时淡入（网络、磁盘和内存缓存来的图片都淡入）。
 */
public class FadeInBitmapDisplayer extends com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer {

    /** 淡入时长，毫秒 */
    static final int DURATION = 500;

    public FadeInBitmapDisplayer() {
        super(DURATION);
    }
}
