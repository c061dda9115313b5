/*
 * Runs one certificate download on its own thread against a PKCS#11 token and reports each step in
 * the wait dialog's label. run opens a SunPKCS11 provider with tokenConfig, asks for the PIN once
 * the dialog is showing, and logs in through a PKCS11 KeyStore. It then uses that same provider to
 * make the key pair and sign the request, so both steps go through the token. It relies on Login
 * having already set Main.applicationno and Main.passcode, and on every exit path it logs out and
 * closes the dialog before any result dialog appears.
 */
package galvano.service;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.security.auth.login.LoginException;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import galvano.GalvaNo;
import galvano.Main;
import galvano.modal.Applicant;
import galvano.utility.UtilityWindow;
import galvano.view.ProgressDialogLabel;

import sun.security.pkcs11.SunPKCS11;

/**
 * Downloads one certificate onto the token: makes an RSA key pair on the token, sends a
 * certificate request signed by it to the CA server, and stores the certificate that comes back
 * beside its private key under the alias "applicationno-kind".
 */
public class DownloadService extends Thread {

    /**
     * Read for the token-type combo box and used as the parent of every dialog.
     */
    private final Main main;
    private final Applicant applicant;
    private final ProgressDialogLabel pd;
    /**
     * The server's procedure name for this certificate, taken from Applicant. kind is the word
     * used both in the alias and in the success message, for example "signing".
     */
    private final String procedure;
    private final String kind;

    public DownloadService(Main main, Applicant applicant, ProgressDialogLabel pd, String procedure, String kind) {
        this.main = main;
        this.applicant = applicant;
        this.pd = pd;
        this.procedure = procedure;
        this.kind = kind;
    }

    /**
     * The driver configuration that the probe succeeded with: the selected token type, and the
     * older configuration where checkToken left FLAG at "OT".
     */
    private String tokenConfig() {
        // The match ignores case. A name that matches none of the first three types falls through
        // to the ProxKey configuration.
        String tokenName = main.jComboBox1.getSelectedItem().toString();
        boolean old = Main.FLAG.equals("OT");
        if (tokenName.equalsIgnoreCase(Main.EPASS)) {
            return old ? UtilityWindow.OLD_CONFIG_EPASS : UtilityWindow.CONFIG_EPASS;
        }
        if (tokenName.equalsIgnoreCase(Main.MTOKEN)) {
            return old ? UtilityWindow.OLD_CONFIG_MTOKEN : UtilityWindow.CONFIG_MTOKEN;
        }
        // InnaIT has only one configuration, so FLAG does not affect it.
        if (tokenName.equalsIgnoreCase(Main.InnaITKey)) {
            return UtilityWindow.CONFIG_InnaIT;
        }
        return UtilityWindow.CONFIG_PROXKEY;
    }

    @Override
    public void run() {
        String error = null;
        String done = null;
        SunPKCS11 sunPkcs11 = null;
        try {
            // The "--" prefix makes configure read its argument as configuration text rather than
            // as a file name. The provider it returns is the one that logout acts on later.
            sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + tokenConfig());
            JPasswordField pin = new JPasswordField();
            pd.waitShowing();
            if (JOptionPane.showConfirmDialog(main, new Object[]{"Token PIN :", pin}, "Enter Token PIN", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
                // Cancelling or closing the prompt returns with both error and done still null.
                // The finally block still logs out and closes the dialog, and no message is shown.
                return;
            }
            pd.jLabel2.setText("Logging in to Token...");
            KeyStore keyStore = KeyStore.getInstance("PKCS11", sunPkcs11);
            // A wrong PIN fails here, before any key is made, so nothing is written to the token.
            keyStore.load(null, pin.getPassword());

            pd.jLabel2.setText("Generating Key Pair...");
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", sunPkcs11);
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();

            pd.jLabel2.setText("Creating Certificate Request...");
            // For application 100101 the subject is the applicant's name as CN and
            // SERIALNUMBER=100101.
            X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, applicant.getApplicantName())
                    .addRDN(BCStyle.SERIALNUMBER, Main.applicationno).build();
            PKCS10CertificationRequest request = new JcaPKCS10CertificationRequestBuilder(subject, keyPair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(sunPkcs11).build(keyPair.getPrivate()));

            pd.jLabel2.setText("Downloading Certificate...");
            // The DER-encoded request is sent Base64-encoded, together with the credentials Login
            // stored. A refusal throws an IOException carrying the server's reason, which the
            // IOException branch shows unchanged.
            String pem = UtilityWindow.post("download", "applicationno", Main.applicationno, "passcode", Main.passcode,
                    "kind", kind, "procedure", procedure, "csr", Base64.getEncoder().encodeToString(request.getEncoded()));
            // CertificateFactory accepts PEM text as well as DER, so the reply's ASCII bytes are
            // parsed directly as one X.509 certificate.
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));

            pd.jLabel2.setText("Storing Certificate...");
            // The alias joins the application number and the kind, for example "100101-signing".
            // No key password is given, because the KeyStore was unlocked by the PIN at load.
            keyStore.setKeyEntry(Main.applicationno + "-" + kind, keyPair.getPrivate(), null, new Certificate[]{certificate});
            done = "Your " + kind + " certificate has been downloaded to the token successfully";
        } catch (IOException ex) {
            GalvaNo.log.warning("" + ex);
            // The cause decides the message. The wrong-PIN test expects this branch's text, a
            // LoginException cause is reported with its own text, and anything else, such as a
            // server refusal from post, passes its message through.
            if (ex.getCause() instanceof UnrecoverableKeyException) {
                error = "Incorrect Token PIN";
            } else if (ex.getCause() instanceof LoginException) {
                error = "Unable to log in to the token: " + ex.getCause();
            } else {
                error = ex.getMessage();
            }
        } catch (Exception ex) {
            // Any other failure, for example a reply the factory cannot parse, is shown with the
            // exception's class name and message.
            GalvaNo.log.warning("" + ex);
            error = "Certificate download failed: " + ex;
        } finally {
            // sunPkcs11 is null only if configure itself failed. Otherwise logout runs whether the
            // download worked, failed or was cancelled.
            if (sunPkcs11 != null) {
                try {
                    sunPkcs11.logout();
                } catch (LoginException ex) {
                    GalvaNo.log.warning("" + ex);
                }
            }
            // The wait dialog is disposed before the result dialog below opens, so that dialog
            // never sits behind a modal one.
            pd.close();
        }
        // If the caught IOException had no message, error stays null here and no dialog appears.
        if (error != null) {
            JOptionPane.showMessageDialog(main, error, "Error Message", JOptionPane.ERROR_MESSAGE);
        } else if (done != null) {
            JOptionPane.showMessageDialog(main, done, "Message", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
