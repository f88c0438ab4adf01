package in.redbus.android.data.objects;

/**
 * One image of the image viewer: its full URL, who it is by, and an optional tag and description.
 */
public class GenericImageMeta {

    private final String url;
    private final String author;
    private final String tag;
    private final String description;

    public GenericImageMeta(String url, String author) {
        this(url, author, null, null);
    }

    public GenericImageMeta(String url, String author, String tag, String description) {
        this.url = url;
        this.author = author;
        this.tag = tag;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }
}
