// Stand-in for OkHttp's FormBody (obfuscated name r4.j_2): builds a real okhttp3.FormBody from the name and value lists.
package r4;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r6;

import java.util.List;

import okhttp3.FormBody;

public class j_2 extends r6 {
    public j_2(List<?> names, List<?> values) {
        super(build(names, values));
    }

    private static FormBody build(List<?> names, List<?> values) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            builder.add(String.valueOf(names.get(i)), value == null ? "" : value.toString());
        }
        return builder.build();
    }
}
