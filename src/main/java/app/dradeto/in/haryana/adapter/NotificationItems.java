/*
 * Plain holder for one notification's id, header, message, entry time and notification text, read
 * by NotificationAdpater for the header, message and entry time.
 */
package app.dradeto.in.haryana.adapter;

public class NotificationItems {
    /**
     * Package-private and null until their setters are called; no setter checks or trims its
     * value.
     */
    String mID,Header,Message,EntryTime,mNotificationText;

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getEntryTime() {
        return EntryTime;
    }

    public void setEntryTime(String entryTime) {
        EntryTime = entryTime;
    }

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getmNotificationText() {
        return mNotificationText;
    }

    public void setmNotificationText(String mNotificationText) {
        this.mNotificationText = mNotificationText;
    }
}
