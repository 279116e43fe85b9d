/*
 * Stand-in for AndroidEventBus's org.simple.eventbus.EventBus (not served by any registry).
 * register() finds the @Subscriber methods of an object (and of its superclasses) by reflection;
 * post() calls, on the main thread, every registered method whose parameter type the event is an
 * instance of. Posting from another thread hands the calls to the main looper.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /** One registered object with its subscriber methods, in registration order. */
    private static final class Registration {
        final Object subscriber;
        final List<Method> methods;

        Registration(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) return;
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (registrations) {
            if (indexOf(subscriber) >= 0) return;
            registrations.add(new Registration(subscriber, methods));
        }
    }

    /** No event is ever posted sticky here, so this is a plain registration. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
    }

    public void unregister(Object subscriber) {
        synchronized (registrations) {
            int i = indexOf(subscriber);
            if (i >= 0) registrations.remove(i);
        }
    }

    public void post(final Object event) {
        if (event == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    private void deliver(Object event) {
        List<Registration> snapshot;
        synchronized (registrations) {
            snapshot = new ArrayList<>(registrations);
        }
        for (Registration r : snapshot) {
            for (Method m : r.methods) {
                if (!m.getParameterTypes()[0].isInstance(event)) continue;
                synchronized (registrations) {
                    // an earlier subscriber may have unregistered this one
                    if (indexOf(r.subscriber) < 0) break;
                }
                invoke(r.subscriber, m, event);
            }
        }
    }

    private static void invoke(Object subscriber, Method m, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).subscriber == subscriber) return i;
        }
        return -1;
    }

    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Subscriber.class) || m.getParameterTypes().length != 1
                        || Modifier.isStatic(m.getModifiers())) continue;
                // a method overridden in a subclass is called once, as the subclass declares it
                if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) continue;
                m.setAccessible(true);
                found.add(m);
            }
        }
        return found;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.");
    }
}
