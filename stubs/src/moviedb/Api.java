// Stand-in for the movie database's servers (web API, image host, avatar host, website), used by
// tests and the start command. This file answers the web API under /3/: the calls the app's
// MovieService makes, computed from MovieData and Accounts.
package moviedb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Api {

    private final MovieData data;
    private final Accounts accounts;

    Api(MovieData data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    /** Answers one API request; seg are the decoded path segments after /3/. */
    StubServer.Reply handle(String method, List<String> seg, Map<String, String> q, String body) {
        String key = q.get("api_key");
        // Any non-empty api_key is accepted in this stub, unlike the real service, which rejects
        // keys it did not issue.
        if (key == null || key.isEmpty()) {
            return error(401, 7, "Invalid API key: You must be granted a valid key.");
        }
        int n = seg.size();
        String first = n > 0 ? seg.get(0) : "";
        boolean get = method.equals("GET");
        if (first.equals("authentication") && n == 3 && get) {
            if (seg.get(1).equals("token") && seg.get(2).equals("new")) {
                return newToken();
            }
            if (seg.get(1).equals("session") && seg.get(2).equals("new")) {
                return newSession(q.get("request_token"));
            }
        } else if (first.equals("account")) {
            if (n == 1 && get) {
                return account(q);
            }
            if (n == 3 && method.equals("POST")
                    && (seg.get(2).equals("favorite") || seg.get(2).equals("watchlist"))) {
                return mark(id(seg.get(1)), q, seg.get(2), body);
            }
        } else if (first.equals("search") && n == 2 && seg.get(1).equals("multi") && get) {
            Integer page = page(q);
            return page == null ? badPage() : json(200, data.search(q.get("query"), page));
        } else if (first.equals("collection") && n == 2 && get) {
            MovieData.Part c = data.collections.get(id(seg.get(1)));
            return c == null ? notFound() : json(200, data.collection(c));
        } else if (first.equals("person") && (n == 2 || n == 3) && get) {
            MovieData.Person p = data.people.get(id(seg.get(1)));
            if (p == null || (n == 3 && !seg.get(2).equals("images"))) {
                return notFound();
            }
            return json(200, n == 3 ? data.images(p) : data.personDetails(p, append(q)));
        } else if ((first.equals("movie") || first.equals("tv")) && (n == 2 || n == 3)) {
            return media(method, first.equals("tv"), seg, q, body);
        }
        return notFound();
    }

    private StubServer.Reply media(String method, boolean tv, List<String> seg, Map<String, String> q,
                                   String body) {
        boolean get = method.equals("GET");
        if (seg.size() == 2 && get && id(seg.get(1)) == null) {
            Integer page = page(q);
            if (page == null) {
                return badPage();
            }
            JsonObject list = data.list(tv, seg.get(1), page);
            return list == null ? notFound() : json(200, list);
        }
        Integer id = id(seg.get(1));
        MovieData.Title t = id == null ? null : data.title(tv, id);
        if (t == null) {
            return notFound();
        }
        if (seg.size() == 2) {
            return get ? json(200, data.details(t, append(q))) : notFound();
        }
        String sub = seg.get(2);
        if (sub.equals("images") && get) {
            return json(200, data.images(t));
        }
        if (sub.equals("account_states") && get) {
            Accounts.Session s = accounts.session(q.get("session_id"));
            if (s == null) {
                return authFailed();
            }
            synchronized (accounts) {
                Accounts.State state = s.state(t.mediaType(), t.id);
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("favorite", state.favorite);
                if (state.rating == null) {
                    o.addProperty("rated", false);
                } else {
                    JsonObject rated = new JsonObject();
                    rated.addProperty("value", state.rating);
                    o.add("rated", rated);
                }
                o.addProperty("watchlist", state.watchlist);
                return json(200, o);
            }
        }
        if (sub.equals("rating") && (method.equals("POST") || method.equals("DELETE"))) {
            Accounts.Session s = accounts.session(q.get("session_id"));
            if (s == null) {
                return authFailed();
            }
            if (method.equals("DELETE")) {
                synchronized (accounts) {
                    Accounts.State state = s.state(t.mediaType(), t.id);
                    if (state.rating == null) {
                        return notFound();
                    }
                    state.rating = null;
                }
                return status(200, 13, "The item/record was deleted successfully.");
            }
            double v;
            try {
                v = field(body, "value").getAsDouble();
            } catch (RuntimeException e) {
                return error(400, 5, "Invalid parameters: Your request parameters are incorrect.");
            }
            if (v <= 0) {
                return error(400, 18, "Value too low: Value must be greater than 0.0.");
            }
            if (v > 10) {
                return error(400, 18, "Value too high: Value must be less than, or equal to 10.0.");
            }
            if (v * 2 != Math.floor(v * 2)) {
                return error(400, 18, "Value invalid: Values must be a multiple of 0.50.");
            }
            boolean updated;
            synchronized (accounts) {
                Accounts.State state = s.state(t.mediaType(), t.id);
                updated = state.rating != null;
                state.rating = v;
            }
            return updated
                    ? status(201, 12, "The item/record was updated successfully.")
                    : status(201, 1, "Success.");
        }
        return notFound();
    }

    private StubServer.Reply newToken() {
        String value = accounts.newToken();
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("expires_at", Accounts.expiry(accounts.token(value)));
        o.addProperty("request_token", value);
        return json(200, o);
    }

    private StubServer.Reply newSession(String requestToken) {
        Accounts.Token t = accounts.token(requestToken);
        if (t == null) {
            return error(401, 33, "Invalid request token: The request token is either expired or invalid.");
        }
        String id = accounts.newSession(t);
        if (id == null) {
            return error(401, 17, "Session denied.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("session_id", id);
        return json(200, o);
    }

    private StubServer.Reply account(Map<String, String> q) {
        Accounts.Session s = accounts.session(q.get("session_id"));
        if (s == null) {
            return authFailed();
        }
        MovieData.Account a = s.account;
        JsonObject gravatar = new JsonObject();
        gravatar.addProperty("hash", Accounts.avatarHash(a));
        JsonObject avatar = new JsonObject();
        avatar.add("gravatar", gravatar);
        JsonObject o = new JsonObject();
        o.add("avatar", avatar);
        o.addProperty("id", a.id);
        o.addProperty("iso_639_1", a.language);
        o.addProperty("iso_3166_1", a.country);
        o.addProperty("name", a.name);
        // include_adult is always false in this stub, whereas the real service reports the
        // account's own setting.
        o.addProperty("include_adult", false);
        o.addProperty("username", a.username);
        return json(200, o);
    }

    /** POST account/{id}/favorite or watchlist; the path's id must be the session's account. */
    private StubServer.Reply mark(Integer accountId, Map<String, String> q, String list, String body) {
        Accounts.Session s = accounts.session(q.get("session_id"));
        if (s == null || accountId == null || accountId != s.account.id) {
            return authFailed();
        }
        boolean on;
        int mediaId;
        String mediaType;
        try {
            on = field(body, list).getAsBoolean();
            mediaId = field(body, "media_id").getAsInt();
            mediaType = field(body, "media_type").getAsString();
        } catch (RuntimeException e) {
            return error(400, 5, "Invalid parameters: Your request parameters are incorrect.");
        }
        if (!mediaType.equals("movie") && !mediaType.equals("tv")) {
            return error(400, 5, "Invalid parameters: Your request parameters are incorrect.");
        }
        if (data.title(mediaType.equals("tv"), mediaId) == null) {
            return notFound();
        }
        boolean was;
        synchronized (accounts) {
            Accounts.State state = s.state(mediaType, mediaId);
            was = list.equals("favorite") ? state.favorite : state.watchlist;
            if (list.equals("favorite")) {
                state.favorite = on;
            } else {
                state.watchlist = on;
            }
        }
        if (!on) {
            return status(200, 13, "The item/record was deleted successfully.");
        }
        return was
                ? status(201, 12, "The item/record was updated successfully.")
                : status(201, 1, "Success.");
    }

    // ----- helpers -----

    private static JsonElement field(String body, String name) {
        JsonElement e = new JsonParser().parse(body == null ? "" : body);
        JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(name) : null;
        if (v == null || v.isJsonNull()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return v;
    }

    private static Integer id(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The page parameter (1 when absent), or null when it is not a number from 1 to 1000. */
    private static Integer page(Map<String, String> q) {
        String p = q.get("page");
        if (p == null || p.isEmpty()) {
            return 1;
        }
        Integer page = id(p);
        return page == null || page < 1 || page > 1000 ? null : page;
    }

    private static Set<String> append(Map<String, String> q) {
        String a = q.get("append_to_response");
        Set<String> set = new HashSet<>();
        if (a != null) {
            set.addAll(Arrays.asList(a.split(",")));
        }
        return set;
    }

    private static StubServer.Reply json(int status, JsonElement body) {
        return StubServer.Reply.json(status, body);
    }

    /** A status reply; it reports success for an HTTP status below 400. */
    private static StubServer.Reply status(int http, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", http < 400);
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        return json(http, o);
    }

    static StubServer.Reply error(int http, int code, String message) {
        return status(http, code, message);
    }

    private static StubServer.Reply notFound() {
        return error(404, 34, "The resource you requested could not be found.");
    }

    private static StubServer.Reply authFailed() {
        return error(401, 3, "Authentication failed: You do not have permissions to access the service.");
    }

    private static StubServer.Reply badPage() {
        return error(400, 22, "Invalid page: Pages start at 1 and max at 1000. They are expected to be an integer.");
    }
}
