// Stand-in for play-services LibraryVersion (obfuscated b2.f): c = the instance, a(library) = its version.
// No library carries version properties here, so every library reads as "UNKNOWN", as the real class
// answers for a library it finds no properties for.
package b2;

public final class f_2 {
    public static final f_2 c = new f_2();

    public String a(String libraryName) {
        if (libraryName == null || libraryName.isEmpty()) throw new IllegalArgumentException("Please provide a valid libraryName");
        return "UNKNOWN";
    }
}
