// Stand-in for an unidentified Media3 group type of which the project reads only its item count.
package media;

public class SampleTable {
    public final int count;

    public SampleTable(int count) {
        this.count = count;
    }
}
