/*
 * Stand-in part: hand-written JSON output for the replacement backend (stubserver.StubServer).
 * Builds one object or array; nested values are other Json builders. No library.
 */
package stubserver;

final class Json {
	private final StringBuilder b = new StringBuilder();
	private final char close;
	private boolean first = true;

	private Json(char open, char close) {
		b.append(open);
		this.close = close;
	}

	static Json obj() {
		return new Json('{', '}');
	}

	static Json arr() {
		return new Json('[', ']');
	}

	private Json key(String k) {
		if (!first)
			b.append(',');
		first = false;
		if (k != null) {
			quote(b, k);
			b.append(':');
		}
		return this;
	}

	/** 字符串值（null 写成 ""） */
	Json s(String k, Object v) {
		key(k);
		quote(b, v == null ? "" : String.valueOf(v));
		return this;
	}

	/** 数字值 */
	Json n(String k, long v) {
		key(k);
		b.append(v);
		return this;
	}

	Json d(String k, double v) {
		key(k);
		b.append(v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
		return this;
	}

	Json b(String k, boolean v) {
		key(k);
		b.append(v);
		return this;
	}

	/** 嵌套对象或数组 */
	Json j(String k, Json v) {
		key(k);
		b.append(v);
		return this;
	}

	/** 数组元素 */
	Json add(Json v) {
		return j(null, v);
	}

	Json add(String v) {
		return s(null, v);
	}

	@Override
	public String toString() {
		return b.toString() + close;
	}

	static void quote(StringBuilder b, String s) {
		b.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': b.append("\\\""); break;
			case '\\': b.append("\\\\"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (c < 0x20)
					b.append(String.format("\\u%04x", (int) c));
				else
					b.append(c);
			}
		}
		b.append('"');
	}
}
