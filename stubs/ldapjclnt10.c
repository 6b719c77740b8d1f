/*
 * Stand-in for ldapjclnt10, the directory server's native trace library, which
 * is not to be had here: ServerLog.log writes each message as one line to
 * standard error.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_oracle_ldap_ospf_ServerLog_log(JNIEnv *env, jclass cls, jstring msg)
{
   const char *text = (*env)->GetStringUTFChars(env, msg, NULL);

   fprintf(stderr, "%s\n", text);
   fflush(stderr);
   (*env)->ReleaseStringUTFChars(env, msg, text);
}
