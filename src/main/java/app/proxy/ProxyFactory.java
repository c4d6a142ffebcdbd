/*
 * Builds dynamic proxies for one interface and forwards their calls to a delegate object through
 * reflection. `newProxy` creates the proxy in this class's loader with the given handler.
 * `ReflectiveDelegateHandler` then finds the called method again through the delegate's own class
 * loader and invokes it on the delegate.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import listeners.ClickListener3;

public final class ProxyFactory {

    public static <T> T newProxy(Class<T> type, InvocationHandler handler) {
        // A null handler yields a null proxy instead of an exception.
        if (handler == null) return null;
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(),
                new Class[]{type},
                handler));
    }

    public static final class ReflectiveDelegateHandler
            implements InvocationHandler {

        public final Object delegate;

        public ReflectiveDelegateHandler(ClickListener3 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            ClassLoader cl = delegate.getClass().getClassLoader();
            try {
                // Resolve the interface again through the delegate's own class loader
                Class<?> c = Class.forName(method.getDeclaringClass().getName(),
                        true,
                        cl);
                // The lookup matches parameter types by class identity, so types loaded by another
                // loader raise NoSuchMethodException, which is wrapped below.
                Method realMethod = c.getDeclaredMethod(method.getName(),
                        method.getParameterTypes());
                return realMethod.invoke(delegate, args);
            } catch (InvocationTargetException ce) {
                // Unwrapping lets the proxy's caller see the exception the delegate itself threw,
                // not the reflective wrapper.
                throw ce.getTargetException();
            } catch (ReflectiveOperationException rle) {
                throw new RuntimeException("Reflection failed for method " + method,
                        rle);
            }
        }
    }
}
