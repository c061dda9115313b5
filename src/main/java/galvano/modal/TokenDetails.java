/*
 * A plain holder in which every value, including memory sizes and version numbers, is kept as a
 * String, so no parsing or arithmetic happens here. Part of it describes the token the probe
 * found, and the rest describes the machine and Java runtime the program runs on. Login reads the
 * serial number from it to label the token on the Welcome tab. Nothing here checks that values are
 * present, so any field the probe never set stays null.
 */
package galvano.modal;

/**
 * What checkToken reads from the first token present, with the system the program runs on.
 */
public class TokenDetails {

    private String slotid;
    private String tokenlabel;
    private String manufactureid;
    private String model;
    /**
     * Login shows the serial in brackets after the selected token type. For example, type T with
     * serial S1 gives "T (S1)".
     */
    private String serialno;
    /**
     * Memory amounts stay exactly as the probe wrote them, and no unit is converted or checked
     * here.
     */
    private String totalpublicmemory;
    private String totalfreepublicmemory;
    private String totalprivatememory;
    private String totalfreeprivatememory;
    /**
     * Versions are kept as text, so this class defines no ordering between them.
     */
    private String hardwareversion;
    private String firmwareversion;
    /**
     * This and the next four fields describe the host system rather than the token.
     */
    private String osname;
    private String osversion;
    private String osarch;
    private String osuser;
    private String runtimeversion;

    public String getSlotid() {
        return slotid;
    }

    public void setSlotid(String slotid) {
        this.slotid = slotid;
    }

    public String getTokenlabel() {
        return tokenlabel;
    }

    public void setTokenlabel(String tokenlabel) {
        this.tokenlabel = tokenlabel;
    }

    public String getManufactureid() {
        return manufactureid;
    }

    public void setManufactureid(String manufactureid) {
        this.manufactureid = manufactureid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * If the probe never set the serial, this returns null, and Login's string concatenation then
     * shows "(null)" in the Welcome text.
     */
    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getTotalpublicmemory() {
        return totalpublicmemory;
    }

    public void setTotalpublicmemory(String totalpublicmemory) {
        this.totalpublicmemory = totalpublicmemory;
    }

    public String getTotalfreepublicmemory() {
        return totalfreepublicmemory;
    }

    public void setTotalfreepublicmemory(String totalfreepublicmemory) {
        this.totalfreepublicmemory = totalfreepublicmemory;
    }

    public String getTotalprivatememory() {
        return totalprivatememory;
    }

    public void setTotalprivatememory(String totalprivatememory) {
        this.totalprivatememory = totalprivatememory;
    }

    public String getTotalfreeprivatememory() {
        return totalfreeprivatememory;
    }

    public void setTotalfreeprivatememory(String totalfreeprivatememory) {
        this.totalfreeprivatememory = totalfreeprivatememory;
    }

    public String getHardwareversion() {
        return hardwareversion;
    }

    public void setHardwareversion(String hardwareversion) {
        this.hardwareversion = hardwareversion;
    }

    public String getFirmwareversion() {
        return firmwareversion;
    }

    public void setFirmwareversion(String firmwareversion) {
        this.firmwareversion = firmwareversion;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setOsarch(String osarch) {
        this.osarch = osarch;
    }

    public void setOsuser(String osuser) {
        this.osuser = osuser;
    }

    public void setRuntimeversion(String runtimeversion) {
        this.runtimeversion = runtimeversion;
    }
}
