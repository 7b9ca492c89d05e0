package com.veltavan.ddf.store;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the presenter and model of a screen from the type arguments of its superclass, e.g.
 * {@code class FooActivity extends BaseActivity<FooPresenter, FooModel>}.
 */
public class TypeArgUtil {

    /**
     * A new instance of the index-th type argument of target's generic superclass, made with its
     * no-arg constructor; null when the superclass is raw, the index is out of range, or
     * the argument is not a class that can be instantiated.
     */
    public static Object getTypeArg(Object target, int index) {
        if (target == null) {
            return null;
        }
        Type superclass = target.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superclass).getActualTypeArguments();
        if (index < 0 || index >= args.length || !(args[index] instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) args[index];
        if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            return null;
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
