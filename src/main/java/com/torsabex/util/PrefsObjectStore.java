/*
 * Stores Java-serializable objects in a private SharedPreferences file. putObject serializes the
 * value, Base64-encodes the bytes and commits them as a string under the key, and getObject
 * reverses those steps. Failures in either direction are printed and swallowed, so a failed write
 * leaves the previous value in place and a failed read returns null.
 */
package com.torsabex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** 把可序列化的对象以 Base64 字符串存进 SharedPreferences */
public class PrefsObjectStore {

	private final SharedPreferences prefs;

	public PrefsObjectStore(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putObject(String key, Object object) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			oos.close();
			// commit blocks the calling thread until the write to storage finishes.
			prefs.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 没有保存过或读取失败时返回null */
	public Object getObject(String key) {
		String value = prefs.getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
			Object object = ois.readObject();
			ois.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void clear() {
		// Removes every key in this preferences file, not only the keys written by putObject.
		prefs.edit().clear().commit();
	}
}
