/*
 * Stand-in for the app's backend, which can't be had: a small working server on this machine.
 * It answers every path the app calls, after "/api/", over http (port 80) and https (port 443),
 * from the catalogue in catalogue.json beside it, and keeps what the app changes (devices,
 * favourites, playlists, likes, comments, bookings, sign-ups) in memory per u_id.
 * The test JVM points the app's host names here (stubs/hosts) and trusts tls.p12.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend implements HttpHandler {

    private static final String DIR = System.getProperty("backend.dir", "stubs/backend");
    private static Backend running;

    private final JsonObject catalogue;
    private final byte[] placeholder;
    private int nextId = 1;
    public final Set<String> devices = new HashSet<>();
    /** fav_id to [u_id, song_id] */
    private final Map<String, String[]> favourites = new LinkedHashMap<>();
    /** playlist_id to the playlist: u_id, name and its entries (sip_id to song_id) */
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** song_id to its comments, each [u_id, text] */
    private final Map<String, List<String[]>> comments = new LinkedHashMap<>();
    public final List<JsonObject> bookings = new ArrayList<>();
    public final List<JsonObject> signups = new ArrayList<>();
    /** What goes wrong with a route, for a test: "refuse" answers status 0, "drop" closes the connection, "slow" answers after a second. */
    public final Map<String, String> trouble = new ConcurrentHashMap<>();
    /** Routes that were asked for over plain http. */
    public final Set<String> plain = ConcurrentHashMap.newKeySet();

    private static class Playlist {
        String u_id, name;
        Map<String, String> songs = new LinkedHashMap<>();
    }

    private Backend() throws IOException {
        catalogue = JsonParser.parseReader(new FileReader(DIR + "/catalogue.json")).getAsJsonObject();
        placeholder = Files.readAllBytes(Paths.get(DIR, "placeholder.png"));
    }

    /** Starts the server once, with a fresh state; later calls return the same one. */
    public static synchronized Backend start() throws Exception {
        if (running != null)
            return running;
        Backend backend = new Backend();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        keyStore.load(new FileInputStream(DIR + "/tls.p12"), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", backend);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
        return running = backend;
    }

    /** Forgets what the app changed, for a test that starts from the catalogue alone. */
    public synchronized void reset() {
        devices.clear();
        favourites.clear();
        playlists.clear();
        likes.clear();
        comments.clear();
        bookings.clear();
        signups.clear();
        trouble.clear();
        plain.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int at = path.indexOf("/api/");
        if (at >= 0) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String route = path.substring(at + 5), wrong = trouble.getOrDefault(route, "");
            if (!(exchange instanceof HttpsExchange))
                plain.add(route);
            if (wrong.equals("drop"))
                throw new IOException("dropped " + route);
            if (wrong.equals("slow"))
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            synchronized (this) {
                answer = new Gson().toJson(wrong.equals("refuse") ? fail("Refused") : answer(route, body)).getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.endsWith(".png")) {
            answer = placeholder;
            type = "image/png";
        } else {
            answer = ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject answer(String route, JsonObject body) {
        String u_id = value(body, "u_id", "user_id");
        String song_id = value(body, "song_id", "s_id");
        switch (route) {
            case "add_user":
                if (u_id == null)
                    return fail("u_id is missing");
                devices.add(u_id);
                return ok("User registered");
            case "slider":
                return list(catalogue.getAsJsonArray("slider"));
            case "googleads": {
                JsonObject answer = ok("ok");
                for (Map.Entry<String, JsonElement> key : catalogue.getAsJsonObject("ads").entrySet())
                    answer.add(key.getKey(), key.getValue());
                return answer;
            }
            case "all_songs":
            case "tracks":
            case "Genres/all_mixes":
                return songs(u_id, null, null);
            case "latin":
            case "english":
                return songs(u_id, "lang", route);
            case "songsbygenres":
                return known("genres", "genres_id", body) ? songs(u_id, "genres_id", value(body, "genres_id")) : fail("Unknown genre");
            case "english/albums/songs":
            case "Dj/select_mix_album": {
                String album = value(body, "album_id", "genres_id");
                return known("albums", "album_id", album) ? songs(u_id, "album_id", album) : fail("Unknown album");
            }
            case "Feature/select_dj":
                return known("djs", "id", body) ? songs(u_id, "dj_id", value(body, "id")) : fail("Unknown DJ");
            case "Artists/select_artists":
                return known("artists", "id", body) ? songs(u_id, "artist_id", value(body, "id")) : fail("Unknown artist");
            case "genres":
                return list(catalogue.getAsJsonArray("genres"));
            case "Genres/demo":
                return albums("genres_id", value(body, "genres_id"));
            case "english/albums":
                return albums(null, null);
            case "Dj/mix_album":
                return albums("mix", "1");
            case "Feature":
                return people("djs", "dj_id");
            case "Artists":
                return people("artists", "artist_id");
            case "favs/getsongs": {
                if (u_id == null)
                    return fail("u_id is missing");
                JsonArray data = new JsonArray();
                for (Map.Entry<String, String[]> fav : favourites.entrySet()) {
                    if (fav.getValue()[0].equals(u_id)) {
                        JsonObject song = song(fav.getValue()[1], u_id);
                        song.addProperty("fav_id", fav.getKey());
                        data.add(song);
                    }
                }
                return list(data);
            }
            case "favs/add":
                if (u_id == null || song(song_id, u_id) == null)
                    return fail("Unknown user or song");
                for (String[] fav : favourites.values())
                    if (fav[0].equals(u_id) && fav[1].equals(song_id))
                        return fail("Already in your favourites");
                favourites.put(String.valueOf(nextId++), new String[]{u_id, song_id});
                return ok("Added to favourites");
            case "favs/remove":
                return favourites.remove(value(body, "fav_id")) != null ? ok("Removed from favourites") : fail("Unknown favourite");
            case "playlist/user": {
                if (u_id == null)
                    return fail("u_id is missing");
                JsonArray data = new JsonArray();
                for (Map.Entry<String, Playlist> playlist : playlists.entrySet()) {
                    if (playlist.getValue().u_id.equals(u_id)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("playlist_id", playlist.getKey());
                        row.addProperty("name", playlist.getValue().name);
                        row.addProperty("total_count", String.valueOf(playlist.getValue().songs.size()));
                        data.add(row);
                    }
                }
                JsonObject answer = data.size() > 0 ? ok("ok") : fail("No playlist found");
                answer.add("data", data);
                return answer;
            }
            case "playlist/new": {
                String name = value(body, "name", "playlist_name");
                if (u_id == null || name == null || name.trim().isEmpty())
                    return fail("A playlist needs a user and a name");
                Playlist playlist = new Playlist();
                playlist.u_id = u_id;
                playlist.name = name;
                playlists.put(String.valueOf(nextId++), playlist);
                return ok("Playlist " + name + " created");
            }
            case "playlist/add": {
                Playlist playlist = playlists.get(value(body, "playlist_id"));
                if (playlist == null || song(song_id, u_id) == null)
                    return fail("Unknown playlist or song");
                playlist.songs.put(String.valueOf(nextId++), song_id);
                return ok("Added to " + playlist.name);
            }
            case "playlist/getsongs": {
                Playlist playlist = playlists.get(value(body, "playlist_id"));
                if (playlist == null)
                    return fail("Unknown playlist");
                JsonArray data = new JsonArray();
                for (Map.Entry<String, String> entry : playlist.songs.entrySet()) {
                    JsonObject song = song(entry.getValue(), playlist.u_id);
                    song.addProperty("sip_id", entry.getKey());
                    data.add(song);
                }
                return list(data);
            }
            case "playlist/remove":
                for (Playlist playlist : playlists.values())
                    if (playlist.songs.remove(value(body, "sip_id")) != null)
                        return ok("Removed from " + playlist.name);
                return fail("Unknown playlist song");
            case "playlist/removePlaylist":
                return playlists.remove(value(body, "playlist_id")) != null ? ok("Playlist deleted") : fail("Unknown playlist");
            case "addlike": {
                if (u_id == null || song(song_id, u_id) == null)
                    return fail("Unknown user or song");
                Set<String> fans = likes.computeIfAbsent(song_id, k -> new HashSet<>());
                String wanted = value(body, "status_id");
                boolean like = wanted == null ? !fans.contains(u_id) : wanted.equals("1");
                if (like)
                    fans.add(u_id);
                else
                    fans.remove(u_id);
                JsonObject data = new JsonObject();
                data.addProperty("like_status", like ? "1" : "0");
                data.addProperty("total_like", String.valueOf(fans.size()));
                data.addProperty("totle_like", String.valueOf(fans.size()));
                JsonObject answer = ok(like ? "Liked" : "Unliked");
                answer.add("data", data);
                return answer;
            }
            case "comments": {
                if (song(song_id, u_id) == null)
                    return fail("Unknown song");
                JsonArray data = new JsonArray();
                for (String[] comment : comments.getOrDefault(song_id, new ArrayList<>())) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"user", "user_name", "u_id"})
                        row.addProperty(key, comment[0]);
                    row.addProperty("comment", comment[1]);
                    data.add(row);
                }
                return list(data);
            }
            case "comments/add": {
                String text = value(body, "comment");
                if (u_id == null || song(song_id, u_id) == null || text == null || text.trim().isEmpty())
                    return fail("A comment needs a user, a song and a text");
                comments.computeIfAbsent(song_id, k -> new ArrayList<>()).add(new String[]{u_id, text});
                return ok("Comment added");
            }
            case "biography": {
                JsonObject data = new JsonObject();
                data.add("text", page("biography"));
                JsonObject answer = ok("ok");
                answer.add("data", data);
                return answer;
            }
            case "Pages/profile":
            case "Pages/terms":
            case "Pages/privacy": {
                JsonObject answer = ok("ok");
                answer.add("data", page(route.substring(6)));
                return answer;
            }
            case "Pages/how":
            case "Pages/support":
            case "Pages/radio":
                return list(catalogue.getAsJsonObject("links").getAsJsonArray(route.substring(6)));
            case "videos":
                return list(catalogue.getAsJsonArray("videos"));
            case "events":
                return list(catalogue.getAsJsonArray("events"));
            case "Pages/sponser_list":
                return list(catalogue.getAsJsonArray("sponsors"));
            case "Pages/sponser_details": {
                JsonObject sponsor = find("sponsors", "id", value(body, "id"));
                if (sponsor == null)
                    return fail("Unknown sponsor");
                JsonObject answer = ok("ok");
                answer.add("data", sponsor);
                answer.add("inner_images", sponsor.get("inner_images"));
                return answer;
            }
            case "social_links":
                return list(catalogue.getAsJsonArray("social_links"));
            case "notifications":
                return list(catalogue.getAsJsonArray("notifications"));
            case "folders":
                return list(catalogue.getAsJsonArray("folders"));
            case "folders/images": {
                JsonObject folder = find("folders", "folder_id", value(body, "folder_id"));
                if (folder == null)
                    return fail("Unknown folder");
                JsonArray data = new JsonArray();
                for (JsonElement image : folder.getAsJsonArray("images")) {
                    JsonObject row = new JsonObject();
                    row.add("image", image);
                    data.add(row);
                }
                return list(data);
            }
            case "share": {
                JsonObject answer = ok("ok");
                answer.add("data", catalogue.get("share"));
                return answer;
            }
            case "booking":
                return form(bookings, body, u_id, "name", "email", "date", "time", "party_type");
            case "signup":
                return form(signups, body, u_id, "name", "email", "mob_no");
            default:
                return fail("Unknown request " + route);
        }
    }

    private JsonObject form(List<JsonObject> store, JsonObject body, String u_id, String... required) {
        if (u_id == null)
            return fail("u_id is missing");
        for (String key : required)
            if (value(body, key) == null || value(body, key).isEmpty())
                return fail(key + " is missing");
        store.add(body);
        return ok("Thank you " + value(body, "name") + ", we received your request");
    }

    private JsonObject songs(String u_id, String key, String wanted) {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("songs")) {
            JsonObject song = element.getAsJsonObject();
            if (key == null || song.get(key).getAsString().equals(wanted))
                data.add(song(song.get("song_id").getAsString(), u_id));
        }
        return list(data);
    }

    /** A song under every name that a reader of it uses, with this user's like. */
    private JsonObject song(String song_id, String u_id) {
        JsonObject song = find("songs", "song_id", song_id);
        if (song == null)
            return null;
        song = song.deepCopy();
        Set<String> fans = likes.getOrDefault(song_id, new HashSet<>());
        song.addProperty("duration", song.get("song_time").getAsString());
        song.addProperty("artists_name", song.get("artist_name").getAsString());
        song.addProperty("like_status", fans.contains(u_id) ? "1" : "0");
        song.addProperty("total_likes", String.valueOf(fans.size()));
        song.addProperty("totle_like", String.valueOf(fans.size()));
        song.addProperty("nowPlaying", "0");
        return song;
    }

    private JsonObject albums(String key, String wanted) {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject().deepCopy();
            if (key != null && !album.get(key).getAsString().equals(wanted))
                continue;
            album.add("ID", album.get("album_id"));
            album.add("image", album.get("album_image"));
            data.add(album);
        }
        return list(data);
    }

    /** Featured DJs or artists, each with the count of its songs. */
    private JsonObject people(String name, String songKey) {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray(name)) {
            JsonObject person = element.getAsJsonObject().deepCopy();
            person.addProperty("count", String.valueOf(songs(null, songKey, person.get("id").getAsString()).getAsJsonArray("data").size()));
            data.add(person);
        }
        return list(data);
    }

    private JsonElement page(String name) {
        return catalogue.getAsJsonObject("pages").get(name);
    }

    private boolean known(String name, String key, JsonObject body) {
        return known(name, key, value(body, key));
    }

    private boolean known(String name, String key, String wanted) {
        return find(name, key, wanted) != null;
    }

    private JsonObject find(String name, String key, String wanted) {
        for (JsonElement element : catalogue.getAsJsonArray(name))
            if (element.getAsJsonObject().get(key).getAsString().equals(wanted))
                return element.getAsJsonObject();
        return null;
    }

    private static String value(JsonObject body, String... keys) {
        for (String key : keys)
            if (body.has(key) && !body.get(key).isJsonNull())
                return body.get(key).getAsString();
        return null;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject answer = ok("ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ok(String msg) {
        return envelope("1", msg);
    }

    private static JsonObject fail(String msg) {
        return envelope("0", msg);
    }

    private static JsonObject envelope(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }
}
