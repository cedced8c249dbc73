/*
 * Stand-in for the outside payment services, for tests and for trying the library by hand: not
 * the real services. One HTTP server on 127.0.0.1:18080 with a context per service: Alipay single
 * trade query, Qishun order query, Umpay order query, KongZhong subscription query (plain GET),
 * and the 99bill gateway order queries and the Vnetone card service (SOAP, JAX-WS endpoints).
 * Every reply is built from the request and from what a test recorded through the static methods
 * below; anything not recorded is unpaid, not found or not subscribed.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.xml.ws.Endpoint;

public class StandIns {

	public static final int PORT = 18080;

	private static HttpServer server;

	private static final Map<String, String[]> alipayTrades = new ConcurrentHashMap<>();
	private static final Map<String, Double> qishunOrders = new ConcurrentHashMap<>();
	private static final Map<String, Long> umpayPaid = new ConcurrentHashMap<>();
	private static final Map<String, List<String>> kongzhongSubscriptions = new ConcurrentHashMap<>();
	private static final Map<String, List<Bill99Detail>> bill99Orders = new ConcurrentHashMap<>();
	/** Vnetone used cards: spid, amount, orderid, vcard, vpassword, date (yyyy-MM-dd ...). */
	static final List<String[]> vnetoneCards = new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stand-ins listening on http://127.0.0.1:" + PORT + "/ (Ctrl-C stops them)");
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		get("/alipay/gateway.do", "text/xml", StandIns::alipay);
		get("/qishun/orderquery", "text/xml", StandIns::qishun);
		get("/umpay/queryorder", "text/plain", StandIns::umpay);
		get("/kongzhong/query.jsp", "text/plain", StandIns::kongzhong);
		Endpoint.create(new stubs.rmb.Bill99BankGateway()).publish(server.createContext("/99bill/gatewayOrderQuery"));
		Endpoint.create(new stubs.szx.Bill99CardGateway()).publish(server.createContext("/99bill/szxGatewayPayOrderQuery"));
		Endpoint.create(new VnetoneService()).publish(server.createContext("/vnetone/Service.asmx"));
		server.start();
	}

	/** Records an Alipay trade of a partner; tradeStatus as Alipay reports it, e.g. TRADE_SUCCESS. */
	public static void alipayTrade(String partner, String outTradeNo, double totalFee, String tradeStatus) {
		String tradeNo = String.valueOf(2026000000L + alipayTrades.size());
		alipayTrades.put(partner + "|" + outTradeNo, new String[] {String.valueOf(totalFee), tradeStatus, tradeNo});
	}

	/** Records a Qishun order of a cpid in a month (yyyyMM) with its price in yuan. */
	public static void qishunOrder(String cpid, String month, String orderid, double price) {
		qishunOrders.put(cpid + "|" + month + "|" + orderid, price);
	}

	/** Records a paid Umpay order of a merchant with its amount in fen. */
	public static void umpayPaid(String merId, String orderId, long amount) {
		umpayPaid.put(merId + "|" + orderId, amount);
	}

	/** Records a KongZhong subscription of a mobile number to a service. */
	public static void kongzhongSubscribe(String mobile, String service) {
		kongzhongSubscriptions.computeIfAbsent(mobile, m -> new CopyOnWriteArrayList<>()).add(service);
	}

	/** Records a 99bill order of a merchant account; payResult "10" is paid, payAmount in fen. */
	public static void bill99Order(String merchantAcctId, String orderId, String payResult, long payAmount) {
		Bill99Detail detail = new Bill99Detail();
		detail.setPayResult(payResult);
		detail.setPayAmount(payAmount);
		bill99Orders.computeIfAbsent(merchantAcctId + "|" + orderId, k -> new CopyOnWriteArrayList<>()).add(detail);
	}

	/** Records a used Vnetone card of a spid; date as yyyy-MM-dd HH:mm:ss. */
	public static void vnetoneCard(String spid, String orderid, String vcard, String vpassword, int amount, String date) {
		vnetoneCards.add(new String[] {spid, String.valueOf(amount), orderid, vcard, vpassword, date});
	}

	/** The 99bill gateway order query, for bank and for card orders alike. */
	public static Bill99Response bill99(Bill99Request request) {
		Bill99Response response = new Bill99Response();
		if (request.getOrderId() == null || request.getOrderId().trim().isEmpty()) {
			// the stand-in's own error code: query mode 1 needs an order id
			response.setErrCode("31001");
			return response;
		}
		List<Bill99Detail> orders = bill99Orders.getOrDefault(request.getMerchantAcctId() + "|" + request.getOrderId(), new ArrayList<>());
		response.setOrders(orders.toArray(new Bill99Detail[0]));
		return response;
	}

	private static String alipay(Map<String, String> q) {
		String[] trade = alipayTrades.get(q.get("partner") + "|" + q.get("out_trade_no"));
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><alipay>";
		if (trade == null) {
			return xml + "<is_success>F</is_success><error>TRADE_NOT_EXIST</error></alipay>";
		}
		return xml + "<is_success>T</is_success><response><trade><out_trade_no>" + q.get("out_trade_no")
				+ "</out_trade_no><total_fee>" + trade[0] + "</total_fee><trade_no>" + trade[2]
				+ "</trade_no><trade_status>" + trade[1] + "</trade_status></trade></response><sign_type>MD5</sign_type></alipay>";
	}

	private static String qishun(Map<String, String> q) {
		Double price = qishunOrders.get(q.get("cpid") + "|" + q.get("date") + "|" + q.get("orderid"));
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><result><ret_code>" + (price == null ? "1" : "0")
				+ "</ret_code><ret_price>" + (price == null ? 0.0 : price) + "</ret_price></result>";
	}

	private static String umpay(Map<String, String> q) {
		Long amount = umpayPaid.get(q.get("merId") + "|" + q.get("orderId"));
		return "merId=" + q.get("merId") + "&orderId=" + q.get("orderId") + "&merDate=" + q.get("merDate")
				+ "&amount=" + (amount == null ? 0 : amount) + "&transState=" + (amount == null ? "0" : "1");
	}

	/** Records of mobile,status,service,mark, joined by $; status 1 is subscribed. */
	private static String kongzhong(Map<String, String> q) {
		String mobile = q.get("mobile");
		List<String> services = kongzhongSubscriptions.getOrDefault(mobile, new ArrayList<>());
		if (services.isEmpty()) {
			return mobile + ",0,," + q.get("mark");
		}
		StringBuilder sb = new StringBuilder();
		for (String service : services) {
			sb.append(sb.length() == 0 ? "" : "$").append(mobile).append(",1,").append(service).append(',').append(q.get("mark"));
		}
		return sb.toString();
	}

	private static void get(String path, String contentType, Function<Map<String, String>, String> reply) {
		server.createContext(path, exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					query.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
			byte[] body = reply.apply(query).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}
}
