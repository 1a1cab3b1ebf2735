package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Part of the backend stand-in: the host that songs download from. The app downloads over HTTPS
 * only (DownloadService opens an HttpsURLConnection), so this host speaks TLS, on a port of its
 * own, with a certificate for "localhost" made by the JDK's keytool when it starts. It serves what
 * the backend serves at the same path (GET and HEAD, with the Range header passed on). A client
 * trusts it through {@link #trust()}, as a device trusts a real host's certificate.
 */
public final class DownloadHost {

    private static final char[] PASSWORD = "download-host".toCharArray();
    private static KeyStore keys;

    private DownloadHost() {
    }

    /** Starts the host in front of the backend at backendUrl; gives its root URL, ending in "/". */
    static String start(String backendUrl) throws IOException {
        SSLContext tls;
        try {
            tls = SSLContext.getInstance("TLS");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys(), PASSWORD);
            tls.init(keyManagers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "download-host");
            thread.setDaemon(true);
            return thread;
        }));
        https.createContext("/", exchange -> {
            HttpURLConnection backend = (HttpURLConnection) new URL(backendUrl + exchange.getRequestURI().toString().substring(1)).openConnection();
            backend.setRequestMethod(exchange.getRequestMethod());
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null) backend.setRequestProperty("Range", range);
            int status = backend.getResponseCode();
            InputStream body = status < 400 ? backend.getInputStream() : backend.getErrorStream();
            byte[] content = body == null ? new byte[0] : body.readAllBytes();
            String type = backend.getContentType();
            if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(status, head || content.length == 0 ? -1 : content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) out.write(content);
            }
        });
        https.start();
        return "https://localhost:" + https.getAddress().getPort() + "/";
    }

    /** A socket factory that trusts this host's certificate (and no other). */
    public static SSLSocketFactory trust() {
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("download-host", keys().getCertificate("download-host"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trustManagers.getTrustManagers(), null);
            return tls.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host's key and self-signed certificate, made once by keytool. */
    private static synchronized KeyStore keys() throws IOException, GeneralSecurityException {
        if (keys == null) {
            File file = File.createTempFile("download-host", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "download-host", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            try {
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, PASSWORD);
            }
            keys = store;
        }
        return keys;
    }
}
