// Stand-in for Media3's MediaSourceEventListener.EventDispatcher (obfuscated E0.I_2); the tree only
// names it as a parameter type.
package E0;

public final class I_2 {
}
