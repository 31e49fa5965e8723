package com.torsabex.widgets;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 评论者头像：显示为圆形。
 */
public class HeaderImageDisplayer extends CircleBitmapDisplayer {
}
