package callbacks;

public interface ResultCallback {
    void onSuccess();

    void onLinkFound(String str);

    void onError();
}
