package com.landetia.platform.auth.util.client;

import com.landetia.platform.auth.resource.AppAuthConst;

/**
 * Builds permission strings and preference keys. Shared with the client.
 */
public final class SecurityUtil {

    private SecurityUtil() {
    }

    /**
     * @return the parts joined with {@code :}, e.g. {@code IDENTITY:READ:U_name}
     */
    public static String buildPermission(Object... parts) {
        StringBuilder permission = new StringBuilder();
        for (Object part : parts) {
            if (part == null) {
                continue;
            }
            if (permission.length() > 0) {
                permission.append(AppAuthConst.SEPARATOR);
            }
            permission.append(part);
        }
        return permission.toString();
    }

    /**
     * @return the parts joined with {@code :}, a key under which a preference is stored
     */
    public static String buildPreferenceKey(String... parts) {
        return buildPermission((Object[]) parts);
    }
}
