package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the renderer's EGL entry point, ahead of android-all's native one on the class
 * path, so that libGDX's Android backend can check for GL ES 2 under Robolectric.
 */
public abstract class EGLContext {

	public static EGL getEGL() {
		return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] { EGL10.class },
				(proxy, method, args) -> {
					// Unlike Android, boolean calls succeed; eglChooseConfig reports one config.
					if (method.getName().equals("eglChooseConfig"))
						((int[]) args[4])[0] = 1;
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				});
	}

	public abstract GL getGL();
}
