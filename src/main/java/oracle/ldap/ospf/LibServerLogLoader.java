package oracle.ldap.ospf;

/**
 * This class loads the native library - the dll/so file that houses the
 * native methods that will be needed by the set of GSL classes
 */

public class LibServerLogLoader
{
   static
   {
      try
      {
         if (System.getProperty("os.name", "DEFAULT").startsWith("Windows"))
            System.loadLibrary("oraldapjclnt10");
         else
            System.loadLibrary("ldapjclnt10");
      }
      catch (UnsatisfiedLinkError err)
      {
         if (System.getProperty("os.name", "DEFAULT").startsWith("Windows"))
            ServerLog.log("Interal Error : Error loading native library:"
                + "oraldapjclnt10.dll");
         else
            ServerLog.log("Internal Error : Error loading native library:"
                + "libldapjclnt10.so");
      }
   }
}
