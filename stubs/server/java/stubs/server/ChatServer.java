/**
 * Stand-in for the radar chat's XMPP server (chat-host.example:5222, which smack/SmackImpl connects to with Smack
 * 3.2.1): a plain XMPP server for the calls the app makes. It answers SASL PLAIN login against the back end stand-in's
 * users (the user id as the name, a token TourServer gave the user as the password: what the login stores in the
 * "XMPP" preferences), resource binding, the session, the roster (empty), and multi-user chat rooms at conference.chat-host.example: joining
 * (occupants' presences to the newcomer, the newcomer's to all), leaving, and group messages relayed to every occupant
 * from room/nick. No TLS is offered. The hosts file maps chat-host.example to this machine.
 */
package stubs.server;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public final class ChatServer {

    static final String DOMAIN = "chat-host.example";
    static final String MUC = "conference." + DOMAIN;

    private static ServerSocket listener;
    /** room (bare) -> nick -> occupant */
    private static final Map<String, Map<String, Client>> rooms = new HashMap<>();
    private static final List<Client> clients = new ArrayList<>();

    private ChatServer() {
    }

    /** Starts on 5222 (the port SmackImpl names); logins are checked against the running TourServer's users and tokens. */
    public static synchronized void start() throws IOException {
        stop();
        ServerSocket s = new ServerSocket(5222, 50, InetAddress.getLoopbackAddress());
        listener = s;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Client c = new Client(s.accept());
                    synchronized (ChatServer.class) {
                        clients.add(c);
                    }
                    Thread t = new Thread(c, "chat-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    public static synchronized void stop() {
        if (listener != null) {
            try {
                listener.close();
            } catch (IOException ignored) {
            }
            listener = null;
        }
        for (Client c : new ArrayList<>(clients)) {
            c.close();
        }
        clients.clear();
        rooms.clear();
    }

    /** One element of a stanza: name, namespace, attributes in order, children (El or text). */
    static final class El {
        final String name;
        final String ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Object> children = new ArrayList<>();

        El(String name, String ns) {
            this.name = name;
            this.ns = ns == null ? "" : ns;
        }

        El child(String n) {
            for (Object o : children) {
                if (o instanceof El && ((El) o).name.equals(n)) {
                    return (El) o;
                }
            }
            return null;
        }

        String text() {
            StringBuilder b = new StringBuilder();
            for (Object o : children) {
                if (o instanceof String) {
                    b.append(o);
                }
            }
            return b.toString().trim();
        }

        String xml(String parentNs) {
            StringBuilder b = new StringBuilder("<").append(name);
            if (!ns.equals(parentNs)) {
                b.append(" xmlns=\"").append(esc(ns)).append('"');
            }
            attrs.forEach((k, v) -> b.append(' ').append(k).append("=\"").append(esc(v)).append('"'));
            b.append('>');
            for (Object o : children) {
                b.append(o instanceof El ? ((El) o).xml(ns) : esc((String) o));
            }
            return b.append("</").append(name).append('>').toString();
        }

        private static String esc(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }

    private static El read(XMLStreamReader r) throws Exception {
        El e = new El(r.getLocalName(), r.getNamespaceURI());
        for (int i = 0; i < r.getAttributeCount(); i++) {
            String p = r.getAttributePrefix(i);
            e.attrs.put(p == null || p.isEmpty() ? r.getAttributeLocalName(i) : p + ":" + r.getAttributeLocalName(i),
                    r.getAttributeValue(i));
        }
        while (true) {
            int ev = r.next();
            if (ev == XMLStreamConstants.START_ELEMENT) {
                e.children.add(read(r));
            } else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA) {
                e.children.add(r.getText());
            } else if (ev == XMLStreamConstants.END_ELEMENT) {
                return e;
            }
        }
    }

    /** Presence from room/nick, with the occupant's item; 110 marks the receiver's own. */
    private static String occupantPresence(String room, String nick, Client who, String to, boolean available, boolean self) {
        return "<presence from=\"" + room + "/" + El.esc(nick) + "\" to=\"" + El.esc(to) + "\"" + (available ? "" : " type=\"unavailable\"")
                + "><x xmlns=\"http://jabber.org/protocol/muc#user\"><item jid=\"" + El.esc(who.jid) + "\" affiliation=\"none\" role=\""
                + (available ? "participant" : "none") + "\"/>" + (self ? "<status code=\"110\"/>" : "") + "</x></presence>";
    }

    static final class Client implements Runnable {
        private final Socket socket;
        private final Writer out;
        private String user;
        String jid = "";

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized void send(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                XMLInputFactory f = XMLInputFactory.newFactory();
                XMLStreamReader r = f.createXMLStreamReader(socket.getInputStream(), "UTF-8");
                while (r.hasNext()) {
                    int ev = r.next();
                    if (ev == XMLStreamConstants.START_ELEMENT && r.getLocalName().equals("stream")) {
                        openStream();
                    } else if (ev == XMLStreamConstants.START_ELEMENT) {
                        handle(read(r));
                    } else if (ev == XMLStreamConstants.END_ELEMENT && r.getLocalName().equals("stream")) {
                        break;
                    }
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                leaveAll();
                close();
            }
        }

        private void openStream() {
            send("<stream:stream xmlns=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\" from=\"" + DOMAIN
                    + "\" id=\"" + UUID.randomUUID().toString().substring(0, 8) + "\" version=\"1.0\"><stream:features>"
                    + (user == null ? "<mechanisms xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\"><mechanism>PLAIN</mechanism></mechanisms>"
                            : "<bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"/><session xmlns=\"urn:ietf:params:xml:ns:xmpp-session\"/>")
                    + "</stream:features>");
        }

        private void handle(El s) {
            if (s.name.equals("auth")) {
                String[] plain = new String(Base64.getDecoder().decode(s.text()), StandardCharsets.UTF_8).split("\0", -1);
                String name = plain.length == 3 ? plain[1] : "";
                if (plain.length == 3 && TourServer.api() != null && TourServer.api().isToken(name, plain[2])) {
                    user = name;
                    send("<success xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\"/>");
                } else {
                    send("<failure xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\"><not-authorized/></failure>");
                }
            } else if (user == null) {
                send("<stream:error><not-authorized xmlns=\"urn:ietf:params:xml:ns:xmpp-streams\"/></stream:error></stream:stream>");
                close();
            } else if (s.name.equals("iq")) {
                iq(s);
            } else if (s.name.equals("presence") && s.attrs.containsKey("to")) {
                roomPresence(s);
            } else if (s.name.equals("message") && "groupchat".equals(s.attrs.get("type"))) {
                roomMessage(s);
            }
        }

        private void iq(El s) {
            String id = El.esc(s.attrs.getOrDefault("id", ""));
            String type = s.attrs.get("type");
            if (!"get".equals(type) && !"set".equals(type)) {
                return;
            }
            El bind = s.child("bind");
            if (bind != null) {
                El res = bind.child("resource");
                jid = user + "@" + DOMAIN + "/" + (res != null ? res.text() : UUID.randomUUID().toString().substring(0, 8));
                send("<iq type=\"result\" id=\"" + id + "\"><bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"><jid>" + El.esc(jid)
                        + "</jid></bind></iq>");
            } else if (s.child("session") != null) {
                send("<iq type=\"result\" id=\"" + id + "\"/>");
            } else if (s.child("query") != null && "jabber:iq:roster".equals(s.child("query").ns)) {
                send("<iq type=\"result\" id=\"" + id + "\" to=\"" + El.esc(jid) + "\"><query xmlns=\"jabber:iq:roster\"/></iq>");
            } else {
                send("<iq type=\"error\" id=\"" + id + "\"><error type=\"cancel\"><feature-not-implemented"
                        + " xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></iq>");
            }
        }

        private void roomPresence(El s) {
            String to = s.attrs.get("to");
            int slash = to.indexOf('/');
            if (slash < 0 || !to.substring(0, slash).endsWith("@" + MUC)) {
                return;
            }
            String room = to.substring(0, slash);
            String nick = to.substring(slash + 1);
            synchronized (ChatServer.class) {
                Map<String, Client> occupants = rooms.computeIfAbsent(room, k -> new LinkedHashMap<>());
                if ("unavailable".equals(s.attrs.get("type"))) {
                    if (occupants.remove(nick) == this) {
                        send(occupantPresence(room, nick, this, jid, false, true));
                        occupants.forEach((n, c) -> c.send(occupantPresence(room, nick, this, c.jid, false, false)));
                    }
                    return;
                }
                if (occupants.containsKey(nick) && occupants.get(nick) != this) {
                    send("<presence from=\"" + El.esc(to) + "\" to=\"" + El.esc(jid) + "\" type=\"error\"><error type=\"cancel\">"
                            + "<conflict xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></presence>");
                    return;
                }
                if (!occupants.containsKey(nick)) {
                    occupants.forEach((n, c) -> send(occupantPresence(room, n, c, jid, true, false)));
                }
                occupants.put(nick, this);
                occupants.forEach((n, c) -> c.send(occupantPresence(room, nick, this, c.jid, true, c == this)));
            }
        }

        private void roomMessage(El s) {
            String room = s.attrs.getOrDefault("to", "");
            synchronized (ChatServer.class) {
                Map<String, Client> occupants = rooms.get(room);
                String nick = occupants == null ? null : occupants.entrySet().stream().filter(e -> e.getValue() == this)
                        .map(Map.Entry::getKey).findFirst().orElse(null);
                if (nick == null) {
                    return;
                }
                for (Client c : occupants.values()) {
                    s.attrs.put("from", room + "/" + nick);
                    s.attrs.put("to", c.jid);
                    c.send(s.xml("jabber:client"));
                }
            }
        }

        private void leaveAll() {
            synchronized (ChatServer.class) {
                clients.remove(this);
                rooms.forEach((room, occupants) -> new ArrayList<>(occupants.entrySet()).stream().filter(e -> e.getValue() == this)
                        .forEach(e -> {
                            occupants.remove(e.getKey());
                            occupants.forEach((n, c) -> c.send(occupantPresence(room, e.getKey(), this, c.jid, false, false)));
                        }));
            }
        }
    }
}
