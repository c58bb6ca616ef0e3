/**
 * Stand-in for the radar chat's XMPP server (chat-host.example:5222, which smack/SmackImpl connects to): Apache
 * Vysper, an embeddable XMPP server, run in-process with multi-user chat (rooms at conference.chat-host.example).
 * Its accounts are data.json's users: the user id as the name, the user's token as the password (what the login
 * stores in the "XMPP" preferences). The hosts file maps chat-host.example to this machine.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.server.XMPPServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ChatServer {

    static final String DOMAIN = "chat-host.example";

    private static XMPPServer server;

    private ChatServer() {
    }

    /** Starts on 5222 (the port SmackImpl names) with the data file's users; the TLS key is the stand-in's. */
    public static synchronized void start() throws Exception {
        stop();
        File data = TourServer.dataFile();
        MemoryStorageProviderRegistry storage = new MemoryStorageProviderRegistry();
        AccountManagement accounts = (AccountManagement) storage.retrieve(AccountManagement.class);
        JSONObject d = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < d.getJSONArray("users").size(); i++) {
            JSONObject u = d.getJSONArray("users").getJSONObject(i);
            accounts.addUser(EntityImpl.parseUnchecked(u.get("id") + "@" + DOMAIN), u.getString("token"));
        }
        server = new XMPPServer(DOMAIN);
        server.setStorageProviderRegistry(storage);
        TCPEndpoint endpoint = new TCPEndpoint();
        endpoint.setPort(5222);
        server.addEndpoint(endpoint);
        server.setTLSCertificateInfo(new File(data.getParentFile(), "tls/server.p12"), "changeit");
        server.start();
        server.addModule(new MUCModule("conference"));
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
