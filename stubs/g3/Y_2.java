// Stand-in for Guava's RegularImmutableList (obfuscated g3.Y_2): an ImmutableList over an array.
package g3;

public final class Y_2 extends H_2 {
    // The empty list (ImmutableList.of()).
    public static final Y_2 o = new Y_2(H_2.l, 0);

    private final Object[] array;
    private final int size;

    public Y_2(Object[] array, int size) {
        if (size < 0 || size > array.length) {
            throw new IndexOutOfBoundsException("size " + size + " for array of " + array.length);
        }
        this.array = array.clone();
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " for size " + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
