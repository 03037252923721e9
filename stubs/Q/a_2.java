// Stand-in for androidx.core.util.Consumer (obfuscated Q.a_2): takes one value.
package Q;

public interface a_2<T> {
    void accept(T value);
}
