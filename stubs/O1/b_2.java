// Stand-in for datatransport's generated dagger factory base (obfuscated O1.b_2): a provider whose
// get() builds the object.
package O1;

public abstract class b_2 implements javax.inject.Provider<Object> {
    public b_2() {
    }
}
