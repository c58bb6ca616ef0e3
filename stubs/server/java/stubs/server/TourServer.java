/**
 * Stand-in for the app's back end (the *.example hosts of http/Plugin, HttpRequestResponseManager,
 * NetWorks' Retrofit base URL and the pay hosts), which can't be had here. It listens on this machine
 * (http 80, https 443); a hosts file (stubs/server/hosts, -Djdk.net.hosts.file=) maps the code's host
 * names to 127.0.0.1. Answers are computed by TourApi from the request and stubs/server/data.json.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class TourServer {

    /** Key the app decrypts every answer's Content with (DesCipher.desDecrypt). */
    static final String ANSWER_KEY = "DES_KEY3";
    /** Key of pay answers and Wi-Fi card passwords (DesCipher.desDecryptFixedKey). */
    static final String FIXED_KEY = "DES_KEY4";
    /**
     * Keys the app's callers encrypt request Content with; the server tries each in turn. DES_KEY2 is the same DES key
     * as DES_KEY3 (they differ in a parity bit) but not the same IV, so it comes after it: passwords come under DES_KEY3.
     */
    static final String[] REQUEST_KEYS = {"DES_KEY_PLACEHOLDER", "DES_KEY_HERE", "CHANGEME", "YOUR_KEY", "your_des_key",
            "YOUR_DES_KEY", "YOUR_DES3_KEY", "<DES_KEY>", "uzai0118", "ORDER_KEY_PLACEHOLDER", "KEY_HERE", "",
            "PLACEHOLDER_KEY_1", "PLACEHOLDER_KEY_2", "PAY_KEY_PLACEHOLDER", "ENCRYPT_KEY", "ENCRYPTION_KEY_PLACEHOLDER",
            "DES_KEY1", "<pay-des-key>", "YOUR_REQUEST_KEY", "YOUR_PAY_DES_KEY", "YOUR_MSG_DES_KEY",
            "YOUR_ENCRYPTION_KEY", "REPLACE_WITH_REQUEST_KEY", "DES3_KEY_PLACEHOLDER", "<ENCRYPTION_KEY>",
            "DES_TAMPER_KEY_PLACEHOLDER", "DES_TOKEN_KEY_PLACEHOLDER", ANSWER_KEY, FIXED_KEY, "DES_KEY2"};

    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService executor;
    private static TourApi api;

    private TourServer() {
    }

    /** Starts on the ports the code's URLs name: http 80 and https 443. */
    public static void start() throws IOException {
        start(80, 443);
    }

    /** Starts an http listener on httpPort and, when httpsPort > 0, an https one; data from data.json. */
    public static synchronized void start(int httpPort, int httpsPort) throws IOException {
        stop();
        api = new TourApi(dataFile());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tour-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        servers.add(http);
        if (httpsPort > 0) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            servers.add(https);
        }
        for (HttpServer s : servers) {
            s.createContext("/", TourServer::handle);
            s.setExecutor(executor);
            s.start();
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The running server's data and stored state (for tests that check what was stored). */
    public static TourApi api() {
        return api;
    }

    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int https = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        start(http, https);
        System.out.println("tour stand-in server on http " + http + (https > 0 ? ", https " + https : "")
                + ", data " + dataFile().getAbsolutePath());
        Thread.currentThread().join();
    }

    /** The data file: -Dstub.server.data, else stubs/server/data.json. */
    public static File dataFile() {
        String p = System.getProperty("stub.server.data");
        return p != null ? new File(p) : new File(serverDir(), "data.json");
    }

    /** The upgrade package the build makes with aapt from stubs/server/upgrade/AndroidManifest.xml: target/upgrade.apk. */
    static File upgradePackage() {
        return new File(serverDir().getParentFile().getParentFile(), "target/upgrade.apk");
    }

    /** stubs/server, looked up from the working directory upwards (it holds tls/ too). */
    private static File serverDir() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/server/data.json").isFile()) {
                return new File(d, "stubs/server");
            }
        }
        return new File(dir, "stubs/server");
    }

    private static SSLContext sslContext() throws IOException {
        try {
            File ks = new File(serverDir(), "tls/server.p12");
            char[] pass = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS classes set themselves up once, on first use, from the security providers of that moment:
            // made here, before a test runner adds its own (Robolectric's Conscrypt, which refuses ECFieldF2m curves).
            ctx.createSSLEngine();
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("tls setup failed", e);
        }
    }

    // ---------------------------------------------------------------- request and answer

    /** A 32 x 32 PNG of one colour. */
    static byte[] picture(int rgb) throws IOException {
        return picture(32, 32, (x, y) -> 0x808080 | rgb & 0x7f7f7f);
    }

    /** A PNG of the given size, each pixel's colour from rgbAt(x, y). */
    static byte[] picture(int width, int height, java.util.function.IntBinaryOperator rgbAt) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int rgb = rgbAt.applyAsInt(x, y);
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).array());
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.matches("(?i).*\\.(jpe?g|png|gif|webp)$")) {
            // a picture is a plain square in a colour of its own path; an image code shows its digits
            String query = String.valueOf(ex.getRequestURI().getQuery());
            byte[] png = path.endsWith("/ImgCode.png") ? api.imgCodePicture(query.replaceAll("^key=|&.*$", ""))
                    : picture(path.hashCode());
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
            return;
        }
        byte[] apk = path.endsWith(".apk") ? api.download(path) : null;
        if (apk != null) {
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
            return;
        }
        if (path.matches("(?i).*\\.(html?|apk)$")) {
            // pages and other downloads are not served
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            if (host.equals(TourApi.PROBE_HOST) || host.equals(TourApi.PORTAL_HOST)) {
                // the Wi-Fi kit's captive portal answers pages
                type = "text/html; charset=utf-8";
                out = api.portal(host, path, body).getBytes(StandardCharsets.UTF_8);
            } else {
                Req req = Req.parse(host, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), body);
                out = answer(req).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the request's handler and wraps the result in the envelope the caller's layer reads. */
    static String answer(Req req) {
        Object result;
        int code = 0;
        String message = "";
        try {
            result = api.call(req);
            message = req.message;
        } catch (TourApi.ApiError e) {
            result = e.result;
            code = e.code;
            message = e.getMessage();
        }
        if (req.xml) {
            // the bank-card gateway: each field of the answer an element of <response>
            JSONObject o = result instanceof JSONObject ? (JSONObject) result : new JSONObject(true);
            if (result == null) {
                o.put("responseCode", String.valueOf(code));
                o.put("responseMessage", message);
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
            for (java.util.Map.Entry<String, Object> e : o.entrySet()) {
                String v = String.valueOf(e.getValue()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                xml.append('<').append(e.getKey()).append('>').append(v).append("</").append(e.getKey()).append('>');
            }
            return xml.append("</response>").toString();
        }
        if (req.pay) {
            // pay hosts: the whole answer is DES text under the fixed key
            JSONObject o = result instanceof JSONObject ? (JSONObject) result : new JSONObject(true);
            if (code != 0) {
                o.put("RespCode", String.valueOf(code));
                o.put("Message", message);
            }
            return encrypt(JSON.toJSONString(o), FIXED_KEY);
        }
        if (req.encrypted) {
            JSONObject env = new JSONObject(true);
            if (req.passThrough) {
                // RequestWebApi: Content carries {ErrorCode, ErrorMsg, JsonResult}
                JSONObject inner = new JSONObject(true);
                inner.put("ErrorCode", code == 0 ? 200 : code);
                inner.put("ErrorMsg", message);
                inner.put("JsonResult", result == null ? "" : json(result));
                env.put("MC", 1000);
                env.put("MS", message.isEmpty() ? "成功" : message);
                env.put("Content", encrypt(json(inner), ANSWER_KEY));
            } else if (code == 0) {
                env.put("MC", 1000);
                env.put("MS", message.isEmpty() ? "成功" : message);
                env.put("Content", result == null ? "" : encrypt(json(withErrorMessage(result, 0, message)), ANSWER_KEY));
            } else {
                env.put("MC", code);
                env.put("MS", message);
                env.put("Content", result == null ? "" : encrypt(json(result), ANSWER_KEY));
            }
            return json(env);
        }
        JSONObject plain = result instanceof JSONObject ? (JSONObject) result : new JSONObject(true);
        if (result instanceof JSONArray) {
            plain.put("List", result);
        }
        return json(withErrorMessage(plain, code, message));
    }

    private static Object withErrorMessage(Object result, int code, String message) {
        if (result instanceof JSONObject && !((JSONObject) result).containsKey("ErrorMessage")) {
            JSONObject err = new JSONObject(true);
            err.put("ID", code);
            err.put("Message", message);
            ((JSONObject) result).put("ErrorMessage", err);
        }
        return result;
    }

    static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    // ---------------------------------------------------------------- DES, as util/DesCipher

    static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts with the first of the code's keys that gives JSON (or, with anyText, any text); null if none. */
    static String decrypt(String data, boolean anyText) {
        byte[] raw;
        try {
            raw = Base64.getMimeDecoder().decode(data.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (raw.length == 0 || raw.length % 8 != 0) {
            return null;
        }
        for (String key : REQUEST_KEYS) {
            try {
                String text = new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(raw), StandardCharsets.UTF_8);
                if (anyText ? !text.contains("\uFFFD") : looksLikeJson(text)) {
                    return text;
                }
            } catch (Exception ignored) {
                // wrong key: padding does not check out
            }
        }
        return null;
    }

    private static boolean looksLikeJson(String text) {
        String t = text.trim();
        if (!(t.startsWith("{") || t.startsWith("["))) {
            return false;
        }
        try {
            JSON.parse(t);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)), new IvParameterSpec(k));
        return c;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    /** One request: its route and its parameters (Content decrypted, PostData of RequestWebApi unwrapped). */
    static final class Req {
        String host;
        /** path segments after /Api/ (or /api), without trailing version numbers */
        String controller = "";
        String action = "";
        String version = "";
        JSONObject p = new JSONObject(true);
        boolean encrypted;
        boolean passThrough;
        boolean pay;
        boolean xml;
        String message = "";

        static Req parse(String host, String rawPath, String rawQuery, String body) {
            Req r = new Req();
            r.host = host.toLowerCase();
            r.pay = r.host.equals("pay.tour.example");
            String path = decode(rawPath).replaceFirst("(?i)^/+api/*", "/");
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/+")) {
                if (!s.isEmpty()) {
                    segs.add(s);
                }
            }
            while (segs.size() > 1 && segs.get(segs.size() - 1).matches("\\d+")) {
                segs.remove(segs.size() - 1);
            }
            if (!segs.isEmpty()) {
                r.action = segs.get(segs.size() - 1).toLowerCase();
                if (segs.size() > 1) {
                    String c = segs.get(0).toLowerCase();
                    r.controller = c.replaceAll("\\d", "");
                    r.version = c.replaceAll("\\D", "");
                }
            }
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        r.p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                    }
                }
            }
            String b = body.trim();
            if (b.startsWith("{")) {
                r.p.putAll(JSON.parseObject(b, Feature.OrderedField));
            } else if (b.startsWith("<?xml")) {
                // the bank-card gateway's <request><name>value</name>...</request>
                r.xml = true;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(b);
                while (m.find()) {
                    r.p.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
                }
            }
            Object content = r.p.get("Content");
            if (content instanceof String) {
                String text = decrypt((String) content, false);
                if (text != null) {
                    r.encrypted = true;
                    r.p.remove("Content");
                    Object inner = JSON.parse(text, Feature.OrderedField);
                    if (inner instanceof JSONObject) {
                        r.p.putAll((JSONObject) inner);
                    } else {
                        r.p.put("List", inner);
                    }
                }
            }
            String webAction = r.str("ActionName");
            if (r.encrypted && !webAction.isEmpty()) {
                r.passThrough = true;
                r.controller = "web";
                r.action = webAction.toLowerCase();
                Object post = r.p.get("PostData");
                if (post instanceof String && ((String) post).trim().startsWith("{")) {
                    post = JSON.parseObject((String) post, Feature.OrderedField);
                }
                if (post instanceof JSONObject) {
                    JSONObject merged = new JSONObject(true);
                    merged.putAll(r.p);
                    merged.putAll((JSONObject) post);
                    r.p = merged;
                }
            }
            return r;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** Case-insensitive look-up of a parameter (the app's callers spell keys in both cases). */
        Object get(String name) {
            Object v = p.get(name);
            if (v != null) {
                return v;
            }
            for (String k : p.keySet()) {
                if (k.equalsIgnoreCase(name)) {
                    return p.get(k);
                }
            }
            return null;
        }

        boolean has(String name) {
            return get(name) != null;
        }

        String str(String... names) {
            for (String n : names) {
                Object v = get(n);
                if (v != null && !String.valueOf(v).trim().isEmpty()) {
                    return String.valueOf(v).trim();
                }
            }
            return "";
        }

        long num(long def, String... names) {
            String s = str(names);
            try {
                return s.isEmpty() ? def : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int intv(int def, String... names) {
            return (int) num(def, names);
        }

        /** A parameter the app DES-encrypts on its own (a password, a coupon id list): plain text either way. */
        String secret(String name) {
            String v = str(name);
            String plain = v.isEmpty() ? null : decrypt(v, true);
            return plain != null ? plain : v;
        }
    }
}
