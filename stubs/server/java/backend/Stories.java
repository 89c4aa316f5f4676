package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

/**
 * Part of the backend stand-in: the seed's stories with their chapters (ids story*100+n, "chapters"
 * of them) and pages ("pages" placeholder images each), comments and replies with likes, ratings,
 * favourite series and liked chapters, reading progress (the last chapter a signed-in user opened)
 * and the download log.
 */
public class Stories {
    private static final int COMMENTS_PER_PAGE = 10;
    private static final int RELATED_PER_PAGE = 2;
    private final BackendServer server;
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, Set<Long>> commentLikes = new HashMap<>();
    private final Map<Integer, Map<Long, Double>> ratings = new HashMap<>();
    private final Map<Long, LinkedHashSet<Integer>> favourites = new HashMap<>();
    private final Map<Long, Set<Integer>> likedChapters = new HashMap<>();
    private final Map<Long, LinkedHashMap<Integer, Integer>> reading = new HashMap<>();
    private final Map<Long, LinkedHashMap<Integer, Set<Integer>>> downloads = new HashMap<>();

    Stories(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.get("story/story/detail/{id}", call -> BackendServer.ok(product(story(call.pathInt("id")), viewer(call))));
        server.get("story/story/detail/related/{id}", this::related);
        server.get("story/story/detail/list/chapter/{id}", this::chapterList);
        server.get("story/story/detail/chapter/{story}/{chapter}", this::pages);
        server.get("story/comment/list", call -> commentPage(call, "story_id"));
        server.get("story/comment/list-comment-chapter", call -> commentPage(call, "chapter_id"));
        server.post("story/comment", this::postComment);
        server.post("story/comment/like", this::likeComment);
        server.post("story/rating/check", call -> status("user_rating_status",
                rated(call.user().id, story(call.intParam("story_id", 0)))));
        server.post("story/rating", this::rate);
        server.post("user/story/unfavourite/all", call -> {
            favourites.remove(call.user().id);
            return BackendServer.ok(null, "Your favourites were cleared.");
        });
        server.post("user/story/favourite/{id}", call -> mark(favourites, call, story(call.pathInt("id")), true, "Added to your favourites."));
        server.post("user/story/unfavourite/{id}", call -> mark(favourites, call, story(call.pathInt("id")), false, "Removed from your favourites."));
        server.post("user/story/favourite/status/{id}", call -> status("status", has(favourites, call.user().id, call.pathInt("id"))));
        server.post("user/story/favourite/chapter/{id}", call -> mark(likedChapters, call, chapter(call.pathInt("id")), true, "You liked this chapter."));
        server.post("user/story/unfavourite/chapter/{id}", call -> mark(likedChapters, call, chapter(call.pathInt("id")), false, "You unliked this chapter."));
        server.post("user/story/favourite/chapter/status/{id}", call -> status("status", has(likedChapters, call.user().id, call.pathInt("id"))));
        server.get("user/story/favourite/list", call -> productPage(call, new ArrayList<>(favourites.getOrDefault(call.user().id, new LinkedHashSet<>()))));
        server.get("user/story/reading/list", call -> productPage(call, new ArrayList<>(reading.getOrDefault(call.user().id, new LinkedHashMap<>()).keySet())));
        server.post("user/story/download/log/{id}", this::logDownload);
        server.post("user/story/download/list", this::downloadList);
        server.post("user/story/download/remove", this::removeDownloads);
    }

    // ---- stories and chapters ----

    /**
     * The caller of an endpoint open to guests: a token that is sent must be valid (-2 expired).
     */
    private static Accounts.Account viewer(Call call) throws ApiError {
        return call.bearer == null ? null : call.user();
    }

    private JsonObject story(int id) throws ApiError {
        for (JsonElement s : server.seed.getAsJsonArray("stories")) {
            if (s.getAsJsonObject().get("id").getAsInt() == id) {
                return s.getAsJsonObject();
            }
        }
        throw ApiError.message(404, "The series was not found.");
    }

    private List<JsonObject> chapters(JsonObject story) {
        int id = story.get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (int n = 1; n <= story.get("chapters").getAsInt(); n++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", id * 100 + n);
            c.addProperty("story_id", id);
            c.addProperty("name", "Chapter " + n);
            c.addProperty("count", story.get("pages").getAsInt());
            list.add(c);
        }
        return list;
    }

    private JsonObject chapter(int chapterId) throws ApiError {
        JsonObject story = story(chapterId / 100);
        for (JsonObject c : chapters(story)) {
            if (c.get("id").getAsInt() == chapterId) {
                return c;
            }
        }
        throw ApiError.message(404, "The chapter was not found.");
    }

    private JsonObject product(JsonObject story, Accounts.Account user) {
        int id = story.get("id").getAsInt();
        JsonObject p = new JsonObject();
        for (String key : new String[]{"id", "name", "image", "banner", "authors", "status", "lock", "description", "view_count"}) {
            if (story.has(key)) {
                p.add(key, story.get(key).deepCopy());
            }
        }
        JsonArray genres = new JsonArray();
        for (JsonElement g : server.seed.getAsJsonArray("genres")) {
            for (JsonElement gid : story.getAsJsonArray("genres")) {
                if (g.getAsJsonObject().get("id").getAsInt() == gid.getAsInt()) {
                    genres.add(g.deepCopy());
                }
            }
        }
        p.add("genres", genres);
        Map<Long, Double> sent = ratings.getOrDefault(id, new HashMap<>());
        int count = story.get("rating_number").getAsInt() + sent.size();
        double sum = story.get("rating").getAsDouble() * story.get("rating_number").getAsInt();
        for (double point : sent.values()) {
            sum += point;
        }
        p.addProperty("rating", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0);
        p.addProperty("rating_number", count);
        List<JsonObject> chapters = chapters(story);
        p.addProperty("latest_chapter_id", chapters.isEmpty() ? 0 : chapters.get(chapters.size() - 1).get("id").getAsInt());
        Integer current = user == null ? null : reading.getOrDefault(user.id, new LinkedHashMap<>()).get(id);
        if (current != null) {
            p.addProperty("current_chapter_id", current);
            p.addProperty("current_chapter_name", "Chapter " + current % 100);
        }
        p.addProperty("user_rating_status", user != null && sent.containsKey(user.id));
        return p;
    }

    private JsonElement related(Call call) throws ApiError {
        JsonObject story = story(call.pathInt("id"));
        Set<Integer> genres = new HashSet<>();
        story.getAsJsonArray("genres").forEach(g -> genres.add(g.getAsInt()));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement s : server.seed.getAsJsonArray("stories")) {
            boolean shared = false;
            for (JsonElement g : s.getAsJsonObject().getAsJsonArray("genres")) {
                shared |= genres.contains(g.getAsInt());
            }
            if (shared && s != story) {
                list.add(product(s.getAsJsonObject(), viewer(call)));
            }
        }
        return BackendServer.ok(BackendServer.page(list, call.intParam("page", 1), RELATED_PER_PAGE));
    }

    private JsonElement chapterList(Call call) throws ApiError {
        List<JsonObject> list = chapters(story(call.pathInt("id")));
        if (call.param("page") == null && call.param("limit") == null) {
            JsonArray all = new JsonArray();
            list.forEach(all::add);
            return BackendServer.ok(all);
        }
        return BackendServer.ok(BackendServer.page(list, call.intParam("page", 1), call.intParam("limit", 20)));
    }

    /**
     * The chapter's pages; a signed-in reader's progress moves to this chapter unless the user
     * logged it as a download (the app logs a download before fetching its pages).
     */
    private JsonElement pages(Call call) throws ApiError {
        JsonObject story = story(call.pathInt("story"));
        JsonObject chapter = chapter(call.pathInt("chapter"));
        if (chapter.get("story_id").getAsInt() != story.get("id").getAsInt()) {
            throw ApiError.message(404, "The chapter was not found.");
        }
        Accounts.Account user = viewer(call);
        Set<Integer> logged = user == null ? null : downloads.getOrDefault(user.id, new LinkedHashMap<>()).get(story.get("id").getAsInt());
        if (user != null && (logged == null || !logged.contains(chapter.get("id").getAsInt()))) {
            LinkedHashMap<Integer, Integer> read = reading.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
            read.remove(story.get("id").getAsInt());
            read.put(story.get("id").getAsInt(), chapter.get("id").getAsInt());
        }
        JsonArray pages = new JsonArray();
        for (int p = 1; p <= chapter.get("count").getAsInt(); p++) {
            JsonObject page = new JsonObject();
            page.addProperty("image", server.origin() + "/images/page-" + chapter.get("id").getAsInt() + "-" + p + ".png");
            page.addProperty("referer", server.origin() + "/");
            page.addProperty("stt", p);
            pages.add(page);
        }
        return BackendServer.ok(pages);
    }

    // ---- comments and ratings ----

    private JsonElement commentPage(Call call, String key) throws ApiError {
        int owner = call.intParam(key, 0);
        int parent = call.intParam("parent", 0);
        int sort = call.intParam("sort", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            boolean mine = parent > 0 ? c.get("parent").getAsInt() == parent
                    : c.get("parent").getAsInt() == 0 && c.get(key).getAsInt() == owner
                    && ("chapter_id".equals(key) || c.get("chapter_id").getAsInt() == 0);
            if (mine) {
                list.add(commentJson(c));
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing(c -> -c.get("id").getAsInt());
        list.sort(sort == 2 ? Comparator.<JsonObject>comparingInt(c -> -c.get("count_like").getAsInt()).thenComparing(newest) : newest);
        return BackendServer.ok(BackendServer.page(list, call.intParam("page", 1), COMMENTS_PER_PAGE));
    }

    private JsonObject commentJson(JsonObject c) {
        JsonObject out = c.deepCopy();
        int id = c.get("id").getAsInt();
        out.addProperty("count_like", commentLikes.getOrDefault(id, new HashSet<>()).size());
        out.addProperty("count_child", (int) comments.stream().filter(o -> o.get("parent").getAsInt() == id).count());
        return out;
    }

    private JsonElement postComment(Call call) throws ApiError {
        Accounts.Account user = call.user();
        JsonObject story = story(call.intParam("story_id", 0));
        int chapterId = call.intParam("chapter_id", 0);
        if (chapterId > 0 && chapter(chapterId).get("story_id").getAsInt() != story.get("id").getAsInt()) {
            throw ApiError.message(404, "The chapter was not found.");
        }
        int parent = call.intParam("parent", 0);
        if (parent > 0 && comments.stream().noneMatch(c -> c.get("id").getAsInt() == parent)) {
            throw ApiError.message(404, "The comment was not found.");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", comments.size() + 1);
        c.addProperty("parent", parent);
        c.addProperty("story_id", story.get("id").getAsInt());
        c.addProperty("chapter_id", chapterId);
        c.addProperty("content", call.required("content"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        c.addProperty("created_at", iso.format(new Date()));
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("name", user.name);
        info.addProperty("avatar", user.avatar);
        c.add("user_info", info);
        comments.add(c);
        return BackendServer.ok(null, "Your comment was posted.");
    }

    private JsonElement likeComment(Call call) throws ApiError {
        Accounts.Account user = call.user();
        int id = call.intParam("comment_id", 0);
        if (comments.stream().noneMatch(c -> c.get("id").getAsInt() == id)) {
            throw ApiError.message(404, "The comment was not found.");
        }
        Set<Long> likes = commentLikes.computeIfAbsent(id, k -> new HashSet<>());
        if (!likes.remove(user.id)) {
            likes.add(user.id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count_like", likes.size());
        return BackendServer.ok(data);
    }

    private boolean rated(long user, JsonObject story) {
        return ratings.getOrDefault(story.get("id").getAsInt(), new HashMap<>()).containsKey(user);
    }

    private JsonElement rate(Call call) throws ApiError {
        Accounts.Account user = call.user();
        JsonObject story = story(call.intParam("story_id", 0));
        double point = Double.parseDouble(call.required("point"));
        if (point < 1 || point > 5) {
            throw ApiError.message(422, "The rating must be between 1 and 5 stars.");
        }
        if (rated(user.id, story)) {
            throw ApiError.message(409, "You have already rated this series.");
        }
        ratings.computeIfAbsent(story.get("id").getAsInt(), k -> new HashMap<>()).put(user.id, point);
        return BackendServer.ok(null, "Thank you for rating this series.");
    }

    // ---- favourites, liked chapters, reading and downloads ----

    private static JsonObject status(String key, boolean value) {
        JsonObject data = new JsonObject();
        if ("status".equals(key)) {
            data.addProperty(key, value ? 1 : 0);
        } else {
            data.addProperty(key, value);
        }
        return BackendServer.ok(data);
    }

    private static <S extends Set<Integer>> boolean has(Map<Long, S> sets, long user, int id) {
        return sets.containsKey(user) && sets.get(user).contains(id);
    }

    @SuppressWarnings("unchecked")
    private static <S extends Set<Integer>> JsonElement mark(Map<Long, S> sets, Call call, JsonObject item, boolean on, String message) throws ApiError {
        S set = sets.computeIfAbsent(call.user().id, k -> (S) new LinkedHashSet<Integer>());
        int id = item.get("id").getAsInt();
        set.remove(id);
        if (on) {
            set.add(id);
        }
        return BackendServer.ok(null, message);
    }

    /**
     * One page of the stories with these ids, the latest first.
     */
    private JsonElement productPage(Call call, List<Integer> ids) throws ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            list.add(product(story(ids.get(i)), call.user()));
        }
        return BackendServer.ok(BackendServer.page(list, call.intParam("page", 1), call.intParam("limit", 10)));
    }

    private JsonElement logDownload(Call call) throws ApiError {
        Accounts.Account user = call.user();
        JsonObject story = story(call.pathInt("id"));
        int chapterId = call.intParam("chapter_id", 0);
        Set<Integer> chapters = new LinkedHashSet<>();
        if (chapterId > 0) {
            chapters.add(chapter(chapterId).get("id").getAsInt());
        } else if (!user.premium) {
            throw ApiError.message(403, "Downloading a whole series needs Premium.");
        } else {
            chapters(story).forEach(c -> chapters.add(c.get("id").getAsInt()));
        }
        LinkedHashMap<Integer, Set<Integer>> log = downloads.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
        Set<Integer> had = log.remove(story.get("id").getAsInt());
        if (had != null) {
            chapters.addAll(had);
        }
        log.put(story.get("id").getAsInt(), chapters);
        String message = "The download has started.";
        return BackendServer.ok(new com.google.gson.JsonPrimitive(message), message);
    }

    private JsonElement downloadList(Call call) throws ApiError {
        Accounts.Account user = call.user();
        List<Map.Entry<Integer, Set<Integer>>> log = new ArrayList<>(downloads.getOrDefault(user.id, new LinkedHashMap<>()).entrySet());
        List<JsonObject> list = new ArrayList<>();
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject story = story(log.get(i).getKey());
            JsonObject p = product(story, user);
            JsonArray chapters = new JsonArray();
            for (JsonObject c : chapters(story)) {
                if (log.get(i).getValue().contains(c.get("id").getAsInt())) {
                    chapters.add(c);
                }
            }
            p.add("chapters", chapters);
            list.add(p);
        }
        return BackendServer.ok(BackendServer.page(list, call.intParam("page", 1), call.intParam("limit", 10)));
    }

    private JsonElement removeDownloads(Call call) throws ApiError {
        Accounts.Account user = call.user();
        JsonElement ids = call.body.get("story_ids");
        if (ids == null || !ids.isJsonArray()) {
            throw ApiError.message(422, "The story ids field is required.");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            downloads.getOrDefault(user.id, new LinkedHashMap<>()).remove(id.getAsInt());
        }
        return BackendServer.ok(null, "The downloads were removed.");
    }
}
