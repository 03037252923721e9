// Stand-in for kotlinx.coroutines.channels.SendChannel (obfuscated m4.j_2): `s` is trySend, a non-suspending offer.
package m4;

public interface j_2<E> {
    Object s(E element);
}
