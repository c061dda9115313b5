/*
 * Checks what choosing a token type does: which PKCS#11 drivers each type tries, in what order,
 * and what the token panel and the static Main.FLAG show afterwards. The second test calls
 * checkToken directly on the test thread. It uses driver to repoint UtilityWindow's static library
 * paths and configurations, which stay repointed for the rest of the JVM.
 */
package galvano;

import static galvano.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProbeTest {

    private static String serial;

    @BeforeClass
    public static void token() throws Exception {
        serial = makeToken("HS");
    }

    @Test
    public void choosingTheTypeFillsTheTokenPanelAndOpensHome() throws Exception {
        Main main = new Main();
        // The Home tab stays disabled until a probe succeeds.
        assertFalse(main.jTabbedPane1.isEnabledAt(0));
        probe(main, "HYPERSECU", serial);
        waitFor(() -> main.jTabbedPane1.isEnabledAt(0));
        assertEquals("Applicant Token", ((JLabel) field(main, "lbllabel")).getText());
        assertEquals("SoftHSM project", ((JLabel) field(main, "lblmanufactureid")).getText());
        assertTrue(((JLabel) field(main, "lblslotid")).getText().startsWith("SoftHSM slot ID"));
        // Parsing as a long makes a non-numeric memory text fail the test with an exception.
        assertTrue(Long.parseLong(((JLabel) field(main, "lbltotalpublicmemory")).getText()) != 0);
        assertTrue(((JLabel) field(main, "lblfirmwareversion")).getText().startsWith("2."));
        // "OT" means the older driver answered the probe.
        assertEquals("OT", Main.FLAG);
        main.dispose();
    }

    @Test
    public void eachTypeProbesThroughItsOwnDriversOlderFirst() throws Exception {
        Main main = new Main();
        // With the older ePass driver missing, the probe still succeeds through the newer one and
        // FLAG becomes "NEW"; restoring the older driver brings back "OT", which shows that the
        // older driver is tried first.
        driver("oldpkcs11nativeLibraryEpass", "OLD_CONFIG_EPASS", MISSING);
        assertEquals(Main.EPASS, main.checkToken("HYPERSECU"));
        assertEquals("NEW", Main.FLAG);
        driver("oldpkcs11nativeLibraryEpass", "OLD_CONFIG_EPASS", SOFTHSM);
        assertEquals(Main.EPASS, main.checkToken("HYPERSECU"));
        assertEquals("OT", Main.FLAG);

        driver("oldpkcs11nativeLibraryMToken", "OLD_CONFIG_MTOKEN", MISSING);
        assertEquals(Main.MTOKEN, main.checkToken("mToken"));
        assertEquals("NEW", Main.FLAG);
        driver("pkcs11nativeLibraryMToken", "CONFIG_MTOKEN", MISSING);
        // With both mToken drivers missing, checkToken gives an empty string.
        assertEquals("", main.checkToken("mToken"));

        driver("oldpkcs11nativeLibraryEpass", "OLD_CONFIG_EPASS", MISSING);
        driver("pkcs11nativeLibraryEpass", "CONFIG_EPASS", MISSING);
        // ProxKey still answers while both ePass drivers are missing, so it uses a driver of its
        // own; Precision Biometric in turn still answers after the ProxKey driver is gone.
        assertEquals(Main.PROXKEY, main.checkToken("WD ProxKey"));
        assertEquals("", main.checkToken("HYPERSECU"));
        driver("pkcs11nativeLibraryProxKey", "CONFIG_PROXKEY", MISSING);
        assertEquals(Main.InnaITKey, main.checkToken("Precision Biometric"));
        assertEquals("Please Insert Token and Check Token Driver is proper Installed or Not", failedProbe(main, "WD ProxKey"));
        main.dispose();
    }
}
