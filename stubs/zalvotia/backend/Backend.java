// Stand-in for the app's backend (its servers can't be had here): a small HTTPS server on this machine that
// answers the endpoints the app calls, from in-memory data seeded from stubs/backend/data/*.json and from the
// request. The run points the app's host names at 127.0.0.1 (stubs/backend/hosts, -Djdk.net.hosts.file) and
// trusts this server's certificate (stubs/backend/standin.p12, -Djavax.net.ssl.trustStore).
package zalvotia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();
    static final File HOME = new File(System.getProperty("backend.home", "stubs/backend"));
    private static Backend instance;

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Graph graph = new Graph(this);
    private final Centrifugo centrifugo;
    private Map<String, Object> data;

    /** Starts the server once for this process (port 443 of the address the app's names resolve to) with freshly
     *  seeded data. */
    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
            instance.graph.graphQL();
            instance.listen();
        }
        instance.reset();
        return instance;
    }

    private Backend() {
        Users.register(this);
        AppVersions.register(this);
        Legacy.register(this);
        Tracking.register(this);
        Tickets.register(this);
        Accounts.register(this);
        Events.register(this);
        Movies.register(this);
        RemoteConfig.register(this);
        centrifugo = new Centrifugo(this);
    }

    private void listen() {
        try (InputStream in = new FileInputStream(new File(HOME, "standin.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            server.useHttps(tls.getSocketFactory(), false);
            server.setProtocols(List.of(Protocol.HTTP_1_1));
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return centrifugo.serves(request) ? centrifugo.upgrade(request) : answer(request);
                }
            });
            // listens where the run's hosts file points the app's names
            server.start(InetAddress.getByName(Users.HOST), 443);
        } catch (Exception e) {
            throw new IllegalStateException("the backend stand-in could not start", e);
        }
    }

    /** Seeds the data again from stubs/backend/data/*.json and forgets the calls. */
    public synchronized void reset() {
        Map<String, Object> seed = new LinkedHashMap<>();
        File[] files = new File(HOME, "data").listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try {
                seed.putAll(GSON.fromJson(Files.readString(file.toPath()), new TypeToken<Map<String, Object>>() { }.getType()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        data = seed;
        calls.clear();
    }

    /** The in-memory data: top-level keys of the seed files, as maps, lists, strings, longs, doubles. */
    public synchronized Map<String, Object> data() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) data().get(key);
    }

    /** Opens a session for a seeded user, as a login would: {"grants", "profile", "next_step", ...}. */
    public synchronized Map<String, Object> logIn(long userId) {
        return Users.login(this, userById(userId));
    }

    /** Every call answered since the last reset, oldest first. */
    public List<Call> calls() {
        return Collections.unmodifiableList(calls);
    }

    /** The last call whose path starts with the prefix, or null. */
    public Call lastCall(String method, String pathPrefix) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call call = calls.get(i);
            if (call.method.equals(method) && call.path.startsWith(pathPrefix)) {
                return call;
            }
        }
        return null;
    }

    /** The live of this event changes status (started, paused, no_signal, ended), as its broadcaster does; its
     *  viewers are told through the live feed. */
    public void setLiveStatus(String eventId, String status) {
        centrifugo.liveStatus(eventId, status);
    }

    Graph graph() {
        return graph;
    }

    Centrifugo centrifugo() {
        return centrifugo;
    }

    /** Adds a REST endpoint; {name} segments of the pattern become path variables. */
    void route(String method, String host, String pattern, Handler handler) {
        routes.add(new Route(method, host, pattern, handler));
    }

    private MockResponse answer(RecordedRequest request) {
        Call call = new Call(request);
        calls.add(call);
        Reply reply;
        try {
            synchronized (this) {
                reply = dispatch(call);
            }
        } catch (Failure failure) {
            reply = failure.reply();
        }
        call.reply = reply;
        return new MockResponse().setResponseCode(reply.status)
                .setHeader("Content-Type", reply.contentType)
                .setBody(reply.body);
    }

    private Reply dispatch(Call call) {
        if (call.method.equals("POST") && call.host.equals("api-movie.zalvotia.vn") && call.path.equals("/v1/graphql/query")) {
            return graph.execute(call);
        }
        for (Route route : routes) {
            Map<String, String> vars = route.match(call);
            if (vars != null) {
                call.vars.putAll(vars);
                return route.handler.handle(call);
            }
        }
        throw new Failure(404, "not_found", "No such endpoint: " + call.method + " " + call.host + call.path);
    }

    // ---- shared rules ------------------------------------------------------------------------------------------

    /** The user whose access token the call carries, or a 401 failure. */
    @SuppressWarnings("unchecked")
    Map<String, Object> user(Call call) {
        Map<String, Object> user = userOrNull(call);
        if (user == null) {
            throw new Failure(401, "invalid_access_token", "Please log in again.");
        }
        return user;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> userOrNull(Call call) {
        String token = call.accessToken();
        if (token == null) {
            return null;
        }
        Map<String, Object> session = ((Map<String, Map<String, Object>>) (Map<?, ?>) sessions()).get(token);
        if (session == null || ((Number) session.get("expired_at")).longValue() < System.currentTimeMillis() / 1000) {
            return null;
        }
        return userById(((Number) session.get("user_id")).longValue());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> userById(long id) {
        for (Map<String, Object> user : (List<Map<String, Object>>) get("users")) {
            if (((Number) user.get("id")).longValue() == id) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> sessions() {
        return (Map<String, Object>) data().computeIfAbsent("sessions", k -> new LinkedHashMap<>());
    }

    /** Opens a session for the user: the grants a login answers. */
    Map<String, Object> grant(Map<String, Object> user) {
        long expiredAt = System.currentTimeMillis() / 1000 + ((Number) get("access_token_seconds")).longValue();
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("user_id", user.get("id"));
        session.put("expired_at", expiredAt);
        session.put("refresh_token", refresh);
        sessions().put(access, session);
        Map<String, Object> grants = new LinkedHashMap<>();
        grants.put("access_token", access);
        grants.put("refresh_token", refresh);
        grants.put("expired_at", expiredAt);
        return grants;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---- the wire ----------------------------------------------------------------------------------------------

    public interface Handler {
        Reply handle(Call call);
    }

    /** One request as the server saw it. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final HttpUrl url;
        public final String body;
        public final Map<String, String> vars = new LinkedHashMap<>();
        private final RecordedRequest request;
        public Reply reply;

        Call(RecordedRequest request) {
            this.request = request;
            String authority = request.getHeader(":authority");
            if (authority == null) {
                authority = request.getHeader("Host");
            }
            this.host = authority == null ? "" : authority.replaceAll(":\\d+$", "");
            this.method = request.getMethod();
            this.url = HttpUrl.get("https://" + host + request.getPath());
            this.path = url.encodedPath();
            this.body = request.getBody().readString(StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        public String query(String name) {
            return url.queryParameter(name);
        }

        /** The JSON body as a map (empty when there is none). */
        public Map<String, Object> json() {
            if (body.isEmpty() || !JsonParser.parseString(body).isJsonObject()) {
                return new LinkedHashMap<>();
            }
            return GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
        }

        String accessToken() {
            String bearer = header("Authorization");
            if (bearer != null && bearer.startsWith("Bearer ") && bearer.length() > 7) {
                return bearer.substring(7);
            }
            String token = header("X-TB-Access-Token");
            return token == null || token.isEmpty() ? null : token;
        }
    }

    public static final class Reply {
        public final int status;
        public final String body;
        final String contentType;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply ok(Object json) {
            return new Reply(200, GSON.toJson(json));
        }

        /** {"data": ...}, the users service's and the GraphQL form. */
        static Reply data(Object data) {
            return ok(map("data", data));
        }
    }

    /** An error answer: {"errors": [{"message", "extensions": {"code", "status_code"}}]}. */
    public static final class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        Map<String, Object> error() {
            return map("message", getMessage(), "extensions", map("code", code, "status_code", status));
        }

        Reply reply() {
            return new Reply(status, GSON.toJson(map("errors", Collections.singletonList(error()))));
        }
    }

    private static final class Route {
        final String method;
        final String host;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String host, String template, Handler handler) {
            this.method = method;
            this.host = host;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex + "/?");
        }

        Map<String, String> match(Call call) {
            if (!call.method.equals(method) || !call.host.equals(host)) {
                return null;
            }
            Matcher m = pattern.matcher(call.path);
            if (!m.matches()) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < names.size(); i++) {
                vars.put(names.get(i), m.group(i + 1));
            }
            return vars;
        }
    }
}
