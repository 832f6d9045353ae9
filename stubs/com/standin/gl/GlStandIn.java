// Stand-in for the device's OpenGL ES renderer (Robolectric never runs a GL thread): a GL10 that
// draws nothing, hands out texture ids and counts uploads, draws and the last bound texture.
package com.standin.gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn implements InvocationHandler {
	public final GL10 gl;
	public int uploads;
	public int draws;
	public int boundTexture;
	private int nextId = 1;

	public GlStandIn() {
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (method.getDeclaringClass() == Object.class) {
			switch (name) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return "GlStandIn.gl@" + Integer.toHexString(System.identityHashCode(proxy));
			}
		}
		switch (name) {
		case "glTexImage2D":
			uploads++;
			break;
		case "glDrawArrays":
		case "glDrawElements":
			draws++;
			break;
		case "glBindTexture":
			boundTexture = (Integer) args[1];
			break;
		case "glGenTextures":
			if (args.length == 3 && args[1] instanceof int[]) {
				int[] ids = (int[]) args[1];
				int n = (Integer) args[0];
				int offset = (Integer) args[2];
				for (int i = 0; i < n; i++) {
					ids[offset + i] = nextId++;
				}
			}
			break;
		default:
			break;
		}
		return zero(method.getReturnType());
	}

	private static Object zero(Class<?> type) {
		if (!type.isPrimitive() || type == void.class) {
			return null;
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == char.class) {
			return (char) 0;
		}
		if (type == byte.class) {
			return (byte) 0;
		}
		if (type == short.class) {
			return (short) 0;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == long.class) {
			return 0L;
		}
		if (type == float.class) {
			return 0f;
		}
		return 0d;
	}
}
