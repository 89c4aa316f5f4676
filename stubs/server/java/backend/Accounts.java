package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import backend.BackendServer.ApiError;

/**
 * Part of the backend stand-in: accounts (salted PBKDF2 password hashes, activation codes mailed
 * on sign-up, here read by a test through activationCode), access tokens that expire and refresh
 * tokens that renew them, the profile, password reset and logout.
 */
public class Accounts {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final SecureRandom random = new SecureRandom();
    private final BackendServer server;
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, Account> bySocial = new HashMap<>();
    private long nextId = 1;
    private long accessTtlMillis = 60 * 60 * 1000L;

    public class Account {
        public final long id;
        public final String email;
        public String name;
        public String avatar;
        String salt;
        String hash;
        public boolean active;
        String activationCode;
        String resetCode;
        public int point;
        public boolean premium;
        public boolean vip;
        public Integer daysRemaining;
        /** Days the account checked in, as yyyy-MM-dd. */
        public final java.util.TreeSet<String> checkIns = new java.util.TreeSet<>();

        Account(long id, String email) {
            this.id = id;
            this.email = email;
        }

        public JsonObject toJson() {
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("name", name);
            u.addProperty("email", email);
            u.addProperty("avatar", avatar);
            u.addProperty("rank_name", premium ? "Premium" : vip ? "VIP" : "Member");
            if (daysRemaining != null) {
                u.addProperty("days_remaining_rank", daysRemaining);
            }
            u.addProperty("has_password", hash != null);
            u.addProperty("point", point);
            u.addProperty("is_premium", premium);
            u.addProperty("is_vip", vip);
            return u;
        }
    }

    private static class Session {
        final Account account;
        final String access;
        final String refresh;
        long expiresAt;

        Session(Account account, String access, String refresh, long expiresAt) {
            this.account = account;
            this.access = access;
            this.refresh = refresh;
            this.expiresAt = expiresAt;
        }
    }

    Accounts(BackendServer server) {
        this.server = server;
    }

    // ---- for tests ----

    /**
     * Creates an account directly (as if registered and, when active, activated).
     */
    public synchronized Account create(String email, String password, boolean active) {
        Account a = new Account(nextId++, email.toLowerCase());
        a.name = email.substring(0, email.indexOf('@'));
        setPassword(a, password);
        a.active = active;
        a.activationCode = active ? null : code();
        byEmail.put(a.email, a);
        return a;
    }

    public synchronized Account find(String email) {
        return byEmail.get(email.toLowerCase());
    }

    /**
     * The code the sign-up (or resend) mail would carry; null once the account is active.
     */
    public synchronized String activationCode(String email) {
        Account a = find(email);
        return a == null ? null : a.activationCode;
    }

    /**
     * The code the password-forgotten mail would carry.
     */
    public synchronized String resetCode(String email) {
        Account a = find(email);
        return a == null ? null : a.resetCode;
    }

    /**
     * Makes every access token of the account expire now (refresh tokens stay valid).
     */
    public synchronized void expireAccessTokens(String email) {
        for (Session s : byAccess.values()) {
            if (s.account.email.equalsIgnoreCase(email)) {
                s.expiresAt = 0;
            }
        }
    }

    public synchronized void setAccessTokenLifetime(long millis) {
        accessTtlMillis = millis;
    }

    // ---- used by other endpoint groups ----

    synchronized Account authenticate(String bearer, boolean required) throws ApiError {
        Session s = bearer == null ? null : byAccess.get(bearer);
        if (s == null) {
            if (required) {
                throw ApiError.code(401, -3, "Please sign in to continue.");
            }
            return null;
        }
        if (System.currentTimeMillis() >= s.expiresAt) {
            throw ApiError.code(401, -2, "The access token has expired.");
        }
        return s.account;
    }

    synchronized boolean passwordMatches(Account a, String password) {
        return a.hash == null || (password != null && a.hash.equals(hash(password, a.salt)));
    }

    /** Removes the account and ends its sessions. */
    synchronized void delete(Account a) {
        endSessions(a);
        byEmail.remove(a.email);
        bySocial.values().remove(a);
    }

    // ---- endpoints ----

    void register() {
        server.post("auth/register", this::signUp);
        server.post("auth/account/active", this::activate);
        server.post("auth/account/refresh/token", this::resend);
        server.post("auth/login", this::login);
        server.post("auth/refresh/token", this::refresh);
        server.post("auth/login/social/{type}", this::socialLogin);
        server.post("auth/account/password/forgot", this::forgot);
        server.post("auth/account/password/reset", this::reset);
        server.get("user/profile/info", call -> BackendServer.ok(call.user().toJson()));
        server.post("user/profile/change/password", this::changePassword);
        server.post("user/logout", this::logout);
    }

    private JsonElement signUp(BackendServer.Call call) throws ApiError {
        String email = call.required("email").toLowerCase();
        String password = call.required("password");
        if (!EMAIL.matcher(email).matches()) {
            throw ApiError.message(422, "The email must be a valid email address.");
        }
        checkPassword(password, call.param("password_confirmation"));
        if (byEmail.containsKey(email)) {
            throw ApiError.message(409, "The email has already been taken.");
        }
        create(email, password, false);
        return BackendServer.ok(null, "We sent an activation code to " + email + ".");
    }

    private JsonElement activate(BackendServer.Call call) throws ApiError {
        Account a = existing(call.required("email"));
        if (a.active) {
            throw ApiError.message(409, "The account is already active.");
        }
        if (!call.required("token").equals(a.activationCode)) {
            throw ApiError.message(422, "The activation code is not valid.");
        }
        a.active = true;
        a.activationCode = null;
        return BackendServer.ok(tokens(a), "Your account is active.");
    }

    private JsonElement resend(BackendServer.Call call) throws ApiError {
        Account a = existing(call.required("email"));
        if (a.active) {
            throw ApiError.message(409, "The account is already active.");
        }
        a.activationCode = code();
        return BackendServer.ok(null, "We sent a new activation code to " + a.email + ".");
    }

    private JsonElement login(BackendServer.Call call) throws ApiError {
        Account a = find(call.required("email"));
        if (a == null || a.hash == null || !a.hash.equals(hash(call.required("password"), a.salt))) {
            throw ApiError.message(401, "The email or password is incorrect.");
        }
        if (!a.active) {
            throw ApiError.errorCode(403, "error_code", "account_not_active", "Your account is not active yet.");
        }
        return BackendServer.ok(tokens(a));
    }

    /**
     * The provider's token stands for that person: their account (active, no password) is found
     * or made, and signed in.
     */
    private JsonElement socialLogin(BackendServer.Call call) throws ApiError {
        String type = call.path("type");
        if (!"facebook".equals(type) && !"google".equals(type)) {
            throw ApiError.message(404, "Unknown sign-in service " + type + ".");
        }
        String key = type + ":" + call.required("access_token");
        Account a = bySocial.get(key);
        if (a == null) {
            a = new Account(nextId, type + "-user-" + nextId++ + "@social.invalid");
            a.name = type + " user";
            a.active = true;
            byEmail.put(a.email, a);
            bySocial.put(key, a);
        }
        return BackendServer.ok(tokens(a));
    }

    private JsonElement refresh(BackendServer.Call call) throws ApiError {
        Session old = byRefresh.remove(call.required("refresh_token"));
        if (old == null) {
            throw ApiError.errorCode(401, "status", "REFRESH_TOKEN_INVALID", "Your session has ended. Please sign in again.");
        }
        byAccess.remove(old.access);
        return BackendServer.ok(tokens(old.account));
    }

    private JsonElement forgot(BackendServer.Call call) throws ApiError {
        Account a = existing(call.required("email"));
        a.resetCode = code();
        return BackendServer.ok(null, "We sent a code to " + a.email + ".");
    }

    private JsonElement reset(BackendServer.Call call) throws ApiError {
        Account a = existing(call.required("email"));
        if (a.resetCode == null || !a.resetCode.equals(call.required("token"))) {
            throw ApiError.message(422, "The code is not valid.");
        }
        String password = call.required("password");
        checkPassword(password, call.param("password_confirmation"));
        setPassword(a, password);
        a.resetCode = null;
        endSessions(a);
        return BackendServer.ok(null, "Your password was changed.");
    }

    private JsonElement changePassword(BackendServer.Call call) throws ApiError {
        Account a = call.user();
        if (a.hash != null && !a.hash.equals(hash(call.required("current_password"), a.salt))) {
            throw ApiError.message(422, "The current password is incorrect.");
        }
        String password = call.required("password");
        checkPassword(password, call.param("password_confirmation"));
        setPassword(a, password);
        return BackendServer.ok(null, "Your password was changed.");
    }

    private JsonElement logout(BackendServer.Call call) throws ApiError {
        call.user();
        Session s = byAccess.remove(call.bearer);
        byRefresh.remove(s.refresh);
        return BackendServer.ok(null, "You are signed out.");
    }

    // ---- helpers ----

    private Account existing(String email) throws ApiError {
        Account a = find(email);
        if (a == null) {
            throw ApiError.message(404, "No account uses this email.");
        }
        return a;
    }

    private static void checkPassword(String password, String confirmation) throws ApiError {
        if (password.length() < 6) {
            throw ApiError.message(422, "The password must be at least 6 characters.");
        }
        if (confirmation != null && !confirmation.equals(password)) {
            throw ApiError.message(422, "The password confirmation does not match.");
        }
    }

    private void endSessions(Account a) {
        byAccess.values().removeIf(s -> s.account == a);
        byRefresh.values().removeIf(s -> s.account == a);
    }

    /**
     * A new token pair for the account.
     */
    JsonObject tokens(Account a) {
        Session s = new Session(a, secret(), secret(), System.currentTimeMillis() + accessTtlMillis);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        JsonObject t = new JsonObject();
        t.addProperty("token_type", "Bearer");
        t.addProperty("access_token", s.access);
        t.addProperty("refresh_token", s.refresh);
        return t;
    }

    private void setPassword(Account a, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.hash = hash(password, a.salt);
    }

    private static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
