/*
 * Part of the backend replacement (see Backend): orders and their payment. The token user's orders by progress,
 * an order's detail, the payment requests of the three pay methods, PayPal verification, and each order's report
 * file under /files. Orders are stored by addOrder (called by the service tab's create endpoints and by tests).
 * No payment completes here: a trade is paid only when a test's own call (markPaid) says so.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OrderApi {
    /** contentType: 1 monitor (shipment), 2 competition (research), 3 factory. */
    public static final int MONITOR = 1, COMPETITION = 2, FACTORY = 3;

    /** payProgress as the app reads it: 1 not paid (the app offers Pay), 2 paid. */
    public static final int UNPAID = 1, PAID = 2;

    private static final String WECHAT_APP_ID = "wx-ddf-test";
    private static final String WECHAT_MCH_ID = "1900000109";
    private static final String WECHAT_KEY = "ddf-test-merchant-key";
    private static final String PAYPAL_CLIENT_ID = "ddf-test-paypal-client";

    /** Each backend's orders and payment requests (one backend per JVM in practice). */
    private static final Map<Backend, List<Map<String, Object>>> ORDERS = new IdentityHashMap<>();
    private static final Map<Backend, Map<String, Map<String, Object>>> TRADES = new IdentityHashMap<>();

    static void register(final Backend b) {
        ORDERS.put(b, new ArrayList<>());
        TRADES.put(b, new LinkedHashMap<>());

        b.route("GET", "api/order/info/list", r -> {
            Map<String, Object> user = b.user(r);
            int progress = r.getInt("orderProgress");
            int pageNum = Math.max(1, r.getInt("pageNum"));
            int pageSize = Math.max(1, r.getInt("pageSize"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : ORDERS.get(b)) {
                if (!user.get("id").equals(order.get("userId"))) continue;
                if (progress != 0 && progress != (int) order.get("orderProgress")) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "contentType", "serviceConsumingTime", "monitorCompanyName",
                        "monitorAddress", "orderProgress"}) {
                    row.put(key, order.get(key));
                }
                rows.add(row);
            }
            int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
            return b.page(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        });
        // The three detail endpoints answer the same: the order's detail, with the parts of its kind.
        for (String kind : new String[]{"monitor", "factory", "competition"}) {
            b.route("GET", "api/order/" + kind + "/{orderId}", r -> detail(ownOrder(b, r, r.getInt("orderId"))));
        }

        b.route("GET", "api/pay/createAlipay/{orderId}", r -> {
            Map<String, Object> order = unpaidOrder(b, r, r.getInt("orderId"));
            Map<String, Object> trade = newTrade(b, order, "alipay");
            String biz = "{\"out_trade_no\":\"" + trade.get("tradNo") + "\",\"total_amount\":\"" + order.get("cost")
                    + "\",\"subject\":\"" + order.get("orderNo") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String content = "app_id=ddf-test-alipay&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + trade.get("created") + "&version=1.0";
            return content + "&sign=" + UUID.nameUUIDFromBytes(content.getBytes("UTF-8")).toString().replace("-", "");
        });
        b.route("GET", "api/pay/createWechatPay/{orderId}", r -> {
            Map<String, Object> order = unpaidOrder(b, r, r.getInt("orderId"));
            Map<String, Object> trade = newTrade(b, order, "wechat");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("app_id", WECHAT_APP_ID);
            pay.put("mch_id", WECHAT_MCH_ID);
            pay.put("prepay_id", "wx" + trade.get("tradNo"));
            pay.put("app_key", WECHAT_KEY);
            return pay;
        });
        b.route("GET", "api/pay/createPaypalPay/{orderId}", r -> {
            Map<String, Object> order = unpaidOrder(b, r, r.getInt("orderId"));
            Map<String, Object> trade = newTrade(b, order, "paypal");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("client_id", PAYPAL_CLIENT_ID);
            pay.put("amount", order.get("cost"));
            pay.put("feeType", "USD");
            pay.put("title", "Order " + order.get("orderNo"));
            pay.put("tradNo", trade.get("tradNo"));
            return pay;
        });
        b.route("POST", "api/pay/verifyPaypalPay", r -> {
            Map<String, Object> order = ownOrder(b, r, r.getInt("order_id"));
            String tradNo = r.opt("trad_no");
            Map<String, Object> trade = null;
            for (Map<String, Object> t : TRADES.get(b).values()) {
                if (!order.get("id").equals(t.get("orderId")) || !"paypal".equals(t.get("method"))) continue;
                if (tradNo != null && !tradNo.isEmpty() ? tradNo.equals(t.get("tradNo")) : Boolean.TRUE.equals(t.get("paid"))) {
                    trade = t;
                }
            }
            if (trade == null) throw new Backend.ApiError("No such payment for this order");
            if (!Boolean.TRUE.equals(trade.get("paid"))) throw new Backend.ApiError("The payment was not completed");
            if (trade.get("paymentId") != null) throw new Backend.ApiError("This payment was used already");
            trade.put("paymentId", r.get("payment_id"));
            order.put("payProgress", PAID);
            return "paid";
        });
    }

    /**
     * Stores a new order of that user, unpaid and not yet accepted, and returns it. contentType: MONITOR,
     * COMPETITION or FACTORY. fields: "client" and "monitor" are the two customer records (companyName,
     * companyAddress, contactName, contactPhone), the buyer and the inspected company; "serviceTime" is the
     * form's "y-M-d" or "y-M-d H:m" text, kept as serviceDate (epoch milliseconds as text); every other entry is
     * kept as given, under the detail's names: cost, serviceConsumingTime (days), goodsProduct,
     * additionalInformation, goodsModel, goodsQuantityWeight, goodsContainersNum, monitorType (research content),
     * reportLanguage, tradeType.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> addOrder(Backend b, Map<String, Object> user, int contentType,
                                               Map<String, Object> fields) {
        int id = b.nextId();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("orderNo", String.format("DDF%08d", id));
        order.put("userId", user.get("id"));
        order.put("contentType", contentType);
        order.put("orderProgress", 1);
        order.put("payProgress", UNPAID);
        order.put("monitorProgress", 1);
        order.put("reportProgress", 1);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getKey().equals("client") || field.getKey().equals("monitor")) {
                Map<String, Object> customer = (Map<String, Object>) field.getValue();
                String prefix = field.getKey();
                order.put(prefix + "CompanyName", customer.get("companyName"));
                order.put(prefix + "Address", customer.get("companyAddress"));
                order.put(prefix + "ContactName", customer.get("contactName"));
                order.put(prefix + "ContactPhone", customer.get("contactPhone"));
            } else if (field.getKey().equals("serviceTime")) {
                order.put("serviceDate", String.valueOf(parseTime(String.valueOf(field.getValue()))));
            } else {
                order.put(field.getKey(), field.getValue());
            }
        }
        synchronized (b) {
            ORDERS.get(b).add(order);
        }
        return order;
    }

    /** Moves an order's four progress codes (as the inspection side would). */
    public static void setProgress(Backend b, int orderId, int orderProgress, int payProgress,
                                   int monitorProgress, int reportProgress) {
        synchronized (b) {
            Map<String, Object> order = order(b, orderId);
            order.put("orderProgress", orderProgress);
            order.put("payProgress", payProgress);
            order.put("monitorProgress", monitorProgress);
            order.put("reportProgress", reportProgress);
        }
    }

    /**
     * Finishes an order's inspection with a report: paid, accepted, inspected, report approved (the state in
     * which the app offers the report), its file served at imageBaseUrl + reportContent.
     */
    public static void finish(Backend b, int orderId, byte[] report) {
        setProgress(b, orderId, 2, PAID, 4, 3);
        synchronized (b) {
            Map<String, Object> order = order(b, orderId);
            String path = "/report/" + order.get("orderNo") + ".pdf";
            b.files.put(path, report);
            order.put("reportContent", path);
        }
    }

    /**
     * The payment service's word that a trade was paid: a test's own call, never the app's. An Alipay or WeChat
     * trade then pays its order (their notify); a PayPal one waits for the app's verification.
     */
    public static void markPaid(Backend b, String tradNo) {
        synchronized (b) {
            Map<String, Object> trade = TRADES.get(b).get(tradNo);
            if (trade == null) throw new IllegalArgumentException("no trade " + tradNo);
            trade.put("paid", true);
            if (!"paypal".equals(trade.get("method"))) order(b, (int) trade.get("orderId")).put("payProgress", PAID);
        }
    }

    /** The payment requests made for an order, oldest first: each with tradNo, method, orderId, paid. */
    public static List<Map<String, Object>> trades(Backend b, int orderId) {
        synchronized (b) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> trade : TRADES.get(b).values()) {
                if (orderId == (int) trade.get("orderId")) list.add(new LinkedHashMap<>(trade));
            }
            return list;
        }
    }

    /** Copies of the stored orders (for tests to read their state). */
    public static List<Map<String, Object>> orders(Backend b) {
        synchronized (b) {
            List<Map<String, Object>> copies = new ArrayList<>();
            for (Map<String, Object> order : ORDERS.get(b)) copies.add(new LinkedHashMap<>(order));
            return copies;
        }
    }

    /** A copy of the stored order (for tests to read its state). */
    public static Map<String, Object> find(Backend b, int orderId) {
        synchronized (b) {
            return new LinkedHashMap<>(order(b, orderId));
        }
    }

    private static Map<String, Object> order(Backend b, int orderId) {
        for (Map<String, Object> order : ORDERS.get(b)) {
            if (orderId == (int) order.get("id")) return order;
        }
        throw new Backend.ApiError("No such order");
    }

    private static Map<String, Object> ownOrder(Backend b, Backend.Request r, int orderId) {
        Map<String, Object> user = b.user(r);
        Map<String, Object> order = order(b, orderId);
        if (!user.get("id").equals(order.get("userId"))) throw new Backend.ApiError("No such order");
        return order;
    }

    private static Map<String, Object> unpaidOrder(Backend b, Backend.Request r, int orderId) {
        Map<String, Object> order = ownOrder(b, r, orderId);
        if ((int) order.get("payProgress") != UNPAID) throw new Backend.ApiError("The order is paid already");
        return order;
    }

    private static Map<String, Object> newTrade(Backend b, Map<String, Object> order, String method) {
        Map<String, Object> trade = new LinkedHashMap<>();
        String tradNo = "T" + System.currentTimeMillis() + b.nextId();
        trade.put("tradNo", tradNo);
        trade.put("method", method);
        trade.put("orderId", order.get("id"));
        trade.put("amount", order.get("cost"));
        trade.put("paid", false);
        trade.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        TRADES.get(b).put(tradNo, trade);
        return trade;
    }

    /** The order's detail as the app's OrderResult reads it. */
    private static Map<String, Object> detail(Map<String, Object> order) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("shareOrderInfo", pick(order, "orderNo", "clientCompanyName", "clientAddress",
                "clientContactName", "clientContactPhone", "monitorCompanyName", "monitorAddress",
                "monitorContactName", "monitorContactPhone", "cost", "orderProgress", "payProgress",
                "monitorProgress", "reportProgress"));
        int kind = (int) order.get("contentType");
        if (kind == MONITOR) {
            result.put("shareOrderMonitor", pick(order, "goodsProduct", "additionalInformation",
                    "serviceConsumingTime", "goodsContainersNum", "serviceDate"));
            result.put("shareContractDetail", pick(order, "goodsModel", "goodsQuantityWeight"));
        } else if (kind == FACTORY) {
            result.put("shareOrderFactory", pick(order, "goodsProduct", "additionalInformation",
                    "serviceConsumingTime", "serviceDate"));
        } else if (kind == COMPETITION) {
            result.put("shareOrderCompetition", pick(order, "monitorType"));
        }
        if (order.get("reportContent") != null) result.put("shareOrderReport", pick(order, "reportContent"));
        return result;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> part = new LinkedHashMap<>();
        for (String key : keys) part.put(key, from.get(key));
        return part;
    }

    /** "2024-3-5" or "2024-3-5 9:5" (device local time, loosely padded) as epoch milliseconds. */
    static long parseTime(String text) {
        for (String pattern : new String[]{"y-M-d H:m", "y-M-d"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new Backend.ApiError("Not a service time: " + text);
    }
}
