/*
 * Returns the secret string for a key name from native code, using the debug or release native
 * lookup according to RBKeystoreInit.isBuildTypeDebug.
 */
package com.lorralin.rbkeystore.urlprovider

object RBSecretsProvider {
    fun getSecretsForKey(keyName: String): String {
        return if (RBKeystoreInit.isBuildTypeDebug) getDebugSecrets(keyName)
            else getReleaseSecrets(keyName)
    }

    private external fun getDebugSecrets(key: String): String
    private external fun getReleaseSecrets(key: String): String
}
