package in.redbus.android.data.objects;

/**
 * What a GenericTextBoxCheckBoxView shows: an optional header, the body next to the check box
 * (plain text or spans) at a body font size in sp (0 keeps the layout's size), an optional sub
 * body, an optional footer that opens tncLink, and the check box's starting state.
 */
public class GenericTextBoxCheckBoxModel {
    private boolean headerRequired;
    private boolean footerRequired;
    private boolean subBodyRequired;
    private int desiredBodyFontSize;
    private String header;
    private CharSequence body;
    private String subBody;
    private String footer;
    private String tncLink;
    private boolean defaultCheckBoxState;

    public boolean isHeaderRequired() {
        return headerRequired;
    }

    public void setHeaderRequired(boolean headerRequired) {
        this.headerRequired = headerRequired;
    }

    public boolean isFooterRequired() {
        return footerRequired;
    }

    public void setFooterRequired(boolean footerRequired) {
        this.footerRequired = footerRequired;
    }

    public boolean isSubBodyRequired() {
        return subBodyRequired;
    }

    public void setSubBodyRequired(boolean subBodyRequired) {
        this.subBodyRequired = subBodyRequired;
    }

    public int getDesiredBodyFontSize() {
        return desiredBodyFontSize;
    }

    public void setDesiredBodyFontSize(int desiredBodyFontSize) {
        this.desiredBodyFontSize = desiredBodyFontSize;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public CharSequence getBody() {
        return body;
    }

    public void setBody(CharSequence body) {
        this.body = body;
    }

    public String getSubBody() {
        return subBody;
    }

    public void setSubBody(String subBody) {
        this.subBody = subBody;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getTncLink() {
        return tncLink;
    }

    public void setTncLink(String tncLink) {
        this.tncLink = tncLink;
    }

    public boolean getDefaultCheckBoxState() {
        return defaultCheckBoxState;
    }

    public void setDefaultCheckBoxState(boolean defaultCheckBoxState) {
        this.defaultCheckBoxState = defaultCheckBoxState;
    }
}
