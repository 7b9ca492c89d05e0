/*
 * Part of the backend replacement (see Backend): the Me tab. Changes to the token's user (avatar, alias, phone and
 * e-mail, order-taking address), the change of account with codes sent to the old and the new account, and the
 * image upload service (stands for UpYun's form API: stores the file and answers UpYun's JSON without the envelope).
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class MeApi {
    /** The user fields api/user/update may change, as the app sends them. */
    private static final String[] UPDATABLE = {"photo", "alias", "phone", "email", "acceptAddressLonglat", "acceptAddress"};

    static void register(final Backend b) {
        b.route("POST", "api/user/update", r -> {
            Map<String, Object> user = b.user(r);
            for (String account : new String[]{"phone", "email"}) {
                String value = r.opt(account);
                if (value == null) continue;
                Map<String, Object> owner = b.findAccount(value);
                if (owner != null && owner != user) throw new Backend.ApiError("This account exists already");
            }
            if (r.opt("alias") != null && r.opt("alias").trim().isEmpty()) throw new Backend.ApiError("The alias is empty");
            for (String field : UPDATABLE) {
                String value = r.opt(field);
                if (value != null) user.put(field, value);
            }
            return b.view(user);
        });
        b.route("POST", "api/user/account/update", r -> {
            Map<String, Object> user = b.user(r);
            String oldName = r.get("oldUsername");
            String newName = r.get("newUsername");
            if (!oldName.equals(user.get("username"))) throw new Backend.ApiError("This is not your account");
            if (b.findAccount(newName) != null) throw new Backend.ApiError("This account exists already");
            // Both codes are checked before either is used up, so one wrong code can be retyped.
            String oldCode = r.opt("oldCode");
            String newCode = r.opt("newCode");
            if (oldCode == null || !oldCode.equals(b.lastCode(oldName)) || newCode == null || !newCode.equals(b.lastCode(newName))) {
                throw new Backend.ApiError("Wrong verification code");
            }
            b.checkCode(oldName, oldCode);
            b.checkCode(newName, newCode);
            user.put(newName.contains("@") ? "email" : "phone", newName);
            user.put("username", newName);
            return b.view(user);
        });
        b.route("POST", "upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Backend.ApiError("No file was sent");
            String name = r.fileNames.get("file");
            int dot = name == null ? -1 : name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot).toLowerCase();
            String path = "/upload/" + b.nextId() + ext;
            b.files.put(path, file);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", 200);
            result.put("message", "ok");
            result.put("url", path);
            result.put("time", System.currentTimeMillis() / 1000);
            return new Backend.RawResponse(b.gson.toJson(result));
        });
    }
}
