package galvano.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Settings of the program: the PKCS#11 driver of each token type, the SunPKCS11 configurations
 * built from them, and the CA server's base URL. Each default is the vendor's place on Windows;
 * a Java system property of the same name overrides it (for example
 * -Dpkcs11nativeLibraryEpass=/usr/lib/softhsm/libsofthsm2.so).
 */
public class UtilityWindow {

    public static String oldpkcs11nativeLibraryEpass = setting("oldpkcs11nativeLibraryEpass", "C:\\Windows\\System32\\ShuttleCsp11_3003.dll");
    public static String pkcs11nativeLibraryEpass = setting("pkcs11nativeLibraryEpass", "C:\\Windows\\System32\\eps2003csp11.dll");
    public static String pkcs11nativeLibraryProxKey = setting("pkcs11nativeLibraryProxKey", "C:\\Windows\\System32\\SignatureP11.dll");
    public static String oldpkcs11nativeLibraryMToken = setting("oldpkcs11nativeLibraryMToken", "C:\\Windows\\System32\\CryptoIDA_pkcs11.dll");
    public static String pkcs11nativeLibraryMToken = setting("pkcs11nativeLibraryMToken", "C:\\Windows\\System32\\CryptoIDA_pkcs11_64.dll");
    public static String pkcs11nativeLibraryInnaIT = setting("pkcs11nativeLibraryInnaIT", "C:\\Windows\\System32\\innait-pkcs11.dll");

    public static String OLD_CONFIG_EPASS = config("OldEpass", oldpkcs11nativeLibraryEpass);
    public static String CONFIG_EPASS = config("Epass", pkcs11nativeLibraryEpass);
    public static String CONFIG_PROXKEY = config("ProxKey", pkcs11nativeLibraryProxKey);
    public static String OLD_CONFIG_MTOKEN = config("OldMToken", oldpkcs11nativeLibraryMToken);
    public static String CONFIG_MTOKEN = config("MToken", pkcs11nativeLibraryMToken);
    public static String CONFIG_InnaIT = config("InnaIT", pkcs11nativeLibraryInnaIT);

    /** Base URL of the CA server; the services append their endpoint to it. */
    public static String serverUrl = setting("serverUrl", "https://certificate.example/ekyc/");

    private static String setting(String name, String windowsDefault) {
        return System.getProperty(name, windowsDefault);
    }

    /** The SunPKCS11 configuration of a provider with that name over the driver library. */
    public static String config(String name, String library) {
        return "name = " + name + "\nlibrary = " + library + "\n";
    }

    /**
     * Posts the name/value pairs, form-encoded, to the server's endpoint and returns the reply.
     * A refusal throws an IOException whose message is the server's reason, as does no server.
     */
    public static String post(String endpoint, String... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(serverUrl + endpoint).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = con.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        } catch (ConnectException ex) {
            throw new IOException("Unable to connect to the server, please check your internet connection", ex);
        }
        boolean accepted = con.getResponseCode() == HttpURLConnection.HTTP_OK;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = accepted ? con.getInputStream() : con.getErrorStream()) {
            if (in != null) {
                in.transferTo(reply);
            }
        }
        String text = reply.toString(StandardCharsets.UTF_8);
        if (!accepted) {
            throw new IOException(text.isEmpty() ? con.getResponseMessage() : text);
        }
        return text;
    }
}
