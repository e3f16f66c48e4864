/*
 * Runtime exception whose message-only constructor can also pass the message to an error-report
 * feature check, and whose toString returns only the message.
 */
package app.support;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import java.util.Random;

public class SdkException extends RuntimeException {

    public static final int DEFAULT_CODE = 0;

    // xxxxxxxxxxxxxxxxxxxxxxxxx Init xxxxxxxxxxxxxxxxxxxxxxxxx

    public SdkException() {
        // empty
    }

    /**
     * @param throwMes 当前异常抛出处描述
     */
    public SdkException(String throwMes) {
        super(throwMes);

        Random random = new Random();
        // Only a non-null message with an initialized SDK qualifies.
        if (throwMes != null && FacebookSdk.isInitialized()) {
            // nextInt(100) yields 0 to 99 and only 51 to 99 pass, so 49 of 100 constructions reach
            // the check.
            if (random.nextInt(100) > 50) {
                FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport,
                        new androidx.camera.lifecycle.a_2(throwMes, 1));
            }
        }
    }

    public SdkException(String throwMes, Throwable cause) {
        super(throwMes, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }


    // xxxxxxxxxxxxxxxxxxxxxxxxx Obj xxxxxxxxxxxxxxxxxxxxxxxxx

    @Override
    public String toString() {
        // Returns "" instead of null and omits the class name that Throwable.toString would add.
        String s = getMessage();
        return s == null ? "" : s;
    }
}
