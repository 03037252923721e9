package app.voice2;

/** Posted to the web recogniser's WebView; kind 0 (re)starts listening in its page. */
public final class EmojiInitTask implements Runnable {
    public final int kind;

    public EmojiInitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        WebSpeechController controller = WebSpeechController.current;
        if (kind == 0 && controller != null) {
            controller.webView.evaluateJavascript("start()", null);
        }
    }
}
