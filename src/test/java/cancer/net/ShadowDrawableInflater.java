package cancer.net;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device the system class loader holds the framework, so a drawable named by class in
 * framework XML (the progress spinner's AnimationScaleListDrawable) loads through any Resources.
 * Under Robolectric, Resources made with the public constructor (the support library's
 * TintResources) ask the JVM's system class loader, which holds the uninstrumented framework;
 * this loads such classes where the framework itself lives, as the device does.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {

	@Implementation
	protected Drawable inflateFromClass(String className) {
		try {
			return Class.forName(className, true, Drawable.class.getClassLoader())
					.asSubclass(Drawable.class).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
