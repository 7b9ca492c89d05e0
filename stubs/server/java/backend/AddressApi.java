/*
 * Part of the backend replacement (see Backend): the user's addresses, real-name
 * verification and qualification (the uploads and api/user/update are MeApi's).
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AddressApi {
    static void register(final Backend b) {
        // Addresses by user id, in the order they were added. The last real-name and qualification submissions
        // are kept in the user record ("identify", "aptitude"); its status becomes 4, "submitted", as the app sets it.
        final Map<Object, List<Map<String, Object>>> addresses = new HashMap<>();
        b.route("GET", "api/user/address/list", r -> {
            int pageNum = r.getInt("pageNum");
            int pageSize = r.getInt("pageSize");
            int clientType = r.getInt("clientType");
            if (pageNum < 1 || pageSize < 1) throw new Backend.ApiError("Bad page");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> address : addressesOf(addresses, b, r)) {
                if (address.get("type").equals(clientType)) mine.add(address);
            }
            int from = Math.min(mine.size(), (pageNum - 1) * pageSize);
            return b.page(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + pageSize))));
        });
        b.route("POST", "api/user/address/add", r -> {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("id", b.nextId());
            address.put("address", text(r, "address"));
            address.put("type", r.getInt("clientType"));
            addressesOf(addresses, b, r).add(address);
            return true;
        });
        b.route("POST", "api/user/address/edit", r -> {
            Map<String, Object> address = find(addresses, b, r, r.getInt("id"));
            address.put("address", text(r, "address"));
            address.put("type", r.getInt("clientType"));
            return true;
        });
        b.route("POST", "api/user/address/del/{id}", r -> {
            addressesOf(addresses, b, r).remove(find(addresses, b, r, r.getInt("id")));
            return true;
        });
        b.route("POST", "api/authentication/addUserIdentify", r -> {
            Map<String, Object> user = b.user(r);
            Map<String, Object> identity = new LinkedHashMap<>();
            identity.put("name", text(r, "name"));
            identity.put("idCard", text(r, "idCard"));
            for (String picture : new String[]{"idPicFront", "idPicBehind", "idPicHand"}) {
                String path = text(r, picture);
                if (!b.files.containsKey(path)) throw new Backend.ApiError("No uploaded picture at " + path);
                identity.put(picture, path);
            }
            user.put("identify", identity);
            user.put("identifyStatus", 4);
            return true;
        });
        b.route("POST", "api/authentication/addUserAptitude", r -> {
            Map<String, Object> user = b.user(r);
            int isEmployee = r.getInt("isEmployee");
            if (isEmployee != 1 && isEmployee != 2) throw new Backend.ApiError("isEmployee must be 1 or 2");
            String companyName = r.opt("companyName");
            if (isEmployee == 1 && (companyName == null || companyName.trim().isEmpty())) {
                throw new Backend.ApiError("companyName is missing");
            }
            Map<String, Object> aptitude = new LinkedHashMap<>();
            aptitude.put("isEmployee", isEmployee);
            aptitude.put("companyName", isEmployee == 1 ? companyName.trim() : null);
            for (String field : new String[]{"education", "goodAtService", "employYear", "workExperience", "goodAtIndustry"}) {
                if (r.getInt(field) < 1) throw new Backend.ApiError(field + " is not chosen");
                aptitude.put(field, r.getInt(field));
            }
            user.put("aptitude", aptitude);
            user.put("aptitudeStatus", 4);
            return true;
        });
    }

    private static List<Map<String, Object>> addressesOf(Map<Object, List<Map<String, Object>>> addresses,
                                                         Backend b, Backend.Request r) {
        return addresses.computeIfAbsent(b.user(r).get("id"), id -> new ArrayList<>());
    }

    private static Map<String, Object> find(Map<Object, List<Map<String, Object>>> addresses,
                                            Backend b, Backend.Request r, int id) {
        for (Map<String, Object> address : addressesOf(addresses, b, r)) {
            if (address.get("id").equals(id)) return address;
        }
        throw new Backend.ApiError("No such address");
    }

    private static String text(Backend.Request r, String name) {
        String value = r.get(name).trim();
        if (value.isEmpty()) throw new Backend.ApiError(name + " is empty");
        return value;
    }
}
