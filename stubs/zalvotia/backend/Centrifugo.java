// Part of the backend stand-in (see Backend): the livestreams' live feed, in place of the Centrifugo server (it
// can't be had here). The token call on api-v2 (/v1/users/token/centrifugo) issues a viewer holding a ticket of
// an event's live a connection token for it. The server at centrifugo.zalvotia.vn (a websocket on
// /connection/websocket, upgraded by the backend's own server) speaks Centrifugo's client protocol in its protobuf
// form, as centrifuge-java does (length-delimited Command and Reply messages of its client.proto): a connect must
// carry a token issued here and not expired (any other is refused: the connection is closed with 3500 "invalid
// token"), a subscribe joins the connection to its token's live channel (livestream:<event id>; others are
// refused with 103 "permission denied"), the server pings every 25 s, and each comment the stand-in stores and
// each change of a live's status is published to the channel's subscribers as JSON {"type", "payload"}.
package zalvotia.backend;

import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Centrifugo {
    static final String HOST = "centrifugo.zalvotia.vn";
    static final String CHANNEL = "livestream:";
    private static final String SUBPROTOCOL = "centrifuge-protobuf";
    private static final int PING_SECONDS = 25;
    private static final long TOKEN_SECONDS = 3600;

    private final Backend backend;
    /** The open connections that connected, with the token each connected with. */
    private final Map<WebSocket, Connection> connections = new ConcurrentHashMap<>();

    Centrifugo(Backend backend) {
        this.backend = backend;
        backend.route("POST", Events.VIDEO_HOST, "/v1/users/token/centrifugo", call -> Backend.Reply.data(token(call)));
        ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "centrifugo-pings");
            thread.setDaemon(true);
            return thread;
        });
        // a ping is an empty reply
        pings.scheduleAtFixedRate(() -> connections.keySet().forEach(ws -> ws.send(frame(Protocol.Reply.newBuilder().build()))),
                PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
    }

    /** A connection token for the signed-in viewer, for the live of the event that the body names. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> token(Backend.Call call) {
        Map<String, Object> user = backend.user(call);
        Object eventId = call.json().get("event_id");
        String id = eventId == null ? "" : String.valueOf(((Number) eventId).longValue());
        Map<String, Object> live = ((Map<String, Map<String, Object>>) (Map<?, ?>) backend.get("livestreams")).get(id);
        if (live == null) {
            throw new Backend.Failure(404, "livestream_not_found", "This event has no livestream.");
        }
        if (!((List<Object>) live.get("ticket_holders")).contains(user.get("id"))) {
            throw new Backend.Failure(403, "no_ticket", "You need a ticket to watch this livestream.");
        }
        String token = "cf-" + UUID.randomUUID();
        long expiredAt = Instant.now().getEpochSecond() + TOKEN_SECONDS;
        tokens().put(token, Backend.map("user_id", user.get("id"), "event_id", id, "expired_at", expiredAt));
        return Backend.map("centrifugo_token", token, "expired_at", Instant.ofEpochSecond(expiredAt).toString());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> tokens() {
        return (Map<String, Map<String, Object>>) backend.data().computeIfAbsent("centrifugo_tokens", k -> new LinkedHashMap<>());
    }

    boolean serves(RecordedRequest request) {
        String host = request.getHeader("Host");
        return host != null && host.replaceAll(":\\d+$", "").equals(HOST);
    }

    /** The websocket upgrade of /connection/websocket, for clients that speak the protobuf protocol. */
    MockResponse upgrade(RecordedRequest request) {
        String protocols = request.getHeader("Sec-WebSocket-Protocol");
        if (!"/connection/websocket".equals(request.getPath()) || protocols == null || !protocols.contains(SUBPROTOCOL)) {
            return new MockResponse().setResponseCode(400);
        }
        return new MockResponse().setHeader("Sec-WebSocket-Protocol", SUBPROTOCOL).withWebSocketUpgrade(new Connection());
    }

    /** Sends {"type", "payload"} to the subscribers of the event's live channel whose token is still known. */
    void publish(String eventId, String type, Object payload) {
        byte[] data = Backend.GSON.toJson(Backend.map("type", type, "payload", payload)).getBytes(StandardCharsets.UTF_8);
        Protocol.Reply push = Protocol.Reply.newBuilder().setPush(Protocol.Push.newBuilder().setChannel(CHANNEL + eventId)
                .setPub(Protocol.Publication.newBuilder().setData(ByteString.copyFrom(data)))).build();
        synchronized (backend) {
            connections.forEach((ws, connection) -> {
                if ((CHANNEL + eventId).equals(connection.channel) && tokens().containsKey(connection.token)) {
                    ws.send(frame(push));
                }
            });
        }
    }

    /** The live of this event changes status (started, paused, no_signal, ended), as its broadcaster does. */
    @SuppressWarnings("unchecked")
    void liveStatus(String eventId, String status) {
        synchronized (backend) {
            ((Map<String, Map<String, Object>>) (Map<?, ?>) backend.get("livestreams")).get(eventId).put("status", status);
            publish(eventId, "livestream_status", Backend.map("status", status));
        }
    }

    private static okio.ByteString frame(Protocol.Reply reply) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            reply.writeDelimitedTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return okio.ByteString.of(out.toByteArray());
    }

    /** One client's connection: its commands in, its replies out. */
    private final class Connection extends WebSocketListener {
        private String token;
        private volatile String channel;

        @Override
        public void onMessage(WebSocket ws, okio.ByteString bytes) {
            InputStream in = new ByteArrayInputStream(bytes.toByteArray());
            try {
                while (in.available() > 0) {
                    Protocol.Command command = Protocol.Command.parseDelimitedFrom(in);
                    if (command.hasConnect()) {
                        connect(ws, command);
                    } else if (command.hasSubscribe() && token != null) {
                        subscribe(ws, command);
                    } else if (command.getId() > 0) {
                        reply(ws, Protocol.Reply.newBuilder().setId(command.getId()).setError(error(104, "method not found")));
                    }
                }
            } catch (IOException e) {
                ws.close(3501, "bad request");
            }
        }

        private void connect(WebSocket ws, Protocol.Command command) {
            String offered = command.getConnect().getToken();
            synchronized (backend) {
                Map<String, Object> issued = tokens().get(offered);
                if (issued == null || ((Number) issued.get("expired_at")).longValue() < Instant.now().getEpochSecond()) {
                    ws.close(3500, "invalid token");
                    return;
                }
            }
            token = offered;
            connections.put(ws, this);
            reply(ws, Protocol.Reply.newBuilder().setId(command.getId()).setConnect(Protocol.ConnectResult.newBuilder()
                    .setClient(UUID.randomUUID().toString()).setVersion("stand-in").setPing(PING_SECONDS)));
        }

        private void subscribe(WebSocket ws, Protocol.Command command) {
            String asked = command.getSubscribe().getChannel();
            Protocol.Reply.Builder reply = Protocol.Reply.newBuilder().setId(command.getId());
            synchronized (backend) {
                Map<String, Object> issued = tokens().get(token);
                if (issued == null || !asked.equals(CHANNEL + issued.get("event_id"))) {
                    reply.setError(error(103, "permission denied"));
                } else {
                    channel = asked;
                    issued.put("subscribed", asked);
                    reply.setSubscribe(Protocol.SubscribeResult.newBuilder());
                }
            }
            reply(ws, reply);
        }

        private Protocol.Error error(int code, String message) {
            return Protocol.Error.newBuilder().setCode(code).setMessage(message).build();
        }

        private void reply(WebSocket ws, Protocol.Reply.Builder reply) {
            ws.send(frame(reply.build()));
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            connections.remove(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            connections.remove(ws);
        }
    }
}
