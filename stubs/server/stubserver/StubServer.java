/*
 * Replacement backend: stands in for the app's servers, which cannot be had.
 *   :8080  /shopapp-web/ws/<api>  (app.shopapp.example, HttpHelper.postApi)
 *          /web/ws/user/product/category/saveAll  (api.example)
 *          /app-web/ws/..., /web/ws/...  web pages (news|activite/view, viewShare, term/*, productNew/view)
 *   :8090  /batch_info  (app.service.example; exp/lot AES-encrypted as util/AesDecryptor reads them)
 *   :80    upload.qiniu.com (multipart upload) and the image hosts (images.example, img-cdn.example, cdn.example)
 * JDK only. State lives in memory, seeded from the class-path resource /stubserver/seed.txt;
 * every reply is computed from that state and the request. SMS codes are printed to the log
 * (stand-in for the SMS gateway). Run: java -cp <classes> stubserver.StubServer
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts three JDK HTTP servers on loopback, one per port. Each server sends every request through
 * serve, which parses the query, form or multipart body into a Req. It then calls route while
 * holding a lock on the instance and turns the result into a JSON, HTML, image or error reply.
 * route chooses by port and path: an Api lambda registered in routes for /shopapp-web/ws/ names, a
 * generated HTML page, the batch lookup, or an upload or stored-file fetch on port 80. Every
 * handler reads and changes the same in-memory maps of Rec records, which seed fills once before
 * routes runs and the listeners start; the synchronized block keeps the four-thread pools from
 * touching that state at the same time. Replies use a few fixed envelopes (msg with result, obj,
 * pager or content), and a string that starts with !401 is sent as a 401 reply with that prefix
 * removed.
 */
public class StubServer {

	/** 一条记录：字段名 → 字符串值 */
	static class Rec extends LinkedHashMap<String, String> {
		String s(String k) {
			String v = get(k);
			return v == null ? "" : v;
		}

		int i(String k) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		boolean on(String k) {
			String v = s(k);
			return v.equals("1") || v.equals("true");
		}
	}

	/** 一个请求：查询串与表单参数（名字去掉 [] / [n] 后缀），multipart 的文件 */
	static class Req {
		String method, path, host;
		final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();

		String p(String k) {
			List<String> v = params.get(k);
			return v == null || v.isEmpty() ? "" : v.get(0);
		}

		int pi(String k, int def) {
			try {
				return Integer.parseInt(p(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** 多值参数，逗号分隔的也拆开 */
		List<String> all(String k) {
			List<String> out = new ArrayList<String>();
			List<String> v = params.get(k);
			if (v != null)
				for (String s : v)
					for (String t : s.split(","))
						if (!t.trim().isEmpty())
							out.add(t.trim());
			return out;
		}

		void put(String k, String v) {
			k = k.replaceAll("\\[\\d*\\]$", "");
			List<String> l = params.get(k);
			if (l == null)
				params.put(k, l = new ArrayList<String>());
			l.add(v);
		}
	}

	interface Api {
		String call(Req r) throws Exception;
	}

	static final String AES_KEY = "KEY_PLACEHOLDER!"; // the key util/AesDecryptor names
	static final Pattern IMAGE_URL = Pattern.compile("http://(?:images|img-cdn|cdn)\\.example/([^|\\s]+\\.(?:png|jpg))");

	// ---- state ----
	final Map<String, Rec> users = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> brands = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> products = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> ingredients = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> newsCats = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> news = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> activities = new LinkedHashMap<String, Rec>();
	final List<Rec> banners = new ArrayList<Rec>();
	final Map<String, Rec> replies = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> applies = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> reports = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> albums = new LinkedHashMap<String, Rec>();
	final Map<String, Rec> owned = new LinkedHashMap<String, Rec>();
	final List<Rec> feedback = new ArrayList<Rec>();
	final Map<String, Rec> terms = new LinkedHashMap<String, Rec>();
	final Set<String> favorites = new LinkedHashSet<String>(); // userId|newsId
	final Set<String> likes = new LinkedHashSet<String>(); // userId|newsId
	final Set<String> replyLikes = new LinkedHashSet<String>(); // userId|replyId
	final Map<String, List<String>> categories = new HashMap<String, List<String>>();
	final Map<String, Integer> choices = new HashMap<String, Integer>(); // product/ingredient/brand id → count
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Set<String> tokens = new HashSet<String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, Api> api = new HashMap<String, Api>();
	List<String> defaultCategories = new ArrayList<String>();
	int nextId = 20000;
	final Random random = new Random();
	final List<HttpServer> servers = new ArrayList<HttpServer>();

	public static void main(String[] args) {
		try {
			start();
		} catch (BindException e) {
			System.err.println("[stub] " + e.getMessage() + " — is another server running? Exiting.");
			System.exit(2);
		} catch (IOException e) {
			System.err.println("[stub] cannot start: " + e);
			System.exit(1);
		}
	}

	/** 在 127.0.0.1 的 8080、8090、80 端口启动 */
	public static StubServer start() throws IOException {
		StubServer s = new StubServer();
		s.seed();
		s.routes();
		try {
			for (final int port : new int[] { 8080, 8090, 80 }) {
				HttpServer h;
				try {
					h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
				} catch (BindException e) {
					throw new BindException("port " + port + " is busy (" + e.getMessage() + ")");
				}
				final StubServer self = s;
				h.createContext("/", ex -> self.serve(ex, port));
				h.setExecutor(Executors.newFixedThreadPool(4));
				h.start();
				s.servers.add(h);
			}
		} catch (IOException e) {
			s.stop();
			throw e;
		}
		System.out.println("[stub] backend up on 127.0.0.1:8080, :8090, :80; test user 13800000000 / 123456");
		return s;
	}

	public void stop() {
		for (HttpServer h : servers)
			h.stop(0);
		servers.clear();
	}

	// ======================= seed =======================

	void seed() throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.txt");
		if (in == null)
			throw new IOException("resource /stubserver/seed.txt not found");
		BufferedReader rd = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		while ((line = rd.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			Matcher m = IMAGE_URL.matcher(line);
			while (m.find())
				files.put(m.group(1), placeholderImage(m.group(1)));
			String[] parts = line.split("\\|");
			Rec r = new Rec();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				r.put(parts[i].substring(0, eq), relDate(parts[i].substring(eq + 1).replace("\\n", "\n")));
			}
			String kind = parts[0];
			if (kind.equals("config"))
				defaultCategories = split(r.s("defaultCategories"));
			else if (kind.equals("user"))
				users.put(r.s("id"), r);
			else if (kind.equals("brand"))
				brands.put(r.s("id"), r);
			else if (kind.equals("product"))
				products.put(r.s("id"), r);
			else if (kind.equals("ingredient"))
				ingredients.put(r.s("id"), r);
			else if (kind.equals("newscat"))
				newsCats.put(r.s("id"), r);
			else if (kind.equals("news"))
				news.put(r.s("id"), r);
			else if (kind.equals("activity"))
				activities.put(r.s("id"), r);
			else if (kind.equals("banner"))
				banners.add(r);
			else if (kind.equals("reply"))
				replies.put(r.s("id"), r);
			else if (kind.equals("replylike"))
				replyLikes.add(r.s("userId") + "|" + r.s("replyId"));
			else if (kind.equals("apply"))
				applies.put(r.s("id"), r);
			else if (kind.equals("report"))
				reports.put(r.s("id"), r);
			else if (kind.equals("favorite"))
				favorites.add(r.s("userId") + "|" + r.s("newsId"));
			else if (kind.equals("like"))
				likes.add(r.s("userId") + "|" + r.s("newsId"));
			else if (kind.equals("album"))
				albums.put(r.s("id"), r);
			else if (kind.equals("category"))
				categories.put(r.s("userId"), split(r.s("titles")));
			else if (kind.equals("owned")) {
				r.put("updateTime", r.s("createTime"));
				owned.put(r.s("id"), r);
			} else if (kind.equals("term"))
				terms.put(r.s("name"), r);
			else
				throw new IOException("seed.txt: unknown kind " + kind);
		}
		rd.close();
	}

	static List<String> split(String s) {
		List<String> l = new ArrayList<String>();
		for (String t : s.split(","))
			if (!t.trim().isEmpty())
				l.add(t.trim());
		return l;
	}

	/** "@-3d" → 时间戳，"@+400D" → 日期 */
	static String relDate(String v) {
		Matcher m = Pattern.compile("@([+-]\\d+)([dD])").matcher(v);
		if (!m.matches())
			return v;
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
		return fmt(c.getTime(), m.group(2).equals("d") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
	}

	static String fmt(Date d, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(d);
	}

	static String now() {
		return fmt(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/** 种子数据里引用的图片：按名字生成一张单色 PNG（手写 PNG 块） */
	static byte[] placeholderImage(String key) {
		int rgb = 0x808080 | (key.hashCode() & 0x7f7f7f), w = 120;
		byte[] raw = new byte[w * (w * 3 + 1)];
		for (int i = 0; i < raw.length; i++) {
			int col = i % (w * 3 + 1);
			raw[i] = col == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((col - 1) % 3)));
		}
		try {
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			DeflaterOutputStream d = new DeflaterOutputStream(z);
			d.write(raw);
			d.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[] { 8, 2, 0, 0, 0 }).array());
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	// ======================= HTTP =======================

	void serve(HttpExchange ex, int port) {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] body;
		Req r = null;
		try {
			r = read(ex);
			Object out;
			synchronized (this) {
				out = route(port, r);
			}
			if (out == null) {
				status = 404;
				body = err("未找到").getBytes(StandardCharsets.UTF_8);
			} else if (out instanceof byte[]) {
				body = (byte[]) out;
				type = body.length > 3 && body[0] == (byte) 0x89 && body[1] == 'P' ? "image/png"
						: body.length > 2 && body[0] == (byte) 0xFF && body[1] == (byte) 0xD8 ? "image/jpeg" : "application/octet-stream";
			} else {
				String s = (String) out;
				if (s.startsWith("<!DOCTYPE"))
					type = "text/html;charset=UTF-8";
				else if (s.startsWith("!401"))
					status = 401;
				body = (s.startsWith("!401") ? s.substring(4) : s).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = err("服务器错误").getBytes(StandardCharsets.UTF_8);
		}
		System.out.println("[stub] :" + port + " " + ex.getRequestMethod() + " " + (r == null ? "" : r.host) + ex.getRequestURI()
				+ " -> " + status + (r != null && !r.params.isEmpty() ? " " + r.params : ""));
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			ex.getResponseBody().write(body);
		} catch (IOException e) {
			System.out.println("[stub] write failed: " + e);
		} finally {
			ex.close();
		}
	}

	static Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.method = ex.getRequestMethod();
		r.path = ex.getRequestURI().getPath();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.host = host == null ? "" : host.replaceAll(":\\d+$", "");
		form(r, ex.getRequestURI().getRawQuery());
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0)
			buf.write(b, 0, n);
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.startsWith("multipart/form-data"))
			multipart(r, buf.toByteArray(), ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
		else
			form(r, new String(buf.toByteArray(), StandardCharsets.UTF_8));
		return r;
	}

	static void form(Req r, String q) throws UnsupportedEncodingException {
		if (q == null || q.isEmpty())
			return;
		for (String kv : q.split("&")) {
			int eq = kv.indexOf('=');
			if (eq < 0)
				continue;
			r.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
		}
	}

	/** multipart/form-data：文本字段进 params，带 filename 的进 files */
	static void multipart(Req r, byte[] data, String boundary) {
		String all = new String(data, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0)
				continue;
			String head = part.substring(0, sep);
			String content = part.substring(sep + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find())
				continue;
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=") || head.toLowerCase(Locale.US).contains("application/octet-stream"))
				r.files.put(name.group(1), bytes);
			else
				r.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
		}
	}

	Object route(int port, Req r) throws Exception {
		String p = r.path;
		if (port == 8090)
			return p.equals("/batch_info") ? batchInfo(r) : null;
		if (port == 80) {
			if (r.method.equals("POST") && (r.host.equals("upload.qiniu.com") || p.equals("/")))
				return upload(r);
			String key = p.length() > 1 ? URLDecoder.decode(p.substring(1), "UTF-8") : "";
			byte[] f = files.get(key.replaceAll("-(thumb|avatar)$", ""));
			return f;
		}
		if (p.startsWith("/shopapp-web/ws/")) {
			Api a = api.get(p.substring("/shopapp-web/ws/".length()));
			return a == null ? null : a.call(r);
		}
		if (p.equals("/web/ws/user/product/category/saveAll"))
			return saveAll(r);
		if (p.startsWith("/app-web/ws/"))
			return page(p.substring("/app-web/ws/".length()), r);
		if (p.startsWith("/web/ws/"))
			return page(p.substring("/web/ws/".length()), r);
		return null;
	}

	// ======================= reply envelopes =======================

	static String ok() {
		return Json.obj().s("msg", "").s("result", "").toString();
	}

	static String err(String msg) {
		return Json.obj().s("msg", msg).s("result", "").s("key", "").toString();
	}

	static String obj(Json o) {
		return Json.obj().s("msg", "").j("obj", o).toString();
	}

	static String pager(int total, Json content) {
		return Json.obj().s("msg", "").j("pager", Json.obj().n("totalCount", total).j("content", content)).toString();
	}

	/** offsetIndex / pageSize（0 表示全部） */
	static <T> List<T> page(List<T> all, Req r) {
		int from = Math.max(0, r.pi("offsetIndex", 0));
		int size = r.pi("pageSize", 0);
		if (from >= all.size())
			return new ArrayList<T>();
		int to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
		return all.subList(from, to);
	}

	static Comparator<Rec> newestFirst(final String field) {
		return (a, b) -> {
			int c = b.s(field).compareTo(a.s(field));
			return c != 0 ? c : Integer.compare(b.i("id"), a.i("id"));
		};
	}

	// ======================= routes =======================

	void routes() {
		api.put("sms/getValidNo", this::smsCode);
		api.put("user/register", this::register);
		api.put("user/updatePassword", this::updatePassword);
		api.put("user/login", this::login);
		api.put("user/getById", this::userById);
		api.put("user/updateHeadIco", r -> updateUser(r, "headIcoUrl", r.p("headIcoUrl")));
		api.put("user/updateSign", r -> updateUser(r, "latestSign", r.p("sign")));
		api.put("user/updateNickname", r -> updateUser(r, "nickname", r.p("nickname")));
		api.put("user/getElites", this::elites);
		api.put("qiniu/getToken", this::token);
		api.put("user/album/findPager", this::albumPage);
		api.put("user/album/save", this::albumSave);
		api.put("user/album/deleteByIds", this::albumDelete);
		api.put("feedback/save", this::feedbackSave);
		api.put("timeline/newHeadLine", this::headLine);
		api.put("timeline/findPager", this::timeline);
		api.put("news/getByCategory", this::newsByCategory);
		api.put("news/getById", this::newsById);
		api.put("news/getLikeList", this::likeList);
		api.put("news/hot/save", r -> toggle(likes, r.p("userId") + "|" + r.p("newsId"), true, news.get(r.p("newsId"))));
		api.put("news/hot/delete", r -> toggle(likes, r.p("userId") + "|" + r.p("newsId"), false, news.get(r.p("newsId"))));
		api.put("user/favorite/save", r -> toggle(favorites, r.p("userId") + "|" + r.p("newsId"), true, news.get(r.p("newsId"))));
		api.put("user/favorite/delete", r -> toggle(favorites, r.p("userId") + "|" + r.p("newsId"), false, news.get(r.p("newsId"))));
		api.put("user/favorite/findPager", this::favoritePage);
		api.put("news/reply/findPager", r -> replyPage(r, "news", r.p("newsId")));
		api.put("news/reply/save", r -> replySave(r, "news", r.p("newsId"), news));
		api.put("news/reply/deleteByIds", this::replyDelete);
		api.put("activite/findPager", this::activityPage);
		api.put("activite/getById", this::activityById);
		api.put("activite/reply/findPager", r -> replyPage(r, "activite", r.p("activiteId")));
		api.put("activite/reply/save", r -> replySave(r, "activite", r.p("activiteId"), activities));
		api.put("activite/reply/deleteByIds", this::replyDelete);
		api.put("activite/hot/save", this::replyLike);
		api.put("activite/apply/save", this::applySave);
		api.put("activite/apply/findPager", this::applyPage);
		api.put("activite/report/save", this::reportSave);
		api.put("activite/report/findPager", this::reportPage);
		api.put("search/productNew", this::searchProducts);
		api.put("productElement/findPager", this::searchIngredients);
		api.put("productNew/hotSearch", r -> hotSearch(products));
		api.put("productElement/hotSearch", r -> hotSearch(ingredients));
		api.put("productNew/getById", this::productById);
		api.put("productNew/getByIds", this::productsByIds);
		api.put("productNew/relatedProduct", this::relatedProducts);
		api.put("productElement/loadDetail", this::ingredientProducts);
		api.put("productNew/choiceProduct", r -> choice(products, r.p("id")));
		api.put("productElement/choiceElement", r -> choice(ingredients, r.p("id")));
		api.put("product/brand/choiceBrand", r -> choice(brands, r.p("id")));
		api.put("product/getByBarCode", this::byBarCode);
		api.put("product/findPager", this::productPicker);
		api.put("product/brand/findPager", r -> brandPicker(r, true));
		api.put("product/brand/findList", r -> brandPicker(r, false));
		api.put("user/product/category/getCategoryAndProduct", this::shelf);
		api.put("user/product/save", r -> ownedSave(r, null));
		api.put("user/product/update", r -> ownedSave(r, owned.get(r.p("id"))));
		api.put("user/product/deleteByIds", r -> ownedMark(r.all("ids"), "true"));
		api.put("user/product/cancelDeleteById", r -> ownedMark(r.all("id"), "false"));
		api.put("user/product/realDelegateById", this::ownedDelete);
	}

	// ---------- account ----------

	Json u6(Rec u) {
		return Json.obj().s("id", u.s("id")).s("username", u.s("username")).s("mobileNo", u.s("mobileNo"))
				.s("nickname", u.s("nickname")).s("headIcoUrl", u.s("headIcoUrl")).s("latestSign", u.s("latestSign"));
	}

	Rec userBy(String field, String value) {
		for (Rec u : users.values())
			if (!value.isEmpty() && u.s(field).equalsIgnoreCase(value))
				return u;
		return null;
	}

	String smsCode(Req r) {
		String mobile = r.p("mobileNo");
		if (!mobile.matches("1\\d{10}"))
			return err("手机号格式不正确");
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("[stub] SMS to " + mobile + ": 验证码 " + code);
		String file = System.getProperty("stubserver.smsFile");
		if (file != null) {
			try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
				w.write(mobile + " " + code + "\n");
			} catch (IOException e) {
				System.out.println("[stub] cannot write " + file + ": " + e);
			}
		}
		return Json.obj().s("msg", "").s("obj", "").toString();
	}

	/** 校验并用掉验证码 */
	boolean checkCode(String mobile, String code) {
		if (code.isEmpty() || !code.equals(smsCodes.get(mobile)))
			return false;
		smsCodes.remove(mobile);
		return true;
	}

	String register(Req r) {
		String phone = r.p("username");
		if (userBy("username", phone) != null || userBy("mobileNo", phone) != null)
			return err("该手机号已注册");
		if (r.p("password").isEmpty())
			return err("密码不能为空");
		if (!checkCode(phone, r.p("validNo")))
			return err("验证码错误");
		Rec u = new Rec();
		u.put("id", newId());
		u.put("username", phone);
		u.put("mobileNo", phone);
		u.put("password", r.p("password").toLowerCase(Locale.US));
		u.put("type", r.p("type"));
		u.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
		u.put("headIcoUrl", "");
		u.put("latestSign", "");
		u.put("currIntegral", "100");
		u.put("inviteNo", "A" + u.s("id"));
		u.put("elite", "0");
		users.put(u.s("id"), u);
		return obj(u6(u));
	}

	String updatePassword(Req r) {
		Rec u = userBy("mobileNo", r.p("mobileNo"));
		if (u == null)
			return err("该手机号未注册");
		if (!checkCode(r.p("mobileNo"), r.p("validNo")))
			return err("验证码错误");
		u.put("password", r.p("password").toLowerCase(Locale.US));
		return ok();
	}

	String login(Req r) {
		int type = r.pi("type", 4);
		String name = r.p("username");
		if (type >= 1 && type <= 3) { // 第三方登录：首次登录即建号
			for (Rec u : users.values())
				if (u.s("username").equals(name) && u.i("type") == type)
					return obj(u6(u));
			if (name.isEmpty())
				return err("登录失败");
			Rec u = new Rec();
			u.put("id", newId());
			u.put("username", name);
			u.put("mobileNo", "");
			u.put("type", String.valueOf(type));
			u.put("nickname", r.p("nickname"));
			u.put("headIcoUrl", r.p("headIcoUrl"));
			u.put("latestSign", "");
			u.put("currIntegral", "100");
			u.put("inviteNo", "A" + u.s("id"));
			users.put(u.s("id"), u);
			return obj(u6(u));
		}
		Rec u = userBy("username", name);
		if (u == null)
			u = userBy("mobileNo", name);
		if (u == null || u.s("password").isEmpty() || !u.s("password").equalsIgnoreCase(r.p("password")))
			return err("用户名或密码错误");
		return obj(u6(u));
	}

	String userById(Req r) {
		Rec u = users.get(r.p("id"));
		if (u == null)
			return err("用户不存在");
		return obj(u6(u).n("currIntegral", u.i("currIntegral")).s("inviteNo", u.s("inviteNo")));
	}

	String updateUser(Req r, String field, String value) {
		Rec u = users.get(r.p("id"));
		if (u == null)
			return err("用户不存在");
		u.put(field, value);
		return ok();
	}

	String elites(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec u : users.values())
			if (u.on("elite"))
				list.add(u);
		Json a = Json.arr();
		for (Rec u : page(list, r))
			a.add(Json.obj().s("id", u.s("id")).s("nickname", u.s("nickname")).s("headIcoUrl", u.s("headIcoUrl"))
					.s("latestSign", u.s("latestSign")));
		return pager(list.size(), a);
	}

	// ---------- uploads, album, feedback ----------

	String token(Req r) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.add(t);
		return Json.obj().s("msg", "").s("obj", t).toString();
	}

	String upload(Req r) {
		byte[] f = r.files.get("file");
		// This stub accepts any token that qiniu/getToken has handed out, and that token is only a
		// random UUID. Qiniu's real upload tokens instead carry a signed upload policy, which the
		// upload service checks.
		if (!tokens.contains(r.p("token")))
			return "!401" + Json.obj().s("error", "bad token").toString();
		if (f == null)
			return "!401" + Json.obj().s("error", "file is empty").toString();
		// If no key is sent, this stub names the file with the next numeric id, whereas Qiniu
		// falls back to the file's hash as the key. The returned hash is also different: it is the
		// hex of Java's array hash, not Qiniu's etag.
		String key = r.p("key").isEmpty() ? newId() : r.p("key");
		files.put(key, f);
		return Json.obj().s("key", key).s("hash", Integer.toHexString(Arrays.hashCode(f))).toString();
	}

	String albumPage(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec a : albums.values())
			if (a.s("userId").equals(r.p("userId")))
				list.add(0, a);
		Json arr = Json.arr();
		for (Rec a : page(list, r))
			arr.add(Json.obj().s("id", a.s("id")).s("picUrl", a.s("picUrl")));
		return pager(list.size(), arr);
	}

	String albumSave(Req r) {
		if (!users.containsKey(r.p("userId")) || r.p("picUrl").isEmpty())
			return err("保存失败");
		Rec a = new Rec();
		a.put("id", newId());
		a.put("userId", r.p("userId"));
		a.put("picUrl", r.p("picUrl"));
		albums.put(a.s("id"), a);
		return Json.obj().s("msg", "").s("result", "").s("key", a.s("id")).j("obj", Json.obj().s("id", a.s("id"))).toString();
	}

	String albumDelete(Req r) {
		for (String id : r.all("ids")) {
			Rec a = albums.get(id);
			if (a != null && a.s("userId").equals(r.p("userId")))
				albums.remove(id);
		}
		return ok();
	}

	String feedbackSave(Req r) {
		if (r.p("content").isEmpty())
			return err("反馈内容不能为空");
		Rec f = new Rec();
		for (String k : new String[] { "userId", "contactNo", "content", "picUrls" })
			f.put(k, r.p(k));
		f.put("createTime", now());
		feedback.add(f);
		System.out.println("[stub] feedback #" + feedback.size() + ": " + f);
		return ok();
	}

	// ---------- news, timeline ----------

	int count(Set<String> set, String suffix) {
		int n = 0;
		for (String s : set)
			if (s.endsWith("|" + suffix))
				n++;
		return n;
	}

	int replyCount(String kind, String id) {
		int n = 0;
		for (Rec x : replies.values())
			if (x.s("kind").equals(kind) && x.s("targetId").equals(id))
				n++;
		return n;
	}

	/** 活动状态：0 未开始，1 进行中，2 已结束 */
	static int status(Rec a) {
		String now = now();
		return now.compareTo(a.s("endTime")) > 0 ? 2 : now.compareTo(a.s("startTime")) < 0 ? 0 : 1;
	}

	Rec applyOf(String userId, String activiteId) {
		for (Rec x : applies.values())
			if (x.s("userId").equals(userId) && x.s("activiteId").equals(activiteId))
				return x;
		return null;
	}

	String headLine(Req r) {
		Json arr = Json.arr();
		for (Rec b : banners) {
			Rec n = news.get(b.s("newsId")), a = activities.get(b.s("activiteId"));
			Rec item = n != null ? n : a;
			arr.add(Json.obj().s("ID", b.s("id")).s("news_id", n == null ? "" : n.s("id")).s("activite_id", a == null ? "" : a.s("id"))
					.s("title", item != null ? item.s("title") : b.s("title"))
					.s("cover_url", item != null ? item.s("coverPicUrl") : b.s("cover")).s("url", b.s("url")));
		}
		return pager(banners.size(), arr);
	}

	String timeline(Req r) {
		String uid = r.p("userId");
		List<Rec> list = new ArrayList<Rec>(news.values());
		list.addAll(activities.values());
		Collections.sort(list, newestFirst("createTime"));
		Json arr = Json.arr();
		for (Rec x : page(list, r)) {
			String id = x.s("id");
			Json o = Json.obj().n("id", x.i("id")).s("title", x.s("title")).s("coverPicUrl", x.s("coverPicUrl"))
					.s("cover_video_url", x.s("coverVideoUrl")).s("createTime", x.s("createTime")).s("duration", x.s("duration"));
			if (news.get(id) == x) {
				o.n("activiteMode", 0).s("hotCount", count(likes, id)).s("replyCount", replyCount("news", id))
						.n("isFavorite", favorites.contains(uid + "|" + id) ? 1 : 0).n("isHot", likes.contains(uid + "|" + id) ? 1 : 0)
						.s("effect", x.s("effect")).s("typeTitle", newsCats.containsKey(x.s("categoryId")) ? newsCats.get(x.s("categoryId")).s("title") : "")
						.n("categoryId", x.i("categoryId"));
			} else {
				Rec ap = applyOf(uid, id);
				o.n("activiteMode", x.i("type")).n("type", x.i("type")).s("startTime", x.s("startTime")).s("endTime", x.s("endTime"))
						.n("useIntegral", x.i("useIntegral")).n("status", status(x)).n("isApply", ap != null ? 1 : 0)
						.n("isApplySuccess", ap != null && ap.on("approved") ? 1 : 0);
			}
			arr.add(o);
		}
		return pager(list.size(), arr);
	}

	Json productInfo(String productId, boolean withCompany) {
		Rec p = products.get(productId);
		if (p == null)
			return null;
		Rec b = brands.get(p.s("brandId"));
		Json o = Json.obj().s("id", p.s("id")).s("productName", p.s("name")).s("brandName", b == null ? "" : b.s("name"))
				.s("coverUrl", p.s("img"));
		return withCompany ? o.s("companyName", b == null ? "" : b.s("name")) : o;
	}

	Json productInfos(Rec n, boolean withCompany) {
		Json arr = Json.arr();
		for (String pid : split(n.s("products"))) {
			Json o = productInfo(pid, withCompany);
			if (o != null)
				arr.add(o);
		}
		return arr;
	}

	String newsByCategory(Req r) {
		String uid = r.p("userId");
		List<Rec> list = new ArrayList<Rec>();
		for (Rec n : news.values())
			if (n.s("categoryId").equals(r.p("categoryId")))
				list.add(n);
		Collections.sort(list, newestFirst("createTime"));
		Json arr = Json.arr();
		for (Rec n : page(list, r)) {
			String id = n.s("id");
			Rec c = newsCats.get(n.s("categoryId"));
			arr.add(Json.obj().n("id", n.i("id")).s("title", n.s("title")).s("coverPicUrl", n.s("coverPicUrl"))
					.s("coverVideoUrl", n.s("coverVideoUrl")).s("hotCount", count(likes, id)).s("replyCount", replyCount("news", id))
					.s("createTime", n.s("createTime")).s("categoryTitles", c == null ? "" : c.s("title")).s("duration", n.s("duration"))
					.b("isFavorite", favorites.contains(uid + "|" + id)).b("isHot", likes.contains(uid + "|" + id))
					.s("effect", n.s("effect")).j("productInfos", productInfos(n, true)));
		}
		return pager(list.size(), arr);
	}

	String newsById(Req r) {
		Rec n = news.get(r.p("id"));
		if (n == null)
			return err("资讯不存在");
		String id = n.s("id"), uid = r.p("userId");
		Json o = Json.obj().n("id", n.i("id")).s("title", n.s("title")).s("coverPicUrl", n.s("coverPicUrl"))
				.s("coverVideoUrl", n.s("coverVideoUrl")).s("hotCount", count(likes, id)).s("replyCount", replyCount("news", id))
				.s("updateTime", n.s("createTime"))
				.s("duration", n.s("duration").isEmpty() ? "" : String.valueOf(n.i("duration") * 1000L))
				.s("productInfoId", split(n.s("products")).isEmpty() ? "" : split(n.s("products")).get(0))
				.n("favCount", count(favorites, id)).s("effect", n.s("effect"));
		if (split(n.s("products")).isEmpty())
			o.s("productInfos", "");
		else
			o.j("productInfos", productInfos(n, false));
		return obj(o.b("isFavorite", favorites.contains(uid + "|" + id)).b("isHot", likes.contains(uid + "|" + id)));
	}

	/** 点赞者列表：顶层 content，count 为总赞数 */
	String likeList(Req r) {
		Json arr = Json.arr();
		int total = count(likes, r.p("id"));
		List<String> keys = new ArrayList<String>(likes);
		Collections.reverse(keys);
		for (String k : keys) {
			if (!k.endsWith("|" + r.p("id")))
				continue;
			Rec u = users.get(k.substring(0, k.indexOf('|')));
			if (u != null)
				arr.add(Json.obj().s("nickname", u.s("nickname")).s("HEAD_ICO_URL", u.s("headIcoUrl")).n("count", total));
		}
		return Json.obj().s("msg", "").j("content", arr).toString();
	}

	String toggle(Set<String> set, String key, boolean add, Rec target) {
		if (target == null)
			return err("资讯不存在");
		if (!users.containsKey(key.substring(0, key.indexOf('|'))))
			return err("请先登录");
		if (add)
			set.add(key);
		else
			set.remove(key);
		return ok();
	}

	String favoritePage(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (String k : favorites)
			if (k.startsWith(r.p("userId") + "|") && news.containsKey(k.substring(k.indexOf('|') + 1)))
				list.add(0, news.get(k.substring(k.indexOf('|') + 1)));
		Json arr = Json.arr();
		for (Rec n : page(list, r)) {
			String id = n.s("id");
			arr.add(Json.obj().j("newsInfo", Json.obj().n("id", n.i("id")).s("title", n.s("title")).s("coverPicUrl", n.s("coverPicUrl"))
					.s("coverVideoUrl", n.s("coverVideoUrl")).s("hotCount", count(likes, id)).s("replyCount", replyCount("news", id))
					.s("updateTime", n.s("createTime")).s("effect", n.s("effect"))));
		}
		return pager(list.size(), arr);
	}

	// ---------- comments ----------

	Json userBrief(String userId) {
		Rec u = users.get(userId);
		return Json.obj().s("headIcoUrl", u == null ? "" : u.s("headIcoUrl")).s("nickname", u == null ? "" : u.s("nickname"))
				.s("username", u == null ? "" : u.s("username"));
	}

	String replyPage(Req r, String kind, String targetId) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec x : replies.values())
			if (x.s("kind").equals(kind) && x.s("targetId").equals(targetId))
				list.add(x);
		Collections.sort(list, newestFirst("createTime"));
		Json arr = Json.arr();
		for (Rec x : page(list, r)) {
			Json o = Json.obj().n("id", x.i("id")).s("replyUserId", x.s("replyUserId")).s("content", x.s("content"));
			if (!r.p("userId").isEmpty())
				o.b("isHot", replyLikes.contains(r.p("userId") + "|" + x.s("id")));
			o.n("hotCount", count(replyLikes, x.s("id"))).s("picUrls", x.s("picUrls")).s("createTime", x.s("createTime"))
					.j("replyUser", userBrief(x.s("replyUserId")));
			Rec parent = replies.get(x.s("parentId"));
			if (parent == null)
				o.s("parent", "");
			else
				o.j("parent", Json.obj().s("parentId", parent.s("id")).s("content", parent.s("content"))
						.s("picUrls", parent.s("picUrls")).j("replyUser", userBrief(parent.s("replyUserId"))));
			arr.add(o);
		}
		return pager(list.size(), arr);
	}

	String replySave(Req r, String kind, String targetId, Map<String, Rec> targets) {
		if (!targets.containsKey(targetId))
			return err("内容不存在");
		if (!users.containsKey(r.p("replyUserId")))
			return err("请先登录");
		if (r.p("content").trim().isEmpty() && r.p("picUrls").isEmpty())
			return err("评论内容不能为空");
		Rec x = new Rec();
		x.put("id", newId());
		x.put("kind", kind);
		x.put("targetId", targetId);
		x.put("replyUserId", r.p("replyUserId"));
		x.put("content", r.p("content"));
		x.put("picUrls", r.p("picUrls"));
		x.put("createTime", now());
		x.put("parentId", r.p("parentId"));
		replies.put(x.s("id"), x);
		return ok();
	}

	String replyDelete(Req r) {
		for (String id : r.all("ids"))
			replies.remove(id);
		return ok();
	}

	String replyLike(Req r) {
		if (!replies.containsKey(r.p("replyId")))
			return err("评论不存在");
		if (!replyLikes.add(r.p("userId") + "|" + r.p("replyId")))
			return err("已经赞过了");
		return ok();
	}

	// ---------- activities ----------

	Json activityJson(Rec a) {
		Json o = Json.obj().n("id", a.i("id")).s("title", a.s("title")).n("type", a.i("type")).s("startTime", a.s("startTime"))
				.s("endTime", a.s("endTime")).s("coverPicUrl", a.s("coverPicUrl")).s("coverVideoUrl", a.s("coverVideoUrl"))
				.s("updateTime", a.s("createTime"));
		Json p = productInfo(a.s("productId"), false);
		return p == null ? o.s("productInfo", "") : o.j("productInfo", p);
	}

	String activityPage(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec a : activities.values())
			if (r.p("type").isEmpty() || a.s("type").equals(r.p("type")))
				list.add(a);
		Collections.sort(list, newestFirst("createTime"));
		Json arr = Json.arr();
		for (Rec a : page(list, r)) {
			Rec ap = applyOf(r.p("userId"), a.s("id"));
			arr.add(activityJson(a).n("useIntegral", a.i("useIntegral")).n("status", status(a)).b("isApply", ap != null)
					.b("isApplySuccess", ap != null && ap.on("approved")));
		}
		return pager(list.size(), arr);
	}

	String activityById(Req r) {
		Rec a = activities.get(r.p("id"));
		if (a == null)
			return err("活动不存在");
		Rec ap = applyOf(r.p("userId"), a.s("id"));
		return obj(activityJson(a).s("duration", a.s("duration").isEmpty() ? "" : String.valueOf(a.i("duration") * 1000L))
				.n("useIntegral", a.i("useIntegral")).n("status", status(a)).b("isApply", ap != null)
				.b("isApplySuccess", ap != null && ap.on("approved")));
	}

	String applySave(Req r) {
		Rec a = activities.get(r.p("activiteId")), u = users.get(r.p("userId"));
		if (a == null || u == null)
			return err("活动不存在");
		if (status(a) != 1)
			return err(status(a) == 2 ? "活动已结束" : "活动尚未开始");
		if (applyOf(u.s("id"), a.s("id")) != null)
			return err("您已申请过该活动");
		if (u.i("currIntegral") < a.i("useIntegral"))
			return err("金币不足");
		u.put("currIntegral", String.valueOf(u.i("currIntegral") - a.i("useIntegral")));
		Rec x = new Rec();
		x.put("id", newId());
		x.put("activiteId", a.s("id"));
		x.put("userId", u.s("id"));
		for (String k : new String[] { "mobileNo", "realname", "address", "applyReason", "picUrls" })
			x.put(k, r.p(k));
		x.put("createTime", now());
		x.put("approved", "0");
		applies.put(x.s("id"), x);
		return ok();
	}

	String applyPage(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec x : applies.values())
			if (x.s("activiteId").equals(r.p("activiteId")))
				list.add(x);
		Collections.sort(list, newestFirst("createTime"));
		Json arr = Json.arr();
		for (Rec x : page(list, r))
			arr.add(Json.obj().n("id", x.i("id")).s("applyUserId", x.s("userId")).s("applyReason", x.s("applyReason"))
					.s("picUrls", x.s("picUrls")).s("createTime", x.s("createTime")).j("applyUser", userBrief(x.s("userId"))));
		return pager(list.size(), arr);
	}

	String reportSave(Req r) {
		if (!activities.containsKey(r.p("activiteId")))
			return err("活动不存在");
		if (!users.containsKey(r.p("reportUserId")))
			return err("请先登录");
		if (r.p("content").trim().isEmpty())
			return err("内容不能为空");
		Rec x = new Rec();
		x.put("id", newId());
		for (String k : new String[] { "activiteId", "reportUserId", "mobileNo", "content", "picUrls" })
			x.put(k, r.p(k));
		x.put("createTime", now());
		reports.put(x.s("id"), x);
		return ok();
	}

	/** 按 activiteId，或按 productId（经活动的产品；货架上的产品按名称对应） */
	String reportPage(Req r) {
		Set<String> acts = new HashSet<String>();
		if (!r.p("activiteId").isEmpty())
			acts.add(r.p("activiteId"));
		else {
			String pid = r.p("productId");
			Rec o = owned.get(pid);
			for (Rec a : activities.values()) {
				Rec p = products.get(a.s("productId"));
				if (a.s("productId").equals(pid) || (o != null && p != null && p.s("name").equals(o.s("productName"))))
					acts.add(a.s("id"));
			}
		}
		List<Rec> list = new ArrayList<Rec>();
		for (Rec x : reports.values())
			if (acts.contains(x.s("activiteId")))
				list.add(x);
		Collections.sort(list, newestFirst("createTime"));
		Json arr = Json.arr();
		for (Rec x : page(list, r))
			arr.add(Json.obj().n("id", x.i("id")).s("reportUserId", x.s("reportUserId")).s("content", x.s("content"))
					.s("picUrls", x.s("picUrls")).s("createTime", x.s("createTime")).j("reportUser", userBrief(x.s("reportUserId"))));
		return pager(list.size(), arr);
	}

	// ---------- catalogue ----------

	String brandName(Rec p) {
		Rec b = brands.get(p.s("brandId"));
		return b == null ? "" : b.s("name");
	}

	List<Rec> elementsOf(Rec p) {
		List<Rec> l = new ArrayList<Rec>();
		for (String id : split(p.s("elements")))
			if (ingredients.containsKey(id))
				l.add(ingredients.get(id));
		return l;
	}

	static boolean has(String text, String key) {
		return key.isEmpty() || text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
	}

	Json productBrief(Rec p) {
		return Json.obj().s("id", p.s("id")).s("img", p.s("img")).s("name", p.s("name")).s("effect", p.s("effect")).s("src", p.s("src"));
	}

	String searchProducts(Req r) {
		int cate = r.pi("cateType", 9);
		String key = r.p("searchKey").trim();
		List<Rec> list = new ArrayList<Rec>();
		for (Rec p : products.values())
			if ((cate < 1 || cate > 7 || p.i("cateType") == cate)
					&& (has(p.s("name"), key) || has(brandName(p), key) || has(p.s("effect"), key)))
				list.add(p);
		Json arr = Json.arr();
		for (Rec p : page(list, r))
			arr.add(productBrief(p).n("hasContent", p.i("hasContent")));
		return pager(list.size(), arr);
	}

	int useCount(String ingredientId) {
		int n = 0;
		for (Rec p : products.values())
			if (split(p.s("elements")).contains(ingredientId))
				n++;
		return n;
	}

	String searchIngredients(Req r) {
		int cate = r.pi("type", 9);
		String key = r.p("word").trim();
		Set<String> inCate = new HashSet<String>();
		for (Rec p : products.values())
			if (p.i("cateType") == cate)
				inCate.addAll(split(p.s("elements")));
		List<Rec> list = new ArrayList<Rec>();
		for (Rec e : ingredients.values())
			if ((cate < 1 || cate > 7 || inCate.contains(e.s("id")))
					&& (has(e.s("name"), key) || has(e.s("enName"), key) || has(e.s("othername"), key)))
				list.add(e);
		Json arr = Json.arr();
		for (Rec e : page(list, r))
			arr.add(Json.obj().s("id", e.s("id")).s("name", e.s("name")).n("safeLevel", e.i("safeLevel")).n("huoxing", e.i("huoxing"))
					.n("zhidou", e.i("zhidou")).s("purpose", e.s("purpose")).s("othername", e.s("othername"))
					.s("description", e.s("description")).s("enName", e.s("enName")).s("cas", e.s("cas")).n("usecount", useCount(e.s("id"))));
		return pager(list.size(), arr);
	}

	/** 热搜：按被选次数排序 */
	String hotSearch(Map<String, Rec> from) {
		List<Rec> list = new ArrayList<Rec>(from.values());
		Collections.sort(list, (a, b) -> Integer.compare(choiceOf(b), choiceOf(a)));
		Json arr = Json.arr();
		for (Rec x : list.subList(0, Math.min(8, list.size())))
			arr.add(Json.obj().s("name", x.s("name")));
		return pager(list.size(), arr);
	}

	int choiceOf(Rec x) {
		Integer n = choices.get(x.s("id"));
		return n == null ? 0 : n;
	}

	String choice(Map<String, Rec> from, String id) {
		if (!from.containsKey(id))
			return err("不存在");
		choices.put(id, choiceOf(from.get(id)) + 1);
		return ok();
	}

	String productById(Req r) {
		Rec p = products.get(r.p("id"));
		if (p == null)
			return err("产品不存在");
		Json els = Json.arr();
		for (Rec e : elementsOf(p)) {
			Json o = Json.obj().s("id", e.s("id")).s("name", e.s("name")).n("safeLevel", e.i("safeLevel"));
			for (String f : new String[] { "huoxing", "zhidou" })
				o.n(f, e.i(f));
			o.s("purpose", e.s("purpose")).s("othername", e.s("othername")).s("description", e.s("description"))
					.s("enname", e.s("enName")).s("cas", e.s("cas"));
			for (String f : new String[] { "yunfu", "ganguang", "meibai", "kanglao", "baoshi", "gaowei" })
				o.n(f, e.i(f));
			els.add(o);
		}
		return obj(productBrief(p).j("elements", els));
	}

	/** ids 可以是产品 id，也可以是产品名 */
	String productsByIds(Req r) {
		Json arr = Json.arr();
		for (String id : r.all("ids"))
			for (Rec p : products.values()) {
				if (!p.s("id").equals(id) && !p.s("name").equals(id))
					continue;
				List<Rec> els = elementsOf(p);
				int sum = 0, yunfu = 0, meibai = 0, kanglao = 0;
				StringBuilder names = new StringBuilder();
				for (Rec e : els) {
					sum += e.i("safeLevel");
					yunfu |= e.i("yunfu");
					meibai |= e.i("meibai");
					kanglao |= e.i("kanglao");
					names.append(names.length() > 0 ? "^" : "").append(e.s("name"));
				}
				// 危险指数平均值，与产品页一样保留两位小数
				double average = els.isEmpty() ? 0 : Math.round(sum * 100.0 / els.size()) / 100.0;
				arr.add(productBrief(p).d("safeLevel", average).n("yunfu", yunfu).n("meibai", meibai).n("kanglao", kanglao)
						.s("element", els.isEmpty() ? "无" : names.toString()));
				break;
			}
		return obj(arr);
	}

	/** 同品牌的其他产品，没有则同类产品 */
	String relatedProducts(Req r) {
		Rec p = products.get(r.p("id"));
		List<Rec> list = new ArrayList<Rec>();
		for (String field : new String[] { "brandId", "cateType" })
			if (p != null && list.isEmpty())
				for (Rec q : products.values())
					if (q != p && q.s(field).equals(p.s(field)))
						list.add(q);
		Json arr = Json.arr();
		for (Rec q : page(list, r))
			arr.add(Json.obj().s("id", q.s("id")).s("img", q.s("img")));
		return pager(list.size(), arr);
	}

	String ingredientProducts(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec p : products.values())
			if (split(p.s("elements")).contains(r.p("id")))
				list.add(p);
		Json arr = Json.arr();
		for (Rec p : page(list, r))
			arr.add(productBrief(p));
		return obj(Json.obj().n("totalCount", list.size()).j("products", arr));
	}

	String byBarCode(Req r) {
		for (Rec p : products.values())
			if (!r.p("barCode").isEmpty() && p.s("barcode").equals(r.p("barCode").trim()))
				return obj(Json.obj().s("id", p.s("id")).s("productName", p.s("name")).s("brandNames", brandName(p))
						.s("brandIds", p.s("brandId")).s("coverUrl", p.s("img")).s("defalutGuaranteePeriod", p.s("period") + "M"));
		return err("未找到该条码对应的产品");
	}

	/** 产品选择器（品牌可选）：parseBrandPage */
	String productPicker(Req r) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec p : products.values())
			if ((r.p("brandId").isEmpty() || p.s("brandId").equals(r.p("brandId"))) && has(p.s("name"), r.p("name").trim()))
				list.add(p);
		Json arr = Json.arr();
		for (Rec p : page(list, r))
			arr.add(Json.obj().s("id", p.s("id")).s("name", p.s("name")).s("img", p.s("img")).s("brandId", p.s("brandId"))
					.s("brandName", brandName(p)));
		return pager(list.size(), arr);
	}

	/** 品牌选择器：分页的 parseProductPage，或不分页外壳的 parseProductNameList */
	String brandPicker(Req r, boolean paged) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec b : brands.values())
			if (has(b.s("name"), r.p("name").trim()))
				list.add(b);
		Json arr = Json.arr();
		for (Rec b : page(list, r))
			arr.add(paged ? Json.obj().s("id", b.s("id")).s("productName", b.s("name")).s("brandName", b.s("name")).s("coverUrl", b.s("img"))
					: Json.obj().s("id", b.s("id")).s("name", b.s("name")));
		return paged ? pager(list.size(), arr) : Json.obj().s("msg", "").j("content", arr).toString();
	}

	// ---------- batch lookup (:8090) ----------

	String batchInfo(Req r) throws Exception {
		Rec b = brands.get(r.p("id"));
		if (b == null && products.containsKey(r.p("id")))
			b = brands.get(products.get(r.p("id")).s("brandId"));
		if (b == null)
			return err("请先选择品牌");
		Calendar prod = decodeBatch(b.s("batchRule"), r.p("code").trim().toUpperCase(Locale.ROOT));
		if (prod == null)
			return err("未查询到该批号的信息，请核对批号");
		String lot = fmt(prod.getTime(), "yyyy年MM月dd日");
		prod.add(Calendar.MONTH, b.i("batchMonths"));
		String exp = fmt(prod.getTime(), "yyyy年MM月dd日");
		return Json.obj().s("msg", "").j("content", Json.obj().s("exp", aes(exp)).s("lot", aes(lot))).toString();
	}

	/** 按品牌规则解出生产日期；对不上返回 null */
	static Calendar decodeBatch(String rule, String code) {
		if (rule.isEmpty() || code.length() != rule.length())
			return null;
		Calendar today = Calendar.getInstance();
		int year = -1, month = 1, day = 1, doy = -1;
		for (int i = 0; i < rule.length();) {
			char c = rule.charAt(i);
			int j = i;
			while (j < rule.length() && rule.charAt(j) == c)
				j++;
			String part = code.substring(i, j);
			i = j;
			if (c == '*')
				continue;
			if (!part.matches("\\d+"))
				return null;
			int v = Integer.parseInt(part);
			if (c == 'Y') {
				int now = today.get(Calendar.YEAR);
				year = part.length() == 1 ? now - ((now - v) % 10 + 10) % 10 : part.length() == 2 ? 2000 + v : v;
			} else if (c == 'M')
				month = v;
			else if (c == 'D')
				day = v;
			else if (c == 'J')
				doy = v;
		}
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.setLenient(false);
		try {
			cal.set(Calendar.YEAR, year);
			if (doy > 0)
				cal.set(Calendar.DAY_OF_YEAR, doy);
			else {
				cal.set(Calendar.MONTH, month - 1);
				cal.set(Calendar.DAY_OF_MONTH, day);
			}
			cal.getTime();
		} catch (IllegalArgumentException e) {
			return null;
		}
		return year < 0 || cal.after(today) ? null : cal;
	}

	/** AES/ECB/PKCS5Padding + Base64，与 util/AesDecryptor 相对 */
	static String aes(String text) throws Exception {
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	// ---------- shelf ----------

	List<String> categoriesOf(String userId) {
		List<String> l = categories.get(userId);
		if (l == null)
			categories.put(userId, l = new ArrayList<String>(defaultCategories));
		return l;
	}

	String shelf(Req r) {
		String uid = r.p("userId");
		if (!users.containsKey(uid))
			return err("请先登录");
		List<String> cats = categoriesOf(uid);
		for (Rec o : owned.values()) // 分类被删掉但还有产品的，仍然列出
			if (o.s("userId").equals(uid) && !cats.contains(o.s("categoryName")))
				cats.add(o.s("categoryName"));
		Json groups = Json.arr();
		for (String title : page(cats, r)) {
			Json list = Json.arr();
			for (Rec o : owned.values())
				if (o.s("userId").equals(uid) && o.s("categoryName").equals(title)) {
					Json p = Json.obj();
					for (String k : new String[] { "id", "updateTime", "productName", "brandName", "categoryName", "coverUrl", "buyDate" })
						p.s(k, o.s(k));
					p.n("status", o.i("status"));
					for (String k : new String[] { "openedGuaranteePeriod", "price", "openedDate", "createTime", "guaranteePeriod" })
						p.s(k, o.s(k));
					list.add(p.b("markDelete", o.on("markDelete")));
				}
			groups.add(Json.obj().s("title", title).j("userProducts", list));
		}
		return pager(cats.size(), groups);
	}

	String ownedSave(Req r, Rec o) {
		if (o == null && !r.p("id").isEmpty())
			return err("产品不存在");
		if (o == null) {
			if (!users.containsKey(r.p("userId")))
				return err("请先登录");
			o = new Rec();
			o.put("id", newId());
			o.put("userId", r.p("userId"));
			o.put("createTime", now());
			o.put("markDelete", "false");
			o.put("coverUrl", "");
			owned.put(o.s("id"), o);
		}
		for (String k : new String[] { "coverUrl", "productName", "brandName", "categoryName", "guaranteePeriod",
				"openedGuaranteePeriod", "price", "status", "openedDate", "buyDate" })
			if (r.params.containsKey(k))
				o.put(k, r.p(k));
		if (o.i("status") != 2)
			o.put("openedDate", "");
		o.put("updateTime", now());
		List<String> cats = categoriesOf(o.s("userId"));
		if (!o.s("categoryName").isEmpty() && !cats.contains(o.s("categoryName")))
			cats.add(o.s("categoryName"));
		return Json.obj().s("msg", "").s("result", "").j("obj", Json.obj().s("id", o.s("id"))).toString();
	}

	String ownedMark(List<String> ids, String deleted) {
		for (String id : ids) {
			Rec o = owned.get(id);
			if (o == null)
				return err("产品不存在");
			o.put("markDelete", deleted);
			o.put("updateTime", now());
		}
		return ok();
	}

	String ownedDelete(Req r) {
		if (owned.remove(r.p("id")) == null)
			return err("产品不存在");
		return Json.obj().s("msg", "").s("result", "").s("key", r.p("id")).toString();
	}

	/** categorys[]：用户的分类及顺序；被删的分类下的产品一并删除 */
	String saveAll(Req r) {
		String uid = r.p("userId");
		if (!users.containsKey(uid))
			return err("请先登录");
		List<String> cats = new ArrayList<String>();
		for (String c : r.params.containsKey("categorys") ? r.params.get("categorys") : new ArrayList<String>())
			if (!c.trim().isEmpty() && !cats.contains(c.trim()))
				cats.add(c.trim());
		categories.put(uid, cats);
		for (Iterator<Rec> it = owned.values().iterator(); it.hasNext();) {
			Rec o = it.next();
			if (o.s("userId").equals(uid) && !cats.contains(o.s("categoryName")))
				it.remove();
		}
		return ok();
	}

	// ---------- web pages ----------

	static String html(String title, String cover, String body) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(title)).append("</title></head><body><h2>")
				.append(esc(title)).append("</h2>");
		if (!cover.isEmpty())
			b.append("<img style=\"max-width:100%\" src=\"").append(esc(cover)).append("\">");
		for (String para : body.split("\n"))
			b.append("<p>").append(esc(para)).append("</p>");
		return b.append("</body></html>").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	String page(String path, Req r) {
		String id = r.p("id");
		if (path.startsWith("term/")) {
			Rec t = terms.get(path.substring(5));
			return t == null ? null : html(t.s("title"), "", t.s("body"));
		}
		if (path.equals("news/view") || path.equals("news/viewShare")) {
			Rec n = news.get(id);
			if (n == null)
				return null;
			String body = n.s("body") + "\n" + n.s("createTime").split(" ")[0] + "  赞 " + count(likes, id) + "  评论 " + replyCount("news", id);
			return html(n.s("title"), path.endsWith("Share") ? n.s("coverPicUrl") : "", body);
		}
		if (path.equals("activite/view") || path.equals("activite/viewShare")) {
			Rec a = activities.get(id);
			if (a == null)
				return null;
			int applied = 0;
			for (Rec x : applies.values())
				if (x.s("activiteId").equals(id))
					applied++;
			String body = a.s("body") + "\n活动时间：" + a.s("startTime") + " 至 " + a.s("endTime") + "\n所需金币：" + a.i("useIntegral")
					+ "\n已申请：" + applied + " 人" + (status(a) == 2 ? "\n活动已结束" : "");
			return html(a.s("title"), path.endsWith("Share") ? a.s("coverPicUrl") : "", body);
		}
		if (path.equals("productNew/view")) {
			Rec p = products.get(id);
			if (p == null)
				return null;
			StringBuilder body = new StringBuilder(brandName(p) + "\n功效：" + p.s("effect") + "\n" + p.s("src") + "\n成分解读：");
			for (Rec e : elementsOf(p))
				body.append("\n").append(e.s("name")).append("（").append(e.s("purpose")).append("，风险 ").append(e.i("safeLevel"))
						.append("）：").append(e.s("description"));
			return html(p.s("name"), p.s("img"), body.toString());
		}
		return null;
	}
}
