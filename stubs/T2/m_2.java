// Stand-in for an unidentified library class (obfuscated T2.m_2) built n times into a list.
package T2;

public class m_2 {
}
