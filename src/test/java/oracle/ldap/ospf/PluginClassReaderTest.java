/*
 * Checks that PluginClassReader.getServerPluginInstance loads plug-in classes through a
 * PluginClassLoader. A reload flag of 0 returns the same class as before, 1 reads the class
 * afresh, and later calls with 0 keep the fresh class. An unknown class name fails with
 * ClassNotFoundException and a fixed message.
 */
package oracle.ldap.ospf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Job 1: a plug-in is read from the plug-in directory by its own class loader. */
class PluginClassReaderTest {

    static Class<?> load(String className, int reload) throws Exception {
        // Returns the class of the instance, so identity of Class objects can show whether the
        // same loading was reused.
        return new PluginClassReader().getServerPluginInstance(className, reload).getClass();
    }

    @Test
    void keepsTheLoaderUntilAReloadReadsTheClassAfresh() throws Exception {
        Class<?> loaded = load("plugins.EmptyPlugin", 0);
        assertEquals(PluginClassLoader.class, loaded.getClassLoader().getClass());
        // The same Class object both times means the first load was reused.
        assertSame(loaded, load("plugins.EmptyPlugin", 0));

        Class<?> reloaded = load("plugins.EmptyPlugin", 1);
        // A reload yields a different Class object for the same name, which takes another loader
        // instance, here again a PluginClassLoader.
        assertNotSame(loaded, reloaded);
        assertEquals(PluginClassLoader.class, reloaded.getClassLoader().getClass());
        // After a reload, flag 0 keeps the newly loaded class rather than going back to the first.
        assertSame(reloaded, load("plugins.EmptyPlugin", 0));
    }

    @Test
    void failsForAClassNotInThePluginDirectory() {
        ClassNotFoundException e = assertThrows(ClassNotFoundException.class,
                () -> load("plugins.NoSuchPlugin", 0));
        assertEquals("Can not find the Plug-in Class plugins.NoSuchPlugin", e.getMessage());
    }
}
