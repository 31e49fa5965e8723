/*
 * File helpers that clear the app's internal cache directory and report a folder's total size as
 * text. Deletion walks the tree depth first. Sizing sums file lengths recursively, and formatSize
 * turns the byte count into a string with a unit.
 */
package com.torsabex.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

	public static void clearCache(Context ctx) {
		File cachedir = ctx.getCacheDir();
		// This removes everything the cache directory holds but keeps the directory itself.
		deleteFilesInDir(cachedir);
	}

	public static void deleteFilesInDir(File cachedir) {
		// A null, missing or non-directory argument deletes nothing.
		File[] files = cachedir != null && cachedir.exists() && cachedir.isDirectory() ? cachedir.listFiles() : null;
		if (files != null) {
			for (File f : files) {
				deleteRecursive(f);
			}
		}
	}

	public static void deleteRecursive(File fileOrDir) {
		if (fileOrDir.isFile())
			fileOrDir.delete();
		else if (fileOrDir.isDirectory()) {
			File[] children = fileOrDir.listFiles();
			if (children == null || children.length == 0) {
				fileOrDir.delete();
			} else {
				// Children go first because File.delete fails on a non-empty directory; the
				// results of the delete calls are ignored.
				for (File child : children)
					deleteRecursive(child);
				fileOrDir.delete();
			}
		}
	}

	public static String getFormattedSize(File file) {
		long length = 0;
		length += getFolderSize(file);
		return formatSize(length);
	}

	/**
	 * 取得文件大小
	 */
	public static long getFolderSize(File f) {
		long size = 0;
		try {
			File[] flist = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFolderSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null listing for a path that is not a readable directory,
			// is printed, and the sum reached so far is returned.
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 转换文件大小
	 */
	public static String formatSize(double size) {
		double kiloByte = size / 1024;
		// Below 1024 bytes the text is "0K". Otherwise the value is expressed in the largest unit
		// that keeps it at 1 or more and rounded half-up to two places; 1536 bytes gives "1.50KB".
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

}
