package com.torsabex.widgets;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 评论列表头像：显示为圆形。
 */
public class AvatarDisplayer extends CircleBitmapDisplayer {
}
