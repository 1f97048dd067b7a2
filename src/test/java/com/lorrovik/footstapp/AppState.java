package com.lorrovik.footstapp;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Robolectric keeps one class loader for all tests, so the app's static singletons (controllers, adapters, the
 * DaoSession, the default EventBus) would outlive the device state of the test that made them. A fresh process
 * has none: this clears them, as a new process would, once the earlier test's worker threads have ended (one still
 * running, such as a sync computing day statuses, would make them again for its own, older database).
 */
public final class AppState {

    private AppState() {
    }

    static void clearStatics() {
        try {
            awaitAppThreads();
            File root = new File(Application.class.getResource("Application.class").toURI()).getParentFile();
            clear(root, "com.lorrovik.footstapp.");
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits (30 s at most) until no thread has run the app's code for two looks 50 ms apart: a thread may start
     * another just before it ends, and a thread just started shows none of the app's code yet.
     */
    public static void awaitAppThreads() {
        long end = System.currentTimeMillis() + 30000;
        int quietLooks = 0;
        try {
            while (quietLooks < 2 && System.currentTimeMillis() < end) {
                Thread running = appThread();
                if (running != null) {
                    quietLooks = 0;
                    running.join(Math.max(1, end - System.currentTimeMillis()));
                } else {
                    quietLooks++;
                    Thread.sleep(50);
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Thread appThread() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (frame.getClassName().startsWith("com.lorrovik.footstapp.") && e.getKey() != Thread.currentThread()) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private static void clear(File dir, String prefix) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) {
                clear(f, prefix + name + ".");
            } else if (name.endsWith(".class") && !name.contains("$") && !name.equals("Application.class")) {
                Class<?> type = Class.forName(prefix + name.substring(0, name.length() - 6), false,
                        Application.class.getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                            && (field.getType() == type || field.getName().equals("daoSession")
                            || field.getType() == android.content.Context.class)) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
    }
}
