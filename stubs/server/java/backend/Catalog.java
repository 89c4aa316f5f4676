package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;

/**
 * Part of the backend stand-in: what the Home, Category, Search and Art tabs browse. Home banners,
 * genres, story lists (best seller, for you, weekly, completed, hottest), rankings, a genre's
 * banners and stories, search by keyword or genre (a signed-in user's keywords kept as history),
 * and the art genres and arts with likes and downloads counted in memory.
 */
class Catalog {
    private final BackendServer server;
    private final Map<Long, LinkedHashSet<String>> searchHistory = new HashMap<>();
    private final Map<Integer, Set<Long>> artLikes = new HashMap<>();
    private final Map<Integer, Integer> artDownloads = new HashMap<>();

    Catalog(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.get("config/get/banner/home", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : server.seed.getAsJsonArray("banners")) {
                JsonObject banner = pick(b.getAsJsonObject(), "id", "name", "image");
                String id = b.getAsJsonObject().get("link").getAsString();
                banner.addProperty("link", "genre".equals(b.getAsJsonObject().get("action").getAsString())
                        ? "{\"page_type\":\"category_product\",\"category_id\":" + id + "}"
                        : "{\"page_type\":\"product_detail\",\"product_id\":" + id + "}");
                banner.add("action", banner.get("link"));
                out.add(banner);
            }
            return BackendServer.ok(out);
        });
        server.get("story/genre/home", call -> list(call, genres()));
        server.get("story/genre/all", call -> BackendServer.ok(genres()));
        server.get("story/genre/ranking", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement r : server.seed.getAsJsonArray("rankings")) {
                out.add(pick(r.getAsJsonObject(), "id", "name", "image"));
            }
            return BackendServer.ok(out);
        });
        server.get("story/genre/ranking/{id}", call -> {
            JsonObject ranking = byId(server.seed.getAsJsonArray("rankings"), call.pathInt("id"), "ranking");
            JsonArray stories = new JsonArray();
            for (JsonElement id : ranking.getAsJsonArray("stories")) {
                stories.add(story(byId(stories(), id.getAsInt(), "story")));
            }
            return list(call, stories);
        });
        server.get("story/genre/detail/list/banner/{id}", call -> {
            int genre = byId(server.seed.getAsJsonArray("genres"), call.pathInt("id"), "genre").get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement s : stories()) {
                JsonObject story = s.getAsJsonObject();
                if (inGenre(story, genre) && story.has("banner")) {
                    JsonObject b = new JsonObject();
                    b.add("id", story.get("id"));
                    b.add("name", story.get("name"));
                    b.add("image", story.get("banner"));
                    b.addProperty("link", "{\"page_type\":\"product_detail\",\"product_id\":" + story.get("id") + "}");
                    b.add("action", b.get("link"));
                    out.add(b);
                }
            }
            return BackendServer.ok(out);
        });
        server.get("story/genre/detail/list/story/{id}", call -> {
            int genre = byId(server.seed.getAsJsonArray("genres"), call.pathInt("id"), "genre").get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement s : stories()) {
                if (inGenre(s.getAsJsonObject(), genre)) {
                    out.add(story(s.getAsJsonObject()));
                }
            }
            return BackendServer.ok(BackendServer.page(asList(out), call.intParam("page", 1), call.intParam("limit", 10)));
        });
        listed("comics/hottest", "hottest");
        listed("best/seller", "best");
        listed("for/you", "for_you");
        listed("weekly/update", "weekly");
        listed("completed", "completed");
        server.get("config/get/hot/search/keyword", call -> {
            List<JsonElement> genres = asList(genres());
            genres.sort(Comparator.comparingLong(g -> -views(g.getAsJsonObject().get("id").getAsInt())));
            JsonArray out = new JsonArray();
            for (JsonElement g : genres) {
                out.add(pick(g.getAsJsonObject(), "id", "name"));
            }
            return BackendServer.ok(out);
        });
        server.get("user/story/history/search/keyword", call -> {
            JsonArray out = new JsonArray();
            List<String> keywords = new ArrayList<>(searchHistory.getOrDefault(call.user().id, new LinkedHashSet<>()));
            for (int i = keywords.size() - 1; i >= 0; i--) {
                JsonObject k = new JsonObject();
                k.addProperty("id", keywords.size() - i);
                k.addProperty("name", keywords.get(i));
                out.add(k);
            }
            return BackendServer.ok(out);
        });
        server.post("story/story/search", call -> BackendServer.ok(search(call)));
        server.post("user/story/search", call -> {
            Accounts.Account user = call.user();
            JsonArray found = search(call);
            String keyword = call.param("keyword");
            if (keyword != null && !keyword.trim().isEmpty()) {
                LinkedHashSet<String> history = searchHistory.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
                history.remove(keyword.trim());
                history.add(keyword.trim());
            }
            return BackendServer.ok(found);
        });
        server.get("story/art/genre", call -> BackendServer.ok(server.seed.get("art_genres").deepCopy()));
        server.get("story/art/genre/{id}", call -> {
            int genre = byId(server.seed.getAsJsonArray("art_genres"), call.pathInt("id"), "art genre").get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement a : server.seed.getAsJsonArray("arts")) {
                if (a.getAsJsonObject().get("genre").getAsInt() == genre) {
                    out.add(pick(a.getAsJsonObject(), "id", "name", "image"));
                }
            }
            return BackendServer.ok(BackendServer.page(asList(out), call.intParam("page", 1), call.intParam("limit", 20)));
        });
        server.get("story/art/detail/{id}", call -> BackendServer.ok(art(call.pathInt("id"))));
        server.post("story/art/like/{id}", call -> {
            long user = call.user().id;
            int id = art(call.pathInt("id")).get("id").getAsInt();
            Set<Long> likes = artLikes.computeIfAbsent(id, k -> new HashSet<>());
            if (!likes.remove(user)) {
                likes.add(user);
            }
            return BackendServer.ok(art(id));
        });
        server.post("story/art/download/{id}", call -> {
            call.user();
            int id = art(call.pathInt("id")).get("id").getAsInt();
            artDownloads.merge(id, 1, Integer::sum);
            return BackendServer.ok(art(id));
        });
    }

    /** GET story/story/{path}: the stories on the seed list named list. */
    private void listed(String path, String list) {
        server.get("story/story/" + path, call -> {
            JsonArray out = new JsonArray();
            for (JsonElement s : stories()) {
                JsonElement lists = s.getAsJsonObject().get("lists");
                if (lists != null && lists.getAsJsonArray().toString().contains("\"" + list + "\"")) {
                    out.add(story(s.getAsJsonObject()));
                }
            }
            return list(call, out);
        });
    }

    /** One page (limit, page) of items: a page object when paginate is true, else the bare array. */
    private static JsonObject list(Call call, JsonArray items) throws ApiError {
        JsonObject page = BackendServer.page(asList(items), call.intParam("page", 1), call.intParam("limit", 20));
        return BackendServer.ok("true".equals(call.param("paginate")) ? page : page.get("data"));
    }

    /** Stories whose name contains the keyword, or of the genre story_genre_id when positive. */
    private JsonArray search(Call call) throws ApiError {
        int genre = call.intParam("story_genre_id", 0);
        String keyword = call.param("keyword");
        if (genre <= 0 && (keyword == null || keyword.trim().isEmpty())) {
            throw ApiError.message(422, "The keyword field is required.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement s : stories()) {
            JsonObject story = s.getAsJsonObject();
            if (genre > 0 ? inGenre(story, genre)
                    : story.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                out.add(story(story));
            }
        }
        return out;
    }

    private JsonObject art(int id) throws ApiError {
        JsonObject art = pick(byId(server.seed.getAsJsonArray("arts"), id, "art"), "id", "name", "image");
        art.addProperty("like", artLikes.getOrDefault(id, new HashSet<>()).size());
        art.addProperty("download", artDownloads.getOrDefault(id, 0));
        return art;
    }

    /** A story as the lists give it: its genres as objects, no chapters. */
    private JsonObject story(JsonObject s) {
        JsonObject out = pick(s, "id", "name", "image", "banner", "description", "rating", "rating_number", "view_count", "status", "lock", "authors");
        JsonArray genres = new JsonArray();
        for (JsonElement g : s.getAsJsonArray("genres")) {
            for (JsonElement genre : server.seed.getAsJsonArray("genres")) {
                if (genre.getAsJsonObject().get("id").getAsInt() == g.getAsInt()) {
                    genres.add(pick(genre.getAsJsonObject(), "id", "name"));
                }
            }
        }
        out.add("genres", genres);
        return out;
    }

    private JsonArray genres() {
        JsonArray out = server.seed.getAsJsonArray("genres").deepCopy();
        for (JsonElement g : out) {
            g.getAsJsonObject().add("children", new JsonArray());
        }
        return out;
    }

    private JsonArray stories() {
        return server.seed.getAsJsonArray("stories");
    }

    private long views(int genre) {
        long sum = 0;
        for (JsonElement s : stories()) {
            if (inGenre(s.getAsJsonObject(), genre)) {
                sum += s.getAsJsonObject().get("view_count").getAsLong();
            }
        }
        return sum;
    }

    private static boolean inGenre(JsonObject story, int genre) {
        for (JsonElement g : story.getAsJsonArray("genres")) {
            if (g.getAsInt() == genre) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject byId(JsonArray items, int id, String what) throws ApiError {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ApiError.message(404, "No " + what + " " + id + ".");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                out.add(k, from.get(k).deepCopy());
            }
        }
        return out;
    }

    private static List<JsonElement> asList(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }
}
