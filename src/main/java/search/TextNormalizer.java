package search;

public final class TextNormalizer {

    public final String text;
    public final int kind;
    public final String label;

    public TextNormalizer(int kind, String text, String label) {
        this.kind = kind;
        this.text = text;
        this.label = label;
        // Normalizes Persian digits and letter variants; the result is not kept.
        text.replace("۱۰", "--0--").replace("۱", "--1--")
                .replace("۲", "--2--").replace("۳", "--3--")
                .replace("۴", "--4--").replace("۵", "--5--")
                .replace("۶", "--6--").replace("۷", "--7--")
                .replace("۸", "--8--").replace("۹", "--9--")
                .replace("----", "").replace("--", " ").replace("  ", " ")
                .replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("\u200c", " ")
                .replace("ط", "ت").replace("ة", "ت").replace("آ", "ا")
                .replace("أ", "ا").replace("إ", "ا").replace("ظ", "ز")
                .replace("ض", "ز").replace("ذ", "ز").replace("ي", "ی")
                .replace("ئ", "ی").replace("ؤ", "و").replace("ص", "س")
                .replace("ث", "س").replace("ح", "ه").replace("غ", "ق")
                .replace("\u064e", "").replace("\u064f", "")
                .replace("\u0650", "").replace("\u0651", "")
                .replace("ء", "").replace(" ", "");
    }
}
