/*
 * Drives the login step of Main against a SoftHSM token whose serial starts with HS and a CA
 * server process that are both set up once for the class. Each test builds its own Main, chooses a
 * token type with probe, fills the form and clicks on the event thread, then reads the outcome
 * from Main's fields or from the message dialog that answer closes. Because clicks return at once,
 * every check that follows one either waits for a condition or waits for a dialog.
 */
package galvano;

import static galvano.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import galvano.view.ProgressDialog;

public class LoginTest {

    /**
     * The token's serial as printed by the make-token script; probe waits until the serial label
     * shows exactly this text.
     */
    private static String serial;

    @BeforeClass
    public static void tokenAndServer() throws Exception {
        // The token has to exist before any Main loads the PKCS#11 module, so it is made here
        // rather than in a test.
        serial = makeToken("HS");
        // Sets UtilityWindow.serverUrl, so every login in this class reaches the local server
        // process.
        startServer();
    }

    @Test
    public void loginShowsTheApplicantAndTheDownloadsThatApply() throws Exception {
        Main main = new Main();
        probe(main, "HYPERSECU", serial);
        login(main, "100102", "Pass@102", "03-11-1975");
        // Login only queues the click, so the test polls until the second tab is enabled, which
        // marks a successful login.
        waitFor(() -> main.jTabbedPane1.isEnabledAt(1));
        assertEquals(1, main.jTabbedPane1.getSelectedIndex());
        assertEquals("100102", main.lblappno.getText());
        assertEquals("Ravi Prakash", main.lblappname.getText());
        // These labels are reused: by name they hold date of birth, email and phone, but after
        // login they show the class, kind and category of the certificate.
        assertEquals("Class 3", main.lbldob.getText());
        assertEquals("Signing", main.lblemail.getText());
        assertEquals("Individual", main.lblphonenumber.getText());
        assertEquals("411001", main.lblpincode.getText());
        assertEquals("BXRPP5678L", main.lblpanno.getText());
        assertTrue(main.jTextFieldwelcomeToken.getText().contains(serial));
        // For application 100102 only the signing download is enabled, and the encryption download
        // stays disabled.
        assertTrue(main.jButtonDownloadSigning.isEnabled());
        assertFalse(main.jButtonDownloadEncryption.isEnabled());
        assertEquals("100102", Main.applicationno);
        assertEquals("Pass@102", Main.passcode);
        assertEquals("SIGN-C3-IND", main.applicant.getSigningProcedure());
        // Waits for the progress dialog to close before disposing the window, so that dialog is
        // not left behind.
        waitFor(() -> showing(ProgressDialog.class) == null);
        main.dispose();
    }

    @Test
    public void refusalShowsTheServersReason() throws Exception {
        Main main = new Main();
        probe(main, "HYPERSECU", serial);
        login(main, "100101", "wrong", "14-02-1988");
        // A wrong passcode gives the server's refusal text unchanged in a dialog; a correct
        // passcode with the wrong date of birth gives the second refusal.
        assertEquals("Invalid Download Passcode", answer(null));
        login(main, "100101", "Pass@101", "01-01-2000");
        assertEquals("Date of Birth does not match the application", answer(null));
        assertFalse(main.jTabbedPane1.isEnabledAt(1));
        assertEquals(null, showing(ProgressDialog.class));
        main.dispose();
    }

    @Test
    public void formIsCheckedInOrderWithTheSerialRuleOfEachType() throws Exception {
        Main main = new Main();
        // With no token type chosen, Login reports that before it checks any other field.
        click(main, "jButton1");
        assertEquals("Please Select Inserted Token", answer(null));
        // Both ePass driver paths are pointed at a missing library, so the HYPERSECU probe fails
        // and leaves the serial empty; the HS prefix rule then rejects it.
        driver("oldpkcs11nativeLibraryEpass", "OLD_CONFIG_EPASS", MISSING);
        driver("pkcs11nativeLibraryEpass", "CONFIG_EPASS", MISSING);
        assertEquals("Please Insert Token and Check Token Driver is proper Installed or Not", failedProbe(main, "HYPERSECU"));
        click(main, "jButton1");
        assertEquals("Token Serial No. should be start from HS for HYPERSECU", answer(null));
        // The ePass drivers are pointed back at SoftHSM before the next probes, so they succeed
        // again.
        driver("oldpkcs11nativeLibraryEpass", "OLD_CONFIG_EPASS", SOFTHSM);
        driver("pkcs11nativeLibraryEpass", "CONFIG_EPASS", SOFTHSM);
        // The token's serial starts with HS, so every other type fails its own prefix check: WD
        // for ProxKey, CL for mToken and PR for Precision Biometric.
        probe(main, "WD ProxKey", serial);
        click(main, "jButton1");
        assertEquals("Token Serial No. should be start from WD for ProxKey", answer(null));
        probe(main, "mToken", serial);
        click(main, "jButton1");
        assertEquals("Token Serial No. should be start from CL for mToken", answer(null));
        probe(main, "Precision Biometric", serial);
        click(main, "jButton1");
        assertEquals("Token Serial No. should be start from PR for Precision Biometric", answer(null));
        probe(main, "HYPERSECU", serial);
        // Each call fills all three fields, so these steps show the order of the checks:
        // application number, then password, then date of birth.
        login(main, "", "", "");
        assertEquals("Please Enter Application No", answer(null));
        login(main, "100101", "", "");
        assertEquals("Please Enter Password", answer(null));
        login(main, "100101", "Pass@101", "");
        assertEquals("Please Enter User's DOB in DD-MM-YYYY format", answer(null));
        assertFalse(main.jTabbedPane1.isEnabledAt(1));
        main.dispose();
    }
}
