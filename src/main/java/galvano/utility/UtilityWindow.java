package galvano.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    public static String OLD_CONFIG_EPASS = "name = OldEpass\nlibrary = " + oldpkcs11nativeLibraryEpass + "\n";
    public static String CONFIG_EPASS = "name = Epass\nlibrary = " + pkcs11nativeLibraryEpass + "\n";
    public static String CONFIG_PROXKEY = "name = ProxKey\nlibrary = " + pkcs11nativeLibraryProxKey + "\n";
    public static String OLD_CONFIG_MTOKEN = "name = OldMToken\nlibrary = " + oldpkcs11nativeLibraryMToken + "\n";
    public static String CONFIG_MTOKEN = "name = MToken\nlibrary = " + pkcs11nativeLibraryMToken + "\n";
    public static String CONFIG_InnaIT = "name = InnaIT\nlibrary = " + pkcs11nativeLibraryInnaIT + "\n";

    /** Base URL of the CA server; the services append their endpoint to it. */
    public static String serverUrl = setting("serverUrl", "https://certificate.example/ekyc/");

    private static String setting(String name, String windowsDefault) {
        return System.getProperty(name, windowsDefault);
    }

    /**
     * Posts the name/value pairs, form-encoded, to the server's endpoint and returns the reply.
     * A refusal throws an IOException whose message is the server's reason.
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
