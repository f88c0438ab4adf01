package in.redbus.android.root.licenses;

/**
 * One third-party library shown on the license screen. A library given as a GitHub repository
 * ("owner/name") is named after the repository, credited to its owner and linked to its page.
 */
public class Licenses {
    private final String name;
    private final String authorName;
    private final String link;
    private final boolean hasContent;

    public Licenses(String name, String authorName, String link, boolean hasContent) {
        this.name = name;
        this.authorName = authorName;
        this.link = link;
        this.hasContent = hasContent;
    }

    public Licenses(String repository) {
        this(repository.substring(repository.indexOf('/') + 1), repository.substring(0, Math.max(repository.indexOf('/'), 0)), "https://github.com/" + repository, true);
    }

    public String getName() {
        return name;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getLink() {
        return link;
    }

    public boolean isHasContent() {
        return hasContent;
    }
}
