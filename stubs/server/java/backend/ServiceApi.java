/*
 * Part of the backend replacement (see Backend): the service tab. Each user's clients (type 1 customers, type 2
 * factories; the management lists ask for them as types 3 and 4), price quotes, and the monitor, factory and
 * competition orders made from them. An order's cost is the server's own quote, not the one the app sends. The
 * orders go through storeOrder to OrderApi, which keeps them.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ServiceApi {
    /** Every client: id, owner (the user's id), kind (1 customer, 2 factory) and the fields the app reads. */
    static final List<Map<String, Object>> clients = new ArrayList<>();

    static void register(final Backend b) {
        b.route("GET", "api/order/list", r -> {
            Object owner = b.user(r).get("id");
            int kind = kind(r.getInt("type"));
            int pageNum = r.getInt("pageNum"), pageSize = r.getInt("pageSize");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> client : clients) {
                if (owner.equals(client.get("owner")) && client.get("kind").equals(kind)) mine.add(view(client));
            }
            int from = Math.min(mine.size(), Math.max(0, (pageNum - 1) * pageSize));
            return b.page(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + Math.max(0, pageSize)))));
        });
        b.route("POST", "api/order/addClient", r -> {
            Map<String, Object> client = new LinkedHashMap<>();
            client.put("id", b.nextId());
            client.put("owner", b.user(r).get("id"));
            client.put("kind", kind(r.getInt("type")));
            fill(client, r);
            client.put("addressLonglat", r.opt("addressLonglat"));
            clients.add(client);
            return true;
        });
        b.route("POST", "api/order/editClient", r -> {
            fill(find(b.user(r), r.getInt("id")), r);
            return true;
        });
        b.route("POST", "api/order/del/{id}", r -> {
            clients.remove(find(b.user(r), r.getInt("id")));
            return true;
        });
        b.route("GET", "api/order/get/price", r -> {
            b.user(r);
            String sub = r.opt("subContentType");
            return price(r.getInt("contentType"), r.getInt("serviceConsumingTime"),
                    sub == null ? 1 : r.getInt("subContentType"), r.getInt("reportLanguage"));
        });
        b.route("POST", "api/order/add/monitor", r -> {
            Map<String, Object> user = b.user(r);
            int days = r.getInt("consuming");
            Map<String, Object> fields = parties(user, r);
            fields.put("cost", price(OrderApi.MONITOR, days, 1, r.getInt("reportLanguage")));
            fields.put("serviceConsumingTime", String.valueOf(days));
            fields.put("serviceTime", r.get("serviceTime"));
            fields.put("tradeType", r.getInt("tradeType"));
            fields.put("goodsProduct", r.get("product"));
            fields.put("goodsModel", r.get("model"));
            fields.put("goodsQuantityWeight", String.valueOf(r.getInt("number")));
            fields.put("goodsContainersNum", String.valueOf(r.getInt("container")));
            fields.put("additionalInformation", r.opt("other"));
            fields.put("reportLanguage", r.getInt("reportLanguage"));
            storeOrder(b, user, OrderApi.MONITOR, fields);
            return true;
        });
        b.route("POST", "api/order/add/factory", r -> {
            Map<String, Object> user = b.user(r);
            int days = r.getInt("consuming");
            Map<String, Object> fields = parties(user, r);
            fields.put("cost", price(OrderApi.FACTORY, days, 1, r.getInt("reportLanguage")));
            fields.put("serviceConsumingTime", String.valueOf(days));
            fields.put("serviceTime", r.get("serviceTime"));
            fields.put("tradeType", r.getInt("tradeType"));
            fields.put("goodsProduct", r.get("product"));
            fields.put("additionalInformation", r.opt("other"));
            fields.put("reportLanguage", r.getInt("reportLanguage"));
            storeOrder(b, user, OrderApi.FACTORY, fields);
            return true;
        });
        b.route("POST", "api/order/add/competition", r -> {
            Map<String, Object> user = b.user(r);
            int type = r.getInt("competitionType");
            if (type < 1 || type > 4) throw new Backend.ApiError("Unknown research content");
            Map<String, Object> fields = parties(user, r);
            fields.put("cost", price(OrderApi.COMPETITION, 0, type, r.getInt("reportLanguage")));
            fields.put("serviceConsumingTime", "0");
            fields.put("monitorType", type);
            fields.put("additionalInformation", r.opt("other"));
            fields.put("reportLanguage", r.getInt("reportLanguage"));
            storeOrder(b, user, OrderApi.COMPETITION, fields);
            return true;
        });
    }

    /** Stores a new order of that user in the orders part of the backend: unpaid, at the first progress. */
    static Map<String, Object> storeOrder(Backend b, Map<String, Object> user, int contentType, Map<String, Object> fields) {
        return OrderApi.addOrder(b, user, contentType, fields);
    }

    /**
     * The quote: monitoring 800 a day, factory evaluation 1000 a day, research 3000 (deep research 6000);
     * an English report adds 20%, a report in both languages 50%.
     */
    static String price(int contentType, int days, int subContentType, int reportLanguage) {
        double base;
        if (contentType == OrderApi.MONITOR || contentType == OrderApi.FACTORY) {
            if (days < 1) throw new Backend.ApiError("At least one service day is needed");
            base = (contentType == OrderApi.MONITOR ? 800 : 1000) * days;
        } else if (contentType == OrderApi.COMPETITION) {
            base = subContentType == 2 ? 6000 : 3000;
        } else {
            throw new Backend.ApiError("Unknown service");
        }
        double factor;
        switch (reportLanguage) {
            case 1: factor = 1.0; break;
            case 2: factor = 1.2; break;
            case 3: factor = 1.5; break;
            default: throw new Backend.ApiError("Unknown report language");
        }
        return String.format(Locale.US, "%.2f", base * factor);
    }

    /** Types 3 and 4 (the management lists) name the same clients as 1 and 2 (the pickers). */
    private static int kind(int type) {
        if (type == 1 || type == 3) return 1;
        if (type == 2 || type == 4) return 2;
        throw new Backend.ApiError("Unknown client type");
    }

    private static void fill(Map<String, Object> client, Backend.Request r) {
        client.put("companyName", r.get("companyName"));
        client.put("companyAddress", r.get("address"));
        client.put("contactName", r.get("contactName"));
        client.put("contactPhone", r.get("contactPhone"));
        client.put("contactEmail", r.get("contactEmail"));
    }

    private static Map<String, Object> find(Map<String, Object> user, int id) {
        for (Map<String, Object> client : clients) {
            if (client.get("id").equals(id) && client.get("owner").equals(user.get("id"))) return client;
        }
        throw new Backend.ApiError("No such client");
    }

    private static Map<String, Object> view(Map<String, Object> client) {
        Map<String, Object> copy = new LinkedHashMap<>(client);
        copy.remove("owner");
        copy.remove("kind");
        return copy;
    }

    /** The client (client1_id, a customer) and monitored party (client2_id, a factory) of an order. */
    private static Map<String, Object> parties(Map<String, Object> user, Backend.Request r) {
        Map<String, Object> customer = find(user, r.getInt("client1_id"));
        Map<String, Object> factory = find(user, r.getInt("client2_id"));
        if (!customer.get("kind").equals(1)) throw new Backend.ApiError("Please select a customer");
        if (!factory.get("kind").equals(2)) throw new Backend.ApiError("Please select a factory");
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("client", customer);
        fields.put("monitor", factory);
        return fields;
    }
}
