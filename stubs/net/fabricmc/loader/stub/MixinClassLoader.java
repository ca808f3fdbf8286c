// Stand-in for Fabric Loader's class loader (stubs/): named by -Djava.system.class.loader, it defines the
// game's, the mod's and the tests' classes itself, each passed through the Mixin transformer.
package net.fabricmc.loader.stub;

import java.io.IOException;
import java.io.InputStream;

public class MixinClassLoader extends ClassLoader {
    /** Left to the parent: the JDK, Mixin and what it brings, this loader, and the test runner. */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
        "net.fabricmc.loader.", "net.fabricmc.api.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven."
    };

    static {
        registerAsParallelCapable();
    }

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = readClass(name);
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = StandInLoader.INSTANCE.transform(name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    /** The class file's bytes from the class path, or null where it has none. */
    static byte[] readClass(String name) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
