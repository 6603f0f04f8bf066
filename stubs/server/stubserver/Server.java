// Stands in for the app's server, which can't be had here: it answers the calls that StoManager sends.
// This file: the listeners (http 80 for pages and images, https 443 for all; address of "wallet.example"), the AES envelope,
// form and multipart parsing, uploaded files and generated images. Api.java answers the calls, Pages.java
// the web pages; the fixed data is in ../data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Server {
  static final String REQ_KEY = "AES_KEY_16_BYTES", REQ_IV = "AES_IV_16_BYTES_";   // StoManager.bulidParams
  static final String RES_KEY = "AES_KEY_16_CHARS", RES_IV = "AES_IV__16_CHARS";   // CtmXUtil
  static final String COOKIE = "STUBSESSID";
  private static final boolean LOG = !"false".equals(System.getProperty("stubserver.log"));
  private static volatile Api api;
  /**
   * Under this system property sits the running server's hook ("sms:PHONE" gives the code, "reset" resets), so that
   * copies of this class in other class loaders (Robolectric's sandbox, a plain test) reach the one server of the JVM.
   */
  private static final String RUNNING = "stubserver.running";

  private Server() {
  }

  /** Starts the http and https listeners, once per JVM, on daemon threads; later calls do nothing. */
  public static void start() {
    synchronized (System.getProperties()) {
      if (System.getProperties().get(RUNNING) != null) return;
      api = new Api(System.getProperty("stubserver.data", "stubs/server/data.json"));
      // the JDK server's dispatcher thread takes the daemon flag of the thread that starts it
      FutureTask<Void> task = new FutureTask<>(() -> {
        listen();
        return null;
      });
      Thread t = new Thread(task, "stubserver-start");
      t.setDaemon(true);
      t.start();
      try {
        task.get();
      } catch (Exception e) {
        throw new IllegalStateException("stubserver could not start (-Djdk.net.hosts.file=stubs/hosts? root? keystore?)", e);
      }
      Function<String, String> hook = cmd -> {
        if (cmd.equals("reset")) api = new Api(System.getProperty("stubserver.data", "stubs/server/data.json"));
        return cmd.startsWith("sms:") ? api.lastCode(cmd.substring(4)) : null;
      };
      System.getProperties().put(RUNNING, hook);
    }
  }

  @SuppressWarnings("unchecked")
  private static String hook(String cmd) {
    Object h = System.getProperties().get(RUNNING);
    return h == null ? null : ((Function<String, String>) h).apply(cmd);
  }

  /** Drops all run-time state and reads the data file again; the listeners keep running. */
  public static void reset() {
    hook("reset");
  }

  /** The last SMS code the server "sent" to this phone (null if none, or if the server is not running). */
  public static String smsCode(String phone) {
    return hook("sms:" + phone);
  }

  public static void main(String[] args) throws InterruptedException {
    start();
    System.out.println("[stubserver] running; stop with Ctrl-C");
    new CountDownLatch(1).await();
  }

  private static void listen() throws Exception {
    InetAddress addr = InetAddress.getByName("wallet.example");   // 127.0.0.x through -Djdk.net.hosts.file
    int httpPort = Integer.getInteger("stubserver.httpPort", 80), httpsPort = Integer.getInteger("stubserver.httpsPort", 443);
    ExecutorService pool = Executors.newCachedThreadPool(r -> {
      Thread th = new Thread(r, "stubserver");
      th.setDaemon(true);
      return th;
    });
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/stubserver.p12"))) {
      ks.load(in, "stubpass".toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, "stubpass".toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpServer http = HttpServer.create(new InetSocketAddress(addr, httpPort), 50);
    HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, httpsPort), 50);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    for (HttpServer s : new HttpServer[]{http, https}) {
      s.createContext("/", Server::handle);
      s.setExecutor(pool);
      s.start();
    }
    System.out.println("[stubserver] http://" + addr.getHostAddress() + ":" + httpPort + " https://" + addr.getHostAddress() + ":" + httpsPort);
  }

  private static void handle(HttpExchange ex) {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, Object> f = form(ex);
      Api a = api;
      if (!(ex instanceof HttpsExchange) && path.startsWith("/api/") && !path.startsWith("/api/userurl/")) {
        send(ex, 403, "text/plain", "calls with a session only over https".getBytes(UTF_8));
      } else if (path.equals("/api/index/index")) {
        String[] setCookie = new String[1];
        JSONObject req = null, reply;
        try {
          req = JSON.parseObject(aes(false, String.valueOf(f.get("data")), REQ_KEY, REQ_IV));
        } catch (Exception e) {
          // answered below
        }
        if (req == null) reply = Api.r(400, f.get("data") == null ? "缺少参数data" : "参数data无法解密", "");
        else {
          JSONObject p = req.getJSONObject("param");
          reply = a.call(req.getString("action"), req.getString("method"), p == null ? new JSONObject() : p, cookie(ex), setCookie);
          log(req.getString("action") + "/" + req.getString("method"), reply);
        }
        if (setCookie[0] != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + setCookie[0] + "; Path=/");
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(UTF_8));
      } else if (path.equalsIgnoreCase("/api/Upload/index")) {
        Object file = f.get("file");
        JSONObject reply = a.upload(str(f.get("token")), str(f.get("user")), file instanceof Part ? (Part) file : null);
        log("upload", reply);
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(UTF_8));
      } else if (path.startsWith("/api/userurl/")) {
        send(ex, 200, "text/html;charset=utf-8", Pages.render(a, path.substring(13), f).getBytes(UTF_8));
      } else if (path.matches("/img/[A-Za-z0-9_-]+\\.png")) {
        send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
      } else if (path.startsWith("/upload/") && a.uploaded(path.substring(8)) != null) {
        Part p = a.uploaded(path.substring(8));
        send(ex, 200, p.type, p.bytes);
      } else {
        send(ex, 404, "text/plain", ("not found: " + path).getBytes(UTF_8));
      }
    } catch (Throwable t) {
      t.printStackTrace();
      try {
        send(ex, 500, "text/plain", String.valueOf(t).getBytes(UTF_8));
      } catch (IOException ignored) {
        // the client is gone
      }
    } finally {
      ex.close();
    }
  }

  private static void log(String what, JSONObject reply) {
    if (LOG) System.out.println("[stubserver] " + what + " -> " + reply.get("code") + " " + reply.get("msg"));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, bytes.length);
    ex.getResponseBody().write(bytes);
  }

  static String str(Object o) {
    return o instanceof String ? (String) o : null;
  }

  private static String cookie(HttpExchange ex) {
    for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
      for (String c : h.split("[;,]")) {   // also the RFC 2965 form: $Version="1", NAME="value";$Path="/"
        String[] kv = c.trim().split("=", 2);
        if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1].replace("\"", "");
      }
    return null;
  }

  /** AES/CBC/PKCS5Padding with a 16-character key and IV; Base64 text. */
  static String aes(boolean encrypt, String text, String key, String iv) throws Exception {
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
    if (encrypt) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(UTF_8)));
    // an unencoded '+' arrives as a space; line breaks (Android's Base64.DEFAULT) are skipped
    return new String(c.doFinal(Base64.getMimeDecoder().decode(text.trim().replace(' ', '+'))), UTF_8);
  }

  /** Reply data as AES text under the response key, which CtmXUtil decrypts. */
  static String encrypt(String plain) {
    try {
      return aes(true, plain, RES_KEY, RES_IV);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  static final class Part {
    final String name, type;
    final byte[] bytes;

    Part(String name, String type, byte[] bytes) {
      this.name = name;
      this.type = type;
      this.bytes = bytes;
    }
  }

  /** Query string plus an x-www-form-urlencoded or multipart/form-data body (files become Parts). */
  static Map<String, Object> form(HttpExchange ex) throws IOException {
    Map<String, Object> out = new LinkedHashMap<>();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] chunk = new byte[8192];
    for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
    byte[] body = buf.toByteArray();
    urlencoded(ex.getRequestURI().getRawQuery(), out);
    String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
    if (ct.toLowerCase().startsWith("multipart/") && m.find()) multipart(body, ("--" + m.group(1)).getBytes(ISO_8859_1), out);
    else urlencoded(new String(body, UTF_8), out);
    return out;
  }

  private static void urlencoded(String s, Map<String, Object> out) throws IOException {
    if (s != null && !s.isEmpty())
      for (String pair : s.split("&")) {
        String[] kv = pair.split("=", 2);
        if (!kv[0].isEmpty()) out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
      }
  }

  private static void multipart(byte[] b, byte[] delim, Map<String, Object> out) {
    Pattern name = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\""), file = Pattern.compile("(?i)filename=\"([^\"]*)\""),
        type = Pattern.compile("(?im)^content-type:\\s*(\\S+)");
    for (int i = indexOf(b, delim, 0); i >= 0; ) {
      int start = i + delim.length + 2, next = indexOf(b, delim, start), hEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
      if (next < 0 || hEnd < 0 || hEnd > next) break;
      String headers = new String(b, start, hEnd - start, UTF_8);
      byte[] content = Arrays.copyOfRange(b, hEnd + 4, Math.max(hEnd + 4, next - 2));
      Matcher n = name.matcher(headers), fn = file.matcher(headers), t = type.matcher(headers);
      if (n.find()) out.put(n.group(1), fn.find() ? new Part(fn.group(1), t.find() ? t.group(1) : "application/octet-stream", content)
          : new String(content, UTF_8));
      i = next;
    }
  }

  private static int indexOf(byte[] a, byte[] p, int from) {
    outer:
    for (int i = from; i <= a.length - p.length; i++) {
      for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
      return i;
    }
    return -1;
  }

  /** A 48x48 PNG of one colour, the colour taken from the name. */
  static byte[] png(String name) throws IOException {
    int h = name.hashCode() * 0x9E3779B1, rgb = 0;
    for (int c = 0; c < 3; c++) rgb = rgb << 8 | (64 + ((h >>> (24 - 8 * c)) & 0xff) % 160);
    BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 48; y++)
      for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(img, "png", png);
    return png.toByteArray();
  }
}
