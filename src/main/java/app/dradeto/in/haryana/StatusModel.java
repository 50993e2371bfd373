package app.dradeto.in.haryana;

/**
 * One step of an application's RunningStatus: its level label, status code, value and full label.
 */
public class StatusModel {
    String Toplevel, Statuscode, Value, Bottomlevel;

    public String getToplevel() {
        return Toplevel;
    }

    public void setToplevel(String toplevel) {
        Toplevel = toplevel;
    }

    public String getStatuscode() {
        return Statuscode;
    }

    public void setStatuscode(String statuscode) {
        Statuscode = statuscode;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getBottomlevel() {
        return Bottomlevel;
    }

    public void setBottomlevel(String bottomlevel) {
        Bottomlevel = bottomlevel;
    }
}
