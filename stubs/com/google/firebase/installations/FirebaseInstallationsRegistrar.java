// Stand-in for Firebase's FirebaseInstallationsRegistrar, not the real library.
package com.google.firebase.installations;

import java.util.UUID;

import unnamed.HomeInformationBinding;

/**
 * Stand-in for Firebase's installations registrar: its component gives the installation id of
 * this app process, a random UUID made on first use and kept after.
 */
public final class FirebaseInstallationsRegistrar {
    public static String id;

    public static synchronized Object a(HomeInformationBinding container) {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }
}
