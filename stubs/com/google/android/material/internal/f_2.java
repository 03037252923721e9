// Stand-in for an obfuscated Material helper (internal.f_2) driven by an animator: `a` applies the animated
// value, which is kept in `value`.
package com.google.android.material.internal;

public class f_2 {
    public float value;

    public void a(float value) {
        this.value = value;
    }
}
