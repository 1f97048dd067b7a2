package com.lorrovik.footstapp;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps one class loader for all tests, so the app's static singletons (controllers, adapters, the
 * DaoSession, the default EventBus) would outlive the device state of the test that made them. A fresh process
 * has none: this clears them, as a new process would.
 */
final class AppState {

    private AppState() {
    }

    static void clearStatics() {
        try {
            File root = new File(Application.class.getResource("Application.class").toURI()).getParentFile();
            clear(root, "com.lorrovik.footstapp.");
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
