package zalvotia.event.user;

import java.lang.reflect.Constructor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Retrofit picks its Android platform (callbacks on the main thread) only on a VM named Dalvik; under
 *  Robolectric's JVM it would call back on OkHttp's threads. This makes it pick the Android platform, as on a
 *  device. Registered in robolectric.properties. */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected static Object findPlatform() throws ReflectiveOperationException {
        // Looked up by name and made accessible, since Platform$Android's constructor cannot be
        // called directly from outside retrofit2.
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
