// A stand-in for the app's backend (http://203.0.113.10:8083/uygurMobileWebApp/NAME.action?parms=...) and its SMS gateway.
// It runs in-process on a free loopback port; the JVM's http.proxyHost/http.proxyPort send the app's requests here.
// Its data is stubs/backend/backend-data.json; what it changes (keys, SMS codes, balances, used cards) stays in memory.
package biz.melralor.stub;

import biz.melralor.app.chinatelecom.util.AesCipher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Backend {

	/** The device side that receives the gateway's SMS. */
	public interface SmsListener {
		void onSms(String from, String body);
	}

	public static final String BASE = "http://203.0.113.10:8083/uygurMobileWebApp/";

	public final JSONObject data;
	public final int port;
	public volatile SmsListener smsListener;
	private final Map<String, String> keys = new HashMap<String, String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private final HttpServer server;

	public Backend() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs/backend/backend-data.json")), "UTF-8"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		port = server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public JSONObject account(String key, String value) {
		JSONArray accounts = data.optJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.optJSONObject(i).optString(key).equals(value)) {
				return accounts.optJSONObject(i);
			}
		}
		return null;
	}

	/** A new login key for the number; only the last one issued is valid. */
	public synchronized String issueKey(String phone) {
		String key = UUID.randomUUID().toString().replace("-", "");
		keys.put(phone, key);
		return key;
	}

	private void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			byte[] body;
			String type = "application/json;charset=UTF-8";
			if (path.startsWith("/uygurMobileWebApp/ad/")) {
				JSONObject ad = data.getJSONArray("ads").getJSONObject(Integer.parseInt(name.replace(".png", "")));
				BufferedImage image = new BufferedImage(640, 300, BufferedImage.TYPE_INT_RGB);
				int rgb = Color.decode(ad.getString("color")).getRGB();
				for (int y = 0; y < 300; y++) {
					for (int x = 0; x < 640; x++) {
						image.setRGB(x, y, rgb);
					}
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				body = png.toByteArray();
				type = "image/png";
			} else if (path.startsWith("/uygurMobileWebApp/download/")) {
				body = new byte[64 * 1024];
				type = "application/vnd.android.package-archive";
			} else if (name.endsWith(".action")) {
				String query = exchange.getRequestURI().getRawQuery();
				JSONObject answer;
				try {
					String parms = query.substring(query.indexOf("parms=") + 6);
					answer = answer(name.replace(".action", ""), new JSONObject(AesCipher.decrypt(parms)));
				} catch (Exception e) {
					answer = fail();
				}
				body = answer.toString().getBytes("UTF-8");
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	private static JSONObject fail() throws Exception {
		return new JSONObject().put("resultcode", "001").put("keystatus", "1");
	}

	private synchronized JSONObject answer(String name, JSONObject req) throws Exception {
		String today = LocalDate.now().toString();
		String phone = req.optString("phone_num");
		if (name.equals("imsiLoginInfo")) {
			JSONObject acc = account("imsi", req.optString("imsicode"));
			return acc == null ? fail() : login(acc, today);
		}
		JSONObject acc = account("phone_num", phone);
		if (acc == null) {
			return fail();
		}
		if (name.equals("sendSmsLoginKey")) {
			String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
			codes.put(phone, code);
			if (smsListener != null) {
				smsListener.onSms("10001", "كىرىش دەلىللەش نومۇرىڭىز: " + code);
			}
			return new JSONObject().put("resultcode", "000").put("smssendflag", "0").put("phone_num", phone);
		}
		if (name.equals("smsLoginInfoPost")) {
			if (codes.containsKey(phone) && codes.get(phone).equals(req.optString("checkCode"))) {
				codes.remove(phone);
				return login(acc, today).put("checkstatus", "0");
			}
			return new JSONObject().put("resultcode", "000").put("checkstatus", "1");
		}
		JSONObject out = new JSONObject().put("resultcode", "000").put("currbilltime", today)
				.put("keystatus", req.optString("keyCode").equals(keys.get(phone)) ? "0" : "1");
		if (out.getString("keystatus").equals("1")) {
			return out;
		}
		if (name.equals("getBalanceInfo")) {
			out.put("balancelist", new JSONArray().put(new JSONObject().put("balanceall", acc.getString("balanceall"))
					.put("balanceuse", acc.getString("balanceuse"))));
		} else if (name.equals("getRealTimeInfo")) {
			out.put("realtimelist", new JSONArray().put(new JSONObject().put("realtimenum", acc.getString("realtimenum"))));
		} else if (name.equals("getArrearsInfo")) {
			out.put("arrearsinfo", acc.getString("arrearsinfo"));
		} else if (name.equals("getAccBillInfo")) {
			// bills: amounts of the months before this one, oldest first
			JSONArray bills = acc.getJSONArray("bills"), list = new JSONArray();
			for (int i = 0; i < bills.length(); i++) {
				LocalDate month = LocalDate.now().minusMonths(bills.length() - i);
				list.put(new JSONObject().put("accbillmonth", String.format(Locale.ROOT, "%d%02d", month.getYear(), month.getMonthValue()))
						.put("paymoney", bills.getString(i)));
			}
			out.put("accbilllist", list);
		} else if (name.equals("getPayInfo")) {
			JSONArray payments = acc.getJSONArray("payments"), list = new JSONArray();
			for (int i = 0; i < payments.length(); i++) {
				JSONObject p = payments.getJSONObject(i);
				String month = LocalDate.now().minusMonths(p.getInt("monthsago")).toString().substring(0, 7);
				if (month.equals(req.optString("searchdate"))) {
					list.put(new JSONObject().put("paytime", month + "-" + p.getString("day"))
							.put("money", p.getString("money")).put("paytype", p.getString("paytype")));
				}
			}
			out.put("paylist", list);
		} else if (name.equals("getPackageInfo")) {
			out.put("packagelist", acc.getJSONArray("packages"));
		} else if (name.equals("getOrderRelationship")) {
			out.put("packagelist", acc.getJSONArray("orders"));
		} else if (name.equals("getFlowSearchInfo")) {
			out.put("flowlist", acc.getJSONArray("flows"));
		} else if (name.equals("doRecharge")) {
			JSONObject card = null, to = account("phone_num", req.optString("toMobile"));
			JSONArray cards = data.getJSONArray("cards");
			for (int i = 0; i < cards.length(); i++) {
				if (cards.getJSONObject(i).getString("password").equals(req.optString("card_password"))
						&& !cards.getJSONObject(i).optBoolean("used")) {
					card = cards.getJSONObject(i);
				}
			}
			if (card == null || to == null) {
				return out.put("dorechargeresult", "1").put("dorechargemsg", "كارتا پارولى خاتا ياكى ئىشلىتىلگەن");
			}
			card.put("used", true);
			double amount = Double.parseDouble(card.getString("amount"));
			to.put("balanceall", String.format(Locale.ROOT, "%.2f", Double.parseDouble(to.getString("balanceall")) + amount));
			to.put("balanceuse", String.format(Locale.ROOT, "%.2f", Double.parseDouble(to.getString("balanceuse")) + amount));
			out.put("dorechargeresult", "0").put("dorechargemsg", "قىممەت تولۇقلاش مۇۋەپپەقىيەتلىك بولدى");
		} else if (name.equals("getNoticeInfo")) {
			out.put("noticelist", escaped(data.getJSONArray("notices")));
		} else if (name.equals("getNewMsgInfo")) {
			out.put("newmsglist", escaped(data.getJSONArray("news")));
		} else if (name.equals("getADEntryInfo")) {
			JSONArray ads = data.getJSONArray("ads"), list = new JSONArray();
			for (int i = 0; i < ads.length(); i++) {
				list.put(new JSONObject().put("adurl", BASE + "ad/" + i + ".png")
						.put("adlinkurl", ads.getJSONObject(i).getString("adlinkurl")).put("adtitle", ads.getJSONObject(i).getString("adtitle")));
			}
			out.put("adentrylist", list);
		} else if (name.equals("getVersionUpdateInfo")) {
			JSONObject v = new JSONObject(data.getJSONObject("version").toString());
			out.put("versioninfolist", new JSONArray().put(v.put("apkdownloadurl", BASE + "download/" + v.getString("apkname"))));
		} else if (name.equals("getUserInfo")) {
			out.put("integral", acc.getString("integral")).put("isnewnotice", acc.getString("isnewnotice"))
					.put("isnewmsg", acc.getString("isnewmsg")).put("isnewmodel", acc.getString("isnewmodel")).put("currdate", today);
		} else {
			return fail();
		}
		return out;
	}

	private JSONObject login(JSONObject acc, String today) throws Exception {
		return new JSONObject().put("resultcode", "000").put("keycode", issueKey(acc.getString("phone_num")))
				.put("phone_num", acc.getString("phone_num")).put("isnewnotice", acc.getString("isnewnotice"))
				.put("isnewmsg", acc.getString("isnewmsg")).put("isnewmodel", acc.getString("isnewmodel")).put("currdate", today);
	}

	/** The list with every non-ASCII character of its texts as a \\uXXXX escape, as the app's adapters expect. */
	private static JSONArray escaped(JSONArray items) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i), copy = new JSONObject();
			for (Iterator<String> it = item.keys(); it.hasNext();) {
				String key = it.next();
				StringBuilder text = new StringBuilder();
				for (char c : item.getString(key).toCharArray()) {
					text.append(c < 128 ? String.valueOf(c) : String.format(Locale.ROOT, "\\u%04x", (int) c));
				}
				copy.put(key, text.toString());
			}
			list.put(copy);
		}
		return list;
	}
}
