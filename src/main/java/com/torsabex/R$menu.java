/*
 * Holds the single menu resource ID: package 0x7f, type 0x0c, entry zero.
 */
package com.torsabex;

public final class R$menu {
    public static final int menu_main = 0x7f0c0000;
  }
