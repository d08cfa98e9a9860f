// Stand-in for the movie database's servers (web API, image host, avatar host, website), used by
// tests and the start command. This file holds the invented titles, people and collections read
// from moviedb.json and builds the API's JSON answers from them.
package moviedb;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MovieData {

    static final int PAGE_SIZE = 20;

    static final class Title {
        int id;
        String title, originalTitle, name, originalName, overview, releaseDate, firstAirDate;
        String tagline, homepage, status, posterPath, backdropPath;
        List<Integer> genres = new ArrayList<>(), companies = new ArrayList<>();
        List<Integer> similar = new ArrayList<>(), createdBy = new ArrayList<>();
        int runtime;
        long budget;
        double voteAverage;
        int voteCount;
        List<String> lists = new ArrayList<>(), posters = new ArrayList<>(), backdrops = new ArrayList<>();
        List<String> originCountry = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        List<Role> cast = new ArrayList<>(), crew = new ArrayList<>();
        List<SeasonRow> seasons = new ArrayList<>();
        transient boolean tv;
        transient Part collection;

        String label() {
            return tv ? name : title;
        }

        String mediaType() {
            return tv ? "tv" : "movie";
        }
    }

    static final class Video {
        String key, name, type;
    }

    static final class Review {
        String author, content;
    }

    static final class Role {
        int person;
        String character, job, department;
    }

    static final class SeasonRow {
        int seasonNumber, episodeCount;
        String name, airDate, posterPath;
    }

    static final class Person {
        int id;
        String name, biography, birthday, deathday, placeOfBirth, homepage, profilePath;
        List<String> profiles = new ArrayList<>();
        transient List<Credit> cast = new ArrayList<>(), crew = new ArrayList<>();
    }

    /** A collection; named Part to keep clear of java.util.Collection. */
    static final class Part {
        int id;
        String name, overview, posterPath, backdropPath;
        List<Integer> parts = new ArrayList<>();
    }

    static final class Account {
        int id;
        String username, name, email;
        @SerializedName("iso_639_1") String language;
        @SerializedName("iso_3166_1") String country;
    }

    static final class Credit {
        final Title title;
        final Role role;
        final int order;

        Credit(Title title, Role role, int order) {
            this.title = title;
            this.role = role;
            this.order = order;
        }
    }

    static final class Root {
        Map<String, String> genres = new HashMap<>(), companies = new HashMap<>();
        Account account;
        List<Part> collections = new ArrayList<>();
        List<Title> movies = new ArrayList<>(), tv = new ArrayList<>();
        List<Person> people = new ArrayList<>();
    }

    final Root root;
    final Map<Integer, Title> movies = new LinkedHashMap<>();
    final Map<Integer, Title> shows = new LinkedHashMap<>();
    final Map<Integer, Person> people = new LinkedHashMap<>();
    final Map<Integer, Part> collections = new LinkedHashMap<>();
    /** Every picture path the data names, mapped to its kind: poster, backdrop or profile. */
    final Map<String, String> pictures = new HashMap<>();

    private MovieData(Root root) {
        this.root = root;
        for (Title t : root.movies) {
            movies.put(t.id, t);
        }
        for (Title t : root.tv) {
            t.tv = true;
            shows.put(t.id, t);
        }
        for (Person p : root.people) {
            people.put(p.id, p);
            addPicture(p.profilePath, "profile");
            for (String path : p.profiles) {
                addPicture(path, "profile");
            }
        }
        for (Part c : root.collections) {
            collections.put(c.id, c);
            addPicture(c.posterPath, "poster");
            addPicture(c.backdropPath, "backdrop");
            for (int id : c.parts) {
                movies.get(id).collection = c;
            }
        }
        List<Title> all = new ArrayList<>(movies.values());
        all.addAll(shows.values());
        for (Title t : all) {
            addPicture(t.posterPath, "poster");
            addPicture(t.backdropPath, "backdrop");
            for (String path : t.posters) {
                addPicture(path, "poster");
            }
            for (String path : t.backdrops) {
                addPicture(path, "backdrop");
            }
            for (SeasonRow s : t.seasons) {
                addPicture(s.posterPath, "poster");
            }
            for (int i = 0; i < t.cast.size(); i++) {
                Role r = t.cast.get(i);
                people.get(r.person).cast.add(new Credit(t, r, i));
            }
            for (int i = 0; i < t.crew.size(); i++) {
                Role r = t.crew.get(i);
                people.get(r.person).crew.add(new Credit(t, r, i));
            }
        }
    }

    private void addPicture(String path, String kind) {
        if (path != null && !path.isEmpty()) {
            pictures.put(path, kind);
        }
    }

    /** Reads the classpath resource /moviedb.json, else the file stubs/data/moviedb.json. */
    static MovieData load() throws IOException {
        InputStream in = MovieData.class.getResourceAsStream("/moviedb.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/data/moviedb.json"));
        }
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new MovieData(gson.fromJson(reader, Root.class));
        }
    }

    Title title(boolean tv, int id) {
        return tv ? shows.get(id) : movies.get(id);
    }

    // ----- lists and pages -----

    /** The titles filed under a list, or null when the media type has no such list. */
    JsonObject list(boolean tv, String listName, int page) {
        List<String> names = tv
                ? Arrays.asList("on_the_air", "top_rated", "popular")
                : Arrays.asList("now_playing", "upcoming", "top_rated", "popular");
        if (!names.contains(listName)) {
            return null;
        }
        List<Title> titles = new ArrayList<>();
        for (Title t : (tv ? shows : movies).values()) {
            if (t.lists.contains(listName)) {
                titles.add(t);
            }
        }
        if (listName.equals("top_rated")) {
            Collections.sort(titles, new Comparator<Title>() {
                @Override
                public int compare(Title a, Title b) {
                    return Double.compare(b.voteAverage, a.voteAverage);
                }
            });
        } else if (listName.equals("popular")) {
            Collections.sort(titles, new Comparator<Title>() {
                @Override
                public int compare(Title a, Title b) {
                    // Popular is ordered by vote count in this stub, because the data carries no
                    // popularity score. List items from listItem also lack the popularity field
                    // that the real API's results include.
                    return Integer.compare(b.voteCount, a.voteCount);
                }
            });
        }
        List<JsonObject> items = new ArrayList<>();
        for (Title t : titles) {
            items.add(listItem(t, false));
        }
        return page(items, page);
    }

    static JsonObject page(List<JsonObject> items, int page) {
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++) {
            results.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.add("results", results);
        o.addProperty("total_pages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.addProperty("total_results", items.size());
        return o;
    }

    JsonObject listItem(Title t, boolean withMediaType) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        if (withMediaType) {
            o.addProperty("media_type", t.mediaType());
        }
        if (t.tv) {
            o.addProperty("name", t.name);
            o.addProperty("original_name", t.originalName);
            o.addProperty("first_air_date", t.firstAirDate);
            o.add("origin_country", strings(t.originCountry));
        } else {
            o.addProperty("title", t.title);
            o.addProperty("original_title", t.originalTitle);
            o.addProperty("release_date", t.releaseDate);
        }
        o.addProperty("overview", t.overview);
        o.addProperty("poster_path", t.posterPath);
        o.addProperty("backdrop_path", t.backdropPath);
        JsonArray genreIds = new JsonArray();
        for (int g : t.genres) {
            genreIds.add(g);
        }
        o.add("genre_ids", genreIds);
        o.addProperty("vote_average", t.voteAverage);
        o.addProperty("vote_count", t.voteCount);
        return o;
    }

    // ----- details -----

    JsonObject details(Title t, Set<String> append) {
        JsonObject o = listItem(t, false);
        o.remove("genre_ids");
        JsonArray genres = new JsonArray();
        for (int g : t.genres) {
            genres.add(named(g, root.genres.get(String.valueOf(g))));
        }
        o.add("genres", genres);
        JsonArray companies = new JsonArray();
        for (int c : t.companies) {
            JsonObject company = named(c, root.companies.get(String.valueOf(c)));
            // Every production company gets a null logo_path in this stub, whereas the real API
            // gives a logo path for companies that have one.
            company.add("logo_path", JsonNull.INSTANCE);
            companies.add(company);
        }
        o.add("production_companies", companies);
        o.addProperty("homepage", t.homepage);
        o.addProperty("status", t.status);
        if (t.tv) {
            JsonArray creators = new JsonArray();
            for (int id : t.createdBy) {
                Person p = people.get(id);
                JsonObject c = named(p.id, p.name);
                c.addProperty("credit_id", creditId(t, p.id, 99));
                c.addProperty("profile_path", p.profilePath);
                creators.add(c);
            }
            o.add("created_by", creators);
            JsonArray runTimes = new JsonArray();
            runTimes.add(t.runtime);
            o.add("episode_run_time", runTimes);
            JsonArray seasons = new JsonArray();
            int seasonCount = 0, episodes = 0;
            String lastAir = t.firstAirDate;
            for (SeasonRow s : t.seasons) {
                JsonObject season = new JsonObject();
                season.addProperty("id", t.id * 100 + s.seasonNumber);
                season.addProperty("season_number", s.seasonNumber);
                season.addProperty("name", s.name);
                season.addProperty("episode_count", s.episodeCount);
                season.addProperty("air_date", s.airDate);
                season.addProperty("poster_path", s.posterPath);
                // Each season's overview is a fixed empty string here, while the real API returns
                // the season's own summary text.
                season.addProperty("overview", "");
                seasons.add(season);
                if (s.seasonNumber > 0) {
                    seasonCount++;
                    episodes += s.episodeCount;
                }
                if (s.airDate != null && s.airDate.compareTo(lastAir) > 0) {
                    lastAir = s.airDate;
                }
            }
            o.add("seasons", seasons);
            o.addProperty("number_of_seasons", seasonCount);
            o.addProperty("number_of_episodes", episodes);
            o.addProperty("last_air_date", lastAir);
            o.addProperty("in_production", "Returning Series".equals(t.status));
        } else {
            o.addProperty("tagline", t.tagline);
            o.addProperty("runtime", t.runtime);
            o.addProperty("budget", t.budget);
            // imdb_id is always null in this stub, whereas the real API gives an id string for
            // movies that have one.
            o.add("imdb_id", JsonNull.INSTANCE);
            if (t.collection == null) {
                o.add("belongs_to_collection", JsonNull.INSTANCE);
            } else {
                JsonObject c = named(t.collection.id, t.collection.name);
                c.addProperty("poster_path", t.collection.posterPath);
                c.addProperty("backdrop_path", t.collection.backdropPath);
                o.add("belongs_to_collection", c);
            }
        }
        if (append.contains("videos")) {
            JsonObject videos = new JsonObject();
            videos.add("results", videos(t));
            o.add("videos", videos);
        }
        if (append.contains("reviews")) {
            o.add("reviews", reviews(t));
        }
        if (append.contains("similar")) {
            List<JsonObject> similar = new ArrayList<>();
            for (int id : t.similar) {
                similar.add(listItem(title(t.tv, id), false));
            }
            o.add("similar", page(similar, 1));
        }
        if (append.contains("credits")) {
            o.add("credits", credits(t));
        }
        return o;
    }

    private JsonArray videos(Title t) {
        JsonArray results = new JsonArray();
        for (int i = 0; i < t.videos.size(); i++) {
            Video v = t.videos.get(i);
            JsonObject o = new JsonObject();
            // The video id is made from the title id and the video's index, and every video is
            // reported as a YouTube video with size 1080 and language "en". The real API reports
            // each video's own id, site, size and language.
            o.addProperty("id", String.format(Locale.ROOT, "%08x%016x", t.id, 0x7000L + i));
            o.addProperty("iso_639_1", "en");
            o.addProperty("key", v.key);
            o.addProperty("name", v.name);
            o.addProperty("site", "YouTube");
            o.addProperty("size", 1080);
            o.addProperty("type", v.type);
            results.add(o);
        }
        return results;
    }

    private JsonObject reviews(Title t) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < t.reviews.size(); i++) {
            Review r = t.reviews.get(i);
            JsonObject o = new JsonObject();
            String id = String.format(Locale.ROOT, "%08x%016x", t.id, 0x5000L + i);
            o.addProperty("id", id);
            o.addProperty("author", r.author);
            o.addProperty("content", r.content);
            items.add(o);
        }
        return page(items, 1);
    }

    JsonObject credits(Title t) {
        JsonArray cast = new JsonArray();
        for (int i = 0; i < t.cast.size(); i++) {
            Role r = t.cast.get(i);
            JsonObject o = person(people.get(r.person));
            o.addProperty("character", r.character);
            o.addProperty("credit_id", creditId(t, r.person, i));
            o.addProperty("order", i);
            cast.add(o);
        }
        JsonArray crew = new JsonArray();
        for (int i = 0; i < t.crew.size(); i++) {
            Role r = t.crew.get(i);
            JsonObject o = person(people.get(r.person));
            o.addProperty("job", r.job);
            o.addProperty("department", r.department);
            o.addProperty("credit_id", creditId(t, r.person, 50 + i));
            crew.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("cast", cast);
        o.add("crew", crew);
        return o;
    }

    private JsonObject person(Person p) {
        JsonObject o = named(p.id, p.name);
        o.addProperty("original_name", p.name);
        o.addProperty("profile_path", p.profilePath);
        return o;
    }

    private static String creditId(Title t, int person, int index) {
        return String.format(Locale.ROOT, "%s%06x%08x%08x", t.tv ? "52" : "51", t.id, person, index);
    }

    // ----- images -----

    static JsonObject images(int id, String[] keys, List<?>... lists) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (int i = 0; i < keys.length; i++) {
            JsonArray array = new JsonArray();
            for (Object path : lists[i]) {
                // Width and height are fixed by kind: backdrops are 1280x720, profiles 300x450 and
                // posters 500x750. That gives aspect ratios 1.778, 0.667 and 0.667 after rounding
                // to three places. Backdrops get a null language and all others "en". The real API
                // reports each file's actual size, ratio and language instead.
                boolean wide = keys[i].equals("backdrops");
                int width = wide ? 1280 : keys[i].equals("profiles") ? 300 : 500;
                int height = wide ? 720 : keys[i].equals("profiles") ? 450 : 750;
                JsonObject image = new JsonObject();
                image.addProperty("file_path", (String) path);
                image.addProperty("width", width);
                image.addProperty("height", height);
                image.addProperty("aspect_ratio", Math.round(width * 1000.0 / height) / 1000.0);
                image.addProperty("iso_639_1", wide ? null : "en");
                array.add(image);
            }
            o.add(keys[i], array);
        }
        return o;
    }

    JsonObject images(Title t) {
        return images(t.id, new String[] {"backdrops", "posters"}, t.backdrops, t.posters);
    }

    JsonObject images(Person p) {
        return images(p.id, new String[] {"profiles"}, p.profiles);
    }

    // ----- people -----

    JsonObject personDetails(Person p, Set<String> append) {
        JsonObject o = named(p.id, p.name);
        o.addProperty("biography", p.biography);
        o.addProperty("birthday", p.birthday);
        o.addProperty("deathday", p.deathday);
        o.addProperty("place_of_birth", p.placeOfBirth);
        o.addProperty("homepage", p.homepage);
        o.addProperty("profile_path", p.profilePath);
        o.addProperty("known_for_department",
                !p.cast.isEmpty() || p.crew.isEmpty() ? "Acting" : p.crew.get(0).role.department);
        if (append.contains("combined_credits")) {
            JsonArray cast = new JsonArray();
            for (Credit c : p.cast) {
                JsonObject o2 = listItem(c.title, true);
                o2.addProperty("character", c.role.character);
                o2.addProperty("credit_id", creditId(c.title, p.id, c.order));
                cast.add(o2);
            }
            JsonArray crew = new JsonArray();
            for (Credit c : p.crew) {
                JsonObject o2 = listItem(c.title, true);
                o2.addProperty("job", c.role.job);
                o2.addProperty("department", c.role.department);
                o2.addProperty("credit_id", creditId(c.title, p.id, 50 + c.order));
                crew.add(o2);
            }
            JsonObject credits = new JsonObject();
            credits.add("cast", cast);
            credits.add("crew", crew);
            o.add("combined_credits", credits);
        }
        return o;
    }

    // ----- collections -----

    JsonObject collection(Part c) {
        JsonObject o = named(c.id, c.name);
        o.addProperty("overview", c.overview);
        o.addProperty("poster_path", c.posterPath);
        o.addProperty("backdrop_path", c.backdropPath);
        List<Title> parts = new ArrayList<>();
        for (int id : c.parts) {
            parts.add(movies.get(id));
        }
        Collections.sort(parts, new Comparator<Title>() {
            @Override
            public int compare(Title a, Title b) {
                return a.releaseDate.compareTo(b.releaseDate);
            }
        });
        JsonArray array = new JsonArray();
        for (Title t : parts) {
            array.add(listItem(t, false));
        }
        o.add("parts", array);
        return o;
    }

    // ----- search -----

    /** Movies, then shows, then people whose title or name contains the query, ignoring case. */
    JsonObject search(String query, int page) {
        List<JsonObject> items = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (!q.isEmpty()) {
            List<Title> titles = new ArrayList<>(movies.values());
            titles.addAll(shows.values());
            for (Title t : titles) {
                if (t.label().toLowerCase(Locale.ROOT).contains(q)) {
                    items.add(listItem(t, true));
                }
            }
            for (Person p : people.values()) {
                if (p.name.toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject o = named(p.id, p.name);
                    o.addProperty("media_type", "person");
                    o.addProperty("profile_path", p.profilePath);
                    Set<Title> known = new LinkedHashSet<>();
                    for (Credit c : p.cast) {
                        known.add(c.title);
                    }
                    for (Credit c : p.crew) {
                        known.add(c.title);
                    }
                    JsonArray knownFor = new JsonArray();
                    for (Title t : known) {
                        if (knownFor.size() < 3) {
                            knownFor.add(listItem(t, true));
                        }
                    }
                    o.add("known_for", knownFor);
                    items.add(o);
                }
            }
        }
        return page(items, page);
    }

    // ----- helpers -----

    private static JsonObject named(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonElement strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String s : values) {
            array.add(s);
        }
        return array;
    }
}
