// Stand-in for an obfuscated media3 class (g0.z_2) whose field `n` holds buffers that flushBuffers clears.
package g0;

public class z_2 {
    public final BufferQueue n = new BufferQueue();
}
