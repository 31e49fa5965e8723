// Replacement of Fresco 0.8.1's NativeMemoryChunk for the host: the original keeps the encoded image in
// memory from its native library (libmemchunk), an Android build that the JVM under Robolectric cannot load.
// This one keeps the bytes on the Java heap, with the same members, so Fresco's pipeline can decode images.
package com.facebook.imagepipeline.memory;

import java.io.Closeable;

public class NativeMemoryChunk implements Closeable {
	private final byte[] data;
	private boolean closed;

	public NativeMemoryChunk(int size) {
		data = new byte[size];
	}

	public NativeMemoryChunk() {
		data = new byte[0];
		closed = true;
	}

	public synchronized void close() {
		closed = true;
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	public int getSize() {
		return data.length;
	}

	/**
	 * Unlike Fresco's chunk, reads and writes here never check that the chunk is still open, so
	 * they keep working after close().
	 */
	public synchronized int write(int offset, byte[] bytes, int bytesOffset, int count) {
		int n = Math.min(Math.max(0, data.length - offset), count);
		System.arraycopy(bytes, bytesOffset, data, offset, n);
		return n;
	}

	public synchronized int read(int offset, byte[] bytes, int bytesOffset, int count) {
		int n = Math.min(Math.max(0, data.length - offset), count);
		System.arraycopy(data, offset, bytes, bytesOffset, n);
		return n;
	}

	public synchronized byte read(int offset) {
		return data[offset];
	}

	public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
		synchronized (other) {
			System.arraycopy(data, offset, other.data, otherOffset, count);
		}
	}

	public long getNativePtr() {
		return System.identityHashCode(this);
	}
}
