/*
 * A plain mutable holder for one stored notification. Each field has a getter and a setter with no
 * checks, so any value that is set is returned unchanged.
 */
package in.redbus.android.data.objects;

/**
 * A notification kept in the Notifications table (NotificationsTable): its text, kind, whether it was viewed, its
 * action, when it came and when it expires (epoch millis), and the server's id for it.
 */
public class Notifications {
    /**
     * A primitive long, so a notification that was never given an id reports 0. The id is kept
     * apart from serverId.
     */
    private long id;
    private String title;
    private String message;
    private int type;
    /**
     * A Boolean wrapper rather than a boolean, so isViewed stays null until it is set. Callers
     * that unbox getIsViewed must handle null.
     */
    private Boolean isViewed;
    private String action;
    private String actionTitle;
    private String terms;
    /**
     * Long wrappers, so a missing date or expiry is null rather than 0. When present, both are
     * epoch millis.
     */
    private Long date;
    private Long expDate;
    private String postScript;
    private long serverId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getIsViewed() {
        return isViewed;
    }

    public void setIsViewed(Boolean isViewed) {
        this.isViewed = isViewed;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getExpDate() {
        return expDate;
    }

    public void setExpDate(Long expDate) {
        this.expDate = expDate;
    }

    public String getPostScript() {
        return postScript;
    }

    public void setPostScript(String postScript) {
        this.postScript = postScript;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }
}
