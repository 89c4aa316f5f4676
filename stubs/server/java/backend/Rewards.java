package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

/**
 * Part of the backend stand-in: daily check-in (one a day, points for each), VIP packages bought
 * with points, the user's notifications, and premium packages, upgraded only with a payment that a
 * test's own call marked paid (markPaid, payNextOrder); nothing else pays.
 */
public class Rewards {
    static final int CHECK_IN_POINTS = 100;
    private final BackendServer server;
    private final Map<Long, List<JsonObject>> notifications = new HashMap<>();
    private final Map<String, Integer> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> used = new HashSet<>();
    private String nextOrderId;
    private int nextNotificationId = 1;

    Rewards(BackendServer server) {
        this.server = server;
    }

    // ---- for tests ----

    /** The payment with this id (a PayPal order or a Play purchase token) counts as paid. */
    public synchronized void markPaid(String paymentId) {
        paid.add(paymentId);
    }

    /** The next order the app creates gets this returned id and is already paid. */
    public synchronized String payNextOrder() {
        nextOrderId = "ORDER-" + UUID.randomUUID();
        paid.add(nextOrderId);
        return nextOrderId;
    }

    /** The account's notifications, newest first. */
    public synchronized List<JsonObject> notifications(Accounts.Account account) {
        return new ArrayList<>(mine(account));
    }

    // ---- for other endpoint groups (e.g. a reply to a comment) ----

    /** Adds a notification for the account, newest first. */
    public synchronized void notify(Accounts.Account account, String name, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextNotificationId++);
        n.addProperty("name", name);
        n.addProperty("content", content);
        n.addProperty("image", server.origin() + "/images/notification.png");
        notifications.computeIfAbsent(account.id, k -> new ArrayList<>()).add(0, n);
    }

    void register() {
        server.get("user/point/availability", call -> BackendServer.ok(point(call.user())));
        server.get("user/timekeeping/history/chain", this::days);
        server.post("user/timekeeping/history", this::history);
        server.post("user/timekeeping", this::checkIn);
        server.get("user/package/vip", call -> list(call, "vip_packages"));
        server.get("user/package/benefit/vip", call -> list(call, "vip_benefits"));
        server.post("user/package/vip/recharge/{id}", this::redeemVip);
        server.get("user/package/premium", call -> list(call, "premium_packages"));
        server.get("user/package/benefit/premium", call -> list(call, "premium_benefits"));
        server.post("user/package/order/paypal/{id}", this::createOrder);
        server.post("user/package/premium/upgrade/{id}", this::upgradePremium);
        server.get("user/notification/list", call -> BackendServer.ok(BackendServer.page(mine(call.user()), call.intParam("page", 1), 10)));
        server.get("user/notification/detail/{id}", call -> BackendServer.ok(notification(call.user(), call.pathInt("id"))));
        server.post("user/notification/remove", this::removeNotifications);
    }

    private static JsonObject point(Accounts.Account a) {
        JsonObject p = new JsonObject();
        p.addProperty("point", a.point);
        return p;
    }

    private JsonElement list(Call call, String seedKey) throws ApiError {
        call.user();
        return BackendServer.ok(server.seed.get(seedKey).deepCopy());
    }

    private JsonObject pack(String seedKey, int id) throws ApiError {
        for (JsonElement e : server.seed.getAsJsonArray(seedKey)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.message(404, "No package " + id + ".");
    }

    // ---- check-in ----

    /** The account's check-in days (kept on the account as yyyy-MM-dd). */
    private static TreeSet<LocalDate> checkIns(Accounts.Account a) {
        TreeSet<LocalDate> days = new TreeSet<>();
        a.checkIns.forEach(d -> days.add(LocalDate.parse(d)));
        return days;
    }

    private static JsonObject day(LocalDate date, boolean done) {
        JsonObject d = new JsonObject();
        d.addProperty("date", date.toString());
        d.addProperty("status", done ? 1 : 0);
        return d;
    }

    private static LocalDate date(Call call, String name, LocalDate fallback) throws ApiError {
        String v = call.param(name);
        try {
            return v == null || v.isEmpty() ? fallback : LocalDate.parse(v);
        } catch (DateTimeParseException e) {
            throw ApiError.message(422, "The " + name.replace('_', ' ') + " must be a date (yyyy-MM-dd).");
        }
    }

    /** Every day from time_start to time_end, each marked 1 when checked in. */
    private JsonElement days(Call call) throws ApiError {
        Set<LocalDate> done = checkIns(call.user());
        LocalDate from = date(call, "time_start", LocalDate.now());
        LocalDate to = date(call, "time_end", from);
        if (to.isBefore(from) || to.isAfter(from.plusDays(62))) {
            throw ApiError.message(422, "The range must run forward and span at most 62 days.");
        }
        JsonArray list = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            list.add(day(d, done.contains(d)));
        }
        return BackendServer.ok(list);
    }

    /** The check-ins between the dates, or without dates those of the current run of days. */
    private JsonElement history(Call call) throws ApiError {
        TreeSet<LocalDate> done = checkIns(call.user());
        JsonArray list = new JsonArray();
        if (call.param("time_start") != null || call.param("time_end") != null) {
            LocalDate from = date(call, "time_start", LocalDate.MIN);
            LocalDate to = date(call, "time_end", LocalDate.MAX);
            for (LocalDate d : done) {
                if (!d.isBefore(from) && !d.isAfter(to)) {
                    list.add(day(d, true));
                }
            }
            return BackendServer.ok(list);
        }
        LocalDate d = done.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        for (; done.contains(d); d = d.minusDays(1)) {
            list.add(day(d, true));
        }
        return BackendServer.ok(list);
    }

    private JsonElement checkIn(Call call) throws ApiError {
        Accounts.Account a = call.user();
        LocalDate today = LocalDate.now();
        if (!a.checkIns.add(today.toString())) {
            throw ApiError.message(409, "You have already checked in today.");
        }
        a.point += CHECK_IN_POINTS;
        notify(a, "Check-in", "You checked in on " + today + " and got " + CHECK_IN_POINTS + " points.");
        return BackendServer.ok(null, "Checked in: +" + CHECK_IN_POINTS + " points");
    }

    // ---- VIP with points ----

    private JsonElement redeemVip(Call call) throws ApiError {
        Accounts.Account a = call.user();
        JsonObject p = pack("vip_packages", call.pathInt("id"));
        int price = p.get("price").getAsInt();
        if (a.point < price) {
            throw ApiError.message(422, "You need " + price + " points for " + p.get("name").getAsString() + " but have " + a.point + ".");
        }
        a.point -= price;
        if (!a.premium) {
            a.daysRemaining = (a.vip && a.daysRemaining != null ? a.daysRemaining : 0) + p.get("day").getAsInt();
        }
        a.vip = true;
        notify(a, "VIP", "You redeemed " + p.get("name").getAsString() + " for " + price + " points.");
        return BackendServer.ok(null, "You are VIP: " + p.get("name").getAsString());
    }

    // ---- premium with a payment ----

    private JsonElement createOrder(Call call) throws ApiError {
        call.user();
        int id = pack("premium_packages", call.pathInt("id")).get("id").getAsInt();
        String orderId = nextOrderId != null ? nextOrderId : "ORDER-" + UUID.randomUUID();
        nextOrderId = null;
        orders.put(orderId, id);
        return new JsonPrimitive(orderId);
    }

    private JsonElement upgradePremium(Call call) throws ApiError {
        Accounts.Account a = call.user();
        JsonObject p = pack("premium_packages", call.pathInt("id"));
        String payment = call.required("payment_data");
        Integer orderedPackage = orders.get(payment);
        if (!paid.contains(payment) || used.contains(payment) || (orderedPackage != null && orderedPackage != call.pathInt("id"))) {
            throw ApiError.message(402, "The payment was not completed.");
        }
        used.add(payment);
        a.daysRemaining = (a.premium && a.daysRemaining != null ? a.daysRemaining : 0) + p.get("day").getAsInt();
        a.premium = true;
        notify(a, "Premium", "Your payment for " + p.get("name").getAsString() + " was received.");
        return BackendServer.ok(null, "You are premium: " + p.get("name").getAsString());
    }

    // ---- notifications ----

    private List<JsonObject> mine(Accounts.Account a) {
        return notifications.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    private JsonObject notification(Accounts.Account a, int id) throws ApiError {
        for (JsonObject n : mine(a)) {
            if (n.get("id").getAsInt() == id) {
                return n.deepCopy();
            }
        }
        throw ApiError.message(404, "The notification does not exist.");
    }

    private JsonElement removeNotifications(Call call) throws ApiError {
        Accounts.Account a = call.user();
        JsonElement ids = call.body.get("notification_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw ApiError.message(422, "The notification ids field is required.");
        }
        Set<Integer> remove = new HashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            remove.add(id.getAsInt());
        }
        int before = mine(a).size();
        mine(a).removeIf(n -> remove.contains(n.get("id").getAsInt()));
        return BackendServer.ok(null, "Deleted " + (before - mine(a).size()) + " notification(s).");
    }
}
