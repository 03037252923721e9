// Stand-in for Material's DrawerLayoutUtils constants: the alpha of the default scrim 0x99000000.
package scrim;

public final class ScrimDefaults {
    public static final int startAlpha = 0x99;
}
