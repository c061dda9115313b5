/*
 * Drives the download buttons end to end against a test token and server. It logs in once in
 * loggedIn and reuses the same Main for every test. Each test clicks a button, answers the PIN
 * prompt and reads the final message. It then opens the token directly through CONFIG_EPASS to
 * check what was or was not stored. Because main and its applicant are shared, a test that changes
 * the applicant restores it in finally.
 */
package galvano;

import static galvano.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import galvano.utility.UtilityWindow;

import sun.security.pkcs11.SunPKCS11;

public class DownloadTest {

    private static Main main;

    /** Logged in as the applicant with both certificates, on a token that the current driver found. */
    @BeforeClass
    public static void loggedIn() throws Exception {
        String serial = makeToken("HS");
        startServer();
        // Before Main exists, driver is given the old Epass setting and MISSING. The token is then
        // reached through the current Epass configuration, which assertStored and aliases also
        // open.
        driver("oldpkcs11nativeLibraryEpass", "OLD_CONFIG_EPASS", MISSING);
        main = new Main();
        probe(main, "HYPERSECU", serial);
        login(main, "100101", "Pass@101", "14-02-1988");
        // Login runs on its own thread, so the test waits for the Welcome tab to become enabled,
        // which is its success signal.
        waitFor(() -> main.jTabbedPane1.isEnabledAt(1));
    }

    /**
     * Two prompts follow a click. The first is answered with the PIN, and the second, the result
     * dialog, is answered with null; its text is what the tests compare.
     */
    private static String download(String button, String pin) throws Exception {
        click(main, button);
        answer(pin);
        return answer(null);
    }

    /** Checks the entry under alias: the certificate's key is the token key's, with that key usage. */
    private static void assertStored(String alias, boolean[] keyUsage) throws Exception {
        SunPKCS11 token = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.CONFIG_EPASS);
        try {
            KeyStore store = KeyStore.getInstance("PKCS11", token);
            store.load(null, "123456".toCharArray());
            X509Certificate certificate = (X509Certificate) store.getCertificate(alias);
            assertTrue(certificate.getSubjectX500Principal().getName().contains("CN=Asha Menon"));
            // Only the first four key-usage bits are compared, in X.509 order: digitalSignature,
            // nonRepudiation, keyEncipherment and dataEncipherment.
            assertArrayEquals(keyUsage, Arrays.copyOf(certificate.getKeyUsage(), 4));
            Signature signer = Signature.getInstance("SHA256withRSA", token);
            // Signing with the token's key and verifying with the certificate's public key shows
            // that the stored certificate matches the key made during the download.
            signer.initSign((PrivateKey) store.getKey(alias, null));
            signer.update(alias.getBytes());
            byte[] signature = signer.sign();
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(certificate.getPublicKey());
            verifier.update(alias.getBytes());
            assertTrue(verifier.verify(signature));
        } finally {
            // Logging out in finally runs even after a failed assertion.
            token.logout();
        }
    }

    private static List<String> aliases() throws Exception {
        SunPKCS11 token = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.CONFIG_EPASS);
        KeyStore store = KeyStore.getInstance("PKCS11", token);
        store.load(null, "123456".toCharArray());
        List<String> aliases = Collections.list(store.aliases());
        token.logout();
        return aliases;
    }

    @Test
    public void downloadSigningStoresTheSigningCertificateBesideItsKey() throws Exception {
        assertEquals("Your signing certificate has been downloaded to the token successfully",
                download("jButtonDownloadSigning", "123456"));
        // The signing certificate must carry digitalSignature and nonRepudiation only; the
        // encryption test below expects keyEncipherment and dataEncipherment.
        assertStored("100101-signing", new boolean[]{true, true, false, false});
    }

    @Test
    public void downloadEncryptionStoresTheEncryptionCertificateBesideItsKey() throws Exception {
        assertEquals("Your encryption certificate has been downloaded to the token successfully",
                download("jButtonDownloadEncryption", "123456"));
        assertStored("100101-encryption", new boolean[]{false, false, true, true});
    }

    @Test
    public void wrongPinIsToldAndStoresNothing() throws Exception {
        List<String> before = aliases();
        // A wrong PIN fails at KeyStore.load, before any key is made, so the alias list must be
        // unchanged.
        assertEquals("Incorrect Token PIN", download("jButtonDownloadSigning", "000000"));
        assertEquals(before, aliases());
    }

    @Test
    public void procedureTheServerDoesNotKnowIsRefused() throws Exception {
        main.applicant.setSigningProcedure("SIGN-UNKNOWN");
        try {
            // The server's refusal text reaches the dialog unchanged through post and
            // DownloadService's IOException branch.
            assertEquals("Procedure SIGN-UNKNOWN is not registered for the signing certificate of this application",
                    download("jButtonDownloadSigning", "123456"));
        } finally {
            // Restores the procedure on the shared applicant so that tests run after this one
            // still download successfully.
            main.applicant.setSigningProcedure("SIGN-C3-IND");
        }
    }
}
