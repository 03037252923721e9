// Stand-in for Media3's MediaSource.MediaPeriodId (obfuscated E0.C_2): identifies a media period and,
// for ads, the ad group and ad within it.
package E0;

import java.util.Objects;

public final class C_2 {
    public final Object a; // period uid
    public final int b; // ad group index, -1 when not an ad
    public final int c; // ad index in the ad group, -1 when not an ad
    public final long d; // window sequence number
    public final int e; // next ad group index, -1 when none

    public C_2(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.a = periodUid;
        this.b = adGroupIndex;
        this.c = adIndexInAdGroup;
        this.d = windowSequenceNumber;
        this.e = nextAdGroupIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof C_2)) {
            return false;
        }
        C_2 other = (C_2) o;
        return Objects.equals(a, other.a) && b == other.b && c == other.c && d == other.d && e == other.e;
    }

    @Override
    public int hashCode() {
        int result = 527 + (a == null ? 0 : a.hashCode());
        result = 31 * result + b;
        result = 31 * result + c;
        result = 31 * result + (int) d;
        return 31 * result + e;
    }
}
