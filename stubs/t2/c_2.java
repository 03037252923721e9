// Stand-in for play-services-tasks OnSuccessListener (obfuscated t2.c): called with a task's result.
package t2;

public interface c_2 {
    void c(Object result);
}
