// Stand-in for jsoup's Element (obfuscated name J4.n): hands on to a real org.jsoup.nodes.Element.
package J4;

import org.jsoup.nodes.Element;

public final class n {
    public final Element element;

    public n(Element element) {
        this.element = element;
    }

    /** attr(key), resolved against the page's address when it is a link. */
    public String c(String key) {
        String absolute = element.absUrl(key);
        return absolute.isEmpty() ? element.attr(key) : absolute;
    }
}
