/*
 * Carries one applicant's record as plain strings. Login fills it from the server's reply, and the
 * Welcome tab, the download buttons and DownloadService then read it. Login stores an empty string
 * for any key the reply lacks, so after a login no getter returns null. A new object that has not
 * been filled still returns null from each getter.
 */
package galvano.modal;

/**
 * What the CA server answers about a logged-in applicant: the details shown on the Welcome tab and
 * the procedures that name the signing and encryption certificates; an empty procedure means the
 * applicant has no certificate of that kind.
 */
public class Applicant {

    /**
     * Shown on the Welcome tab. The download request and the alias use Main.applicationno instead,
     * which Login sets from the number that was typed in.
     */
    private String applicationNo;
    /**
     * Becomes the CN of the certificate request's subject in DownloadService.
     */
    private String applicantName;
    private String gender;
    private String certificateClass;
    private String certificateType;
    private String applicantType;
    private String nationality;
    private String pincode;
    private String city;
    private String state;
    private String country;
    private String panNo;
    /**
     * Sent as the procedure field of the signing download. Login enables the signing button only
     * when this value is non-empty, so an empty string means no signing download is offered.
     */
    private String signingProcedure;
    /**
     * Follows the same rule for the encryption button and the encryption download.
     */
    private String encryptionProcedure;

    public String getApplicationNo() {
        return applicationNo;
    }

    public void setApplicationNo(String applicationNo) {
        this.applicationNo = applicationNo;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCertificateClass() {
        return certificateClass;
    }

    public void setCertificateClass(String certificateClass) {
        this.certificateClass = certificateClass;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getApplicantType() {
        return applicantType;
    }

    public void setApplicantType(String applicantType) {
        this.applicantType = applicantType;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getSigningProcedure() {
        return signingProcedure;
    }

    public void setSigningProcedure(String signingProcedure) {
        this.signingProcedure = signingProcedure;
    }

    public String getEncryptionProcedure() {
        return encryptionProcedure;
    }

    public void setEncryptionProcedure(String encryptionProcedure) {
        this.encryptionProcedure = encryptionProcedure;
    }
}
