// Stand-in for androidx.window.layout.WindowLayoutInfo (obfuscated B_2): the layout info of a window.
package androidx.window.layout;

public final class B_2 {
}
