// Stand-in for Firebase components' registrar processing as R8 renamed it in the merged SDK code: the
// call that turns a registrar into its components.
package c8;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public final class f {
    public interface a_2 {
        List a(ComponentRegistrar registrar);
    }
}
