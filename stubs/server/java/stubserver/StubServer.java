// Stands in for the app's backend (the hosts under .example in its URLs): one HTTP server on
// port 80 and one HTTPS server on 443, routing on the path alone, with an in-memory store and
// stored files in a temp dir (the API over HTTPS alone). Content comes from the data files in
// stubs/server/data/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {

    /** The mails the server sent (forgotten password, forgotten passcode), newest last. */
    public static final List<String> outbox = new ArrayList<>();

    private static final String SITE = "http://app-backend.example";
    private static final String[] STATUS_KEYS = {"her2status", "erstatus", "prstatus", "brca12status", "breastcancertype",
            "yeardiagnosed", "stage", "menaopause", "som", "grade"};

    private static File dataDir, fileDir;
    private static JSONObject pages, home, centers, labels, stories, forum;
    private static JSONArray menus, symptoms;
    private static final Map<String, JSONObject> nodes = new LinkedHashMap<>();
    private static final Map<String, String[]> paths = new HashMap<>();
    private static final Map<String, List<JSONObject>> tables = new HashMap<>();
    private static final Map<String, String> backups = new HashMap<>();
    private static int nextId = 100;

    private record Part(String name, byte[] data) {}

    /** Starts the servers once per JVM (a system property marks it, as Robolectric may load this class
     * in more than one class loader); later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (Boolean.getBoolean("stub.started")) return;
        dataDir = new File(System.getProperty("stub.data", "stubs/server/data"));
        fileDir = Files.createTempDirectory("stubserver").toFile();
        JSONObject info = read("information.json");
        menus = info.getJSONArray("menus");
        index(menus, new String[]{"", "", ""}, 0);
        pages = read("pages.json");
        home = read("home.json");
        centers = read("centers.json");
        labels = read("labels.json");
        stories = read("stories.json");
        forum = read("forum.json");
        symptoms = read("symptoms.json").getJSONArray("symptoms");
        seed("users", read("users.json").getJSONArray("users"));
        seed("comments", forum.getJSONArray("comments"));
        seed("questions", read("questions.json").getJSONArray("questions"));

        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        // Listens where stubs/hosts points the app's hosts (127.0.0.1).
        InetAddress here = InetAddress.getByName("backend.example");
        HttpServer http = HttpServer.create(new InetSocketAddress(here, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(here, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StubServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            }));
        }
        // started from a daemon thread, so the servers' own threads are daemons too and let the JVM end
        Thread t = new Thread(() -> {
            http.start();
            https.start();
        });
        t.setDaemon(true);
        t.start();
        t.join();
        System.setProperty("stub.started", "true");
    }

    private static JSONObject read(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()), UTF_8));
    }

    private static void index(JSONArray list, String[] path, int level) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject n = list.getJSONObject(i);
            String[] p = path.clone();
            p[level] = n.getString("id");
            nodes.put(p[level], n);
            paths.put(p[level], p);
            if (n.has("sub")) index(n.getJSONArray("sub"), p, level + 1);
        }
    }

    private static void seed(String table, JSONArray rows) throws Exception {
        for (int i = 0; i < rows.length(); i++) add(table, rows.getJSONObject(i));
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath().trim();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1).trim();
        String route = path.toLowerCase(Locale.ROOT);
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "backend.example" : host;
        try {
            if (route.startsWith("/api/") && !(ex instanceof HttpsExchange)) {
                // the API is served over TLS alone, as the real backend's
                ex.sendResponseHeaders(403, -1);
                ex.close();
            } else if (route.startsWith("/api/information_menu/patients_story_")) {
                send(ex, "text/html; charset=utf-8", storyPage(route.endsWith("_tr") ? "t" : "e").getBytes(UTF_8));
            } else if (route.startsWith("/content/") && nodes.containsKey(route.substring(10))) {
                send(ex, "text/html; charset=utf-8", contentPage(route.substring(10)).getBytes(UTF_8));
            } else if (route.startsWith("/api/")) {
                JSONObject p = new JSONObject();
                Map<String, Part> files = new HashMap<>();
                params(ex, body, p, files);
                JSONObject r;
                synchronized (StubServer.class) {
                    try {
                        r = api(route.substring(5), p, files, host);
                    } catch (Exception e) {
                        r = fail(String.valueOf(e));
                    }
                }
                send(ex, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
            } else {
                File f = path.startsWith("/files/") ? new File(fileDir, path.substring(7)) : new File(dataDir, "www" + path);
                if (!f.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(f.getName());
                send(ex, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
            }
        } catch (Exception e) {
            send(ex, "application/json; charset=utf-8", ("{\"status\":\"0\",\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** Merges query string, JSON body, urlencoded form or multipart fields into p; file parts into files. */
    private static void params(HttpExchange ex, byte[] body, JSONObject p, Map<String, Part> files) throws Exception {
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String raw = new String(body, ISO_8859_1);
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : raw.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), val = part.substring(h + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                Matcher n = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                if (fn.find()) files.put(n.group(1), new Part(fn.group(1), val.getBytes(ISO_8859_1)));
                else p.put(n.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
            }
            return;
        }
        String text = new String(body, UTF_8).trim();
        if (text.startsWith("{")) {
            JSONObject json = new JSONObject(text);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                p.put(k, json.get(k));
            }
        } else if (!text.isEmpty()) {
            form(text, p);
        }
    }

    private static void form(String s, JSONObject p) throws Exception {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    // ---------------------------------------------------------------- API

    private static JSONObject api(String route, JSONObject p, Map<String, Part> files, String host) throws Exception {
        String uid = p.optString("userid");
        JSONObject me = find("users", "id", uid);
        switch (route) {
            // ---- users
            case "user/register_user": {
                String email = p.optString("email").trim();
                if (email.isEmpty() || p.optString("password").isEmpty())
                    return fail(m(p, null, "E-mail and password are required", "E-posta ve şifre gerekli"));
                if (find("users", "email", email) != null)
                    return fail(m(p, null, "This e-mail is already registered", "Bu e-posta zaten kayıtlı"));
                JSONObject u = add("users", copy(p, "name", "last_name", "password", "city", "notify"));
                u.put("email", email).put("lang", p.optString("type").toLowerCase(Locale.ROOT));
                if (!files.isEmpty()) u.put("profile_image", store(files.values().iterator().next(), host));
                return ok(m(p, u, "Registration successful", "Kayıt başarılı")).put("data", user(u));
            }
            case "user/login": {
                JSONObject u = find("users", "email", p.optString("email").trim());
                if (u == null || !u.optString("password").equals(p.optString("password")))
                    return fail(m(p, u, "Wrong e-mail or password", "E-posta veya şifre hatalı"));
                return signedIn(p, u);
            }
            case "user/social_login": {
                String sid = p.optString("social_id");
                if (sid.isEmpty()) return fail("social_id is missing");
                JSONObject u = find("users", "social_id", sid);
                if (u == null) u = find("users", "email", p.optString("email"));
                if (u == null) u = add("users", new JSONObject().put("email", p.optString("email")));
                u.put("social_id", sid).put("lang", p.optString("type").toLowerCase(Locale.ROOT));
                for (String k : new String[]{"name", "last_name", "city", "notify"})
                    if (!p.optString(k).isEmpty()) u.put(k, p.getString(k));
                if (!p.optString("profile").isEmpty()) u.put("profile_image", p.getString("profile"));
                return signedIn(p, u);
            }
            case "user/updateprofile":
            case "user/image": {
                if (me == null) return fail(m(p, null, "Please sign in", "Lütfen giriş yapın"));
                for (String k : new String[]{"name", "last_name", "city", "notify"})
                    if (!p.optString(k).isEmpty()) me.put(k, p.getString(k));
                if (!files.isEmpty()) me.put("profile_image", store(files.values().iterator().next(), host));
                return ok(m(p, me, "Profile updated", "Profil güncellendi")).put("data", user(me));
            }
            case "userinfo/device_register": {
                // MainActivity registers the device at every start, before anyone signs in
                String user = p.optString("user_id");
                if (!user.isEmpty() && find("users", "id", user) == null) return fail("User not found");
                List<JSONObject> devices = table("devices");
                devices.removeIf(d -> d.optString("user_id").equals(user) && d.optString("device_id").equals(p.optString("device_id")));
                add("devices", copy(p, "user_id", "device_id", "device_token", "device_type", "app_lang"));
                return ok(m(p, null, "Device registered", "Cihaz kaydedildi"));
            }
            case "user/forget_password": {
                JSONObject u = find("users", "email", p.optString("email").trim());
                if (u == null) return fail(m(p, null, "This e-mail is not registered", "Bu e-posta kayıtlı değil"));
                String pw = UUID.randomUUID().toString().substring(0, 8);
                u.put("password", pw);
                outbox.add("To: " + u.getString("email") + "\n" + m(p, u, "Your new password: ", "Yeni şifreniz: ") + pw);
                return ok(m(p, u, "A new password was sent to your e-mail", "Yeni şifreniz e-posta adresinize gönderildi"));
            }
            case "userinfo/forgot_passcode": {
                JSONObject u = find("users", "email", p.optString("email").trim());
                if (u == null) return fail(m(p, null, "This e-mail is not registered", "Bu e-posta kayıtlı değil"));
                outbox.add("To: " + u.getString("email") + "\n" + m(p, u, "Your passcode: ", "Şifre kodunuz: ") + p.optString("passcode"));
                return ok(m(p, u, "Your passcode was sent to your e-mail", "Şifre kodunuz e-posta adresinize gönderildi"));
            }
            case "user/change_password": {
                if (me == null) return fail(m(p, null, "Please sign in", "Lütfen giriş yapın"));
                if (!me.optString("password").equals(p.optString("old_password")))
                    return fail(m(p, me, "The old password is wrong", "Eski şifre hatalı"));
                if (p.optString("new_password").isEmpty())
                    return fail(m(p, me, "The new password is empty", "Yeni şifre boş"));
                me.put("password", p.getString("new_password"));
                return ok(m(p, me, "Your password was changed", "Şifreniz değiştirildi"));
            }
            case "userinfo/savelanguage": {
                if (me == null) return fail("Please sign in");
                me.put("lang", p.optString("app_lang"));
                return ok("Language saved");
            }
            // ---- information content
            case "information_menu/fetch_information": {
                JSONArray a = new JSONArray();
                for (int i = 0; i < menus.length(); i++) {
                    JSONObject n = menus.getJSONObject(i);
                    a.put(new JSONObject().put("menu_id", n.getString("id")).put("menu_name", n.getString("name"))
                            .put("turkish_name", n.getString("turkish_name")));
                }
                return ok("").put("information_menu", a);
            }
            case "information_menu/fetch_sub_menu":
            case "information_menu/under_sub_menu":
            case "information_menu/fetch_contents": {
                String id = p.optString(route.endsWith("fetch_sub_menu") ? "menu_id" : "sub_menu_id");
                JSONObject n = nodes.get(id);
                if (n == null) return fail(m(p, me, "Not found", "Bulunamadı"));
                if (!n.has("sub")) return ok("").put("contents", contents(id));
                String[] q = paths.get(id);
                JSONArray a = new JSONArray();
                JSONArray sub = n.getJSONArray("sub");
                for (int i = 0; i < sub.length(); i++) {
                    JSONObject s = sub.getJSONObject(i);
                    JSONObject row = new JSONObject().put("menu_id", q[0]).put("sub_menu_name", s.getString("name"))
                            .put("sub_menu_name_turkish", s.getString("turkish_name")).put("turkish_name", s.getString("turkish_name"));
                    if (q[1].isEmpty()) row.put("sub_menu_id", s.getString("id"));
                    else row.put("sub_menu_id1", q[1]).put("sub_menu_id2", s.getString("id"));
                    a.put(row);
                }
                return ok("").put("sub_menu", a);
            }
            case "information_menu/searchdata":
                return search(p.optString("word").trim(), Math.max(1, p.optInt("page", 1)), p.optString("lang").equalsIgnoreCase("t"));
            case "information_menu/about_us": {
                JSONObject t = pages.getJSONObject("about_us");
                return ok("").put("contents", new JSONObject().put("content", t.getString("en")).put("turkish_contents", t.getString("tr")));
            }
            case "information_menu/disclaimer": {
                JSONObject t = pages.getJSONObject("disclaimer");
                return ok("").put("disclaimer_en", t.getString("en")).put("disclaimer_tr", t.getString("tr"));
            }
            case "user/privacy": {
                JSONObject t = pages.getJSONObject("privacy");
                return ok("").put("english", t.getString("en")).put("turkish", t.getString("tr"));
            }
            case "healthprofile/gethealthterms": {
                JSONObject t = pages.getJSONObject("terms");
                return ok("").put("terms", t.getString("en")).put("turkish_terms", t.getString("tr"));
            }
            case "information_menu/patients_story":
                return ok("").put("data", stories.getJSONArray(p.optString("lang").equalsIgnoreCase("t") ? "t" : "e"));
            case "userinfo/home_tab":
                return ok("").put("data", home);
            case "userinfo/get_symptoms":
                return ok("").put("data", symptoms);
            case "userinfo/getcategory":
                return ok("").put("category", centers.getJSONArray("category"));
            case "userinfo/getcenter": {
                List<String> cids = Arrays.asList(p.optString("cid").split(","));
                Map<String, String> names = new HashMap<>();
                JSONArray cat = centers.getJSONArray("category");
                for (int i = 0; i < cat.length(); i++)
                    names.put(cat.getJSONObject(i).getString("cid"), cat.getJSONObject(i).getString("categroy_english"));
                JSONObject byCity = new JSONObject();
                JSONArray all = centers.getJSONArray("center");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject c = new JSONObject(all.getJSONObject(i).toString());
                    if (!p.optString("cid").isEmpty() && !cids.contains(c.getString("cid"))) continue;
                    c.put("category_name", names.get(c.getString("cid")));
                    if (!byCity.has(c.getString("cityname"))) byCity.put(c.getString("cityname"), new JSONArray());
                    byCity.getJSONArray(c.getString("cityname")).put(c);
                }
                return ok("").put("center", byCity);
            }
            // ---- forum and questions
            case "patient_detail/get_forum":
                return ok("").put("forum", forum.getJSONArray("forum"));
            case "userinfo/get_comment": {
                if (topic(p.optString("fid")) == null) return fail("Topic not found");
                JSONArray a = new JSONArray();
                for (JSONObject c : table("comments"))
                    if (c.optString("fid").equals(p.optString("fid"))) a.put(copy(c, "name", "comment"));
                return ok("").put("comment", a);
            }
            case "userinfo/comment": {
                if (me == null) return fail(m(p, null, "Please sign in", "Lütfen giriş yapın"));
                if (topic(p.optString("forum_id")) == null) return fail(m(p, me, "Topic not found", "Konu bulunamadı"));
                if (p.optString("comment").trim().isEmpty()) return fail(m(p, me, "Please write a comment", "Lütfen bir yorum yazın"));
                add("comments", new JSONObject().put("fid", p.getString("forum_id")).put("userid", uid)
                        .put("name", me.optString("name")).put("comment", p.getString("comment")));
                return ok(m(p, me, "Comment added", "Yorum eklendi"));
            }
            case "user/get_question": {
                String who = p.optString("uid");
                JSONArray a = new JSONArray();
                for (JSONObject q : table("questions"))
                    if (!q.optString("answer").isEmpty() || (!who.isEmpty() && q.optString("uid").equals(who)))
                        a.put(copy(q, "question", "answer", "name", "location", "type"));
                return ok("").put("questions", a);
            }
            case "userinfo/ask_questions": {
                if (me == null) return fail(m(p, null, "Please sign in", "Lütfen giriş yapın"));
                if (p.optString("question").trim().isEmpty()) return fail(m(p, me, "Please write a question", "Lütfen bir soru yazın"));
                JSONObject q = new JSONObject(p.toString());
                q.remove("userid");
                q.put("uid", uid).put("answer", "");
                if (q.optString("name").isEmpty()) q.put("name", me.optString("name"));
                if (q.optString("type").isEmpty()) q.put("type", me.optString("lang").isEmpty() ? "e" : me.getString("lang"));
                if (!files.isEmpty()) q.put("file", store(files.values().iterator().next(), host));
                add("questions", q);
                return ok(m(p, me, "Your question was sent", "Sorunuz gönderildi"));
            }
            case "file/upload_file": {
                if (files.isEmpty()) return fail("No file");
                return ok("File uploaded").put("file", store(files.values().iterator().next(), host));
            }
            // ---- health profile
            case "healthprofile/gethealthdata":
                return me == null ? fail("Please sign in") : ok("").put("data", healthData(uid, p.optString("ltype").toLowerCase(Locale.ROOT).startsWith("tr")));
            case "healthprofile/userhealth":
            case "healthprofile/saveweight":
            case "healthprofile/saveblood":
            case "healthprofile/userage":
            case "healthprofile/savestatus":
            case "healthprofile/savetreatment": {
                if (me == null) return fail("Please sign in");
                JSONObject h = health(uid);
                for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (!k.equals("userid") && !k.equals("date")) h.put(k, p.getString(k));
                }
                if (!p.optString("weight").isEmpty())
                    add("weights", new JSONObject().put("userid", uid).put("weight", p.getString("weight"))
                            .put("date", p.optString("date", LocalDate.now().toString())));
                return ok("Saved");
            }
            case "healthprofile/notes": {
                if (me == null) return fail(m(p, null, "Please sign in", "Lütfen giriş yapın"));
                Part audio = files.get("notes");
                if (audio == null && p.optString("notes").trim().isEmpty()) return fail(m(p, me, "The note is empty", "Not boş"));
                String file = audio == null ? "" : store(audio, host); // an audio note's notes is its URL
                add("notes", new JSONObject().put("userid", uid).put("type", audio == null ? "text" : "audio")
                        .put("notes", audio == null ? p.getString("notes") : file)
                        .put("file", file)
                        .put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
                return ok(m(p, me, "Note saved", "Not kaydedildi"));
            }
            case "healthprofile/get_notes":
                return me == null ? fail("Please sign in") : ok("").put("data", rows("notes", uid, null, null, "id", "type", "notes", "file", "date"));
            case "healthprofile/deletenotes":
                return removed(remove("notes", uid, p.optString("id")));
            case "healthprofile/ca_report": {
                if (me == null) return fail("Please sign in");
                try {
                    Double.parseDouble(p.optString("number").trim());
                } catch (NumberFormatException e) {
                    return fail(m(p, me, "Please enter a number", "Lütfen bir sayı girin"));
                }
                add("markers", new JSONObject().put("userid", uid).put("type", p.optString("type"))
                        .put("value", p.getString("number").trim()).put("date", p.optString("date", LocalDate.now().toString())));
                return ok("Saved");
            }
            case "healthprofile/get_ceaportdata":
                return me == null ? fail("Please sign in") : ok("").put("data", rows("markers", uid, "type", p.optString("type"), "id", "date", "value"));
            case "healthprofile/deletecereport":
                return removed(remove("markers", uid, p.optString("id")));
            case "healthprofile/lympheda_report": {
                List<JSONObject> rows = new ArrayList<>();
                JSONObject owner = null;
                String[][] sites = {{"upper", "upper"}, {"forarm", "forearm"}, {"wrist", "wrist"}};
                for (String[] s : sites) {
                    JSONObject in = p.optJSONObject(s[0]);
                    if (in == null) continue;
                    owner = find("users", "id", in.optString("userid"));
                    if (owner == null) return fail("Please sign in");
                    try {
                        Double.parseDouble(in.optString("surgicalsideright"));
                        Double.parseDouble(in.optString("nosurgicalside"));
                    } catch (NumberFormatException e) {
                        return fail(m(p, owner, "Please enter numbers", "Lütfen sayı girin"));
                    }
                    rows.add(new JSONObject().put("userid", in.getString("userid")).put("site", s[1])
                            .put("date", in.optString("date", LocalDate.now().toString()))
                            .put("surgical", in.getString("surgicalsideright")).put("nonsurgical", in.getString("nosurgicalside")));
                }
                if (rows.isEmpty()) return fail("No measurement");
                for (JSONObject r : rows) add("measurements", r);
                return ok(m(p, owner, "Measurement saved", "Ölçüm kaydedildi"));
            }
            case "healthprofile/get_lympreport": {
                if (me == null) return fail("Please sign in");
                JSONObject d = new JSONObject();
                for (String site : new String[]{"forearm", "wrist", "upper"})
                    d.put(site, rows("measurements", uid, "site", site, "id", "date", "surgical", "nonsurgical"));
                return ok("").put("data", d);
            }
            case "healthprofile/deletemesaure":
                return removed(remove("measurements", uid, p.optString("measurementid")));
            // ---- reports and backups
            case "healthprofile/upload_report": {
                if (me == null) return fail("Please sign in");
                Part f = files.get("filedata");
                if (f == null) return fail("No file");
                add("reports", new JSONObject().put("userid", uid).put("type", p.optString("type")).put("title", p.optString("title"))
                        .put("date", p.optString("date", LocalDate.now().toString())).put("file", store(f, host)));
                return ok(m(p, me, "Report uploaded", "Rapor yüklendi"));
            }
            case "healthprofile/get_filedata":
                return me == null ? fail("Please sign in")
                        : ok("").put("data", new JSONObject().put(p.optString("type"), rows("reports", uid, "type", p.optString("type"), "id", "title", "date", "file")));
            case "healthprofile/deletereports": {
                JSONObject r = remove("reports", uid, p.optString("reportid"));
                if (r != null) new File(fileDir, r.getString("file").replaceFirst(".*?/files/", "")).delete();
                return removed(r);
            }
            case "backup/userbackup": {
                String user = p.optString("user_id");
                if (find("users", "id", user) == null) return fail("Please sign in");
                Part f = files.get("file");
                if (f == null) return fail("No file");
                String old = backups.put(user, store(f, host));
                if (old != null) new File(fileDir, old.replaceFirst(".*?/files/", "")).delete();
                return ok("Backup saved");
            }
            case "user/get_backup":
                return backups.containsKey(uid) ? ok("").put("Backup_file", backups.get(uid)) : fail(m(p, me, "No backup found", "Yedek bulunamadı"));
            default:
                return fail("Unknown endpoint " + route);
        }
    }

    private static JSONObject signedIn(JSONObject p, JSONObject u) throws Exception {
        if (u.optString("blocked").equals("1"))
            return new JSONObject().put("status", "2").put("message", m(p, u, "Your account is blocked", "Hesabınız engellendi"));
        return ok(m(p, u, "Signed in", "Giriş yapıldı")).put("data", user(u));
    }

    private static JSONObject user(JSONObject u) throws Exception {
        return copy(u, "name", "last_name", "email", "city", "profile_image").put("userid", u.getString("id"));
    }

    private static JSONObject contents(String id) throws Exception {
        JSONObject n = nodes.get(id);
        String[] q = paths.get(id);
        return new JSONObject().put("menu_id", q[0]).put("sub_menu_id", q[1]).put("sub_menu_id1", q[1]).put("sub_menu_id2", q[2])
                .put("content_id", "c" + id).put("content", n.getString("content")).put("turkish_contents", n.getString("turkish_contents"))
                .put("url", SITE + "/content/c" + id);
    }

    /** Searches the names and texts of every content page in one language, 10 hits a page. */
    private static JSONObject search(String word, int page, boolean tr) throws Exception {
        JSONArray hits = new JSONArray();
        Pattern re = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        for (String id : nodes.keySet()) {
            JSONObject n = nodes.get(id);
            if (word.isEmpty() || !n.has("content")) continue;
            String title = n.getString(tr ? "turkish_name" : "name");
            String text = n.getString(tr ? "turkish_contents" : "content").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            Matcher mt = re.matcher(text);
            boolean inText = mt.find();
            if (!inText && !re.matcher(title).find()) continue;
            int from = inText ? text.lastIndexOf(' ', Math.max(0, mt.start() - 60)) + 1 : 0;
            String snippet = (from > 0 ? "..." : "") + text.substring(from, Math.min(text.length(), from + 160));
            hits.put(new JSONObject().put("id", "c" + id).put("type", "content").put("word", word)
                    .put("title", title).put("description", text)
                    .put("title1", re.matcher(title).replaceAll("<b>$0</b>")).put("description1", re.matcher(snippet).replaceAll("<b>$0</b>"))
                    .put("url", SITE + "/content/c" + id));
        }
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(hits.length(), page * 10); i++) a.put(hits.get(i));
        if (a.length() == 0) return new JSONObject().put("status", 0).put("message", tr ? "Sonuç bulunamadı" : "No results");
        return new JSONObject().put("status", 1).put("data", a);
    }

    private static JSONObject healthData(String uid, boolean tr) throws Exception {
        JSONObject h = health(uid), d = new JSONObject();
        if (!h.optString("bloodtype").isEmpty()) d.put("blood", new JSONObject().put("blood_type", h.getString("bloodtype")));
        JSONArray w = rows("weights", uid, null, null, "weight", "date");
        if (w.length() > 0) d.put("weight", w);
        JSONObject status = new JSONObject(), treatment = new JSONObject();
        for (String k : STATUS_KEYS) if (!h.optString(k).isEmpty()) status.put(k, label(h.getString(k), tr));
        for (String k : new String[]{"current_treatment", "side_effect"})
            if (!h.optString(k).isEmpty()) treatment.put(k, label(h.getString(k), tr));
        if (status.length() > 0) d.put("status", new JSONArray().put(status));
        if (treatment.length() > 0) d.put("treatment", new JSONArray().put(treatment));
        if (!h.optString("age").isEmpty()) {
            JSONObject health = copy(h, "age", "life_goals");
            if (h.has("t&c")) health.put("t&c", h.getString("t&c"));
            d.put("health", health);
        }
        return d;
    }

    /** The app's display labels for a stored code or comma list of codes. */
    private static String label(String codes, boolean tr) throws Exception {
        JSONObject l = labels.getJSONObject(tr ? "tr" : "en");
        StringBuilder sb = new StringBuilder();
        for (String c : codes.split(",")) sb.append(sb.length() > 0 ? "," : "").append(l.optString(c.trim(), c.trim()));
        return sb.toString();
    }

    private static String storyPage(String lang) throws Exception {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        JSONArray a = stories.getJSONArray(lang);
        for (int i = 0; i < a.length(); i++) {
            JSONObject s = a.getJSONObject(i);
            sb.append("<h2 id=\"s").append(s.getString("id")).append("\">").append(s.getString("name")).append(", ").append(s.getString("age"))
                    .append("</h2><p>").append(s.getString("location")).append(" &middot; ").append(s.getString("story_date")).append("</p>")
                    .append(s.getString("story"));
        }
        return sb.append("</body></html>").toString();
    }

    private static String contentPage(String id) throws Exception {
        JSONObject n = nodes.get(id);
        return "<html><head><meta charset=\"utf-8\"></head><body><h1>" + n.getString("name") + "</h1>" + n.optString("content")
                + "<hr><h1>" + n.getString("turkish_name") + "</h1>" + n.optString("turkish_contents") + "</body></html>";
    }

    // ---------------------------------------------------------------- store

    private static List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static JSONObject add(String table, JSONObject row) throws Exception {
        if (!row.has("id")) row.put("id", String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    private static JSONObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject r : table(table)) if (r.optString(key).equalsIgnoreCase(value)) return r;
        return null;
    }

    /** The user's rows of a table (where key equals value, if key is given), newest first, with the given keys. */
    private static JSONArray rows(String table, String uid, String key, String value, String... keys) throws Exception {
        JSONArray a = new JSONArray();
        List<JSONObject> t = table(table);
        for (int i = t.size() - 1; i >= 0; i--) {
            JSONObject r = t.get(i);
            if (r.optString("userid").equals(uid) && (key == null || r.optString(key).equals(value))) a.put(copy(r, keys));
        }
        return a;
    }

    private static JSONObject remove(String table, String uid, String id) {
        for (JSONObject r : table(table)) {
            if (!uid.isEmpty() && r.optString("userid").equals(uid) && r.optString("id").equals(id)) {
                table(table).remove(r);
                return r;
            }
        }
        return null;
    }

    private static JSONObject removed(JSONObject r) throws Exception {
        return r == null ? fail("Not found") : ok("Deleted");
    }

    private static JSONObject health(String uid) throws Exception {
        JSONObject h = find("health", "userid", uid);
        return h != null ? h : add("health", new JSONObject().put("userid", uid));
    }

    private static JSONObject topic(String fid) throws Exception {
        JSONArray a = forum.getJSONArray("forum");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString("fid").equals(fid)) return a.getJSONObject(i);
        return null;
    }

    /** Saves an uploaded file under its own name in a new unguessable folder; returns its URL. */
    private static String store(Part f, String host) throws IOException {
        String dir = UUID.randomUUID().toString();
        String name = new File(f.name()).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        File d = new File(fileDir, dir);
        d.mkdirs();
        Files.write(new File(d, name.isEmpty() ? "file" : name).toPath(), f.data());
        return "https://" + host + "/files/" + dir + "/" + (name.isEmpty() ? "file" : name);
    }

    private static JSONObject copy(JSONObject src, String... keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, src.optString(k));
        return o;
    }

    private static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("status", "1").put("message", message);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", "0").put("message", message);
    }

    /** The message in the request's language code (type/lang/app_lang/ltype), else the user's, else English. */
    private static String m(JSONObject p, JSONObject u, String en, String tr) {
        String code = p.optString("lang", p.optString("app_lang", p.optString("ltype")));
        if (code.isEmpty() && p.optString("type").length() == 1) code = p.optString("type");
        if (code.isEmpty() && u != null) code = u.optString("lang");
        return code.toLowerCase(Locale.ROOT).startsWith("t") ? tr : en;
    }
}
