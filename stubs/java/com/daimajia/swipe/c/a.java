/*
 * Replacement for the swipe-layout library's item-manager interface (obfuscated `c.a`),
 * written from its one implementer, ui/adapter/GuoqiAdapter.
 */
package com.daimajia.swipe.c;

import com.daimajia.swipe.SwipeLayout;

public interface a {

	/** 关闭除 layout 以外的所有行 */
	void a(SwipeLayout layout);
}
