/*
 * Lookup table, indexed by Proxy.Type ordinal, giving DIRECT the value 1 and HTTP the value 2; any
 * other type stays 0.
 */
package app.http.call;

import java.net.Proxy;

    // Switch indices for Proxy.Type values
    public abstract class ProxyTypeMapping {
        public static final int[] $SwitchMap$java$net$Proxy$Type;

        static {
            int[] mapping = new int[Proxy.Type.values().length];

            // Catching NoSuchFieldError lets the table still load if a constant is missing at
            // runtime.
            try {
                mapping[Proxy.Type.DIRECT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }

            try {
                mapping[Proxy.Type.HTTP.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }

            $SwitchMap$java$net$Proxy$Type = mapping;
        }
    }
