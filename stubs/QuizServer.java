/*
 * Stand-in for the app's own server, which can't be had here. It is not that server: a small
 * HTTP server on loopback, written from what the app's code sends and parses, that keeps what the
 * app posts (forum, feedback, comments, error reports, settings, scores, training times) in
 * memory and serves the question bank and earlier challenge scores of stubs/quizdata.txt. Each
 * request is logged to standard output.
 *
 * Start: java stubs/QuizServer.java PORT [DATAFILE]   (DATAFILE defaults to stubs/quizdata.txt)
 * The app reaches it when started with -Dkaoshi.server=http://127.0.0.1:PORT.
 *
 * The registration-code endpoint (zcm.aspx) stands for a licence server: it refuses every code.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class QuizServer {

	static final String MARK = "□■◇◆";

	// question bank, read from the data file
	static String version = "1.1";
	static final List<String[]> lanmu = new ArrayList<>(), xzt = new ArrayList<>(), pdt = new ArrayList<>(),
			jdt = new ArrayList<>(), wxtk = new ArrayList<>(), confidence = new ArrayList<>(), help = new ArrayList<>(),
			news = new ArrayList<>(), software = new ArrayList<>(), banners = new ArrayList<>();
	static String[] intro = { "", "" };
	static String bankStamp = "";

	// what the app posts
	static final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
	static final List<String[]> opinions = new ArrayList<>();
	static final List<String[]> comments = new ArrayList<>();
	static final List<String[]> errorReports = new ArrayList<>();
	static final Map<String, String> forumUsers = new LinkedHashMap<>();
	static final List<String[]> boards = new ArrayList<>();
	static final List<String[]> threads = new ArrayList<>();
	static final List<String[]> replies = new ArrayList<>();
	static final List<String[]> scores = new ArrayList<>();
	static final List<String[]> trainings = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		load(args.length > 1 ? args[1] : "stubs/quizdata.txt");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		server.createContext("/", QuizServer::handle);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		System.out.println("QuizServer listening on 127.0.0.1:" + port);
	}

	static void load(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			String[] rest = java.util.Arrays.copyOfRange(f, 1, f.length);
			switch (f[0]) {
			case "V": version = f[1]; break;
			case "L": lanmu.add(rest); break;
			case "X": xzt.add(rest); break;
			case "P": pdt.add(rest); break;
			case "J": jdt.add(rest); break;
			case "W": wxtk.add(rest); break;
			case "C": confidence.add(rest); break;
			case "H": help.add(rest); break;
			case "N": news.add(rest); break;
			case "S": software.add(rest); break;
			case "I": intro = rest; break;
			case "A": banners.add(rest); break;
			case "G": scores.add(rest); break;
			default: break;
			}
		}
		bankStamp = "bank-" + Integer.toHexString(String.join("\n", Files.readAllLines(Paths.get(file))).hashCode());
		boards.add(new String[] { "1", "0", "1", "0", "考试交流" });
		boards.add(new String[] { "2", "1", "0", "1", "备考经验" });
		boards.add(new String[] { "3", "1", "0", "1", "题目讨论" });
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Map<String, String> p = params(ex);
			Object reply;
			synchronized (QuizServer.class) {
				String h = ex.getRequestHeaders().getFirst("Host");
				host = h == null ? "127.0.0.1" : h;
				reply = route(path, p);
			}
			byte[] body = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
			int code = reply == null ? 404 : 200;
			if (reply == null) {
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type",
					reply instanceof byte[] ? (path.endsWith(".apk") ? "application/octet-stream" : "image/png")
							: "text/html; charset=utf-8");
			ex.sendResponseHeaders(code, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body); // request log, form still encoded
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	static String get(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	static Object route(String path, Map<String, String> p) throws Exception {
		if (path.startsWith("/android/kaoshi/")) {
			return app(path.substring("/android/kaoshi/".length()), p);
		}
		if (path.startsWith("/luntan/android/")) {
			return forum(path.substring("/luntan/android/".length()), p);
		}
		if (path.startsWith("/uploadFiles/ok/") && path.endsWith(".apk")) {
			byte[] apk = new byte[4096];
			byte[] name = path.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(name, 0, apk, 0, Math.min(name.length, apk.length));
			return apk;
		}
		if (path.startsWith("/kaoshi/web/") || path.startsWith("/img/")) {
			return png(path.hashCode() & 0xffffff, 200, 120);
		}
		if (path.equals("/zhgl/xmwh/bc/in.aspx")) {
			errorReports.add(new String[] { get(p, "soft_kind"), get(p, "soft_err"), get(p, "soft_v") });
			return "ok";
		}
		if (path.equals("/") || path.startsWith("/weixin") || path.startsWith("/news")) {
			return "<html><body>金牌题库 商店与微信服务 " + path + "</body></html>";
		}
		return null;
	}

	static Map<String, String> device(Map<String, String> p) {
		String key = get(p, "users") + "/" + get(p, "usersid");
		Map<String, String> d = devices.get(key);
		if (d == null) {
			d = new HashMap<>();
			d.put("level", "10");
			d.put("first", now());
			d.put("nickname", "");
			devices.put(key, d);
		}
		return d;
	}

	static Object app(String page, Map<String, String> p) throws Exception {
		switch (page) {
		case "kaoshi_online.aspx":
			if (p.containsKey("path_online")) {
				device(p).put("online", get(p, "path_online"));
			}
			return "{访问成功}";
		case "4/kaoshi_users.aspx": {
			Map<String, String> d = device(p);
			d.put("version", get(p, "soft_v_now"));
			d.put("traffic", get(p, "up_liuliang") + "@" + get(p, "up_liuliang_riqi"));
			String level = d.get("level");
			String[] f = new String[33];
			java.util.Arrays.fill(f, "-");
			f[0] = "欢迎使用,您的等级:" + level + (Integer.parseInt(level) < 1000 ? "(未注册)" : "(已注册)");
			f[1] = d.get("first");
			f[2] = level;
			f[13] = version;
			f[16] = stamp("intro", intro);
			f[17] = bankStamp + "-lanmu";
			f[18] = stamp("software", software);
			f[19] = stamp("news", news);
			f[20] = bankStamp + "-timu";
			f[21] = "60";
			f[22] = "0";
			f[24] = "金牌题库";
			f[25] = ",淘宝网店,手机支付宝,";
			return encrypted(String.join("□", f));
		}
		case "4/app_img.aspx": {
			StringBuilder sb = new StringBuilder();
			int n = 1;
			String base = "http://" + host;
			for (String[] a : banners) {
				sb.append(n++).append(',').append(a[0]).append(',').append(base).append(a[1]).append(',').append(a[2])
						.append(',').append(a[3].isEmpty() ? "-" : a[3]).append('#');
			}
			return sb + "◆";
		}
		case "3/kaoshi_shuoming.aspx":
			return String.join("■", java.util.Arrays.copyOfRange(intro, 1, intro.length));
		case "kaoshi_yijian.aspx": {
			StringBuilder sb = new StringBuilder("意见列表■");
			for (int i = opinions.size() - 1; i >= 0; i--) {
				String[] o = opinions.get(i);
				sb.append(i + 1).append('□').append("用户" + Math.abs(o[0].hashCode() % 1000)).append('□').append(o[1])
						.append('□').append(o[2]).append('□').append(o[3]).append('□').append(o[4]).append('■');
			}
			return sb.toString();
		}
		case "kaoshi_yijian_up.aspx": {
			if (get(p, "neirong").trim().length() < 5) {
				return "提交失败,字数太少";
			}
			opinions.add(new String[] { get(p, "users"), get(p, "neirong"), now(), "", get(p, "pingfen") });
			return "提交意见成功,谢谢!";
		}
		case "find.aspx":
			return search(get(p, "find"), Integer.parseInt(device(p).get("level")));
		case "2/kaoshi_help.aspx": {
			StringBuilder sb = new StringBuilder("帮助■");
			int i = 1;
			for (String[] h : help) {
				sb.append(i++).append('□').append(h[0]).append('□').append(h[1]).append('■');
			}
			return sb.toString();
		}
		case "software.aspx": {
			String key = get(p, "find");
			StringBuilder sb = new StringBuilder();
			for (String[] s : software) {
				if (key.isEmpty() || s[0].contains(key) || s[1].contains(key)) {
					sb.append(s[0]).append("□-□").append(s[1]).append("□-□-□").append(s[2]).append('■');
				}
			}
			return sb.length() == 0 ? "找不到■" : "软件列表■" + sb;
		}
		case "news.aspx": {
			StringBuilder sb = new StringBuilder("资讯■");
			int i = 1;
			for (String[] n : news) {
				sb.append(i++).append('□').append(n[0]).append('□').append(n[1]).append('□').append(n[2]).append('□')
						.append(n[3]).append('■');
			}
			return sb.toString();
		}
		case "zcm.aspx":
			// a licence server: every code is refused
			device(p).put("lastCode", get(p, "zcm"));
			return "注册失败,注册码无效!|请通过官方渠道获取注册码。";
		case "kaoshi_shitipinglun.aspx":
			comments.add(new String[] { "心得", get(p, "timu_id"), get(p, "anwser_id_xiao"), get(p, "kind"), get(p, "neirong"),
					get(p, "users") });
			return "提交心得成功,谢谢!";
		case "kaoshi_jiucuo.aspx":
			comments.add(new String[] { "纠错", get(p, "anwser_id"), get(p, "anwser_id_xiao"), get(p, "kind"),
					get(p, "neirong"), get(p, "users") });
			return "提交纠错成功,谢谢!";
		case "kaoshi_setting_up.aspx":
		case "kaoshi_setting_up_mini.aspx": {
			Map<String, String> d = device(p);
			for (String k : new String[] { "sceen", "nickname", "button_tmd", "zy", "windows_ld", "night_read" }) {
				if (p.containsKey(k)) {
					d.put(k.equals("nickname") ? "nickname" : "setting_" + k, get(p, k));
				}
			}
			return "保存设置成功";
		}
		case "kaoshi_games_danxuan.aspx":
			return games();
		case "kaoshi_games_up.aspx": {
			String num = decrypt(get(p, "num"));
			Map<String, String> d = device(p);
			scores.add(new String[] { d.get("nickname").isEmpty() ? "匿名" : d.get("nickname"), num, now() });
			return "ok";
		}
		case "kaoshi_games_pm.aspx": {
			List<String[]> sorted = new ArrayList<>(scores);
			sorted.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < sorted.size() && i < 10; i++) {
				sb.append(i + 1).append(". ").append(sorted.get(i)[0]).append("  答对").append(sorted.get(i)[1]).append("题□");
			}
			return encrypted(sb.length() == 0 ? "暂无排名□" : sb.toString());
		}
		case "2/xinxin_ti.aspx": {
			if (confidence.isEmpty()) {
				return "{无题}";
			}
			StringBuilder sb = new StringBuilder();
			for (String[] c : confidence) {
				sb.append(c[0]).append('□').append(c[1]).append("□-□").append(c[2]).append('□').append(c[3]).append('□')
						.append(c[4]).append('■');
			}
			return encrypted(sb.toString());
		}
		case "kaoshi_xunlian_zzl_up.aspx": {
			double seconds = Double.parseDouble(decrypt(get(p, "time_s2e")).trim());
			trainings.add(new String[] { get(p, "users"), "" + seconds });
			int rank = 1;
			for (String[] t : trainings) {
				if (Double.parseDouble(t[1]) < seconds) {
					rank++;
				}
			}
			return "ok■本次用时" + seconds + "秒,在全部" + trainings.size() + "次训练中排第" + rank + "名。";
		}
		case "3/kaoshi_xzt.aspx":
			return questions(xzt, get(p, "timu_id"), QuizServer::xztRecord);
		case "3/kaoshi_pdt.aspx":
			return questions(pdt, get(p, "timu_id"), q -> q[0] + "□" + q[5] + "□" + q[6] + "□" + q[7] + "□" + q[8]);
		case "3/kaoshi_jdt.aspx":
			return questions(jdt, get(p, "timu_id"), q -> q[0] + "□" + q[5] + "□" + q[6] + "□" + q[7]);
		case "3/kaoshi_wxtk.aspx":
			return questions(wxtk, get(p, "timu_id"),
					q -> q[0] + "□" + q[6] + "□-□" + q[7] + "□" + q[7].split("●").length);
		case "2/pic_load.aspx":
			return png((get(p, "kind") + get(p, "timu_id")).hashCode() & 0xffffff, 160, 90);
		default:
			break;
		}
		if (page.startsWith("cache/lanmu_id_")) {
			StringBuilder sb = new StringBuilder();
			for (String[] l : lanmu) {
				sb.append(String.join(",", l)).append('#');
			}
			return sb + "◆◆◆◆";
		}
		if (page.startsWith("cache/timu_id_")) {
			StringBuilder sb = new StringBuilder("x■");
			int n = 1;
			for (String[] q : xzt) {
				sb.append(n++).append(',').append(q[2]).append(',').append(q[0]).append(',').append(q[1]).append(',')
						.append(q[3]).append(',').append(q[4]).append(',').append(q[5]).append('#');
			}
			for (List<String[]> list : List.of(pdt, jdt, wxtk)) {
				sb.append('■');
				for (String[] q : list) {
					sb.append(n++).append(',').append(q[2]).append(',').append(q[0]).append(',').append(q[1]).append(',')
							.append(q[3]).append(',').append(q[4]);
					sb.append(list == wxtk ? "," + q[5] : "").append('#');
				}
			}
			return sb + "◆◆◆◆";
		}
		return null;
	}

	static String xztRecord(String[] q) {
		return q[0] + "□" + q[6] + "□" + q[7] + "□" + q[7] + "□-□" + q[8] + "□" + q[9];
	}

	static Object forum(String page, Map<String, String> p) {
		String user = get(p, "username");
		String pass = get(p, "pass");
		boolean loggedIn = !user.isEmpty() && pass.equals(forumUsers.get(user));
		switch (page) {
		case "mulu.aspx": {
			String name = get(p, "luntan_name");
			boolean ok = !name.isEmpty() && get(p, "luntan_pass").equals(forumUsers.get(name));
			StringBuilder sb = new StringBuilder(ok ? "登陆成功,欢迎" + name + "■" : "未登陆■");
			for (String[] b : boards) {
				int count = 0;
				for (String[] t : threads) {
					if (t[1].equals(b[0])) {
						count++;
					}
				}
				sb.append(b[0]).append('□').append(b[1]).append('□').append(b[2]).append('□').append(b[3]).append('□')
						.append(b[4]).append("□-□-□-□-□").append(count).append("帖■");
			}
			return sb.toString();
		}
		case "luntan_list.aspx": {
			String board = get(p, "luntan_id");
			int page1 = Math.max(1, Integer.parseInt(get(p, "page").isEmpty() ? "1" : get(p, "page")));
			List<String[]> list = new ArrayList<>();
			for (String[] t : threads) {
				if (t[1].equals(board)) {
					list.add(t);
				}
			}
			Collections.reverse(list);
			StringBuilder sb = new StringBuilder();
			for (int i = (page1 - 1) * 10; i < list.size() && i < page1 * 10; i++) {
				String[] t = list.get(i);
				sb.append(t[0]).append('□').append(t[2]).append('□').append(t[3]).append('□').append(t[5]).append('■');
			}
			return sb.length() == 0 ? "0□暂无帖子□-□-■" : sb.toString();
		}
		case "luntan_tie_show.aspx": {
			String id = get(p, "tieid");
			StringBuilder sb = new StringBuilder("帖子■");
			for (String[] t : threads) {
				if (t[0].equals(id)) {
					sb.append(t[0]).append('□').append(t[2]).append('□').append(t[3]).append('□').append(t[5]).append('□')
							.append(t[4]).append('■');
				}
			}
			for (String[] r : replies) {
				if (r[0].equals(id)) {
					sb.append(r[0]).append('□').append(r[1]).append('□').append("回复:").append('□').append(r[3]).append('□')
							.append(r[2]).append('■');
				}
			}
			return sb.toString();
		}
		case "luntan_huitie.aspx":
			if (!loggedIn) {
				return "回帖失败,请先登陆论坛";
			}
			replies.add(new String[] { get(p, "tieid"), user, get(p, "huitie_str"), now() });
			return "回帖成功";
		case "luntan_login.aspx":
			return loggedIn ? "登陆成功,欢迎" + user : "登陆失败,用户名或密码错误";
		case "luntan_reg.aspx":
			if (user.isEmpty() || pass.isEmpty()) {
				return "注册失败,用户名和密码不能为空";
			}
			if (forumUsers.containsKey(user)) {
				return "注册失败,用户名已存在";
			}
			forumUsers.put(user, pass);
			return "注册成功,欢迎" + user;
		case "luntan_add.aspx":
			if (!loggedIn) {
				return "发表失败,请先登陆论坛";
			}
			threads.add(new String[] { "" + (1000 + threads.size()), get(p, "luntan_id"), user, get(p, "biaoti"),
					get(p, "info"), now() });
			return "发表成功";
		default:
			return null;
		}
	}

	interface Record {
		String of(String[] q);
	}

	// records of the asked ids ("101|102|"), each encrypted and followed by the marker
	static String questions(List<String[]> bank, String ids, Record record) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split("[|,]")) {
			for (String[] q : bank) {
				if (q[0].equals(id.trim())) {
					sb.append(encrypt(record.of(q) + "■")).append(MARK);
				}
			}
		}
		return sb.length() == 0 ? "{无题}" : sb.toString();
	}

	static String search(String key, int level) {
		StringBuilder sb = new StringBuilder();
		addHits(sb, xzt, key, level, 6, q -> q[3].equals("1") ? "多选题" : "单选题");
		addHits(sb, pdt, key, level, 5, q -> "判断题");
		addHits(sb, jdt, key, level, 5, q -> "简答题");
		return encrypted(sb.toString());
	}

	static void addHits(StringBuilder sb, List<String[]> bank, String key, int level, int stem, Record type) {
		for (String[] q : bank) {
			if (!key.isEmpty() && q[stem].contains(key)) {
				boolean locked = Integer.parseInt(q[2]) > level;
				sb.append(q[0]).append('□').append(q[stem]).append('□').append(lanmuName(q[1])).append('□')
						.append(type.of(q)).append('□').append(locked ? "等级不够" : "√").append('■');
			}
		}
	}

	static String lanmuName(String id) {
		for (String[] l : lanmu) {
			if (l[0].equals(id)) {
				return l[2];
			}
		}
		return "";
	}

	static String games() {
		List<String[]> singles = new ArrayList<>();
		for (String[] q : xzt) {
			if (q[3].equals("0") && Integer.parseInt(q[2]) < 1000) {
				singles.add(q);
			}
		}
		if (singles.isEmpty()) {
			return "{无题}";
		}
		Collections.shuffle(singles);
		StringBuilder sb = new StringBuilder();
		for (String[] q : singles) {
			StringBuilder opts = new StringBuilder();
			for (String o : q[9].split("◆")) {
				String[] part = o.split("◇");
				opts.append(opts.length() == 0 ? "" : "◆").append(part[0]).append('◇').append(part[1]);
			}
			sb.append(q[0]).append("□-□").append(q[6]).append('□').append(opts).append('□').append(q[7]).append('■');
		}
		return encrypted(sb.toString());
	}

	static String stamp(String name, Object data) {
		String text = data instanceof String[] ? String.join("", (String[]) data) : "";
		if (data instanceof List) {
			for (Object o : (List<?>) data) {
				text += String.join("", (String[]) o);
			}
		}
		return name + "-" + Integer.toHexString(text.hashCode()) + "-v1";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String host = "127.0.0.1";

	static byte[] png(int rgb, int w, int h) throws IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(rgb | 0x404040));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.fillRect(w / 4, h / 4, w / 2, h / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// one encrypted piece, as the app's AesHelper.decrypt(String) reads it
	static String encrypted(String plain) {
		return encrypt(plain) + MARK;
	}

	static Cipher cipher(int mode) throws Exception {
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec("00000000000000000000000000000000".getBytes(StandardCharsets.UTF_8), "AES"));
		return c;
	}

	static String encrypt(String plain) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String decrypt(String hex) throws Exception {
		byte[] raw = new byte[hex.length() / 2];
		for (int i = 0; i < raw.length; i++) {
			raw[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
	}
}
