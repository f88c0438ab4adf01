package in.redbus.android.data.objects;

/**
 * One action of a push notification: the action id ("sid") picks the screen it opens, with an
 * optional button text ("sidmsg") and icon id ("sidicon").
 */
public class ActionItems {

    private final int action_id;
    private String action_text;
    private int icon_id;

    public ActionItems(int action_id) {
        this.action_id = action_id;
    }

    public int getAction_id() {
        return action_id;
    }

    public String getAction_text() {
        return action_text;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }
}
