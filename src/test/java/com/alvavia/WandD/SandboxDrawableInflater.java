package com.alvavia.WandD;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric gives the app's Resources the JVM's class loader, which with android-all on the
 * Maven classpath makes framework drawables named by class (the ProgressDialog's spinner) load
 * outside the sandbox. This loads them inside it, as a phone's app class loader does.
 */
@Implements(DrawableInflater.class)
public class SandboxDrawableInflater {

    @Implementation
    protected Drawable inflateFromClass(String className) throws ReflectiveOperationException {
        // This class's own loader resolves the framework class inside the sandbox. The drawable
        // needs a public no-argument constructor.
        return (Drawable) Class.forName(className, true, SandboxDrawableInflater.class.getClassLoader())
                .getConstructor().newInstance();
    }
}
