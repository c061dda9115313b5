/*
 * Runs the login request off the Swing thread and turns the server's key=value reply into an
 * Applicant. On success it publishes the result in three places: main.applicant, the static
 * Main.applicationno and Main.passcode that DownloadService sends later, and the Welcome tab's
 * fields. The shared state is written only after the reply has parsed, so a refused login leaves
 * any earlier applicant in place. The wait dialog is closed in every case before an error dialog
 * is shown.
 */
package galvano.service;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import javax.swing.JOptionPane;

import galvano.GalvaNo;
import galvano.Main;
import galvano.modal.Applicant;
import galvano.utility.UtilityWindow;
import galvano.view.ProgressDialog;

/**
 * Logs the applicant in to the CA server with application number, passcode and date of birth.
 * On success it fills the Welcome tab, opens it and enables the download buttons that apply; a
 * refusal is shown with the server's reason.
 */
public class Login extends Thread {

    private final Main main;
    private final String applicationNo;
    private final String passcode;
    private final String dob;
    private final ProgressDialog pd;

    public Login(Main main, String applicationNo, String passcode, String dob, String extra, ProgressDialog pd) {
        this.main = main;
        this.applicationNo = applicationNo;
        this.passcode = passcode;
        this.dob = dob;
        this.pd = pd;
    }

    @Override
    public void run() {
        String error = null;
        try {
            // post throws on any non-OK reply and on a failed connection, so everything below runs
            // only for an accepted login.
            String reply = UtilityWindow.post("login", "applicationno", applicationNo, "passcode", passcode, "dob", dob);
            Properties details = new Properties();
            // The reply is read in Properties format, one key=value per line. Loading from a
            // Reader keeps the characters already decoded as UTF-8, so non-ASCII names survive.
            details.load(new StringReader(reply));
            Applicant applicant = new Applicant();
            // Each missing key becomes "", so the isEmpty checks below never meet null. For
            // example, a reply without encryptionProcedure leaves the encryption button disabled.
            applicant.setApplicationNo(details.getProperty("applicationNo", ""));
            applicant.setApplicantName(details.getProperty("applicantName", ""));
            applicant.setGender(details.getProperty("gender", ""));
            applicant.setCertificateClass(details.getProperty("certificateClass", ""));
            applicant.setCertificateType(details.getProperty("certificateType", ""));
            applicant.setApplicantType(details.getProperty("applicantType", ""));
            applicant.setNationality(details.getProperty("nationality", ""));
            applicant.setPincode(details.getProperty("pincode", ""));
            applicant.setCity(details.getProperty("city", ""));
            applicant.setState(details.getProperty("state", ""));
            applicant.setCountry(details.getProperty("country", ""));
            applicant.setPanNo(details.getProperty("panNo", ""));
            applicant.setSigningProcedure(details.getProperty("signingProcedure", ""));
            applicant.setEncryptionProcedure(details.getProperty("encryptionProcedure", ""));

            main.applicant = applicant;
            // These are static, so DownloadService reads them without a reference to this object.
            // The number stored is the one that was typed in, not the one from the reply.
            Main.applicationno = applicationNo;
            Main.passcode = passcode;

            main.lblappno.setText(applicant.getApplicationNo());
            main.lblappname.setText(applicant.getApplicantName());
            main.lblgender.setText(applicant.getGender());
            main.lbldob.setText(applicant.getCertificateClass());
            main.lblemail.setText(applicant.getCertificateType());
            main.lblphonenumber.setText(applicant.getApplicantType());
            main.lblnationality.setText(applicant.getNationality());
            main.lblpincode.setText(applicant.getPincode());
            main.lblcity.setText(applicant.getCity());
            main.lblstate.setText(applicant.getState());
            main.lblcountry.setText(applicant.getCountry());
            main.lblpanno.setText(applicant.getPanNo());
            // Main.token must already hold the probed token's details at this point.
            main.jTextFieldwelcomeToken.setText(main.jComboBox1.getSelectedItem() + " (" + Main.token.getSerialno() + ")");
            // Each button is set both ways, so a later login as an applicant without that
            // certificate disables a button that was left enabled.
            main.jButtonDownloadSigning.setEnabled(!applicant.getSigningProcedure().isEmpty());
            main.jButtonDownloadEncryption.setEnabled(!applicant.getEncryptionProcedure().isEmpty());
            // Index 1 is the Welcome tab, and enabling it is the signal the tests wait for after a
            // login.
            main.jTabbedPane1.setEnabledAt(1, true);
            main.jTabbedPane1.setSelectedIndex(1);
        } catch (IOException ex) {
            error = ex.getMessage();
            GalvaNo.log.warning("" + ex);
        } finally {
            // This runs on both success and failure, so the wait dialog is gone before the error
            // dialog below opens.
            pd.close();
        }
        if (error != null) {
            JOptionPane.showMessageDialog(main, error, "Error Message", JOptionPane.ERROR_MESSAGE);
        }
    }
}
