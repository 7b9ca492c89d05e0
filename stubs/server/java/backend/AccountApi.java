/*
 * Part of the backend replacement (see Backend): accounts. Codes, registration, login, password reset and the
 * token's user. Phone accounts are kept under the bare number: the register screen sends "<area code> <number>".
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {
    static void register(final Backend b) {
        b.route("GET", "api/user/sendPhone", r -> {
            b.sendCode(r.get("phone"));
            return true;
        });
        b.route("GET", "api/user/sendEmail", r -> {
            b.sendCode(r.get("email"));
            return true;
        });
        b.route("POST", "api/user/register", r -> {
            boolean byPhone = r.opt("phone") != null;
            String account = byPhone ? bareNumber(r.get("phone")) : r.get("email");
            b.checkCode(account, r.opt(byPhone ? "phoneCode" : "emailCode"));
            if (b.findAccount(account) != null) throw new Backend.ApiError("This account exists already");
            String password = r.get("password");
            if (password.length() < 6) throw new Backend.ApiError("The password is too short");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", b.nextId());
            user.put("username", account);
            user.put("alias", account);
            user.put("phone", byPhone ? account : null);
            user.put("email", byPhone ? null : account);
            user.put("country", r.opt("country"));
            user.put("photo", null);
            user.put("aptitudeStatus", 0);
            user.put("identifyStatus", 0);
            user.put("password", password);
            b.users.add(user);
            return "registered";
        });
        b.route("POST", "api/user/login", r -> {
            Map<String, Object> user = b.findAccount(r.get("username"));
            if (user == null || !user.get("password").equals(r.get("password"))) {
                throw new Backend.ApiError("Wrong account or password");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("token", b.newToken(user));
            result.put("user", b.view(user));
            return result;
        });
        b.route("POST", "api/reset/password", r -> {
            String account = r.get("username");
            Map<String, Object> user = b.findAccount(account);
            if (user == null) throw new Backend.ApiError("No such account");
            if (!r.get("password").equals(r.get("againpassword"))) throw new Backend.ApiError("The passwords differ");
            b.checkCode(account, r.opt("code"));
            user.put("password", r.get("password"));
            return true;
        });
        b.route("GET", "api/user/{token}", r -> {
            r.token = r.get("token");
            return b.view(b.user(r));
        });
    }

    /** "+86 13800138000" is kept as "13800138000". */
    static String bareNumber(String phone) {
        String trimmed = phone.trim();
        return trimmed.substring(trimmed.lastIndexOf(' ') + 1);
    }
}
