// Stand-in for the obfuscated kotlin Function0 (c4.a): a task with no arguments.
package c4;

public interface a_2 extends kotlin.jvm.functions.Function0<kotlin.Unit> {
}
