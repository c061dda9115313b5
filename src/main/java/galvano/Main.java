/*
 * Builds the main window that detects a hardware crypto token through PKCS#11, collects an
 * application number, passcode and date of birth, and hands login and certificate download to
 * service classes. Choosing a token in the combo box runs checkToken on a background thread.
 * checkToken probes the matching driver configurations, fills the shared static TokenDetails and
 * returns a type name. After that, showPanel cleans and displays the token details, or ResetPanel
 * restores placeholders when the result is empty. The Login button checks the form with valid(),
 * whose serial-prefix checks read that same static token, then starts Login while a modal progress
 * dialog is shown from another thread. The Welcome tab's buttons start a download service for the
 * signing or encryption procedure of the applicant field, and refuse to run while that field is
 * null.
 */
package galvano;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.security.Security;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactory;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import galvano.modal.Applicant;
import galvano.modal.TokenDetails;
import galvano.service.DownloadService;
import galvano.service.Login;
import galvano.service.New_DownloadService;
import galvano.utility.UtilityWindow;
import galvano.view.ProgressDialog;
import galvano.view.ProgressDialogLabel;

import sun.security.pkcs11.SunPKCS11;
import sun.security.pkcs11.wrapper.PKCS11;

/**
 * The frame holds two tabs: Home (index 0) for token selection and login, and Welcome (index 1)
 * for applicant details and downloads. Both start disabled; the combo-box handler enables only the
 * Home tab.
 */
public class Main extends JFrame {

    /**
     * The download handlers read this and refuse to start while it is null; it is public and
     * nothing in this class assigns it.
     */
    public Applicant applicant;

    /**
     * Static, so every Main instance and every other class share one token record. checkToken
     * replaces it with a fresh object on each call, and showPanel, ResetPanel and valid() all
     * dereference it, so checkToken must have run at least once before any of them.
     */
    public static TokenDetails token;
    /**
     * Static holders initialised to empty strings; this class never writes them, and being static
     * they outlive any single window.
     */
    public static String applicationno = "";
    public static String passcode = "";
    /**
     * Returned by checkToken for the ProxKey branch. The combo item "WD ProxKey" does not equal
     * this value, so that branch matches the item text directly.
     */
    public static final String PROXKEY = "PROXKEY";
    /**
     * Equals the combo item text, so checkToken and valid() compare the selected item against it
     * with equalsIgnoreCase.
     */
    public static final String EPASS = "HYPERSECU";
    /**
     * Matches the "mToken" combo item, ignoring case. Once checkToken's result is upper-cased it
     * becomes "MTOKEN".
     */
    public static final String MTOKEN = "mToken";
    /**
     * Matches the last combo item. checkToken skips the smart-card reader listing only for this
     * name.
     */
    public static final String InnaITKey = "Precision Biometric";

    /**
     * Selects which download service class the two download handlers build. Because the value is a
     * compile-time constant, the choice is fixed at build time.
     */
    public static final String DOWNLOAD_SERVICE = "OLD";

    /**
     * Records which driver configuration answered the last successful probe: "OT" after an
     * old-configuration probe, "NEW" after a current one. A failed probe leaves it unchanged, so
     * it can still describe an earlier token.
     */
    public static String FLAG = "NEW";

    /**
     * Builds the widgets first, because every later statement dereferences fields that
     * initComponents creates.
     */
    public Main() {
        initComponents();
        this.setResizable(false);
        this.setLocationRelativeTo(null);
        jPanel2.setVisible(true);
        // Locks both tabs until a token is detected; the combo handler re-enables tab 0 after
        // checkToken returns a non-empty name.
        jTabbedPane1.setEnabledAt(0, false);
        jTabbedPane1.setEnabledAt(1, false);
        // Overwrites the "1.0.0" text that initComponents put into both version labels, so the
        // shown version comes from here.
        lblversion.setText("1.4.2");
        lblversion1.setText("1.4.2");
        jLabel18.setCursor(new Cursor(Cursor.HAND_CURSOR));

        this.getContentPane().setBackground(new Color(0, 153, 153));
    }

    /**
     * Probes the token type named by the combo selection and returns a type constant, or "" when
     * no branch succeeds. Blocks run in order. HYPERSECU and mToken each have two attempts, and a
     * later attempt runs only when the earlier one threw, because success returns at once. Each
     * attempt configures and registers a SunPKCS11 provider, loads the vendor library directly
     * through the PKCS11 wrapper, reads the first slot that holds a token into the static token,
     * and sets FLAG. Being synchronized, overlapping combo selections probe one at a time.
     */
    public synchronized String checkToken(String tokenName) {
        // A new record on every call. Fields from an earlier token never survive into this probe,
        // and a probe that fails before its setters leaves this record unfilled.
        token = new TokenDetails();

        SunPKCS11 sunPkcs11 = null;
        try {
            // The reader listing is only printed and does not affect which branch runs or what is
            // returned; the biometric token skips it.
            if (!tokenName.equalsIgnoreCase(InnaITKey)) {
                TerminalFactory factory = TerminalFactory.getDefault();
                // State.ALL lists every attached reader whether or not a card is present. A
                // failure here, for example when no reader service is running, jumps to the outer
                // catch and returns "" before any driver is tried.
                List<CardTerminal> cards = factory.terminals().list(CardTerminals.State.ALL);
                String str = " ";
                for (CardTerminal card : cards) {
                    // Each name is prepended to the running string. With readers A and B the
                    // prints are "A " and then "BA ", since the string starts as a single space.
                    str = card.getName() + str;
                    System.out.println("" + str);
                }
            }


            // HYPERSECU and mToken try the old driver configuration first, then the current one
            if (tokenName.equalsIgnoreCase(EPASS)) {
                try {

                    // With SunPKCS11, an argument that starts with "--" is read as inline
                    // configuration text rather than a file path, so the configuration string held
                    // in UtilityWindow is used as is.
                    sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.OLD_CONFIG_EPASS);
                    // Registers the configured provider with the JCA. The PKCS#11 reads below go
                    // through the separate wrapper instance, not through this provider.
                    Security.addProvider(sunPkcs11);

                    // Loads the old HYPERSECU native library and obtains its function table. A
                    // missing library or a driver error throws and is caught below, which moves on
                    // to the current-configuration attempt.
                    PKCS11 pkcs11 = PKCS11.getInstance(UtilityWindow.oldpkcs11nativeLibraryEpass, "C_GetFunctionList",
                            null, true);
                    // With true, only slots that currently hold a token are listed. With no token
                    // present, the array is empty and slotList[0] throws, which counts as a failed
                    // attempt.
                    long[] slotList = pkcs11.C_GetSlotList(true);

                    // PKCS#11 text fields are fixed-width, blank-padded char arrays. They are
                    // copied as they are, and showPanel later trims them and strips the
                    // non-letters. Every value below comes from slotList[0], so with several
                    // tokens inserted only the first listed slot is reported.
                    token.setSlotid(String.copyValueOf(pkcs11.C_GetSlotInfo(slotList[0]).slotDescription));
                    token.setTokenlabel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).label));
                    token.setManufactureid(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).manufacturerID));
                    token.setModel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).model));
                    token.setSerialno(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).serialNumber));
                    // Memory counters are numbers, turned into strings by concatenation. Each
                    // C_GetTokenInfo call queries the driver again.
                    token.setTotalpublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPublicMemory);
                    token.setTotalfreepublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePublicMemory);
                    token.setTotalprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPrivateMemory);
                    token.setTotalfreeprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePrivateMemory);
                    token.setHardwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).hardwareVersion);
                    token.setFirmwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).firmwareVersion);

                    // Marks that the old HYPERSECU configuration answered. The return inside try
                    // still runs the finally block before leaving.
                    FLAG = "OT";
                    return EPASS;
                } catch (Exception ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    GalvaNo.log.warning("" + ex);
                    System.err.println("" + ex);
                } finally {
                    // Logs out whatever provider the shared variable last held. This runs on the
                    // successful return too, after the token fields have already been read.
                    if (sunPkcs11 != null) {
                        sunPkcs11.logout();
                    }
                }
            }

            // Reached for HYPERSECU only when the old-configuration attempt above threw; it
            // repeats the same reads with the current configuration and library.
            if (tokenName.equalsIgnoreCase(EPASS)) {
                try {

                    sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.CONFIG_EPASS);
                    Security.addProvider(sunPkcs11);

                    PKCS11 pkcs11 = PKCS11.getInstance(UtilityWindow.pkcs11nativeLibraryEpass, "C_GetFunctionList",
                            null, true);
                    long[] slotList = pkcs11.C_GetSlotList(true);

                    token.setSlotid(String.copyValueOf(pkcs11.C_GetSlotInfo(slotList[0]).slotDescription));
                    token.setTokenlabel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).label));
                    token.setManufactureid(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).manufacturerID));
                    token.setModel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).model));
                    token.setSerialno(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).serialNumber));
                    token.setTotalpublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPublicMemory);
                    token.setTotalfreepublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePublicMemory);
                    token.setTotalprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPrivateMemory);
                    token.setTotalfreeprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePrivateMemory);
                    token.setHardwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).hardwareVersion);
                    token.setFirmwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).firmwareVersion);

                    // Marks that the current HYPERSECU configuration answered.
                    FLAG = "NEW";
                    return EPASS;
                } catch (Exception ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    GalvaNo.log.warning("" + ex);
                    System.err.println("" + ex);
                } finally {
                    if (sunPkcs11 != null) {
                        sunPkcs11.logout();
                    }
                }
            }

            // Compares with the literal combo text rather than the PROXKEY constant. There is a
            // single attempt for this token, using the current configuration only.
            if (tokenName.equalsIgnoreCase("WD ProxKey")) {
                try {
                    sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.CONFIG_PROXKEY);
                    Security.addProvider(sunPkcs11);
                    PKCS11 pkcs11 = PKCS11.getInstance(UtilityWindow.pkcs11nativeLibraryProxKey, "C_GetFunctionList",
                            null, true);
                    long[] slotList = pkcs11.C_GetSlotList(true);

                    token.setSlotid(String.copyValueOf(pkcs11.C_GetSlotInfo(slotList[0]).slotDescription));
                    token.setTokenlabel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).label));
                    token.setManufactureid(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).manufacturerID));
                    token.setModel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).model));
                    token.setSerialno(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).serialNumber));
                    token.setTotalpublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPublicMemory);
                    token.setTotalfreepublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePublicMemory);
                    token.setTotalprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPrivateMemory);
                    token.setTotalfreeprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePrivateMemory);
                    token.setHardwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).hardwareVersion);
                    token.setFirmwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).firmwareVersion);

                    FLAG = "NEW";

                    // Returns "PROXKEY", not the selected item text; the combo handler upper-cases
                    // it and then tests it with contains.
                    return PROXKEY;
                } catch (Exception ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    GalvaNo.log.warning("" + ex);
                    System.err.println("" + ex);

                } finally {
                    if (sunPkcs11 != null) {
                        sunPkcs11.logout();
                    }
                }
            }

            // First of two mToken attempts, using the old configuration and library; a throw falls
            // through to the current one below.
            if (tokenName.equalsIgnoreCase(MTOKEN)) {
                try {

                    sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.OLD_CONFIG_MTOKEN);
                    Security.addProvider(sunPkcs11);

                    PKCS11 pkcs11 = PKCS11.getInstance(UtilityWindow.oldpkcs11nativeLibraryMToken,
                            "C_GetFunctionList", null, true);
                    long[] slotList = pkcs11.C_GetSlotList(true);

                    token.setSlotid(String.copyValueOf(pkcs11.C_GetSlotInfo(slotList[0]).slotDescription));
                    token.setTokenlabel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).label));
                    token.setManufactureid(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).manufacturerID));
                    token.setModel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).model));
                    token.setSerialno(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).serialNumber));
                    token.setTotalpublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPublicMemory);
                    token.setTotalfreepublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePublicMemory);
                    token.setTotalprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPrivateMemory);
                    token.setTotalfreeprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePrivateMemory);
                    token.setHardwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).hardwareVersion);
                    token.setFirmwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).firmwareVersion);

                    // Marks that the old mToken configuration answered.
                    FLAG = "OT";
                    return MTOKEN;
                } catch (Exception ex) {
                    // Adds the current mToken configuration string to the logged message, even
                    // though this attempt used the old one.
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex + UtilityWindow.CONFIG_MTOKEN);
                    GalvaNo.log.warning("" + ex);

                    System.err.println("" + ex);
                } finally {
                    if (sunPkcs11 != null) {
                        sunPkcs11.logout();
                    }
                }
            }

            // Reached for mToken only when the old-configuration attempt threw; it sets FLAG to
            // "NEW" on success.
            if (tokenName.equalsIgnoreCase(MTOKEN)) {
                try {

                    sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.CONFIG_MTOKEN);
                    Security.addProvider(sunPkcs11);

                    PKCS11 pkcs11 = PKCS11.getInstance(UtilityWindow.pkcs11nativeLibraryMToken, "C_GetFunctionList",
                            null, true);
                    long[] slotList = pkcs11.C_GetSlotList(true);

                    token.setSlotid(String.copyValueOf(pkcs11.C_GetSlotInfo(slotList[0]).slotDescription));
                    token.setTokenlabel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).label));
                    token.setManufactureid(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).manufacturerID));
                    token.setModel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).model));
                    token.setSerialno(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).serialNumber));
                    token.setTotalpublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPublicMemory);
                    token.setTotalfreepublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePublicMemory);
                    token.setTotalprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPrivateMemory);
                    token.setTotalfreeprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePrivateMemory);
                    token.setHardwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).hardwareVersion);
                    token.setFirmwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).firmwareVersion);

                    FLAG = "NEW";

                    return MTOKEN;
                } catch (Exception ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex + UtilityWindow.CONFIG_MTOKEN);
                    GalvaNo.log.warning("" + ex);

                    System.err.println("" + ex);

                } finally {
                    if (sunPkcs11 != null) {
                        sunPkcs11.logout();
                    }

                }
            }
            // Single attempt for the biometric token, with its own configuration and library. It
            // is the one branch that ran without the reader listing above.
            if (tokenName.equalsIgnoreCase(InnaITKey)) {

                try {

                    sunPkcs11 = (SunPKCS11) Security.getProvider("SunPKCS11").configure("--" + UtilityWindow.CONFIG_InnaIT);
                    Security.addProvider(sunPkcs11);
                    PKCS11 pkcs11 = PKCS11.getInstance(UtilityWindow.pkcs11nativeLibraryInnaIT, "C_GetFunctionList",
                            null, true);
                    long[] slotList = pkcs11.C_GetSlotList(true);
                    token.setSlotid(String.copyValueOf(pkcs11.C_GetSlotInfo(slotList[0]).slotDescription));
                    token.setTokenlabel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).label));
                    token.setManufactureid(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).manufacturerID));
                    token.setModel(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).model));
                    token.setSerialno(String.copyValueOf(pkcs11.C_GetTokenInfo(slotList[0]).serialNumber));
                    token.setTotalpublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPublicMemory);
                    token.setTotalfreepublicmemory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePublicMemory);
                    token.setTotalprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulTotalPrivateMemory);
                    token.setTotalfreeprivatememory("" + pkcs11.C_GetTokenInfo(slotList[0]).ulFreePrivateMemory);
                    token.setHardwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).hardwareVersion);
                    token.setFirmwareversion("" + pkcs11.C_GetTokenInfo(slotList[0]).firmwareVersion);

                    FLAG = "NEW";

                    return InnaITKey;
                } catch (Exception ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    GalvaNo.log.warning("" + ex);
                    System.err.println("" + ex);

                } finally {
                    if (sunPkcs11 != null) {
                        sunPkcs11.logout();
                    }
                }
            }

            // Reached when the name matches no branch or every matching attempt threw. The caller
            // treats "" as "no token found".
            return "";
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            GalvaNo.log.warning("" + ex);
            System.err.println("" + ex);
            return "";
        }
    }

    /**
     * Adds operating-system details to the shared token, normalises its text fields and copies
     * them into the token-info labels. It expects checkToken to have filled every field, since
     * each getter result is trimmed without a null check.
     */
    public synchronized void showPanel() {
        try {
            // The panel is hidden while its labels are rewritten and shown again at the end of the
            // method.
            jPanel2.setVisible(false);
            token.setOsname(System.getProperty("os.name"));
            token.setOsversion(System.getProperty("os.version"));
            token.setOsarch(System.getProperty("os.arch"));
            token.setOsuser(System.getProperty("user.name"));
            token.setRuntimeversion(System.getProperty("java.runtime.version"));
        } catch (Exception e) {
        }
        token.setSlotid(token.getSlotid().trim());
        // Every non-letter becomes a space before trimming. For example "ePass2003   " becomes
        // "ePass" and "Token-01" becomes "Token". Serial numbers below are only trimmed, so their
        // digits and the prefix that valid() checks are kept.
        token.setTokenlabel(token.getTokenlabel().replaceAll("[^a-zA-Z]", " ").trim());
        token.setManufactureid(token.getManufactureid().replaceAll("[^a-zA-Z]", " ").trim());
        token.setModel(token.getModel().replaceAll("[^a-zA-Z]", " ").trim());
        token.setSerialno(token.getSerialno().trim());
        token.setTotalpublicmemory(token.getTotalpublicmemory().trim());
        token.setTotalfreepublicmemory(token.getTotalfreepublicmemory().trim());
        token.setTotalprivatememory(token.getTotalprivatememory().trim());
        token.setTotalfreeprivatememory(token.getTotalfreeprivatememory().trim());
        token.setHardwareversion(token.getHardwareversion().trim());
        token.setFirmwareversion(token.getFirmwareversion().trim());

        // Each label takes its value as a string; the memory labels show the raw counts without
        // units.
        lblslotid.setText("" + token.getSlotid());
        lbllabel.setText("" + token.getTokenlabel());
        lblmanufactureid.setText("" + token.getManufactureid());
        lblmodel.setText("" + token.getModel());
        lblserialno.setText("" + token.getSerialno());
        lbltotalpublicmemory.setText("" + token.getTotalpublicmemory());

        lblfreepublicmemory.setText("" + token.getTotalfreepublicmemory());
        lbltotalprivatememory.setText("" + token.getTotalprivatememory());
        lblfreeprivatememory.setText("" + token.getTotalfreeprivatememory());
        lblhardwareversion.setText("" + token.getHardwareversion());
        lblfirmwareversion.setText("" + token.getFirmwareversion());

        jPanel2.setVisible(true);

    }

    /**
     * Clears the token after a failed detection and puts the labels back to the placeholders that
     * initComponents set. With the serial now "", every prefix check in valid() rejects a login
     * until a later probe succeeds.
     */
    public void ResetPanel() {
        try {
            jPanel2.setVisible(false);
            token.setOsname(System.getProperty("os.name"));
            token.setOsversion(System.getProperty("os.version"));
            token.setOsarch(System.getProperty("os.arch"));
            token.setOsuser(System.getProperty("user.name"));
            token.setRuntimeversion(System.getProperty("java.runtime.version"));
        } catch (Exception e) {
        }
        // Empty strings rather than nulls, so showPanel can still trim these fields without
        // failing.
        token.setSlotid("");
        token.setTokenlabel("");
        token.setManufactureid("");
        token.setModel("");
        token.setSerialno("");
        token.setTotalpublicmemory("");
        token.setTotalfreepublicmemory("");
        token.setTotalprivatememory("");
        token.setTotalfreeprivatememory("");
        token.setHardwareversion("");
        token.setFirmwareversion("");

        // Same placeholder texts as initComponents: "0", "Empty" and "0.0.0".
        lblslotid.setText("0");
        lbllabel.setText("Empty");
        lblmanufactureid.setText("Empty");
        lblmodel.setText("Empty");
        lblserialno.setText("Empty");
        lbltotalpublicmemory.setText("0");

        lblfreepublicmemory.setText("0");
        lbltotalprivatememory.setText("0");
        lblfreeprivatememory.setText("0");
        lblhardwareversion.setText("0.0.0");
        lblfirmwareversion.setText("0.0.0");
        jPanel2.setVisible(true);
    }

    /**
     * Builds every widget, its styling, its listeners and both tab layouts. The two tabs are
     * placed at fixed bounds in an absolute layout, and pack() then sizes the frame. The
     * constructor calls it before touching any field.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanelHome = new JPanel();
        jLabel3 = new JLabel();
        jTextField2 = new JTextField();
        jPasswordField1 = new JPasswordField();
        jButton1 = new JButton();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        lblslotid = new JLabel();
        lbllabel = new JLabel();
        lblmanufactureid = new JLabel();
        lblmodel = new JLabel();
        lblserialno = new JLabel();
        lbltotalpublicmemory = new JLabel();
        lblfreepublicmemory = new JLabel();
        lbltotalprivatememory = new JLabel();
        lblfreeprivatememory = new JLabel();
        lblhardwareversion = new JLabel();
        lblfirmwareversion = new JLabel();
        lblslotid1 = new JLabel();
        lblslotid2 = new JLabel();
        lblslotid3 = new JLabel();
        lblslotid4 = new JLabel();
        lblslotid5 = new JLabel();
        lblslotid6 = new JLabel();
        lblslotid7 = new JLabel();
        lblslotid8 = new JLabel();
        lblslotid9 = new JLabel();
        lblslotid10 = new JLabel();
        lblslotid11 = new JLabel();
        lblversion = new JLabel();
        lblcopyright = new JLabel();
        jLabel18 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jTextField3 = new JTextField();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jPanelWelcome = new JPanel();
        jLabel17 = new JLabel();
        jTextFieldwelcomeToken = new JTextField();
        jPanel1 = new JPanel();
        // Fixed 50-pixel height with unlimited width. In the Welcome panel it is laid out 11
        // pixels wide with a 5-pixel border, forming the divider between the caption column and
        // the value column.
        filler1 = new Box.Filler(new Dimension(0, 50), new Dimension(0, 50), new Dimension(Short.MAX_VALUE, 50));
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        lblappno = new JLabel();
        lblappname = new JLabel();
        lblgender = new JLabel();
        lbldob = new JLabel();
        lblemail = new JLabel();
        lblphonenumber = new JLabel();
        lblnationality = new JLabel();
        lblpincode = new JLabel();
        lblcity = new JLabel();
        lblstate = new JLabel();
        lblcountry = new JLabel();
        lblpanno = new JLabel();
        jButtonDownloadSigning = new JButton();
        lblcopyright1 = new JLabel();
        jButtonDownloadAnother = new JButton();
        lblversion1 = new JLabel();
        jButtonDownloadEncryption = new JButton();

        // Closing this window ends the whole program, not just this frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Panta Charge");
        setBackground(new Color(10, 54, 34));
        // The icon image is loaded from the classpath; the logo on the Home tab is loaded the same
        // way further down.
        setIconImage(new ImageIcon(getClass().getResource("/galvano/image/plogo.jpg")).getImage());
        setResizable(false);
        // Absolute layout so the tabbed pane can be placed at the exact bounds given when it is
        // added near the end of this method.
        getContentPane().setLayout(new AbsoluteLayout());

        jTabbedPane1.setBackground(new Color(255, 255, 255));
        jTabbedPane1.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 153, 153))); // NOI18N
        jTabbedPane1.setForeground(new Color(0, 153, 153));

        jPanelHome.setBackground(new Color(255, 255, 255));
        // Disabling a panel does not disable its child components; what locks this panel is the
        // tab being disabled.
        jPanelHome.setEnabled(false);

        jLabel3.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel3.setForeground(new Color(0, 153, 153));
        jLabel3.setText("Inserted Token:");

        jTextField2.setFont(new Font("Arial", 1, 18)); // NOI18N
        jTextField2.setForeground(new Color(0, 153, 153));
        jTextField2.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(10, 54, 34)));

        jPasswordField1.setFont(new Font("Arial", 1, 18)); // NOI18N
        jPasswordField1.setForeground(new Color(0, 153, 153));
        jPasswordField1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(10, 54, 34)));

        jButton1.setBackground(new Color(0, 153, 153));
        jButton1.setFont(new Font("Arial", 1, 18)); // NOI18N
        jButton1.setForeground(new Color(255, 255, 255));
        jButton1.setText("Login");
        jButton1.setBorder(BorderFactory.createLineBorder(new Color(0, 153, 153)));
        // The Login button runs the validation and starts the Login service.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel6.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel6.setForeground(new Color(0, 153, 153));
        jLabel6.setText("Application No:");

        jLabel7.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel7.setForeground(new Color(0, 153, 153));
        jLabel7.setText("Download Passcode :");

        jLabel1.setIcon(new ImageIcon(getClass().getResource("/galvano/image/applogo.png")));

        // Panel showing the token details, filled by showPanel and ResetPanel.
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(new LineBorder(new Color(0, 153, 153), 2, true));
        jPanel2.setForeground(new Color(0, 153, 153));

        lblslotid.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid.setForeground(new Color(0, 153, 153));
        lblslotid.setText("0");

        lbllabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lbllabel.setForeground(new Color(0, 153, 153));
        lbllabel.setText("Empty");

        lblmanufactureid.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblmanufactureid.setForeground(new Color(0, 153, 153));
        lblmanufactureid.setText("Empty");

        lblmodel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblmodel.setForeground(new Color(0, 153, 153));
        lblmodel.setText("Empty");

        lblserialno.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblserialno.setForeground(new Color(0, 153, 153));
        lblserialno.setText("Empty");

        lbltotalpublicmemory.setBackground(new Color(255, 255, 255));
        lbltotalpublicmemory.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lbltotalpublicmemory.setForeground(new Color(0, 153, 153));
        lbltotalpublicmemory.setText("0");

        lblfreepublicmemory.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblfreepublicmemory.setForeground(new Color(0, 153, 153));
        lblfreepublicmemory.setText("0");

        lbltotalprivatememory.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lbltotalprivatememory.setForeground(new Color(0, 153, 153));
        lbltotalprivatememory.setText("0");

        lblfreeprivatememory.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblfreeprivatememory.setForeground(new Color(0, 153, 153));
        lblfreeprivatememory.setText("0");

        lblhardwareversion.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblhardwareversion.setForeground(new Color(0, 153, 153));
        lblhardwareversion.setText("0.0.0");

        lblfirmwareversion.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblfirmwareversion.setForeground(new Color(0, 153, 153));
        lblfirmwareversion.setText("0.0.0");

        lblslotid1.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid1.setForeground(new Color(0, 153, 153));
        lblslotid1.setText("Slot Id :");

        lblslotid2.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid2.setForeground(new Color(0, 153, 153));
        lblslotid2.setText("Token Label :");

        lblslotid3.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid3.setForeground(new Color(0, 153, 153));
        lblslotid3.setText("Manufacturer Id :");

        lblslotid4.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid4.setForeground(new Color(0, 153, 153));
        lblslotid4.setText("Model :");

        lblslotid5.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid5.setForeground(new Color(0, 153, 153));
        lblslotid5.setText("Serial No :");

        lblslotid6.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid6.setForeground(new Color(0, 153, 153));
        lblslotid6.setText("Public Memory :");

        lblslotid7.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid7.setForeground(new Color(0, 153, 153));
        lblslotid7.setText("Avl Public Memory :");

        lblslotid8.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid8.setForeground(new Color(0, 153, 153));
        lblslotid8.setText("Private Memory :");

        lblslotid9.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid9.setForeground(new Color(0, 153, 153));
        lblslotid9.setText("Avl Private Memory");

        lblslotid10.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid10.setForeground(new Color(0, 153, 153));
        lblslotid10.setText("Hardware Version :");

        lblslotid11.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblslotid11.setForeground(new Color(0, 153, 153));
        lblslotid11.setText("Firmware Version :");

        // Two columns: captions on the left, values on the right, one caption-value pair per row,
        // aligned on the text baseline.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(lblslotid1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblslotid2, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid3, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid4, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid5, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid6, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid7, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid8, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid9, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid10, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE).addComponent(lblslotid11, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING, false).addComponent(lblfirmwareversion, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE).addComponent(lblhardwareversion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblfreeprivatememory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lbltotalprivatememory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblfreepublicmemory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lbltotalpublicmemory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblserialno, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblmodel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE).addComponent(lbllabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblslotid, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblmanufactureid, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblslotid).addComponent(lblslotid1)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lbllabel).addComponent(lblslotid2)).addGap(18, 18, 18).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblmanufactureid).addComponent(lblslotid3)).addGap(14, 14, 14).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblmodel).addComponent(lblslotid4)).addGap(18, 18, 18).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblserialno).addComponent(lblslotid5)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lbltotalpublicmemory).addComponent(lblslotid6)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblfreepublicmemory).addComponent(lblslotid7)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lbltotalprivatememory).addComponent(lblslotid8)).addGap(18, 18, 18).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblfreeprivatememory).addComponent(lblslotid9)).addGap(18, 18, 18).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblhardwareversion).addComponent(lblslotid10)).addGap(18, 18, 18).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(lblfirmwareversion).addComponent(lblslotid11)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        lblversion.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblversion.setForeground(new Color(0, 153, 153));
        lblversion.setText("1.0.0");

        lblcopyright.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblcopyright.setForeground(new Color(0, 153, 153));
        lblcopyright.setText("Copyright : Acme Trust Services Co.  Version : ");

        jLabel18.setFont(new Font("Times New Roman", 0, 12)); // NOI18N
        jLabel18.setForeground(new Color(0, 51, 204));
        jLabel18.setText("Forgot Passcode");
        jLabel18.setToolTipText("Click on this link for get new passcode");
        jLabel18.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The "Forgot Passcode" label opens a web page on click and sets the hand cursor on hover.
        jLabel18.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel18MouseClicked(evt);
            }

            public void mouseEntered(MouseEvent evt) {
                jLabel18MouseEntered(evt);
            }
        });

        jComboBox1.setFont(new Font("Arial", 1, 18)); // NOI18N
        jComboBox1.setForeground(new Color(0, 153, 153));
        // Index 0 is a placeholder. The combo handler ignores it (index > 0) and valid() rejects
        // it by its text, while the other four items are the names that checkToken compares
        // against.
        jComboBox1.setModel(new DefaultComboBoxModel<String>(new String[]{"Select Token", "HYPERSECU", "WD ProxKey", "mToken", "Precision Biometric"}));
        jComboBox1.setBorder(new LineBorder(new Color(10, 54, 34), 1, true));
        // The item listener's handler is empty; detection runs from the action listener below.
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });
        // JComboBox fires an action event on every selection, including picking the same item
        // again, so each pick triggers a new token probe.
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jTextField3.setFont(new Font("Arial", 1, 18)); // NOI18N
        jTextField3.setForeground(new Color(0, 153, 153));
        jTextField3.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(10, 54, 34)));

        jLabel19.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel19.setForeground(new Color(0, 153, 153));
        jLabel19.setText("Enter User's DOB :");

        // Hint label for the date-of-birth format; its mouse handlers below are empty.
        jLabel20.setFont(new Font("Times New Roman", 0, 12)); // NOI18N
        jLabel20.setForeground(new Color(255, 51, 102));
        jLabel20.setText("Enter DOB in DD-MM-YYYY format ");
        jLabel20.setToolTipText("Click on this link for get new passcode");
        jLabel20.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel20.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel20MouseClicked(evt);
            }

            public void mouseEntered(MouseEvent evt) {
                jLabel20MouseEntered(evt);
            }
        });

        // Login form on the left (logo, token choice, application number, passcode,
        // forgot-passcode link and DOB with its hint), and the token-info panel on the right.
        GroupLayout jPanelHomeLayout = new GroupLayout(jPanelHome);
        jPanelHome.setLayout(jPanelHomeLayout);
        jPanelHomeLayout.setHorizontalGroup(
            jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanelHomeLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(lblcopyright).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblversion, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addGap(334, 334, 334)).addGroup(jPanelHomeLayout.createSequentialGroup().addGroup(jPanelHomeLayout.createParallelGroup(Alignment.TRAILING).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING, false).addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 502, Short.MAX_VALUE).addGroup(jPanelHomeLayout.createSequentialGroup().addContainerGap().addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelHomeLayout.createSequentialGroup().addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel6).addComponent(jLabel3)).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)).addGroup(Alignment.TRAILING, jPanelHomeLayout.createSequentialGroup().addComponent(jLabel7).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel18).addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))).addGroup(Alignment.TRAILING, jPanelHomeLayout.createSequentialGroup().addComponent(jLabel19).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel20).addGap(89, 89, 89)).addGroup(Alignment.TRAILING, jPanelHomeLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jTextField2, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE).addComponent(jTextField3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))))))).addGap(18, 18, 18).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(40, Short.MAX_VALUE)));
        jPanelHomeLayout.setVerticalGroup(
            jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelHomeLayout.createSequentialGroup().addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelHomeLayout.createSequentialGroup().addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3)).addGap(18, 18, 18).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel6).addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE).addComponent(jLabel7)).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel18).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel19).addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel20)).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(18, 18, 18).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addGroup(jPanelHomeLayout.createParallelGroup(Alignment.BASELINE).addComponent(lblversion).addComponent(lblcopyright)).addGap(35, 35, 35)));

        // Added first, so it is tab index 0, the index the constructor and the combo handler
        // enable and disable.
        jTabbedPane1.addTab("Home", jPanelHome);

        jPanelWelcome.setBackground(new Color(255, 255, 255));
        jPanelWelcome.setEnabled(false);
        jPanelWelcome.setFocusable(false);

        jLabel17.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel17.setForeground(new Color(0, 153, 153));
        jLabel17.setText("Token Found:");

        jTextFieldwelcomeToken.setEditable(false);
        jTextFieldwelcomeToken.setBackground(new Color(255, 255, 255));
        jTextFieldwelcomeToken.setFont(new Font("Arial", 1, 18)); // NOI18N
        jTextFieldwelcomeToken.setForeground(new Color(0, 153, 153));
        jTextFieldwelcomeToken.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(0, 153, 153)));

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(new LineBorder(new Color(0, 153, 153), 2, true));
        jPanel1.setForeground(new Color(0, 153, 153));
        jPanel1.setFont(new Font("Comic Sans MS", 0, 13)); // NOI18N

        filler1.setBorder(BorderFactory.createLineBorder(new Color(0, 153, 153), 5));

        jLabel2.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel2.setForeground(new Color(0, 153, 153));
        jLabel2.setText("Application No :");

        jLabel4.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel4.setForeground(new Color(0, 153, 153));
        jLabel4.setText("Applicant name :");

        jLabel5.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel5.setForeground(new Color(0, 153, 153));
        jLabel5.setText("Gender :");

        jLabel8.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel8.setForeground(new Color(0, 153, 153));
        jLabel8.setText("Certificate Class");

        jLabel9.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel9.setForeground(new Color(0, 153, 153));
        jLabel9.setText("Certificate Type");

        jLabel10.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel10.setForeground(new Color(0, 153, 153));
        jLabel10.setText("Applicant Type");

        jLabel11.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel11.setForeground(new Color(0, 153, 153));
        jLabel11.setText("Nationality :");

        jLabel12.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel12.setForeground(new Color(0, 153, 153));
        jLabel12.setText("Pincode :");

        jLabel13.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel13.setForeground(new Color(0, 153, 153));
        jLabel13.setText("City :");

        jLabel14.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel14.setForeground(new Color(0, 153, 153));
        jLabel14.setText("State :");

        jLabel15.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel15.setForeground(new Color(0, 153, 153));
        jLabel15.setText("Country :");

        jLabel16.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel16.setForeground(new Color(0, 153, 153));
        jLabel16.setText("Pan No :");

        lblappno.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblappno.setForeground(new Color(0, 153, 153));
        lblappno.setText("Application No :");

        lblappname.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblappname.setForeground(new Color(0, 153, 153));
        lblappname.setText("Applicant name :");

        lblgender.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblgender.setForeground(new Color(0, 153, 153));
        lblgender.setText("gender :");

        lbldob.setFont(new Font("Arial", 1, 16)); // NOI18N
        lbldob.setForeground(new Color(0, 153, 153));
        lbldob.setText("Date of birth :");

        lblemail.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblemail.setForeground(new Color(0, 153, 153));
        lblemail.setText("Email :");

        lblphonenumber.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblphonenumber.setForeground(new Color(0, 153, 153));
        lblphonenumber.setText("phone number :");

        lblnationality.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblnationality.setForeground(new Color(0, 153, 153));
        lblnationality.setText("nationality :");

        lblpincode.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblpincode.setForeground(new Color(0, 153, 153));
        lblpincode.setText("pincode :");

        lblcity.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblcity.setForeground(new Color(0, 153, 153));
        lblcity.setText("City :");

        lblstate.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblstate.setForeground(new Color(0, 153, 153));
        lblstate.setText("State :");

        lblcountry.setBackground(new Color(204, 255, 255));
        lblcountry.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblcountry.setForeground(new Color(0, 153, 153));
        lblcountry.setText("Country :");

        lblpanno.setFont(new Font("Arial", 1, 16)); // NOI18N
        lblpanno.setForeground(new Color(0, 153, 153));
        lblpanno.setText("Pan No :");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel2).addComponent(jLabel4).addComponent(jLabel5).addComponent(jLabel8).addComponent(jLabel9).addComponent(jLabel10).addComponent(jLabel11).addComponent(jLabel12).addComponent(jLabel13).addComponent(jLabel14).addComponent(jLabel15).addComponent(jLabel16)).addGap(18, 18, 18).addComponent(filler1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(lblappno, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblappname, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE).addComponent(lblgender, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lbldob, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblemail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblphonenumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblnationality, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblpincode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblcity, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblstate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblcountry, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(lblpanno, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(filler1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel2).addGap(22, 22, 22).addComponent(jLabel4).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jLabel5).addGap(18, 18, 18).addComponent(jLabel8).addGap(18, 18, 18).addComponent(jLabel9).addGap(22, 22, 22).addComponent(jLabel10).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jLabel11).addGap(18, 18, 18).addComponent(jLabel12).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jLabel13).addGap(22, 22, 22).addComponent(jLabel14).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jLabel15).addGap(18, 18, 18).addComponent(jLabel16)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(lblappno).addGap(22, 22, 22).addComponent(lblappname).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblgender).addGap(18, 18, 18).addComponent(lbldob).addGap(18, 18, 18).addComponent(lblemail).addGap(22, 22, 22).addComponent(lblphonenumber).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblnationality).addGap(18, 18, 18).addComponent(lblpincode).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblcity).addGap(22, 22, 22).addComponent(lblstate).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(lblcountry).addGap(18, 18, 18).addComponent(lblpanno))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jButtonDownloadSigning.setBackground(new Color(0, 153, 153));
        jButtonDownloadSigning.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        jButtonDownloadSigning.setForeground(new Color(255, 255, 255));
        jButtonDownloadSigning.setText("Download Signing");
        // Starts disabled; this class never enables it, and its handler additionally checks the
        // token field and the applicant.
        jButtonDownloadSigning.setEnabled(false);
        jButtonDownloadSigning.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDownloadSigningActionPerformed(evt);
            }
        });

        lblcopyright1.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblcopyright1.setForeground(new Color(0, 153, 153));
        lblcopyright1.setText("Copyright : Acme Trust Services Co.  Version :");

        jButtonDownloadAnother.setBackground(new Color(0, 153, 153));
        jButtonDownloadAnother.setFont(new Font("Arial", 1, 18)); // NOI18N
        jButtonDownloadAnother.setForeground(new Color(255, 255, 255));
        jButtonDownloadAnother.setText("Download Another Certificate");
        jButtonDownloadAnother.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDownloadAnotherActionPerformed(evt);
            }
        });

        lblversion1.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblversion1.setForeground(new Color(0, 153, 153));
        lblversion1.setText("1.0.0");

        // Starts disabled like the signing button and runs the same checks in its handler.
        jButtonDownloadEncryption.setBackground(new Color(0, 153, 153));
        jButtonDownloadEncryption.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        jButtonDownloadEncryption.setForeground(new Color(255, 255, 255));
        jButtonDownloadEncryption.setText("Download Encryption");
        jButtonDownloadEncryption.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(10, 54, 34)));
        jButtonDownloadEncryption.setEnabled(false);
        jButtonDownloadEncryption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDownloadEncryptionActionPerformed(evt);
            }
        });

        GroupLayout jPanelWelcomeLayout = new GroupLayout(jPanelWelcome);
        jPanelWelcome.setLayout(jPanelWelcomeLayout);
        jPanelWelcomeLayout.setHorizontalGroup(
            jPanelWelcomeLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanelWelcomeLayout.createSequentialGroup().addContainerGap().addGroup(jPanelWelcomeLayout.createParallelGroup(Alignment.LEADING, false).addComponent(jLabel17).addComponent(jButtonDownloadSigning, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE).addComponent(jTextFieldwelcomeToken).addComponent(jButtonDownloadAnother, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jButtonDownloadEncryption, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(Alignment.TRAILING, jPanelWelcomeLayout.createSequentialGroup().addContainerGap(287, Short.MAX_VALUE).addComponent(lblcopyright1).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblversion1).addGap(272, 272, 272)));
        jPanelWelcomeLayout.setVerticalGroup(
            jPanelWelcomeLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelWelcomeLayout.createSequentialGroup().addGroup(jPanelWelcomeLayout.createParallelGroup(Alignment.LEADING).addGroup(jPanelWelcomeLayout.createSequentialGroup().addGap(35, 35, 35).addComponent(jLabel17).addPreferredGap(ComponentPlacement.RELATED).addComponent(jTextFieldwelcomeToken, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE).addGap(43, 43, 43).addComponent(jButtonDownloadSigning, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jButtonDownloadEncryption, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addGap(34, 34, 34).addComponent(jButtonDownloadAnother, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(jPanelWelcomeLayout.createParallelGroup(Alignment.BASELINE).addComponent(lblcopyright1).addComponent(lblversion1)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Added second, so it is tab index 1, locked by the constructor.
        jTabbedPane1.addTab("Welcome", jPanelWelcome);

        // The tabbed pane occupies a fixed 990 by 570 area at the top-left corner of the frame.
        getContentPane().add(jTabbedPane1, new AbsoluteConstraints(0, 0, 990, 570));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Login button handler. valid() returns true when the form is rejected, and in that case it
     * has already shown its own error.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (valid()) {
            return;
        }
        // The modal progress dialog blocks the thread that shows it until it closes, so it is
        // shown from a new thread, letting this handler go on to start Login.
        final ProgressDialog pd = new ProgressDialog(this, true);
        pd.setLocationRelativeTo(this);
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                pd.setVisible(true);
            }
        });
        th.start();
        // Application number, passcode and DOB are passed trimmed, with an empty fourth argument,
        // and the dialog is handed over too. The deprecated getText on the password field yields
        // the passcode as a String.
        Login ll = new Login(this, jTextField2.getText().trim(), jPasswordField1.getText().trim(),
                jTextField3.getText().trim(), "", pd);
        ll.start();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Signing download handler. It needs a non-empty token name in the Welcome tab and a non-null
     * applicant, and shows an error instead of starting otherwise.
     */
    private void jButtonDownloadSigningActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDownloadSigningActionPerformed
        // The token name is checked only for emptiness; no token probe runs here.
        if (jTextFieldwelcomeToken.getText().equalsIgnoreCase("")) {
            JOptionPane.showMessageDialog(this, "Please Insert Token and Check Token Driver is proper Installed or Not", "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (applicant == null) {
            JOptionPane.showMessageDialog(this, "Please restart application again...", "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Same progress-dialog pattern as login, but using the label variant so the initial text
        // can be set first.
        final ProgressDialogLabel pd = new ProgressDialogLabel(this, true);
        pd.jLabel2.setText("Initialize Token...");
        pd.setLocationRelativeTo(this);
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                pd.setVisible(true);
            }
        });
        th.start();

        // Both service classes receive the same arguments: this frame, the applicant, the dialog,
        // the applicant's signing procedure and the kind "signing".
        if (DOWNLOAD_SERVICE.equals("NEW")) {
            New_DownloadService ll = new New_DownloadService(this, applicant, pd, applicant.getSigningProcedure(), "signing");
            ll.start();
        } else {
            DownloadService ll = new DownloadService(this, applicant, pd, applicant.getSigningProcedure(), "signing");
            ll.start();
        }
    }//GEN-LAST:event_jButtonDownloadSigningActionPerformed

    /**
     * Opens the Start window and disposes this one. Static state such as token and FLAG stays as
     * it is for the next window.
     */
    private void jButtonDownloadAnotherActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDownloadAnotherActionPerformed
        Start ss = new Start();
        ss.setVisible(true);
        dispose();
    }//GEN-LAST:event_jButtonDownloadAnotherActionPerformed

    /**
     * Encryption download handler. It makes the same checks as the signing handler and passes the
     * applicant's encryption procedure with the kind "encryption".
     */
    private void jButtonDownloadEncryptionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDownloadEncryptionActionPerformed
        if (jTextFieldwelcomeToken.getText().equalsIgnoreCase("")) {
            JOptionPane.showMessageDialog(this, "Please Insert Token and Check Token Driver is proper Installed or Not", "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (applicant == null) {
            JOptionPane.showMessageDialog(this, "Please restart application again...", "Error Message", JOptionPane.ERROR_MESSAGE);
            return;
        }
        final ProgressDialogLabel pd = new ProgressDialogLabel(this, true);
        pd.jLabel2.setText("Initialize Token...");
        pd.setLocationRelativeTo(this);
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                pd.setVisible(true);
            }
        });
        th.start();
        // The service class is chosen by the same DOWNLOAD_SERVICE constant as the signing
        // download.
        if (DOWNLOAD_SERVICE.equals("NEW")) {
            New_DownloadService ll = new New_DownloadService(this, applicant, pd, applicant.getEncryptionProcedure(), "encryption");
            ll.start();
        } else {
            DownloadService ll = new DownloadService(this, applicant, pd, applicant.getEncryptionProcedure(), "encryption");
            ll.start();
        }
    }//GEN-LAST:event_jButtonDownloadEncryptionActionPerformed

    /**
     * Sets the hand cursor again on hover; initComponents and the constructor already set it.
     */
    private void jLabel18MouseEntered(MouseEvent evt) {// GEN-FIRST:event_jLabel18MouseEntered
        jLabel18.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }// GEN-LAST:event_jLabel18MouseEntered

    /**
     * Opens the passcode page in the default browser where the desktop API is supported. Any
     * failure to browse is ignored, and unsupported systems do nothing.
     */
    private void jLabel18MouseClicked(MouseEvent evt) {// GEN-FIRST:event_jLabel18MouseClicked
        if (Desktop.isDesktopSupported()) {
            try {
                URI uri = new URI("https://certificate.example/ekyc/resendpasscode");
                Desktop.getDesktop().browse(uri);
            } catch (Exception e) {
            }
        }
    }// GEN-LAST:event_jLabel18MouseClicked

    /**
     * Intentionally empty; token detection runs from the action listener instead.
     */
    private void jComboBox1ItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jComboBox1ItemStateChanged
    }// GEN-LAST:event_jComboBox1ItemStateChanged

    /**
     * Runs the token probe on a new thread so the slow native driver calls do not freeze the
     * window while checkToken is running.
     */
    private void jComboBox1ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jComboBox1ActionPerformed
        // Index 0, the "Select Token" placeholder, triggers no probe and leaves the previous token
        // state as it was.
        if (jComboBox1.getSelectedIndex() > 0) {
            Thread th2 = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tokenName = "";
                        // Passes the item text to checkToken, which compares it with each name
                        // ignoring case. Because checkToken is synchronized, quick repeated picks
                        // queue up instead of probing at the same time.
                        tokenName = checkToken(jComboBox1.getSelectedItem().toString());
                        // Upper-casing turns the returned constants into "HYPERSECU", "PROXKEY",
                        // "MTOKEN" or "PRECISION BIOMETRIC" for the contains tests below.
                        tokenName = tokenName.toUpperCase();
                        // An empty result resets the panel and reports the problem; Home stays in
                        // the state it already had.
                        if (tokenName.equals("")) {
                            Main.this.ResetPanel();
                            JOptionPane.showMessageDialog(Main.this,
                                    "Please Insert Token and Check Token Driver is proper Installed or Not",
                                    "Error Message", JOptionPane.ERROR_MESSAGE);
                        } else {
                            // Unlocks tab 0 once any token type is recognised.
                            jTabbedPane1.setEnabledAt(0, true);
                        }

                        // Each of the three branches shows the panel and calls showPanel. This
                        // includes the empty-result case, where showPanel then replaces the
                        // placeholder labels that ResetPanel had just set with the cleared, empty
                        // token fields.
                        if (tokenName.contains("EPASS") || tokenName.contains("EPASS2003")
                                || tokenName.contains("FEITIAN") || tokenName.contains("HYPERSECU")) {
                            jPanel2.setVisible(true);
                            showPanel();
                        } else if (tokenName.contains("WD PROXKEY") || tokenName.contains("PROXKEY")) {
                            jPanel2.setVisible(true);
                            showPanel();
                        } else {
                            jPanel2.setVisible(true);
                            showPanel();
                        }

                    } catch (Exception ex) {
                        // Any unexpected exception during detection or display is reported with
                        // the same message as a missing token, then logged.
                        JOptionPane.showMessageDialog(Main.this,
                                "Please Insert Token and Check Token Driver is proper Installed or Not",
                                "Error Message", JOptionPane.ERROR_MESSAGE);
                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
            });
            th2.start();
        }
    }// GEN-LAST:event_jComboBox1ActionPerformed

    /**
     * Both hint-label mouse handlers are empty; the listeners exist but do nothing.
     */
    private void jLabel20MouseClicked(MouseEvent evt) {// GEN-FIRST:event_jLabel20MouseClicked
    }// GEN-LAST:event_jLabel20MouseClicked

    private void jLabel20MouseEntered(MouseEvent evt) {// GEN-FIRST:event_jLabel20MouseEntered

    }// GEN-LAST:event_jLabel20MouseEntered

    /**
     * Unlike the widgets further down, these are public, so code outside this class can read or
     * change the Welcome tab's buttons, token field, tabs and applicant labels directly.
     */
    public JButton jButtonDownloadEncryption;
    public JButton jButtonDownloadSigning;
    public JButton jButtonDownloadAnother;
    public JComboBox jComboBox1;
    public JPanel jPanelHome;
    public JPanel jPanelWelcome;
    public JTabbedPane jTabbedPane1;
    public JTextField jTextFieldwelcomeToken;
    public JLabel lblappname;
    public JLabel lblappno;
    public JLabel lblcity;
    public JLabel lblcountry;
    public JLabel lbldob;
    public JLabel lblemail;
    public JLabel lblgender;
    public JLabel lblnationality;
    public JLabel lblpanno;
    public JLabel lblphonenumber;
    public JLabel lblpincode;
    public JLabel lblstate;

    /**
     * Returns true when the form must be rejected, after showing one error dialog; false means
     * login may proceed. The checks run in a fixed order and stop at the first failure: token
     * chosen, serial prefix for the chosen token, application number, passcode, DOB.
     */
    private boolean valid() {
        // The placeholder is matched by its exact text, not by its index.
        if (jComboBox1.getSelectedItem().toString().equals("Select Token")) {
            JOptionPane.showMessageDialog(this, "Please Select Inserted Token", "Error Message",
                    JOptionPane.ERROR_MESSAGE);
            return true;
        }
        // Compares the first two characters of the trimmed serial, ignoring case, so "hs0012345"
        // passes for HYPERSECU; the empty serial that a failed probe leaves is rejected.
        if (jComboBox1.getSelectedItem().toString().equalsIgnoreCase(EPASS)
                && !token.getSerialno().regionMatches(true, 0, "HS", 0, 2)) {
            JOptionPane.showMessageDialog(this, "Token Serial No. should be start from HS for " + EPASS,
                    "Error Message", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        // Same two-character, case-insensitive prefix rule: a ProxKey serial must begin with "WD",
        // so "wd1234" passes and "" fails.
        if (jComboBox1.getSelectedItem().toString().equalsIgnoreCase("WD ProxKey")
                && !token.getSerialno().regionMatches(true, 0, "WD", 0, 2)) {
            JOptionPane.showMessageDialog(this, "Token Serial No. should be start from WD for ProxKey",
                    "Error Message", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        // An mToken serial must begin with "CL". This reads the serial from the last probe, so
        // switching the selection without a successful new probe checks the previous token's
        // serial.
        if (jComboBox1.getSelectedItem().toString().equalsIgnoreCase(MTOKEN)
                && !token.getSerialno().regionMatches(true, 0, "CL", 0, 2)) {
            JOptionPane.showMessageDialog(this, "Token Serial No. should be start from CL for mToken",
                    "Error Message", JOptionPane.ERROR_MESSAGE);
            return true;
        }

        // A Precision Biometric serial must begin with "PR".
        if (jComboBox1.getSelectedItem().toString().equalsIgnoreCase(InnaITKey)
                && !token.getSerialno().regionMatches(true, 0, "PR", 0, 2)) {
            JOptionPane.showMessageDialog(this, "Token Serial No. should be start from PR for Precision Biometric",
                    "Error Message", JOptionPane.ERROR_MESSAGE);
            return true;
        }

        // Only emptiness of the raw text is tested. A field holding just spaces passes here and
        // reaches Login as "" after the handler trims it.
        if (jTextField2.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please Enter Application No", "Error Message",
                    JOptionPane.ERROR_MESSAGE);
            return true;
        }
        if (jPasswordField1.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please Enter Password", "Error Message", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        // The DD-MM-YYYY format from the hint is not enforced here; any non-empty text passes.
        if (jTextField3.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please Enter User's DOB in DD-MM-YYYY format", "Error Message", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        // Every check passed, so the login handler goes on to start the progress dialog and Login.
        return false;
    }

    /**
     * Private widgets reached only inside this class.
     */
    private Box.Filler filler1;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * The token-info panel that showPanel and ResetPanel hide and show.
     */
    private JPanel jPanel2;
    private JPasswordField jPasswordField1;
    /**
     * Application number input; its trimmed text goes to Login.
     */
    private JTextField jTextField2;
    /**
     * Date-of-birth input; its trimmed text goes to Login.
     */
    private JTextField jTextField3;
    private JLabel lblfirmwareversion;
    private JLabel lblcopyright1;
    private JLabel lblcopyright;
    private JLabel lblfreeprivatememory;
    private JLabel lblfreepublicmemory;
    private JLabel lblhardwareversion;
    private JLabel lbllabel;
    private JLabel lblmanufactureid;
    private JLabel lblmodel;
    private JLabel lblserialno;
    private JLabel lblslotid;
    private JLabel lblslotid1;
    private JLabel lblslotid10;
    private JLabel lblslotid11;
    private JLabel lblslotid2;
    private JLabel lblslotid3;
    private JLabel lblslotid4;
    private JLabel lblslotid5;
    private JLabel lblslotid6;
    private JLabel lblslotid7;
    private JLabel lblslotid8;
    private JLabel lblslotid9;
    private JLabel lbltotalprivatememory;
    private JLabel lbltotalpublicmemory;
    private JLabel lblversion;
    private JLabel lblversion1;
    // End of variables declaration//GEN-END:variables
}
