/*
 * Stand-in for the certificate authority's server, which can't be had here. It listens on
 * 127.0.0.1 and serves /ekyc/login and /ekyc/download from the applicants in a CSV data file.
 * It checks credentials and issues real certificates from the requests it gets, signed by a CA
 * key that it makes when it starts.
 * Run: java -cp "target/lib/*" stubs/CaServer.java [PORT [DATAFILE]]   (8080, stubs/applicants.csv)
 */

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class CaServer {

    private static final Map<String, Map<String, String>> applicants = new HashMap<>();
    private static final X500Name CA_NAME = new X500Name("CN=Stand-in CA, O=Acme Trust Services Co.");
    private static KeyPair caKey;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String> lines = Files.readAllLines(Path.of(args.length > 1 ? args[1] : "stubs/applicants.csv"));
        String[] columns = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(",", -1);
            Map<String, String> record = new HashMap<>();
            for (int i = 0; i < columns.length; i++) {
                record.put(columns[i], values[i]);
            }
            applicants.put(record.get("applicationNo"), record);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        caKey = generator.generateKeyPair();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ekyc/login", exchange -> handle(exchange, false));
        server.createContext("/ekyc/download", exchange -> handle(exchange, true));
        server.start();
        System.out.println("CA server stand-in on http://127.0.0.1:" + port + "/ekyc/");
    }

    /** A refusal: the status code and the reason that the client shows. */
    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    private static void handle(HttpExchange exchange, boolean download) throws IOException {
        int status = 200;
        String reply;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
            Map<String, String> record = applicants.get(form.getOrDefault("applicationno", ""));
            if (record == null) {
                throw new Refusal(404, "Application No not found");
            }
            if (!record.get("passcode").equals(form.get("passcode"))) {
                throw new Refusal(401, "Invalid Download Passcode");
            }
            reply = download ? issue(record, form) : details(record, form);
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = refusal.getMessage();
        } catch (Exception ex) {
            status = 500;
            reply = "Server error: " + ex;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The login answer: the applicant's record as properties, less passcode and date of birth. */
    private static String details(Map<String, String> record, Map<String, String> form) throws Exception {
        if (!record.get("dob").equals(form.get("dob"))) {
            throw new Refusal(401, "Date of Birth does not match the application");
        }
        Properties details = new Properties();
        details.putAll(record);
        details.remove("passcode");
        details.remove("dob");
        StringWriter out = new StringWriter();
        details.store(out, null);
        return out.toString();
    }

    /** Issues a certificate of the kind asked for over the request's key, in PEM. */
    private static String issue(Map<String, String> record, Map<String, String> form) throws Exception {
        String kind = form.getOrDefault("kind", "");
        String procedure = record.get(kind + "Procedure");
        if (procedure == null) {
            throw new Refusal(400, "Unknown certificate kind: " + kind);
        }
        if (procedure.isEmpty() || !procedure.equals(form.get("procedure"))) {
            throw new Refusal(403, "Procedure " + form.get("procedure") + " is not registered for the " + kind
                    + " certificate of this application");
        }
        PKCS10CertificationRequest request;
        try {
            request = new PKCS10CertificationRequest(Base64.getDecoder().decode(form.getOrDefault("csr", "")));
        } catch (IOException | IllegalArgumentException ex) {
            throw new Refusal(400, "Malformed certificate request");
        }
        if (!request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(request.getSubjectPublicKeyInfo()))) {
            throw new Refusal(400, "Certificate request signature is invalid");
        }
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, record.get("applicantName"))
                .addRDN(BCStyle.SERIALNUMBER, record.get("applicationNo")).addRDN(BCStyle.L, record.get("city"))
                .addRDN(BCStyle.ST, record.get("state")).addRDN(BCStyle.POSTAL_CODE, record.get("pincode")).build();
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(CA_NAME, new BigInteger(64, new SecureRandom()),
                new Date(now), new Date(now + 2L * 365 * 24 * 3600 * 1000), subject, request.getSubjectPublicKeyInfo());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(kind.equals("signing")
                ? KeyUsage.digitalSignature | KeyUsage.nonRepudiation
                : KeyUsage.keyEncipherment | KeyUsage.dataEncipherment));
        byte[] der = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey.getPrivate())).getEncoded();
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der)
                + "\n-----END CERTIFICATE-----\n";
    }
}
