package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.BackendServer.ApiError;

/**
 * Part of the backend stand-in: the user page of a signed-in member: avatar upload (multipart,
 * stored and served back under /images/) and account deletion.
 */
class Members {
    private final BackendServer server;
    private int uploads;

    Members(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.post("user/profile/change/avatar", this::avatar);
        server.post("user/profile/delete", this::delete);
    }

    private JsonElement avatar(BackendServer.Call call) throws ApiError {
        Accounts.Account a = call.user();
        byte[] image = part(call, "avatar");
        if (image == null || image.length == 0) {
            throw ApiError.message(422, "The avatar field is required.");
        }
        String name = "avatar-" + a.id + "-" + ++uploads;
        server.uploads.put(name, image);
        a.avatar = server.origin() + "/images/" + name;
        return BackendServer.ok(a.toJson(), "Your avatar was changed.");
    }

    private JsonElement delete(BackendServer.Call call) throws ApiError {
        Accounts.Account a = call.user();
        if (!server.accounts.passwordMatches(a, call.param("password"))) {
            throw ApiError.message(422, "The password is incorrect.");
        }
        server.accounts.delete(a);
        return BackendServer.ok(null, "Your account was deleted.");
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    private static byte[] part(BackendServer.Call call, String name) {
        String type = call.contentType == null ? "" : call.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) {
            return null;
        }
        byte[] boundary = ("\r\n--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[call.raw.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(call.raw, 0, body, 2, call.raw.length);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(sep); at >= 0; ) {
            int next = text.indexOf(sep, at + sep.length());
            if (next < 0) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (headersEnd > 0 && headersEnd < next && text.substring(at, headersEnd).contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            at = next;
        }
        return null;
    }
}
